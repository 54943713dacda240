package com.info.dreampestservices.DBhelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;
import com.info.dreampestservices.NPMA.dto.NPMA_FinalizeReportDetail_DTO;
import com.info.dreampestservices.dto.AfterHourRateDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ClockInOutDTO;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.DashboardWidgetMastersDTO;
import com.info.dreampestservices.dto.HourConfigMasterDTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.NonBillableTimeDTO;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.dto.ServiceAreasDTO;
import com.info.dreampestservices.dto.ServiceCommentsDTO;
import com.info.dreampestservices.dto.ServiceConditionComments;
import com.info.dreampestservices.dto.ServiceConditionDocuments;
import com.info.dreampestservices.dto.ServiceConditionsDTO;
import com.info.dreampestservices.dto.ServiceDeviceInspectionDTO;
import com.info.dreampestservices.dto.ServiceDevicesDTO;
import com.info.dreampestservices.dto.ServiceDocumentsDTO;
import com.info.dreampestservices.dto.ServicePestsDTO;
import com.info.dreampestservices.dto.SubWO_PaymentInfoDTO;
import com.info.dreampestservices.dto.WDO_CpcInspTagPosted_DTO;
import com.info.dreampestservices.dto.WDO_DisclaimerMappingMaster_DTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_DTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_Master_DTO;
import com.info.dreampestservices.dto.WDO_ExteriorMaterials_DTO;
import com.info.dreampestservices.dto.WDO_FollowUpInspection_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNoteMapping_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNotes_DTO;
import com.info.dreampestservices.dto.WDO_Inspection_DTO;
import com.info.dreampestservices.dto.WDO_Master_DTO;
import com.info.dreampestservices.dto.WDO_NumberofStories_DTO;
import com.info.dreampestservices.dto.WDO_PastPCOTagPosted_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentificationImages_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentificationPricing_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_CodeMasters_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_DTO;
import com.info.dreampestservices.dto.WDO_RateMaster_DTO;
import com.info.dreampestservices.dto.WDO_RoofMaterials_DTO;
import com.info.dreampestservices.dto.WDO_StructuredDescriptions_DTO;
import com.info.dreampestservices.dto.WDO_SubAreaAccesss_DTO;
import com.info.dreampestservices.dto.WDO_TIPWarrantyType_DTO;
import com.info.dreampestservices.dto.WDO_TermiteIssueCode_DTO;
import com.info.dreampestservices.dto.WDO_WOPricingMultiplier_DTO;
import com.info.dreampestservices.dto.WOServiceAreasDTO;
import com.info.dreampestservices.dto.WOServiceDevicesDTO;
import com.info.dreampestservices.dto.WoProductDetail;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.SharedPreferenceData;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.dto.DisplaySubWOCompleteDate_InvoiceDTO;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.MechanicalAccountDiscount_DTO;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.dto.SubWOEmployeeWorkingTimeDTO;
import com.info.dreampestservices.dto.SubWOTechHelperDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.dto.Tab_MechanicalEquipmentDTO;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Iterator;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DefaultEmailsDcDTO;
import com.info.dreampestservices.dto.DiscountSetupCouponDTO;
import com.info.dreampestservices.dto.LeadAddressDTO;
import com.info.dreampestservices.dto.LeadcommercialDetailextDCDTO;
import com.info.dreampestservices.dto.LinearSqFtMasterExtServiceDcDTO;
import com.info.dreampestservices.leadNow.dto.AddTaskDto;
import com.info.dreampestservices.leadNow.dto.LeadActicvityDtoString;
import java.util.Map;
import com.info.dreampestservices.dto.ServiceProductsDTO;

/**
 * The app's data layer over the SQLite database DpsDB that DatabaseHelper creates: synced masters,
 * appointments and work orders stored, looked up, updated and cleared for the screens.
 */
public class DpsFunctionFlow {

    static int version;
    static Context context;

    public DpsFunctionFlow(Context ctx) {
        context = ctx;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public synchronized static SQLiteDatabase getWritableDB() {
        return DatabaseHelper.getInstance(context, "DpsDB", null, version).getWritableDatabase();
    }
    // ---- part A: service appointments, inspections, masters, time, dashboard, settings ----

    /** The service work orders (not mechanical ones) that the signed-in employee's sync stored. */
    private static final String SERVICE_WORK_ORDERS = " from appointment_listInfoService where LoginLocalEmployeeNo=?"
            + " and upper(ifnull(DepartmentType,'')) not in ('MECHANICAL','HVAC')";

    /** The sales appointments stored for a company and employee. */
    private static final String SERVICE_SALES_APPOINTMENTS = "select * from appointment_listInfoSales where CompanyMappingKey=? and EmployeeNo_Mobile=?";

    // ---- service appointments ----

    public AppointmentInfoDto getServiceDTODetial(String workOrderId) {
        return serviceDto(AppointmentInfoDto.class, "select * from appointment_listInfoService where WorkorderId=?", workOrderId);
    }

    public AppointmentInfoDto getServiceDTODetial_ServiceAuto(String workOrderId) {
        return getServiceDTODetial(workOrderId);
    }

    public AppointmentInfoDto checkIfWorkOrderExistLocally(String workOrderId) {
        return getServiceDTODetial(workOrderId);
    }

    /** The employee's local service work orders by work order id. */
    public HashMap<String, AppointmentInfoDto> getAllLocalAppointmentServiceDetail_serviceauto(String employeeNo) {
        HashMap<String, AppointmentInfoDto> workOrders = new HashMap<>();
        JSONArray rows = serviceRows("select *" + SERVICE_WORK_ORDERS, employeeNo);
        for (int i = 0; i < rows.length(); i++) {
            AppointmentInfoDto workOrder = new Gson().fromJson(rows.optJSONObject(i).toString(), AppointmentInfoDto.class);
            workOrders.put(workOrder.getWorkorderId(), workOrder);
        }
        return workOrders;
    }

    public JSONArray getAllServiceWOID(String employeeNo) {
        return serviceRows("select WorkorderId" + SERVICE_WORK_ORDERS, employeeNo);
    }

    /** Every stored work order. */
    public JSONArray getAllServiceDetail() {
        return serviceRows("select * from appointment_listInfoService");
    }

    /** The employee's work orders, service and mechanical, for the appointment lists. */
    public JSONArray getAllServiceDetail(String employeeNo) {
        return serviceRows("select * from appointment_listInfoService where LoginLocalEmployeeNo=?", employeeNo);
    }

    public JSONArray getAllServiceDetailForTab(String employeeNo) {
        return getAllServiceDetail(employeeNo);
    }

    /** The employee's completed work orders. */
    public JSONArray getWO_Completed(String employeeNo) {
        return serviceRows("select * from appointment_listInfoService where LoginLocalEmployeeNo=? and lower(WorkorderStatus) in ('completed','complete')", employeeNo);
    }

    /** Whether the work order with this number is completed. */
    public Boolean getServiceAppointmentStatusById(String workOrderNo) {
        return serviceCount("select * from appointment_listInfoService where WorkOrderNo=? and lower(WorkorderStatus) in ('completed','complete')", workOrderNo) > 0;
    }

    /** The work order's sync flag (newSynced, notSynced, yesSynced), "" when it is not stored. */
    public String is_WO_SyncToServer(String workOrderId) {
        return serviceValue("select syncedToServer from appointment_listInfoService where WorkorderId=?", workOrderId);
    }

    /** Writes the work order's fields to its row; returns the rows changed. */
    public int updateServiceAppointmentDetail(AppointmentInfoDto appointmentInfoDto) {
        return serviceUpdate("appointment_listInfoService", appointmentInfoDto, "WorkorderId=?", appointmentInfoDto.getWorkorderId());
    }

    /** Marks the work order changed here (notSynced) at the given time, so the next sync sends it. */
    public int updateWorkOrderStatus(String workOrderId, String syncedToServer, String modifiedDate) {
        ContentValues values = new ContentValues();
        values.put("syncedToServer", syncedToServer);
        values.put("ModifiedDate", modifiedDate);
        return getWritableDB().update("appointment_listInfoService", values, "WorkorderId=?", serviceArgs(workOrderId));
    }

    /** Records when the on-my-way message for the work order was sent, and from where. */
    public int update_WO_OnMyWaySentSMSTime(String workOrderId, String sentTime, String latitude, String longitude) {
        ContentValues values = new ContentValues();
        values.put("OnMyWaySentSMSTime", sentTime);
        values.put("OnMyWaySentSMSTimeLatitude", latitude);
        values.put("OnMyWaySentSMSTimeLongitude", longitude);
        return getWritableDB().update("appointment_listInfoService", values, "WorkorderId=?", serviceArgs(workOrderId));
    }

    /** Replaces an uploaded file's local name, oldValue, by its server path in one column of a table. */
    public int updateImageName(String tableName, String column, String newValue, String oldValue) {
        return serviceSet(tableName, column, newValue, column + "=?", oldValue);
    }

    public JSONArray getAppointmentTasks() {
        return serviceRows("select * from TABLE_APPOINTMENTLIST_TASKS");
    }

    // ---- sales appointments on the appointment screens ----

    /** Every stored sales appointment. */
    public JSONArray getAllSalesDetail() {
        return serviceRows("select * from appointment_listInfoSales");
    }

    public JSONArray getAllSalesDetail(String companyKey, String employeeNo) {
        return serviceRows(SERVICE_SALES_APPOINTMENTS, companyKey, employeeNo);
    }

    /** As getAllSalesDetail, without the appointments marked invisible. */
    public JSONArray getAllSalesDetail_IsInvisible(String companyKey, String employeeNo) {
        return serviceRows(SERVICE_SALES_APPOINTMENTS + " and lower(ifnull(IsInvisible,''))<>'true'", companyKey, employeeNo);
    }

    /** The lead's sync flag, "" when it is not stored. */
    public String IsSyncToServer(String leadId) {
        return serviceValue("select syncedToServer from appointment_listInfoSales where LeadId=?", leadId);
    }

    /** Whether the lead with this number is complete. */
    public Boolean getSalesAppointmentStatusById(String leadNumber) {
        return serviceCount("select * from appointment_listInfoSales where LeadNumber=? and lower(StatusSysName) in ('complete','completed')", leadNumber) > 0;
    }

    /** The id of the lead whose number is the work order's related opportunity, "" when none. */
    public String getLeadIdByRelatedOpportunityNumber(String relatedOpportunityNo) {
        return serviceValue("select LeadId from appointment_listInfoSales where LeadNumber=?", relatedOpportunityNo);
    }

    public JSONArray getfinalCommercialTerms(String leadId) {
        return serviceRows("select * from appointment_leadCommercialTermsExtDc where LeadId=?", leadId);
    }

    public JSONArray getAllSalesNonStandardDetail_byserviceid(String soldServiceNonStandardId, String leadId) {
        return serviceRows("select * from appointment_listInfoSales_SoldServiceNonStandardDetail where SoldServiceNonStandardId=? and LeadId=?", soldServiceNonStandardId, leadId);
    }

    /** The lead's sold standard services, which a one-time work order is generated from; column names the key column. */
    public JSONArray getAllSalesSoldStandardDetail_OneTime(String column, String value) {
        return serviceRows("select * from appointment_listInfoSales_SoldServiceStandardDetail where " + column + "=? and IsSold='true'", value);
    }

    /** Saves a lead's non-standard service: updates the row with its id, else adds it. True when saved. */
    public boolean updateAllSalesNonSoldService(JSONObject service) {
        return serviceUpdate("appointment_listInfoSales_SoldServiceNonStandardDetail", service, "LeadId=? and SoldServiceNonStandardId=?",
                service.optString("LeadId"), service.optString("SoldServiceNonStandardId")) > 0
                || serviceInsert("appointment_listInfoSales_SoldServiceNonStandardDetail", service) != -1;
    }

    public int update_Sales_Standard_Service(String serviceFrequency, String frequencySysName, String serviceDescription, String internalNotes,
                                             String initialPrice, String maintenancePrice, String leadId, String serviceSysName,
                                             String billingFrequencySysName, String billingFrequencyPrice) {
        ContentValues values = new ContentValues();
        values.put("ServiceFrequency", serviceFrequency);
        values.put("FrequencySysName", frequencySysName);
        values.put("ServiceDescription", serviceDescription);
        values.put("InternalNotes", internalNotes);
        values.put("InitialPrice", initialPrice);
        values.put("MaintenancePrice", maintenancePrice);
        values.put("BillingFrequencySysName", billingFrequencySysName);
        values.put("BillingFrequencyPrice", billingFrequencyPrice);
        return getWritableDB().update("appointment_listInfoSales_SoldServiceStandardDetail", values, "LeadId=? and ServiceSysName=?", serviceArgs(leadId, serviceSysName));
    }

    public int update_Sales_NonStandard_Service(String departmentSysname, String serviceName, String serviceFrequency, String frequencySysName,
                                                String serviceDescription, String internalNotes, String initialPrice, String maintenancePrice,
                                                String termsConditions, String leadId, String soldServiceNonStandardId) {
        ContentValues values = new ContentValues();
        values.put("DepartmentSysname", departmentSysname);
        values.put("ServiceName", serviceName);
        values.put("ServiceFrequency", serviceFrequency);
        values.put("FrequencySysName", frequencySysName);
        values.put("ServiceDescription", serviceDescription);
        values.put("InternalNotes", internalNotes);
        values.put("InitialPrice", initialPrice);
        values.put("MaintenancePrice", maintenancePrice);
        values.put("NonStdServiceTermsConditions", termsConditions);
        return getWritableDB().update("appointment_listInfoSales_SoldServiceNonStandardDetail", values, "LeadId=? and SoldServiceNonStandardId=?", serviceArgs(leadId, soldServiceNonStandardId));
    }

    /** Writes the lead's payment fields to its row. */
    public long updateSalesPaymentDetail(PaymentInfoSalesDTO paymentInfoSalesDTO) {
        return serviceUpdate("appointment_listInfoSales_paymentInfo", paymentInfoSalesDTO, "LeadId=?", paymentInfoSalesDTO.getLeadId());
    }

    // ---- service package masters (by service sys name) ----

    public String getInitialEstimatedDuration(String serviceSysName) {
        return serviceValue("select InitialEstimatedDuration from table_sales_service_pakage_master where SysName=?", serviceSysName);
    }

    public boolean getIsTaxable_byServiceSysName(String serviceSysName) {
        return serviceValue("select IsTaxable from table_sales_service_pakage_master where SysName=?", serviceSysName).equalsIgnoreCase("true");
    }

    /** The service's default target ids, comma separated. */
    public String getServiceTargetBySysname(String serviceSysName) {
        return serviceValue("select ServiceTargets from table_sales_service_pakage_master where SysName=?", serviceSysName);
    }

    /** The service's default attribute ids, comma separated. */
    public String getServiceAttributeBySysname(String serviceSysName) {
        return serviceValue("select ServiceAttributes from table_sales_service_pakage_master where SysName=?", serviceSysName);
    }

    public JSONArray getTarget() {
        return serviceRows("select * from TABLE_SERVICE_TARGET where lower(ifnull(IsActive,'true'))='true'");
    }

    public JSONArray getAttribute() {
        return serviceRows("select * from TABLE_SERVICE_ATTRIBUTE where lower(ifnull(IsActive,'true'))='true'");
    }

    // ---- work order details: payment, contacts, crew, products, documents ----

    /** The work order's payment, or null when none is stored. */
    public PaymentInfoDTO getPaymentInfoDetial(String workOrderId) {
        return serviceDto(PaymentInfoDTO.class, "select * from Payment_Info where WorkorderId=?", workOrderId);
    }

    public long updatePaymentDetail(PaymentInfoDTO paymentInfoDTO) {
        return serviceUpdate("Payment_Info", paymentInfoDTO, "WorkorderId=?", paymentInfoDTO.getWorkorderId());
    }

    public SubWO_PaymentInfoDTO getSubWOPaymentInfoByPaymentId(String workOrderId, String subWorkOrderId, String subWoPaymentId) {
        return serviceDto(SubWO_PaymentInfoDTO.class, "select * from TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL where WorkorderId=? and SubWorkOrderId=? and SubWoPaymentId=?",
                workOrderId, subWorkOrderId, subWoPaymentId);
    }

    public int updateMechanicalPaymentDetail(SubWO_PaymentInfoDTO paymentInfoDTO, String subWorkOrderId, String subWoPaymentId) {
        return serviceUpdate("TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL", paymentInfoDTO, "SubWorkOrderId=? and SubWoPaymentId=?", subWorkOrderId, subWoPaymentId);
    }

    public JSONArray getServicePOCDetails(String workOrderId) {
        return serviceRows("select * from table_service_poc where WorkorderId=?", workOrderId);
    }

    public JSONArray getBillingPOCDetails(String workOrderId) {
        return serviceRows("select * from table_billing_poc where WorkorderId=?", workOrderId);
    }

    public JSONArray getCrewByWorkorderId(String workOrderId) {
        return serviceRows("select * from tbl_crew where WorkorderId=?", workOrderId);
    }

    /** Marks a crew member of the work order selected ("true") or not ("false"). */
    public int updateCrewTable(String selected, String workOrderId, String employeeNo) {
        return serviceSet("tbl_crew", "Selected", selected, "WorkorderId=? and EmployeeNo=?", workOrderId, employeeNo);
    }

    /** The employee numbers of the work order's selected crew, comma separated. */
    public String getSelectedCrewCommaSeperated(String workOrderId) {
        return serviceValue("select group_concat(EmployeeNo, ',') from tbl_crew where WorkorderId=? and lower(Selected)='true'", workOrderId);
    }

    /** The work order's stored row for a product, or null. */
    public WoProductDetail getWoProductDetail(int productId, String workOrderId) {
        return serviceDto(WoProductDetail.class, "select * from Product_WorkOrder where ProductId=? and WorkorderId=?", String.valueOf(productId), workOrderId);
    }

    /** The account's documents fetched for the company. */
    public JSONArray getAllServiceDocument(String companyKey, String accountNo) {
        return serviceRows("select * from service_documents where CompanyKey=? and AccountNo=?", companyKey, accountNo);
    }

    /** The account's current service setups fetched for the company. */
    public JSONArray getAllCurrentSetup(String companyKey, String accountNo) {
        return serviceRows("select * from TABLE_SERVICE_PEST_CURRENT_SETUP where CompanyKey=? and AccountNo=?", companyKey, accountNo);
    }

    /** Empties a table before its fresh copy is stored. */
    public int deleteAllTableData(String tableName) {
        return serviceDelete(tableName, null);
    }

    // ---- work order images (Image_Info) and Texas termite images ----

    public JSONArray getWorkOrderImages(String workOrderId, String imageType) {
        return serviceRows("select * from Image_Info where WorkorderId=? and WoImageType=?", workOrderId, imageType);
    }

    public JSONArray getAllWorkOrderImages(String workOrderId) {
        return serviceRows("select * from Image_Info where WorkorderId=?", workOrderId);
    }

    public JSONArray getWorkOrderImages_Caption(String workOrderId, String imageType, String imagePath) {
        return serviceRows("select * from Image_Info where WorkorderId=? and WoImageType=? and WoImagePath=?", workOrderId, imageType, imagePath);
    }

    public int updateWorkOrderImages_Caption(String workOrderId, String imageType, String imagePath, String caption) {
        return serviceSet("Image_Info", "ImageCaption", caption, "WorkorderId=? and WoImageType=? and WoImagePath=?", workOrderId, imageType, imagePath);
    }

    public int updateWorkOrderImages_Desc(String workOrderId, String imageType, String imagePath, String description) {
        return serviceSet("Image_Info", "ImageDescription", description, "WorkorderId=? and WoImageType=? and WoImagePath=?", workOrderId, imageType, imagePath);
    }

    /** Points the image at its edited copy. */
    public int updateWorkOrderImages_Path(String workOrderId, String imageType, String imagePath, String newImagePath) {
        return serviceSet("Image_Info", "WoImagePath", newImagePath, "WorkorderId=? and WoImageType=? and WoImagePath=?", workOrderId, imageType, imagePath);
    }

    public int deleteWorkOrderImagebyname(String workOrderId, String imagePath, String imageType) {
        return serviceDelete("Image_Info", "WorkorderId=? and WoImagePath=? and WoImageType=?", workOrderId, imagePath, imageType);
    }

    /** Gives the uploaded image, stored under its bare name, its server path. */
    public int updateWorkOrderImageName(String serverPath, String imageName) {
        return serviceSet("Image_Info", "WoImagePath", serverPath, "WoImagePath=?", imageName);
    }

    /** The work order's graph image of the type, or null. */
    public ImagesDetailDTO getWorkOrderGraphImageDTO(String workOrderId, String imageType) {
        return serviceDto(ImagesDetailDTO.class, "select * from Image_Info where WorkorderId=? and WoImageType=?", workOrderId, imageType);
    }

    public int deleteProblemGraphImage(String workOrderId, String imageType) {
        return serviceDelete("Image_Info", "WorkorderId=? and WoImageType=?", workOrderId, imageType);
    }

    public JSONArray getAllWorkOrderTermiteImages(String workOrderId) {
        return serviceRows("select * from TABLE_IMAGE_INFO_TERMITE where WorkorderId=?", workOrderId);
    }

    public JSONArray getWorkOrderTermiteImages_Caption(String workOrderId, String imageType, String imagePath) {
        return serviceRows("select * from TABLE_IMAGE_INFO_TERMITE where WorkorderId=? and WoImageType=? and WoImagePath=?", workOrderId, imageType, imagePath);
    }

    public int updateWorkOrderTermiteImages_Caption(String workOrderId, String imageType, String imagePath, String caption) {
        return serviceSet("TABLE_IMAGE_INFO_TERMITE", "ImageCaption", caption, "WorkorderId=? and WoImageType=? and WoImagePath=?", workOrderId, imageType, imagePath);
    }

    public int updateWorkOrderTermiteImages_Desc(String workOrderId, String imageType, String imagePath, String description) {
        return serviceSet("TABLE_IMAGE_INFO_TERMITE", "ImageDescription", description, "WorkorderId=? and WoImageType=? and WoImagePath=?", workOrderId, imageType, imagePath);
    }

    public int deleteWorkOrderTermiteImagebyname(String workOrderId, String imagePath, String imageType) {
        return serviceDelete("TABLE_IMAGE_INFO_TERMITE", "WorkorderId=? and WoImagePath=? and WoImageType=?", workOrderId, imagePath, imageType);
    }

    public int updateWorkOrderTermiteImageName(String serverPath, String imageName) {
        return serviceSet("TABLE_IMAGE_INFO_TERMITE", "WoImagePath", serverPath, "WoImagePath=?", imageName);
    }

    // ---- lead images (appointment_listInfoSales_image) and target images ----

    public JSONArray getLeadImages_Caption(String leadId, String imageType, String imagePath) {
        return serviceRows("select * from appointment_listInfoSales_image where LeadId=? and LeadImageType=? and LeadImagePath=?", leadId, imageType, imagePath);
    }

    public int updateLeadImages_Caption(String leadId, String imageType, String imagePath, String caption) {
        return serviceSet("appointment_listInfoSales_image", "LeadImageCaption", caption, "LeadId=? and LeadImageType=? and LeadImagePath=?", leadId, imageType, imagePath);
    }

    public int updateLeadImages_Desc(String leadId, String imageType, String imagePath, String description) {
        return serviceSet("appointment_listInfoSales_image", "Description", description, "LeadId=? and LeadImageType=? and LeadImagePath=?", leadId, imageType, imagePath);
    }

    public int updateLeadImages_Path(String leadId, String imageType, String imagePath, String newImagePath) {
        return serviceSet("appointment_listInfoSales_image", "LeadImagePath", newImagePath, "LeadId=? and LeadImageType=? and LeadImagePath=?", leadId, imageType, imagePath);
    }

    public int deleteLeadImagebyname(String leadId, String imagePath, String imageType) {
        return serviceDelete("appointment_listInfoSales_image", "LeadId=? and LeadImagePath=? and LeadImageType=?", leadId, imagePath, imageType);
    }

    /** The lead's graph image of the type, or null. */
    public ImagesDetailSalesDTO getSales_New_GraphImageDTO(String leadId, String imageType) {
        return serviceDto(ImagesDetailSalesDTO.class, "select * from appointment_listInfoSales_image where LeadId=? and LeadImageType=?", leadId, imageType);
    }

    public int deletenewGraphImage(String leadId, String imageType) {
        return serviceDelete("appointment_listInfoSales_image", "LeadId=? and LeadImageType=?", leadId, imageType);
    }

    public JSONArray getLeadTargetImages_Caption(String leadId, String imageType, String imagePath) {
        return serviceRows("select * from TABLE_COMMERCIAL_TARGET_IMAGE_FINAL where LeadId=? and LeadImageType=? and LeadImagePath=?", leadId, imageType, imagePath);
    }

    public int updateTargetLeadImages_Caption(String leadId, String imageType, String imagePath, String caption) {
        return serviceSet("TABLE_COMMERCIAL_TARGET_IMAGE_FINAL", "LeadImageCaption", caption, "LeadId=? and LeadImageType=? and LeadImagePath=?", leadId, imageType, imagePath);
    }

    public int updateTargetLeadImages_Desc(String leadId, String imageType, String imagePath, String description) {
        return serviceSet("TABLE_COMMERCIAL_TARGET_IMAGE_FINAL", "DescriptionImageDetail", description, "LeadId=? and LeadImageType=? and LeadImagePath=?", leadId, imageType, imagePath);
    }

    public int updateTargetImageForSales_Path(String leadId, String imageType, String imagePath, String newImagePath) {
        return serviceSet("TABLE_COMMERCIAL_TARGET_IMAGE_FINAL", "LeadImagePath", newImagePath, "LeadId=? and LeadImageType=? and LeadImagePath=?", leadId, imageType, imagePath);
    }

    public int deleteTargetLeadImagebyname(String leadId, String imagePath, String imageType) {
        return serviceDelete("TABLE_COMMERCIAL_TARGET_IMAGE_FINAL", "LeadId=? and LeadImagePath=? and LeadImageType=?", leadId, imagePath, imageType);
    }

    // ---- service address areas and devices (pest service flow) ----

    /** Areas of this work order, joined through TABLE_WORKORDER_SERVICE_AREAS by server or mobile id. */
    private static final String SERVICE_WORK_ORDER_AREAS = "select a.* from TABLE_SERVICE_DETAIL_AREAS a join TABLE_WORKORDER_SERVICE_AREAS w"
            + " on ((ifnull(a.AddressAreaId,'') not in ('','0') and a.AddressAreaId=w.ServiceAreaId)"
            + " or (ifnull(a.MobileAddressAreaId,'') not in ('','0') and a.MobileAddressAreaId=w.MobileServiceAreaId)) where w.WorkOrderId=?";

    /** Devices of this work order, joined through TABLE_WORKORDER_SERVICE_DEVICES by server or mobile id. */
    private static final String SERVICE_WORK_ORDER_DEVICES = "select d.* from TABLE_SERVICE_DETAIL_DEVICE d join TABLE_WORKORDER_SERVICE_DEVICES w"
            + " on ((ifnull(d.DeviceId,'') not in ('','0') and d.DeviceId=w.ServiceDeviceId)"
            + " or (ifnull(d.MobileDeviceId,'') not in ('','0') and d.MobileDeviceId=w.MobileServiceDeviceId)) where w.WorkOrderId=?";

    public long addServiceAreas(JSONObject area) {
        return serviceInsert("TABLE_SERVICE_DETAIL_AREAS", area);
    }

    public long addWOServiceArea(WOServiceAreasDTO woServiceAreasDTO) {
        return serviceInsert("TABLE_WORKORDER_SERVICE_AREAS", woServiceAreasDTO);
    }

    /** The address's area with this server or mobile id, or null. */
    public ServiceAreasDTO getServiceAreaDetail(String serviceAddressId, String addressAreaId, String mobileAddressAreaId) {
        return serviceDto(ServiceAreasDTO.class, "select * from TABLE_SERVICE_DETAIL_AREAS where ServiceAddressId=? and " + serviceIdMatch("AddressAreaId", "MobileAddressAreaId"),
                serviceAddressId, addressAreaId, addressAreaId, mobileAddressAreaId, mobileAddressAreaId);
    }

    public long updateServiceAreaDetail(String serviceAddressId, ServiceAreasDTO serviceAreasDTO) {
        return serviceUpdate("TABLE_SERVICE_DETAIL_AREAS", serviceAreasDTO, "ServiceAddressId=? and " + serviceIdMatch("AddressAreaId", "MobileAddressAreaId"), serviceAddressId,
                serviceAreasDTO.getAddressAreaId(), serviceAreasDTO.getAddressAreaId(), serviceAreasDTO.getMobileAddressAreaId(), serviceAreasDTO.getMobileAddressAreaId());
    }

    /** Whether the address already has an area of this name. */
    public boolean isAreaAlreadyExist(String serviceAddressId, String areaName) {
        return serviceCount("select * from TABLE_SERVICE_DETAIL_AREAS where ServiceAddressId=? and AddressAreaName=?", serviceAddressId, areaName) > 0;
    }

    /** Whether another area of the address, not the one with these ids, has this name. */
    public boolean isAreaAlreadyExist(String serviceAddressId, String areaName, String addressAreaId, String mobileAddressAreaId) {
        return serviceCount("select * from TABLE_SERVICE_DETAIL_AREAS where ServiceAddressId=? and AddressAreaName=? and not " + serviceIdMatch("AddressAreaId", "MobileAddressAreaId"),
                serviceAddressId, areaName, addressAreaId, addressAreaId, mobileAddressAreaId, mobileAddressAreaId) > 0;
    }

    /** Whether the synced area (server id) is stored. */
    public boolean isAreaRecordAlreadyExist(String serviceAddressId, String addressAreaId) {
        return serviceCount("select * from TABLE_SERVICE_DETAIL_AREAS where ServiceAddressId=? and AddressAreaId=?", serviceAddressId, addressAreaId) > 0;
    }

    public int deleteArea(String serviceAddressId, String addressAreaId) {
        return serviceDelete("TABLE_SERVICE_DETAIL_AREAS", "ServiceAddressId=? and AddressAreaId=?", serviceAddressId, addressAreaId);
    }

    public JSONArray getAllAreaBy_ServiceAddressId(String serviceAddressId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_AREAS where ServiceAddressId=?", serviceAddressId);
    }

    /** The address's areas directly under the parent area ("" for the top level). */
    public JSONArray getAllAreaBy_ServiceAddressId_ParentAddressId(String serviceAddressId, String parentAddressAreaId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_AREAS where ServiceAddressId=? and ifnull(MobileParentAddressAreaId,'')=?", serviceAddressId, parentAddressAreaId);
    }

    public JSONArray getAllAreaBy_WOId_ParentAddressId(String workOrderId, String parentAddressAreaId) {
        return serviceRows(SERVICE_WORK_ORDER_AREAS + " and ifnull(a.MobileParentAddressAreaId,'')=?", workOrderId, parentAddressAreaId);
    }

    public int getAreaCountBy_WOId_ParentAddressId(String workOrderId, String parentAddressAreaId) {
        return getAllAreaBy_WOId_ParentAddressId(workOrderId, parentAddressAreaId).length();
    }

    public int updateInspectedAreaById(boolean isInspected, String serviceAddressId, String addressAreaId, String mobileAddressAreaId) {
        return serviceSet("TABLE_SERVICE_DETAIL_AREAS", "IsInspected", String.valueOf(isInspected), "ServiceAddressId=? and " + serviceIdMatch("AddressAreaId", "MobileAddressAreaId"),
                serviceAddressId, addressAreaId, addressAreaId, mobileAddressAreaId, mobileAddressAreaId);
    }

    public int updateInspectedFirstTimeAreaById(boolean isInspectingFirstTime, String serviceAddressId, String addressAreaId, String mobileAddressAreaId) {
        return serviceSet("TABLE_SERVICE_DETAIL_AREAS", "isInspectingFirstTime", String.valueOf(isInspectingFirstTime), "ServiceAddressId=? and " + serviceIdMatch("AddressAreaId", "MobileAddressAreaId"),
                serviceAddressId, addressAreaId, addressAreaId, mobileAddressAreaId, mobileAddressAreaId);
    }

    /** The name of the area with this server or mobile id, "" when none. */
    public String getAreaNameById(String areaId) {
        return serviceValue("select AddressAreaName from TABLE_SERVICE_DETAIL_AREAS where " + serviceIdMatch("AddressAreaId", "MobileAddressAreaId"), areaId, areaId, areaId, areaId);
    }

    public long addServiceDevice(JSONObject device) {
        return serviceInsert("TABLE_SERVICE_DETAIL_DEVICE", device);
    }

    public long addWOServiceDevice(WOServiceDevicesDTO woServiceDevicesDTO) {
        return serviceInsert("TABLE_WORKORDER_SERVICE_DEVICES", woServiceDevicesDTO);
    }

    /** The address's device with this server or mobile id, or null. */
    public ServiceDevicesDTO getServiceDeviceDetail(String serviceAddressId, String deviceId, String mobileDeviceId) {
        return serviceDto(ServiceDevicesDTO.class, "select * from TABLE_SERVICE_DETAIL_DEVICE where ServiceAddressId=? and " + serviceIdMatch("DeviceId", "MobileDeviceId"),
                serviceAddressId, deviceId, deviceId, mobileDeviceId, mobileDeviceId);
    }

    public long updateServiceDeviceDetail(String serviceAddressId, ServiceDevicesDTO serviceDevicesDTO) {
        return serviceUpdate("TABLE_SERVICE_DETAIL_DEVICE", serviceDevicesDTO, "ServiceAddressId=? and " + serviceIdMatch("DeviceId", "MobileDeviceId"), serviceAddressId,
                serviceDevicesDTO.getDeviceId(), serviceDevicesDTO.getDeviceId(), serviceDevicesDTO.getMobileDeviceId(), serviceDevicesDTO.getMobileDeviceId());
    }

    public boolean isDeviceAlreadyExist(String serviceAddressId, String deviceName) {
        return serviceCount("select * from TABLE_SERVICE_DETAIL_DEVICE where ServiceAddressId=? and DeviceName=?", serviceAddressId, deviceName) > 0;
    }

    /** Whether another device of the address, not the one with these ids, has this name. */
    public boolean isDeviceAlreadyExist(String serviceAddressId, String deviceName, String deviceId, String mobileDeviceId) {
        return serviceCount("select * from TABLE_SERVICE_DETAIL_DEVICE where ServiceAddressId=? and DeviceName=? and not " + serviceIdMatch("DeviceId", "MobileDeviceId"),
                serviceAddressId, deviceName, deviceId, deviceId, mobileDeviceId, mobileDeviceId) > 0;
    }

    public boolean isDeviceRecordAlreadyExist(String serviceAddressId, String deviceId) {
        return serviceCount("select * from TABLE_SERVICE_DETAIL_DEVICE where ServiceAddressId=? and DeviceId=?", serviceAddressId, deviceId) > 0;
    }

    public int deleteDevice(String serviceAddressId, String deviceId) {
        return serviceDelete("TABLE_SERVICE_DETAIL_DEVICE", "ServiceAddressId=? and DeviceId=?", serviceAddressId, deviceId);
    }

    public JSONArray getAllDeviceBy_ServiceAddressId(String serviceAddressId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_DEVICE where ServiceAddressId=?", serviceAddressId);
    }

    /** The work order's devices in the area ("" for those in no area). */
    public JSONArray getAllDeviceBy_WOId_AddressAreaId(String workOrderId, String addressAreaId) {
        return serviceRows(SERVICE_WORK_ORDER_DEVICES + " and ifnull(d.MobileAddressAreaId,'')=?", workOrderId, addressAreaId);
    }

    public int getDeviceCountBy_WOId_AddressAreaId(String workOrderId, String addressAreaId) {
        return getAllDeviceBy_WOId_AddressAreaId(workOrderId, addressAreaId).length();
    }

    /** The work order's devices in the area, or all of them for "". */
    public int getAllDeviceCountBy_WOId_AddressAreaId(String workOrderId, String addressAreaId) {
        return serviceCount(SERVICE_WORK_ORDER_DEVICES + " and (?='' or d.MobileAddressAreaId=?)", workOrderId, addressAreaId, addressAreaId);
    }

    /** The name of the device with this server id, else this mobile id, "" when none. */
    public String getDeviceNameById(String deviceId, String mobileDeviceId) {
        return serviceValue("select DeviceName from TABLE_SERVICE_DETAIL_DEVICE where " + serviceIdMatch("DeviceId", "MobileDeviceId"), deviceId, deviceId, mobileDeviceId, mobileDeviceId);
    }

    // ---- pests, products, comments and documents of an area or device ----

    public long addServicePest(JSONObject pest) {
        return serviceInsert("TABLE_SERVICE_DETAIL_PESTS", pest);
    }

    /** The work order's pests of the area or device (association id and type). */
    public JSONArray getAllPest(String associationId, String associationType, String workOrderId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_PESTS where ifnull(MobileAssociationId,'')=? and AssociationType=? and WorkOrderId=?", associationId, associationType, workOrderId);
    }

    public JSONArray getAllPest_byid(String pestId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_PESTS where " + serviceIdMatch("ServiceAddressPestId", "MobileServiceAddressPestId"), pestId, pestId, pestId, pestId);
    }

    public ServicePestsDTO getPestby_ID(String pestId) {
        return serviceDto(ServicePestsDTO.class, "select * from TABLE_SERVICE_DETAIL_PESTS where " + serviceIdMatch("ServiceAddressPestId", "MobileServiceAddressPestId"), pestId, pestId, pestId, pestId);
    }

    public long updateServicePestDetail(ServicePestsDTO servicePestsDTO) {
        return serviceUpdate("TABLE_SERVICE_DETAIL_PESTS", servicePestsDTO, serviceIdMatch("ServiceAddressPestId", "MobileServiceAddressPestId"),
                servicePestsDTO.getServiceAddressPestId(), servicePestsDTO.getServiceAddressPestId(), servicePestsDTO.getMobileServiceAddressPestId(), servicePestsDTO.getMobileServiceAddressPestId());
    }

    public int getPestCount(String workOrderId, String associationId, String associationType) {
        return getAllPest(associationId, associationType, workOrderId).length();
    }

    /** The work order's products of the area or device (association id and type). */
    public JSONArray getAllProduct(String associationId, String associationType, String workOrderId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_PRODUCT where ifnull(MobileAssociationId,'')=? and AssociationType=? and WorkOrderId=?", associationId, associationType, workOrderId);
    }

    public int getMaterialCount(String workOrderId, String associationId, String associationType) {
        return getAllProduct(associationId, associationType, workOrderId).length();
    }

    public long addServiceComment(JSONObject comment) {
        return serviceInsert("TABLE_SERVICE_DETAIL_COMMENT", comment);
    }

    /** The work order's comments of the area or device (association id and type). */
    public JSONArray getAllcomment(String associationId, String associationType, String workOrderId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_COMMENT where ifnull(MobileAssociationId,'')=? and AssociationType=? and WorkOrderId=?", associationId, associationType, workOrderId);
    }

    public JSONArray getAllcomment_byid(String commentId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_COMMENT where " + serviceIdMatch("ServiceCommentId", "MobileServiceCommentId"), commentId, commentId, commentId, commentId);
    }

    public ServiceCommentsDTO getcommentby_ID(String commentId) {
        return serviceDto(ServiceCommentsDTO.class, "select * from TABLE_SERVICE_DETAIL_COMMENT where " + serviceIdMatch("ServiceCommentId", "MobileServiceCommentId"), commentId, commentId, commentId, commentId);
    }

    public long updateServiceCommentDetail(ServiceCommentsDTO serviceCommentsDTO) {
        return serviceUpdate("TABLE_SERVICE_DETAIL_COMMENT", serviceCommentsDTO, serviceIdMatch("ServiceCommentId", "MobileServiceCommentId"),
                serviceCommentsDTO.getServiceCommentId(), serviceCommentsDTO.getServiceCommentId(), serviceCommentsDTO.getMobileServiceCommentId(), serviceCommentsDTO.getMobileServiceCommentId());
    }

    public int getCommentCount(String workOrderId, String associationId, String associationType) {
        return getAllcomment(associationId, associationType, workOrderId).length();
    }

    public long addServicedocument(JSONObject document) {
        return serviceInsert("TABLE_SERVICE_DETAIL_DOCUMENT", document);
    }

    /** The work order's documents of the area ("" for the work order itself). */
    public JSONArray getAlldocument(String addressAreaId, String workOrderId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_DOCUMENT where ifnull(MobileServiceAddressAreaId,'')=? and WorkOrderId=?", addressAreaId, workOrderId);
    }

    public JSONArray getAlldocument_byid(String documentId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_DOCUMENT where " + serviceIdMatch("ServiceAddressDocId", "MobileServiceAddressDocId"), documentId, documentId, documentId, documentId);
    }

    public ServiceDocumentsDTO getdocumentby_ID(String documentId) {
        return serviceDto(ServiceDocumentsDTO.class, "select * from TABLE_SERVICE_DETAIL_DOCUMENT where " + serviceIdMatch("ServiceAddressDocId", "MobileServiceAddressDocId"),
                documentId, documentId, documentId, documentId);
    }

    public long updateServicedocumentDetail(ServiceDocumentsDTO serviceDocumentsDTO) {
        return serviceUpdate("TABLE_SERVICE_DETAIL_DOCUMENT", serviceDocumentsDTO, serviceIdMatch("ServiceAddressDocId", "MobileServiceAddressDocId"),
                serviceDocumentsDTO.getServiceAddressDocId(), serviceDocumentsDTO.getServiceAddressDocId(), serviceDocumentsDTO.getMobileServiceAddressDocId(), serviceDocumentsDTO.getMobileServiceAddressDocId());
    }

    public int getDocumentCount(String workOrderId, String addressAreaId) {
        return getAlldocument(addressAreaId, workOrderId).length();
    }

    /** All documents of the work order, for upload. */
    public JSONArray getAlldocument_workorderid_Regular_Pest_Flow(String workOrderId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_DOCUMENT where WorkOrderId=?", workOrderId);
    }

    public int updateWorkOrder_PEST_ImageName(String serverPath, String documentName) {
        // a document picked on the device is kept as its full path, which ends in the uploaded name
        return serviceSet("TABLE_SERVICE_DETAIL_DOCUMENT", "ServiceAddressDocPath", serverPath,
                "ServiceAddressDocPath=? or ServiceAddressDocPath like ?", documentName, "%/" + documentName);
    }

    // ---- conducive conditions with their documents and comments ----

    public long addServicecondition(JSONObject condition) {
        return serviceInsert("TABLE_SERVICE_DETAIL_CONDITIONS", condition);
    }

    /** The work order's active conditions in the area ("" for those in no area). */
    public JSONArray getAllcondition(String addressAreaId, String workOrderId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_CONDITIONS where ifnull(MobileServiceAddressAreaId,'')=? and WorkOrderId=? and lower(ifnull(IsActive,'true'))='true'",
                addressAreaId, workOrderId);
    }

