/*
 * Describes a device placed at a service address. It holds server and mobile ids, name, system
 * name, type id, area, description, parent area name, work order, activity, action, barcode,
 * company and audit data, plus a user name and company key. The private fields, mostly Strings,
 * are scattered between their accessors. IsActive and IsDeletedDevice are primitive booleans that
 * default to false. No member computes anything, so each accessor pair only stores and returns its
 * own field.
 */
package com.info.dreampestservices.dto;

public class ServiceDevicesDTO {
	private String CreatedBy;
	private String CreatedDate;
	private String ModifiedBy;
	private String ModifyDate;
	/**
	 * CompanyKey and UserName travel with the device record but are separate from CompanyId, and
	 * each is set on its own.
	 */
	private String CompanyKey;
	private String ParentAreaName;

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public String getCompanyKey() {
		return CompanyKey;
	}

	public void setCompanyKey(String companyKey) {
		CompanyKey = companyKey;
	}

	private String UserName;

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getDeviceDescription() {
		return DeviceDescription;
	}

	public void setDeviceDescription(String deviceDescription) {
		DeviceDescription = deviceDescription;
	}

	/**
	 * DeviceDescription and DeviceName are separate free-text fields, and neither fills the other.
	 */
	private String DeviceDescription;
	/**
	 * This is a primitive, so it is false unless set and cannot hold null.
	 */
	private boolean IsDeletedDevice;

	public boolean getIsDeletedDevice() {
		return IsDeletedDevice;
	}

	public void setIsDeletedDevice(boolean isDeletedDevice) {
		IsDeletedDevice = isDeletedDevice;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	public String getModifyDate() {
		return ModifyDate;
	}

	public void setModifyDate(String modifyDate) {
		ModifyDate = modifyDate;
	}

	public String getParentAreaName() {
		return ParentAreaName;
	}

	public void setParentAreaName(String parentAreaName) {
		ParentAreaName = parentAreaName;
	}

	public String getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}

	public String getMobileDeviceId() {
		return MobileDeviceId;
	}

	public void setMobileDeviceId(String mobileDeviceId) {
		MobileDeviceId = mobileDeviceId;
	}

	public String getDeviceName() {
		return DeviceName;
	}

	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}

	public String getDeviceSysName() {
		return DeviceSysName;
	}

	public void setDeviceSysName(String deviceSysName) {
		DeviceSysName = deviceSysName;
	}

	public String getServiceAddressId() {
		return ServiceAddressId;
	}

	public void setServiceAddressId(String serviceAddressId) {
		ServiceAddressId = serviceAddressId;
	}

	/**
	 * The accessors keep the field spelling DevieTypeId, so a call to getDeviceTypeId would not
	 * compile.
	 */
	public String getDevieTypeId() {
		return DevieTypeId;
	}

	public void setDevieTypeId(String devieTypeId) {
		DevieTypeId = devieTypeId;
	}

	public String getMobileAddressAreaId() {
		return MobileAddressAreaId;
	}

	public void setMobileAddressAreaId(String mobileAddressAreaId) {
		MobileAddressAreaId = mobileAddressAreaId;
	}

	public String getWorkOrderId() {
		return WorkOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		WorkOrderId = workOrderId;
	}

	/**
	 * Activity and Action are free-text Strings here, whereas ServiceDeviceInspectionDTO keeps
	 * Activity as a boolean and stores an ActionId. Values moved between the two need converting.
	 */
	public String getActivity() {
		return Activity;
	}

	public void setActivity(String activity) {
		Activity = activity;
	}

	public String getAction() {
		return Action;
	}

	public void setAction(String action) {
		Action = action;
	}

	/**
	 * The field is named Barocode here, while ServiceDeviceInspectionDTO uses Barcode. Any mapping
	 * between the two classes must pair the names explicitly.
	 */
	public String getBarocode() {
		return Barocode;
	}

	public void setBarocode(String barocode) {
		Barocode = barocode;
	}

	private String DeviceId;
	private String MobileDeviceId;
	private String DeviceName;
	private String DeviceSysName;
	/**
	 * Only a mobile area id is stored (MobileAddressAreaId); this class has no server area id
	 * field.
	 */
	private String ServiceAddressId;
	private String DevieTypeId;
	private String MobileAddressAreaId;
	private String WorkOrderId;
	private String Activity;
	private String Action;
	private String Barocode;
	private String CompanyId;

	public String getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}

	/**
	 * Declared after its accessors, and false until setIsActive is called.
	 */
	private boolean IsActive;

}
