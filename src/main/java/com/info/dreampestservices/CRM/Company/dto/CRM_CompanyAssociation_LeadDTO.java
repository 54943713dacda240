package com.info.dreampestservices.CRM.Company.dto;

import com.info.dreampestservices.CRM.dto.CRM_ContactAssociation_LeadDTO;

/**
 * A company's associated lead comes in the same shape as a contact's.
 */
public class CRM_CompanyAssociation_LeadDTO extends CRM_ContactAssociation_LeadDTO {
}
