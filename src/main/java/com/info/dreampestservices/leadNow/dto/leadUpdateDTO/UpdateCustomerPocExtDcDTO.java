/*
 * Holds the name parts and id of a customer's point of contact for a lead update, nested in
 * UpdateLeadAllDetailDTO as CustomerPocExtDc.
 */
package com.info.dreampestservices.leadNow.dto.leadUpdateDTO;

import java.io.Serializable;

public class UpdateCustomerPocExtDcDTO implements Serializable {

    private String FirstName;
    private String MiddleName;
    private String LastName;
    /**
     * The contact is identified by PocId. The name fields alone do not pick out which contact is
     * meant.
     */
    private String PocId;

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getPocId() {
        return PocId;
    }

    public void setPocId(String pocId) {
        PocId = pocId;
    }
}
