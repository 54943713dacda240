package com.info.dreampestservices.leadNow.dto;

import java.util.List;

/**
 * Plain holder for one activity, with its comments and child tasks. Nothing is set on
 * construction, so the int fields read 0 and every String and List field reads null until a setter
 * runs. No value is parsed or checked here.
 */
public class TaskChieldActivityDTO {

	/**
	 * Fields start with an upper-case letter, while the accessors use the lower-case property
	 * name. For example, field ActivityId pairs with getActivityId and setActivityId. Renaming a
	 * field does not change the property name its accessors expose.
	 */
	private int ActivityId;
	private int LeadId;
	/**
	 * Dates are kept as text. FromDate and ToDate are never parsed or compared here, so an end
	 * before the start is stored as given.
	 */
	private String FromDate;
	private String EmployeeExtDcs;
	private String ToDate;
	private String RelatedLeads;
	private String Participants;
	private int LogTypeId;
	private String LogTypeStr;
	private String Agenda;
	private String Address1;
	private String Address2;
	private String CityName;
	private String StateId;
	private String StateName;
	private String CountryId;
	private String CountryName;
	private String ZipCode;
	private String RefId;
	private String RefType;
	private String CompanyId;
	/**
	 * ParentTaskId is an int, so an activity whose parent was never set reads 0. There is no
	 * separate marker for unset.
	 */
	private int ParentTaskId;
	private String ActivityLogTypeMasterExtDc;
	/**
	 * This field shares its name with the nested type it lists. In the type argument, the name
	 * resolves to the nested class.
	 */
	private List<ActivityCommentExtDcs> ActivityCommentExtDcs;
	private String LeadExtDcs;
	private String StateMasterExtDc;
	private String CountryMasterExtDc;
	private List<ChildTasks> ChildTasks;
	private String CreatedDate;
	/**
	 * CreatedBy is an int and reads 0 when unset. ModifiedBy below is a String and reads null when
	 * unset.
	 */
	private int CreatedBy;
	private String ModifiedDate;
	private String ModifiedBy;

	/**
	 * @return the activityId
	 */
	public int getActivityId() {
		return ActivityId;
	}

	/**
	 * @param activityId the activityId to set
	 */
	public void setActivityId(int activityId) {
		ActivityId = activityId;
	}

	/**
	 * @return the leadId
	 */
	public int getLeadId() {
		return LeadId;
	}

	/**
	 * @param leadId the leadId to set
	 */
	public void setLeadId(int leadId) {
		LeadId = leadId;
	}

	/**
	 * @return the fromDate
	 */
	public String getFromDate() {
		return FromDate;
	}

	/**
	 * @param fromDate the fromDate to set
	 */
	public void setFromDate(String fromDate) {
		FromDate = fromDate;
	}

	/**
	 * @return the toDate
	 */
	public String getToDate() {
		return ToDate;
	}

	/**
	 * @param toDate the toDate to set
	 */
	public void setToDate(String toDate) {
		ToDate = toDate;
	}

	/**
	 * @return the relatedLeads
	 */
	public String getRelatedLeads() {
		return RelatedLeads;
	}

	/**
	 * @param relatedLeads the relatedLeads to set
	 */
	public void setRelatedLeads(String relatedLeads) {
		RelatedLeads = relatedLeads;
	}

	/**
	 * @return the participants
	 */
	public String getParticipants() {
		return Participants;
	}

	/**
	 * @param participants the participants to set
	 */
	public void setParticipants(String participants) {
		Participants = participants;
	}

	/**
	 * @return the logTypeId
	 */
	public int getLogTypeId() {
		return LogTypeId;
	}

	/**
	 * @param logTypeId the logTypeId to set
	 */
	public void setLogTypeId(int logTypeId) {
		LogTypeId = logTypeId;
	}

	/**
	 * @return the logTypeStr
	 */
	public String getLogTypeStr() {
		return LogTypeStr;
	}

	/**
	 * @param logTypeStr the logTypeStr to set
	 */
	public void setLogTypeStr(String logTypeStr) {
		LogTypeStr = logTypeStr;
	}

	/**
	 * @return the agenda
	 */
	public String getAgenda() {
		return Agenda;
	}

	/**
	 * @param agenda the agenda to set
	 */
	public void setAgenda(String agenda) {
		Agenda = agenda;
	}

	/**
	 * @return the address1
	 */
	public String getAddress1() {
		return Address1;
	}

	/**
	 * @param address1 the address1 to set
	 */
	public void setAddress1(String address1) {
		Address1 = address1;
	}

	/**
	 * @return the address2
	 */
	public String getAddress2() {
		return Address2;
	}

	/**
	 * @param address2 the address2 to set
	 */
	public void setAddress2(String address2) {
		Address2 = address2;
	}

	/**
	 * @return the cityName
	 */
	public String getCityName() {
		return CityName;
	}

	/**
	 * @param cityName the cityName to set
	 */
	public void setCityName(String cityName) {
		CityName = cityName;
	}

	/**
	 * @return the stateId
	 */
	public String getStateId() {
		return StateId;
	}

	/**
	 * @param stateId the stateId to set
	 */
	public void setStateId(String stateId) {
		StateId = stateId;
	}

	/**
	 * @return the stateName
	 */
	public String getStateName() {
		return StateName;
	}

	/**
	 * @param stateName the stateName to set
	 */
	public void setStateName(String stateName) {
		StateName = stateName;
	}

