/*
 * Holds one row of the disclaimer search list: either a header row with only an index label, or a
 * disclaimer with its title, text and related fields. Tab_WDO_DisclaimerSearch_DataAdapter uses
 * the index to choose the row layout and shows the title and disclaimer.
 */
package com.info.dreampestservices.tablet.WDO.wdo_searchindex_util;

public class Tab_WDO_DisclaimerSearch_Data {
    /**
     * IsActive is kept as a String here, unlike the boolean flag in the code search item.
     */
    private String DisclaimerMasterId,IsActive,Title  ,BranchId,Disclaimer;
    private boolean IsDefault;

    public Tab_WDO_DisclaimerSearch_Data(){

    }

    /**
     * Leaves index null, so objects built here are drawn as disclaimer rows, not headers.
     */
    public Tab_WDO_DisclaimerSearch_Data(String DisclaimerMasterId,
                                     String IsActive,
                                     String Title,
                                     String BranchId,
                                     String Disclaimer,
                                     boolean IsDefault){
        this.DisclaimerMasterId = DisclaimerMasterId;
        this.IsActive = IsActive;
        this.Title = Title;
        this.BranchId = BranchId;
        this.Disclaimer = Disclaimer;
        this.IsDefault = IsDefault;
    }

    /**
     * Any non-null value turns the object into a header row showing this text.
     */
    private String index;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getDisclaimerMasterId() {
        return DisclaimerMasterId;
    }

    public void setDisclaimerMasterId(String disclaimerMasterId) {
        DisclaimerMasterId = disclaimerMasterId;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getDisclaimer() {
        return Disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        Disclaimer = disclaimer;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }
}
