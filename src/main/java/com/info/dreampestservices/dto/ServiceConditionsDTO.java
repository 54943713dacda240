/*
 * Models one conducive condition recorded at a service address. It holds the condition itself, its
 * area, priority, responsibility, corrective action, status, group, work order and audit values,
 * plus display names for several of those ids. Almost every value is a String behind a getter and
 * setter, with IsActive as the only primitive. Nothing keeps ids and names in step, and one
 * accessor pair uses a name that differs from its field, so an accessor name does not always tell
 * which field is touched.
 */
package com.info.dreampestservices.dto;

public class ServiceConditionsDTO {
	private String CreatedDate;
	private String ModifyDate;
	private String CreatedBy;
	private String ModifiedBy;
	/**
	 * SAConduciveConditionId and ConduciveConditionId are distinct fields with their own
	 * accessors, and neither is derived from the other.
	 */
	private String SAConduciveConditionId;
	private String SAConduciveConditionName;
	private String ConditionStatus;
	/**
	 * The names for the responsibility and corrective action sit beside ResponsibilityId and
	 * CorrectiveActionId. Setting an id does not update its name.
	 */
	private String ResponsibilityName;
	private String CorrectiveActionName;

	public String getParentAreaName() {
		return ParentAreaName;
	}

	public void setParentAreaName(String parentAreaName) {
		ParentAreaName = parentAreaName;
	}

	/**
	 * Declared below its accessors, which has no effect on behaviour.
	 */
	private String ParentAreaName;

	public String getSAConduciveConditionName() {
		return SAConduciveConditionName;
	}

	public void setSAConduciveConditionName(String sAConduciveConditionName) {
		SAConduciveConditionName = sAConduciveConditionName;
	}

	public String getConditionStatus() {
		return ConditionStatus;
	}

	public void setConditionStatus(String conditionStatus) {
		ConditionStatus = conditionStatus;
	}

	public String getResponsibilityName() {
		return ResponsibilityName;
	}

	public void setResponsibilityName(String responsibilityName) {
		ResponsibilityName = responsibilityName;
	}

	public String getCorrectiveActionName() {
		return CorrectiveActionName;
	}

	public void setCorrectiveActionName(String correctiveActionName) {
		CorrectiveActionName = correctiveActionName;
	}

	/**
	 * ConditionGroupId is independent of every other field here.
	 */
	private String ConditionGroupId;

	public String getConditionGroupId() {
		return ConditionGroupId;
	}

	public void setConditionGroupId(String conditionGroupId) {
		ConditionGroupId = conditionGroupId;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getModifyDate() {
		return ModifyDate;
	}

	public void setModifyDate(String modifyDate) {
		ModifyDate = modifyDate;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	public String getSAConduciveConditionId() {
		return SAConduciveConditionId;
	}

	public void setSAConduciveConditionId(String sAConduciveConditionId) {
		SAConduciveConditionId = sAConduciveConditionId;
	}

	public String getMobileSAConduciveConditionId() {
		return MobileSAConduciveConditionId;
	}

	public void setMobileSAConduciveConditionId(
			String mobileSAConduciveConditionId) {
		MobileSAConduciveConditionId = mobileSAConduciveConditionId;
	}

	/**
	 * This pair reads and writes MobileServiceAddressAreaId, and it is the only way to reach that
	 * field. There is no field named ServiceAddressAreaId. So getServiceAddressAreaId returns
	 * whatever was last passed to setServiceAddressAreaId; for example, after
	 * setServiceAddressAreaId("4") it returns "4".
	 */
	public String getServiceAddressAreaId() {
		return MobileServiceAddressAreaId;
	}

	public void setServiceAddressAreaId(String serviceAddressAreaId) {
		MobileServiceAddressAreaId = serviceAddressAreaId;
	}

	public String getResponsibilityId() {
		return ResponsibilityId;
	}

	public void setResponsibilityId(String responsibilityId) {
		ResponsibilityId = responsibilityId;
	}

	public String getPriorityId() {
		return PriorityId;
	}

	public void setPriorityId(String priorityId) {
		PriorityId = priorityId;
	}

	public String getConduciveConditionId() {
		return ConduciveConditionId;
	}

	public void setConduciveConditionId(String conduciveConditionId) {
		ConduciveConditionId = conduciveConditionId;
	}

	/**
	 * The accessor keeps the field's spelling ConduciveConditiondDetail, so any caller must use
	 * that exact name.
	 */
	public String getConduciveConditiondDetail() {
		return ConduciveConditiondDetail;
	}

	public void setConduciveConditiondDetail(String conduciveConditiondDetail) {
		ConduciveConditiondDetail = conduciveConditiondDetail;
	}

	public String getCorrectiveActionId() {
		return CorrectiveActionId;
	}

	public void setCorrectiveActionId(String correctiveActionId) {
		CorrectiveActionId = correctiveActionId;
	}

	private String MobileSAConduciveConditionId;
	private String MobileServiceAddressAreaId;
	private String ResponsibilityId;
	private String PriorityId;
	private String ConduciveConditionId;
	/**
	 * This detail is free text, and no length limit or trimming is applied.
	 */
	private String ConduciveConditiondDetail;
	private String CorrectiveActionId;
	private String ServiceAddressId;
	private String WorkOrderId;

	/**
	 * StrCorrectiveActionIds has no modifier, so unlike the other fields here it is
	 * package-private. It is a single String, separate from CorrectiveActionId, and is neither
	 * split nor checked here.
	 */
	String StrCorrectiveActionIds;

	public String getServiceAddressId() {
		return ServiceAddressId;
	}

	public void setServiceAddressId(String serviceAddressId) {
		ServiceAddressId = serviceAddressId;
	}

	public String getWorkOrderId() {
		return WorkOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		WorkOrderId = workOrderId;
	}

	/**
	 * This is a primitive boolean, so it reads false until set and can never be null, unlike the
	 * String fields.
	 */
	private boolean IsActive;

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}

	public String getStrCorrectiveActionIds() {
		return StrCorrectiveActionIds;
	}

	public void setStrCorrectiveActionIds(String strCorrectiveActionIds) {
		StrCorrectiveActionIds = strCorrectiveActionIds;
	}
}