    public int getConditionCount(String workOrderId, String addressAreaId) {
        return getAllcondition(addressAreaId, workOrderId).length();
    }

    public int getConditionCountBy_AddressAreaId(String workOrderId, String addressAreaId) {
        return getConditionCount(workOrderId, addressAreaId);
    }

    /** The work order's active conditions in the area, or all of them for "". */
    public int getAllConditionCountBy_AddressAreaId(String workOrderId, String addressAreaId) {
        return serviceCount("select * from TABLE_SERVICE_DETAIL_CONDITIONS where WorkOrderId=? and lower(ifnull(IsActive,'true'))='true' and (?='' or MobileServiceAddressAreaId=?)",
                workOrderId, addressAreaId, addressAreaId);
    }

    public JSONArray getNPMAConduciveCondition_WOId(String workOrderId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_CONDITIONS where WorkOrderId=? and lower(ifnull(IsActive,'true'))='true'", workOrderId);
    }

    public ServiceConditionsDTO getconditionby_ID(String conditionId) {
        return serviceDto(ServiceConditionsDTO.class, "select * from TABLE_SERVICE_DETAIL_CONDITIONS where " + serviceIdMatch("SAConduciveConditionId", "MobileSAConduciveConditionId"),
                conditionId, conditionId, conditionId, conditionId);
    }

    public long updateServiceConditionDetail(ServiceConditionsDTO serviceConditionsDTO) {
        return serviceUpdate("TABLE_SERVICE_DETAIL_CONDITIONS", serviceConditionsDTO, serviceIdMatch("SAConduciveConditionId", "MobileSAConduciveConditionId"),
                serviceConditionsDTO.getSAConduciveConditionId(), serviceConditionsDTO.getSAConduciveConditionId(),
                serviceConditionsDTO.getMobileSAConduciveConditionId(), serviceConditionsDTO.getMobileSAConduciveConditionId());
    }

    public long addServiceconditiondocument(JSONObject document) {
        return serviceInsert("TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT", document);
    }

    /** The documents of the condition, which keep its mobile id, or its server id when it has none. */
    public JSONArray getAllconditiondocument(String conditionId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT where MobileSAConditionId=?", conditionId);
    }

    public ServiceConditionDocuments get_condition_documentby_ID(String documentId, String conditionId) {
        return serviceDto(ServiceConditionDocuments.class, "select * from TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT where MobileSAConditionId=? and SAConditionDocumentId=?",
                conditionId, documentId);
    }

    public long updateServiceCondition_DocumentDetail(ServiceConditionDocuments document) {
        return serviceUpdate("TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT", document, "MobileSAConditionId=? and ifnull(SAConditionDocumentId,'')=?",
                document.getMobileSAConditionId(), serviceText(document.getSAConditionDocumentId()));
    }

    public int deleteServiceConditionDocument(ServiceConditionsDTO serviceConditionsDTO) {
        return serviceDelete("TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT", "MobileSAConditionId=?", serviceConditionId(serviceConditionsDTO));
    }

    /** All condition documents of the work order, for upload. */
    public JSONArray getAll_Condition_document_workorderid_Regular_Pest_Flow(String workOrderId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT where WorkOrderId=?", workOrderId);
    }

    public int updateWorkOrder_PEST_Condition_ImageName(String serverPath, String documentName) {
        return serviceSet("TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT", "DocumentPath", serverPath, "DocumentPath=?", documentName);
    }

    public long addServiceConditionComment(JSONObject comment) {
        return serviceInsert("TABLE_SERVICE_DETAIL_CONDITION_COMMENT", comment);
    }

    public JSONArray getAllconditioncomment(String conditionId) {
        return serviceRows("select * from TABLE_SERVICE_DETAIL_CONDITION_COMMENT where MobileSAConditionId=?", conditionId);
    }

    public ServiceConditionComments get_condition_commentby_ID(String commentId, String conditionId) {
        return serviceDto(ServiceConditionComments.class, "select * from TABLE_SERVICE_DETAIL_CONDITION_COMMENT where MobileSAConditionId=? and SAConditionCommentId=?",
                conditionId, commentId);
    }

    public long updateServiceCondition_CommentDetail(ServiceConditionComments comment) {
        return serviceUpdate("TABLE_SERVICE_DETAIL_CONDITION_COMMENT", comment, "MobileSAConditionId=? and ifnull(SAConditionCommentId,'')=?",
                comment.getMobileSAConditionId(), serviceText(comment.getSAConditionCommentId()));
    }

    public int deleteServiceConditionComment(ServiceConditionsDTO serviceConditionsDTO) {
        return serviceDelete("TABLE_SERVICE_DETAIL_CONDITION_COMMENT", "MobileSAConditionId=?", serviceConditionId(serviceConditionsDTO));
    }

    /** The id that a condition's documents and comments keep: its mobile id, else its server id. */
    private static String serviceConditionId(ServiceConditionsDTO serviceConditionsDTO) {
        String mobileId = serviceText(serviceConditionsDTO.getMobileSAConduciveConditionId());
        return mobileId.isEmpty() || mobileId.equals("0") ? serviceConditionsDTO.getSAConduciveConditionId() : mobileId;
    }

    // ---- inspection forms: the service form (step two), Texas and Florida termite, equipment, devices ----

    /** The work order's stored service inspection form (JSON text), "" when none. */
    public String getServiceStepSecondDetail(String workOrderId) {
        return serviceValue("select Service_JsonResponse from table_service_second_step where Service_workorder_id=?", workOrderId);
    }

    public boolean isServiceInspectionFormAlreadyAdded(String workOrderId) {
        return serviceCount("select * from table_service_second_step where Service_workorder_id=?", workOrderId) > 0;
    }

    /** Stores the work order's form; the status is "true" for a form changed here and not yet sent. */
    public long insertServiceStepSecondDetail(String workOrderId, String inspectionJson, String synchStatus) {
        return getWritableDB().insert("table_service_second_step", null, serviceInspection(workOrderId, inspectionJson, synchStatus));
    }

    public long updateServiceStepSecondDetail(String workOrderId, String inspectionJson, String synchStatus) {
        return getWritableDB().update("table_service_second_step", serviceInspection(workOrderId, inspectionJson, synchStatus), "Service_workorder_id=?", serviceArgs(workOrderId));
    }

    public int updateServiceStepSecondDetail_Status(String workOrderId, String synchStatus) {
        return serviceSet("table_service_second_step", "Service_workorder_synch_status", synchStatus, "Service_workorder_id=?", workOrderId);
    }

    public int deleteSecondStepIncperctionDetail(String workOrderId) {
        return serviceDelete("table_service_second_step", "Service_workorder_id=?", workOrderId);
    }

    /** The downloaded service inspection forms (JSON text), "" when none. */
    public String get_service_inspection_master_response() {
        return serviceValue("select Service_Inspection_Master_Json from tbl_service_inspection_master");
    }

    public long insert_service_inspection_master_response(String response) {
        ContentValues values = new ContentValues();
        values.put("Service_Inspection_Master_Json", response);
        return getWritableDB().insert("tbl_service_inspection_master", null, values);
    }

    /** The work order's Texas termite inspection (JSON text), "" when none. */
    public String getTermiteInspection(String workOrderId) {
        return serviceValue("select Service_JsonResponse from TABLE_SERVICE_TERMITE_INSPECTION where Service_workorder_id=?", workOrderId);
    }

    public int insertServiceTermiteInspection(String workOrderId, String inspectionJson, String synchStatus) {
        return (int) getWritableDB().insert("TABLE_SERVICE_TERMITE_INSPECTION", null, serviceInspection(workOrderId, inspectionJson, synchStatus));
    }

    public int updateTermiteInspection(String workOrderId, String inspectionJson, String synchStatus) {
        return getWritableDB().update("TABLE_SERVICE_TERMITE_INSPECTION", serviceInspection(workOrderId, inspectionJson, synchStatus), "Service_workorder_id=?", serviceArgs(workOrderId));
    }

    /** The work order's Florida termite inspection (JSON text), "" when none. */
    public String getFloridaInspection(String workOrderId) {
        return serviceValue("select Service_JsonResponse from TABLE_SERVICE_FLORIDA_INSPECTION where Service_workorder_id=?", workOrderId);
    }

    public int insertServiceFloridaInspection(String workOrderId, String inspectionJson, String synchStatus) {
        return (int) getWritableDB().insert("TABLE_SERVICE_FLORIDA_INSPECTION", null, serviceInspection(workOrderId, inspectionJson, synchStatus));
    }

    /** The forms of all the work order's equipment, each stored form's entries in one array, for upload. */
    public JSONArray getAllServiceEquipmentInspection(String workOrderId) {
        return serviceForms("select Service_JsonResponse from TABLE_SERVICE_EQUIPMENT_INSPECTION where Service_workorder_id=?", workOrderId);
    }

    /** The forms of all the work order's devices, each stored form's entries in one array, for upload. */
    public JSONArray getAllServiceDeviceInspection_DynamicDetail(String workOrderId) {
        return serviceForms("select Service_JsonResponse from TABLE_SERVICE_DEVICE_INSPECTION_DYNAMIC_DETAIL where Service_workorder_id=?", workOrderId);
    }

    /** The device's stored form (JSON text), by server device id, else mobile id; "" when none. */
    public String getDeviceInspectionDetail_DynamicDetail(String workOrderId, String deviceId, String mobileDeviceId) {
        return serviceValue("select Service_JsonResponse from TABLE_SERVICE_DEVICE_INSPECTION_DYNAMIC_DETAIL where Service_workorder_id=? and "
                + serviceIdMatch("ServiceDeviceId", "MobileServiceDeviceId"), workOrderId, deviceId, deviceId, mobileDeviceId, mobileDeviceId);
    }

    public boolean isServiceDeviceInspectionFormAlreadyAdded_DynamicDetail(String workOrderId, String deviceId) {
        return serviceCount("select * from TABLE_SERVICE_DEVICE_INSPECTION_DYNAMIC_DETAIL where Service_workorder_id=? and ServiceDeviceId=?", workOrderId, deviceId) > 0;
    }

    public boolean isServiceDeviceInspectionFormAlreadyAdded_WOMobileID_DynamicDetail(String workOrderId, String mobileDeviceId) {
        return serviceCount("select * from TABLE_SERVICE_DEVICE_INSPECTION_DYNAMIC_DETAIL where Service_workorder_id=? and MobileServiceDeviceId=?", workOrderId, mobileDeviceId) > 0;
    }

