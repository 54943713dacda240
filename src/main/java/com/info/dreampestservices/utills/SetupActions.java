/*
 * Lists named actions as enum constants with no fields or methods, so each value serves only as an
 * identifier.
 */
package com.info.dreampestservices.utills;

/**
 * The constants mix upper-case and camel-case spellings; switch cases and valueOf lookups must
 * match each spelling exactly, and reordering the constants changes their ordinal() values.
 */
public enum SetupActions {
	PRODUCT, INVOICE_FORM, SERVICE_MASTER, LEAD_DETAIL_SYNC,LEAD_DETAIL_DOWNLOAD,
	WEBLEAD_DETAIL_SYNC,WEBLEAD_DETAIL_DOWNLOAD,TASK_DETAIL_DOWNLOAD,
	ACTIVITY_DETAIL_DOWNLOAD,TASK_DETAIL_SYNC,ACTIVITY_DETAIL_SYNC,TIMELINE_DETAIL_DOWNLOAD,SendTEXT,
    D2DAccountDownload,D2DWebleadDownload,D2DOpportunityDownload,D2D_Sales_Appointment,
	D2D_Follow_up_Task, D2DEditLead, SendEMAIL,MARK_LOST_DECLINE, LIVElOCATION,
	LOAD_VIEW_SCHEDULE,EMPLOYEE_GEO_FENCINGAREA,EMPLOYEE_HISTORY_FENCINGAREA,UnAssignedEmployee,D2D_For_SecondCall_False,
    D2D_Payment_AccessToken,D2D_Payment_Paymentscreen,Payment_Final_Response,D2DUpdatePaymentCardDetail,
	D2DGetEmployeeGeoFencingAreaByEmployeeId,D2D_DeleteWebLeadById,DeleteLeadByLeadNo,GetDoorToDoorRefreshLeadId,GetEmployeeBranchByEmployeeId,
	D2DEditViewSchedule,SalesNew_GetTemplateKey,Service_Add_Tech_Comment, Service_Get_Tech_Comment_List, Service_Get_Tech_Comment_List_Master,
	Service_Add_Tech_Comment_Favourite
}
