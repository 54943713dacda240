/*
 * Describes a document attached at a service address. It holds server and mobile document ids, the
 * address, area, work order, name, path and type, all as Strings. Two accessor pairs share one
 * field, so the area value can be set and read under either name.
 */
package com.info.dreampestservices.dto;

public class ServiceDocumentsDTO {
    
    private String ServiceAddressDocId;
    /**
     * MobileServiceAddressAreaId is the only area field. getMobileServiceAddressAreaId and
     * getServiceAddressAreaId both return it, and both setters overwrite it, so the last call to
     * either setter wins.
     */
    private String MobileServiceAddressAreaId;
    private String MobileServiceAddressDocId;
    private String ServiceAddressId;
    private String WorkOrderId;
    private String ServiceAddressDocName;
    /**
     * The path is kept verbatim, with no joining or existence check here.
     */
    private String ServiceAddressDocPath;
    /**
     * DocumentType is free text, and the class does not limit its values.
     */
    private String DocumentType;

	public String getMobileServiceAddressAreaId() {
		return MobileServiceAddressAreaId;
	}

	public void setMobileServiceAddressAreaId(String mobileServiceAddressAreaId) {
		MobileServiceAddressAreaId = mobileServiceAddressAreaId;
	}

	public String getDocumentType() {
		return DocumentType;
	}

	public void setDocumentType(String documentType) {
		DocumentType = documentType;
	}

    public String getServiceAddressDocId() {
		return ServiceAddressDocId;
	}

	public void setServiceAddressDocId(String serviceAddressDocId) {
		ServiceAddressDocId = serviceAddressDocId;
	}

	public String getMobileServiceAddressDocId() {
		return MobileServiceAddressDocId;
	}

	public void setMobileServiceAddressDocId(String mobileServiceAddressDocId) {
		MobileServiceAddressDocId = mobileServiceAddressDocId;
	}

	public String getServiceAddressDocName() {
		return ServiceAddressDocName;
	}

	public void setServiceAddressDocName(String serviceAddressDocName) {
		ServiceAddressDocName = serviceAddressDocName;
	}

	public String getServiceAddressDocPath() {
		return ServiceAddressDocPath;
	}

	public void setServiceAddressDocPath(String serviceAddressDocPath) {
		ServiceAddressDocPath = serviceAddressDocPath;
	}

    
    public String getServiceAddressId() {
        return ServiceAddressId;
    }

    
    public void setServiceAddressId(String serviceAddressId) {
        ServiceAddressId = serviceAddressId;
    }

    
    /**
     * This reads the same field as getMobileServiceAddressAreaId. For example, after
     * setMobileServiceAddressAreaId("7") this returns "7".
     */
    public String getServiceAddressAreaId() {
        return MobileServiceAddressAreaId;
    }

    
    /**
     * This writes the same field as setMobileServiceAddressAreaId. For example, calling
     * setMobileServiceAddressAreaId("3") and then setServiceAddressAreaId("5") leaves both getters
     * returning "5".
     */
    public void setServiceAddressAreaId(String serviceAddressAreaId) {
        MobileServiceAddressAreaId = serviceAddressAreaId;
    }

    
    public String getWorkOrderId() {
        return WorkOrderId;
    }

    
    public void setWorkOrderId(String workOrderId) {
        WorkOrderId = workOrderId;
    }

}
