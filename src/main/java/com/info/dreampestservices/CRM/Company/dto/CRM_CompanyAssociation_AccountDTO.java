package com.info.dreampestservices.CRM.Company.dto;

import com.info.dreampestservices.CRM.dto.CRM_ContactAssociation_AccountDTO;

/**
 * A company's associated account comes in the same shape as a contact's.
 */
public class CRM_CompanyAssociation_AccountDTO extends CRM_ContactAssociation_AccountDTO {
}