    /** Stores the device's form; returns the new row id as text. */
    public String insertServiceDeviceInspection_DynamicDetail(String workOrderId, String inspectionJson, String synchStatus, String deviceId, String mobileDeviceId) {
        ContentValues values = serviceInspection(workOrderId, inspectionJson, synchStatus);
        values.put("ServiceDeviceId", deviceId);
        values.put("MobileServiceDeviceId", mobileDeviceId);
        return String.valueOf(getWritableDB().insert("TABLE_SERVICE_DEVICE_INSPECTION_DYNAMIC_DETAIL", null, values));
    }

    /** Replaces the form of the device with this server id; returns the rows changed as text. */
    public String updateServiceDeviceInspection_DynamicDetail(String workOrderId, String inspectionJson, String synchStatus, String deviceId) {
        return String.valueOf(getWritableDB().update("TABLE_SERVICE_DEVICE_INSPECTION_DYNAMIC_DETAIL", serviceInspection(workOrderId, inspectionJson, synchStatus),
                "Service_workorder_id=? and ServiceDeviceId=?", serviceArgs(workOrderId, deviceId)));
    }

    /** Replaces the form of the device with this mobile id; returns the rows changed as text. */
    public String updateServiceDeviceInspection_MobileUniqueID_DynamicDetail(String workOrderId, String inspectionJson, String synchStatus, String mobileDeviceId) {
        return String.valueOf(getWritableDB().update("TABLE_SERVICE_DEVICE_INSPECTION_DYNAMIC_DETAIL", serviceInspection(workOrderId, inspectionJson, synchStatus),
                "Service_workorder_id=? and MobileServiceDeviceId=?", serviceArgs(workOrderId, mobileDeviceId)));
    }

    /** The device's activity record on the work order (keyed by the device's server or mobile id), or null. */
    public ServiceDeviceInspectionDTO getDeviceInspectionDetail(String workOrderId, String deviceId) {
        return serviceDto(ServiceDeviceInspectionDTO.class, "select * from TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL where WorkOrderId=? and MobileServiceDeviceId=?", workOrderId, deviceId);
    }

    public boolean isServiceDeviceInspectionFormAlreadyAdded(String workOrderId, String deviceId) {
        return getDeviceInspectionDetail(workOrderId, deviceId) != null;
    }

    public long insertServiceDeviceInspection(JSONObject deviceInspection) {
        return serviceInsert("TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL", deviceInspection);
    }

    public int updateServiceDeviceInspection(String workOrderId, String deviceId, ServiceDeviceInspectionDTO deviceInspectionDTO) {
        return serviceUpdate("TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL", deviceInspectionDTO, "WorkOrderId=? and MobileServiceDeviceId=?", workOrderId, deviceId);
    }

    /** The work order's NPMA finalize report, or null. */
    public NPMA_FinalizeReportDetail_DTO getFinalizeReportDetial(String workOrderId) {
        return serviceDto(NPMA_FinalizeReportDetail_DTO.class, "select * from TABLE_NPMA_FINALIZE_REPORT_DETAIL where WorkorderId=?", workOrderId);
    }

    private static ContentValues serviceInspection(String workOrderId, String inspectionJson, String synchStatus) {
        ContentValues values = new ContentValues();
        values.put("Service_workorder_id", workOrderId);
        values.put("Service_JsonResponse", inspectionJson);
        values.put("Service_workorder_synch_status", synchStatus);
        return values;
    }

    /** The entries of every stored form (a JSON array, or a single object) in one array. */
    private static JSONArray serviceForms(String sql, String... args) {
        JSONArray forms = new JSONArray();
        JSONArray rows = serviceRows(sql, args);
        for (int i = 0; i < rows.length(); i++) {
            String form = rows.optJSONObject(i).optString("Service_JsonResponse").trim();
            try {
                JSONArray entries = form.startsWith("[") ? new JSONArray(form) : new JSONArray().put(new JSONObject(form));
                for (int j = 0; j < entries.length(); j++) {
                    forms.put(entries.get(j));
                }
            } catch (JSONException e) {
                LoggerUtil.e("Exception serviceForms", e.toString());
            }
        }
        return forms;
    }

    // ---- WDO / NPMA inspection: inspection detail, problems, pricing, disclaimers, general notes, targets ----

    /** The work order's WDO inspection, or null. */
    public WDO_Inspection_DTO getWDOInspectionDetailDTO(String workOrderId) {
        return serviceDto(WDO_Inspection_DTO.class, "select * from TABLE_WDO_INSPECTION_DETAIL where WorkorderId=?", workOrderId);
    }

    public int updateWDOInspectionDetail(WDO_Inspection_DTO inspectionDTO, String tableName) {
        return serviceUpdate(tableName, inspectionDTO, "WorkorderId=?", inspectionDTO.getWorkorderId());
    }

    public long addWDOProblemIdentification(WDO_ProblemIdentification_DTO problemIdentificationDTO) {
        return serviceInsert("TABLE_WDO_PROBLEMIDENTIFICATION", problemIdentificationDTO);
    }

    public int updateWDOProblemIdentification(WDO_ProblemIdentification_DTO problemIdentificationDTO) {
        return serviceUpdate("TABLE_WDO_PROBLEMIDENTIFICATION", problemIdentificationDTO, "WorkorderId=? and " + serviceIdMatch("ProblemIdentificationId", "MobileId"),
                problemIdentificationDTO.getWorkorderId(), problemIdentificationDTO.getProblemIdentificationId(), problemIdentificationDTO.getProblemIdentificationId(),
                problemIdentificationDTO.getMobileId(), problemIdentificationDTO.getMobileId());
    }

    /** The work order's problem with this server id, else this mobile id, or null. */
    public WDO_ProblemIdentification_DTO getWDO_ProblemIdentificationDTO(String workOrderId, String problemIdentificationId, String mobileId) {
        return serviceDto(WDO_ProblemIdentification_DTO.class, "select * from TABLE_WDO_PROBLEMIDENTIFICATION where WorkorderId=? and " + serviceIdMatch("ProblemIdentificationId", "MobileId"),
                workOrderId, problemIdentificationId, problemIdentificationId, mobileId, mobileId);
    }

    public JSONArray getAllActiceProblems(String workOrderId) {
        return serviceRows("select * from TABLE_WDO_PROBLEMIDENTIFICATION where WorkorderId=? and lower(IsActive)='true'", workOrderId);
    }

    /** The active problems, each with its pricing row under WoWdoProblemIdentificationPricingExtSerDc. */
    public JSONArray getAllActiceProblems_WithPricingDetail(String workOrderId) {
        JSONArray problems = getAllActiceProblems(workOrderId);
        for (int i = 0; i < problems.length(); i++) {
            JSONObject problem = problems.optJSONObject(i);
            String id = problem.optString("ProblemIdentificationId"), mobileId = problem.optString("MobileId");
            JSONObject pricing = serviceRow("select * from TABLE_WDO_PROBLEMIDENTIFICATION_PRICING where " + serviceIdMatch("ProblemIdentificationId", "ProblemIdentificationId"),
                    id, id, mobileId, mobileId);
            try {
                problem.put("WoWdoProblemIdentificationPricingExtSerDc", pricing);
            } catch (JSONException e) {
                LoggerUtil.e("Exception getAllActiceProblems_WithPricingDetail", e.toString());
            }
        }
        return problems;
    }

    /** Whether another active problem of the work order, not the one with these ids, has the issue code. */
    public boolean isIssueCodeAlreadyExistinDB(String issuesCode, String mobileId, String problemIdentificationId, String workOrderId) {
        return serviceCount("select * from TABLE_WDO_PROBLEMIDENTIFICATION where WorkorderId=? and IssuesCode=? and lower(IsActive)='true' and not "
                        + serviceIdMatch("ProblemIdentificationId", "MobileId"),
                workOrderId, issuesCode, problemIdentificationId, problemIdentificationId, mobileId, mobileId) > 0;
    }

    public long addWDOProblemIdentificationPricing(WDO_ProblemIdentificationPricing_DTO pricingDTO) {
        return serviceInsert("TABLE_WDO_PROBLEMIDENTIFICATION_PRICING", pricingDTO);
    }

    /** Removes the pricing of the problem with this server id or mobile id. */
    public int deleteProblemIdentificationPricing(String problemIdentificationId, String mobileId) {
        return serviceDelete("TABLE_WDO_PROBLEMIDENTIFICATION_PRICING", serviceIdMatch("ProblemIdentificationId", "ProblemIdentificationId"),
                problemIdentificationId, problemIdentificationId, mobileId, mobileId);
    }

    /** The work order's pricing multipliers, or null when none are stored. */
    public JSONObject getWoWdoPricingMultiplier(String workOrderId) {
        return serviceRow("select * from TABLE_WDO_PRICINGMULTIPLIER where WorkorderId=?", workOrderId);
    }

    public long addWDOPricingMultiplier(WDO_WOPricingMultiplier_DTO pricingMultiplierDTO) {
        return serviceInsert("TABLE_WDO_PRICINGMULTIPLIER", pricingMultiplierDTO);
    }

    /** The images of the problem with this server id, else this mobile id. */
    public JSONArray getProblemIdentificationImages(String workOrderId, String problemIdentificationId, String mobileId) {
        return serviceRows("select * from TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES where WorkorderId=? and " + serviceIdMatch("ProblemIdentificationId", "MobileId"),
                workOrderId, problemIdentificationId, problemIdentificationId, mobileId, mobileId);
    }

    public JSONArray getAllProblemIdentificationImages(String workOrderId) {
        return serviceRows("select * from TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES where WorkorderId=?", workOrderId);
    }

    public WDO_ProblemIdentificationImages_DTO WDO_ImagesCaptionDescriptionDTO(String workOrderId, String imagePath) {
        return serviceDto(WDO_ProblemIdentificationImages_DTO.class, "select * from TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES where WorkorderId=? and WoImagePath=?", workOrderId, imagePath);
    }

    public int updateWDO_ImagesCaptionDescription(String workOrderId, String imagePath, String caption, String description) {
        ContentValues values = new ContentValues();
        values.put("ImageCaption", caption);
        values.put("ImageDescription", description);
        return getWritableDB().update("TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES", values, "WorkorderId=? and WoImagePath=?", serviceArgs(workOrderId, imagePath));
    }

    public int updateWDO_ProblemIdentificationImages_Path(String workOrderId, String imagePath, String newImagePath) {
        return serviceSet("TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES", "WoImagePath", newImagePath, "WorkorderId=? and WoImagePath=?", workOrderId, imagePath);
    }

    public int deleteProblem_Identification_ByName(String workOrderId, String imagePath) {
        return serviceDelete("TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES", "WorkorderId=? and WoImagePath=?", workOrderId, imagePath);
    }

    /** Returns the new row id, as the callers count it. */
    public int addWDODisclaimer(WDO_Disclaimer_DTO disclaimerDTO) {
        return (int) serviceInsert("TABLE_WDO_DISCLAIMER", disclaimerDTO);
    }

    public int updateWDODisclaimer(WDO_Disclaimer_DTO disclaimerDTO) {
        return serviceUpdate("TABLE_WDO_DISCLAIMER", disclaimerDTO, "WorkorderId=? and WoWdoDisclaimerId=?", disclaimerDTO.getWorkorderId(), disclaimerDTO.getWoWdoDisclaimerId());
    }

    public JSONArray getAllWDODisclaimer(String workOrderId) {
        return serviceRows("select * from TABLE_WDO_DISCLAIMER where WorkorderId=? and lower(IsActive)='true'", workOrderId);
    }

    public WDO_Disclaimer_DTO getWDO_DisclaimerDTO(String workOrderId, String woWdoDisclaimerId) {
        return serviceDto(WDO_Disclaimer_DTO.class, "select * from TABLE_WDO_DISCLAIMER where WorkorderId=? and WoWdoDisclaimerId=?", workOrderId, woWdoDisclaimerId);
    }

    /** Whether the disclaimer master is already on the work order. */
    public boolean isAlreadyAdded_Disclaimer(String disclaimerMasterId, String workOrderId) {
        return serviceCount("select * from TABLE_WDO_DISCLAIMER where DisclaimerMasterId=? and WorkorderId=? and lower(IsActive)='true'", disclaimerMasterId, workOrderId) > 0;
    }

    public boolean isAlreadyExistDisclaimer(String disclaimerMasterId, String workOrderId) {
        return isAlreadyAdded_Disclaimer(disclaimerMasterId, workOrderId);
    }

    /** Whether a disclaimer of this master is stored (for any work order). */
    public boolean isAlreadyAdded_DefaultDisclaimer(String disclaimerMasterId) {
        return serviceCount("select * from TABLE_WDO_DISCLAIMER where DisclaimerMasterId=?", disclaimerMasterId) > 0;
    }

    public boolean isDisclaimerExist(String woWdoDisclaimerId) {
        return serviceCount("select * from TABLE_WDO_DISCLAIMER where WoWdoDisclaimerId=?", woWdoDisclaimerId) > 0;
    }

    /** Returns the new row id, as the callers count it. */
    public int addWDOGeneralNotes(WDO_GeneralNotes_DTO generalNotesDTO) {
        return (int) serviceInsert("TABLE_WDO_GENERAL_NOTES", generalNotesDTO);
    }

    public int updateWDOGeneralNotes(WDO_GeneralNotes_DTO generalNotesDTO) {
        return serviceUpdate("TABLE_WDO_GENERAL_NOTES", generalNotesDTO, "WorkOrderId=? and WdoGeneralNoteId=?", generalNotesDTO.getWorkOrderId(), generalNotesDTO.getWdoGeneralNoteId());
    }

    public JSONArray getAllWDOGeneralNotes(String workOrderId) {
        return serviceRows("select * from TABLE_WDO_GENERAL_NOTES where WorkOrderId=? and lower(IsActive)='true'", workOrderId);
    }

    public WDO_GeneralNotes_DTO getWDO_GeneralNotesDTO(String workOrderId, String wdoGeneralNoteId) {
        return serviceDto(WDO_GeneralNotes_DTO.class, "select * from TABLE_WDO_GENERAL_NOTES where WorkOrderId=? and WdoGeneralNoteId=?", workOrderId, wdoGeneralNoteId);
    }

    /** Whether the general note master is already on the work order. */
    public boolean isAlreadyAdded_GeneralNotes(String generalNoteMasterId, String workOrderId) {
        return serviceCount("select * from TABLE_WDO_GENERAL_NOTES where GeneralNoteMasterId=? and WorkOrderId=? and lower(IsActive)='true'", generalNoteMasterId, workOrderId) > 0;
    }

    public boolean isAlreadyExistGeneralNotes(String generalNoteMasterId, String workOrderId) {
        return isAlreadyAdded_GeneralNotes(generalNoteMasterId, workOrderId);
    }

    public long add_WDOTarget(LeadCommercialTargetExtDcDTO targetDTO) {
        return serviceInsert("TABLE_COMMERCIAL_TARGET_FINAL", targetDTO);
    }

    public long updateWDOTarget(LeadCommercialTargetExtDcDTO targetDTO) {
        return serviceUpdate("TABLE_COMMERCIAL_TARGET_FINAL", targetDTO, "LeadId=? and " + serviceIdMatch("LeadCommercialTargetId", "MobileTargetId"), targetDTO.getLeadId(),
                targetDTO.getLeadCommercialTargetId(), targetDTO.getLeadCommercialTargetId(), targetDTO.getMobileTargetId(), targetDTO.getMobileTargetId());
    }

    /** The lead's target of the problem with this server id, else this mobile id, or null. */
    public LeadCommercialTargetExtDcDTO getWDO_TargetDTO(String leadId, String problemIdentificationId, String mobileId) {
        return serviceDto(LeadCommercialTargetExtDcDTO.class, "select * from TABLE_COMMERCIAL_TARGET_FINAL where LeadId=? and "
                        + serviceIdMatch("WdoProblemIdentificationId", "WdoProblemIdentificationId"),
                leadId, problemIdentificationId, problemIdentificationId, mobileId, mobileId);
    }

    /** The lead's target of the problem saved on this device under the mobile id, or null. */
    public LeadCommercialTargetExtDcDTO getWDO_TargetDTOByMobileId(String leadId, String mobileId) {
        return serviceDto(LeadCommercialTargetExtDcDTO.class, "select * from TABLE_COMMERCIAL_TARGET_FINAL where LeadId=? and " + serviceIdMatch("WdoProblemIdentificationId", "MobileTargetId"),
                leadId, mobileId, mobileId, mobileId, mobileId);
    }

    /** Removes the lead's target of the problem with this id (its mobile id, else its server id). */
    public long deleteTarget(String leadId, String problemIdentificationId) {
        return serviceDelete("TABLE_COMMERCIAL_TARGET_FINAL", "LeadId=? and " + serviceIdMatch("WdoProblemIdentificationId", "MobileTargetId"),
                leadId, problemIdentificationId, problemIdentificationId, problemIdentificationId, problemIdentificationId);
    }

    // ---- service masters (downloaded into preferences as master_detail) ----

    public static ArrayList<DPServiceMasters.ApplicationMethodMastersDTO> getApplicationMethodMasters() {
        return serviceList(serviceMasters().getApplicationMethodMasters());
    }

    public static ArrayList<DPServiceMasters.ApplicationRateMastersDTO> getApplicationRateMasters() {
        return serviceList(serviceMasters().getApplicationRateMasters());
    }

    public static ArrayList<DPServiceMasters.AreaMasterDTO> getAreaMasterMaster() {
        return serviceList(serviceMasters().getAreaMaster());
    }

    public static ArrayList<DPServiceMasters.ConduciveConditionGroupMastersDTO> getConduciveConditionGroupMaster() {
        return serviceList(serviceMasters().getConduciveConditionGroupMasters());
    }

    public static ArrayList<DPServiceMasters.ConduciveConditionMastersDTO> getConduciveConditionMasters() {
        return serviceList(serviceMasters().getConduciveConditionMasters());
    }

    public static ArrayList<DPServiceMasters.CorrectiveActionMastersDTO> getCorrectiveActionMasters() {
        return serviceList(serviceMasters().getCorrectiveActionMasters());
    }

    public static ArrayList<DPServiceMasters.DeviceTypeMastersDTO> getDeviceTypeMasters() {
        return serviceList(serviceMasters().getDeviceTypeMasters());
    }

    public static ArrayList<DPServiceMasters.PrioritysDTO> getPrioritysMasters() {
        return serviceList(serviceMasters().getPrioritys());
    }

    public static ArrayList<DPServiceMasters.ProductCategoryMastersDTO> getProductCategoryMasters() {
        return serviceList(serviceMasters().getProductCategoryMasters());
    }

    public static ArrayList<DPServiceMasters.ProductMastersDTO> getProductMasters() {
        return serviceList(serviceMasters().getProductMasters());
    }

    public static ArrayList<DPServiceMasters.ResponsibilityMastersDTO> getResponsibilityMasters() {
        return serviceList(serviceMasters().getResponsibilityMasters());
    }

    public static ArrayList<DPServiceMasters.TargetGroupMastersDTO> getTargetGroupMaster() {
        return serviceList(serviceMasters().getTargetGroupMasters());
    }

    public static ArrayList<DPServiceMasters.WindDirectionsDTO> getWindDirections() {
        return serviceList(serviceMasters().getWindDirections());
    }

    public static ArrayList<DPServiceMasters.SkyConditionsDTO> getSkyConditions() {
        return serviceList(serviceMasters().getSkyConditions());
    }

    public static ArrayList<DPServiceMasters.TargetMastersDTO> getTargetMasters() {
        return serviceList(serviceMasters().getTargetMasters());
    }

    public static ArrayList<DPServiceMasters.UnitMastersDTO> getUnitMasters() {
        return serviceList(serviceMasters().getUnitMasters());
    }

    public ArrayList<DPServiceMasters.ConstructionTypeMaster_DTO> getConstructionTypeExtSerDcs() {
        return serviceList(serviceMasters().getConstructionTypeExtSerDcs());
    }

    public ArrayList<DPServiceMasters.FoundationTypeMaster_DTO> getFoundationTypeExtSerDcs() {
        return serviceList(serviceMasters().getFoundationTypeExtSerDcs());
    }

    public ArrayList<DPServiceMasters.DeviceReplacementReasonDTO> getDeviceReplacementReasonMasters() {
        return serviceList(serviceMasters().getDeviceReplacementReasonMasters());
    }

    public ArrayList<DPServiceMasters.RecommendationChangeReasonMaster_DTO> getRecommendationChangeReasonMaster() {
        return serviceList(serviceMasters().getRecommendationChangeReasonMaster());
    }

    public ArrayList<DPServiceMasters.ResetReasonDTO> getResetReasons() {
        return serviceList(serviceMasters().getResetReasons());
    }

    public ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> getServiceJobDescription() {
        return serviceList(serviceMasters().getServiceJobDescriptionTemplate());
    }

    // ---- WDO masters (same download) ----

    public ArrayList<WDO_CpcInspTagPosted_DTO> getCPCInspTagPostedMasters() {
        return serviceList(serviceMasters().getCpcTagLocateds());
    }

    public ArrayList<WDO_PastPCOTagPosted_DTO> getPastPCOTagPostedMasters() {
        return serviceList(serviceMasters().getOtherPcoTags());
    }

    public ArrayList<WDO_ExteriorMaterials_DTO> getExteriorMaterialsMasters() {
        return serviceList(serviceMasters().getExteriorMaterials());
    }

    public ArrayList<WDO_RoofMaterials_DTO> getRoofMaterialsMasters() {
        return serviceList(serviceMasters().getRoofMaterials());
    }

    public ArrayList<WDO_NumberofStories_DTO> getNumberofStoriesMasters() {
        return serviceList(serviceMasters().getNumberofStories());
    }

    public ArrayList<WDO_SubAreaAccesss_DTO> getSubAreaAccesssMasters() {
        return serviceList(serviceMasters().getSubAreaAccesss());
    }

    public ArrayList<WDO_StructuredDescriptions_DTO> getStructuredDescriptionsMasters() {
        return serviceList(serviceMasters().getStructuredDescriptions());
    }

    public ArrayList<WDO_FollowUpInspection_DTO> getFollowUpInspectionMasters() {
        return serviceList(serviceMasters().getFollowUpInspectionExtSerDcs());
    }

    public ArrayList<WDO_TermiteIssueCode_DTO> getTermiteIssueCodeMasters() {
        return serviceList(serviceMasters().getTermiteIssueCodeExtSerDcs());
    }

    public ArrayList<WDO_DisclaimerMappingMaster_DTO> getDisclaimerMappingMasters() {
        return serviceList(serviceMasters().getWoWdoDisclaimerMappingExtSerDcs());
    }

    public ArrayList<WDO_GeneralNoteMapping_DTO> getGeneralNoteMappingMasters() {
        return serviceList(serviceMasters().getWoWdoGeneralNoteMappingExtSerDcs());
    }

    /** The branch's active code masters. */
    public ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> getCodeMasters(String branchId) {
        ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> codes = new ArrayList<>();
        for (WDO_ProblemIdentification_CodeMasters_DTO code : serviceList(serviceMasters().getCodeMasterExtSerDcs())) {
            if (code.getIsActive() && String.valueOf(branchId).equals(code.getBranchId())) {
                codes.add(code);
            }
        }
        return codes;
    }

    /** The code master with this id (the recommendation code), with its pricing description. */
    public ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> getPricingDescription(String codeMasterId) {
        ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> codes = new ArrayList<>();
        for (WDO_ProblemIdentification_CodeMasters_DTO code : serviceList(serviceMasters().getCodeMasterExtSerDcs())) {
            if (String.valueOf(codeMasterId).equals(code.getCodeMasterId())) {
                codes.add(code);
            }
        }
        return codes;
    }

    /** The branch's active rate masters. */
    public ArrayList<WDO_RateMaster_DTO> getRateMasters(String branchId) {
        ArrayList<WDO_RateMaster_DTO> rates = new ArrayList<>();
        for (WDO_RateMaster_DTO rate : serviceList(serviceMasters().getRateMasterExtSerDcs())) {
            if ("true".equalsIgnoreCase(rate.getIsActive()) && String.valueOf(branchId).equals(rate.getBranchId())) {
                rates.add(rate);
            }
        }
        return rates;
    }

    /** The branch's active TIP warranty types. */
    public ArrayList<WDO_TIPWarrantyType_DTO> getTIPWarrantyMasters(String branchId) {
        ArrayList<WDO_TIPWarrantyType_DTO> types = new ArrayList<>();
        for (WDO_TIPWarrantyType_DTO type : serviceList(serviceMasters().getTIPMasterExtSerDcs())) {
            if ("true".equalsIgnoreCase(type.getIsActive()) && String.valueOf(branchId).equals(type.getBranchId())) {
                types.add(type);
            }
        }
        return types;
    }

    /** The branch's active disclaimer masters. */
    public ArrayList<WDO_Disclaimer_Master_DTO> getAllDisclaimerMasters(String branchId) {
        ArrayList<WDO_Disclaimer_Master_DTO> disclaimers = new ArrayList<>();
        for (WDO_Disclaimer_Master_DTO disclaimer : serviceList(serviceMasters().getDisclaimerMasterExtSerDcs())) {
            if ("true".equalsIgnoreCase(disclaimer.getIsActive()) && String.valueOf(branchId).equals(disclaimer.getBranchId())) {
                disclaimers.add(disclaimer);
            }
        }
        return disclaimers;
    }

    /** The branch's active default disclaimer masters. */
    public ArrayList<WDO_Disclaimer_Master_DTO> getDefault_DisclaimerMasters(String branchId) {
        ArrayList<WDO_Disclaimer_Master_DTO> disclaimers = getAllDisclaimerMasters(branchId);
        for (int i = disclaimers.size() - 1; i >= 0; i--) {
            if (!disclaimers.get(i).getIsDefault()) {
                disclaimers.remove(i);
            }
        }
        return disclaimers;
    }

    /** The branch's active disclaimer masters that are not default ones. */
    public ArrayList<WDO_Disclaimer_Master_DTO> getDisclaimerMasters_WithoutDefault(String branchId) {
        ArrayList<WDO_Disclaimer_Master_DTO> disclaimers = getAllDisclaimerMasters(branchId);
        for (int i = disclaimers.size() - 1; i >= 0; i--) {
            if (disclaimers.get(i).getIsDefault()) {
                disclaimers.remove(i);
            }
        }
        return disclaimers;
    }

    /** The active cover letter templates. */
    public ArrayList<WDO_Master_DTO.LetterTemplateMaster> getWDO_CoverLetter() {
        return serviceLetters(true);
    }

    /** The active letter templates that are not cover letters. */
    public ArrayList<WDO_Master_DTO.LetterTemplateMaster> getWDO_IntroductionLetter() {
        return serviceLetters(false);
    }

