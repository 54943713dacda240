/*
 * Holds the finalize-report details of one record: four independent flags (IsSlab, IsBasement,
 * IsOther, IsCrawl), two comment strings, creation and modification dates and users, and two
 * String identifiers. Each value is read and written through plain getters and setters. Nothing
 * here ties OtherComment to IsOther or limits how many flags are true at once. Unset flags read
 * false and unset strings read null.
 */
package com.info.dreampestservices.NPMA.dto;

public class NPMA_FinalizeReportDetail_DTO {
    private boolean IsSlab;

    private boolean IsBasement;

    private boolean IsOther;

    private boolean IsCrawl;

    /**
     * This free text is kept apart from IsOther, so setting either one leaves the other as it was.
     */
    private String OtherComment;

    /**
     * A second free-text field, independent of all four flags.
     */
    private String CommentFor99B;

    /**
     * Dates are Strings here, so no format is checked.
     */
    private String CreatedDate;

    private String CreatedBy;

    private String ModifiedDate;

    private String ModifiedBy;

    /**
     * Both identifiers are Strings rather than numbers, so leading zeros or non-digit characters
     * are kept exactly as given.
     */
    private String WoNPMAFinalizeReportDetailId;

    private String WorkorderId;


    public String getWoNPMAFinalizeReportDetailId() {
        return WoNPMAFinalizeReportDetailId;
    }

    public void setWoNPMAFinalizeReportDetailId(String WoNPMAFinalizeReportDetailId) {
        this.WoNPMAFinalizeReportDetailId = WoNPMAFinalizeReportDetailId;
    }


    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String WorkorderId) {
        this.WorkorderId = WorkorderId;
    }


    public boolean isSlab() {
        return IsSlab;
    }

    /**
     * The boolean setters drop the Is prefix from their names but still write the Is fields; for
     * example, setSlab writes IsSlab.
     */
    public void setSlab(boolean slab) {
        IsSlab = slab;
    }

    public boolean isBasement() {
        return IsBasement;
    }

    public void setBasement(boolean basement) {
        IsBasement = basement;
    }


    public boolean isOther() {
        return IsOther;
    }

    public void setOther(boolean other) {
        IsOther = other;
    }


    public boolean isCrawl() {
        return IsCrawl;
    }

    public void setCrawl(boolean crawl) {
        IsCrawl = crawl;
    }


    public String getCommentFor99B() {
        return CommentFor99B;
    }

    public void setCommentFor99B(String CommentFor99B) {
        this.CommentFor99B = CommentFor99B;
    }

    public String getOtherComment() {
        return OtherComment;
    }

    public void setOtherComment(String otherComment) {
        // The parameter differs from OtherComment only in case, so the bare name on the left
        // refers to the field and no this. is needed.
        OtherComment = otherComment;
    }


    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }


    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }


    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }


    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }


}
