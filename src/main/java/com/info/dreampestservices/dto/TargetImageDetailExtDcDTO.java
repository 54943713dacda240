/*
 * Holds one image record as plain mutable fields, each with a getter and setter that apply no
 * checks or conversion. Identifiers, coordinates and audit dates are all kept as strings, so
 * nothing here parses or validates them. The two boolean flags stay false until set. The fields
 * have package access, so other classes in this package can read and write them without the
 * accessors.
 */
package com.info.dreampestservices.dto;

public class TargetImageDetailExtDcDTO {

	String TargetImageDetailId;
	String LeadCommercialTargetId;
	String LeadId;
	String TargetSysName;
	String LeadImageCaption;
	String LeadImagePath;
	String DescriptionImageDetail;
	String LeadImageType;
	/**
	 * Latitude and Longitude are stored as text exactly as given, so callers must parse them
	 * before any numeric use, and a null or malformed value passes through unchanged.
	 */
	String Latitude;
	String Longitude;
	/**
	 * Both flags start false on a new instance, because Java initializes boolean fields to false.
	 */
	boolean IsDelete;
	boolean IsSync;
	String MobileTargetId;
	String MobileTargetImageId;
	/**
	 * Created and modified dates are strings, and nothing here imposes a format on them.
	 */
	String CreatedDate;
	String CreatedBy;
	String ModifiedDate;
	String ModifiedBy;
	
	public String getTargetImageDetailId() {
		return TargetImageDetailId;
	}
	public void setTargetImageDetailId(String targetImageDetailId) {
		TargetImageDetailId = targetImageDetailId;
	}
	public String getLeadCommercialTargetId() {
		return LeadCommercialTargetId;
	}
	public void setLeadCommercialTargetId(String leadCommercialTargetId) {
		LeadCommercialTargetId = leadCommercialTargetId;
	}
	public String getLeadId() {
		return LeadId;
	}
	public void setLeadId(String leadId) {
		LeadId = leadId;
	}
	public String getTargetSysName() {
		return TargetSysName;
	}
	public void setTargetSysName(String targetSysName) {
		TargetSysName = targetSysName;
	}
	public String getLeadImageCaption() {
		return LeadImageCaption;
	}
	public void setLeadImageCaption(String leadImageCaption) {
		LeadImageCaption = leadImageCaption;
	}
	public String getLeadImagePath() {
		return LeadImagePath;
	}
	public void setLeadImagePath(String leadImagePath) {
		LeadImagePath = leadImagePath;
	}
	public String getDescriptionImageDetail() {
		return DescriptionImageDetail;
	}
	public void setDescriptionImageDetail(String descriptionImageDetail) {
		DescriptionImageDetail = descriptionImageDetail;
	}
	public String getLeadImageType() {
		return LeadImageType;
	}
	public void setLeadImageType(String leadImageType) {
		LeadImageType = leadImageType;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	/**
	 * Under the JavaBeans naming pattern for booleans, this pair exposes a property named delete,
	 * not IsDelete, so anything that binds by property name sees that name.
	 */
	public boolean isDelete() {
		return IsDelete;
	}
	public void setDelete(boolean isDelete) {
		IsDelete = isDelete;
	}
	/**
	 * In the same way, this pair exposes the property under the name sync.
	 */
	public boolean isSync() {
		return IsSync;
	}
	public void setSync(boolean isSync) {
		IsSync = isSync;
	}
	public String getMobileTargetId() {
		return MobileTargetId;
	}
	public void setMobileTargetId(String mobileTargetId) {
		MobileTargetId = mobileTargetId;
	}
	public String getMobileTargetImageId() {
		return MobileTargetImageId;
	}
	public void setMobileTargetImageId(String mobileTargetImageId) {
		MobileTargetImageId = mobileTargetImageId;
	}
	public String getCreatedDate() {
		return CreatedDate;
	}
	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}
	public String getCreatedBy() {
		return CreatedBy;
	}
	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}
	public String getModifiedDate() {
		return ModifiedDate;
	}
	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}
	public String getModifiedBy() {
		return ModifiedBy;
	}
	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}
	
	

}