    public ArrayList<WDO_Master_DTO.MultipleGeneralTermsConditions> getWDO_GeneralTermsConditionsMasters() {
        ArrayList<WDO_Master_DTO.MultipleGeneralTermsConditions> terms = new ArrayList<>();
        for (WDO_Master_DTO.MultipleGeneralTermsConditions term : serviceList(serviceWdoMasters().getMultipleGeneralTermsConditions())) {
            if ("true".equalsIgnoreCase(term.getIsActive())) {
                terms.add(term);
            }
        }
        return terms;
    }

    public ArrayList<WDO_Master_DTO.SalesMarketingContentMaster> getWDO_SalesMarketingContentMasters() {
        ArrayList<WDO_Master_DTO.SalesMarketingContentMaster> contents = new ArrayList<>();
        for (WDO_Master_DTO.SalesMarketingContentMaster content : serviceList(serviceWdoMasters().getSalesMarketingContentMaster())) {
            if ("true".equalsIgnoreCase(content.getIsActive())) {
                contents.add(content);
            }
        }
        return contents;
    }

    public ArrayList<WDO_Master_DTO.TermsOfServiceMaster> getWDO_TermsOfServicetMasters() {
        return serviceList(serviceWdoMasters().getTermsOfServiceMaster());
    }

    private ArrayList<WDO_Master_DTO.LetterTemplateMaster> serviceLetters(boolean coverLetters) {
        ArrayList<WDO_Master_DTO.LetterTemplateMaster> letters = new ArrayList<>();
        for (WDO_Master_DTO.LetterTemplateMaster letter : serviceList(serviceWdoMasters().getLetterTemplateMaster())) {
            if ("true".equalsIgnoreCase(letter.getIsActive()) && "CoverLetter".equalsIgnoreCase(letter.getLetterTemplateType()) == coverLetters) {
                letters.add(letter);
            }
        }
        return letters;
    }

    /** The dashboard widgets that the settings download keeps in preferences. */
    public static ArrayList<DashboardWidgetMastersDTO> getDashboardWidgetMaster() {
        ArrayList<DashboardWidgetMastersDTO> widgets = new ArrayList<>();
        try {
            JSONArray rows = new JSONArray(SharedPreferenceData.getSharedPrefer(context, SharedPreferenceData.DASHBOARD_WIDGET_MASTER));
            for (int i = 0; i < rows.length(); i++) {
                widgets.add(new Gson().fromJson(rows.get(i).toString(), DashboardWidgetMastersDTO.class));
            }
        } catch (JSONException e) {
            LoggerUtil.e("Exception getDashboardWidgetMaster", e.toString());
        }
        return widgets;
    }

    // ---- clock in/out, non-billable time, time slots, employees, business hours ----

    /** Adds a clock entry; an open entry has no TimeOut yet. */
    public long addClockInOut(JSONObject clockEntry) {
        return serviceInsert("TABLE_CLOCK_TIME", clockEntry);
    }

    public JSONArray getAllClockinoutData(String employeeId) {
        return serviceRows("select * from TABLE_CLOCK_TIME where EmployeeId=? order by rowid", employeeId);
    }

    /** The open clock entry (the latest without TimeOut), or null. */
    public JSONObject getCurrentWorkingTimeEntry() {
        return serviceRow("select * from TABLE_CLOCK_TIME where ifnull(TimeOut,'')='' order by rowid desc");
    }

    /** Writes the entry's fields to the open clock entry, which it closes when it has a TimeOut. */
    public int updateClockInOutDetail(ClockInOutDTO clockInOutDTO) {
        return serviceUpdate("TABLE_CLOCK_TIME", clockInOutDTO, "rowid=(select max(rowid) from TABLE_CLOCK_TIME where ifnull(TimeOut,'')='')");
    }

    /** Gives the latest closed clock entry, the one just sent, the server's id. */
    public int updateClockInOutID(String employeeClockInOutId) {
        return serviceSet("TABLE_CLOCK_TIME", "EmployeeClockInOutId", employeeClockInOutId, "rowid=(select max(rowid) from TABLE_CLOCK_TIME where ifnull(TimeOut,'')<>'')");
    }

    /** Stores the server's current clock state. */
    public long addCurrentClockDisplay(JSONObject currentClock) {
        return serviceInsert("TABLE_DISPLAY_CURRENT_CLOCK", currentClock);
    }

    /** Keeps the shown working time, in seconds, for the next start of the clock screen. */
    public int updateCurrentWorkingTime_inMillis(String workingTimeInSeconds) {
        return serviceSet("TABLE_DISPLAY_CURRENT_CLOCK", "WorkingTimeInSeconds", workingTimeInSeconds, null);
    }

    public long addNonBillableTime(JSONObject nonBillableTime) {
        return serviceInsert("TABLE_ADD_NONBILLABLETIME", nonBillableTime);
    }

    public JSONArray getAllNonBillableTime(String employeeId) {
        return serviceRows("select * from TABLE_ADD_NONBILLABLETIME where EmployeeId=? order by rowid", employeeId);
    }

    /** The most recently stored non-billable entry, or null. */
    public NonBillableTimeDTO getLatestNonBillableRecord() {
        return serviceDto(NonBillableTimeDTO.class, "select * from TABLE_ADD_NONBILLABLETIME order by rowid desc");
    }

