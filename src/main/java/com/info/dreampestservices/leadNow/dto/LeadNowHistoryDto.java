/*
 * Holds five text values for one history row, each private and reached only through its getter and
 * setter; all start as null and are stored as given.
 */
package com.info.dreampestservices.leadNow.dto;

/**
 * Not Serializable, so it cannot be written with Java serialization. Each setter uses this because
 * its parameter has the field's exact name; removing it would leave the field unset.
 */
public class LeadNowHistoryDto {

    private String txtname;
    private String txtstatus;
    private String txtaccNumber;
    /**
     * The when value is plain text; no date parsing or format check happens here.
     */
    private String txtwhen;
    private String txtOfficeNote;

    public String getTxtname() {
        return txtname;
    }

    public void setTxtname(String txtname) {
        this.txtname = txtname;
    }

    public String getTxtstatus() {
        return txtstatus;
    }

    public void setTxtstatus(String txtstatus) {
        this.txtstatus = txtstatus;
    }

    public String getTxtaccNumber() {
        return txtaccNumber;
    }

    public void setTxtaccNumber(String txtaccNumber) {
        this.txtaccNumber = txtaccNumber;
    }

    public String getTxtwhen() {
        return txtwhen;
    }

    public void setTxtwhen(String txtwhen) {
        this.txtwhen = txtwhen;
    }

    public String getTxtOfficeNote() {
        return txtOfficeNote;
    }

    public void setTxtOfficeNote(String txtOfficeNote) {
        this.txtOfficeNote = txtOfficeNote;
    }
}
