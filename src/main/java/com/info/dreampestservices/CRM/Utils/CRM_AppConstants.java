/*
 * Holds six public static, non-final CRM detail DTO references as shared mutable slots. No code
 * here assigns them, so each stays null until some caller sets it, and every reader then sees that
 * same object.
 */
package com.info.dreampestservices.CRM.Utils;

import com.info.dreampestservices.CRM.Company.dto.CRM_CompanyBasicinfoDTO;
import com.info.dreampestservices.CRM.dto.CRM_ActivityDetailDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactDetailDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactTimeline_EmailsDTO;
import com.info.dreampestservices.CRM.dto.CRM_OpportunityBasicInfoDTO;
import com.info.dreampestservices.CRM.dto.CRM_TaskDetailDTO;

public class CRM_AppConstants {
   public static CRM_CompanyBasicinfoDTO companyBasicinfoDTO;
   public static CRM_ContactDetailDTO contactDetailDTO;
   public static CRM_ActivityDetailDTO activityDetailDTO;
   public static CRM_OpportunityBasicInfoDTO opportunityBasicInfoDTO;
   public static CRM_TaskDetailDTO taskDetailDTO;
   public static CRM_ContactTimeline_EmailsDTO timelineEmailsDTO;

}
