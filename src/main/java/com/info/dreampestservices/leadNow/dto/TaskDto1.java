/*
 * Holds one task record as plain strings, together with the contact, company and address details
 * stored alongside it and a few display values (AddSeperator, Alphabet_Header, sorttype). An
 * instance is built in one step through the single all-arguments constructor, then read or changed
 * through the getters and setters. None of the getters or setters validate, convert or copy
 * anything. Because it extends the empty TasksListData, a TaskDto1 can be stored in any collection
 * typed by that base class. It implements Serializable, and all its fields are String, boolean or
 * int.
 */
package com.info.dreampestservices.leadNow.dto;

import java.io.Serializable;

/**
 * The superclass is not Serializable, so Java serialization writes only the fields declared here
 * and rebuilds the superclass part through its implicit no-argument constructor.
 */
public class TaskDto1 extends TasksListData implements Serializable{

	/**
	 * The empty-string initializers on this and the following fields never survive construction,
	 * because the only constructor assigns every field; a caller that passes null stores null, not
	 * the empty string.
	 */
	private String AssignedTo = "";

    private String AssignedToStr = "";

    private String CreatedBy = "";

    private String CreatedDate = "";

    private String Description = "";

    private String DueDate = "";

    private String LeadTaskId = "";

    private String ModifiedBy = "";

    private String ModifiedDate = "";

    private String Priority = "";

    private String PriorityStr = "";

    private String RefId = "";

    private String RefType = "";

    private String ReminderDate = "";

    private String Tags = "";

    private String TaskName = "";
    
    /**
     * Stored and returned unchanged, with no use inside this class; as a primitive it cannot be
     * null and starts as false.
     */
    private boolean AddSeperator = false;
    
    private String Alphabet_Header = "";
    
    /**
     * Unlike the other fields, this name starts in lowercase: the accessors are getSorttype and
     * setSorttype, while the constructor parameter is sortType. As an int it cannot hold null.
     */
    private int sorttype;
    
    private String AssignedByStr = "";
    
    private String Status = "";
    
    private String AccountNo = "";
    
    private String LeadNumber = "";
    
    private String FollowUpFromTaskId = "";
    
    /**
     * This field and leadinfo_url are public and also have a getter and setter, so other code can
     * assign them directly without going through the setter.
     */
    public String accountinfo_url = "";
	
	public String leadinfo_url = "";



	/**
	 * The only field without an initializer; the constructor still sets it, so it holds whatever
	 * was passed, null included.
	 */
	private String ChildActivities;



    private String  CompanyId = "";
    
    private String SecondaryEmail = "";
    
    private String LastName = "";
    
    private String ParentActivity = "";
    
    private String PrimaryPhone = "";
    
    private String IsActive = "";
    
    private String  StateId = "";
    
    private String  CrmContactId = "";
    
    private String  FirstName = "";
    
    private String  SecondaryPhone = "";
    
    private String  PrimaryEmail = "";
    
    private String  CompanyName = "";
    
    private String  IsPrimary = "";
    
    private String  ZipCode = "";
    
    private String  CellPhone1 = "";
    
    private String  City = "";
    
    private String  CellPhone2 = "";
    
    private String  MiddleName = "";
    
    private String  WebLeadNumber = "";
    
    private String  CountryId = "";
    
    private String  AddressLine1 = "";
    
    private String  AddressLine2 = "";
    
    private String  ParentActivityId = "";
    
    private String  ClientCreatedDate = "";
    
    

