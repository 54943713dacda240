/*
 * Carries the details needed to show a scheduled door-to-door job: account and billing name and
 * address, contact details, card details, work order and lead references, schedule date, time and
 * status, and a separate service address. It is a serializable bean of string fields, each with a
 * getter and setter and no other behaviour. Equality is therefore object identity, and toString is
 * the default inherited from Object.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field makes previously serialized copies fail to read back.
 */
public class D2D_ViewScheduleDTO implements Serializable {

	/**
	 * Every field is a string, including identifiers, zip codes and dates; nothing is parsed or
	 * checked, and any of them may be null.
	 */
	private  String AccountId;
	private  String BillToLocationId;
	private  String BillingFirstName;
	private  String BillingLastName;
	/**
	 * ServiceAddressId and BillingAddressId are independent, so a job can carry a billing address
	 * that differs from the service address declared further down.
	 */
	private  String ServiceAddressId;
	private String BillingAddressId;
	private  String BillingAddressLine1;
	private  String BillingAddressLine2;
	private  String BillingCityName;
	private  String BillingStateId;
	private  String BillingZipcode;
	private  String BillingCountryId;
	private  String CrmContactId;
	private  String FirstName;
	private  String LastName;
	private  String PrimaryEmail;
	private  String PrimaryPhone;
	private String SpecialInstructions;

	/**
	 * Card type and account number are ordinary non-transient fields, so they are included
	 * whenever this object is serialized or passed on.
	 */
	private  String	 CreditCardType ;
	private  String	 CardAccountNumber ;
	private  String	 WorkOrderId ;
	/**
	 * ServiceDate, ScheduleTime, ScheduleDateTime and RangeofTimeId are stored separately. No code
	 * here combines them or keeps them consistent, so a caller that changes one must update the
	 * others itself.
	 */
	private  String	 ServiceDate ;
	private String	 ScheduleTime ;
	/**
	 * SaLeadId and LeadNumber are separate fields, and no link between them is enforced.
	 */
	private  String	 SaLeadId ;
	private String RangeofTimeId;
	/**
	 * CustomerName is held alongside FirstName, LastName and the billing names, and none of them
	 * is derived from the others here.
	 */
	private String CustomerName;
	private String LeadNumber;

	/**
	 * ScheduleStatus is free text; any status vocabulary is set by the code that fills it.
	 */
	private String ScheduleStatus;
	private String ScheduleDateTime;


	//Service Address
	private String ServiceAddressLine1 ;
	private String ServiceAddressLine2 ;
	private String ServiceCountryId ;
	private String ServiceStateId;
	private String ServiceCityName ;
	private String ServiceZipCode ;
	private String ServiceMapCode ;
	private String ServiceGateCode ;
	private String ServiceAddrSubType ;
	/**
	 * ClientCreatedDate keeps whatever format the sender uses.
	 */
	private String ClientCreatedDate ;


