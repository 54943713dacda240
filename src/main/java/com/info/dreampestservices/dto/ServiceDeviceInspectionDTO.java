/*
 * Records one inspection of a service device on a work order. It holds which mobile device it was,
 * the activity and action, comments, the replacement reason id and name, barcode, company and
 * flags, along with a user name and company key. Fields are private with plain accessors. The
 * three booleans default to false and the rest to null.
 */
package com.info.dreampestservices.dto;

public class ServiceDeviceInspectionDTO {
	/**
	 * UserName and CompanyKey sit apart from the inspection data, and no other member here uses
	 * them.
	 */
	private String UserName;
	private String CompanyKey;

	public String getCompanyKey() {
		return CompanyKey;
	}

	public void setCompanyKey(String companyKey) {
		CompanyKey = companyKey;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}


	private String MobileServiceDeviceId;
	private String DeviceInspectionId;
	/**
	 * Activity is a boolean here, while ServiceDevicesDTO holds Activity as a String. Moving
	 * values between the two needs an explicit conversion.
	 */
	private boolean Activity;
	/**
	 * Only an action id is kept; this class has no action name field, unlike the Action string in
	 * ServiceDevicesDTO.
	 */
	private String ActionId;
	private String Comments;
	/**
	 * The reason id and DeviceReplacementReasonName are set independently, and no lookup ties them
	 * together.
	 */
	private String DeviceReplacementReasonId;
	/**
	 * The field is named Barcode here and Barocode in ServiceDevicesDTO, so copying between the
	 * two must pair the accessor names by hand.
	 */
	private String Barcode;
	private boolean IsActive;
	private String WorkOrderId;
	private String CompanyId;
	private String DeviceReplacementReasonName;
    /**
     * These are primitive flags, so an unset IsDeletedDevice reads false. A caller cannot tell an
     * unset value from an explicit false.
     */
    private boolean IsDeletedDevice; 

	public String getMobileServiceDeviceId() {
		return MobileServiceDeviceId;
	}

	public void setMobileServiceDeviceId(String mobileServiceDeviceId) {
		MobileServiceDeviceId = mobileServiceDeviceId;
	}

	public String getDeviceInspectionId() {
		return DeviceInspectionId;
	}

	public void setDeviceInspectionId(String deviceInspectionId) {
		DeviceInspectionId = deviceInspectionId;
	}

	public boolean getActivity() {
		return Activity;
	}

	public void setActivity(boolean activity) {
		Activity = activity;
	}

	public String getActionId() {
		return ActionId;
	}

	public void setActionId(String actionId) {
		ActionId = actionId;
	}

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public String getDeviceReplacementReasonId() {
		return DeviceReplacementReasonId;
	}

	public void setDeviceReplacementReasonId(String deviceReplacementReasonId) {
		DeviceReplacementReasonId = deviceReplacementReasonId;
	}

	public String getBarcode() {
		return Barcode;
	}

	public void setBarcode(String barcode) {
		Barcode = barcode;
	}

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}

	public String getWorkOrderId() {
		return WorkOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		WorkOrderId = workOrderId;
	}

	public String getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

	public String getDeviceReplacementReasonName() {
		return DeviceReplacementReasonName;
	}

	public void setDeviceReplacementReasonName(String deviceReplacementReasonName) {
		DeviceReplacementReasonName = deviceReplacementReasonName;
	}

	public boolean getIsDeletedDevice() {
		return IsDeletedDevice;
	}

	public void setIsDeletedDevice(boolean isDeletedDevice) {
		IsDeletedDevice = isDeletedDevice;
	}

}
