/*
 * Holds a comment attached to a service address condition, linked by both a server condition id
 * and a mobile condition id, plus the work order and audit values. All fields are package-private
 * Strings, so classes in the same package can read or write them directly without going through
 * the accessors.
 */
package com.info.dreampestservices.dto;

public class ServiceConditionComments {

	/**
	 * These fields have no access modifier, so they are visible across
	 * com.info.dreampestservices.dto. Renaming one can break direct field use there as well as
	 * accessor calls.
	 */
	String SAConditionId;
	String SAConditionCommentId;

	public String getSAConditionCommentId() {
		return SAConditionCommentId;
	}

	public void setSAConditionCommentId(String sAConditionCommentId) {
		SAConditionCommentId = sAConditionCommentId;
	}

	String CommentDetail;
	String CreatedDate;
	/**
	 * The modification date is named ModifyDate while the author field is ModifiedBy. The
	 * accessors follow the field names, so callers must use getModifyDate.
	 */
	String ModifyDate;
	String CreatedBy;
	String ModifiedBy;

	public String getWorkOrderId() {
		return WorkOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		WorkOrderId = workOrderId;
	}

	String MobileSAConditionId;
	/**
	 * Declared after its accessors, which has no effect on behaviour.
	 */
	String WorkOrderId;

	public String getSAConditionId() {
		return SAConditionId;
	}

	public void setSAConditionId(String sAConditionId) {
		SAConditionId = sAConditionId;
	}

	public String getMobileSAConditionId() {
		return MobileSAConditionId;
	}

	public void setMobileSAConditionId(String mobileSAConditionId) {
		MobileSAConditionId = mobileSAConditionId;
	}

	public String getCommentDetail() {
		return CommentDetail;
	}

	public void setCommentDetail(String commentDetail) {
		CommentDetail = commentDetail;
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


}