	/**
	 * @return the countryId
	 */
	public String getCountryId() {
		return CountryId;
	}

	/**
	 * @param countryId the countryId to set
	 */
	public void setCountryId(String countryId) {
		CountryId = countryId;
	}

	/**
	 * @return the countryName
	 */
	public String getCountryName() {
		return CountryName;
	}

	/**
	 * @param countryName the countryName to set
	 */
	public void setCountryName(String countryName) {
		CountryName = countryName;
	}

	/**
	 * @return the zipCode
	 */
	public String getZipCode() {
		return ZipCode;
	}

	/**
	 * @param zipCode the zipCode to set
	 */
	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}

	/**
	 * @return the refId
	 */
	public String getRefId() {
		return RefId;
	}

	/**
	 * @param refId the refId to set
	 */
	public void setRefId(String refId) {
		RefId = refId;
	}

	/**
	 * @return the refType
	 */
	public String getRefType() {
		return RefType;
	}

	/**
	 * @param refType the refType to set
	 */
	public void setRefType(String refType) {
		RefType = refType;
	}

	/**
	 * @return the companyId
	 */
	public String getCompanyId() {
		return CompanyId;
	}

	/**
	 * @param companyId the companyId to set
	 */
	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

	/**
	 * @return the parentTaskId
	 */
	public int getParentTaskId() {
		return ParentTaskId;
	}

	/**
	 * @param parentTaskId the parentTaskId to set
	 */
	public void setParentTaskId(int parentTaskId) {
		ParentTaskId = parentTaskId;
	}

	/**
	 * @return the activityLogTypeMasterExtDc
	 */
	public String getActivityLogTypeMasterExtDc() {
		return ActivityLogTypeMasterExtDc;
	}

	/**
	 * @param activityLogTypeMasterExtDc the activityLogTypeMasterExtDc to set
	 */
	public void setActivityLogTypeMasterExtDc(String activityLogTypeMasterExtDc) {
		ActivityLogTypeMasterExtDc = activityLogTypeMasterExtDc;
	}

	/**
	 * @return the activityCommentExtDcs
	 */
	public List<ActivityCommentExtDcs> getActivityCommentExtDcs() {
		// Returns the stored list itself, not a copy, so changes made through the returned list
		// show up in this object.
		return ActivityCommentExtDcs;
	}

	/**
	 * @param activityCommentExtDcs the activityCommentExtDcs to set
	 */
	public void setActivityCommentExtDcs(List<ActivityCommentExtDcs> activityCommentExtDcs) {
		// Keeps the reference passed in, so later changes the caller makes to that list are seen
		// here. A null argument is stored as null.
		ActivityCommentExtDcs = activityCommentExtDcs;
	}

	/**
	 * @return the leadExtDcs
	 */
	public String getLeadExtDcs() {
		return LeadExtDcs;
	}

	/**
	 * @param leadExtDcs the leadExtDcs to set
	 */
	public void setLeadExtDcs(String leadExtDcs) {
		LeadExtDcs = leadExtDcs;
	}

	/**
	 * @return the employeeExtDcs
	 */
	public String getEmployeeExtDcs() {
		return EmployeeExtDcs;
	}

	/**
	 * @param employeeExtDcs the employeeExtDcs to set
	 */
	public void setEmployeeExtDcs(String employeeExtDcs) {
		EmployeeExtDcs = employeeExtDcs;
	}

	/**
	 * @return the stateMasterExtDc
	 */
	public String getStateMasterExtDc() {
		return StateMasterExtDc;
	}

	/**
	 * @param stateMasterExtDc the stateMasterExtDc to set
	 */
	public void setStateMasterExtDc(String stateMasterExtDc) {
		StateMasterExtDc = stateMasterExtDc;
	}

	/**
	 * @return the countryMasterExtDc
	 */
	public String getCountryMasterExtDc() {
		return CountryMasterExtDc;
	}

	/**
	 * @param countryMasterExtDc the countryMasterExtDc to set
	 */
	public void setCountryMasterExtDc(String countryMasterExtDc) {
		CountryMasterExtDc = countryMasterExtDc;
	}

	/**
	 * @return the childTasks
	 */
	public List<ChildTasks> getChildTasks() {
		// Like the comment list, the stored list is returned without copying.
		return ChildTasks;
	}

	/**
	 * @param childTasks the childTasks to set
	 */
	public void setChildTasks(List<ChildTasks> childTasks) {
		// Stores the given list by reference. Null is accepted and kept.
		ChildTasks = childTasks;
	}

	/**
	 * @return the createdDate
	 */
	public String getCreatedDate() {
		return CreatedDate;
	}

	/**
	 * @param createdDate the createdDate to set
	 */
	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	/**
	 * @return the createdBy
	 */
	public int getCreatedBy() {
		return CreatedBy;
	}

	/**
	 * @param createdBy the createdBy to set
	 */
	public void setCreatedBy(int createdBy) {
		CreatedBy = createdBy;
	}

	/**
	 * @return the modifiedDate
	 */
	public String getModifiedDate() {
		return ModifiedDate;
	}

	/**
	 * @param modifiedDate the modifiedDate to set
	 */
	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	/**
	 * @return the modifiedBy
	 */
	public String getModifiedBy() {
		return ModifiedBy;
	}

	/**
	 * @param modifiedBy the modifiedBy to set
	 */
	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	public static class ActivityCommentExtDcs {

	}

	public static class ChildTasks {

	}

}
