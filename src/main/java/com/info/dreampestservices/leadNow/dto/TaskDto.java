/*
 * Holds one task record as flat text: the task's own details (name, description, due and reminder
 * dates, priority, status, assignment), the name, phones, emails and address of the contact it
 * belongs to, and ids that link it to a parent activity, a follow-up source and child activities.
 * Every value is a String, so ids, dates and yes/no flags enter and leave as text with no parsing
 * or checking. Each getter returns its field and each setter stores the given reference unchanged.
 * Extending TasksListData lets an instance be used wherever that type is expected.
 */
package com.info.dreampestservices.leadNow.dto;

import java.io.Serializable;

public class TaskDto extends TasksListData implements Serializable {
	/**
	 * Almost every field starts as an empty string, so a value that was never set reads back as ""
	 * rather than null; code testing for a missing value should test for empty text.
	 */
	private String		AssignedTo 	= 	"";
	private String		AssignedToStr 	= 	"";
	/**
	 * Here CreatedBy is text, while TaskChieldActivityDTO keeps CreatedBy as an int, so copying
	 * between the two classes needs a conversion for this field.
	 */
	private String		CreatedBy 	= 	"";
	private String		CreatedDate 	= 	"";
	
	private String		Description 	= 	"";
	private String		DueDate 		= 	"";
	private String		LeadTaskId 		= 	"";
	private String		ModifiedBy 		= 	"";
	private String		ModifiedDate 	= 	"";
	/**
	 * Priority and PriorityStr are stored side by side but nothing keeps them in step; a caller
	 * that changes Priority must also set PriorityStr if both are shown.
	 */
	private String		Priority 		= 	"";
	private String		PriorityStr 	= 	"";
	private String		RefId 			= 	"";
	private String		RefType 		= 	"";
	private String		ReminderDate  	= 	"";
	private String		Tags 			= 	"";
	private String		TaskName 		= 	"";
	private String		AssignedByStr	= 	"";
	/**
	 * Status is free text; no set of allowed values is enforced here.
	 */
	private String		Status			= 	"";
	
	private String	   AccountNo = "";
	private String	   LeadNumber = "";

	/**
	 * These two URL fields are public, so they can be written directly or through
	 * setAccountinfo_url and setLeadinfo_url; both routes change the same field.
	 */
	public String accountinfo_url = "";
	public String leadinfo_url = "";
	private String		CompanyId 	= 	"";
	private String		SecondaryEmail 	= 	"";
	private String		LastName 	= 	"";
	private String		ParentActivity 	= 	"";
	private String		PrimaryPhone 	= 	"";
	/**
	 * IsActive and IsPrimary are flags held as strings, so any text, including "", is accepted.
	 */
	private String		IsActive 	= 	"";
	private String		StateId 	= 	"";
	private String		CrmContactId 	= 	"";
	private String		FirstName 	= 	"";
	private String		SecondaryPhone 	= 	"";
	private String		PrimaryEmail 	= 	"";
	private String		CompanyName 	= 	"";
	private String		IsPrimary 		= 	"";
	private String		ZipCode 	= 	"";
	private String		CellPhone1 	= 	"";
	private String		City 	= 	"";
	private String		CellPhone2 	= 	"";
	private String		MiddleName 	= 	"";
	private String		WebLeadNumber 	= 	"";
	private String		CountryId 	= 	"";
	private String		AddressLine1 	= 	"";
	private String		AddressLine2 	= 	"";
	/**
	 * ParentActivityId is kept apart from ParentActivity; setting one never updates the other.
	 */
	private String		ParentActivityId = "";
	private String		ClientCreatedDate = "";
	
	
	 private String FollowUpFromTaskId = "";
	 /**
	  * ChildActivities is the only field with no initializer, so it stays null until
	  * setChildActivities is called.
	  */
	 private String ChildActivities;
	
	 /**
	  * ClientCreatedDate is a separate field from CreatedDate, and neither getter falls back to
	  * the other when one is empty.
	  */
	 public String getClientCreatedDate() {
		return ClientCreatedDate;
	}


	public void setClientCreatedDate(String clientCreatedDate) {
		ClientCreatedDate = clientCreatedDate;
	}


