/*
 * Wraps a public list of lead stage statuses. The getter and setter pass the same list reference,
 * so edits made through either are shared.
 */
package com.info.dreampestservices.leadNow.dto;

import java.util.List;

public class DashboardDto {
	public List<LeadStageStatusListDto>LeadStageStatusList;

	public List<LeadStageStatusListDto> getLeadStageStatusList() {
		return LeadStageStatusList;
	}

	public void setLeadStageStatusList(List<LeadStageStatusListDto> leadStageStatusList) {
		LeadStageStatusList = leadStageStatusList;
	}
	
	
}