	/**
	 * Accessor names start with a lower-case letter while the fields are capitalized, so an
	 * accessor-based mapper sees accountId where a field-based one sees AccountId.
	 */
	public String getAccountId() {
		return AccountId;
	}
	public void setAccountId(String accountId) {
		AccountId = accountId;
	}
	public String getBillToLocationId() {
		return BillToLocationId;
	}
	public void setBillToLocationId(String billToLocationId) {
		BillToLocationId = billToLocationId;
	}
	public String getBillingFirstName() {
		return BillingFirstName;
	}
	public void setBillingFirstName(String billingFirstName) {
		BillingFirstName = billingFirstName;
	}
	public String getBillingLastName() {
		return BillingLastName;
	}
	public void setBillingLastName(String billingLastName) {
		BillingLastName = billingLastName;
	}
	public String getServiceAddressId() {
		return ServiceAddressId;
	}
	public void setServiceAddressId(String serviceAddressId) {
		ServiceAddressId = serviceAddressId;
	}
	public String getBillingAddressId() {
		return BillingAddressId;
	}
	public void setBillingAddressId(String billingAddressId) {
		BillingAddressId = billingAddressId;
	}
	public String getBillingAddressLine1() {
		return BillingAddressLine1;
	}
	public void setBillingAddressLine1(String billingAddressLine1) {
		BillingAddressLine1 = billingAddressLine1;
	}
	public String getBillingAddressLine2() {
		return BillingAddressLine2;
	}
	public void setBillingAddressLine2(String billingAddressLine2) {
		BillingAddressLine2 = billingAddressLine2;
	}
	public String getBillingCityName() {
		return BillingCityName;
	}
	public void setBillingCityName(String billingCityName) {
		BillingCityName = billingCityName;
	}
	public String getBillingStateId() {
		return BillingStateId;
	}
	public void setBillingStateId(String billingStateId) {
		BillingStateId = billingStateId;
	}
	public String getBillingZipcode() {
		return BillingZipcode;
	}
	public void setBillingZipcode(String billingZipcode) {
		BillingZipcode = billingZipcode;
	}
	public String getBillingCountryId() {
		return BillingCountryId;
	}
	public void setBillingCountryId(String billingCountryId) {
		BillingCountryId = billingCountryId;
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
	public String getLastName() {
		return LastName;
	}
	public void setLastName(String lastName) {
		LastName = lastName;
	}
	public String getPrimaryEmail() {
		return PrimaryEmail;
	}
	public void setPrimaryEmail(String primaryEmail) {
		PrimaryEmail = primaryEmail;
	}
	public String getPrimaryPhone() {
		return PrimaryPhone;
	}
	public void setPrimaryPhone(String primaryPhone) {
		PrimaryPhone = primaryPhone;
	}
	public String getSpecialInstructions() {
		return SpecialInstructions;
	}
	public void setSpecialInstructions(String specialInstructions) {
		SpecialInstructions = specialInstructions;
	}
	public String getCreditCardType() {
		return CreditCardType;
	}
	public void setCreditCardType(String creditCardType) {
		CreditCardType = creditCardType;
	}
	/**
	 * Returns the stored string exactly as set; no masking is applied here.
	 */
	public String getCardAccountNumber() {
		return CardAccountNumber;
	}
	public void setCardAccountNumber(String cardAccountNumber) {
		CardAccountNumber = cardAccountNumber;
	}
	public String getWorkOrderId() {
		return WorkOrderId;
	}
	public void setWorkOrderId(String workOrderId) {
		WorkOrderId = workOrderId;
	}
	public String getServiceDate() {
		return ServiceDate;
	}
	public void setServiceDate(String serviceDate) {
		ServiceDate = serviceDate;
	}
	public String getScheduleTime() {
		return ScheduleTime;
	}
	public void setScheduleTime(String scheduleTime) {
		ScheduleTime = scheduleTime;
	}
	public String getSaLeadId() {
		return SaLeadId;
	}
	public void setSaLeadId(String saLeadId) {
		SaLeadId = saLeadId;
	}
	/**
	 * The accessor keeps the field's lower-case "of", so the property name is rangeofTimeId.
	 */
	public String getRangeofTimeId() {
		return RangeofTimeId;
	}
	public void setRangeofTimeId(String rangeofTimeId) {
		RangeofTimeId = rangeofTimeId;
	}
	public String getCustomerName() {
		return CustomerName;
	}
	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}
	public String getLeadNumber() {
		return LeadNumber;
	}
	public void setLeadNumber(String leadNumber) {
		LeadNumber = leadNumber;
	}
	public String getServiceAddressLine1() {
		return ServiceAddressLine1;
	}
	public void setServiceAddressLine1(String serviceAddressLine1) {
		ServiceAddressLine1 = serviceAddressLine1;
	}
	public String getServiceAddressLine2() {
		return ServiceAddressLine2;
	}
	public void setServiceAddressLine2(String serviceAddressLine2) {
		ServiceAddressLine2 = serviceAddressLine2;
	}
	public String getServiceCountryId() {
		return ServiceCountryId;
	}
	public void setServiceCountryId(String serviceCountryId) {
		ServiceCountryId = serviceCountryId;
	}
	public String getServiceStateId() {
		return ServiceStateId;
	}
	public void setServiceStateId(String serviceStateId) {
		ServiceStateId = serviceStateId;
	}
	public String getServiceCityName() {
		return ServiceCityName;
	}
	public void setServiceCityName(String serviceCityName) {
		ServiceCityName = serviceCityName;
	}
	public String getServiceZipCode() {
		return ServiceZipCode;
	}
	public void setServiceZipCode(String serviceZipCode) {
		ServiceZipCode = serviceZipCode;
	}
	public String getServiceMapCode() {
		return ServiceMapCode;
	}
	public void setServiceMapCode(String serviceMapCode) {
		ServiceMapCode = serviceMapCode;
	}
	/**
	 * ServiceMapCode and ServiceGateCode are opaque strings passed through unchanged.
	 */
	public String getServiceGateCode() {
		return ServiceGateCode;
	}
	public void setServiceGateCode(String serviceGateCode) {
		ServiceGateCode = serviceGateCode;
	}
	public String getServiceAddrSubType() {
		return ServiceAddrSubType;
	}
	public void setServiceAddrSubType(String serviceAddrSubType) {
		ServiceAddrSubType = serviceAddrSubType;
	}
	public String getClientCreatedDate() {
		return ClientCreatedDate;
	}
	public void setClientCreatedDate(String clientCreatedDate) {
		ClientCreatedDate = clientCreatedDate;
	}

	public String getScheduleStatus() {
		return ScheduleStatus;
	}

	public void setScheduleStatus(String scheduleStatus) {
		ScheduleStatus = scheduleStatus;
	}

	public String getScheduleDateTime() {
		return ScheduleDateTime;
	}

	public void setScheduleDateTime(String scheduleDateTime) {
		ScheduleDateTime = scheduleDateTime;
	}
}