	public String getCompanyId() {
		return CompanyId;
	}


	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}


	public String getSecondaryEmail() {
		return SecondaryEmail;
	}


	public void setSecondaryEmail(String secondaryEmail) {
		SecondaryEmail = secondaryEmail;
	}


	public String getLastName() {
		return LastName;
	}


	public void setLastName(String lastName) {
		LastName = lastName;
	}


	public String getParentActivity() {
		return ParentActivity;
	}


	public void setParentActivity(String parentActivity) {
		ParentActivity = parentActivity;
	}


	public String getPrimaryPhone() {
		return PrimaryPhone;
	}


	public void setPrimaryPhone(String primaryPhone) {
		PrimaryPhone = primaryPhone;
	}


	public String getIsActive() {
		return IsActive;
	}


	public void setIsActive(String isActive) {
		IsActive = isActive;
	}


	public String getStateId() {
		return StateId;
	}


	public void setStateId(String stateId) {
		StateId = stateId;
	}


	public String getCrmContactId() {
		return CrmContactId;
	}


	public void setCrmContactId(String crmContactId) {
		CrmContactId = crmContactId;
	}


	public String getFirstName() {
		return FirstName;
	}


	public void setFirstName(String firstName) {
		FirstName = firstName;
	}


	public String getSecondaryPhone() {
		return SecondaryPhone;
	}


	public void setSecondaryPhone(String secondaryPhone) {
		SecondaryPhone = secondaryPhone;
	}


	public String getPrimaryEmail() {
		return PrimaryEmail;
	}


	public void setPrimaryEmail(String primaryEmail) {
		PrimaryEmail = primaryEmail;
	}


	public String getCompanyName() {
		return CompanyName;
	}


	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}


	public String getIsPrimary() {
		return IsPrimary;
	}


	public void setIsPrimary(String isPrimary) {
		IsPrimary = isPrimary;
	}


	public String getZipCode() {
		return ZipCode;
	}


	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}


	public String getCellPhone1() {
		return CellPhone1;
	}


	public void setCellPhone1(String cellPhone1) {
		CellPhone1 = cellPhone1;
	}


	public String getCity() {
		return City;
	}


	public void setCity(String city) {
		City = city;
	}


	public String getCellPhone2() {
		return CellPhone2;
	}


	public void setCellPhone2(String cellPhone2) {
		CellPhone2 = cellPhone2;
	}


	public String getMiddleName() {
		return MiddleName;
	}


	public void setMiddleName(String middleName) {
		MiddleName = middleName;
	}


	public String getWebLeadNumber() {
		return WebLeadNumber;
	}


	public void setWebLeadNumber(String webLeadNumber) {
		WebLeadNumber = webLeadNumber;
	}


	public String getCountryId() {
		return CountryId;
	}


	public void setCountryId(String countryId) {
		CountryId = countryId;
	}


	public String getAddressLine1() {
		return AddressLine1;
	}


	public void setAddressLine1(String addressLine1) {
		AddressLine1 = addressLine1;
	}


	public String getAddressLine2() {
		return AddressLine2;
	}


	public void setAddressLine2(String addressLine2) {
		AddressLine2 = addressLine2;
	}


	public String getParentActivityId() {
		return ParentActivityId;
	}


	public void setParentActivityId(String parentActivityId) {
		ParentActivityId = parentActivityId;
	}


	public String getFollowUpFromTaskId() {
		return FollowUpFromTaskId;
	}


	public void setFollowUpFromTaskId(String followUpFromTaskId) {
		FollowUpFromTaskId = followUpFromTaskId;
	}


	/**
	 * Unlike the other getters here, this one returns null on a new instance, because
	 * ChildActivities has no default.
	 */
	public String getChildActivities() {
		return ChildActivities;
	}


	/**
	 * All child activities travel in this single string; this class neither splits nor checks its
	 * contents.
	 */
	public void setChildActivities(String childActivities) {
		ChildActivities = childActivities;
	}


	public String getStatus() {
		return Status;
	}


	public void setStatus(String status) {
		Status = status;
	}


	public String getAssignedByStr() {
		return AssignedByStr;
	}


	public void setAssignedByStr(String assignedByStr) {
		AssignedByStr = assignedByStr;
	}


	public String getAssignedTo() {
		return AssignedTo;
	}


	public void setAssignedTo(String assignedTo) {
		AssignedTo = assignedTo;
	}


	public String getAssignedToStr() {
		return AssignedToStr;
	}


	public void setAssignedToStr(String assignedToStr) {
		AssignedToStr = assignedToStr;
	}


	public String getCreatedBy() {
		return CreatedBy;
	}


	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}


	public String getCreatedDate() {
		return CreatedDate;
	}


	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}


	public String getDescription() {
		return Description;
	}


	public void setDescription(String description) {
		Description = description;
	}


	public String getDueDate() {
		return DueDate;
	}


	public void setDueDate(String dueDate) {
		DueDate = dueDate;
	}


	public String getLeadTaskId() {
		return LeadTaskId;
	}


	public void setLeadTaskId(String leadTaskId) {
		LeadTaskId = leadTaskId;
	}


	public String getModifiedBy() {
		return ModifiedBy;
	}


	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}


	public String getModifiedDate() {
		return ModifiedDate;
	}


	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}


	public String getPriority() {
		return Priority;
	}


	public void setPriority(String priority) {
		Priority = priority;
	}


	public String getPriorityStr() {
		return PriorityStr;
	}


	public void setPriorityStr(String priorityStr) {
		PriorityStr = priorityStr;
	}


	public String getRefId() {
		return RefId;
	}


	public void setRefId(String refId) {
		RefId = refId;
	}


	public String getRefType() {
		return RefType;
	}


	public void setRefType(String refType) {
		RefType = refType;
	}


	public String getReminderDate() {
		return ReminderDate;
	}


	public void setReminderDate(String reminderDate) {
		ReminderDate = reminderDate;
	}


	public String getTags() {
		return Tags;
	}


	public void setTags(String tags) {
		Tags = tags;
	}


	public String getTaskName() {
		return TaskName;
	}


	public void setTaskName(String taskName) {
		TaskName = taskName;
	}
	
	public String getAccountNo() {
		return AccountNo;
	}


	public void setAccountNo(String accountNo) {
		AccountNo = accountNo;
	}


	public String getLeadNumber() {
		return LeadNumber;
	}


	public void setLeadNumber(String leadNumber) {
		LeadNumber = leadNumber;
	}
	
	/**
	 * The accessor names keep the underscore, so bean-style tools that go by getter and setter
	 * names see a property called accountinfo_url.
	 */
	public String getAccountinfo_url() {
		return accountinfo_url;
	}


	public void setAccountinfo_url(String accountinfo_url) {
		this.accountinfo_url = accountinfo_url;
	}


	public String getLeadinfo_url() {
		return leadinfo_url;
	}


	/**
	 * The parameter has the same name as the field, so this. is needed; without it the assignment
	 * would only change the parameter and the field would keep its old value.
	 */
	public void setLeadinfo_url(String leadinfo_url) {
		this.leadinfo_url = leadinfo_url;
	}

	
}