	/**
	 * Assigns all 51 fields from 51 positional arguments, and almost all of them are String, so
	 * swapping two arguments still compiles and silently stores values in the wrong fields. The
	 * parameter order differs from the field order: sortType comes before alphabet_Header, and
	 * childActivities comes before followUpFromTaskId. Since this constructor is declared, Java
	 * supplies no no-argument constructor, so every caller must provide every value.
	 */
	public TaskDto1(String assignedTo, String assignedToStr,
			String createdBy, String createdDate, String description,
			String dueDate, String leadTaskId, String modifiedBy,
			String modifiedDate, String priority, String priorityStr,
			String refId, String refType, String reminderDate, String tags,
			String taskName, boolean addSeperator, int sortType,
			String alphabet_Header, String assignedByStr, String status,
			String accountNo, String leadNumber, String childActivities,
			String followUpFromTaskId, String accountinfo_url,
			String leadinfo_url, String companyId, String secondaryEmail,
			String lastName, String parentActivity, String primaryPhone,
			String isActive, String stateId, String crmContactId,
			String firstName, String secondaryPhone, String primaryEmail,
			String companyName, String isPrimary, String zipCode,
			String cellPhone1, String city, String cellPhone2,
			String middleName, String webLeadNumber, String countryId,
			String addressLine1, String addressLine2, String parentActivityId,
			String clientCreatedDate) {
		
		// Field names start with a capital letter and parameter names in lowercase, so a plain
		// assignment reaches the field without needing this.
		AssignedTo = assignedTo;
		AssignedToStr = assignedToStr;
		CreatedBy = createdBy;
		CreatedDate = createdDate;
		Description = description;
		DueDate = dueDate;
		LeadTaskId = leadTaskId;
		ModifiedBy = modifiedBy;
		ModifiedDate = modifiedDate;
		Priority = priority;
		PriorityStr = priorityStr;
		RefId = refId;
		RefType = refType;
		ReminderDate = reminderDate;
		Tags = tags;
		TaskName = taskName;
		AddSeperator = addSeperator;
		// addSeperator and sortType are primitive parameters, so a caller cannot pass null for
		// these two.
		sorttype = sortType;
		Alphabet_Header = alphabet_Header;
		AssignedByStr = assignedByStr;
		Status = status;
		AccountNo = accountNo;
		LeadNumber = leadNumber;
		ChildActivities = childActivities;
		FollowUpFromTaskId = followUpFromTaskId;
		// this is required here because the parameter has exactly the field's name; without it the
		// parameter would be assigned to itself, and the field would keep its initial empty
		// string.
		this.accountinfo_url = accountinfo_url;
		this.leadinfo_url = leadinfo_url;
		CompanyId = companyId;
		SecondaryEmail = secondaryEmail;
		LastName = lastName;
		ParentActivity = parentActivity;
		PrimaryPhone = primaryPhone;
		IsActive = isActive;
		StateId = stateId;
		CrmContactId = crmContactId;
		FirstName = firstName;
		SecondaryPhone = secondaryPhone;
		PrimaryEmail = primaryEmail;
		CompanyName = companyName;
		IsPrimary = isPrimary;
		ZipCode = zipCode;
		CellPhone1 = cellPhone1;
		City = city;
		CellPhone2 = cellPhone2;
		MiddleName = middleName;
		WebLeadNumber = webLeadNumber;
		CountryId = countryId;
		AddressLine1 = addressLine1;
		AddressLine2 = addressLine2;
		ParentActivityId = parentActivityId;
		ClientCreatedDate = clientCreatedDate;
		
		
	}
    

	/**
	 * Each getter in this class returns the stored reference, and each setter stores its argument
	 * as given, with no null or format check.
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



	public String getChildActivities() {
		return ChildActivities;
	}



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



	public String getAlphabet_Header() {
		return Alphabet_Header;
	}



	public void setAlphabet_Header(String alphabet_Header) {
		Alphabet_Header = alphabet_Header;
	}



	/**
	 * Bean introspection turns this getter into a property named sorttype, not sortType.
	 */
	public int getSorttype() {
		return sorttype;
	}



	public void setSorttype(int sorttype) {
		this.sorttype = sorttype;
	}



	/**
	 * Uses the is prefix because the field is a boolean, so bean introspection reports the
	 * property as addSeperator.
	 */
	public boolean isAddSeperator() {
		return AddSeperator;
	}



	public void setAddSeperator(boolean addSeperator) {
		AddSeperator = addSeperator;
	}



	public String getAssignedTo() {
        return AssignedTo;
    }



    public void setAssignedTo(String assignedTo) {
        this.AssignedTo = assignedTo;
    }



    public String getAssignedToStr() {
        return AssignedToStr;
    }



    public void setAssignedToStr(String assignedToStr) {
        this.AssignedToStr = assignedToStr;
    }



    public String getCreatedBy() {
        return CreatedBy;
    }



    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }



    public String getCreatedDate() {
        return CreatedDate;
    }



    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }



    public String getDescription() {
        return Description;
    }



    public void setDescription(String description) {
        this.Description = description;
    }



    public String getDueDate() {
        return DueDate;
    }



    public void setDueDate(String dueDate) {
        this.DueDate = dueDate;
    }



    public String getLeadTaskId() {
        return LeadTaskId;
    }



    public void setLeadTaskId(String leadTaskId) {
        this.LeadTaskId = leadTaskId;
    }



    public String getModifiedBy() {
        return ModifiedBy;
    }



    public void setModifiedBy(String modifiedBy) {
        this.ModifiedBy = modifiedBy;
    }



    public String getModifiedDate() {
        return ModifiedDate;
    }



    public void setModifiedDate(String modifiedDate) {
        this.ModifiedDate = modifiedDate;
    }



    public String getPriority() {
        return Priority;
    }



    public void setPriority(String priority) {
        this.Priority = priority;
    }



    public String getPriorityStr() {
        return PriorityStr;
    }



    public void setPriorityStr(String priorityStr) {
        this.PriorityStr = priorityStr;
    }



    public String getRefId() {
        return RefId;
    }



    public void setRefId(String refId) {
        this.RefId = refId;
    }



    public String getRefType() {
        return RefType;
    }



    public void setRefType(String refType) {
        this.RefType = refType;
    }



    public String getReminderDate() {
        return ReminderDate;
    }



    public void setReminderDate(String reminderDate) {
        this.ReminderDate = reminderDate;
    }



    public String getTags() {
        return Tags;
    }



    public void setTags(String tags) {
        this.Tags = tags;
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
	 * Reads the same public field that callers can access directly, so both routes always return
	 * the same value.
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
	 * Writes the public field, so a direct assignment elsewhere has the same effect as calling
	 * this setter.
	 */
	public void setLeadinfo_url(String leadinfo_url) {
		this.leadinfo_url = leadinfo_url;
	}

}