    /** True when the to time (hh:mm a) is not after the from time. */
    public boolean compareTime(String fromTime, String toTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
            return !format.parse(toTime).after(format.parse(fromTime));
        } catch (Exception e) {
            LoggerUtil.e("Exception compareTime", e.toString());
            return false;
        }
    }

    /** True when the local date-time is before the other one; a missing local date counts as older. */
    public boolean isLocalRecordIsOld(String localDateTime, String otherDateTime) {
        Date local = serviceDate(localDateTime), other = serviceDate(otherDateTime);
        return other != null && (local == null || local.before(other));
    }

    /**
     * The department's hour configurations for the address type (index 0) and their after-hour
     * time slots (index 1).
     */
    public List<Object> getTimeSlotsforSPN(String companyKey, String addressType, String departmentSysName) {
        ArrayList<HourConfigMasterDTO> hourConfigs = new ArrayList<>();
        ArrayList<AfterHourRateDTO> timeSlots = new ArrayList<>();
        JSONArray rows = serviceRows("select * from TABLE_MECHANICAL_HOURSCONFIG_MASTER where CompanyKey=? and AddressType=? and DepartmentSysName=?", companyKey, addressType, departmentSysName);
        for (int i = 0; i < rows.length(); i++) {
            hourConfigs.add(new Gson().fromJson(rows.optJSONObject(i).toString(), HourConfigMasterDTO.class));
            JSONArray slots = serviceRows("select * from TABLE_MECHANICAL_AFTERHOURRATECONFIG where HourConfigId=? order by SequenceNo", rows.optJSONObject(i).optString("HourConfigMasterId"));
            for (int j = 0; j < slots.length(); j++) {
                timeSlots.add(new Gson().fromJson(slots.optJSONObject(j).toString(), AfterHourRateDTO.class));
            }
        }
        List<Object> timeSlotsData = new ArrayList<>();
        timeSlotsData.add(hourConfigs);
        timeSlotsData.add(timeSlots);
        return timeSlotsData;
    }

    /** The after-hour rate of the hour configuration for the time slot (24 hour times). */
    public JSONArray getAfterHourRate(String hourConfigMasterId, String fromTime, String toTime) {
        return serviceRows("select * from TABLE_MECHANICAL_AFTERHOURRATECONFIG where HourConfigId=? and FromTime=? and ToTime=?", hourConfigMasterId, fromTime, toTime);
    }

    /** The department's look-up price ranges of the kind (standard "true" or not), the account's own first. */
    public JSONArray getLookUpPrice(String departmentSysName, String accountNo, String serviceAddressId, String isStandard) {
        return serviceRows("select * from TABLE_MECHANICAL_LOOKUPPRICING_MASTER where DepartmentSysName=? and lower(IsStandard)=lower(?)"
                        + " and (ifnull(AccountNumber,'')='' or (AccountNumber=? and ServiceAddressId=?)) order by (ifnull(AccountNumber,'')='')",
                departmentSysName, isStandard, accountNo, serviceAddressId);
    }

    /** As getLookUpPrice, only the ranges that hold the price; the table has no branch column. */
    public JSONArray getLookUpPrice_NonStandardNew(String departmentSysName, String accountNo, String serviceAddressId, String isStandard, String branchId, double price) {
        return serviceRows("select * from TABLE_MECHANICAL_LOOKUPPRICING_MASTER where DepartmentSysName=? and lower(IsStandard)=lower(?)"
                        + " and (ifnull(AccountNumber,'')='' or (AccountNumber=? and ServiceAddressId=?)) and cast(RangeFrom as real)<=? and cast(RangeTo as real)>=?"
                        + " order by (ifnull(AccountNumber,'')='')",
                departmentSysName, isStandard, accountNo, serviceAddressId, String.valueOf(price), String.valueOf(price));
    }

    public long addEmployeeDetail(JSONObject employee) {
        return serviceInsert("tbl_assigned_to", employee);
    }

    /** The company's business hours (JSON text of the week days), "" when none. */
    public String getCompanyBusinessHours(String companyKey) {
        return serviceValue("select CompanyBusinessHour from TABLE_COMPANY_BUSINESS_HOURS where CompanyKey=?", companyKey);
    }

    // ---- dates for the appointment filter ----

    /** MM/dd/yyyy as "Mon, Jan 15, 2024". */
    public static String getDate_withday_MMDDYYYY(String date) {
        return serviceFormat(date, "EEE, MMM dd, yyyy");
    }

    /** MM/dd/yyyy as "Monday, January 15". */
    public static String getDate_DayWithDay(String date) {
        return serviceFormat(date, "EEEE, MMMM dd");
    }

    /** A yyyy-MM-dd date (or date-time) as "Mon, Jan 15, 2024". */
    public static String getDate_withday_YYYYMMDD(String date) {
        return serviceFormat(date, "EEE, MMM dd, yyyy");
    }

    // ---- part A helpers ----

    private static final String[] SERVICE_DATE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm",
            "MM/dd/yyyy hh:mm:ss a", "MM/dd/yyyy hh:mm a", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy HH:mm", "MM/dd/yyyy", "yyyy-MM-dd"};

    /** Columns by table, read once from the schema. */
    private static final HashMap<String, Set<String>> serviceColumns = new HashMap<>();

    private static String serviceText(String value) {
        return value == null ? "" : value;
    }

    private static String[] serviceArgs(String... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        return values;
    }

    /**
     * Matches a row on its server id or its mobile id, whichever is given ("" and "0" are not).
     * Takes four arguments: the id twice, then the mobile id twice.
     */
    private static String serviceIdMatch(String idColumn, String mobileIdColumn) {
        return "((? not in ('','0') and " + idColumn + "=?) or (? not in ('','0') and " + mobileIdColumn + "=?))";
    }

    /** Every row as an object of its non-null columns as text. */
    private static JSONArray serviceRows(String sql, String... args) {
        JSONArray rows = new JSONArray();
        Cursor cursor = getWritableDB().rawQuery(sql, serviceArgs(args));
        try {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (!cursor.isNull(i)) {
                        row.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                }
                rows.put(row);
            }
        } catch (JSONException e) {
            LoggerUtil.e("Exception serviceRows", e.toString());
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** The first row, or null. */
    private static JSONObject serviceRow(String sql, String... args) {
        JSONArray rows = serviceRows(sql + " limit 1", args);
        return rows.length() == 0 ? null : rows.optJSONObject(0);
    }

    /** The first column of the first row, "" when there is none. */
    private static String serviceValue(String sql, String... args) {
        Cursor cursor = getWritableDB().rawQuery(sql, serviceArgs(args));
        try {
            return cursor.moveToFirst() ? serviceText(cursor.getString(0)) : "";
        } finally {
            cursor.close();
        }
    }

    private static int serviceCount(String sql, String... args) {
        Cursor cursor = getWritableDB().rawQuery(sql, serviceArgs(args));
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /** The first row read into the DTO, or null. */
    private static <T> T serviceDto(Class<T> type, String sql, String... args) {
        JSONObject row = serviceRow(sql, args);
        return row == null ? null : new Gson().fromJson(row.toString(), type);
    }

    private static synchronized Set<String> serviceColumnsOf(String table) {
        Set<String> columns = serviceColumns.get(table.toLowerCase(Locale.US));
        if (columns == null) {
            columns = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            Cursor cursor = getWritableDB().rawQuery("PRAGMA table_info('" + table + "')", null);
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            cursor.close();
            serviceColumns.put(table.toLowerCase(Locale.US), columns);
        }
        return columns;
    }

    /** The row's values (a JSONObject, or a DTO by its Gson names) under the keys that are columns of the table. */
    private static ContentValues serviceValues(String table, Object row) {
        JSONObject object;
        try {
            object = row instanceof JSONObject ? (JSONObject) row : new JSONObject(new Gson().toJson(row));
        } catch (JSONException e) {
            object = new JSONObject();
        }
        ContentValues all = objectToContentValues(object);
        Set<String> columns = serviceColumnsOf(table);
        ContentValues values = new ContentValues();
        for (String key : all.keySet()) {
            if (columns.contains(key)) {
                values.put(key, all.getAsString(key));
            }
        }
        return values;
    }

    private static long serviceInsert(String table, Object row) {
        return getWritableDB().insert(table, null, serviceValues(table, row));
    }

    /** Writes the row's values to the matching rows; returns the rows changed. */
    private static int serviceUpdate(String table, Object row, String where, String... args) {
        ContentValues values = serviceValues(table, row);
        return values.size() == 0 ? 0 : getWritableDB().update(table, values, where, serviceArgs(args));
    }

    /** Sets one column of the matching rows (of all rows for a null where). */
    private static int serviceSet(String table, String column, String value, String where, String... args) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return getWritableDB().update(table, values, where, where == null ? null : serviceArgs(args));
    }

    private static int serviceDelete(String table, String where, String... args) {
        return getWritableDB().delete(table, where, where == null ? null : serviceArgs(args));
    }

    /** The service masters that the masters download keeps in preferences. */
    private static DPServiceMasters serviceMasters() {
        DPServiceMasters masters = null;
        try {
            masters = new Gson().fromJson(SharedPreferenceData.getSharedPrefer(context, SharedPreferenceData.MASTER_DETAIL), DPServiceMasters.class);
        } catch (Exception e) {
            LoggerUtil.e("Exception serviceMasters", e.toString());
        }
        return masters == null ? new DPServiceMasters() : masters;
    }

    /** The proposal masters (letters, terms, marketing content) of the same download. */
    private static WDO_Master_DTO serviceWdoMasters() {
        WDO_Master_DTO masters = null;
        try {
            masters = new Gson().fromJson(SharedPreferenceData.getSharedPrefer(context, SharedPreferenceData.MASTER_DETAIL), WDO_Master_DTO.class);
        } catch (Exception e) {
            LoggerUtil.e("Exception serviceWdoMasters", e.toString());
        }
        return masters == null ? new WDO_Master_DTO() : masters;
    }

    /** A master list, empty when the download did not hold it. */
    private static <T> ArrayList<T> serviceList(ArrayList<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /** The date-time in the first known pattern that reads it (fractions of a second dropped), or null. */
    private static Date serviceDate(String value) {
        if (value == null) {
            return null;
        }
        String text = value.trim().replaceFirst("(\\d{2}:\\d{2}:\\d{2})\\.\\d+", "$1");
        for (String pattern : SERVICE_DATE_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(text);
            } catch (Exception e) {
                // try the next pattern
            }
        }
        return null;
    }

    /** The date written in the pattern, or the text as given when it is not a known date. */
    private static String serviceFormat(String value, String pattern) {
        Date date = serviceDate(value);
        return date == null ? serviceText(value) : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    // ---- part B: mechanical work orders (sub work orders, repairs, parts, labour, POs, quotes,
    // equipment, employee working time), their emails and documents ----

    /** Mechanical (and HVAC) work orders of the logged-in employee in the appointment table. */
    private static final String MECH_WORK_ORDERS = " from appointment_listInfoService where LoginLocalEmployeeNo=? and upper(DepartmentType) in ('MECHANICAL','HVAC')";

    /** The open (no time-out yet) actual-hours rows of a sub work order. */
    private static final String MECH_OPEN_HOURS = "WorkorderId=? and SubWorkOrderId=? and ifnull(TimeOut,'')=''";

    // ---- sub work orders ----

    public long addMechanical_SubWO_Detail(JSONObject subWorkOrder) {
        return mechInsert("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", subWorkOrder);
    }

    public long addSubWorkOrder(SubWorkOrderDetailDTO subWorkOrder) {
        return mechInsert("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", mechJson(subWorkOrder));
    }

    public JSONArray getAllSubWorkOrders(String workOrderId) {
        return mechWhere("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", "WorkorderId", workOrderId);
    }

    public JSONArray getMechanical_SubWOs(String workOrderId) {
        return getAllSubWorkOrders(workOrderId);
    }

    public SubWorkOrderDetailDTO getSubWorkOrderDetial(String workOrderId, String subWorkOrderId) {
        return mechFirst(mechWhere("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId), SubWorkOrderDetailDTO.class);
    }

    /** The employee's sub work order of the work order, or null. */
    public SubWorkOrderDetailDTO getSubWorkOrdersForStatus(String workOrderId, String employeeNo) {
        return mechFirst(mechWhere("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", "WorkorderId", workOrderId, "EmployeeNo", employeeNo), SubWorkOrderDetailDTO.class);
    }

    /** The sub work order of the work order whose job clock is started, or null. */
    public SubWorkOrderDetailDTO isClockRunning_for_AnySubWorkOrder(String workOrderId, Gson gson) {
        JSONArray rows = mechWhere("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", "WorkorderId", workOrderId, "ClockStatus", "Start");
        return rows.length() == 0 ? null : gson.fromJson(rows.optJSONObject(0).toString(), SubWorkOrderDetailDTO.class);
    }

    public boolean isClockRunning(String workOrderId, String subWorkOrderId) {
        return mechWhere("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId, "ClockStatus", "Start").length() > 0;
    }

    /** Marks the job clock of the sub work order "Start" or "Stop". */
    public int updateStart_Stop_JobStatus(String workOrderId, String subWorkOrderId, String clockStatus) {
        return mechSubWOUpdate(workOrderId, subWorkOrderId, "ClockStatus", clockStatus);
    }

    /** The employee's other sub work orders whose job clock is started. */
    public JSONArray getAllRunningSubWOJson(String subWorkOrderId, String employeeNo) {
        return mechRows("select * from TABLE_MECHANICAL_SUBWORKORDER_DETAIL where EmployeeNo=? and ClockStatus='Start' and SubWorkOrderId<>?", employeeNo, subWorkOrderId);
    }

    public boolean isSubWORunning(String workOrderId, String subWorkOrderId, String employeeNo) {
        return getAllRunningSubWOJson(subWorkOrderId, employeeNo).length() > 0;
    }

    /** The numbers of the employee's other running sub work orders, comma separated. */
    public String getAllRunningWONumber(String workOrderId, String subWorkOrderId, String employeeNo) {
        JSONArray running = getAllRunningSubWOJson(subWorkOrderId, employeeNo);
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < running.length(); i++) {
            numbers.append(i == 0 ? "" : ", ").append(running.optJSONObject(i).optString("SubWorkOrderNo"));
        }
        return numbers.toString();
    }

    /** True when the employee's sub work order is stopped while not yet completed. */
    public boolean isSubWOPaused(String workOrderId, String subWorkOrderId, String employeeNo) {
        return mechRows("select * from TABLE_MECHANICAL_SUBWORKORDER_DETAIL where WorkorderId=? and SubWorkOrderId=? and EmployeeNo=? and ClockStatus='Stop' and ifnull(SubWOStatus,'') not in ('Completed','CompletePending')",
                workOrderId, subWorkOrderId, employeeNo).length() > 0;
    }

    public int updateSubWOStatus(SubWorkOrderDetailDTO subWorkOrder) {
        ContentValues values = new ContentValues();
        values.put("SubWOStatus", subWorkOrder.getSubWOStatus());
        values.put("IsClientApproved", String.valueOf(subWorkOrder.getIsClientApproved()));
        return mechUpdate("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", values, "WorkorderId", subWorkOrder.getWorkorderId(), "SubWorkOrderId", subWorkOrder.getSubWorkOrderId());
    }

    public int updateIsClientApprovedStatus(String workOrderId, String subWorkOrderId, String isClientApproved) {
        return mechSubWOUpdate(workOrderId, subWorkOrderId, "IsClientApproved", isClientApproved);
    }

    public int updateSubWOAdditionalInfo(SubWorkOrderDetailDTO subWorkOrder) {
        return mechSubWOUpdate(subWorkOrder.getWorkorderId(), subWorkOrder.getSubWorkOrderId(), "Inspectionresults", subWorkOrder.getInspectionresults());
    }

    public int updateSubWOEstimationTime(SubWorkOrderDetailDTO subWorkOrder) {
        ContentValues values = new ContentValues();
        values.put("TotalEstimationTime", subWorkOrder.getTotalEstimationTime());
        values.put("TotalEstimationTimeInt", subWorkOrder.getTotalEstimationTimeInt());
        return mechUpdate("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", values, "WorkorderId", subWorkOrder.getWorkorderId(), "SubWorkOrderId", subWorkOrder.getSubWorkOrderId());
    }

    /** Writes every field of the sub work order to its row. */
    public int updateSubWODetail(SubWorkOrderDetailDTO subWorkOrder) {
        return mechUpdate("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", mechValues("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", mechJson(subWorkOrder)),
                "WorkorderId", subWorkOrder.getWorkorderId(), "SubWorkOrderId", subWorkOrder.getSubWorkOrderId());
    }

    public int updateService_TechnicianComment(String workOrderId, String comment) {
        ContentValues values = new ContentValues();
        values.put("TechnicianComment", comment);
        return mechUpdate("appointment_listInfoService", values, "WorkorderId", workOrderId);
    }

    public JSONArray getSubWOPaymentInfo(String workOrderId) {
        return mechWhere("TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL", "WorkorderId", workOrderId);
    }

    public JSONArray getSubWOPaymentInfo(String workOrderId, String subWorkOrderId) {
        return mechWhere("TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL", "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId);
    }

    public JSONArray getAllAppliedDiscount(String workOrderId, String subWorkOrderId) {
        return mechWhere("TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT", "WorkOrderId", workOrderId, "SubWorkOrderId", subWorkOrderId);
    }

    // ---- mechanical work orders in the appointment table ----

    public long addServiceAppointmentDetail(JSONObject workOrder) {
        return mechInsert("appointment_listInfoService", workOrder);
    }

    public AppointmentInfoDto getServiceDTODetial_Mechanical(String workOrderId) {
        return mechFirst(mechWhere("appointment_listInfoService", "WorkorderId", workOrderId), AppointmentInfoDto.class);
    }

    public AppointmentInfoDto getServiceDTODetial_Tab(String workOrderId) {
        return getServiceDTODetial_Mechanical(workOrderId);
    }

    /** The employee's local mechanical work orders by work order id. */
    public HashMap<String, AppointmentInfoDto> getAllLocalAppointmentServiceDetail_mechanical(String employeeNo) {
        HashMap<String, AppointmentInfoDto> workOrders = new HashMap<>();
        List<AppointmentInfoDto> list = mechList(mechRows("select *" + MECH_WORK_ORDERS, employeeNo), new TypeToken<List<AppointmentInfoDto>>() {
        }.getType());
        for (AppointmentInfoDto workOrder : list) {
            workOrders.put(workOrder.getWorkorderId(), workOrder);
        }
        return workOrders;
    }

    public JSONArray getAllServiceWOID_Mechanical(String employeeNo) {
        return mechRows("select WorkorderId" + MECH_WORK_ORDERS, employeeNo);
    }

    public JSONArray getWOID_ACCOUNTNO_ServiceAddressID(String employeeNo) {
        return mechRows("select WorkorderId, ifnull(AccountNo,'') as AccountNo, ifnull(ServiceAddressId,'') as ServiceAddressId" + MECH_WORK_ORDERS, employeeNo);
    }

    public List<AppointmentInfoDto> getRunningWOFromWOID(String employeeNo, String workOrderId, Gson gson) {
        return gson.fromJson(mechRows("select *" + MECH_WORK_ORDERS + " and WorkorderId=?", employeeNo, workOrderId).toString(), new TypeToken<List<AppointmentInfoDto>>() {
        }.getType());
    }

    /** Whether the account and address specific mechanical masters are stored. */
    public boolean isMechnicalMastersExist(String workOrderId, String accountNo, String serviceAddressId) {
        return mechWhere("TABLE_MECHANICAL_HOURSCONFIG_MASTER", "AccountNumber", accountNo, "ServiceAddressId", serviceAddressId).length() > 0
                || mechWhere("TABLE_MECHANICAL_LOOKUPPRICING_MASTER", "AccountNumber", accountNo, "ServiceAddressId", serviceAddressId).length() > 0
                || mechWhere("TABLE_MECHANICAL_CHARGE_MASTER", "AccountNumber", accountNo, "ServiceAddressId", serviceAddressId).length() > 0;
    }

    /** Removes the work order's rows of a table before its fresh copy is stored. */
    public int deleteTableData(String tableName, String workOrderId) {
        return mechDelete(tableName, "WorkorderId", workOrderId);
    }

    public int deleteCrewByWOFromCompleteWO(String tableName, String workOrderId, String selected) {
        return mechDelete(tableName, "WorkorderId", workOrderId, "Selected", selected);
    }

    public int deleteAppointmentTask(String taskId) {
        return mechDelete("TABLE_APPOINTMENTLIST_TASKS", "LeadTaskId", taskId);
    }

    // ---- actual hours (clock in / out) ----

    public long addMechanical_SubWO_ActualHours(Context ctx, JSONObject actualHours) {
        if (actualHours.optString("CompanyKey").equals("")) {
            try {
                actualHours.put("CompanyKey", SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey"));
            } catch (Exception e) {
                LoggerUtil.e("Exception addMechanical_SubWO_ActualHours", e.toString());
            }
        }
        return mechInsert("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", actualHours);
    }

    public JSONArray getActualHours(String tableName, String column1, String value1, String column2, String value2) {
        return mechWhere(tableName, column1, value1, column2, value2);
    }

    public JSONArray getActualHoursBy_DepartmentSysname(String tableName, String column, String value) {
        return mechWhere(tableName, column, value);
    }

    /** The latest open actual-hours row of the sub work order, or null. */
    public JSONObject getActualHours_Obj(String workOrderId, String subWorkOrderId) {
        JSONArray open = mechRows("select * from TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS where " + MECH_OPEN_HOURS + " order by rowid desc limit 1", workOrderId, subWorkOrderId);
        return open.optJSONObject(0);
    }

    /** Closes the open actual-hours rows of the sub work order. */
    public int updateStopClock(String workOrderId, String subWorkOrderId, String timeOut, String reason, String latitude, String longitude) {
        return mechCloseHours(mechTimeOut(timeOut, reason, latitude, longitude), MECH_OPEN_HOURS, workOrderId, subWorkOrderId);
    }

    /** Closes the open OnRoute row of the sub work order. */
    public int updateOnRoute_TimeOut(String workOrderId, String subWorkOrderId, String timeOut, String reason, String latitude, String longitude) {
        return mechCloseHours(mechTimeOut(timeOut, reason, latitude, longitude), MECH_OPEN_HOURS + " and Status='OnRoute'", workOrderId, subWorkOrderId);
    }

    /** Closes the open rows with the description of the stopped job. */
    public int updateStopJob_TimeOut(String workOrderId, String subWorkOrderId, String timeOut, String description, String reason, String latitude, String longitude) {
        ContentValues values = mechTimeOut(timeOut, reason, latitude, longitude);
        values.put("ActHrsDescription", description);
        return mechCloseHours(values, MECH_OPEN_HOURS, workOrderId, subWorkOrderId);
    }

    /** Replaces the row sent to the server with the server's copy. */
    public int updateActualHours_TimeInOut(JSONObject actualHours, String workOrderId, String subWorkOrderId, String subWOActualHourId) {
        return mechUpdate("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", mechValues("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", actualHours),
                "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId, "SubWOActualHourId", subWOActualHourId);
    }

    public int deleteActualHours(String workOrderId, String subWorkOrderId) {
        return mechDelete("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId);
    }

    /** Hour rate configuration for the department, the account's own before the general one. */
    public JSONArray getActualHoursNew(String companyKey, String departmentSysName, String accountNo, String serviceAddressId, String addressType) {
        return mechRows("select * from TABLE_MECHANICAL_HOURSCONFIG_MASTER where CompanyKey=? and DepartmentSysName=? and (ifnull(AccountNumber,'')='' or (AccountNumber=? and ServiceAddressId=?))"
                        + " order by (AccountNumber=? and ServiceAddressId=?) desc, (AddressType=?) desc",
                companyKey, departmentSysName, accountNo, serviceAddressId, accountNo, serviceAddressId, addressType);
    }

    public JSONArray getAfterHoursRateConfig(String hourConfigMasterId) {
        return mechWhere("TABLE_MECHANICAL_AFTERHOURRATECONFIG", "HourConfigId", hourConfigMasterId);
    }

    // ---- employee working time ----

    public long addEmployeeWorkingTime(SubWOEmployeeWorkingTimeDTO workingTime) {
        return mechInsert("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", mechJson(workingTime));
    }

    public boolean isEmployeeWorkingTimeExist(String subWOEmployeeWorkingTimeId, String subWorkOrderId) {
        return mechWhere("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", "SubWOEmployeeWorkingTimeId", subWOEmployeeWorkingTimeId, "SubWorkOrderId", subWorkOrderId).length() > 0;
    }

    public int updateEmployeeWorkingTimeDetail(SubWOEmployeeWorkingTimeDTO workingTime, String subWOEmployeeWorkingTimeId, String subWorkOrderId) {
        return mechUpdate("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", mechValues("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", mechJson(workingTime)),
                "SubWOEmployeeWorkingTimeId", subWOEmployeeWorkingTimeId, "SubWorkOrderId", subWorkOrderId);
    }

    /** Moves the time entries from the actual-hour id made on the device to the server's id. */
    public int updateEmployeeWorkingTimeActualHoursID(String subWorkOrderId, String newActualHourId, String oldActualHourId) {
        ContentValues values = new ContentValues();
        values.put("SubWorkOrderActualHourId", newActualHourId);
        mechUpdate("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG", values, "SubWorkOrderId", subWorkOrderId, "SubWorkOrderActualHourId", oldActualHourId);
        return mechUpdate("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", values, "SubWorkOrderId", subWorkOrderId, "SubWorkOrderActualHourId", oldActualHourId);
    }

    public int deleteEmployeeWorkingTime(String subWorkOrderId) {
        return mechDelete("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", "SubWorkOrderId", subWorkOrderId);
    }

    public JSONArray getAllEmpWorkingTimeEntry_of_ActualHours(String subWorkOrderId, String subWOActualHourId) {
        return mechWhere("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", "SubWorkOrderId", subWorkOrderId, "SubWorkOrderActualHourId", subWOActualHourId);
    }

    public List<SubWOEmployeeWorkingTimeDTO> getAllSlotsofSubWoEmployeeWork(String subWorkOrderId, Gson gson) {
        return gson.fromJson(mechWhere("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME", "SubWorkOrderId", subWorkOrderId).toString(), new TypeToken<List<SubWOEmployeeWorkingTimeDTO>>() {
        }.getType());
    }

    public List<SubWOEmployeeWorkingTimeDTO> getAllSlotsofSubWoEmployeeWork_for_StartRepairBG(String subWorkOrderId, Gson gson) {
        return gson.fromJson(mechWhere("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG", "SubWorkOrderId", subWorkOrderId).toString(), new TypeToken<List<SubWOEmployeeWorkingTimeDTO>>() {
        }.getType());
    }

    /** The employees with working time on the sub work order. */
    public ArrayList<String> getEmployeeListOfSubWorkorder(String subWorkOrderId) {
        JSONArray rows = mechRows("select distinct EmployeeNo from TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME where SubWorkOrderId=? and EmployeeNo is not null", subWorkOrderId);
        ArrayList<String> employees = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            employees.add(rows.optJSONObject(i).optString("EmployeeNo"));
        }
        return employees;
    }

    /** The days (with their actual-hour ids) the employee worked on the sub work order. */
    public ArrayList<DisplaySubWOCompleteDate_InvoiceDTO> getDateListForTimeSlots(String subWorkOrderId, String employeeNo, Gson gson) {
        return gson.fromJson(mechRows("select distinct EmployeeNo, WorkingDate, SubWorkOrderActualHourId from TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME where SubWorkOrderId=? and EmployeeNo=?",
                subWorkOrderId, employeeNo).toString(), new TypeToken<ArrayList<DisplaySubWOCompleteDate_InvoiceDTO>>() {
        }.getType());
    }

    public long addSubWOCompleteTimeEntry(JSONObject completeTime) {
        return mechInsert("TABLE_MECHANICAL_SUBWOCOMPLETETIME", completeTime);
    }

    public JSONArray getAllSubWOCompleteTimeEntry(String subWorkOrderId) {
        return mechWhere("TABLE_MECHANICAL_SUBWOCOMPLETETIME", "SubWorkOrderId", subWorkOrderId);
    }

    // ---- employees, helpers and notes ----

    /** The full name of the employee, or "". */
    public String getEmployeeByNumber(String employeeNo) {
        return mechValue("select FullName from tbl_assigned_to where EmployeeNo=?", employeeNo);
    }

    public JSONArray getAllEmployeeExcludeEmpNo(String employeeNo) {
        return mechRows("select * from tbl_assigned_to where ifnull(EmployeeNo,'')<>?", employeeNo);
    }

    public long addMechanical_SubWO_TechHelper(JSONObject helper) {
        return mechInsert("TABLE_MECHANICAL_SUBWORKORDER_HELPER", helper);
    }

    public JSONArray getMechanical_SubWO_TechHelper(String workOrderId, String subWorkOrderId) {
        return mechWhere("TABLE_MECHANICAL_SUBWORKORDER_HELPER", "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId);
    }

    public boolean checkAlreadyAddedHelper(String workOrderId, String subWorkOrderId, String employeeNo) {
        return mechWhere("TABLE_MECHANICAL_SUBWORKORDER_HELPER", "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId, "EmployeeNo", employeeNo).length() > 0;
    }

    public int deleteHelperByWOid_SubWOid(String workOrderId, String subWorkOrderId, String employeeNo) {
        return mechDelete("TABLE_MECHANICAL_SUBWORKORDER_HELPER", "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId, "EmployeeNo", employeeNo);
    }

    /** The helper row of the employee (its labour type), or null. */
    public SubWOTechHelperDcsDTO getLaborType_BY_Employeeno(String employeeNo, Gson gson) {
        JSONArray rows = mechWhere("TABLE_MECHANICAL_SUBWORKORDER_HELPER", "EmployeeNo", employeeNo);
        return rows.length() == 0 ? null : gson.fromJson(rows.optJSONObject(0).toString(), SubWOTechHelperDcsDTO.class);
    }

    public long addMechanical_SubWO_Notes(JSONObject note) {
        return mechInsert("TABLE_MECHANICAL_SUBWORKORDER_NOTES", note);
    }

    public boolean addMechanical_SubWO_Note(JSONObject note) {
        return addMechanical_SubWO_Notes(note) != -1;
    }

    public JSONArray getMechanical_SubWO_Notes(String workOrderId, String subWorkOrderId) {
        return mechWhere("TABLE_MECHANICAL_SUBWORKORDER_NOTES", "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId);
    }

    // ---- issues, repairs, labour and parts ----

    public long addMechanical_SubWO_Issues(JSONObject issue) {
        return mechInsert("TABLE_MECHANICAL_SUBWORKORDER_ISSUES", issue);
    }

    public boolean addMechanical_SubWO_Issue(JSONObject issue) {
        return addMechanical_SubWO_Issues(issue) != -1;
    }

    public long addSubWorkOrder_Issue(SubWorkOrderIssueDTO issue) {
        return addMechanical_SubWO_Issues(mechJson(issue));
    }

    public JSONArray getSubWO_Issues(String workOrderId, String subWorkOrderId) {
        return mechWhere("TABLE_MECHANICAL_SUBWORKORDER_ISSUES", "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId);
    }

    public JSONArray getAllRecordByWorkOrderId_Subworkorderd(String tableName, String column1, String value1, String column2, String value2) {
        return mechWhere(tableName, column1, value1, column2, value2);
    }

    public JSONArray getAllRecordByWoId_SubwoId_SubWoIssueId(String tableName, String column1, String value1, String column2, String value2, String column3, String value3) {
        return mechWhere(tableName, column1, value1, column2, value2, column3, value3);
    }

    public long addMechanical_SubWO_Issues_Repair(JSONObject repair) {
        return mechInsert("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", repair);
    }

    /** Stores a repair added on the device; returns its row id as text. */
    public String addMechanical_SubWO_Repair(JSONObject repair) {
        return String.valueOf(addMechanical_SubWO_Issues_Repair(repair));
    }

    public int deleteRepairByWOid_SubWOid_SubWOIssueID(String workOrderId, String subWorkOrderId, String subWorkOrderIssueId, String issueRepairId) {
        return mechDelete("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId, "SubWorkOrderIssueId", subWorkOrderIssueId, "IssueRepairId", issueRepairId);
    }

    public int updateRepairQty(String workOrderId, String subWorkOrderId, String subWorkOrderIssueId, String issueRepairId, String qty) {
        return mechRepairUpdate(workOrderId, subWorkOrderId, subWorkOrderIssueId, issueRepairId, "Qty", qty);
    }

    public int update_Repair_Amount(String workOrderId, String subWorkOrderId, String subWorkOrderIssueId, String issueRepairId, String repairAmount) {
        return mechRepairUpdate(workOrderId, subWorkOrderId, subWorkOrderIssueId, issueRepairId, "RepairAmt", repairAmount);
    }

    public long addMechanical_SubWO_Issues_Repair_Labour(JSONObject labour) {
        return mechInsert("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", labour);
    }

    /** Stores a labour or helper row added on the device; returns its row id as text. */
    public String addMechanical_SubWO_Repair_Labour(JSONObject labour) {
        return String.valueOf(addMechanical_SubWO_Issues_Repair_Labour(labour));
    }

    public JSONArray getLabour_Parts(String tableName, String column1, String value1, String column2, String value2, String column3, String value3, String column4, String value4) {
        return mechWhere(tableName, column1, value1, column2, value2, column3, value3, column4, value4);
    }

    public JSONArray getAllLabourBy_WOId_SubWOId_Issueid_RepairId(String tableName, String column1, String value1, String column2, String value2, String column3, String value3, String column4, String value4) {
        return mechWhere(tableName, column1, value1, column2, value2, column3, value3, column4, value4);
    }

    public int updateLabour(JSONObject labour, String workOrderId, String subWorkOrderId, String subWorkOrderIssueId, String issueRepairId, String issueRepairLaborId) {
        return mechUpdate("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", mechValues("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", labour),
                "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId, "SubWorkOrderIssueId", subWorkOrderIssueId, "IssueRepairId", issueRepairId, "IssueRepairLaborId", issueRepairLaborId);
    }

    public long addMechanical_SubWO_Issues_Repair_Part(JSONObject part) {
        return mechInsert("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", part);
    }

    public long addMechanical_Repair_Issue_Part(JSONObject part) {
        return addMechanical_SubWO_Issues_Repair_Part(part);
    }

    public JSONArray getLabour_Parts_IsAddedAfterApprovalFalse(String tableName, String column1, String value1, String column2, String value2, String column3, String value3, String column4, String value4) {
        return mechWhere(tableName, column1, value1, column2, value2, column3, value3, column4, value4, "IsAddedAfterApproval", "false");
    }

    public JSONArray getAllPartsBy_WOId_SubWOId_Issueid(String tableName, String column1, String value1, String column2, String value2, String column3, String value3) {
        return mechWhere(tableName, column1, value1, column2, value2, column3, value3);
    }

    public JSONArray getAllPartsBy_WOId_SubWOId_Issueid_RepairId(String tableName, String column1, String value1, String column2, String value2, String column3, String value3, String column4, String value4, String column5, String value5) {
        return mechWhere(tableName, column1, value1, column2, value2, column3, value3, column4, value4, column5, value5);
    }

    public JSONArray getAllPartsBy_WOId_SubWOId_Issueid_isCustomerFeedbackForTrue(String tableName, String column1, String value1, String column2, String value2, String column3, String value3) {
        return mechWhere(tableName, column1, value1, column2, value2, column3, value3, "CustomerFeedback", "true");
    }

    public JSONArray getAllParts_of_SubWO(String tableName, String column1, String value1, String column2, String value2) {
        return mechWhere(tableName, column1, value1, column2, value2);
    }

    public JSONArray getAllParts_of_SubWO_isCustomerFeedbackForTrue(String tableName, String column1, String value1, String column2, String value2) {
        return mechWhere(tableName, column1, value1, column2, value2, "CustomerFeedback", "true");
    }

    public int updatePart(JSONObject part, String workOrderId, String subWorkOrderId, String subWorkOrderIssueId, String issueRepairId, String issueRepairPartId) {
        return mechUpdate("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", mechValues("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", part),
                "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId, "SubWorkOrderIssueId", subWorkOrderIssueId, "IssueRepairId", issueRepairId, "IssueRepairPartId", issueRepairPartId);
    }

    /** Updates a part found by its issue; returns the number of rows changed as text. */
    public String updatePart(JSONObject part, String workOrderId, String subWorkOrderId, String subWorkOrderIssueId, String issueRepairPartId) {
        return String.valueOf(mechUpdate("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", mechValues("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", part),
                "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId, "SubWorkOrderIssueId", subWorkOrderIssueId, "IssueRepairPartId", issueRepairPartId));
    }

    public int deletePart(String workOrderId, String subWorkOrderId, String subWorkOrderIssueId, String issueRepairId, String issueRepairPartId) {
        return mechDelete("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId, "SubWorkOrderIssueId", subWorkOrderIssueId,
                "IssueRepairId", issueRepairId, "IssueRepairPartId", issueRepairPartId);
    }

    /** Deletes the parts of a flat-rate repair. */
    public int delete_FR_Part(String workOrderId, String subWorkOrderId, String subWorkOrderIssueId, String issueRepairId) {
        return mechDelete("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId, "SubWorkOrderIssueId", subWorkOrderIssueId, "IssueRepairId", issueRepairId);
    }

    /** Whether an approved part of the sub work order has the given installed (completed) flag. */
    public boolean isWithoutInstalledPartExist(String workOrderId, String subWorkOrderId, String isCompleted) {
        return mechWhere("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId, "CustomerFeedback", "true", "IsCompleted", isCompleted).length() > 0;
    }

    // ---- repair and pricing masters ----

    public JSONArray getAllRepairsByDepartmentSysname(String tableName, String departmentSysName) {
        return mechWhere(tableName, "DepartmentSysName", departmentSysName);
    }

    public JSONArray getAllRepairlabourMasters(String repairMasterId) {
        return mechWhere("TABLE_MECHANICAL_REPAIR_LABOUR_MASTER", "RepairMasterId", repairMasterId);
    }

    public JSONArray getLabour_Helper_Hours_RepairMaster(String tableName, String column1, String value1, String column2, String value2) {
        return mechWhere(tableName, column1, value1, column2, value2);
    }

    public JSONArray getAllParts(String repairMasterId, String repairLaborMasterId) {
        return mechWhere("TABLE_MECHANICAL_REPAIR_PART_MASTER", "RepairMasterId", repairMasterId, "RepairLaborMasterId", repairLaborMasterId);
    }

    public JSONArray getAllPartsofRepair(String tableName, String column1, String value1, String column2, String value2) {
        return mechWhere(tableName, column1, value1, column2, value2);
    }

    public JSONArray getAllPartsofRepair_By_RepairMasterID(String tableName, String column, String value) {
        return mechWhere(tableName, column, value);
    }

    /** Stores the account specific hour configurations and their after-hours rates. */
    public int addHoursRateConfig(JSONArray hourConfigs) {
        for (int i = 0; i < hourConfigs.length(); i++) {
            JSONArray afterHours = hourConfigs.optJSONObject(i).optJSONArray("AfterHourRateConfigDcs");
            mechReplace("TABLE_MECHANICAL_AFTERHOURRATECONFIG", "AfterHourRateConfigId", afterHours == null ? new JSONArray() : afterHours);
        }
        return mechReplace("TABLE_MECHANICAL_HOURSCONFIG_MASTER", "HourConfigMasterId", hourConfigs);
    }

    public int addLookUpPricingMaster(JSONArray lookupPricing) {
        return mechReplace("TABLE_MECHANICAL_LOOKUPPRICING_MASTER", "LookupPricingId", lookupPricing);
    }

    public int addChargeMaster(JSONArray charges) {
        return mechReplace("TABLE_MECHANICAL_CHARGE_MASTER", "ChargeMasterId", charges);
    }

    // ---- account discounts and other documents ----

    public long addAccountDiscount(MechanicalAccountDiscount_DTO discount) {
        return mechInsert("TABLE_MECHANICAL_ACCOUNT_DISCOUNT", mechJson(discount));
    }

    public boolean isAccountDiscountAlreadyAdded(String workOrderId, String accountNo, String departmentSysName, String sysName) {
        return mechWhere("TABLE_MECHANICAL_ACCOUNT_DISCOUNT", "WorkOrderId", workOrderId, "AccountNo", accountNo, "DepartmentSysName", departmentSysName, "SysName", sysName).length() > 0;
    }

    public long addWorkOrderOtherDocument(MechanicalWOOtherDocument_DTO document) {
        return mechInsert("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", mechJson(document));
    }

    public JSONArray getMechanicalOtherDocument(String companyKey, String workOrderId) {
        return mechWhere("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", "CompanyKey", companyKey, "WorkOrderId", workOrderId);
    }

    // ---- equipment ----

    public long addMechnicalEquipment(Tab_MechanicalEquipmentDTO equipment) {
        return mechInsert("TABLE_MECHANICAL_EQUIPMENT", mechJson(equipment));
    }

    public JSONArray getAllActiveEquipmentsofWorkOrder(String workOrderId) {
        return mechWhere("TABLE_MECHANICAL_EQUIPMENT", "WorkorderId", workOrderId, "IsActive", "true");
    }

    public int updateMechanicalEquipmentDetail(String workOrderId, String subWorkOrderId, JSONObject equipment, String accountItemHistoryId) {
        return mechUpdate("TABLE_MECHANICAL_EQUIPMENT", mechValues("TABLE_MECHANICAL_EQUIPMENT", equipment), "WorkorderId", workOrderId, "AccountItemHistoryId", accountItemHistoryId);
    }

    /** Keeps an equipment known to the server, stored inactive, so its removal is sent. */
    public int setMechanicalEquipmentStatusFalse(String workOrderId, JSONObject equipment, String accountItemHistoryId) {
        return updateMechanicalEquipmentDetail(workOrderId, "", equipment, accountItemHistoryId);
    }

    public int deleteMechanicalEquipment(String workOrderId, String accountItemHistoryId) {
        return mechDelete("TABLE_MECHANICAL_EQUIPMENT", "WorkorderId", workOrderId, "AccountItemHistoryId", accountItemHistoryId);
    }

    /** Whether another active equipment of the work order has the custom name. */
    public boolean isEquipmentNameExist(String workOrderId, String customName, String accountItemHistoryId, boolean isUpdate) {
        return mechRows("select * from TABLE_MECHANICAL_EQUIPMENT where WorkorderId=? and IsActive='true' and lower(ItemCustomName)=lower(?) and ifnull(AccountItemHistoryId,'')<>?",
                workOrderId, customName, isUpdate ? accountItemHistoryId : "").length() > 0;
    }

    /** Whether the same active item is already installed at the account and service address. */
    public boolean isEquipmentAlreadyAddedNew(String workOrderId, String itemSysName, String manufacturer, String serialNumber, String modelNumber, String accountNo, String serviceAddressId) {
        return mechWhere("TABLE_MECHANICAL_EQUIPMENT", "Itemcode", itemSysName, "Manufacturer", manufacturer, "SerialNumber", serialNumber, "ModelNumber", modelNumber,
                "AccountNo", accountNo, "ServiceAddressId", serviceAddressId, "IsActive", "true").length() > 0;
    }

    public List<DPServiceMasters.Manufacturers> getManufacturers() {
        DPServiceMasters.InventoryMasters inventory = mechServiceMasters().getInventoryMasters();
        return inventory == null || inventory.getManufacturers() == null ? new ArrayList<DPServiceMasters.Manufacturers>() : inventory.getManufacturers();
    }

    public List<DPServiceMasters.ModelNumbers> getModelNumbers() {
        DPServiceMasters.InventoryMasters inventory = mechServiceMasters().getInventoryMasters();
        return inventory == null || inventory.getModelNumbers() == null ? new ArrayList<DPServiceMasters.ModelNumbers>() : inventory.getModelNumbers();
    }

    public List<DPServiceMasters.SerialNumbers> getSerialNumbers() {
        DPServiceMasters.InventoryMasters inventory = mechServiceMasters().getInventoryMasters();
        return inventory == null || inventory.getSerialNumbers() == null ? new ArrayList<DPServiceMasters.SerialNumbers>() : inventory.getSerialNumbers();
    }

    public static ArrayList<DPServiceMasters.EquipmentTypesDTO> getEquipmentTypesMaster() {
        ArrayList<DPServiceMasters.EquipmentTypesDTO> list = mechServiceMasters().getEquipmentTypes();
        return list == null ? new ArrayList<DPServiceMasters.EquipmentTypesDTO>() : list;
    }

    public static ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> getInventoryCategoryMaster() {
        ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> list = mechServiceMasters().getInventoryCategoryMaster();
        return list == null ? new ArrayList<DPServiceMasters.InventoryCategoryMasterDTO>() : list;
    }

    public static ArrayList<DPServiceMasters.InventoryItemsDTO> getInventoryItemsMaster() {
        ArrayList<DPServiceMasters.InventoryItemsDTO> list = mechServiceMasters().getInventoryItems();
        return list == null ? new ArrayList<DPServiceMasters.InventoryItemsDTO>() : list;
    }

    public static ArrayList<DPServiceMasters.DefaultEmailsDTO> getDefaultEmailsMaster() {
        ArrayList<DPServiceMasters.DefaultEmailsDTO> list = mechServiceMasters().getDefaultEmails();
        return list == null ? new ArrayList<DPServiceMasters.DefaultEmailsDTO>() : list;
    }

    // ---- inspection forms ----

    public boolean isMechanicalInspectionFormAlreadyAdded(String subWorkOrderId) {
        return mechWhere("TABLE_MECHANICAL_INSPECTION", "SubWorkOrderId", subWorkOrderId).length() > 0;
    }

    public boolean insertMechanicalInspection(String subWorkOrderId, String inspectionJson, String synchStatus) {
        ContentValues values = mechInspection(inspectionJson, synchStatus);
        values.put("SubWorkOrderId", subWorkOrderId);
        return getWritableDB().insert("TABLE_MECHANICAL_INSPECTION", null, values) != -1;
    }

    public boolean updateMechanicalInspection(String subWorkOrderId, String inspectionJson, String synchStatus) {
        return mechUpdate("TABLE_MECHANICAL_INSPECTION", mechInspection(inspectionJson, synchStatus), "SubWorkOrderId", subWorkOrderId) > 0;
    }

    /** The stored inspection form of the sub work order, or "". */
    public String getMechanicalInspectionDetail(String subWorkOrderId) {
        return mechValue("select Mechanical_Inspection_JsonResponse from TABLE_MECHANICAL_INSPECTION where SubWorkOrderId=?", subWorkOrderId);
    }

    public boolean isServiceEquipmentInspectionFormAlreadyAdded(String workOrderId, String woEquipmentId) {
        return mechWhere("TABLE_SERVICE_EQUIPMENT_INSPECTION", "Service_workorder_id", workOrderId, "WOEquipmentId", woEquipmentId).length() > 0;
    }

    public boolean isServiceEquipmentInspectionFormAlreadyAdded_WOMobileID(String workOrderId, String mobileUniqueId) {
        return mechWhere("TABLE_SERVICE_EQUIPMENT_INSPECTION", "Service_workorder_id", workOrderId, "MobileUniqueId", mobileUniqueId).length() > 0;
    }

    /** Stores an equipment inspection; returns its row id as text. */
    public String insertServiceEquipmentInspection(String workOrderId, String inspectionJson, String synchStatus, String woEquipmentId, String mobileUniqueId) {
        ContentValues values = mechEquipmentInspection(inspectionJson, synchStatus);
        values.put("Service_workorder_id", workOrderId);
        values.put("WOEquipmentId", woEquipmentId);
        values.put("MobileUniqueId", mobileUniqueId);
        return String.valueOf(getWritableDB().insert("TABLE_SERVICE_EQUIPMENT_INSPECTION", null, values));
    }

    /** Returns the number of rows changed as text. */
    public String updateServiceEquipmentInspection(String workOrderId, String inspectionJson, String synchStatus, String woEquipmentId) {
        return String.valueOf(mechUpdate("TABLE_SERVICE_EQUIPMENT_INSPECTION", mechEquipmentInspection(inspectionJson, synchStatus), "Service_workorder_id", workOrderId, "WOEquipmentId", woEquipmentId));
    }

    public String updateServiceEquipmentInspection_MobileUniqueID(String workOrderId, String inspectionJson, String synchStatus, String mobileUniqueId) {
        return String.valueOf(mechUpdate("TABLE_SERVICE_EQUIPMENT_INSPECTION", mechEquipmentInspection(inspectionJson, synchStatus), "Service_workorder_id", workOrderId, "MobileUniqueId", mobileUniqueId));
    }

    /** The stored inspection of the equipment, found by "WOEquipmentId" or "MobileUniqueId"; or "". */
    public String getServiceEquipmentInspection(String workOrderId, String woEquipmentId, String mobileUniqueId, String findBy) {
        boolean byMobileId = "MobileUniqueId".equals(findBy);
        return mechValue("select Service_JsonResponse from TABLE_SERVICE_EQUIPMENT_INSPECTION where Service_workorder_id=? and " + (byMobileId ? "MobileUniqueId" : "WOEquipmentId") + "=?",
                workOrderId, byMobileId ? mobileUniqueId : woEquipmentId);
    }

    public long insert_service_equipment_inspection_master_response(String response) {
        ContentValues values = new ContentValues();
        values.put("Service_equipment_Inspection_Master_Json", response);
        return getWritableDB().insert("TABLE_SERVICE_INSPECTION_MASTER_EQUIPMENT", null, values);
    }

    // ---- purchase orders and vendors ----

    public JSONArray getAllVendors() {
        return mechRows("select * from TABLE_VENDOR_MASTER");
    }

    public JSONArray getAllVendorByItem(String tableName, String itemMasterId) {
        return mechWhere(tableName, "ItemMasterId", itemMasterId);
    }

    public JSONArray getVendorListByItemMasterId(String itemMasterId) {
        return mechWhere("TABLE_MECHANICAL_ITEM_VENDOR_MAPPING", "ItemMasterId", itemMasterId);
    }

    /** The vendors of a list of quoted ids as the screens build it, such as 'A','B', in the list's order. */
    public JSONArray getVendorNameByMapping(String quotedVendorMasterIds) {
        if (quotedVendorMasterIds == null || quotedVendorMasterIds.trim().equals("")) {
            return new JSONArray();
        }
        String[] ids = quotedVendorMasterIds.split(",");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ids[i].trim().replaceAll("^'|'$", "");
            marks.append(i == 0 ? "?" : ",?");
        }
        String[] args = Arrays.copyOf(ids, ids.length + 1);
        args[ids.length] = quotedVendorMasterIds; // the standard PO's rows read vendor i as the item's mapping i
        return mechRows("select * from TABLE_VENDOR_MASTER where VendorMasterId in (" + marks + ")"
                + " order by instr(?, '''' || VendorMasterId || '''')", args);
    }

    public JSONArray getVendorLocByMasterId(String vendorMasterId) {
        return mechWhere("TABLE_VENDOR_LOCATION", "VendorId", vendorMasterId);
    }

    public String getVendorLocNameByMasterId(String vendorLocationId) {
        return mechValue("select Name from TABLE_VENDOR_LOCATION where VendorLocationId=?", vendorLocationId);
    }

    public JSONArray getAllPoByVendorMasterId(String vendorMasterId, String workOrderNo, String subWorkOrderNo) {
        return mechWhere("TABLE_PURCHASE_ORDERS_DETAILS", "VendorMasterId", vendorMasterId, "WorkOrderNo", workOrderNo, "SubWorkOrderNo", subWorkOrderNo);
    }

    public int deletePart_po(String workOrderNo, String subWorkOrderNo, String itemMasterId) {
        return mechDelete("TABLE_PURCHASE_ORDERS_DETAILS", "WorkOrderNo", workOrderNo, "SubWorkOrderNo", subWorkOrderNo, "ItemMasterId", itemMasterId);
    }

    public int delete_po_detailsBy_Wo_SWOID(String workOrderNo, String subWorkOrderNo) {
        return mechDelete("TABLE_PURCHASE_ORDERS_DETAILS", "WorkOrderNo", workOrderNo, "SubWorkOrderNo", subWorkOrderNo);
    }

    public int delete_po_By_Wo_SWOID(String workOrderNo, String subWorkOrderNo) {
        return mechDelete("TABLE_PURCHASE_ORDERS", "WorkOrderNo", workOrderNo, "SubWorkOrderNo", subWorkOrderNo);
    }

    public int delete_po_By_Wo_SWOID_vendormasterid(String workOrderNo, String subWorkOrderNo, String vendorMasterId) {
        return mechDelete("TABLE_PURCHASE_ORDERS", "WorkOrderNo", workOrderNo, "SubWorkOrderNo", subWorkOrderNo, "VendorMasterId", vendorMasterId);
    }

    // ---- departments, branches and services ----

    public String getDepartmentIdByDeptSysName(String departmentSysName) {
        return mechValue("select DepartmentMasterId from tbl_Lead_Departmentmaster where SysName=?", departmentSysName);
    }

    public String getDepartmentNameBySysName(String departmentSysName) {
        return mechValue("select Name from tbl_Lead_Departmentmaster where SysName=?", departmentSysName);
    }

    public JSONArray getAllDepartmentsByDepartmentType(String tableName, String departmentType) {
        return mechWhere(tableName, "DepartmentTypeSysName", departmentType);
    }

    public String getBranchSysNameById(String branchMasterId) {
        return mechValue("select SysName from tbl_Lead_Branchmaster where BranchMasterId=?", branchMasterId);
    }

    public JSONArray getServicebyDepartmentSysName(String departmentSysName) {
        return mechWhere("table_sales_service_pakage_master", "DepartmentSysName", departmentSysName);
    }

    public String getServicebyPrimaryServiceID(String serviceMasterId) {
        return mechValue("select Name from table_sales_service_pakage_master where ServiceMasterId=?", serviceMasterId);
    }

    // ---- generic look-up by work order ----

    public JSONArray getAllRecordByWorkOrderId(String tableName, String column, String value) {
        return mechWhere(tableName, column, value);
    }

    // ---- service email addresses and documents ----

    public int addEmailId(JSONObject email) {
        return (int) mechInsert("Email_Detail", email);
    }

    public boolean isEmailAdressAlreadyAdded(String workOrderId, String emailId) {
        return mechRows("select * from Email_Detail where WorkorderId=? and lower(EmailId)=lower(?)", workOrderId, emailId).length() > 0;
    }

    /** Ticks ("true") or unticks the address for sending. */
    public int updateEmailId(String isMailSent, String workOrderId, String emailId) {
        ContentValues values = new ContentValues();
        values.put("IsMailSent", isMailSent);
        return mechUpdate("Email_Detail", values, "WorkorderId", workOrderId, "EmailId", emailId);
    }

    public JSONArray getAllSelectedServiceEmail(String workOrderId) {
        return mechWhere("Email_Detail", "WorkorderId", workOrderId, "IsMailSent", "true");
    }

    public int deleteWorkOrderIsDefaultEmail(String workOrderId, String isDefaultEmail) {
        return mechDelete("Email_Detail", "WorkorderId", workOrderId, "IsDefaultEmail", isDefaultEmail);
    }

    /** Selects ("true") or unselects a document of the work order by its title. */
    public int updateWODocumentStatus(String workOrderId, String isChecked, String title) {
        ContentValues values = new ContentValues();
        values.put("IsChecked", isChecked);
        values.put("IsDefault", isChecked);
        return mechUpdate("table_wo_other_document", values, "WorkorderId", workOrderId, "Title", title);
    }

    // ---- sales email addresses, documents and follow-ups ----

    public int addSalesEmailId(JSONObject email) {
        return (int) mechInsert("appointment_listInfoSales_email", email);
    }

    public boolean isEmailAdressAlreadyAddedSales(String leadId, String emailId) {
        return mechRows("select * from appointment_listInfoSales_email where LeadId=? and lower(EmailId)=lower(?)", leadId, emailId).length() > 0;
    }

    public int update_LeadEmaiStatus(String isMailSent, String leadId, String emailId) {
        ContentValues values = new ContentValues();
        values.put("IsMailSent", isMailSent);
        return mechUpdate("appointment_listInfoSales_email", values, "LeadId", leadId, "EmailId", emailId);
    }

    public JSONArray getAllSelectedSalesEmail(String leadId) {
        return mechWhere("appointment_listInfoSales_email", "LeadId", leadId, "IsMailSent", "true");
    }

    public long addOtherDocument_sales(DocumentsDetailSalesDTO document) {
        return mechInsert("appointment_listInfoSales_document", mechJson(document));
    }

    public int deleteOtherDocument_sales(String leadId, String otherDocSysName) {
        return mechDelete("appointment_listInfoSales_document", "LeadId", leadId, "OtherDocSysName", otherDocSysName);
    }

    public boolean isDocumentAlreadyAddedSales(String leadId, String otherDocSysName) {
        return mechWhere("appointment_listInfoSales_document", "LeadId", leadId, "OtherDocSysName", otherDocSysName).length() > 0;
    }

    public JSONArray getAllSalesDocument(String leadId) {
        return mechWhere("appointment_listInfoSales_document", "LeadId", leadId);
    }

    /** The other-documents master. */
    public JSONArray getAllOtherDocuments() {
        return mechRows("select * from TABLE_SALES_OTHER_DOCUMENTS");
    }

    public boolean getProposalFollowupStatus() {
        return mechCompanyValue("IsProposalFollowUp").equalsIgnoreCase("true");
    }

    public int getProposalFollowUpDays() {
        return mechDays(mechCompanyValue("ProposalFollowUpDays"));
    }

    public boolean getServiceFollowupStatus() {
        return mechCompanyValue("IsServiceFollowUp").equalsIgnoreCase("true");
    }

    public int getServiceFollowUpDays() {
        return mechDays(mechCompanyValue("ServiceFollowUpDays"));
    }

    // ---- part B helpers ----

    /** Every row of the query as an object of text values (see CRM_DpsFunctionFlow). */
    private JSONArray mechRows(String sql, String... args) {
        Cursor cursor = getWritableDB().rawQuery(sql, args);
        try {
            return new CRM_DpsFunctionFlow(context).cursorToJSONArray(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Rows of the table where each column equals its value, given as column, value pairs. */
    private JSONArray mechWhere(String tableName, String... columnValues) {
        String where = mechClause(columnValues);
        return mechRows("select * from " + tableName + (where.equals("") ? "" : " where " + where), mechArgs(columnValues));
    }

    /** The first column of the first row, or "". */
    private String mechValue(String sql, String... args) {
        Cursor cursor = getWritableDB().rawQuery(sql, args);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    private static String mechClause(String... columnValues) {
        StringBuilder where = new StringBuilder();
        for (int i = 0; i + 1 < columnValues.length; i += 2) {
            where.append(i == 0 ? "" : " and ").append(columnValues[i]).append("=?");
        }
        return where.toString();
    }

    private static String[] mechArgs(String... columnValues) {
        String[] args = new String[columnValues.length / 2];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(columnValues[2 * i + 1]);
        }
        return args;
    }

    /** The object's keys that are columns of the table, as text; JSON null stays NULL. */
    private ContentValues mechValues(String tableName, JSONObject object) {
        Cursor cursor = getWritableDB().rawQuery("select * from " + tableName + " limit 0", null);
        List<String> columns = Arrays.asList(cursor.getColumnNames());
        cursor.close();
        ContentValues values = new ContentValues();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            for (String column : columns) {
                if (column.equalsIgnoreCase(key)) {
                    Object value = object.opt(key);
                    if (value == null || value == JSONObject.NULL) {
                        values.putNull(column);
                    } else {
                        values.put(column, String.valueOf(value));
                    }
                }
            }
        }
        return values;
    }

    private long mechInsert(String tableName, JSONObject object) {
        return getWritableDB().insert(tableName, null, mechValues(tableName, object));
    }

    private int mechUpdate(String tableName, ContentValues values, String... columnValues) {
        return getWritableDB().update(tableName, values, mechClause(columnValues), mechArgs(columnValues));
    }

    private int mechDelete(String tableName, String... columnValues) {
        return getWritableDB().delete(tableName, mechClause(columnValues), mechArgs(columnValues));
    }

    /** Replaces the rows with the same id by the given ones; returns the number stored. */
    private int mechReplace(String tableName, String idColumn, JSONArray rows) {
        int count = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            mechDelete(tableName, idColumn, row.optString(idColumn));
            if (mechInsert(tableName, row) != -1) {
                count++;
            }
        }
        return count;
    }

    private int mechSubWOUpdate(String workOrderId, String subWorkOrderId, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return mechUpdate("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", values, "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId);
    }

    private int mechRepairUpdate(String workOrderId, String subWorkOrderId, String subWorkOrderIssueId, String issueRepairId, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return mechUpdate("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", values, "WorkorderId", workOrderId, "SubWorkOrderId", subWorkOrderId,
                "SubWorkOrderIssueId", subWorkOrderIssueId, "IssueRepairId", issueRepairId);
    }

    private static ContentValues mechTimeOut(String timeOut, String reason, String latitude, String longitude) {
        ContentValues values = new ContentValues();
        values.put("TimeOut", timeOut);
        values.put("MobileTimeOut", timeOut);
        values.put("Reason", reason);
        values.put("Latitude", latitude);
        values.put("Longitude", longitude);
        return values;
    }

    private int mechCloseHours(ContentValues values, String where, String workOrderId, String subWorkOrderId) {
        return getWritableDB().update("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", values, where, new String[]{workOrderId, subWorkOrderId});
    }

    private static ContentValues mechInspection(String inspectionJson, String synchStatus) {
        ContentValues values = new ContentValues();
        values.put("Mechanical_Inspection_JsonResponse", inspectionJson);
        values.put("Mechanical_Inspection_synch_status", synchStatus);
        return values;
    }

    private static ContentValues mechEquipmentInspection(String inspectionJson, String synchStatus) {
        ContentValues values = new ContentValues();
        values.put("Service_JsonResponse", inspectionJson);
        values.put("Service_workorder_synch_status", synchStatus);
        return values;
    }

    /** A value of the stored sales company detail, or "". */
    private String mechCompanyValue(String column) {
        return mechValue("select " + column + " from table_sales_company_detail limit 1");
    }

    private static int mechDays(String days) {
        try {
            return (int) Double.parseDouble(days.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static JSONObject mechJson(Object dto) {
        try {
            return new JSONObject(new Gson().toJson(dto));
        } catch (Exception e) {
            LoggerUtil.e("Exception mechJson", e.toString());
            return new JSONObject();
        }
    }

    private static <T> T mechFirst(JSONArray rows, Class<T> type) {
        return rows.length() == 0 ? null : new Gson().fromJson(rows.optJSONObject(0).toString(), type);
    }

    private static <T> List<T> mechList(JSONArray rows, Type type) {
        return new Gson().fromJson(rows.toString(), type);
    }

    /** The service masters that the masters download keeps in preferences. */
    private static DPServiceMasters mechServiceMasters() {
        DPServiceMasters masters = null;
        try {
            masters = new Gson().fromJson(SharedPreferenceData.getSharedPrefer(context, SharedPreferenceData.MASTER_DETAIL), DPServiceMasters.class);
        } catch (Exception e) {
            LoggerUtil.e("Exception mechServiceMasters", e.toString());
        }
        return masters == null ? new DPServiceMasters() : masters;
    }

    // ---- part C: sales appointments and wizards, door-to-door, CRM, leads, payments ----

    // ---- synced arrays and generic table access ----

    /**
     * Inserts every object of the array as a row of the table in one transaction (see
     * CRM_DpsFunctionFlow). Returns the number of rows inserted.
     */
    public int insertMultipleRecords(JSONArray jsarray, String tablename) {
        return salesCrm().insertMultipleRecords(jsarray, tablename);
    }

    /**
     * Inserts every object of the array in one transaction, keeping only the keys that are
     * columns of the table. Returns the number of rows inserted.
     */
    public int insertMultipleRecords_ContentValues(JSONArray jsarray, String tablename) {
        int count = 0;
        SQLiteDatabase db = getWritableDB();
        db.beginTransaction();
        try {
            for (int i = 0; i < jsarray.length(); i++) {
                if (db.insert(tablename, null, salesValues(tablename, jsarray.getJSONObject(i))) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LoggerUtil.e("Exception insertMultipleRecords_ContentValues", e.toString());
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /** Every value of the object as text under its key (see CRM_DpsFunctionFlow). */
    public static ContentValues objectToContentValues(JSONObject object) {
        return CRM_DpsFunctionFlow.objectToContentValues(object);
    }

    /** Inserts the object as one row of the table; returns the row id, -1 on failure. */
    public long addRecordInTable(JSONObject jsonObject, String tableName) {
        return salesInsert(tableName, jsonObject);
    }

    /** Inserts one synced object (a pricing setup, detail or parameter) into the table. */
    public long addJsonObject(JSONObject jsonObject, String tableName) {
        return salesInsert(tableName, jsonObject);
    }

    /** Deletes the rows whose column where equals value. */
    public int deleteSelectedTableData(String tableName, String where, String value) {
        return salesCrm().deleteSelectedTableData(tableName, where, value);
    }

    /** Clears the whole table. */
    public int deleteSelectedTableData1(String tableName, String where, String value) {
        return salesCrm().deleteSelectedTableData1(tableName, where, value);
    }

    public JSONArray getAllTableData(String tableName) {
        return salesCrm().getAllTableData(tableName);
    }

    /** The rows of the table whose column equals value. */
    public JSONArray getAllRecordByWorkOrderId_Contact(String tableName, String column, String value) {
        return salesRows("select * from " + tableName + " where " + column + "=?", value);
    }

    /** The rows of a company's master table, such as the stored categories string. */
    public JSONArray getAllTableData_Package(String tableName, String companyKey) {
        return salesRows("select * from " + tableName + " where CompanyKey=?", companyKey);
    }

    /** The stages of a lead status. */
    public JSONArray getAllTableDataStagesByStatus(String tableName, String statusId) {
        return salesRows("select * from " + tableName + " where StatusId=?", statusId);
    }

    // ---- sales appointments ----

    /**
     * Stores a synced sales appointment, stamped with the signed-in employee's number (and the
     * company key when the lead has none), by which getAllSalesLeadID finds it again.
     */
    public long addAppointmentDetailSales(JSONObject jsonObject) {
        try {
            jsonObject.put("EmployeeNo_Mobile", SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber"));
            if (jsonObject.optString("CompanyMappingKey", "").isEmpty() || jsonObject.isNull("CompanyMappingKey")) {
                jsonObject.put("CompanyMappingKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
            }
        } catch (Exception e) {
            LoggerUtil.e("Exception addAppointmentDetailSales", e.toString());
        }
        return salesInsert("appointment_listInfoSales", jsonObject);
    }

    /** Saves the lead's general info: updates its row, or adds it when the lead has none. */
    public int addSalesAutoGeneralInfo(JSONObject jsonObject, String leadId) {
        return (int) salesUpsert("appointment_listInfoSales", jsonObject, "LeadId", leadId);
    }

    /** Writes the appointment back to its row; returns the number of rows changed. */
    public int updateSalesAppointmentDetail(AppointmentInfoDtoSales appointmentInfoDtoSales) {
        return salesUpdate("appointment_listInfoSales", salesValues("appointment_listInfoSales", salesJson(appointmentInfoDtoSales)),
                "LeadId=?", appointmentInfoDtoSales.getLeadId());
    }

    /** The sales appointment of the lead, or null. */
    public AppointmentInfoDtoSales getSalesDTODetail(String leadId) {
        return salesDto(salesRow("select * from appointment_listInfoSales where LeadId=?", leadId), AppointmentInfoDtoSales.class);
    }

    /** The company's stored sales appointments by lead id. */
    public HashMap<String, AppointmentInfoDtoSales> getAllLocalAppointmentSalesDetail(String companyKey) {
        HashMap<String, AppointmentInfoDtoSales> map = new HashMap<>();
        JSONArray rows = salesRows("select * from appointment_listInfoSales where CompanyMappingKey=?", companyKey);
        for (int i = 0; i < rows.length(); i++) {
            AppointmentInfoDtoSales dto = salesDto(rows.optJSONObject(i), AppointmentInfoDtoSales.class);
            map.put(dto.getLeadId(), dto);
        }
        return map;
    }

    /** The ids of the leads stored for this company and employee. */
    public JSONArray getAllSalesLeadID(String companyKey, String employeeNo) {
        return salesRows("select LeadId from appointment_listInfoSales where CompanyMappingKey=? and EmployeeNo_Mobile=?", companyKey, employeeNo);
    }

    /** Records when the on-my-way message for the lead was sent, and from where. */
    public int update_Lead_OnMyWaySentSMSTime(String leadId, String sentTime, String latitude, String longitude) {
        ContentValues values = new ContentValues();
        values.put("OnMyWaySentSMSTime", sentTime);
        values.put("OnMyWaySentSMSTimeLatitude", latitude);
        values.put("OnMyWaySentSMSTimeLongitude", longitude);
        return salesUpdate("appointment_listInfoSales", values, "LeadId=?", leadId);
    }

    public int update_imagesales(String imagePath, String leadId) {
        return salesSet("appointment_listInfoSales", "ServiceAddressImagePath", imagePath, "LeadId=?", leadId);
    }

    public int update_Lead_Description(String leadId, String description) {
        return salesSet("appointment_listInfoSales", "Description", description, "LeadId=?", leadId);
    }

    public int update_Lead_Problemdescription(String leadId, String problemDescription) {
        return salesSet("appointment_listInfoSales", "ProblemDescription", problemDescription, "LeadId=?", leadId);
    }

    public int update_Lead_internotes(String leadId, String notes) {
        return salesSet("appointment_listInfoSales", "Notes", notes, "LeadId=?", leadId);
    }

    public PaymentInfoSalesDTO getPaymentInfoSalesDetail(String leadId) {
        return salesDto(salesRow("select * from appointment_listInfoSales_paymentInfo where LeadId=?", leadId), PaymentInfoSalesDTO.class);
    }

    public int updateProposalAdditionalNotes_Sales(String leadId, String leadPaymentDetailId, String notes) {
        return salesSet("appointment_listInfoSales_paymentInfo", "ProposalAdditionalNotes", notes, "LeadId=?", leadId);
    }

    /** The synced electronic authorization form of the lead. */
    public long addElectronicFormByLeadId(String form, String leadId) {
        ContentValues values = new ContentValues();
        values.put("LeadId", leadId);
        values.put("ElectronicAuthorizationForm", form);
        return getWritableDB().insert("TABLE_ELECTRONIC_FORM_BY_LEADID", null, values);
    }

    public int deleteElectronicAuthBtLeadNumber(String leadId) {
        return salesDelete("TABLE_ELECTRONIC_FORM_BY_LEADID", "LeadId=?", leadId);
    }

    /** The lead's stored form as JSON text, "" when it has none. */
    public String getElectronicAuthForm(String leadId) {
        return salesValue("select ElectronicAuthorizationForm from TABLE_ELECTRONIC_FORM_BY_LEADID where LeadId=?", leadId);
    }

    /** The company's blank electronic authorization form from the masters. */
    public long addElectronicAuthForm(JSONObject form) {
        ContentValues values = new ContentValues();
        values.put("ElectronicAuthForm", form.toString());
        return getWritableDB().insert("TABLE_ELECTRONIC_FORM", null, values);
    }

    // ---- sold services ----

    public JSONArray getAllSalesStandardDetail(String column, String value) {
        return salesRows("select * from appointment_listInfoSales_SoldServiceStandardDetail where " + column + "=?", value);
    }

    public JSONArray getAllSalesStandardDetailForSummary(String column, String value) {
        return salesRows("select * from appointment_listInfoSales_SoldServiceStandardDetail where " + column + "=? and IsSold='true'", value);
    }

    public JSONArray getAllSalesStandardDetailForSummaryUnSold(String column, String value) {
        return salesRows("select * from appointment_listInfoSales_SoldServiceStandardDetail where " + column + "=? and ifnull(IsSold,'')<>'true'", value);
    }

    public JSONArray getAllSalesStandardDetail_byservicesysname(String leadId, String serviceSysName) {
        return salesRows("select * from appointment_listInfoSales_SoldServiceStandardDetail where LeadId=? and ServiceSysName=?", leadId, serviceSysName);
    }

    public JSONArray getAllSalesNonStandardDetail(String column, String value) {
        return salesRows("select * from appointment_listInfoSales_SoldServiceNonStandardDetail where " + column + "=?", value);
    }

    public JSONArray getAllSalesNonStandardSold(String column, String value) {
        return salesRows("select * from appointment_listInfoSales_SoldServiceNonStandardDetail where " + column + "=? and IsSold='true'", value);
    }

    public JSONArray getAllSalesNonStandardFourStepUnSold(String column, String value) {
        return salesRows("select * from appointment_listInfoSales_SoldServiceNonStandardDetail where " + column + "=? and ifnull(IsSold,'')<>'true'", value);
    }

    public JSONArray getAllSales_RENEWABLE_StandardDetail(String column, String value) {
        return salesRows("select * from TABLE_SALES_RENEWABLE_SOLD_SERVICE_STANDARD_DETAIL where " + column + "=?", value);
    }

    /** Saves a sold standard service: updates the lead's row of that sold service id, else adds it. */
    public int updateAllSalesSoldService(JSONObject jsonObject) {
        return (int) salesUpsert("appointment_listInfoSales_SoldServiceStandardDetail", jsonObject,
                "LeadId", jsonObject.optString("LeadId"), "SoldServiceStandardId", jsonObject.optString("SoldServiceStandardId"));
    }

    /** Saves the renewal of a sold service: updates the row of that sold service id, else adds it. */
    public long updateAll_RenewableSalesSoldService(JSONObject jsonObject) {
        return salesUpsert("TABLE_SALES_RENEWABLE_SOLD_SERVICE_STANDARD_DETAIL", jsonObject,
                "LeadId", jsonObject.optString("LeadId"), "SoldServiceStandardId", jsonObject.optString("SoldServiceStandardId"));
    }

    public int deleteAllSalesStandardDetail(String leadId) {
        return salesDelete("appointment_listInfoSales_SoldServiceStandardDetail", "LeadId=?", leadId);
    }

    public int deleteAllSalesNonStandardDetail(String leadId) {
        return salesDelete("appointment_listInfoSales_SoldServiceNonStandardDetail", "LeadId=?", leadId);
    }

    public int deleteAllSalesRenewableStandardDetail(String leadId) {
        return salesDelete("TABLE_SALES_RENEWABLE_SOLD_SERVICE_STANDARD_DETAIL", "LeadId=?", leadId);
    }

    public int delete_servicelist_item(String serviceId) {
        return salesDelete("appointment_listInfoSales_SoldServiceStandardDetail", "ServiceId=?", serviceId);
    }

    public int delete_servicelist_item_Renewable(String serviceId) {
        return salesDelete("TABLE_SALES_RENEWABLE_SOLD_SERVICE_STANDARD_DETAIL", "ServiceId=?", serviceId);
    }

    public int delete_servicelist_item_nonstandard(String soldServiceNonStandardId) {
        return salesDelete("appointment_listInfoSales_SoldServiceNonStandardDetail", "SoldServiceNonStandardId=?", soldServiceNonStandardId);
    }

    public int deleteSalesServiceBySildServiceId(String leadId, String soldServiceStandardId) {
        return salesDelete("appointment_listInfoSales_SoldServiceStandardDetail", "LeadId=? and SoldServiceStandardId=?", leadId, soldServiceStandardId);
    }

    public int deleteSalesBundleServiceByBundleId(String leadId, String bundleId, String serviceSysName) {
        return salesDelete("appointment_listInfoSales_SoldServiceStandardDetail", "LeadId=? and BundleId=? and ServiceSysName=?", leadId, bundleId, serviceSysName);
    }

    public int update_IsSoldServices(boolean isSold, String serviceId) {
        return salesSet("appointment_listInfoSales_SoldServiceStandardDetail", "IsSold", String.valueOf(isSold), "ServiceId=?", serviceId);
    }

    public int update_IsSoldServices_nonstandard(boolean isSold, String soldServiceNonStandardId) {
        return salesSet("appointment_listInfoSales_SoldServiceNonStandardDetail", "IsSold", String.valueOf(isSold), "SoldServiceNonStandardId=?", soldServiceNonStandardId);
    }

    public int update_Price(String initialPrice, String maintenancePrice, String leadId, String serviceSysName) {
        ContentValues values = new ContentValues();
        values.put("InitialPrice", initialPrice);
        values.put("MaintenancePrice", maintenancePrice);
        return salesUpdate("appointment_listInfoSales_SoldServiceStandardDetail", values, "LeadId=? and ServiceSysName=?", leadId, serviceSysName);
    }

    public int update_BillingFrequencyPrice(String billingFrequencyPrice, String leadId, String serviceSysName) {
        return salesSet("appointment_listInfoSales_SoldServiceStandardDetail", "BillingFrequencyPrice", billingFrequencyPrice,
                "LeadId=? and ServiceSysName=?", leadId, serviceSysName);
    }

    public int update_Renewable_description(String description, String serviceId) {
        return salesSet("TABLE_SALES_RENEWABLE_SOLD_SERVICE_STANDARD_DETAIL", "RenewalDescription", description, "ServiceId=?", serviceId);
    }

    public int update_Renewable_price(String price, String serviceId) {
        return salesSet("TABLE_SALES_RENEWABLE_SOLD_SERVICE_STANDARD_DETAIL", "RenewalAmount", price, "ServiceId=?", serviceId);
    }

    /** Saves the edited frequency, prices and package of the lead's sold standard service. */
    public int update_Sales_Standard_Service_res(String serviceFrequency, String frequencySysName, String billingFrequencySysName,
                                                 String initialPrice, String discount, String discountPercentage, String maintenancePrice,
                                                 String packageId, String servicePackageName, String unit, String leadId, String serviceSysName,
                                                 String serviceDescription, String description, String internalNotes) {
        ContentValues values = new ContentValues();
        values.put("ServiceFrequency", serviceFrequency);
        values.put("FrequencySysName", frequencySysName);
        values.put("BillingFrequencySysName", billingFrequencySysName);
        values.put("InitialPrice", initialPrice);
        values.put("Discount", discount);
        values.put("DiscountPercentage", discountPercentage);
        values.put("MaintenancePrice", maintenancePrice);
        values.put("PackageId", packageId);
        values.put("ServicePackageName", servicePackageName);
        values.put("Unit", unit);
        values.put("ServiceDescription", serviceDescription);
        values.put("Description", description);
        values.put("InternalNotes", internalNotes);
        return salesUpdate("appointment_listInfoSales_SoldServiceStandardDetail", values, "LeadId=? and ServiceSysName=?", leadId, serviceSysName);
    }

    /** Saves the edited lead's sold non-standard service. */
    public int update_Sales_NonStandard_Service_res(String departmentSysname, String serviceFrequency, String frequencySysName,
                                                    String billingFrequencySysName, String initialPrice, String discount,
                                                    String discountPercentage, String maintenancePrice, String termsConditions,
                                                    String leadId, String soldServiceNonStandardId, String serviceName,
                                                    String serviceDescription, String internalNotes) {
        ContentValues values = new ContentValues();
        values.put("DepartmentSysname", departmentSysname);
        values.put("ServiceFrequency", serviceFrequency);
        values.put("FrequencySysName", frequencySysName);
        values.put("BillingFrequencySysName", billingFrequencySysName);
        values.put("InitialPrice", initialPrice);
        values.put("Discount", discount);
        values.put("DiscountPercentage", discountPercentage);
        values.put("MaintenancePrice", maintenancePrice);
        values.put("NonStdServiceTermsConditions", termsConditions);
        values.put("ServiceName", serviceName);
        values.put("ServiceDescription", serviceDescription);
        values.put("InternalNotes", internalNotes);
        return salesUpdate("appointment_listInfoSales_SoldServiceNonStandardDetail", values, "LeadId=? and SoldServiceNonStandardId=?", leadId, soldServiceNonStandardId);
    }

    /** The lead's sold standard services summed by billing frequency. */
    public JSONArray getBillingFreqSum(String leadId) {
        return salesRows("select BillingFrequencySysName, SUM(BillingFrequencyPrice) from appointment_listInfoSales_SoldServiceStandardDetail"
                + " where LeadId=? and IsSold='true' group by BillingFrequencySysName", leadId);
    }

    /** The lead's sold standard and non-standard services summed by billing frequency, as total. */
    public JSONArray getBillingFreqSum_main(String leadId) {
        return salesRows("select BillingFrequencySysName, SUM(BillingFrequencyPrice) as total from ("
                + "select BillingFrequencySysName, BillingFrequencyPrice from appointment_listInfoSales_SoldServiceStandardDetail where LeadId=? and IsSold='true'"
                + " union all select BillingFrequencySysName, BillingFrequencyPrice from appointment_listInfoSales_SoldServiceNonStandardDetail where LeadId=? and IsSold='true'"
                + ") group by BillingFrequencySysName", leadId, leadId);
    }

    // ---- service masters of the sales module ----

    public String getServiceName(String serviceSysName) {
        return salesService("Name", serviceSysName);
    }

    public String getServicename(String serviceSysName) {
        return salesService("Name", serviceSysName);
    }

    public String getServiceDescription(String serviceSysName) {
        return salesService("Description", serviceSysName);
    }

    public String getCategorySysname(String serviceSysName) {
        return salesService("CategorySysName", serviceSysName);
    }

    public String getDepartmentSysnameByServiceSysName(String serviceSysName) {
        return salesService("DepartmentSysName", serviceSysName);
    }

    public String getServicemasterid(String serviceSysName) {
        return salesService("ServiceMasterId", serviceSysName);
    }

    public String getparentid(String serviceSysName) {
        return salesService("ParentId", serviceSysName);
    }

    public String getIsUnitBasedService(String serviceSysName) {
        return salesService("IsUnitBasedService", serviceSysName);
    }

    public String getUnitBasedService(String serviceSysName) {
        return salesService("IsUnitBasedService", serviceSysName);
    }

    public String getIsParameterizedPriced(String serviceSysName) {
        return salesService("IsParameterizedPriced", serviceSysName);
    }

    public String getParametrizedPriceDcs(String serviceSysName) {
        return salesService("IsParameterizedPriced", serviceSysName);
    }

    public String get_ServiceParametersDcs(String serviceSysName) {
        return salesService("ServiceParametersDcs", serviceSysName);
    }

    public String getServicePackageDcs(String serviceSysName) {
        return salesService("ServicePackageDcs", serviceSysName);
    }

    public String getResidentialTaxable(String serviceSysName) {
        return salesService("IsResidentialTaxable", serviceSysName);
    }

    public String getCommercialTaxable(String serviceSysName) {
        return salesService("IsCommercialTaxable", serviceSysName);
    }

    public String getServiceTypeTaxable_res(String serviceSysName) {
        return salesService("IsResidentialTaxable", serviceSysName);
    }

    public String getServiceTypeTaxable_com(String serviceSysName) {
        return salesService("IsCommercialTaxable", serviceSysName);
    }

    public String getDefaultBillingFrequency(String serviceSysName) {
        return salesService("DefaultBillingFrequency", serviceSysName);
    }

    public String getDefaultBillingFrequencysysname(String serviceSysName) {
        return salesService("DefaultBillingFrequencySysName", serviceSysName);
    }

    public String getDefaultServiceFrequencysysname(String serviceSysName) {
        return salesService("DefaultServiceFrequencySysName", serviceSysName);
    }

    public String getServiceName_renewable(String serviceMasterId) {
        return salesValue("select Name from table_sales_service_pakage_master where ServiceMasterId=?", serviceMasterId);
    }

    public String getservicename_aftermatchingparentid(String serviceMasterId) {
        return salesValue("select Name from table_sales_service_pakage_master where ServiceMasterId=?", serviceMasterId);
    }

    public JSONArray getServicebyServiceMasterId(String serviceMasterId) {
        return salesRows("select * from table_sales_service_pakage_master where ServiceMasterId=?", serviceMasterId);
    }

    /** The renewal settings (IsRenewal, ServiceMasterRenewalPrices) of the service. */
    public JSONArray getRenewabledata(String serviceMasterId) {
        return salesRows("select * from table_sales_service_pakage_master where ServiceMasterId=?", serviceMasterId);
    }

    /** The plus services whose parent is this service. */
    public JSONArray get_data_plusservice(String serviceMasterId) {
        return salesRows("select * from table_sales_service_pakage_master where ParentId=? and IsPlusService='true'", serviceMasterId);
    }

    /** True when the service has plus services. */
    public boolean get_isplus_present(String serviceSysName) {
        return get_data_plusservice(getServicemasterid(serviceSysName)).length() > 0;
    }

    public boolean IsServiceFreqCombinationExistForPricingParameter(String serviceSysName, String frequencySysName) {
        return salesExists("select * from TABLE_SERVICE_PRICING_SETUP where ServiceSysName=? and FrequencySysName=? and IsActive='true'",
                serviceSysName, frequencySysName);
    }

    public long addPricingSetupAsString(String pricingSetup, String companyKey) {
        return salesKeyedString("TABLE_SERVICE_PRICING_JSON", "ServicePricingSetup", pricingSetup, companyKey);
    }

    /** The company's pricing setups as JSON array text, "[]" when none was synced. */
    public String getPricingSetupAsString(String companyKey) {
        String value = salesValue("select ServicePricingSetup from TABLE_SERVICE_PRICING_JSON where CompanyKey=?", companyKey);
        return value.isEmpty() ? "[]" : value;
    }

    public long addCategoriesAsString(String categories, String companyKey) {
        return salesKeyedString("table_sales_automation_master_categories_new", "Categories", categories, companyKey);
    }

    public long addCompanyBusinessHours(String businessHours, String companyKey) {
        return salesKeyedString("TABLE_COMPANY_BUSINESS_HOURS", "CompanyBusinessHour", businessHours, companyKey);
    }

    /** The storey multiplier for the number of storeys, "1" when none is set up. */
    public String getStoreyMultiplier(String noOfStory) {
        String value = salesValue("select Multiplier from TABLE_TURFAREA_STOREYMULTIPLIER where NoOfStory=?", noOfStory);
        return value.isEmpty() ? "1" : value;
    }

    /** The linear square feet row whose area range holds the area for that many storeys, or null. */
    public LinearSqFtMasterExtServiceDcDTO getLinearsqft(String area, String noOfStory) {
        return salesDto(salesRow("select * from TABLE_LinearSqFtMasterExtService where NoOfStory=?"
                + " and cast(AreaFrom as real)<=cast(? as real) and cast(AreaTo as real)>=cast(? as real)", noOfStory, area, area),
                LinearSqFtMasterExtServiceDcDTO.class);
    }

    public JSONArray getActiveBundleMasterData() {
        return salesRows("select * from table_service_bundle where IsActive='true'");
    }

    public JSONArray getBundleMasterData() {
        return salesRows("select * from table_service_bundle");
    }

    /** The bundle's name, "" for a service sold outside a bundle. */
    public String getBundleName(String serviceBundleId) {
        return salesValue("select BundleName from table_service_bundle where ServiceBundleId=?", serviceBundleId);
    }

    public JSONArray getBundleDetailByBundleId(String serviceBundleId) {
        return salesRows("select * from table_service_bundle_details where ServiceBundleId=?", serviceBundleId);
    }

    // ---- frequencies ----

    public JSONArray getFrequency() {
        return salesRows("select * from table_sales_automation_master_frequencies");
    }

    public JSONArray getAllFrequencyName_Master(String tableName) {
        return salesRows("select * from " + tableName);
    }

    /** The frequencies usable for billing. */
    public JSONArray getAllBillingFrequencyName_Master(String tableName) {
        return salesRows("select * from " + tableName + " where FrequencyType in ('Billing','Both')");
    }

    public JSONArray getFrequencybyFreqId(String frequencyId) {
        return salesRows("select * from table_sales_automation_master_frequencies where FrequencyId=?", frequencyId);
    }

    public String getAllFrequencyById(String tableName, String frequencyId) {
        return salesValue("select FrequencyName from " + tableName + " where FrequencyId=?", frequencyId);
    }

    public String getAllFrequencySysNameById(String tableName, String frequencyId) {
        return salesValue("select SysName from " + tableName + " where FrequencyId=?", frequencyId);
    }

    public String getBillFrequencyBySysName(String tableName, String sysName) {
        return salesValue("select FrequencyName from " + tableName + " where SysName=?", sysName);
    }

    public String getYearOccuranceFrequencyBySysName(String tableName, String sysName) {
        return salesValue("select YearlyOccurrence from " + tableName + " where SysName=?", sysName);
    }

    public String getFrequencySysnameByname(String frequencyName) {
        return salesValue("select SysName from table_sales_automation_master_frequencies where FrequencyName=?", frequencyName);
    }

    public String getFrequencyname(String sysName) {
        return salesValue("select FrequencyName from table_sales_automation_master_frequencies where SysName=?", sysName);
    }

    // ---- coupons and credits ----

    public long addAppliedCouponDetails(JSONObject jsonObject, String leadId) {
        try {
            jsonObject.put("LeadId", leadId);
        } catch (Exception e) {
            LoggerUtil.e("Exception addAppliedCouponDetails", e.toString());
        }
        return salesInsert("TABLE_LEAD_APPLIED_DISCOUNTS", jsonObject);
    }

    public int deleteAllCouponByLeadId(String leadId) {
        return salesDelete("TABLE_LEAD_APPLIED_DISCOUNTS", "LeadId=?", leadId);
    }

    public int deleteSelectedCoupon(String leadId, String discountSysName) {
        return salesDelete("TABLE_LEAD_APPLIED_DISCOUNTS", "LeadId=? and DiscountSysName=?", leadId, discountSysName);
    }

    public JSONArray getAllCouponCreditByLeadId(String leadId) {
        return salesRows("select * from TABLE_LEAD_APPLIED_DISCOUNTS where LeadId=?", leadId);
    }

    /** True when the account already has this discount applied on any lead. */
    public boolean isOneTimeCouponAlreadyAppliedonAccount(String accountNo, String discountSysName) {
        return salesExists("select * from TABLE_LEAD_APPLIED_DISCOUNTS where AccountNo=? and DiscountSysName=?", accountNo, discountSysName);
    }

    /** The coupon of this code, or null. */
    public DiscountSetupCouponDTO getAllCouponDetailByCouponCode(String couponCode) {
        return salesDto(salesRow("select * from TABLE_DISCOUNT_SETUPMASTER_COUPON where DiscountCode=?", couponCode), DiscountSetupCouponDTO.class);
    }

    public JSONArray getCreditMaster() {
        return salesRows("select * from TABLE_DISCOUNT_SETUPMASTER_CREDIT");
    }

    public boolean getIsCreditAppliedForInitial(String discountSysName) {
        return "true".equalsIgnoreCase(salesValue("select ApplicableForInitial from TABLE_DISCOUNT_SETUPMASTER_CREDIT where SysName=?", discountSysName));
    }

    public boolean getIsCreditAppliedForMaintenance(String discountSysName) {
        return "true".equalsIgnoreCase(salesValue("select ApplicableForMaintenance from TABLE_DISCOUNT_SETUPMASTER_CREDIT where SysName=?", discountSysName));
    }

    public JSONArray getLeadCommercialDiscounts(String leadId) {
        return salesRows("select * from appointment_lead_commercial_discountdcs where LeadId=?", leadId);
    }

    // ---- images, documents, agreement ----

    public JSONArray getLeadImages(String leadId, String imageType) {
        return salesRows("select * from appointment_listInfoSales_image where LeadId=? and LeadImageType=?", leadId, imageType);
    }

    public JSONArray getAllLeadImages(String leadId) {
        return salesRows("select * from appointment_listInfoSales_image where LeadId=?", leadId);
    }

    public int deleteLeadImageByType(String tableName, String leadId, String imageType) {
        return salesDelete(tableName, "LeadId=? and LeadImageType=?", leadId, imageType);
    }

    public int updateLeadImages_Addemdum(String leadId, String imageType, String imagePath, String isAddendum) {
        return salesSet("appointment_listInfoSales_image", "IsAddendum", isAddendum, "LeadId=? and LeadImageType=? and LeadImagePath=?", leadId, imageType, imagePath);
    }

    /** The images of one commercial target of the lead. */
    public JSONArray getTargetImages(String leadId, String imageType, String leadCommercialTargetId, String mobileTargetId) {
        return salesRows("select * from TABLE_COMMERCIAL_TARGET_IMAGE_FINAL where LeadId=? and LeadImageType=?"
                + " and " + serviceIdMatch("LeadCommercialTargetId", "MobileTargetId"), leadId, imageType,
                leadCommercialTargetId, leadCommercialTargetId, mobileTargetId, mobileTargetId);
    }

    public JSONArray getTargetImages(String leadId) {
        return salesRows("select * from TABLE_COMMERCIAL_TARGET_IMAGE_FINAL where LeadId=?", leadId);
    }

    public JSONArray getLeadDocuments(String leadId, String docType) {
        return salesRows("select * from appointment_listInfoSales_document where LeadId=? and DocType=?", leadId, docType);
    }

    public JSONArray getLeadDocuments_Others(String leadId, String docType) {
        return getLeadDocuments(leadId, docType);
    }

    public int delete_document(String leadDocumentId) {
        return salesDelete("appointment_listInfoSales_document", "LeadDocumentId=?", leadDocumentId);
    }

    public int deleteDocumentByName(String tableName, String leadId, String fileName) {
        return salesDelete(tableName, "LeadId=? and FileName=?", leadId, fileName);
    }

    public int updatesalesdocument_Addemdum(String leadId, String docType, String filePath, String isAddendum) {
        return salesSet("appointment_listInfoSales_document", "IsAddendum", isAddendum, "LeadId=? and DocType=? and FilePath=?", leadId, docType, filePath);
    }

    public JSONArray getAllAgreementChecklist() {
        return salesRows("select * from table_agreement_checklist_master where IsActive='true'");
    }

    public JSONArray getLeadAgreementData(String leadId) {
        return salesRows("select * from appointment_agreement_checklist_document where LeadId=?", leadId);
    }

    public int deleteLeadAgreeChecklistData(String tableName, String leadId) {
        return salesDelete(tableName, "LeadId=?", leadId);
    }

    // ---- emails, phones, templates ----

    public JSONArray getAllSalesEmail(String leadId) {
        return salesRows("select * from appointment_listInfoSales_email where LeadId=?", leadId);
    }

    public int updateEmailSubject(String leadId, String subject) {
        return salesSet("appointment_listInfoSales_email", "Subject", subject, "LeadId=?", leadId);
    }

    public JSONArray getAllSalesPhones(String leadId) {
        return salesRows("select * from TABLE_Sales_LeadContactDetailExtDc where LeadId=?", leadId);
    }

    public boolean isContactAdressAlreadyAddedSales(String leadId, String contactNumber) {
        return salesExists("select * from TABLE_Sales_LeadContactDetailExtDc where LeadId=? and ContactNumber=?", leadId, contactNumber);
    }

    public int update_LeadcontactStatus(String isMessageSent, String leadId, String contactNumber) {
        return salesSet("TABLE_Sales_LeadContactDetailExtDc", "IsMessageSent", isMessageSent, "LeadId=? and ContactNumber=?", leadId, contactNumber);
    }

    public ArrayList<DefaultEmailsDcDTO> getAlldefaultemail_Sales() {
        JSONArray rows = salesRows("select * from TABLE_Sales_DefaultEmails");
        ArrayList<DefaultEmailsDcDTO> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            list.add(salesDto(rows.optJSONObject(i), DefaultEmailsDcDTO.class));
        }
        return list;
    }

    public JSONArray getemailtemplate() {
        return salesRows("select * from Email_Templates");
    }

    public JSONArray gettexttemplateselectiondc() {
        return salesRows("select * from TABLE_TextTemplatesSelectListDcs");
    }

    public JSONArray getcancelreason() {
        return salesRows("select * from TABLE_CANCEL_REASON");
    }

    // ---- inspection form (step two) ----

    /** Stores the lead's inspection form answers; true when stored. */
    public boolean insertSalesStepSecondDetail(String leadId, String jsonResponse, String synchStatus) {
        ContentValues values = new ContentValues();
        values.put("Sales_Lead_Id", leadId);
        values.put("Sales_JsonResponse", jsonResponse);
        values.put("Sales_lead_synch_status", synchStatus);
        return getWritableDB().insert("table_sales_lead_second_step", null, values) != -1;
    }

    /** Replaces the lead's inspection form answers; true when a row changed. */
    public boolean updateSalesStepSecondDetail(String leadId, String jsonResponse, String synchStatus) {
        ContentValues values = new ContentValues();
        values.put("Sales_JsonResponse", jsonResponse);
        values.put("Sales_lead_synch_status", synchStatus);
        return salesUpdate("table_sales_lead_second_step", values, "Sales_Lead_Id=?", leadId) > 0;
    }

    public boolean isSalesInspectionFormAlreadyAdded(String leadId) {
        return salesExists("select * from table_sales_lead_second_step where Sales_Lead_Id=?", leadId);
    }

    /** The lead's inspection form answers as JSON text, "" when none. */
    public String getSalesStepSecondDetail(String leadId) {
        return salesValue("select Sales_JsonResponse from table_sales_lead_second_step where Sales_Lead_Id=?", leadId);
    }

    public int deleteSalesSecondStepIncpectionDetail(String leadId) {
        return salesDelete("table_sales_lead_second_step", "Sales_Lead_Id=?", leadId);
    }

    /** Replaces the stored inspection form master. */
    public long insert_sales_inspection_master_response(String response) {
        salesDelete("tbl_sales_inspection_master", null);
        ContentValues values = new ContentValues();
        values.put("Sales_Inspection_Master_Json", response);
        return getWritableDB().insert("tbl_sales_inspection_master", null, values);
    }

    public String get_sales_inspection_master_response() {
        return salesValue("select Sales_Inspection_Master_Json from tbl_sales_inspection_master");
    }

    // ---- commercial proposal ----

    public JSONArray getfinalCommercialInitialInfo(String leadId) {
        return salesRows("select * from TABLE_Commercial_InitialInfo_final where LeadId=?", leadId);
    }

    public JSONArray getfinalCommercialMaintInfo(String leadId) {
        return salesRows("select * from TABLE_Commercial_Maint_Info_final where LeadId=?", leadId);
    }

    public JSONArray getfinalCommercialScope(String leadId) {
        return salesRows("select * from TABLE_COMMERCIAL_SCOPE_FINAL where LeadId=?", leadId);
    }

    public JSONArray getfinalCommercialTarget(String leadId) {
        return salesRows("select * from TABLE_COMMERCIAL_TARGET_FINAL where LeadId=?", leadId);
    }

    public JSONArray getfinalCommercialMarketingContent(String leadId) {
        return salesRows("select * from appointment_leadCommercialsalesmarketing where LeadId=?", leadId);
    }

    public int delete_initialinfo_item(String leadCommInitialInfoId) {
        return salesDelete("TABLE_Commercial_InitialInfo_final", "LeadCommInitialInfoId=?", leadCommInitialInfoId);
    }

    public int delete_maintinfo_item(String leadCommMaintInfoId) {
        return salesDelete("TABLE_Commercial_Maint_Info_final", "LeadCommMaintInfoId=?", leadCommMaintInfoId);
    }

    public int delete_scopelist_item(String leadCommercialScopeId) {
        return salesDelete("TABLE_COMMERCIAL_SCOPE_FINAL", "LeadCommercialScopeId=?", leadCommercialScopeId);
    }

    /** Deletes a commercial target of the lead: by its server id, else by its mobile id (added on this device). */
    public int deleteAllLeadDetailByleadinfoid(String leadCommercialTargetId, String mobileTargetId) {
        return salesDelete("TABLE_COMMERCIAL_TARGET_FINAL", serviceIdMatch("LeadCommercialTargetId", "MobileTargetId"),
                leadCommercialTargetId, leadCommercialTargetId, mobileTargetId, mobileTargetId);
    }

    public LeadcommercialDetailextDCDTO getLeadCommercialDetailEXTDC(String leadId) {
        return salesDto(salesRow("select * from appointment_lead_commercial_detaildcs where LeadId=?", leadId), LeadcommercialDetailextDCDTO.class);
    }

    public JSONArray getLetterofTemplateMaster() {
        return salesRows("select * from TABLE_SERVICE_LETTER_OF_TEMPLATE_MASTER");
    }

    /** The name of the cover letter template. */
    public String getcovernameandIntroduction(String sysName) {
        return salesValue("select TemplateName from TABLE_SERVICE_LETTER_OF_TEMPLATE_MASTER where SysName=?", sysName);
    }

    public String getcovernameandIntroduction_templatecontent(String sysName) {
        return salesValue("select TemplateContent from TABLE_SERVICE_LETTER_OF_TEMPLATE_MASTER where SysName=?", sysName);
    }

    public JSONArray getTermsofServiceMaster() {
        return salesRows("select * from TABLE_SERVICE_TERMS_OF_SERVICE_MASTER");
    }

    /** The title of the terms of service. */
    public String getTermsofservice(String sysName) {
        return salesValue("select Title from TABLE_SERVICE_TERMS_OF_SERVICE_MASTER where SysName=?", sysName);
    }

    public String getTermsofservice_description(String sysName) {
        return salesValue("select Description from TABLE_SERVICE_TERMS_OF_SERVICE_MASTER where SysName=?", sysName);
    }

    public JSONArray getScopeMaster() {
        return salesRows("select * from TABLE_SERVICE_SCOPEMASTER");
    }

    public JSONArray getSalesMarketingContentMasterDTO() {
        return salesRows("select * from tbl_salesmarketingcontentmaster");
    }

    public JSONArray getMultipleTermsAndConditions() {
        return salesRows("select * from tbl_multipletermsandconditions");
    }

    public long addGeneralTermsandCondtn(JSONObject jsonObject) {
        return salesInsert("tbl_generaltermsandconditions", jsonObject);
    }

    // ---- lead extras ----

    public JSONArray getleadtagextdc(String leadId) {
        return salesRows("select * from table_lead_tag_ext_dc where LeadId=?", leadId);
    }

    public JSONObject getTagNameById(String tagMasterId) {
        return salesRow("select * from table_lead_tag_masters where TagMasterId=?", tagMasterId);
    }

    /** The names of the lead's current services. */
    public ArrayList<String> getCurrentServices(String leadId) {
        ArrayList<String> names = new ArrayList<>();
        JSONArray rows = getCurrentServicesByLeadId(leadId);
        for (int i = 0; i < rows.length(); i++) {
            names.add(rows.optJSONObject(i).optString("ServiceName"));
        }
        return names;
    }

    public JSONArray getCurrentServicesByLeadId(String leadId) {
        return salesRows("select * from currenct_services_sales where LeadId=?", leadId);
    }

    public JSONArray getServiceFollowupByLeadId(String leadId) {
        return salesRows("select * from table_service_followup where LeadId=?", leadId);
    }

    public JSONArray getProposalFollowupByLeadId(String leadId) {
        return salesRows("select * from table_proposal_followup where ProposalLeadId=?", leadId);
    }

    public JSONArray getAllAccountNotes(String companyKey, String accountNo) {
        return salesRows("select * from TABLE_ACCOUNT_NOTES where CompanyKey=? and AccountNo=?", companyKey, accountNo);
    }

    // ---- lead and CRM masters ----

    public JSONArray getAllActiveBranches() {
        return salesRows("select * from tbl_Lead_Branchmaster where IsActive='true'");
    }

    public String getBranchName(String branchSysName) {
        return salesValue("select Name from tbl_Lead_Branchmaster where SysName=?", branchSysName);
    }

    public String getBranchBySysName(String branchSysName) {
        return getBranchName(branchSysName);
    }

    public String getBranchNameBySysName(String branchSysName) {
        return getBranchName(branchSysName);
    }

    public JSONArray getAllDepartmentsByBranch(String tableName, String branchSysName) {
        return salesRows("select * from " + tableName + " where BranchSysName=?", branchSysName);
    }

    public JSONArray getAllActiveDepartmentsByBranchSysname(String branchSysName) {
        return salesRows("select * from tbl_Lead_Departmentmaster where BranchSysName=? and IsActive='true'", branchSysName);
    }

    public String getDeptName(String departmentSysName) {
        return salesValue("select Name from tbl_Lead_Departmentmaster where SysName=?", departmentSysName);
    }

    public JSONArray getAllActiveServices() {
        return salesRows("select * from table_lead_detail_service where IsActive='true'");
    }

    public JSONArray getActiveServicesByBranch(String tableName, String branchSysName) {
        return salesRows("select * from " + tableName + " where BranchSysName=? and IsActive='true'", branchSysName);
    }

    public String getServiceNameByID(String serviceId) {
        return salesValue("select Name from table_lead_detail_service where ServiceId=?", serviceId);
    }

    public JSONArray getAllActiveSources() {
        return salesRows("select * from tbl_source where IsActive='true'");
    }

    public JSONArray getAllActiveInActiveSources() {
        return salesRows("select * from tbl_source");
    }

    /** The sources offered to door-to-door sales: the active sources. */
    public JSONArray getAllActiveDoortodoorSources() {
        return getAllActiveSources();
    }

    public JSONArray getAllDefaultSources() {
        return salesRows("select * from TABLE_OPPORTUNITY_DEFAULT_SOURCE");
    }

    public String getSourceByID(String sourceId) {
        return salesValue("select Name from tbl_source where SourceId=?", sourceId);
    }

    public String getsourcenameNamebysourceid(String sourceId) {
        return getSourceByID(sourceId);
    }

    public JSONObject getSourceBySysname(String sourceSysName) {
        return salesRow("select * from tbl_source where SourceSysName=?", sourceSysName);
    }

    public JSONArray getAllActiveTeams() {
        return salesRows("select * from TABLE_LEAD_DETAIL_TEAM where IsActive='true'");
    }

    public JSONArray getAllActiveTaskTemplates() {
        return salesRows("select * from TABLE_LEAD_DETAIL_TASKTEMPLATES where IsActive='true'");
    }

    public JSONArray getAllActiveActivityTemplates() {
        return salesRows("select * from TABLE_LEAD_DETAIL_ACTIVITYTEMPLATE_MASTER where IsActive='true'");
    }

    /** The employee's full name; the id may be the employee id or number. */
    public String getEmployeeById(String employeeId) {
        return salesValue("select FullName from tbl_assigned_to where EmployeeId=? or EmployeeNo=?", employeeId, employeeId);
    }

    /** The employee's row, or null; the id may be the employee id or number. */
    public JSONObject getEmployeeObjById(String employeeId) {
        return salesRow("select * from tbl_assigned_to where EmployeeId=? or EmployeeNo=?", employeeId, employeeId);
    }

    public JSONObject getLogTypeObjById(String logTypeId) {
        return salesRow("select * from tbl_logtype where LogTypeId=?", logTypeId);
    }

    public String getlogNamebylogid(String logTypeId) {
        return salesValue("select Name from tbl_logtype where LogTypeId=?", logTypeId);
    }

    public JSONObject getPriorityObjById(String priorityId) {
        return salesRow("select * from tbl_priority where PriorityId=?", priorityId);
    }

    public String getUrgencyById(String urgencyId) {
        return salesValue("select Name from tbl_Lead_Urgency where UrgencyId=?", urgencyId);
    }

    // ---- CRM companies ----

    public boolean checkIfAlreadyExistCompany(String crmCompanyId) {
        return salesExists("select * from TABLE_CRM_COMPANY_LIST where CrmCompanyId=?", crmCompanyId);
    }

    /** Stores a synced CRM company (a CRM_CompanyDetailDTO). */
    public long addCompanyDetail(Object companyDetail) {
        return salesInsert("TABLE_CRM_COMPANY_LIST", salesJson(companyDetail));
    }

    public int deleteCompanyDetail(String crmCompanyId) {
        return salesDelete("TABLE_CRM_COMPANY_LIST", "CrmCompanyId=?", crmCompanyId);
    }

    /**
     * The companies matching the filter; an empty filter value matches all. Dates are compared on
     * the created date's yyyy-MM-dd part, the other values as parts of the company's fields.
     */
    public JSONArray getAllCompanyByFilter(String startDate, String endDate, String name, String cellPhone, String primaryPhone,
                                           String primaryEmail, String website, String addressPropertyTypeId) {
        String from = salesDate(startDate, "yyyy-MM-dd"), to = salesDate(endDate, "yyyy-MM-dd");
        return salesRows("select * from TABLE_CRM_COMPANY_LIST where (?1='' or substr(CreatedDate,1,10)>=?1) and (?2='' or substr(CreatedDate,1,10)<=?2)"
                        + " and ifnull(Name,'') like '%'||?3||'%' and ifnull(CellPhone,'') like '%'||?4||'%' and ifnull(PrimaryPhone,'') like '%'||?5||'%'"
                        + " and ifnull(PrimaryEmail,'') like '%'||?6||'%' and ifnull(Website,'') like '%'||?7||'%' and (?8='' or AddressPropertyTypeId=?8)",
                from, to, salesText(name), salesText(cellPhone), salesText(primaryPhone), salesText(primaryEmail), salesText(website), salesText(addressPropertyTypeId));
    }

    // ---- lead now: leads, web leads, dashboard ----

    /** Stores a synced lead in place of its earlier copy. */
    public long addAllLeadDetail(JSONObject jsonObject, String leadId) {
        salesDelete("lead_detail_customer", "LeadId=?", leadId);
        return salesInsert("lead_detail_customer", jsonObject);
    }

    public int deleteAllLeadDetailByCompany(String companyKey) {
        return salesDelete("lead_detail_customer", "CompanyKey=?", companyKey);
    }

    /** Queues the edited lead for upload, in place of an earlier queued edit. */
    public long addAllLeadDetailUpdate(JSONObject jsonObject, String leadId) {
        salesDelete("lead_detail_customer_update", "LeadId=?", leadId);
        return salesInsert("lead_detail_customer_update", jsonObject);
    }

    /** Writes the edited lead to its stored row. */
    public int updateAllLeadDetailUpdate(JSONObject jsonObject, String leadId) {
        return salesUpdate("lead_detail_customer", salesValues("lead_detail_customer", jsonObject), "LeadId=?", leadId);
    }

    /** The queued lead edits. */
    public JSONArray getAllLeadUpdate() {
        return salesRows("select * from lead_detail_customer_update");
    }

    /** Drops a queued lead edit once sent, unless the lead's queued row has changed since it was read. */
    public int deleteLeadUpdateAsSent(JSONObject sent) {
        JSONArray queued = salesRows("select * from lead_detail_customer_update where LeadId=?", sent.optString("LeadId"));
        return queued.length() == 1 && queued.optJSONObject(0).toString().equals(sent.toString())
                ? salesDelete("lead_detail_customer_update", "LeadId=?", sent.optString("LeadId")) : 0;
    }

    /** Copies the edited customer to every lead of that customer. */
    public int updateCustomerDetailForAllLead(String customerExtDc, String customerId) {
        return salesSet("lead_detail_customer", "CustomerExtDc", customerExtDc, "CustomerId=?", customerId);
    }

    public int updatePOCDetailForAllLead(String customerPocExtDc, String pocId) {
        return salesSet("lead_detail_customer", "CustomerPocExtDc", customerPocExtDc, "PocId=?", pocId);
    }

    public int updateServiceLocationDetailForAllLead(String serviceLocationDc, String serviceLocationId) {
        return salesSet("lead_detail_customer", "ServiceLocationDc", serviceLocationDc, "ServiceLocationId=?", serviceLocationId);
    }

    public int updateBillingLocationForAllLead(String billingLocationDc, String billingLocationId) {
        return salesSet("lead_detail_customer", "BillingLocationDc", billingLocationDc, "BillingLocationId=?", billingLocationId);
    }

    /** The lead statuses in their order. */
    public JSONArray getLeadDetailStatus() {
        return salesCrm().CRM_getLeadDetailStatus();
    }

    /** The stored leads whose column equals the value. */
    public JSONArray getLeadDetailStatus(String column, String value) {
        return salesRows("select * from lead_detail_customer where " + column + "=?", value);
    }

    public long addAllWebLeadDetail(JSONObject jsonObject, String leadId) {
        salesDelete("TABLE_WEBLEAD_DETAIL_CUSTOMER", "LeadId=?", leadId);
        return salesInsert("TABLE_WEBLEAD_DETAIL_CUSTOMER", jsonObject);
    }

    public int deleteAllWebLeadDetailByCompany(String companyKey) {
        return salesDelete("TABLE_WEBLEAD_DETAIL_CUSTOMER", "CompanyKey=?", companyKey);
    }

    /** The web lead statuses in their order. */
    public JSONArray getWebLeadDetailStatus() {
        return salesCrm().getWebLeadDetailStatus();
    }

    /** The stored web leads whose column equals the value. */
    public JSONArray getWebLeadDetailStatus(String column, String value) {
        return salesRows("select * from TABLE_WEBLEAD_DETAIL_CUSTOMER where " + column + "=?", value);
    }

    public long addLeadDashboardDetail(JSONObject jsonObject) {
        return salesInsert("lead_dashboard", jsonObject);
    }

    public JSONArray getAllLeadDashboardDetail() {
        return salesRows("select * from lead_dashboard");
    }

    /** Replaces the stored leaders board. */
    public long insertLeadersDetail(String leadersData) {
        salesDelete("TABLE_DASHBOARD_LEADERS", null);
        ContentValues values = new ContentValues();
        values.put("LeadersData", leadersData);
        return getWritableDB().insert("TABLE_DASHBOARD_LEADERS", null, values);
    }

    public String getLeadersDetail() {
        return salesValue("select LeadersData from TABLE_DASHBOARD_LEADERS");
    }

    // ---- lead now: addresses ----

    public long insertLeadAddress(LeadAddressDTO leadAddressDTO) {
        return salesInsert("TABLE_LEAD_ADDRESS", salesJson(leadAddressDTO));
    }

    public int updateLeadAddressByMobileAddressId(LeadAddressDTO leadAddressDTO) {
        return salesUpdate("TABLE_LEAD_ADDRESS", salesValues("TABLE_LEAD_ADDRESS", salesJson(leadAddressDTO)),
                "MobileAddressId=?", leadAddressDTO.getMobileAddressId());
    }

    /** The address, or an empty object when there is none. */
    public JSONObject getLeadAddressByMobileAddressId(String mobileAddressId, String companyKey, String userName) {
        JSONObject row = salesRow("select * from TABLE_LEAD_ADDRESS where MobileAddressId=? and CompanyKey=? and UserName=?", mobileAddressId, companyKey, userName);
        return row == null ? new JSONObject() : row;
    }

    public JSONArray getAllLeadAddress(String accountNo, String companyKey, String userName) {
        return salesRows("select * from TABLE_LEAD_ADDRESS where AccountNo=? and CompanyKey=? and UserName=?", accountNo, companyKey, userName);
    }

    public JSONArray getAllLeadAddressByMobileAccountNo(String mobileAccountNo, String companyKey, String userName) {
        return salesRows("select * from TABLE_LEAD_ADDRESS where MobileAccountNo=? and CompanyKey=? and UserName=?", mobileAccountNo, companyKey, userName);
    }

    /** Deletes the addresses of the account, given by its number or its mobile number. */
    public int deleteLeadAddress(String accountNo, String companyKey, String userName) {
        return salesDelete("TABLE_LEAD_ADDRESS", "(AccountNo=? or MobileAccountNo=?) and CompanyKey=? and UserName=?", accountNo, accountNo, companyKey, userName);
    }

    // ---- lead now: activities, comments, tasks ----

    public long addActivityDetail(JSONObject jsonObject) {
        return salesInsert("tbl_lead_activity", jsonObject);
    }

    /** Adds a new activity to the list and queues it for upload. */
    public long addUpdateActivityDetail(JSONObject jsonObject) {
        salesInsert("tbl_lead_activity", jsonObject);
        return salesInsert("tbl_add_lead_activity", jsonObject);
    }

    /** Writes an edited activity to the list and queues it for upload. */
    public long addUpdateActivityDetail_second(JSONObject jsonObject) {
        salesUpdate("tbl_lead_activity", salesValues("tbl_lead_activity", jsonObject), "ActivityId=?", jsonObject.optString("ActivityId"));
        return salesInsert("tbl_add_lead_activity", jsonObject);
    }

    /** Writes an edited, already queued activity to the list and the queue; returns the queue rows changed. */
    public int UpdateActivityDetail(LeadActicvityDtoString activityDto) {
        JSONObject jsonObject = salesJson(activityDto);
        salesUpdate("tbl_lead_activity", salesValues("tbl_lead_activity", jsonObject), "ActivityId=?", activityDto.getActivityId());
        return salesUpdate("tbl_add_lead_activity", salesValues("tbl_add_lead_activity", jsonObject), "ActivityId=?", activityDto.getActivityId());
    }

    /** The queued activity of this id. */
    public JSONArray getActivtyById(String activityId) {
        return salesRows("select * from tbl_add_lead_activity where ActivityId=?", activityId);
    }

    /** The activities queued for upload. */
    public JSONArray getAllacitivtiesarray() {
        return salesRows("select * from tbl_add_lead_activity");
    }

    public JSONArray getCommentById(String activityId) {
        return salesRows("select * from tbl_comment where ActivityId=?", activityId);
    }

    public long addTaskDetail(JSONObject jsonObject) {
        return salesInsert("tbl_task_list", jsonObject);
    }

    /** Adds a new task to the list and queues it for upload. */
    public long addUpdateTaskDetail(JSONObject jsonObject) {
        salesInsert("tbl_task_list", jsonObject);
        return salesInsert("tbl_add_update_task_list", jsonObject);
    }

    /** Writes an edited task to the list and queues it for upload. */
    public long addUpdateTaskDetail_second(JSONObject jsonObject) {
        salesUpdate("tbl_task_list", salesValues("tbl_task_list", jsonObject), "LeadTaskId=?", jsonObject.optString("LeadTaskId"));
        return salesInsert("tbl_add_update_task_list", jsonObject);
    }

    /** Writes an edited, already queued task to the list and the queue; returns the queue rows changed. */
    public static int UpdateTaskDetail(AddTaskDto taskDto) {
        JSONObject jsonObject = salesJson(taskDto);
        salesUpdate("tbl_task_list", salesValues("tbl_task_list", jsonObject), "LeadTaskId=?", taskDto.getLeadTaskId());
        return salesUpdate("tbl_add_update_task_list", salesValues("tbl_add_update_task_list", jsonObject), "LeadTaskId=?", taskDto.getLeadTaskId());
    }

    /** The queued task of this id. */
    public JSONArray getTaskById(String leadTaskId) {
        return salesRows("select * from tbl_add_update_task_list where LeadTaskId=?", leadTaskId);
    }

    /** The tasks queued for upload. */
    public JSONArray getAllAddedtaskArray() {
        return salesRows("select * from tbl_add_update_task_list");
    }

    // ---- dates ----

    /** True when the end (MM/dd/yyyy hh:mm a) comes after the start. */
    public boolean compareDateTime(String startDateTime, String endDateTime) {
        Date start = salesParse(startDateTime), end = salesParse(endDateTime);
        return start != null && end != null && end.after(start);
    }

    public static String getDateFormatConvert(String date) {
        return salesDate(date, "MM/dd/yyyy");
    }

    public static String getDateFormatConvert_withday(String date) {
        return salesDate(date, "EEEE, MMMM dd, yyyy");
    }

    public static String getDateFormatConvert_withday1(String date) {
        return salesDate(date, "EEE, MMM dd, yyyy");
    }

    public static String getDateFormatConvert_withday_row(String date) {
        return salesDate(date, "EEE MM/dd/yyyy");
    }

    public static String getDateLeadNowFormatConvert(String date) {
        return salesDate(date, "MM/dd/yyyy hh:mm a");
    }

    public static String getDateFormatConvertWhenSendWithTimein_12hour(String date) {
        return salesDate(date, "MM/dd/yyyy hh:mm a");
    }

    public static String getDateFormatConvertWhenSendWithTimein_not_12hour(String date) {
        return salesDate(date, "MM/dd/yyyy HH:mm");
    }

    /** A date as the server takes it. */
    public static String getDateFormatConvertWhenSend(String date) {
        return salesDate(date, "yyyy-MM-dd'T'HH:mm:ss");
    }

    public static String getDateFormatConvertWhenSendWithTime(String dateTime) {
        return salesDate(dateTime, "yyyy-MM-dd'T'HH:mm:ss");
    }

    public static String getDateFormatConvertWhenSendinSlashformat(String date) {
        return salesDate(date, "MM/dd/yyyy");
    }

    // ---- part C helpers ----

    private static final String[] SALES_DATE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
            "MM/dd/yyyy hh:mm a", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy HH:mm", "MM/dd/yyyy", "yyyy-MM-dd"};

    /** Columns by table, read once from the schema. */
    private static final Map<String, Set<String>> salesColumns = new HashMap<>();

    private CRM_DpsFunctionFlow salesCrmFlow;

    /** A column of the sales service master row of the service. */
    private String salesService(String column, String serviceSysName) {
        return salesValue("select " + column + " from table_sales_service_pakage_master where SysName=?", serviceSysName);
    }

    private CRM_DpsFunctionFlow salesCrm() {
        if (salesCrmFlow == null) {
            salesCrmFlow = new CRM_DpsFunctionFlow(context);
        }
        return salesCrmFlow;
    }

    /** The date in the first known format that reads it, written in the pattern; else the text as given. */
    private static String salesDate(String value, String pattern) {
        Date date = salesParse(value);
        return date == null ? salesText(value) : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date salesParse(String value) {
        for (String pattern : SALES_DATE_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(value.trim());
            } catch (Exception e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static String salesText(String value) {
        return value == null ? "" : value;
    }

    private static synchronized Set<String> salesColumnsOf(String table) {
        Set<String> columns = salesColumns.get(table.toLowerCase(Locale.US));
        if (columns == null) {
            columns = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            Cursor cursor = getWritableDB().rawQuery("PRAGMA table_info('" + table + "')", null);
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            cursor.close();
            salesColumns.put(table.toLowerCase(Locale.US), columns);
        }
        return columns;
    }

    /** The object's values (nested values as JSON text) under the keys that are columns of the table. */
    private static ContentValues salesValues(String table, JSONObject object) {
        ContentValues all = objectToContentValues(object);
        Set<String> columns = salesColumnsOf(table);
        ContentValues values = new ContentValues();
        for (String key : all.keySet()) {
            if (columns.contains(key)) {
                values.put(key, all.getAsString(key));
            }
        }
        return values;
    }

    private static JSONObject salesJson(Object dto) {
        try {
            return new JSONObject(new Gson().toJson(dto));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static <T> T salesDto(JSONObject row, Class<T> type) {
        return row == null ? null : new Gson().fromJson(row.toString(), type);
    }

    private static String[] salesArgs(String... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        return values;
    }

    private JSONArray salesRows(String sql, String... args) {
        Cursor cursor = getWritableDB().rawQuery(sql, salesArgs(args));
        try {
            return salesCrm().cursorToJSONArray(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The first row, or null. */
    private static JSONObject salesRow(String sql, String... args) {
        Cursor cursor = getWritableDB().rawQuery(sql, salesArgs(args));
        try {
            return CRM_DpsFunctionFlow.cursorToJSONOjbect(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The first column of the first row, "" when there is none. */
    private static String salesValue(String sql, String... args) {
        Cursor cursor = getWritableDB().rawQuery(sql, salesArgs(args));
        try {
            return cursor.moveToFirst() ? salesText(cursor.getString(0)) : "";
        } finally {
            cursor.close();
        }
    }

    private static boolean salesExists(String sql, String... args) {
        Cursor cursor = getWritableDB().rawQuery(sql, salesArgs(args));
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    private static long salesInsert(String table, JSONObject object) {
        return getWritableDB().insert(table, null, salesValues(table, object));
    }

    private static int salesUpdate(String table, ContentValues values, String where, String... args) {
        return getWritableDB().update(table, values, where, salesArgs(args));
    }

    /** Sets one column of the matching rows. */
    private static int salesSet(String table, String column, String value, String where, String... args) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return salesUpdate(table, values, where, args);
    }

    private static int salesDelete(String table, String where, String... args) {
        return getWritableDB().delete(table, where, where == null ? null : salesArgs(args));
    }

    /**
     * Updates the row matching the key columns (given as column, value pairs) with the object, or
     * inserts it when none matches or a key value is empty. Returns the rows updated, or the new
     * row id.
     */
    private static long salesUpsert(String table, JSONObject object, String... keys) {
        StringBuilder where = new StringBuilder();
        String[] args = new String[keys.length / 2];
        for (int i = 0; i < keys.length; i += 2) {
            if (salesText(keys[i + 1]).isEmpty()) {
                return salesInsert(table, object);
            }
            where.append(i == 0 ? "" : " and ").append(keys[i]).append("=?");
            args[i / 2] = keys[i + 1];
        }
        int updated = salesUpdate(table, salesValues(table, object), where.toString(), args);
        return updated > 0 ? updated : salesInsert(table, object);
    }

    /** Stores the company's value of a one-text-column master in place of its earlier value. */
    private static long salesKeyedString(String table, String column, String value, String companyKey) {
        salesDelete(table, "CompanyKey=?", companyKey);
        ContentValues values = new ContentValues();
        values.put("CompanyKey", companyKey);
        values.put(column, value);
        return getWritableDB().insert(table, null, values);
    }

    // ---- termite, Florida, WDO and NPMA inspections ----

    public int updateFloridaInspection(String workOrderId, String inspectionJson, String synchStatus) {
        return getWritableDB().update("TABLE_SERVICE_FLORIDA_INSPECTION", serviceInspection(workOrderId, inspectionJson, synchStatus), "Service_workorder_id=?", serviceArgs(workOrderId));
    }

    // ---- commercial targets and scopes: the description edited on its own screen ----

    /**
     * Sets the description of a lead's commercial target (caseName "Target", by its server id, else its mobile id) or
     * scope ("Scope") and marks it changed.
     */
    public int updateCommercialDescription(String caseName, String id, String mobileTargetId, String description) {
        boolean target = "Target".equalsIgnoreCase(caseName);
        ContentValues values = new ContentValues();
        values.put(target ? "TargetDescription" : "ScopeDescription", description);
        values.put(target ? "IsChangedTargetDesc" : "IsChangedScopeDesc", "true");
        return target ? salesUpdate("TABLE_COMMERCIAL_TARGET_FINAL", values, serviceIdMatch("LeadCommercialTargetId", "MobileTargetId"), id, id, mobileTargetId, mobileTargetId)
                : salesUpdate("TABLE_COMMERCIAL_SCOPE_FINAL", values, "LeadCommercialScopeId=?", id);
    }

    /** The company's blank electronic authorization form as JSON text, "" when the masters have none. */
    public String getElectronicAuthFormMaster() {
        return salesValue("select ElectronicAuthForm from TABLE_ELECTRONIC_FORM");
    }

    // ---- the materials (products) used on an area or device of the regular pest flow ----

    public long addServiceProduct(JSONObject product) {
        return serviceInsert("TABLE_SERVICE_DETAIL_PRODUCT", product);
    }

    public ServiceProductsDTO getProductby_ID(String productId) {
        return serviceDto(ServiceProductsDTO.class, "select * from TABLE_SERVICE_DETAIL_PRODUCT where " + serviceIdMatch("ServiceProductId", "MobileServiceProductId"),
                productId, productId, productId, productId);
    }

    public long updateServiceProductDetail(ServiceProductsDTO serviceProductsDTO) {
        return serviceUpdate("TABLE_SERVICE_DETAIL_PRODUCT", serviceProductsDTO, serviceIdMatch("ServiceProductId", "MobileServiceProductId"),
                serviceProductsDTO.getServiceProductId(), serviceProductsDTO.getServiceProductId(),
                serviceProductsDTO.getMobileServiceProductId(), serviceProductsDTO.getMobileServiceProductId());
    }
}
