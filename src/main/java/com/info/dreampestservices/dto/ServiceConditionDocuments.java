/*
 * Describes a document attached to a service address condition: its id, the condition it belongs
 * to by server and mobile id, type, title, path, parent area name, work order and audit data.
 * Every field is a package-private String with a matching getter and setter, and the fields are
 * declared in several places between the accessors.
 */
package com.info.dreampestservices.dto;

public class ServiceConditionDocuments {

	/**
	 * These fields have no access modifier, so other classes in this package may use them directly
	 * and the accessors do not guard them.
	 */
	String SAConditionDocumentId;
	String SAConditionId;
	String DocumentType;

	/**
	 * The accessor name keeps the field's spelling DocumnetTitle, so callers must use
	 * getDocumnetTitle and setDocumnetTitle exactly.
	 */
	public String getDocumnetTitle() {
		return DocumnetTitle;
	}

	public void setDocumnetTitle(String documnetTitle) {
		DocumnetTitle = documnetTitle;
	}

	String CreatedDate;
	String ModifyDate;
	String CreatedBy;
	String ModifiedBy;
	/**
	 * ParentAreaName is stored text; it is not looked up from any id held in this class.
	 */
	String ParentAreaName;

	public String getParentAreaName() {
		return ParentAreaName;
	}

	public void setParentAreaName(String parentAreaName) {
		ParentAreaName = parentAreaName;
	}

	public String getWorkOrderId() {
		return WorkOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		WorkOrderId = workOrderId;
	}

	String MobileSAConditionId;

	String DocumnetTitle;
	String WorkOrderId;
	/**
	 * DocumentPath is kept verbatim, with no path joining, normalising or existence check in this
	 * class.
	 */
	String DocumentPath;

	public String getSAConditionDocumentId() {
		return SAConditionDocumentId;
	}

	public void setSAConditionDocumentId(String sAConditionDocumentId) {
		SAConditionDocumentId = sAConditionDocumentId;
	}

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

	public String getDocumentPath() {
		return DocumentPath;
	}

	public void setDocumentPath(String documentPath) {
		DocumentPath = documentPath;
	}

	public String getDocumentType() {
		return DocumentType;
	}

	public void setDocumentType(String documentType) {
		DocumentType = documentType;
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
