/*
 * Groups the full detail of one lead for a dashboard: its own text fields plus nested objects for
 * the account, the account's company, the account contact and the submitter detail. Every field is
 * private, starts as null and is reached only through its getter and setter pair. The getters
 * return the held nested objects themselves, so changes made to a returned object show through
 * this holder.
 */
package com.info.dreampestservices.dto;

import com.info.dreampestservices.leadNow.dto.SubmittedByDetailExtDcDTO;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes the four nested objects; each one that is non-null
 * must itself be serializable, or writing throws NotSerializableException.
 */
public class Tab_DashboardLeadAllDetailDTO implements Serializable {

	private String LeadId;
	private String Name;
	/**
	 * Stored as text with no parsing, so its format is whatever the source supplied.
	 */
	private String SubmittedDate;
	/**
	 * Stage and Status are plain strings held directly here, apart from the nested account
	 * objects.
	 */
	private String Stage;
	private String Status;
	private String LeadNumber;
	private AccountDTO Account;
	private AccountCompanyDTO AccountCompany;
	private AccountContactDTO AccountContact;
	private SubmittedByDetailExtDcDTO SubmittedByDetailExtDc;

	public SubmittedByDetailExtDcDTO getSubmittedByDetailExtDc() {
		return SubmittedByDetailExtDc;
	}

	public void setSubmittedByDetailExtDc(SubmittedByDetailExtDcDTO submittedByDetailExtDc) {
		SubmittedByDetailExtDc = submittedByDetailExtDc;
	}

	public AccountDTO getAccount() {
		return Account;
	}

	public void setAccount(AccountDTO account) {
		Account = account;
	}

	public AccountCompanyDTO getAccountCompany() {
		return AccountCompany;
	}

	public void setAccountCompany(AccountCompanyDTO accountCompany) {
		AccountCompany = accountCompany;
	}

	public AccountContactDTO getAccountContact() {
		return AccountContact;
	}

	public void setAccountContact(AccountContactDTO accountContact) {
		AccountContact = accountContact;
	}

	public String getLeadId() {
		return LeadId;
	}

	public void setLeadId(String leadId) {
		LeadId = leadId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	

	public String getSubmittedDate() {
		return SubmittedDate;
	}

	public void setSubmittedDate(String submittedDate) {
		SubmittedDate = submittedDate;
	}

	public String getStage() {
		return Stage;
	}

	public void setStage(String stage) {
		Stage = stage;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getLeadNumber() {
		return LeadNumber;
	}

	public void setLeadNumber(String leadNumber) {
		LeadNumber = leadNumber;
	}

}
