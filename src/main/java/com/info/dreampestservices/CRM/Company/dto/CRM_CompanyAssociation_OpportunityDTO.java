package com.info.dreampestservices.CRM.Company.dto;

import com.info.dreampestservices.CRM.dto.CRM_ContactAssociation_OpportunityDTO;

/**
 * A company's associated opportunity comes in the same shape as a contact's.
 */
public class CRM_CompanyAssociation_OpportunityDTO extends CRM_ContactAssociation_OpportunityDTO {
}
