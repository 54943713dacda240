/*
 * Holds one target entry of a commercial lead: its description fields, audit data, user name,
 * company key, two extra identifiers and a list of image detail objects. Apart from the list,
 * every field is a private string with one getter and one setter. The image list has two accessor
 * pairs, getTargetImageDetailExtDc and getTargetImageDetailExtDcArrayList with their setters. All
 * four read or replace the same field, so a list set under one name is seen under the other.
 */
package com.info.dreampestservices.dto;

import java.util.ArrayList;

public class LeadCommercialTargetExtDcDTO {
    private String LeadCommercialTargetId;
    private String LeadId;
    private String TargetSysName;
    private String TargetDescription;
    /**
     * IsChangedTargetDesc is a string flag stored as given. Nothing here updates it when
     * TargetDescription is set.
     */
    private String IsChangedTargetDesc;
    private String Name;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;
    private String userName;
    private String companyKey;
    /**
     * WdoProblemIdentificationId and MobileTargetId are plain strings. The class enforces no link
     * between them and LeadId or LeadCommercialTargetId.
     */
    private String WdoProblemIdentificationId;
    private String MobileTargetId;
    /**
     * The list field has no access modifier, so same-package code can touch it directly. It stays
     * null until a setter assigns it, so callers that iterate it must check for null first.
     */
    ArrayList<TargetImageDetailExtDcDTO> TargetImageDetailExtDc;

    public String getMobileTargetId() {
        return MobileTargetId;
    }

    public void setMobileTargetId(String mobileTargetId) {
        MobileTargetId = mobileTargetId;
    }

    public String getWdoProblemIdentificationId() {
        return WdoProblemIdentificationId;
    }

    public void setWdoProblemIdentificationId(String wdoProblemIdentificationId) {
        WdoProblemIdentificationId = wdoProblemIdentificationId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this DTO.
     */
    public ArrayList<TargetImageDetailExtDcDTO> getTargetImageDetailExtDc() {
        return TargetImageDetailExtDc;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null clears the list.
     */
    public void setTargetImageDetailExtDc(ArrayList<TargetImageDetailExtDcDTO> targetImageDetailExtDcArrayList) {
        this.TargetImageDetailExtDc = targetImageDetailExtDcArrayList;
    }

    /**
     * This getter aliases getTargetImageDetailExtDc over the same field. The two names stay in
     * step because neither keeps its own copy.
     */
    public ArrayList<TargetImageDetailExtDcDTO> getTargetImageDetailExtDcArrayList() {
        return TargetImageDetailExtDc;
    }

    /**
     * Replaces the same field as setTargetImageDetailExtDc, so the last call through either setter
     * wins.
     */
    public void setTargetImageDetailExtDcArrayList(ArrayList<TargetImageDetailExtDcDTO> targetImageDetailExtDcArrayList) {
        this.TargetImageDetailExtDc = targetImageDetailExtDcArrayList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(final String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(final String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(final String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(final String createdDate) {
        CreatedDate = createdDate;
    }

    public String getName() {
        return Name;
    }

    public void setName(final String name) {
        Name = name;
    }

    public String getIsChangedTargetDesc() {
        return IsChangedTargetDesc;
    }

    public void setIsChangedTargetDesc(final String isChangedTargetDesc) {
        IsChangedTargetDesc = isChangedTargetDesc;
    }

    public String getTargetDescription() {
        return TargetDescription;
    }

    public void setTargetDescription(final String targetDescription) {
        TargetDescription = targetDescription;
    }

    public String getTargetSysName() {
        return TargetSysName;
    }

    public void setTargetSysName(final String targetSysName) {
        TargetSysName = targetSysName;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(final String leadId) {
        LeadId = leadId;
    }

    public String getLeadCommercialTargetId() {
        return LeadCommercialTargetId;
    }

    public void setLeadCommercialTargetId(final String leadCommercialTargetId) {
        LeadCommercialTargetId = leadCommercialTargetId;
    }
}
