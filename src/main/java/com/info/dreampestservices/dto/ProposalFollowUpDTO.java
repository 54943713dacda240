/*
 * Holds one follow-up entry for a proposal: its date, the proposal and lead ids, notes, and the
 * id, name and system name of the linked service. All seven fields are Strings with direct getters
 * and setters and no checks.
 */
package com.info.dreampestservices.dto;

public class ProposalFollowUpDTO {

	/**
	 * The follow-up date is text, so its format is whatever the caller sets and no date arithmetic
	 * is done here.
	 */
	private String ProposalFollowupDate;
	private String ProposalId;
	private String ProposalLeadId;
	/**
	 * Notes are stored as given, with no length limit beyond that of a Java String.
	 */
	private String ProposalNotes;
	private String ProposalServiceId;
	private String ProposalServiceName;
	private String ProposalServiceSysName;
	public String getProposalFollowupDate() {
		return ProposalFollowupDate;
	}
	public void setProposalFollowupDate(String proposalFollowupDate) {
		ProposalFollowupDate = proposalFollowupDate;
	}
	public String getProposalId() {
		return ProposalId;
	}
	public void setProposalId(String proposalId) {
		ProposalId = proposalId;
	}
	public String getProposalLeadId() {
		return ProposalLeadId;
	}
	public void setProposalLeadId(String proposalLeadId) {
		ProposalLeadId = proposalLeadId;
	}
	public String getProposalNotes() {
		return ProposalNotes;
	}
	public void setProposalNotes(String proposalNotes) {
		ProposalNotes = proposalNotes;
	}
	public String getProposalServiceId() {
		return ProposalServiceId;
	}
	public void setProposalServiceId(String proposalServiceId) {
		ProposalServiceId = proposalServiceId;
	}
	public String getProposalServiceName() {
		return ProposalServiceName;
	}
	public void setProposalServiceName(String proposalServiceName) {
		ProposalServiceName = proposalServiceName;
	}
	public String getProposalServiceSysName() {
		return ProposalServiceSysName;
	}
	public void setProposalServiceSysName(String proposalServiceSysName) {
		ProposalServiceSysName = proposalServiceSysName;
	}
	
}
