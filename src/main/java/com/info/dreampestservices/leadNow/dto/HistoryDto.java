/*
 * Wraps a public list of lead history entries. Accessors named LeadHistoryList read and write the
 * field LeadHistoryExtSerDcs and share one list reference.
 */
package com.info.dreampestservices.leadNow.dto;

import java.util.List;

public class HistoryDto {
	public List<LeadHistoryListDto>LeadHistoryExtSerDcs;

	public List<LeadHistoryListDto> getLeadHistoryList() {
		return LeadHistoryExtSerDcs;
	}

	public void setLeadHistoryList(List<LeadHistoryListDto> leadHistoryList) {
		LeadHistoryExtSerDcs = leadHistoryList;
	}
	
	
}
