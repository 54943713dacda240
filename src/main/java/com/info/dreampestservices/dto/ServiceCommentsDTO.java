/*
 * Represents one service comment tied to a service address and a work order. It carries both a
 * server-side id and a mobile-side id for the same comment and holds no logic.
 */
package com.info.dreampestservices.dto;

public class ServiceCommentsDTO {
    
    private String ServiceCommentId;
    /**
     * The mobile ids are separate fields from the server ids, and the class never derives one from
     * the other, so a caller must set each explicitly.
     */
    private String MobileServiceCommentId;
    private String MobileAssociationId;
    /**
     * AssociationType is free text paired with MobileAssociationId, and the class does not
     * restrict its values.
     */
    private String AssociationType;
    private String ServiceAddressId;
    private String WorkOrderId;
    /**
     * This is the comment body; no length limit or trimming is applied.
     */
    private String ServiceCommentDetail;

	public String getServiceCommentId() {
		return ServiceCommentId;
	}

	public void setServiceCommentId(String serviceCommentId) {
		ServiceCommentId = serviceCommentId;
	}

	public String getMobileServiceCommentId() {
		return MobileServiceCommentId;
	}

	public void setMobileServiceCommentId(String mobileServiceCommentId) {
		MobileServiceCommentId = mobileServiceCommentId;
	}

	public String getMobileAssociationId() {
		return MobileAssociationId;
	}

	public void setMobileAssociationId(String mobileAssociationId) {
		MobileAssociationId = mobileAssociationId;
	}

	public String getAssociationType() {
		return AssociationType;
	}

	public void setAssociationType(String associationType) {
		AssociationType = associationType;
	}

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

	public String getServiceCommentDetail() {
		return ServiceCommentDetail;
	}

	public void setServiceCommentDetail(String serviceCommentDetail) {
		ServiceCommentDetail = serviceCommentDetail;
	}


}
