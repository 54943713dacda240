package com.info.dreampestservices.DBhelper;
import android.database.sqlite.SQLiteOpenHelper;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.info.dreampestservices.utills.ParamUtil;
import com.info.dreampestservices.utills.ParameterUtill;

/**
 * Each constant's string value, not its Java name, is the table name SQLite sees, and existing
 * rows on a device live under that exact value. Renaming a constant is harmless; editing a value
 * makes code look for a table other than the one already holding data. SQLite compares identifiers
 * without regard to case, so no two values here may differ only by letter case.
 *
 * This class gives one shared entry point to the app database. It also holds every table name used
 * by the rest of the program.
 *
 * Owns the local SQLite schema. SQLiteOpenHelper calls onUpgrade when the version stored in the
 * database file is lower than the version this helper was constructed with. A lower requested
 * version goes to onDowngrade, which never reaches the drop-and-rebuild below.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Compile-time constant: Java copies its value into every class that reads it. After editing
     * any value in this class, recompile all callers, or they keep using the old string.
     */
    public static final String DATABASE_NAME = "DpsDB";
    /**
     * "table_log" and "tbl_logtype" (TABLE_LOG_TYPE) are two separate tables despite the similar
     * constant names.
     */
    public static final String TABLE_LOG = "table_log";


    public static final String TABLE_COMPANY_BUSINESS_HOURS = "TABLE_COMPANY_BUSINESS_HOURS";
    //DashBoard Leaders
    public static final String TABLE_DASHBOARD_LEADERS = "TABLE_DASHBOARD_LEADERS";
    public static final String TABLE_LEAD_TAG_MASTERS = "table_lead_tag_masters";
    public static final String TABLE_GENERAL_TERMSANDCONDITIONS = "tbl_generaltermsandconditions";
    //Equipment Details
    public static final String TABLE_EQUIPMENT_DETAIL = "TABLE_EQUIPMENT_DETAIL";
    public static final String TABLE_EQUIPMENT_TYPES_MASTER = "TABLE_EQUIPMENT_TYPES_MASTER";
    public static final String TABLE_ACTIVITY_CHIELDTASK = "TABLE_ACTIVITY_CHIELDTASK";
    public static final String TABLE_ADD_LEAD_ACTVITY = "tbl_add_lead_activity";
    public static final String TABLE_ADD_UPDATE_TASK_LIST = "tbl_add_update_task_list";


    public static final String TABLE_LEAD_DETAIL_ACTIVITYTEMPLATE_MASTER = "TABLE_LEAD_DETAIL_ACTIVITYTEMPLATE_MASTER";
    public static final String TABLE_LEAD_DETAIL_TEXT_TEMPLATE_MASTER = "TABLE_LEAD_DETAIL_TEXT_TEMPLATE_MASTER";


    public static final String TABLE_CRM_COMPANY_LIST = "TABLE_CRM_COMPANY_LIST";
    public static final String TABLE_LEAD_ADDRESS = "TABLE_LEAD_ADDRESS";

    //CRM Module Lead Detail
    public static final String TABLE_CRM_LEAD_DETAIL_CUSTOMER = "TABLE_CRM_LEAD_DETAIL_CUSTOMER";
    public static final String TABLE_CRM_ADD_UPDATE_LEAD_ACTVITY_OPTIMIZE = "TABLE_CRM_ADD_UPDATE_LEAD_ACTVITY_OPTIMIZE";
    public static final String TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE = "TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE";

    // activity comment
    public static final String TABLE_CRM_ACTIVITY_COMMENT_OPTIMIZE = "TABLE_CRM_ACTIVITY_COMMENT_OPTIMIZE";
    public static final String TABLE_CRM_TASK_LIST_OPTIMIZE = "TABLE_CRM_TASK_LIST_OPTIMIZE";
    public static final String TABLE_CRM_LEAD_DETAIL_CUSTOMER_SERVICE_ADDRESS = "TABLE_CRM_LEAD_DETAIL_CUSTOMER_SERVICE_ADDRESS";
    /**
     * The value mixes upper and lower case. SQLite treats it case-insensitively, so a query
     * spelling it in all capitals still reaches this table.
     */
    public static final String TABLE_Commercial_InitialInfo_final = "TABLE_Commercial_InitialInfo_final";
    public static final String TABLE_Commercial_Maint_Info_final = "TABLE_Commercial_Maint_Info_final";
    public static final String TABLE_COMMERCIAL_TARGET_FINAL = "TABLE_COMMERCIAL_TARGET_FINAL";
    public static final String TABLE_COMMERCIAL_TARGET_IMAGE_FINAL = "TABLE_COMMERCIAL_TARGET_IMAGE_FINAL";
    public static final String TABLE_COMMERCIAL_SCOPE_FINAL = "TABLE_COMMERCIAL_SCOPE_FINAL";
    /**
     * The value keeps its mixed case. Look the table up through this constant rather than retyping
     * the string.
     */
    public static final String TABLE_D2D_Save_CardDetail = "TABLE_D2D_Save_CardDetail";
    public static final String TABLE_CRM_LEAD_DETAIL_CUSTOMER_BILLING_ADDRESS = "TABLE_CRM_LEAD_DETAIL_CUSTOMER_BILLING_ADDRESS";
    public static final String TABLE_CRM_LEAD_DETAIL_CUSTOMER_OPPORTUNITY_CONTACT_ADDRESS = "TABLE_CRM_LEAD_DETAIL_CUSTOMER_OPPORTUNITY_CONTACT_ADDRESS";

    public static final String TABLE_CRM_LEAD_DETAIL_CUSTOMER_ACCOUNT_COMPANY = "TABLE_CRM_LEAD_DETAIL_CUSTOMER_ACCOUNT_COMPANY";


    public static final String TABLE_CRM_WEBLEAD_DETAIL_CUSTOMER = "TABLE_CRM_WEBLEAD_DETAIL_CUSTOMER";
    public static final String TABLE_CRM_WEBLEAD_CRMCOMPANY = "TABLE_CRM_WEBLEAD_CRMCOMPANY";

    //Inspection Details
    public static final String TABLE_MECHANICAL_INSPECTION = "TABLE_MECHANICAL_INSPECTION";
    public static final String TABLE_MECHANICAL_ACCOUNT_PSP = "TABLE_MECHANICAL_ACCOUNT_PSP";

    public static final String TABLE_MECHANICAL_ACCOUNT_DISCOUNT = "TABLE_MECHANICAL_ACCOUNT_DISCOUNT";
    public static final String TABLE_MECHANICAL_AFTERHOURRATECONFIG = "TABLE_MECHANICAL_AFTERHOURRATECONFIG";
    public static final String TABLE_MECHANICAL_COMPANYHOLIDAYS_MASTER = "TABLE_MECHANICAL_COMPANYHOLIDAYS_MASTER";
    public static final String TABLE_MECHANICAL_HOURSCONFIG_MASTER = "TABLE_MECHANICAL_HOURSCONFIG_MASTER";
    public static final String TABLE_MECHANICAL_PSP_MASTER = "TABLE_MECHANICAL_PSP_MASTER";
    public static final String TABLE_MECHANICAL_SALESTAXCONFIG_MASTER = "TABLE_MECHANICAL_SALESTAXCONFIG_MASTER";
    public static final String TABLE_MECHANICAL_LOOKUPPRICING_MASTER = "TABLE_MECHANICAL_LOOKUPPRICING_MASTER";
    public static final String TABLE_MECHANICAL_REPAIR_LABOUR_MASTER = "TABLE_MECHANICAL_REPAIR_LABOUR_MASTER";
    public static final String TABLE_MECHANICAL_REPAIR_MASTER = "TABLE_MECHANICAL_REPAIR_MASTER";
    public static final String TABLE_MECHANICAL_REPAIR_PART_MASTER = "TABLE_MECHANICAL_REPAIR_PART_MASTER";
    public static final String TABLE_MECHANICAL_EQUIPMENT = "TABLE_MECHANICAL_EQUIPMENT";
    public static final String TABLE_MECHANICAL_SERVICE_HISTORY = "TABLE_MECHANICAL_SERVICE_HISTORY";
    // ITEM MASTER
    public static final String TABLE_INVENTORYITEMS_MASTER = "TABLE_INVENTORYITEMS_MASTER";
    public static final String TABLE_INVENTORY_CATEGORY_MASTER = "TABLE_INVENTORY_CATEGORY_MASTER";
    //ITEM VENDOR MAPPING
    public static final String TABLE_MECHANICAL_ITEM_VENDOR_MAPPING = "TABLE_MECHANICAL_ITEM_VENDOR_MAPPING";
    /*
     * Mechanical Quotes Tables
     */
    public static final String TABLE_MECHANICAL_QUOTE_SUBWORKORDER = "TABLE_MECHANICAL_QUOTE_SUBWORKORDER";
    /**
     * The value drops the word EQUIPMENT that the constant name carries. The stored table is
     * "TABLE_MECHANICAL_QUOTE_SUBWORKORDER_PART", so search by value when tracing this table in
     * SQL or on-device dumps.
     */
    public static final String TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_PART = "TABLE_MECHANICAL_QUOTE_SUBWORKORDER_PART";
    /**
     * This table is distinct from TABLE_MECHANICAL_QUOTE_SUBWORKORDER and from the _PART and
     * _LABOUR tables. The four values must stay unique.
     */
    public static final String TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER = "TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER";
    public static final String TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_LABOUR = "TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_LABOUR";
    public static final String TABLE_MECHANICAL_CHARGE_MASTER = "TABLE_MECHANICAL_CHARGE_MASTER";
    /*
     * Mechanical Purchase Orders Tables
     */
    public static final String TABLE_MECHANICAL_PURCHASE_ORDERS = "TABLE_PURCHASE_ORDERS";
    /**
     * Like TABLE_MECHANICAL_PURCHASE_ORDERS, the value omits MECHANICAL. The stored name is
     * "TABLE_PURCHASE_ORDERS_DETAILS".
     */
    public static final String TABLE_MECHANICAL_PURCHASE_ORDERS_DETAILS = "TABLE_PURCHASE_ORDERS_DETAILS";
    public static final String TABLE_APPOINTMENTLIST_TASKS = "TABLE_APPOINTMENTLIST_TASKS";
    /*Sales Module table*/
    public static final String TABLE_CURRENT_SERVICES_SALES = "currenct_services_sales";
    public static final String TABLE_DISPLAY_CURRENT_CLOCK = "TABLE_DISPLAY_CURRENT_CLOCK";
    public static final String TABLE_CLOCK_TIME = "TABLE_CLOCK_TIME";
    /**
     * "Email_Detail" is separate from TABLE_EMAIL_DETAIL_SALES
     * ("appointment_listInfoSales_email"). The two constants refer to different tables.
     */
    public static final String TABLE_EMAIL_DETAIL = "Email_Detail";
    public static final String TABLE_EMAIL_TEMPLATES = "Email_Templates";
    /**
     * "Image_Info" is separate from the sales and termite image tables (TABLE_IMAGE_INFO_SALES,
     * TABLE_IMAGE_INFO_TERMITE).
     */
    public static final String TABLE_IMAGE_INFO = "Image_Info";
    public static final String TABLE_LOGIN = "table_login";

    public static final String TABLE_AREA_MASTER = "TABLE_AREA_MASTER";
    public static final String TABLE_ASSIGNED_TO = "tbl_assigned_to";
    public static final String TABLE_LEAD_URGENCY = "tbl_Lead_Urgency";
    public static final String TABLE_MASTER_TABLE = "tbl_MASTER_TABLE";
    public static final String TABLE_CRM_ACTIVITY_LIST_OPTIMIZE = "TABLE_CRM_ACTIVITY_LIST_OPTIMIZE";
    public static final String TABLE_CRM_OPPORTUNITY_NOTESLIST = "TABLE_CRM_OPPORTUNITY_NOTESLIST";
    public static final String TABLE_ELECTRONIC_FORM = "TABLE_ELECTRONIC_FORM";
    public static final String TABLE_ELECTRONIC_FORM_BY_LEADID = "TABLE_ELECTRONIC_FORM_BY_LEADID";


    //Master Module
    public static final String TABLE_LEAD_DETAIL_TEAM = "TABLE_LEAD_DETAIL_TEAM";
    /**
     * This constant sits under the Master Module heading, but its value "Company_Detail" does not
     * follow that group's TABLE_LEAD_DETAIL_ prefix.
     */
    public static final String TABLE_COMPANY_DETAIL = "Company_Detail";
    public static final String TABLE_LEAD_DETAIL_TASKTYPEMASTER = "TABLE_LEAD_DETAIL_TASKTYPEMASTER";
    public static final String TABLE_LEAD_DETAIL_TASKTEMPLATES = "TABLE_LEAD_DETAIL_TASKTEMPLATES";

    public static final String TABLE_LEAD_DETAIL_OBJECTION_MASTER = "TABLE_LEAD_DETAIL_OBJECTION_MASTER";
    public static final String TABLE_LEAD_DETAIL_VISITSTATUS_MASTER = "TABLE_LEAD_DETAIL_VISITSTATUS_MASTER";
    public static final String TABLE_CHEMICAL_SENSITIVITYLIST = "TABLE_CHEMICAL_SENSITIVITYLIST";

    public static final String TABLE_CANCEL_REASON = "TABLE_CANCEL_REASON";

    public static final String TABLE_ACCOUNT_NOTES = "TABLE_ACCOUNT_NOTES";

    public static final String TABLE_LinearSqFtMasterExtService = "TABLE_LinearSqFtMasterExtService";
    public static final String TABLE_ADD_NONBILLABLETIME = "TABLE_ADD_NONBILLABLETIME";
    //STAGE TABLES
    public static final String TABLE_LEAD_DETAIL_STAGES = "table_lead_detail_stages";
    public static final String TABLE_LEAD_TAG_EXT_DC = "table_lead_tag_ext_dc";
    public static final String TABLE_LEAD_DETAIL_SOURCE_CATAGORY = "table_lead_detail_source_catagory";
    public static final String TABLE_LEAD_DETAIL_INDUSTRY = "table_lead_detail_industry";
    public static final String TABLE_LEAD_DETAIL_SIZE = "table_lead_detail_size";
    public static final String TABLE_LEAD_DETAIL_SERVICE = "table_lead_detail_service";
    public static final String TABLE_LEAD_DETAIL_STATUS = "table_lead_detail_status";
    /**
     * The constant name is spelled lEADTYPE, but the stored value is
     * "table_lead_detail_lead_type".
     */
    public static final String TABLE_LEAD_DETAIL_lEADTYPE = "table_lead_detail_lead_type";

    // Sale Module
    //document View
    public static final String TABLE_DOCUMENT_INFO_SALES = "appointment_listInfoSales_document";
    /**
     * Several sales and service tables share the "appointment_listInfo" prefix, so each value must
     * stay distinct from the others with that prefix.
     */
    public static final String TABLE_APPOINTMENT_LIST_INFO_SERVICE = "appointment_listInfoService";
    public static final String TABLE_IMAGE_INFO_TERMITE = "TABLE_IMAGE_INFO_TERMITE";
    public static final String TABLE_APPOINTMENT_LIST_INFO_SALES = "appointment_listInfoSales";
    public static final String TABLE_APPOINTMENT_LIST_INFO_SALES_PAYMENTINFO = "appointment_listInfoSales_paymentInfo";
    /**
     * The value begins with "appointment_agreement", not the "appointment_listInfoSales" prefix
     * used by nearby sales tables.
     */
    public static final String TABLE_AGREEMENT_CHECKLIST_INFO_SALES = "appointment_agreement_checklist_document";
    public static final String TABLE_LEAD_DASHBOARD = "lead_dashboard";
    public static final String TABLE_LEAD_STATUS = "lead_status_list_detail";
    /**
     * This is the sales email table, not TABLE_EMAIL_DETAIL ("Email_Detail").
     */
    public static final String TABLE_EMAIL_DETAIL_SALES = "appointment_listInfoSales_email";
    public static final String TABLE_IMAGE_INFO_SALES = "appointment_listInfoSales_image";
    public static final String TABLE_LEAD_COMMERCIAL_INITIAL_INFO_EXT_DC = "appointment_leadCommercialInitialInfoExtDc";
    // Emp Help Doc
    public static final String TABLE_LEAD_EMPLOYEE_HELP_DOCUMNETS = "table_lead_employee_help_document";
    // terms and condition
    public static final String TABLE_LEAD_COMMERCIAL_TERMS_EXT_DC = "appointment_leadCommercialTermsExtDc";
    public static final String TABLE_LEAD_COMMERCIAL_MAINT_INFO_EXT_DC = "appointment_leadCommercialMaintInfoExtDc";
    public static final String TABLE_LEAD_COMMERCIAL_SCOPE_EXT_DC = "appointment_leadCommercialScopeExtDc";
    public static final String TABLE_LEAD_COMMERCIAL_Sales_Marketing_EXT_DC = "appointment_leadCommercialsalesmarketing";
    public static final String TABLE_LEAD_COMMERCIAL_DETAIL_EXTDC = "appointment_lead_commercial_detaildcs";
    public static final String TABLE_BILLING_POC_DETAILS = "table_billing_poc";
    public static final String TABLE_LEAD_COMMERCIAL_DISCOUNT_EXT_DC = "appointment_lead_commercial_discountdcs";
    /**
     * Kept separate from the "appointment_lead_commercial_discountdcs" value of
     * TABLE_LEAD_COMMERCIAL_DISCOUNT_EXT_DC. The two constants point to different tables.
     */
    public static final String TABLE_LEAD_APPLIED_DISCOUNTS = "TABLE_LEAD_APPLIED_DISCOUNTS";


    public static final String TABLE_DISCOUNT_SETUPMASTER_CREDIT = "TABLE_DISCOUNT_SETUPMASTER_CREDIT";
    public static final String TABLE_DISCOUNT_SETUPMASTER_COUPON = "TABLE_DISCOUNT_SETUPMASTER_COUPON";


    ////////////////////////LEad Module///////////////////////////////////////////////////////////////
    public static final String TABLE_LEAD_DEPARTMENT_MASTER = "tbl_Lead_Departmentmaster";
    public static final String TABLE_LOG_TYPE = "tbl_logtype";
    public static final String TABLE_LEAD_BRANCH_MASTER = "tbl_Lead_Branchmaster";
    public static final String TABLE_CUSTOMER_TYPE = "tbl_customer_type";
    public static final String TABLE_LEAD_DETAIL_CUSTOMER = "lead_detail_customer";
    /**
     * "lead_detail_customer_update" is its own table, not a view over TABLE_LEAD_DETAIL_CUSTOMER.
     * Its name only shares a prefix with that table.
     */
    public static final String TABLE_LEAD_DETAIL_CUSTOMER_UPDATE = "lead_detail_customer_update";
    /**
     * "tbl_lead_activity" is distinct from "tbl_add_lead_activity" (TABLE_ADD_LEAD_ACTVITY).
     */
    public static final String TABLE_LEAD_ACTVITY = "tbl_lead_activity";
    public static final String TABLE_COMMENT = "tbl_comment";

    public static final String TABLE_CREW = "tbl_crew";




    /**
     * Each value is the literal table name in the on-device database, not just a label. Changing a
     * value makes the code look up a different table, while databases already on devices keep the
     * old name. SQLite compares table names without regard to ASCII letter case. That means, for
     * example, "tbl_Service" and "TBL_SERVICE" would name the same table, so a new constant must
     * differ from the existing ones by more than case.
     */
    public static final String TABLE_PRODUCT_WORKORDER = "Product_WorkOrder";

    public static final String TABLE_PAYMENT_INFO = "Payment_Info";

    public static final String TABLE_WEBLEAD_DETAIL_CUSTOMER = "TABLE_WEBLEAD_DETAIL_CUSTOMER";

    public static final String TABLE_Sales_DefaultEmails = "TABLE_Sales_DefaultEmails";

    public static final String TABLE_PRODUCT_WORKORDER_OTHER = "Product_WorkOrder_Other";

    public static final String TABLE_OUTBOX = "tb2_Outbox";

    public static final String TABLE_SERVICE = "tbl_Service";

    public static final String TABLE_SELECTED_SERVICE = "tbl_Selected_Service";

    public static final String TABLE_SOURCE = "tbl_source";

    public static final String TABLE_VISIBILITY = "tbl_visibility";

    public static final String TABLE_URGENCY = "tbl_Urgency";

    public static final String TABLE_PRIORITY = "tbl_priority";

    public static final String TABLE_SalesMarketingContentMaster = "tbl_salesmarketingcontentmaster";

    public static final String TABLE_WORKORDER_SERVICE_DEVICES = "TABLE_WORKORDER_SERVICE_DEVICES";

    public static final String TABLE_RELATED_LEADS = "tbl_related_leads";

    public static final String TABLE_TASK_LIST = "tbl_task_list";

    public static final String TABLE_WO_ONMYWAYSENDSMSTIME = "TABLE_WO_ONMYWAYSENDSMSTIME";

    public static final String TABLE_WORKORDER_SERVICE_AREAS = "TABLE_WORKORDER_SERVICE_AREAS";

    /**
     * The constant name and the stored table name differ here, as they do for several entries
     * below. Code refers to the constant, but the database holds the string value. Searches on the
     * schema or on exported data must use the value.
     */
    public static final String TABLE_MECHANICAL_VENDOR_MASTER = "TABLE_VENDOR_MASTER";

    public static final String TABLE_MECHANICAL_VENDOR_LOCATION_MASTER = "TABLE_VENDOR_LOCATION";

    public static final String TABLE_SALES_AGREEMENT_CHECKLIST_MASTER = "table_agreement_checklist_master";

    public static final String TABLE_SALES_AUTO_SERVICE_MASTER = "table_sales_auto_service_master";

    public static final String TABLE_SALES_SERVICE_FREQUENCY = "table_sales_service_frequency_master";

    public static final String TABLE_SALES_SERVICE_MASTER = "table_sales_service_pakage_master";

    public static final String TABLE_PROPOSAL_FOLLOWUP = "table_proposal_followup";

    public static final String TABLE_WEB_LEAD_DETAIL_STATUS = "table_web_lead_detail_status";

    public static final String TABLE_SALES_LEAD_SECOND_STEP = "table_sales_lead_second_step";

    public static final String TABLE_SALES_INSPECTION_MASTER_SECOND_STEP = "tbl_sales_inspection_master";

    public static final String TABLE_SALES_COMPANY_DETAIL = "table_sales_company_detail";

    public static final String TABLE_SALES_LEAD_PREFERENCE = "appointment_listInfoSales_leadPreference";

    public static final String TABLE_SALES_SOLD_SERVICE_NON_STANDARD_DETAIL = "appointment_listInfoSales_SoldServiceNonStandardDetail";

    public static final String TABLE_SALES_SOLD_SERVICE_STANDARD_DETAIL = "appointment_listInfoSales_SoldServiceStandardDetail";

    public static final String TABLE_SERVICE_DOCUMENTS = "service_documents";

    public static final String TABLE_SERVICE_FOLLOWUP = "table_service_followup";

    public static final String TABLE_SERVICE_POC_DETAILS = "table_service_poc";

    public static final String TABLE_SERVICE_BUNDLE = "table_service_bundle";

    public static final String TABLE_SERVICE_BUNDLE_DETAILS = "table_service_bundle_details";

    public static final String TABLE_SERVICE_SECOND_STEP = "table_service_second_step";

    public static final String TABLE_SERVICE_INSPECTION_MASTER_SECOND_STEP = "tbl_service_inspection_master";

    public static final String TABLE_RANGE_OF_TIME_MASTER = "TABLE_RANGE_OF_TIME_MASTER";

    public static final String TABLE_SERVICE_PRICING_SETUP = "TABLE_SERVICE_PRICING_SETUP";

    public static final String TABLE_SALES_AUTOMATION_MASTER_PRICE_CHANGE_REASON = "TABLE_SALES_AUTOMATION_MASTER_PRICE_CHANGE_REASON";

    public static final String TABLE_SALES_AUTOMATION_MASTER_FREQUENCIES = "table_sales_automation_master_frequencies";

    public static final String TABLE_SALES_AUTOMATION_MASTER_CATEGORIES = "table_sales_automation_master_categories";

    public static final String TABLE_SALES_AUTOMATION_MASTER_CATEGORIES_NEW = "table_sales_automation_master_categories_new";

    public static final String TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT = "TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT";

    public static final String TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT = "TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT";

    public static final String TABLE_MECHANICAL_SUBWORKORDER_DETAIL = "TABLE_MECHANICAL_SUBWORKORDER_DETAIL";

    public static final String TABLE_MECHANICAL_SUBWORKORDER_ISSUES = "TABLE_MECHANICAL_SUBWORKORDER_ISSUES";

    public static final String TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR = "TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR";

    public static final String TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR = "TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR";

    public static final String TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART = "TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART";

    public static final String TABLE_MECHANICAL_SUBWORKORDER_NOTES = "TABLE_MECHANICAL_SUBWORKORDER_NOTES";

    public static final String TABLE_MECHANICAL_SUBWORKORDER_HELPER = "TABLE_MECHANICAL_SUBWORKORDER_HELPER";

    public static final String TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS = "TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS";

    public static final String TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL = "TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL";

    public static final String TABLE_MECHANICAL_SUBWOCOMPLETETIME = "TABLE_MECHANICAL_SUBWOCOMPLETETIME";

    public static final String TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME = "TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME";

    public static final String TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG = "TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG";

    public static final String TABLE_WO_OTHER_DOC = "table_wo_other_document";

    public static final String TABLE_SERVICE_INSPECTION_MASTER_EQUIPMENT = "TABLE_SERVICE_INSPECTION_MASTER_EQUIPMENT";

    public static final String TABLE_SERVICE_PEST_SERVICES_LIST = "TABLE_SERVICE_PEST_SERVICES_LIST";

    public static final String TABLE_SALES_OTHER_DOCUMENTS_MASTER = "TABLE_SALES_OTHER_DOCUMENTS";

    public static final String TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL = "TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL";

    public static final String TABLE_SERVICE_DEVICE_INSPECTION_DYNAMIC_DETAIL = "TABLE_SERVICE_DEVICE_INSPECTION_DYNAMIC_DETAIL";

    public static final String TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST = "TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST";

    public static final String TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST = "TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST";

    public static final String TABLE_SERVICE_TERMS_OF_SERVICE_MASTER = "TABLE_SERVICE_TERMS_OF_SERVICE_MASTER";

    public static final String TABLE_SERVICE_TERMITE_INSPECTION = "TABLE_SERVICE_TERMITE_INSPECTION";

    public static final String TABLE_SERVICE_LETTER_OF_TEMPLATE_MASTER = "TABLE_SERVICE_LETTER_OF_TEMPLATE_MASTER";

    public static final String TABLE_SERVICE_FLORIDA_INSPECTION = "TABLE_SERVICE_FLORIDA_INSPECTION";

    public static final String TABLE_SERVICE_EQUIPMENT_INSPECTION = "TABLE_SERVICE_EQUIPMENT_INSPECTION";

    public static final String TABLE_TURFAREA_STOREYMULTIPLIER = "TABLE_TURFAREA_STOREYMULTIPLIER";

    public static final String TABLE_SERVICE_PEST_CURRENT_SETUP = "TABLE_SERVICE_PEST_CURRENT_SETUP";

    public static final String TABLE_SERVICE_TARGET = "TABLE_SERVICE_TARGET";

    public static final String TABLE_SALES_CONTACT_DETAIL_EXT_DC = "TABLE_Sales_LeadContactDetailExtDc";

    public static final String TABLE_SERVICE_DETAIL_PRODUCT = "TABLE_SERVICE_DETAIL_PRODUCT";

    public static final String TABLE_WDO_PRICINGMULTIPLIER = "TABLE_WDO_PRICINGMULTIPLIER";

    public static final String TABLE_WDO_PROBLEMIDENTIFICATION = "TABLE_WDO_PROBLEMIDENTIFICATION";

    public static final String TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES = "TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES";

    public static final String TABLE_WDO_PROBLEMIDENTIFICATION_PRICING = "TABLE_WDO_PROBLEMIDENTIFICATION_PRICING";

    public static final String TABLE_WDO_GENERAL_NOTES = "TABLE_WDO_GENERAL_NOTES";

    public static final String TABLE_WDO_INSPECTION_DETAIL = "TABLE_WDO_INSPECTION_DETAIL";

    public static final String TABLE_WDO_DISCLAIMER = "TABLE_WDO_DISCLAIMER";

    public static final String TABLE_TAXMASTER = "TABLE_TAXMASTER";

    public static final String TABLE_NPMA_SERVICE_PRICING_DETAIL = "TABLE_NPMA_SERVICE_PRICING_DETAIL";

    public static final String TABLE_NPMA_SERVICE_TERMS_DETAIL = "TABLE_NPMA_SERVICE_TERMS_DETAIL";

    public static final String TABLE_NPMA_INSPECTION_MOISTURE_DETAIL = "TABLE_NPMA_INSPECTION_MOISTURE_DETAIL";

    public static final String TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL = "TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL";

    public static final String TABLE_NPMA_INSPECTION_OTHER_DETAIL = "TABLE_NPMA_INSPECTION_OTHER_DETAIL";

    public static final String TABLE_NPMA_FINALIZE_REPORT_DETAIL = "TABLE_NPMA_FINALIZE_REPORT_DETAIL";

    public static final String TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION = "TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION";

    public static final String TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD = "TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD";

    public static final String TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER = "TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER";

    public static final String TABLE_OPPORTUNITY_DEFAULT_SOURCE = "TABLE_OPPORTUNITY_DEFAULT_SOURCE";

    public static final String TABLE_Propertytype = "TABLE_Propertytype";

    public static final String TABLE_TextTemplatesSelectListDcs = "TABLE_TextTemplatesSelectListDcs";

    public static final String TABLE_SALES_RENEWABLE_SOLD_SERVICE_STANDARD_DETAIL = "TABLE_SALES_RENEWABLE_SOLD_SERVICE_STANDARD_DETAIL";

    public static final String TABLE_SALES_SOLD_SERVICE_STANDARD_DETAIL_PRICING_PARAMETER = "TABLE_SALES_SOLD_SERVICE_STANDARD_DETAIL_PRICING_PARAMETER";

    public static final String TABLE_SERVICE_SCOPEMASTER = "TABLE_SERVICE_SCOPEMASTER";

    public static final String TABLE_SERVICE_PRICING_DETAIL = "TABLE_SERVICE_PRICING_DETAIL";

    public static final String TABLE_SERVICE_PRICING_JSON = "TABLE_SERVICE_PRICING_JSON";

    public static final String TABLE_SERVICE_DETAIL_DOCUMENT = "TABLE_SERVICE_DETAIL_DOCUMENT";

    public static final String TABLE_SERVICE_DETAIL_CONDITIONS = "TABLE_SERVICE_DETAIL_CONDITIONS";

    public static final String TABLE_SERVICE_DETAIL_CONDITION_COMMENT = "TABLE_SERVICE_DETAIL_CONDITION_COMMENT";

    public static final String TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT = "TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT";

    public static final String TABLE_SERVICE_DETAIL_COMMENT = "TABLE_SERVICE_DETAIL_COMMENT";

    public static final String TABLE_SERVICE_DETAIL_AREAS = "TABLE_SERVICE_DETAIL_AREAS";

    public static final String TABLE_SERVICE_DETAIL_PESTS = "TABLE_SERVICE_DETAIL_PESTS";

    public static final String TABLE_SERVICE_DETAIL_DEVICE = "TABLE_SERVICE_DETAIL_DEVICE";

    public static final String TABLE_SERVICE_ATTRIBUTE = "TABLE_SERVICE_ATTRIBUTE";

    public static final String TABLE_SERVICE_PRICING_PARAMETER = "TABLE_SERVICE_PRICING_PARAMETER";

    public static final String TABLE_Multiple_TERMSANDCONDITIONS = "tbl_multipletermsandconditions";

    /**
     * This is set once by getInstance and never cleared in this class, so the first helper is
     * reused until the process ends.
     */
    private static DatabaseHelper sInstance;

    /**
     * Calling this constructor directly builds a separate helper that is not shared with
     * getInstance. Two such helpers on the same file each have their own connection.
     * SQLiteOpenHelper rejects a version below 1 with an IllegalArgumentException. A null
     * databaseName gives an in-memory database that is lost when the helper is closed. Nothing is
     * opened or created here; the file is touched only on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseversion) {
        super(context, databaseName, factory, databaseversion);
    }

    /**
     * Returns the one shared helper for the whole process. Only the arguments of the first call
     * are used. Later calls get the same instance even if they pass a different database name,
     * factory or version. So every caller ends up on the schema version chosen by whichever call
     * ran first. The method is synchronized so that two threads racing on the first call cannot
     * each build their own helper.
     */
    public static synchronized DatabaseHelper getInstance(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseversion) {

        // Use the application context, which will ensure that you
        // don't accidentally leak an Activity's context.
        if (sInstance == null) {
            // The context must not be null, because getApplicationContext is called on it. The
            // instance stored here keeps that application context for as long as the process
            // lives.
            sInstance = new DatabaseHelper(context.getApplicationContext(), databaseName, factory, databaseversion);
        }
        return sInstance;
    }

	  
	
	// Creates the local SQLite tables used by the app.
	@Override
    public void onCreate(SQLiteDatabase db) {
		//Create Different tables      
		db.execSQL("create table if not exists 'tbl_Service'(Lead_Service_ID text, Lead_Service_Name text,Lead_Service_Desc text)");
		
		// SQLite accepts a single-quoted name in this position as an identifier, as with
		// tbl_Service above, so the table is tb2_Outbox and queries name it without quotes.
		// outboxId INTEGER PRIMARY KEY is an alias for the rowid. Leave it out of an insert and
		// SQLite normally picks one more than the largest id present: ids 1, 2 and 5 give 6 next.
		// There is no AUTOINCREMENT, so deleting the highest row frees its id, and after removing
		// 6 the next row gets 6 again. An explicit id already in use makes insert() return -1. A
		// value that is not an integer, such as "a1", is rejected, while "7" is stored as the
		// integer 7.
		db.execSQL("create table if not exists 'tb2_Outbox'(outboxId INTEGER PRIMARY KEY,ServiceID text,ServiceName text,Date text,AccountNo text,userName text,description text,FeedbackImage text,FeedbackAudio text,FeedbackVideo text)");
		
		// Lead_Urgency_ID is plain text with no key, so the same urgency can be stored more than
		// once. tbl_Lead_Urgency further down is a separate table whose UrgencyId is an integer
		// key; rows written to one never appear in the other.
		db.execSQL("create table if not exists 'tbl_Urgency'(Lead_Urgency_ID text, SysName text, Lead_Urgency_Name text)");
		
		// _id INTEGER PRIMARY KEY is the rowid alias, assigned on insert when left out. _id is
		// also the column name Android's CursorAdapter requires, so a cursor over this table can
		// back one without an alias. Only the FlowType column takes its name from a constant.
		// Every other name, including the last one, date, is spelled literally in the string and
		// must be matched exactly in queries.
		db.execSQL("create table if not exists 'tbl_Selected_Service'(_id INTEGER PRIMARY KEY,auto_id text,serviceName text,serviceSysName text,service_Id text,comment text,urgency text,urgencyId text,imageName text,audioName text,acNo text,status text,unm text,Company_Id text,zipCode text,ScheduleEndDate text,ScheduleServiceAddressMobileId text,ScheduleStartDate text,ScheduleServiceAddressId text,FieldSalesPerson text,"
				+ ParameterUtill.FlowType + " text,date text)");
		
		// Same _id rowid alias as tbl_Selected_Service. SendDate is text, so sorting by it goes by
		// characters. That order is chronological only if every stored value is written in one
		// fixed-width, year-first form.
		db.execSQL("create table if not exists 'tbl_MASTER_TABLE'(_id INTEGER PRIMARY KEY,fname text,lname text,phno text,email_id text,auto_id text,accNo text,status text,SendDate text,acomment text,UserName text,Zipcode text,CityName text,stateId text,countryId text,customerTypeId text,companyName text,MobileAccountId text,County text,SchoolDistrict text,address text)");

		
		// No key on the work order id, so one work order can have several send times here, and a
		// reader that expects one row has to choose among them. OnMyWaySentSMSTime also exists as
		// a column of appointment_listInfoService and appointment_listInfoSales. Writing one table
		// does not update the others.
		db.execSQL("create table IF NOT EXISTS TABLE_WO_ONMYWAYSENDSMSTIME ("
                + ParameterUtill.WorkorderId + " text," +ParameterUtill.OnMyWaySentSMSTime + " text" +") ");
		
		// Count is text, so ORDER BY Count puts "12" before "3". A numeric comparison needs
		// CAST(Count AS INTEGER), while SUM() already reads "12" as 12. Rows have no key, so a
		// refresh that does not delete first lists each stage twice.
		db.execSQL("create table IF NOT EXISTS lead_dashboard ("
				+ParameterUtill.LeadStageStatusName+ " text,"
				+ParameterUtill.Count+ " text"
				+") ");
		
		// LeadDocumentId carries no uniqueness, so re-saving a lead's documents adds rows rather
		// than replacing them.
		db.execSQL("create table IF NOT EXISTS service_documents ("
				+ParameterUtill.LeadDocumentId+ " text,"
				+ParameterUtill.LeadId+ " text,"
				+ParameterUtill.AccountNo+ " text,"
				+ParameterUtill.ScheduleStartDate+ " text,"
				+ParameterUtill.DocType+ " text,"
				+ParameterUtill.Title+ " text,"
				+ParameterUtill.FileName+ " text,"
				+ParameterUtill.Description+ " text,"
				+ParameterUtill.CompanyKey+ " text,"
				+ParameterUtill.IsAgreementSigned+ " text,"
				+ParameterUtill.SignatureLinkforAgree+ " text,"
				+ParameterUtill.LeadNumber+ " text"
				+") ");
		
		// The two address-line columns come from ServicesAddress1 and ServiceAddress2, and reads
		// have to use those same constants. ScheduleOnStartDateTime and ScheduleOnEndDateTime are
		// text, so a time-range filter with < or BETWEEN compares strings.
		db.execSQL("create table IF NOT EXISTS TABLE_MECHANICAL_SERVICE_HISTORY ("
				+ParameterUtill.WorkorderId+ " text,"
				+ParameterUtill.WorkOrderNo+ " text,"
				+ParameterUtill.AccountNo+ " text,"
				+ParameterUtill.EmployeeNo+ " text,"
				+ParameterUtill.EmployeeName+ " text,"
				+ParameterUtill.CompanyName+ " text,"
				+ParameterUtill.RouteNo+ " text,"
				+ParameterUtill.FirstName+ " text,"
				+ParameterUtill.MiddleName+ " text,"
				+ParameterUtill.LastName+ " text,"
				+ParameterUtill.ServicesAddress1+ " text,"
				+ParameterUtill.ServiceAddress2+ " text,"
				+ParameterUtill.ServiceCountry+ " text,"
				+ParameterUtill.ServiceState+ " text,"
				+ParameterUtill.ServiceCity+ " text,"
				+ParameterUtill.ServiceZipcode+ " text,"
				+ParameterUtill.InvoicePath+ " text,"
				+ParameterUtill.ScheduleOnStartDateTime+ " text,"
				+ParameterUtill.ScheduleOnEndDateTime+ " text,"
				+ParameterUtill.WorkorderStatus+ " text"
				+") ");

		
		// TABLE_SERVICE_TARGET below repeats this column list and adds Description. A change meant
		// for both has to be made in both statements.
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_ATTRIBUTE ("
				+ParameterUtill.AttributeId+ " text,"
				+ParameterUtill.CompanyId+ " text,"
				+ParameterUtill.CreatedBy+ " text,"
				+ParameterUtill.CreatedDate+ " text,"
				+ParameterUtill.ModifiedBy+ " text,"
				+ParameterUtill.ModifiedDate+ " text,"
				+ParameterUtill.Name+ " text,"
				+ParameterUtill.Remarks+ " text,"
				+ParameterUtill.SysName+ " text,"
				+ParameterUtill.IsActive+ " text"
				+") ");

		// TargetId has no uniqueness, so a target can be stored twice if the table is refilled
		// without clearing it.
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_TARGET ("
				+ParameterUtill.TargetId+ " text,"
				+ParameterUtill.CompanyId+ " text,"
				+ParameterUtill.CreatedBy+ " text,"
				+ParameterUtill.CreatedDate+ " text,"
				+ParameterUtill.ModifiedBy+ " text,"
				+ParameterUtill.ModifiedDate+ " text,"
				+ParameterUtill.Name+ " text,"
				+ParameterUtill.Remarks+ " text,"
				+ParameterUtill.SysName+ " text,"
				+ParameterUtill.IsActive+ " text,"
				+ParameterUtill.Description+ " text"
				+") ");
		
		
		// Identical column for column, in the same order, to TABLE_SERVICE_TERMS_OF_SERVICE_MASTER
		// below, so a cursor index valid for one is valid for the other. Editing one statement
		// leaves the other as it is.
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_SCOPEMASTER ("
				+ParameterUtill.BranchName+ " text,"
				+ParameterUtill.BranchMasterId+ " text,"
				+ParameterUtill.IsActive+ " text,"
				+ParameterUtill.Description+ " text,"
				+ParameterUtill.SysName+ " text,"
				+ParameterUtill.Title+ " text,"
				+ParameterUtill.CompanyId+ " text,"
				+ParameterUtill.ScopeId+ " text,"
				+ParameterUtill.CompanyMasterDc+ " text,"
				+ParameterUtill.CreatedDate+" text ,"
				+ParameterUtill.CreatedBy+" text ,"
				+ParameterUtill.ModifiedDate+" text ,"
				+ParameterUtill.ModifiedBy+" text"
				+") ");
		
		
		// Same columns, in the same order, as TABLE_SERVICE_SCOPEMASTER above.
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_TERMS_OF_SERVICE_MASTER ("
				+ParameterUtill.BranchName+ " text,"
				+ParameterUtill.BranchMasterId+ " text,"
				+ParameterUtill.IsActive+ " text,"
				+ParameterUtill.Description+ " text,"
				+ParameterUtill.SysName+ " text,"
				+ParameterUtill.Title+ " text,"
				+ParameterUtill.CompanyId+ " text,"
				+ParameterUtill.ScopeId+ " text,"
				+ParameterUtill.CompanyMasterDc+ " text,"
				+ParameterUtill.CreatedDate+" text ,"
				+ParameterUtill.CreatedBy+" text ,"
				+ParameterUtill.ModifiedDate+" text ,"
				+ParameterUtill.ModifiedBy+" text"
				+") ");
		
		
		// SQLite does not limit a text column by its declared type, so a whole TemplateContent,
		// TemplateHeader or TemplateFooter body is stored as one value. LetterTemplateId has no
		// uniqueness.
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_LETTER_OF_TEMPLATE_MASTER ("
				+ParameterUtill.LetterTemplateId+ " text,"
				+ParameterUtill.CompanyId+ " text,"
				+ParameterUtill.BranchMasterId+ " text,"
				+ParameterUtill.BranchName+ " text,"
				+ParameterUtill.TemplateName+ " text,"
				+ParameterUtill.SysName+ " text,"
				+ParameterUtill.TemplateSubject+ " text,"
				+ParameterUtill.TemplateContent+ " text,"
				+ParameterUtill.IsActive+ " text,"
				+ParameterUtill.LetterTemplateType+ " text,"
				+ParameterUtill.TemplateHeader+ " text,"
				+ParameterUtill.TemplateFooter+ " text,"
				+ParameterUtill.CompanyMasterDc+ " text,"
				+ParameterUtill.BillingStageMasterDcs+" text ,"
				+ParameterUtill.CreatedDate+" text ,"
				+ParameterUtill.CreatedBy+" text,"
				+ParameterUtill.ModifiedDate+" text,"
				+ParameterUtill.ModifiedBy+" text"
				+") ");
		
		// AreaFrom, AreaTo and NoOfStory are REAL, unlike almost every other column, so range
		// lookups compare numbers. Take a row with AreaFrom 100 and AreaTo 2000: "? BETWEEN
		// AreaFrom AND AreaTo" with the string argument "900" is true, because the REAL columns
		// give the bound string numeric affinity. On text columns the same test would be false,
		// since "900" is greater than "2000" character by character. A value written as "2" is
		// stored as 2.0 and comes back from getString as "2.0", not "2".
		db.execSQL("create table IF NOT EXISTS TABLE_LinearSqFtMasterExtService ("
				+ParameterUtill.AreaFrom+ " REAL,"
				+ParameterUtill.AreaTo+ " REAL,"
				+ParameterUtill.NoOfStory+ " REAL,"
				+ParameterUtill.LinearSqFt+ " text,"
				+ParameterUtill.LinearSqFtMasterId+ " text"
				+") ");
		
		
		// The last column is spelled literally as IsInvoiceMailSent, and the two spaces before
		// text are ignored. It is not a constant, so it must be spelled the same way wherever it
		// is read or written; the same literal appears in Email_Detail.
		db.execSQL("create table IF NOT EXISTS TABLE_Sales_DefaultEmails ("
				+ParameterUtill.BranchSysName+ " text,"
				+ParameterUtill.EmailId+ " text,"
				+ParameterUtill.IsCustomerEmail+ " text,"
				+ParameterUtill.IsDefaultEmail+ " text,"
				+ParameterUtill.IsMailSent+ " text,"
				+ParameterUtill.Subject+ " text,"
				+ParameterUtill.WoInvoiceMailId+ " text,"
				+"IsInvoiceMailSent  text"+")");
		
		
		// Distinct from TABLE_LEAD_DETAIL_TEXT_TEMPLATE_MASTER further down, even though both hold
		// TextTemplateId, TemplateName and TemplateContent. Rows written to one are not visible in
		// the other.
		db.execSQL("create table IF NOT EXISTS TABLE_TextTemplatesSelectListDcs ("
				+ParameterUtill.TemplateContent+ " text,"
				+ParameterUtill.TemplateName+ " text,"
				+ParameterUtill.TextTemplateId+ " text"
				+")");
		
		// No key on LeadContactId, so one contact can appear several times. IsMessageSent and
		// IsCustomerNumber are text flags.
		db.execSQL("create table IF NOT EXISTS TABLE_Sales_LeadContactDetailExtDc ("
				+ParameterUtill.LeadContactId+ " text,"
				+ParameterUtill.LeadId+ " text,"
				+ParameterUtill.Subject+ " text,"
				+ParameterUtill.IsMessageSent+ " text,"
				+ParameterUtill.IsCustomerNumber+ " text,"
				+ParameterUtill.CreatedDate+" text,"
				+ParameterUtill.CreatedBy+" text,"
				+ParameterUtill.ModifiedDate+" text,"
				+ParameterUtill.ModifiedBy+" text,"
				+ParameterUtill.ContactNumber+" text"
				+")");
		
		// Id is the rowid alias, filled in locally when left out. It is separate from PriorityId,
		// which holds the priority's own identifier as text with no uniqueness. Id values depend
		// on insert order on this device and are reused after the highest row is deleted.
		db.execSQL("create table IF NOT EXISTS tbl_priority ("
				+ParameterUtill.Id+ " INTEGER PRIMARY KEY,"
				+ParameterUtill.CreatedBy+ " text,"
				+ParameterUtill.CreatedDate+ " text,"
				+ParameterUtill.ModifiedBy+ " text,"
				+ParameterUtill.ModifiedDate+ " text,"
				+ParameterUtill.Name+ " text,"
				+ParameterUtill.PriorityId+ " text,"
				+ParameterUtill.IsActive+ " text,"
				+ParameterUtill.IsSystem+ " text,"
				+ParameterUtill.PrioritySysName+ " text"
				+") ");
		
		// UrgencyId itself is the INTEGER PRIMARY KEY, so every urgency id must be an integer or
		// text that reads as one. "3" is stored as 3 and read back by getString as "3"; text such
		// as "U3" is rejected. Storing an id already present makes insert() return -1, so a
		// refresh has to delete the old rows first or insert with a conflict strategy such as
		// replace.
		db.execSQL("create table IF NOT EXISTS tbl_Lead_Urgency ("
				+ParameterUtill.UrgencyId+ " INTEGER PRIMARY KEY,"
				+ParameterUtill.SysName+ " text,"
				+ParameterUtill.IsSystem+ " text,"
				+ParameterUtill.IsActive+ " text,"
				+ParameterUtill.Name+ " text"
				+") ");
		
		// BranchMasterId is the INTEGER PRIMARY KEY, with the same rules as UrgencyId in
		// tbl_Lead_Urgency: integer values only, one row per id, and a repeated id fails a plain
		// insert. Other tables keep BranchMasterId as an ordinary text column. Comparing such a
		// column with this one still matches "4" to 4, because the integer side gives the text
		// side numeric affinity.
		db.execSQL("create table IF NOT EXISTS tbl_Lead_Branchmaster ("
				+ParameterUtill.BranchMasterId+ " INTEGER PRIMARY KEY,"
				+ParameterUtill.SysName+ " text,"
				+ParameterUtill.IsActive+ " text,"
				+ParameterUtill.IsSystem+ " text,"
				+ParameterUtill.Name+ " text"
				+") ");
		
		// DepartmentMasterId is the INTEGER PRIMARY KEY: integer values only, at most one row per
		// id, and a repeated id makes a plain insert return -1.
		db.execSQL("create table IF NOT EXISTS tbl_Lead_Departmentmaster ("
				+ParameterUtill.DepartmentMasterId+ " INTEGER PRIMARY KEY,"
				+ParameterUtill.SysName+ " text,"
				+ParameterUtill.IsActive+ " text,"
				+ParameterUtill.IsSystem+ " text,"
				+ParameterUtill.BranchSysName+ " text,"
				+ParameterUtill.DepartmentTypeSysName+ " text,"
				+ParameterUtill.Name+ " text"
				+") ");
		
		// Id is a local rowid alias. SourceId is the source's own identifier, stored as text with
		// no uniqueness.
		db.execSQL("create table IF NOT EXISTS tbl_source ("
				+ParameterUtill.Id+ " INTEGER PRIMARY KEY,"
				+ParameterUtill.CreatedBy+ " text,"
				+ParameterUtill.CreatedDate+ " text,"
				+ParameterUtill.ModifiedBy+ " text,"
				+ParameterUtill.ModifiedDate+ " text,"
				+ParameterUtill.SourceFullName+ " text,"
				+ParameterUtill.SourceId+ " text,"
				+ParameterUtill.SourceCategoryId+ " text,"
				+ParameterUtill.Name+ " text,"
				+ParameterUtill.IsActive+ " text,"
				+ParameterUtill.SourceSysName+ " text"
				+") ");
		
		// Id is a local rowid alias, assigned when left out. LeadTaskId is a separate text column
		// that may be null, since nothing requires it. The column list, in order, is identical to
		// TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE further down, but the two are separate tables.
		db.execSQL("create table IF NOT EXISTS tbl_add_update_task_list ("
				+ParameterUtill.Id+ " INTEGER PRIMARY KEY,"
				+ParameterUtill.LeadTaskId+ " text,"
				+ParameterUtill.RefId+ " text,"
				+ParameterUtill.RefType+ " text,"
				+ParameterUtill.TaskName+ " text,"
				+ParameterUtill.DueDate+ " text,"
				+ParameterUtill.ReminderDate+ " text,"
				+ParameterUtill.Description+ " text,"
				+ParameterUtill.AssignedTo+ " text,"
				+ParameterUtill.Priority+ " text,"
				+ParameterUtill.Status+ " text,"
				+ParameterUtill.CreatedBy+ " text,"
				+ParameterUtill.ChildActivities+ " text,"
				+ParameterUtill.FollowUpFromTaskId+ " text,"
				+ParameterUtill.Tags+ " text"
				+") ");
		
		// No key, so a lead can be listed more than once and rows are told apart only by LeadId.
		db.execSQL("create table IF NOT EXISTS lead_status_list_detail ("
				+ParameterUtill.LeadId+ " text,"
				+ParameterUtill.LeadCode+ " text,"
				+ParameterUtill.Name+ " text,"
				+ParameterUtill.Stage+ " text,"
				+ParameterUtill.Status+ " text,"
				+ParameterUtill.AssignedTo+ " text,"
				+ParameterUtill.ServiceAddressStr+ " text"
				+") ");
		
		// Id is a local rowid alias; VisibilityId is text with no uniqueness.
		db.execSQL("create table IF NOT EXISTS tbl_visibility ("
				+ParameterUtill.Id+ " INTEGER PRIMARY KEY,"
				+ParameterUtill.VisibilityId+ " text,"
				+ParameterUtill.CreatedDate+ " text,"
				+ParameterUtill.ModifiedBy+ " text,"
				+ParameterUtill.ModifiedDate+ " text,"
				+ParameterUtill.Name+ " text,"
				+ParameterUtill.CompanyId+ " text,"
				+ParameterUtill.SysName+ " text"
				+") ");
		
		// Id is an INTEGER PRIMARY KEY here, while tbl_multipletermsandconditions below declares
		// Id as plain text. Only this table assigns Id automatically and refuses a repeated Id.
		db.execSQL("create table IF NOT EXISTS tbl_generaltermsandconditions ("
				+ParameterUtill.Id+ " INTEGER PRIMARY KEY,"
				+ParameterUtill.CompanyId+ " text,"
				+ParameterUtill.CreatedDate+ " text,"
				+ParameterUtill.CreatedBy+ " text,"
				+ParameterUtill.ModifiedDate+ " text,"
				+ParameterUtill.ModifiedBy+ " text,"
				+ParameterUtill.TermsType+ " text,"
				+ParameterUtill.TermsTitle+ " text,"
				+ParameterUtill.BranchSysName+ " text,"
				+ParameterUtill.BranchName+ " text,"
				+ParameterUtill.IsDefault+ " text,"
				+ParameterUtill.IsActive+ " text,"
				+ParameterUtill.TermsConditions+ " text"
				+") ");
		
		// Id is plain text, so it is not assigned on insert, may be null and may repeat.
		db.execSQL("create table IF NOT EXISTS tbl_multipletermsandconditions ("
				+ParameterUtill.Id+ " text,"
				+ParameterUtill.CompanyId+ " text,"
				+ParameterUtill.TermsTitle+ " text,"
				+ParameterUtill.TermsConditions+ " text,"
				+ParameterUtill.TermsType+ " text,"
				+ParameterUtill.BranchSysName+ " text,"
				+ParameterUtill.BranchName+ " text,"
				+ParameterUtill.IsDefault+ " text,"
				+ParameterUtill.IsActive+ " text,"
				+ParameterUtill.CreatedBy+ " text,"
				+ParameterUtill.ModifiedDate+ " text,"
				+ParameterUtill.ModifiedBy+ " text,"
				+ParameterUtill.CreatedDate+ " text"
				+") ");
		
		// ContentId has no uniqueness, so refilling without clearing doubles each entry.
		db.execSQL("create table IF NOT EXISTS tbl_salesmarketingcontentmaster ("
				+ParameterUtill.ContentId+ " text,"
				+ParameterUtill.CompanyId+ " text,"
				+ParameterUtill.Title+ " text,"
				+ParameterUtill.SysName+ " text,"
				+ParameterUtill.Description+ " text,"
				+ParameterUtill.IsActive+ " text,"
				+ParameterUtill.BranchMasterId+ " text,"
				+ParameterUtill.BranchName+ " text,"
				+ParameterUtill.CompanyMasterDc+ " text,"
				+ParameterUtill.CreatedDate+ " text,"
				+ParameterUtill.CreatedBy+ " text,"
				+ParameterUtill.ModifiedDate+ " text,"
				+ParameterUtill.ModifiedBy+ " text"
				+") ");
		
		// Both column names are literal, and this table is separate from
		// table_sales_automation_master_categories. CompanyKey is not unique, so saving again for
		// the same key adds a second row, and a lookup by CompanyKey then returns more than one.
		db.execSQL("create table IF NOT EXISTS table_sales_automation_master_categories_new (CompanyKey text,Categories text) ");
		
		// Each row stores the task together with account and contact fields (names, phones,
		// emails, address), so those values stay as they were written until the task row is
		// rewritten. No key: LeadTaskId can repeat.
		db.execSQL("create table IF NOT EXISTS tbl_task_list ("
				+ParameterUtill.LeadTaskId+ " text,"
				+ParameterUtill.RefId+ " text,"
				+ParameterUtill.RefType+ " text,"
				+ParameterUtill.TaskName+ " text,"
				+ParameterUtill.DueDate+ " text,"
				+ParameterUtill.ReminderDate+ " text,"
				+ParameterUtill.Description+ " text,"
				+ParameterUtill.AssignedTo+ " text,"
				+ParameterUtill.AssignedToStr+ " text,"
				+ParameterUtill.Priority+ " text,"
				+ParameterUtill.PriorityStr+ " text,"
				+ParameterUtill.CreatedDate+ " text,"
				+ParameterUtill.CreatedBy+ " text,"
				+ParameterUtill.ModifiedDate+ " text,"
				+ParameterUtill.ModifiedBy+ " text,"
				+ParameterUtill.Status+ " text,"
				+ParameterUtill.AssignedByStr+ " text,"
				+ParameterUtill.Tags+ " text,"
				+ParameterUtill.AccountNo+ " text,"
				+ParameterUtill.ChildActivities+ " text,"
				+ParameterUtill.FollowUpFromTaskId+ " text,"
				+ParameterUtill.accountinfo_url+ " text,"
				+ParameterUtill.leadinfo_url+ " text,"
				+ParameterUtill.CompanyId+ " text,"
				+ParameterUtill.SecondaryEmail+ " text,"
				+ParameterUtill.LastName+ " text,"
				+ParameterUtill.ParentActivity+ " text,"
				+ParameterUtill.PrimaryPhone+ " text,"
				+ParameterUtill.IsActive+ " text,"
				+ParameterUtill.StateId+ " text,"
				+ParameterUtill.CrmContactId+ " text,"
				+ParameterUtill.FirstName+ " text,"
				+ParameterUtill.SecondaryPhone+ " text,"
				+ParameterUtill.PrimaryEmail+ " text,"
				+ParameterUtill.IsPrimary+ " text,"
				+ParameterUtill.CompanyName+ " text,"
				+ParameterUtill.CellPhone1+ " text,"
				+ParameterUtill.ZipCode+ " text,"
				+ParameterUtill.City+ " text,"
				+ParameterUtill.CellPhone2+ " text,"
				+ParameterUtill.MiddleName+ " text,"
				+ParameterUtill.WebLeadNumber+ " text,"
				+ParameterUtill.CountryId+ " text,"
				+ParameterUtill.AddressLine1+ " text,"
				+ParameterUtill.AddressLine2+ " text,"
				+ParameterUtill.ParentActivityId+ " text,"
				+ParameterUtill.ClientCreatedDate+ " text,"
				+ParameterUtill.LeadNumber+" text"		
				+") ");
		
        
		// Id is the local rowid alias. EmployeeId and EmployeeNo are separate text columns,
		// neither unique.
		db.execSQL("create table IF NOT EXISTS tbl_assigned_to ("
				+ParameterUtill.Id+ " INTEGER PRIMARY KEY,"
				+ParameterUtill.AddressLine1+ " text,"
				+ParameterUtill.AddressLine2+ " text,"
				+ParameterUtill.BranchMasterId+ " text,"
				+ParameterUtill.CellPhone1+ " text,"
				+ParameterUtill.CellPhone2+ " text,"
				+ParameterUtill.CityId+ " text,"
				+ParameterUtill.CountryId+ " text,"
				+ParameterUtill.CreatedBy+ " text,"
				+ParameterUtill.CreatedDate+ " text,"
				+ParameterUtill.DepartmentMasterId+ " text,"
				+ParameterUtill.DivisionMasterId+ " text,"
				+ParameterUtill.EmployeeId+ " text,"
				+ParameterUtill.EmployeeNo+ " text,"
				+ParameterUtill.EmployeeTypeId+ " text,"
				+ParameterUtill.FacebookLink+ " text,"
				+ParameterUtill.FirstName+ " text,"
				+ParameterUtill.FullName+ " text,"
				+ParameterUtill.GoogleLink+ " text,"
				+ParameterUtill.IsActive+ " text,"
				+ParameterUtill.LastName+ " text,"
				+ParameterUtill.LicenceNo+ " text,"
				+ParameterUtill.LinkedInLink+ " text,"
				+ParameterUtill.MiddleName+ " text,"
				+ParameterUtill.ModifiedBy+ " text,"
				+ParameterUtill.ModifiedDate+ " text,"
				+ParameterUtill.PrimaryEmail+ " text,"
				+ParameterUtill.PrimaryPhone+ " text,"
				+ParameterUtill.SecondaryEmail+ " text,"
				+ParameterUtill.SecondaryPhone+ " text,"
				+ParameterUtill.StartLocation+ " text,"
				+ParameterUtill.StateId+ " text,"
				+ParameterUtill.Status+ " text,"
				+ParameterUtill.TwitterLink+ " text,"
				+ParameterUtill.Website+ " text,"
				+ParameterUtill.ZipCode+ " text"
				+") ");
		
		
		// Column names here come from ParamUtil, not ParameterUtill. A query built with
		// ParameterUtill.CompanyId or SysName reaches these columns only if the two classes hold
		// the same text.
		db.execSQL("create table IF NOT EXISTS table_sales_automation_master_categories ("
				+ParamUtil.CategoryId+ " text,"
				+ParamUtil.CompanyId+ " text,"
				+ParamUtil.Name+ " text,"
				+ParamUtil.SysName+ " text,"
				+ParamUtil.ServiceMasters+ " text"
				+") ");
		
		// YearlyOccurrence and FrequencyValue are text. Arithmetic on them needs CAST, and CAST of
		// text that is not a number gives 0.
		db.execSQL("create table IF NOT EXISTS table_sales_automation_master_frequencies ("
				+ParamUtil.CompanyId+ " text,"
				+ParamUtil.FrequencyId+ " text,"
				+ParamUtil.FrequencyName+ " text,"
				+ParamUtil.SysName+ " text,"
				+ParamUtil.YearlyOccurrence+ " text,"
				+ParamUtil.IsActive+ " text,"
				+ParamUtil.FrequencyValue+ " text,"
				+ParamUtil.FrequencyType+ " text"
				+") ");
		
		

		// OrderBy is text, so ORDER BY OrderBy puts "10" before "2"; CAST(OrderBy AS INTEGER)
		// gives numeric order.
		db.execSQL("create table IF NOT EXISTS table_lead_detail_status ("
				 +ParameterUtill.StatusId+ " text,"
			     +ParameterUtill.SysName+ " text,"
			     +ParameterUtill.IsActive+ " text,"
			     +ParameterUtill.IsSystem+ " text,"
			     +ParameterUtill.OrderBy+ " text,"
			     +ParameterUtill.ColorCode+ " text,"
			     +ParameterUtill.StatusName+ " text"
				+") ");
        
		// TeamId is spelled literally and is not tied to a constant, unlike the other columns.
		db.execSQL("create table IF NOT EXISTS TABLE_LEAD_DETAIL_TEAM ("
				 +"TeamId text,"
			     +ParameterUtill.Title+ " text,"
			     +ParameterUtill.CompanyId+ " text,"
			     +ParameterUtill.IsActive+ " text,"
			     +ParameterUtill.PrimaryEmail+ " text,"
			     +ParameterUtill.IsDefault+ " text,"
			     +ParameterUtill.BranchSysName+ " text"
				+") ");
		
		// TaskTemplateId is a literal name. DueDays is text, so date arithmetic needs a
		// conversion, and a value that is not a number converts to 0.
		db.execSQL("create table IF NOT EXISTS TABLE_LEAD_DETAIL_TASKTEMPLATES ("
				 +ParameterUtill.ModifiedDate+ " text,"
			     +ParameterUtill.Description+ " text,"
			     +ParameterUtill.IsActive+ " text,"
			     +ParameterUtill.CompanyId+ " text,"
			     +ParameterUtill.ModifiedBy+ " text,"
			     +ParameterUtill.CreatedBy+ " text,"
			     +ParameterUtill.TaskName+ " text,"
			     +"TaskTemplateId text,"
			     +ParameterUtill.DueDays+ " text,"
			     +ParameterUtill.TaskTypeId+ " text,"
			     +ParameterUtill.DueTimeType+ " text,"
			     +ParameterUtill.DueTimeCustom+ " text,"
			     +ParameterUtill.PriorityId+ " text,"
			     +ParameterUtill.CreatedDate+ " text"
				+") ");
		
		// No key, so a task type can be stored twice.
		db.execSQL("create table IF NOT EXISTS TABLE_LEAD_DETAIL_TASKTYPEMASTER ("
				 +ParameterUtill.TaskTypeId+ " text,"
			     +ParameterUtill.Name+ " text,"
			     +ParameterUtill.SysName+ " text,"
			     +ParameterUtill.IsActive+ " text,"
			     +ParameterUtill.IsSystem+ " text,"
			     +ParameterUtill.IconName+ " text"
				+") ");
		
		
		// OrderBy is text here as well, so numeric ordering needs CAST.
		db.execSQL("create table IF NOT EXISTS table_web_lead_detail_status ("
				 +ParameterUtill.StatusId+ " text,"
			     +ParameterUtill.SysName+ " text,"
			     +ParameterUtill.Name+ " text,"
			     +ParameterUtill.CompanyId+ " text,"
			     +ParameterUtill.IsActive+ " text,"
			     +ParameterUtill.IsSystem+ " text,"
			     +ParameterUtill.OrderBy+ " text,"
			     +ParameterUtill.CompanyMasterDc+ " text,"
			     +ParameterUtill.CreatedDate+ " text,"
			     +ParameterUtill.CreatedBy+ " text,"
			     +ParameterUtill.ModifiedDate+ " text,"
			     +ParameterUtill.ColorCode+ " text,"
			     +ParameterUtill.ModifiedBy+ " text"
				+") ");
		
	    // No foreign key declares StatusId, so a stage whose status row is missing stays in the
	    // table.
	    db.execSQL("create table IF NOT EXISTS table_lead_detail_stages ("
	    		 +ParameterUtill.LeadStageId+ " text,"
			     +ParameterUtill.StatusId+ " text,"
			     +ParameterUtill.SysName+ " text,"
			     +ParameterUtill.ColorCode+ " text,"
			     +ParameterUtill.Name+ " text"
				+") ");
	    
	    // IsInitialService, InitialEstimatedDuration, InitialPrice and Price are spelled
	    // literally. The same literals appear in
	    // appointment_listInfoSales_SoldServiceStandardDetail and
	    // table_sales_service_pakage_master, so renaming one means editing each statement and
	    // every query that names it. Price and InitialPrice are text, so comparisons and sorting
	    // go by characters.
	    db.execSQL("create table IF NOT EXISTS table_lead_detail_service ("
	    		 +ParameterUtill.ServiceId+ " text,"
			     +ParameterUtill.ServiceSysName+ " text,"
			     +ParameterUtill.IsSystem+ " text,"
			     +ParameterUtill.IsActive+ " text,"
			     +ParameterUtill.DepartmentSysName+ " text,"
			     +ParameterUtill.DepartmentId+ " text,"
			     +"IsInitialService text,"
			     +"InitialEstimatedDuration text,"
			     +"InitialPrice text,"
			     +ParameterUtill.ColorCode+ " text,"
			     +"Price text,"
			     +ParameterUtill.BranchSysName+ " text,"
			     +ParameterUtill.EstimatedTimeReq+ " text,"
			     +ParameterUtill.Name+ " text"
				+") ");
	    
	    // Same ServiceId, ServiceSysName, IsSystem, IsActive and Name columns as
	    // table_lead_detail_service, but a separate table without the department, price and color
	    // columns.
	    db.execSQL("create table IF NOT EXISTS table_sales_auto_service_master ("
	    		 +ParameterUtill.ServiceId+ " text,"
			     +ParameterUtill.ServiceSysName+ " text,"
			     +ParameterUtill.IsSystem+ " text,"
			     +ParameterUtill.IsActive+ " text,"
			     +ParameterUtill.Name+ " text"
				+") ");
	    
	    // No key on SizeId.
	    db.execSQL("create table IF NOT EXISTS table_lead_detail_size ("
	    		 +ParameterUtill.SizeId+ " text,"
			     +ParameterUtill.SysName+ " text,"
			     +ParameterUtill.IsActive+ " text,"
			     +ParameterUtill.IsSystem+ " text,"
			     +ParameterUtill.Name+ " text"
				+") ");
	    
	    db.execSQL("create table IF NOT EXISTS table_lead_detail_lead_type ("
	    		+ParameterUtill.LeadTypeId+ " text,"
			     +ParameterUtill.SysName+ " text,"
			     +ParameterUtill.Name+ " text"
				+") ");
	    
	    db.execSQL("create table IF NOT EXISTS table_lead_detail_industry ("
	    		 +ParameterUtill.IndustryId+ " text,"
			     +ParameterUtill.SysName+ " text,"
			     +ParameterUtill.Name+ " text"
				+") ");

	    // Sales_Lead_Id is declared unique, so the table holds at most one row per lead. A plain
	    // insert for a lead already present returns -1 and keeps the old row. insertWithOnConflict
	    // with CONFLICT_REPLACE deletes the old row and inserts the new one. SQLite does not treat
	    // NULLs as equal, so any number of rows with a null id can coexist.
	    db.execSQL("create table IF NOT EXISTS table_sales_lead_second_step ("
                + ParameterUtill.Sales_Lead_Id +" text unique,"
                + ParameterUtill.Sales_lead_synch_status +" text,"
                + ParameterUtill.Sales_JsonResponse+ " text"
                +") ");
	    
	    db.execSQL("create table IF NOT EXISTS table_lead_detail_source_catagory ("
	    		 +ParameterUtill.LeadSourceCatagoryId+ " text,"
			     +ParameterUtill.SourceSysName+ " text,"
			     +ParameterUtill.LeadSourceSubCategoryId+ " text,"
			     +ParameterUtill.LeadSourceCatagoryName+ " text"
				+") ");
	    
	    
	    // Every column name here comes from ParamUtil. lead_detail_customer_update below has a
	    // different column set: it adds CustomerTypeId and lacks CreatedDate, ModifiedDate,
	    // LeadNumber, FlowType, BranchSysName and the other columns listed here between
	    // BillingLocationDc and LeadMediaDcs. ContentValues built for one table therefore makes
	    // insert() return -1 on the other. Columns whose constants end in Dc or Dcs are text like
	    // the rest, and whatever is stored in them comes back as a single string.
	    db.execSQL("create table IF NOT EXISTS lead_detail_customer ("
	    		 +ParamUtil.LeadId+ " text,"
			     +ParamUtil.EmployeeId+ " text,"
			     +ParamUtil.Description+ " text,"
			     +ParamUtil.LeadCode+ " text,"
			     +ParamUtil.Name+ " text,"
			     +ParamUtil.PocId+ " text,"
			     +ParamUtil.ServiceLocationId+ " text,"
			     +ParamUtil.BillingLocationId+ " text,"
			     +ParamUtil.CustomerId+ " text,"
			     +ParamUtil.Tags+ " text,"
			     +ParamUtil.OpenedBy+ " text,"
			     +ParamUtil.FieldSalesPerson+ " text,"
			     +ParamUtil.EstimatedValue+ " text,"
			     +ParamUtil.ServiceGroupId+ " text,"
			     +ParamUtil.PriorityId+ " text,"
			     +ParamUtil.CompanyKey+ " text,"
			     +ParamUtil.IsInspectionCompleted+ " text,"
			     +ParamUtil.InspectionCompletedTime+ " text,"
			     +ParamUtil.BranchId+ " text,"
			     +ParamUtil.CollectedAmount+ " text,"
			     +ParamUtil.BilledAmount+ " text,"
			     +ParamUtil.IsAgreementGenerated+ " text,"
			     +ParamUtil.CompanyId+ " text,"
			     +ParamUtil.AssignedToStr+ " text,"
			     +ParamUtil.SourceId+ " text,"
			     +ParamUtil.LeadValue+ " text,"
			     +ParamUtil.CloseDate+ " text,"
			     +ParamUtil.StatusId+ " text,"
                 +ParamUtil.StageId+ " text,"
			     +ParamUtil.PrimaryServiceId+ " text,"
			     +ParamUtil.UrgencyId+ " text,"
			     +ParamUtil.InsideSalesPerson+ " text,"
			     +ParamUtil.FinalAmount+ " text,"
			     +ParamUtil.LeadTypeId+ " text,"
			     +ParamUtil.SizeId+ " text,"
                 +ParamUtil.IndustryId+ " text,"
                 +ParamUtil.ScheduleStartDate+ " text,"
                 +ParamUtil.ScheduleEndDate+ " text,"
                 +ParamUtil.Confidence+ " text,"
                 +ParamUtil.Stage+ " text,"
                 +ParamUtil.Status+ " text,"
                 +ParamUtil.ProposedAmount+ " text,"
                 +ParamUtil.SubmittedBy+ " text,"
                 +ParamUtil.TechNote+ " text,"
                 +ParamUtil.FollowUpDate+ " text,"
                 +ParamUtil.SalesAppDate+ " text,"
                 +ParamUtil.DateGrabbed+ " text,"
                 +ParamUtil.SubmittedDate+ " text,"
			     +ParamUtil.AccountNo+ " text,"
			     +ParamUtil.CustomerImage+ " text,"
			     +ParamUtil.FirstName+ " text,"
			     +ParamUtil.MiddleName+ " text,"
			     +ParamUtil.LastName+ " text,"
			     +ParamUtil.CompanyName+ " text,"
			     +ParamUtil.PrimaryPhone+ " text,"
			     +ParamUtil.PrimaryEmail+ " text,"
			     +ParamUtil.Address1+ " text,"
			     +ParamUtil.Address2+ " text,"
			     +ParamUtil.ZipCode+ " text,"
			     +ParamUtil.CityName+ " text,"
			     +ParamUtil.StateId+ " text,"
			     +ParamUtil.CountryId+ " text,"
			     +ParamUtil.CustomerRating+ " text,"
			     +ParamUtil.FeedbackRating+ " text,"
			     +ParamUtil.IsActive+ " text,"
			     +ParamUtil.TotalValue+ " text,"
			     +ParamUtil.CustomerExtDc+ " text,"
			     +ParamUtil.CustomerPocExtDc+ " text,"
			     +ParamUtil.ServiceLocationDc+ " text,"
			     +ParamUtil.LeadSources+ " text,"
			     +ParamUtil.BillingLocationDc+ " text,"
			     +ParamUtil.CreatedDate+ " text,"
			     +ParamUtil.Account+ " text,"
			     +ParamUtil.AccountCompany+ " text,"
			     +ParamUtil.SubmittedByDetailExtDc+ " text,"
			     +ParamUtil.AccountContact+ " text,"
			     +ParamUtil.LeadContact+ " text,"
			     +ParamUtil.ModifiedDate+ " text,"
			     +ParamUtil.LeadNumber+ " text,"
			     +ParamUtil.DriveTime+ " text,"
			     +ParamUtil.TotalEstimationTime+ " text,"
                 +ParamUtil.ScheduleTime+ " text,"
                 +ParamUtil.ScheduleDate+ " text,"
                 +ParamUtil.ServiceCategoryId+ " text,"
                 +ParamUtil.FlowType+ " text,"
                 +ParamUtil.SourceIdsList+ " text,"
                 +ParamUtil.BillingAddressSameAsService+ " text,"
                 +ParamUtil.BranchSysName+ " text,"
                 +ParamUtil.LeadMediaDcs+ " text"
				+") ");
	    
	    // TABLE_CRM_WEBLEAD_DETAIL_CUSTOMER further down has these columns plus Latitude,
	    // Longitude and StatusDate; the two are separate tables. The zip column here comes from
	    // ParamUtil.Zipcode, while lead_detail_customer uses ParamUtil.ZipCode.
	    db.execSQL("create table IF NOT EXISTS TABLE_WEBLEAD_DETAIL_CUSTOMER ("
	    	     +ParamUtil.LeadId+ " text,"
			     +ParamUtil.LeadNumber+ " text,"
			     +ParamUtil.LeadName+ " text,"
			     +ParamUtil.CompanyName+ " text,"
			     +ParamUtil.FirstName+ " text,"
			     +ParamUtil.MiddleName+ " text,"
			     +ParamUtil.LastName+ " text,"
			     +ParamUtil.PrimaryEmail+ " text,"
			     +ParamUtil.SecondaryEmail+ " text,"
			     +ParamUtil.CellPhone1+ " text,"
			     +ParamUtil.PrimaryPhone+ " text,"
			     +ParamUtil.SecondaryPhone+ " text,"
			     +ParamUtil.Address1+ " text,"
			     +ParamUtil.Address2+ " text,"
			     +ParamUtil.CityName+ " text,"
			     +ParamUtil.StateId+ " text,"
			     +ParamUtil.CountyName+ " text,"
			     +ParamUtil.SchoolDistrict+ " text,"
			     +ParamUtil.Zipcode+ " text,"
			     +ParamUtil.CountryId+ " text,"
			     +ParamUtil.StatusName+ " text,"
			     +ParamUtil.WebLeadSourceId+ " text,"
			     +ParamUtil.AssignedToName+ " text,"
			     +ParamUtil.AssignedToId+ " text,"
			     +ParamUtil.AssignedType+ " text,"
			     +ParamUtil.CreatedDate+ " text,"
			     +ParamUtil.CreatedBy+ " text,"
			     +ParamUtil.ModifiedDate+ " text,"
			     +ParamUtil.ModifiedBy+ " text,"
			     +ParamUtil.FlowType+ " text,"
			     +ParamUtil.CrmContactId+ " text,"
			     +ParamUtil.BranchesSysNames+ " text,"
			     +ParamUtil.IndustryId+ " text,"
			     +ParamUtil.CompanyKey+ " text"
				+") ");
	    
	    
	    // Keeps the lead_detail_customer columns up to BillingLocationDc, adds CustomerTypeId
	    // after IndustryId, and ends with LeadMediaDcs. From CustomerTypeId on, every column sits
	    // one position later than in lead_detail_customer, so cursor indexes do not carry over
	    // between the two.
	    db.execSQL("create table IF NOT EXISTS lead_detail_customer_update ("
	    		 +ParamUtil.LeadId+ " text,"
   			     +ParamUtil.EmployeeId+ " text,"
   			     +ParamUtil.Description+ " text,"
   			     +ParamUtil.LeadCode+ " text,"
   			     +ParamUtil.Name+ " text,"
   			     +ParamUtil.PocId+ " text,"
   			     +ParamUtil.ServiceLocationId+ " text,"
   			     +ParamUtil.BillingLocationId+ " text,"
   			     +ParamUtil.CustomerId+ " text,"
   			     +ParamUtil.Tags+ " text,"
   			     +ParamUtil.OpenedBy+ " text,"
   			     +ParamUtil.FieldSalesPerson+ " text,"
   			     +ParamUtil.EstimatedValue+ " text,"
   			     +ParamUtil.ServiceGroupId+ " text,"
   			     +ParamUtil.PriorityId+ " text,"
   			     +ParamUtil.CompanyKey+ " text,"
   			     +ParamUtil.IsInspectionCompleted+ " text,"
   			     +ParamUtil.InspectionCompletedTime+ " text,"
   			     +ParamUtil.BranchId+ " text,"
   			     +ParamUtil.CollectedAmount+ " text,"
   			     +ParamUtil.BilledAmount+ " text,"
   			     +ParamUtil.IsAgreementGenerated+ " text,"
   			     +ParamUtil.CompanyId+ " text,"
   			     +ParamUtil.AssignedToStr+ " text,"
   			     +ParamUtil.SourceId+ " text,"
   			     +ParamUtil.LeadValue+ " text,"
   			     +ParamUtil.CloseDate+ " text,"
   			     +ParamUtil.StatusId+ " text,"
                 +ParamUtil.StageId+ " text,"
   			     +ParamUtil.PrimaryServiceId+ " text,"
   			     +ParamUtil.UrgencyId+ " text,"
   			     +ParamUtil.InsideSalesPerson+ " text,"
   			     +ParamUtil.FinalAmount+ " text,"
   			     +ParamUtil.LeadTypeId+ " text,"
   			     +ParamUtil.SizeId+ " text,"
               +ParamUtil.IndustryId+ " text,"
               +ParamUtil.CustomerTypeId+ " text,"
               +ParamUtil.ScheduleStartDate+ " text,"
               +ParamUtil.ScheduleEndDate+ " text,"
               +ParamUtil.Confidence+ " text,"
               +ParamUtil.Stage+ " text,"
               +ParamUtil.Status+ " text,"
               +ParamUtil.ProposedAmount+ " text,"
               +ParamUtil.SubmittedBy+ " text,"
               +ParamUtil.TechNote+ " text,"
               +ParamUtil.FollowUpDate+ " text,"
               +ParamUtil.SalesAppDate+ " text,"
               +ParamUtil.DateGrabbed+ " text,"
               +ParamUtil.SubmittedDate+ " text,"
   			     +ParamUtil.AccountNo+ " text,"
   			     +ParamUtil.CustomerImage+ " text,"
   			     +ParamUtil.FirstName+ " text,"
   			     +ParamUtil.MiddleName+ " text,"
   			     +ParamUtil.LastName+ " text,"
   			     +ParamUtil.CompanyName+ " text,"
   			     +ParamUtil.PrimaryPhone+ " text,"
   			     +ParamUtil.PrimaryEmail+ " text,"
   			     +ParamUtil.Address1+ " text,"
   			     +ParamUtil.Address2+ " text,"
   			     +ParamUtil.ZipCode+ " text,"
   			     +ParamUtil.CityName+ " text,"
   			     +ParamUtil.StateId+ " text,"
   			     +ParamUtil.CountryId+ " text,"
   			     +ParamUtil.CustomerRating+ " text,"
   			     +ParamUtil.FeedbackRating+ " text,"
   			     +ParamUtil.IsActive+ " text,"
   			     +ParamUtil.TotalValue+ " text,"
   			     +ParamUtil.CustomerExtDc+ " text,"
   			     +ParamUtil.CustomerPocExtDc+ " text,"
   			     +ParamUtil.ServiceLocationDc+ " text,"
   			     +ParamUtil.LeadSources+ " text,"
   			     +ParamUtil.BillingLocationDc+ " text,"
   			     +ParamUtil.LeadMediaDcs+ " text"
				+") ");
	    
	    
	    
		// No key, so the same related lead can be listed twice.
		db.execSQL("create table IF NOT EXISTS tbl_related_leads ("
				 +ParameterUtill.LeadCode+ " text,"
			     +ParameterUtill.Name+ " text,"
			     +ParameterUtill.LeadId+ " text"
				+") ");
		
		// CreatedDate and ClientCreatedDate are independent columns; writing one leaves the other
		// null.
		db.execSQL("create table IF NOT EXISTS tbl_comment ("
				+ParameterUtill.ActivityId+ " text,"
			     +ParameterUtill.CommentId+ " text,"
			     +ParameterUtill.EmployeeId+ " text,"
			     +ParameterUtill.Comment+ " text,"
			     +ParameterUtill.EmployeeExtDc+ " text,"
			     +ParameterUtill.CreatedDate+ " text,"
			     +ParameterUtill.CreatedBy+ " text,"
			     +ParameterUtill.ModifiedDate+ " text,"
			     +ParameterUtill.ClientCreatedDate+ " text,"
			     +ParameterUtill.ModifiedBy+ " text"
				+") ");
		
		// Child tasks reach their parent only through the ParentActivityId text column. There is
		// no foreign key, so deleting the parent leaves these rows in place.
		db.execSQL("create table IF NOT EXISTS TABLE_ACTIVITY_CHIELDTASK ("
				+ParameterUtill.LeadTaskId+ " text,"
			     +ParameterUtill.RefId+ " text,"
			     +ParameterUtill.RefType+ " text,"
			     +ParameterUtill.TaskName+ " text,"
			     +ParameterUtill.DueDate+ " text,"
			     +ParameterUtill.ReminderDate+ " text,"
			     +ParameterUtill.Description+ " text,"
			     +ParameterUtill.Tags+ " text,"
			     +ParameterUtill.AssignedTo+ " text,"
			     +ParameterUtill.AssignedToStr+ " text,"
			     +ParameterUtill.Priority+ " text,"
			     +ParameterUtill.PriorityStr+ " text,"
			     +ParameterUtill.Status+ " text,"
			     +ParameterUtill.CompanyId+ " text,"
			     +ParameterUtill.LeadNumber+ " text,"
			     +ParameterUtill.AccountNo+ " text,"
			     +ParameterUtill.ParentActivityId+ " text,"
			     +ParameterUtill.FollowUpFromTaskId+ " text,"
			     +ParameterUtill.AssignedByStr+ " text,"
			     +ParameterUtill.EmployeeExtDc+ " text,"
			     +ParameterUtill.AssignedByEmployeeExt+ " text,"
			     +ParameterUtill.CreatedDate+ " text,"
			     +ParameterUtill.CreatedBy+ " text,"
			     +ParameterUtill.ModifiedDate+ " text,"
			     +ParameterUtill.ModifiedBy+ " text"
				+") ");
		
		// No key on LogTypeId.
		db.execSQL("create table IF NOT EXISTS tbl_logtype ("
				+ParameterUtill.LogTypeId+ " text,"
			     +ParameterUtill.CompanyId+ " text,"
			     +ParameterUtill.Name+ " text,"
			     +ParameterUtill.CreatedBy+ " text,"
			     +ParameterUtill.CreatedDate+ " text,"
			     +ParameterUtill.ModifiedDate+ " text,"
			     +ParameterUtill.IsActive+ " text,"
			     +ParameterUtill.IsSystem+ " text,"
			     +ParameterUtill.ModifiedBy+ " text"
				+") ");
		
		db.execSQL("create table IF NOT EXISTS tbl_customer_type ("
				+ParameterUtill.CustomerTypeId+ " text,"
			     +ParameterUtill.SysName+ " text,"
			     +ParameterUtill.Name+ " text"
				+") ");
		
		// Id is the local rowid alias; ActivityId is a separate text column with no uniqueness.
		// ActivityTime is a literal name. The last column is declared varchar, which SQLite gives
		// TEXT affinity because the type contains CHAR, so it behaves like the text columns.
		// tbl_add_lead_activity below lacks ClientCreatedDate, LogTypeStr, StateName,
		// StateMasterExtDc, CountryMasterExtDc and CountryName, so a row built for this table
		// cannot be inserted there as is.
		db.execSQL("create table IF NOT EXISTS tbl_lead_activity ("
				+ParameterUtill.Id+ " INTEGER PRIMARY KEY,"
				+ParameterUtill.LeadId+ " text,"
			     +ParameterUtill.Status+ " text,"
			     +ParameterUtill.ActivityId+ " text,"
			     +ParameterUtill.FromDate+ " text,"
			     +ParameterUtill.ToDate+ " text,"
			     +ParameterUtill.RelatedLeads+ " text,"
			     +ParameterUtill.Participants+ " text,"
			     +ParameterUtill.LogTypeId+ " text,"
			     +ParameterUtill.Agenda+ " text,"
			     +ParameterUtill.Address1+ " text,"
			     +ParameterUtill.Address2+ " text,"
			     +ParameterUtill.CityName+ " text,"
			     +ParameterUtill.StateId+ " text,"
			     +ParameterUtill.CountryId+ " text,"
			     +ParameterUtill.ZipCode+ " text,"
			     +ParameterUtill.EmployeeExtDcs+ " text,"
			     +ParameterUtill.CreatedBy+ " text,"
			     +ParameterUtill.CreatedDate+ " text,"
			     +ParameterUtill.ClientCreatedDate+ " text,"
			     +ParameterUtill.ModifiedBy+ " text,"
			     +ParameterUtill.ModifiedDate+ " text,"
			     +ParameterUtill.LeadExtDcs+ " text,"
			     +ParameterUtill.RefId+ " text,"
			     +ParameterUtill.RefType+ " text,"
			     +ParameterUtill.LogTypeStr+ " text,"
			     +ParameterUtill.StateName+ " text,"
			     +ParameterUtill.StateMasterExtDc+ " text,"
			     +ParameterUtill.CountryMasterExtDc+ " text,"
			     +ParameterUtill.CountryName+ " text,"
			     +ParameterUtill.ActivityCommentExtDcs+ " text,"
			     +ParameterUtill.ChildTasks+ " text,"
			     +ParameterUtill.accountinfo_url+ " text,"
			     +ParameterUtill.LeadNo+ " text,"
			     +ParameterUtill.AccountNo+ " text,"
			     +ParameterUtill.leadinfo_url+ " text,"
			     +ParameterUtill.IsSystem+ " text,"
			     +ParameterUtill.CompanyId+ " text,"
			     +ParameterUtill.SecondaryEmail+ " text,"
			     +ParameterUtill.LastName+ " text,"
			     +ParameterUtill.PrimaryPhone+ " text,"
			     +ParameterUtill.SecondaryPhone+ " text,"
			     +ParameterUtill.PrimaryEmail+ " text,"
			     +ParameterUtill.ParentTaskId+ " text,"
			     +ParameterUtill.CellPhone1+ " text,"
			     +ParameterUtill.CellPhone2+ " text,"
			     +ParameterUtill.WebLeadNumber+ " text,"
			     +ParameterUtill.ParentTask+ " text,"
			     +ParameterUtill.AddressLine1+ " text,"
			     +ParameterUtill.AddressLine2+ " text,"
			     +ParameterUtill.CrmContactId+ " text,"
			     +ParameterUtill.FirstName+ " text,"
			     +ParameterUtill.CompanyName+ " text,"
			     +ParameterUtill.IsPrimary+ " text,"
			     +ParameterUtill.City+ " text,"
			     +ParameterUtill.MiddleName+ " text,"
			     +"ActivityTime text,"+
			     ParameterUtill.ActivityLogTypeMasterExtDc+ " varchar"
				+") ");
		
		// Shares most columns with tbl_lead_activity but lacks the six listed there. Its final
		// column is declared text rather than varchar, which makes no difference in SQLite.
		db.execSQL("create table IF NOT EXISTS tbl_add_lead_activity ("
				+ParameterUtill.Id+ " INTEGER PRIMARY KEY,"
			     +ParameterUtill.LeadId+ " text,"
			     +ParameterUtill.Status+ " text,"
			     +ParameterUtill.ActivityId+ " text,"
			     +ParameterUtill.FromDate+ " text,"
			     +ParameterUtill.ToDate+ " text,"
			     +ParameterUtill.RelatedLeads+ " text,"
			     +ParameterUtill.Participants+ " text,"
			     +ParameterUtill.LogTypeId+ " text,"
			     +ParameterUtill.Agenda+ " text,"
			     +ParameterUtill.Address1+ " text,"
			     +ParameterUtill.Address2+ " text,"
			     +ParameterUtill.CityName+ " text,"
			     +ParameterUtill.StateId+ " text,"
			     +ParameterUtill.CountryId+ " text,"
			     +ParameterUtill.ZipCode+ " text,"
			     +ParameterUtill.EmployeeExtDcs+ " text,"
				 +ParameterUtill.CreatedBy+ " text,"
				 +ParameterUtill.CreatedDate+ " text,"
				 +ParameterUtill.ModifiedBy+ " text,"
				 +ParameterUtill.ModifiedDate+ " text,"
				 +ParameterUtill.LeadExtDcs+ " text,"
			     +ParameterUtill.RefId+ " text,"
			     +ParameterUtill.RefType+ " text,"
			     +ParameterUtill.ActivityCommentExtDcs+ " text,"
			     +ParameterUtill.ChildTasks+ " text,"
			     +ParameterUtill.LeadNo+ " text,"
			     +ParameterUtill.AccountNo+ " text,"
			     +ParameterUtill.accountinfo_url+ " text,"
			     +ParameterUtill.leadinfo_url+ " text,"
			     +ParameterUtill.IsSystem+ " text,"
			     +ParameterUtill.CompanyId+ " text,"
			     +ParameterUtill.SecondaryEmail+ " text,"
			     +ParameterUtill.LastName+ " text,"
			     +ParameterUtill.PrimaryPhone+ " text,"
			     +ParameterUtill.SecondaryPhone+ " text,"
			     +ParameterUtill.PrimaryEmail+ " text,"
			     +ParameterUtill.ParentTaskId+ " text,"
			     +ParameterUtill.CellPhone1+ " text,"
			     +ParameterUtill.CellPhone2+ " text,"
			     +ParameterUtill.WebLeadNumber+ " text,"
			     +ParameterUtill.ParentTask+ " text,"
			     +ParameterUtill.AddressLine1+ " text,"
			     +ParameterUtill.AddressLine2+ " text,"
			     +ParameterUtill.CrmContactId+ " text,"
			     +ParameterUtill.FirstName+ " text,"
			     +ParameterUtill.CompanyName+ " text,"
			     +ParameterUtill.IsPrimary+ " text,"
			     +ParameterUtill.City+ " text,"
			     +ParameterUtill.MiddleName+ " text,"
			     +"ActivityTime text,"+
			     ParameterUtill.ActivityLogTypeMasterExtDc+" text"
				+") ");
		
		// The //n markers record column positions. SELECT * returns columns in declaration order,
		// so inserting a column among the first eight shifts every later index read by position.
		// Each fragment must end in a comma except the last; the extra spaces after some commas
		// are ignored. VersionNumber, VersionDate, DeviceName, DeviceVersion, DriveTime and the
		// EarliestStartTime and LatestStartTime names are literals. The Task_ constants match, one
		// for one and in the same order, the constants used for TABLE_APPOINTMENTLIST_TASKS.
		// SortScheduleDate and SortModifiedDate are text too, so they sort by characters.
		// WorkorderId is not unique.
		String TABLE_APPOINTMENT_INFO_SERVICES="create table IF NOT EXISTS appointment_listInfoService" + " (" +
                ParameterUtill.WorkorderId+" text," +//0
                ParameterUtill.WorkOrderNo+ " text," +//1
                ParameterUtill.CompanyId+ " text," +//2
                ParameterUtill.DepartmentId+ " text," +//3
                ParameterUtill.ServicePOCId+ " text," +//4
                ParameterUtill.BillingPOCId+ " text," +//5
                ParameterUtill.InvoicePayType+ " text," +//6
                ParameterUtill.SurveyStatus+ " text," +//7
                ParameterUtill.AccountNo+ " text, "+
                ParameterUtill.EmployeeNo+ " text, "+
                ParameterUtill.FirstName+ " text, "+
                ParameterUtill.MiddleName+ " text, "+
                ParameterUtill.LastName+ " text, "+
                ParameterUtill.CompanyName+ " text, "+
                ParameterUtill.PrimaryEmail+ " text,"+
                ParameterUtill.SecondaryEmail+ " text, "+
                ParameterUtill.PrimaryPhone+ " text, "+
                ParameterUtill.SecondaryPhone+ " text, "+
                ParameterUtill.ServiceDateTime+ " text, "+
                ParameterUtill.ScheduleOn+ " text, "+
                ParameterUtill.TotalEstimationTime+ " text,"+
                ParameterUtill.BranchId+ " text, "+
                ParameterUtill.WorkorderStatus+ " text, "+
                ParameterUtill.ResetId+ " text, "+
                ParameterUtill.ResetDescription+ " text, "+
                ParameterUtill.Attributes+ " text, "+
                ParameterUtill.SpecialInstruction+ " text, "+
                ParameterUtill.ServiceInstruction+ " text,"+
                ParameterUtill.Direction+ " text, "+
                ParameterUtill.OtherInstruction+ " text, "+
                ParameterUtill.CategoryName+ " text,"+
                ParameterUtill.SubCategory+ " text, "+
                ParameterUtill.Services+ " text, "+
                ParameterUtill.CurrentServices+ " text, "+
                ParameterUtill.LastServices+ " text, "+
                ParameterUtill.TechnicianComment+ " text,"+
                ParameterUtill.OfficeNotes+ " text, "+
                ParameterUtill.TimeIn+ " text, "+
                ParameterUtill.TimeOut+ " text, "+
                ParameterUtill.AudioFilePath+ " text, "+
                ParameterUtill.InvoiceAmount+ " text,"+
                ParameterUtill.ProductionAmount+ " text, "+
                ParameterUtill.PreviousBalance+ " text, "+
                ParameterUtill.Tax+ " text, "+
                ParameterUtill.CustomerSignaturePath+ " text, "+
                ParameterUtill.TechnicianSignaturePath+ " text,"+
                ParameterUtill.InvoicePath+ " text,"+
                ParameterUtill.BillingAddress1+ " text, "+
                ParameterUtill.BillingAddress2+ " text, "+
                ParameterUtill.BillingCountry+ " text, "+
                ParameterUtill.BillingState+ " text, "+
                ParameterUtill.BillingCity+ " text,"+
                ParameterUtill.BillingZipcode+ " text, "+
                ParameterUtill.ServicesAddress1+ " text, "+
                ParameterUtill.ServiceAddress2+ " text, "+
                ParameterUtill.ServiceCountry+ " text, "+
                ParameterUtill.ServiceState+ " text, "+
                ParameterUtill.ServiceCity+ " text,"+
                ParameterUtill.ServiceZipcode+ " text, "+
                ParameterUtill.ServiceAddressLatitude+ " text, "+
                ParameterUtill.ServiceAddressLongitude+ " text, "+
                ParameterUtill.IsPDFGenerated+ " text, "+
                ParameterUtill.IsMailSent+ " text,"+
                ParameterUtill.IsElectronicSignatureAvailable+ " text, "+
                ParameterUtill.IsFail+ " text,"+
                ParameterUtill.OperateMedium+ " text, "+
                ParameterUtill.IsActive+ " text,"+
                ParameterUtill.Company+ " text, "+
                ParameterUtill.PaymentInfo+ " text, "+
                ParameterUtill.IsCustomerNotPresent+ " text, "+
                ParameterUtill.ImagesDetail+ " text, "+
                ParameterUtill.CreatedDate+ " text, "+
                ParameterUtill.CreatedBy+ " text,"+
                ParameterUtill.OnMyWaySentSMSTime+ " text,"+
                ParameterUtill.ModifiedDate+ " text, "+
                ParameterUtill.syncedToServer+ " text, "+
                ParameterUtill.SurveyID+ " text, "+
                ParameterUtill.RouteNo+ " text, "+
                ParameterUtill.RouteName+ " text, "+
                ParameterUtill.Targets+ " text, "+
                ParameterUtill.DrivingLicenseNo+ " text, "+
                ParameterUtill.ScheduleStartDateTime+ " text, "+
                ParameterUtill.ScheduleEndDateTime+ " text, "+
                "VersionNumber"+ " text, "+
                "VersionDate"+ " text, "+
                "DeviceName"+ " text, "+
                "DeviceVersion"+ " text, "+
                ParameterUtill.TotalallowCrew+ " text, "+
                ParameterUtill.AssignCrewIds+ " text, "+
                ParameterUtill.ServiceNotes+ " text, "+
                ParameterUtill.KeyMap+ " text, "+
                ParameterUtill.ServiceDescription+ " text, "+
                ParameterUtill.ProblemDescription+ " text, "+
                ParameterUtill.ArrivalDuration+ " text,"+
                ParameterUtill.ServiceGateCode + " text,"+
                ParameterUtill.CategorySysName + " text,"+
                ParameterUtill.PrimaryServiceSysName + " text,"+
                ParameterUtill.ServiceJobDescriptionId + " text,"+
                ParameterUtill.ServiceJobDescription + " text,"+
                ParameterUtill.IsEmployeePresetSignature + " text,"+
                ParameterUtill.BillingMapCode_ + " text,"+
                ParameterUtill.ServiceMapCode + " text,"+
                ParameterUtill.IsResendInvoiceMail + " text,"+
                ParameterUtill.CompanyKey + " text,"+
                ParameterUtill.Tags + " text,"+
                ParameterUtill.AccountDescription + " text,"+
                ParameterUtill.IsClientApprovalReq + " text,"+
                ParameterUtill.DepartmentType + " text,"+
                ParameterUtill.DepartmentSysName + " text,"+
                ParameterUtill.AppointmentInfoDto + " text,"+
                ParameterUtill.CellNo + " text,"+
                ParameterUtill.BillingFirstName + " text,"+
                ParameterUtill.BillingMiddleName + " text,"+
                ParameterUtill.BillingLastName + " text,"+
                ParameterUtill.BillingPrimaryEmail + " text,"+
                ParameterUtill.BillingSecondaryEmail + " text,"+
                ParameterUtill.BillingPrimaryPhone + " text,"+
                ParameterUtill.BillingSecondaryPhone + " text,"+
                ParameterUtill.BillingCellNo + " text,"+
                ParameterUtill.ServiceFirstName + " text,"+
                ParameterUtill.ServiceMiddleName + " text,"+
                ParameterUtill.ServiceLastName + " text,"+
                ParameterUtill.ServicePrimaryEmail + " text,"+
                ParameterUtill.ServiceSecondaryEmail + " text,"+
                ParameterUtill.ServicePrimaryPhone + " text,"+
                ParameterUtill.ServiceSecondaryPhone + " text,"+
                ParameterUtill.ServiceCellNo + " text,"+
                ParameterUtill.ServiceAddressImagePath + " text,"+
                ParameterUtill.OnMyWaySentSMSTimeLatitude + " text,"+
                ParameterUtill.OnMyWaySentSMSTimeLongitude + " text,"+
                ParameterUtill.TimeInLatitude + " text,"+
                ParameterUtill.TimeInLongitude + " text,"+
                ParameterUtill.TimeOutLatitude + " text,"+
                ParameterUtill.TimeOutLongitude + " text,"+
                ParameterUtill.TermiteStateType + " text,"+
                ParameterUtill.ServiceAddressId + " text,"+
                ParameterUtill.AddressSubType + " text,"+
                ParameterUtill.CustomerPONumber + " text,"+
                ParameterUtill.SortScheduleDate + " text,"+
                ParameterUtill.SortModifiedDate + " text,"+
                ParameterUtill.IsEmployeeBlockTime + " text,"+
                ParameterUtill.BlockTime_fromDate + " text,"+
                ParameterUtill.BlockTime_Description + " text,"+
                ParameterUtill.BlockTime_modifyDate + " text,"+
                ParameterUtill.BlockTime_EmployeeBlockTimeId + " text,"+
                ParameterUtill.BlockTime_BlockType + " text,"+
                ParameterUtill.BlockTime_IsActive + " text,"+
                ParameterUtill.BlockTime_toDate + " text,"+
                ParameterUtill.BlockTime_EmployeeBlockTimeAssignmentId + " text,"+
                ParameterUtill.BlockTime_Title + " text,"+
                ParameterUtill.BlockTime_EmployeeNo + " text,"+
                ParameterUtill.BlockTime_EmployeeName + " text,"+
                ParameterUtill.ServiceCounty + " text,"+
                ParameterUtill.ServiceSchoolDistrict + " text,"+
                ParameterUtill.BillingCounty + " text,"+
                ParameterUtill.BillingSchoolDistrict + " text,"+
                ParameterUtill.ThirdPartyAccountNo + " text,"+
                ParameterUtill.LeadNumber + " text,"+
                "DriveTime" + " text,"+
                "EarliestStartTime" + " text,"+
                "LatestStartTime" + " text,"+
                "EarliestStartTimeStr" + " text,"+
                "LatestStartTimeStr" + " text,"+
                ParameterUtill.LoginLocalEmployeeNo + " text,"+
                ParameterUtill.IsBatchReleased + " text,"+
                ParameterUtill.IsCollectPayment + " text,"+
                ParameterUtill.IsRegularPestFlow + " text,"+
                ParameterUtill.IsRegularPestFlowOnBranch + " text,"+
                ParameterUtill.IsWhetherShow + " text,"+
                ParameterUtill.RelatedOpportunityNo + " text,"+
                ParameterUtill.TaxPercent + " text,"+
                ParameterUtill.ServiceReportFormat + " text,"+
                ParameterUtill.AccountName + " text,"+
                ParameterUtill.IsTypeTask + " text,"+
                ParameterUtill.Task_Status + " text,"+
                ParameterUtill.Task_ClientModifiedDate + " text,"+
                ParameterUtill.Task_CreatedBy + " text,"+
                ParameterUtill.Task_PriorityStr + " text,"+
                ParameterUtill.Task_Priority + " text,"+
                ParameterUtill.Task_TaskTypeId + " text,"+
                ParameterUtill.Task_AssignedByStr + " text,"+
                ParameterUtill.Task_ReminderDate + " text,"+
                ParameterUtill.Task_FollowUpFromTaskId + " text,"+
                ParameterUtill.Task_CrmCompanyName + " text,"+
                ParameterUtill.Task_ModifiedDate + " text,"+
                ParameterUtill.Task_ModifiedBy + " text,"+
                ParameterUtill.Task_EndDate + " text,"+
                ParameterUtill.Task_AssignedToStr + " text,"+
                ParameterUtill.Task_LeadTaskId + " text,"+
                ParameterUtill.Task_AssignedTo + " text,"+
                ParameterUtill.Task_ClientCreatedDate + " text,"+
                ParameterUtill.Task_CrmContactName + " text,"+
                ParameterUtill.Task_TaskName + " text,"+
                ParameterUtill.Task_CreatedDate + " text,"+
                ParameterUtill.Task_DueDate + " text,"+
                ParameterUtill.IsNPMATermite + " text,"+
                ParameterUtill.BranchSysNameNew + " text,"+
                ParameterUtill.ModifiedBy + " text"+
                ") ";
        // The table created is appointment_listInfoService; the Java variable name is not the
        // table name.
        db.execSQL(TABLE_APPOINTMENT_INFO_SERVICES);
		
        // Nothing prevents the same EmployeeNo appearing twice for one WorkorderId. Selected is a
        // text flag.
        db.execSQL("create table IF NOT EXISTS tbl_crew ("
	    	     +ParameterUtill.Description+ " text,"
			     +ParameterUtill.EmployeeName+ " text,"
			     +ParameterUtill.EmployeeNo+ " text,"
			     +ParameterUtill.Selected+ " text,"
			     +ParameterUtill.WorkorderId+ " text"
				+") ");
        
        // Several values are kept in separate paired columns: strInstalledOn and InstalledOn,
        // strWarrantyDate and WarrantyDate, strNextServiceDate and NextServiceDate, AssociatedWith
        // and strAssociatedWith, IsServiceStatus and strServiceStatus. Each pair must resolve to
        // names that differ other than by case, or the CREATE fails. DepartmentName is a literal
        // name. Neither WOEquipmentId nor MobileUniqueId is unique.
        String TABLE_EQUIPMENT_DETAIL="create table IF NOT EXISTS TABLE_EQUIPMENT_DETAIL" + " (" +
                ParameterUtill.WOEquipmentId+" text, " +
                ParameterUtill.WorkorderId+" text," +
                ParameterUtill.MobileUniqueId+" text, " +
                ParameterUtill.AccountNo+" text, " +
                ParameterUtill.CategorySysName+" text, " +
                ParameterUtill.EquipmentType+" text, " +
                ParameterUtill.ItemSysName+" text, " +
                ParameterUtill.AreaSysName+" text, " +
                ParameterUtill.CategoryName+" text, " +
                ParameterUtill.Notes+" text, " +
                "DepartmentName text, " +
                ParameterUtill.IsActive+" text, " +
                ParameterUtill.strWOEquipmentHistoryId+" text, " +
                ParameterUtill.strServiceDate+" text, " +
                ParameterUtill.strLastServiceDate+" text, " +
                ParameterUtill.strNextServiceDate+" text, " +
                ParameterUtill.strInstalledOn + " text, " +
                ParameterUtill.EquipmentNumber+" text, " +
                ParameterUtill.AreaName+" text, " +
                ParameterUtill.ItemName+" text, " +
                ParameterUtill.AssociatedWith+" text, " +
                ParameterUtill.strAssociatedWith+" text, " +
                ParameterUtill.InstalledOn + " text, " +
                ParameterUtill.ModifiedBy+" text, " +
                ParameterUtill.ModifiedDate+" text, " +
                ParameterUtill.CreatedBy+" text, " +
                ParameterUtill.CreatedDate+" text, " +
                ParameterUtill.WorkOrderDc+" text, " +
                ParameterUtill.strWarrantyDate+" text, " +
                ParameterUtill.WarrantyDate+" text, " +
                ParameterUtill.IsServiceStatus+" text, " +
                ParameterUtill.strServiceStatus+" text, " +
                ParameterUtill.DepartmentId+" text, " +
                ParameterUtill.NextServiceDate+" text, " +
                ParameterUtill.IsRemoved+" text, " +
                ParameterUtill.WOEquipmentInspectionFormHtmlStr+" text, " +
                ParameterUtill.ModelNumber+" text, " +
                ParameterUtill.Manufacturer+" text, " +
                ParameterUtill.SerialNumber+
                " text, " +  ParameterUtill.WOEquipmentHistoryDcs+" text" +
                ") ";
		db.execSQL(TABLE_EQUIPMENT_DETAIL);
		
		// No key on SysName or ItemNumber; CategoryMasterDc is stored as one text value.
		String TABLE_INVENTORYITEMS_MASTER="create table IF NOT EXISTS TABLE_INVENTORYITEMS_MASTER" + " (" +
                ParameterUtill.CompanyKey+" text, " +
                ParameterUtill.CategoryId+" text, " +
                ParameterUtill.CategorySysName+" text, " +
                ParameterUtill.SysName+" text, " +
                ParameterUtill.Name+" text, " +
                ParameterUtill.ItemNumber+" text, " +
                ParameterUtill.ItemAccountType+" text, " +
                ParameterUtill.ItemType+" text, " +
                ParameterUtill.IsActive+" text, " +
                ParameterUtill.CategoryMasterDc+" text, " +
                ParameterUtill.CreatedDate+" text, " +
                ParameterUtill.CreatedBy+" text, " +
                ParameterUtill.ModifiedDate+" text, " +
                ParameterUtill.ModifiedBy+
                " text" +
                ") ";
		db.execSQL(TABLE_INVENTORYITEMS_MASTER);
		
		
		// Qty and the dates are text. A sum of Qty needs SUM or CAST, and text that is not a
		// number adds 0.
		String TABLE_MECHANICAL_EQUIPMENT="create table IF NOT EXISTS TABLE_MECHANICAL_EQUIPMENT (" +
                ParameterUtill.WorkorderId+" text,"+
                ParameterUtill.AccountItemHistoryId + " text, " +
                ParameterUtill.AccountId + " text, " +
                ParameterUtill.ItemName + " text, " +
                ParameterUtill.Itemcode+" text, " +
                ParameterUtill.SubWorkOrderNo+" text, " +
                ParameterUtill.WorkOrderNo+" text, " +
                ParameterUtill.SerialNumber+" text, " +
                ParameterUtill.ModelNumber+" text, " +
                ParameterUtill.Manufacturer+" text, " +
                ParameterUtill.Qty+" text, " +
                ParameterUtill.InstallationDate + " text, " +
                ParameterUtill.WarrantyExpireDate + " text, " +
                ParameterUtill.IsActive + " text, " +
                ParameterUtill.AccountNo+" text, " +
                ParameterUtill.ServiceAddressId+" text, " +
                ParameterUtill.BarcodeUrl+" text, " +
                ParameterUtill.InstalledArea+" text, " +
                ParameterUtill.EquipmentDesc+" text, " +
                ParameterUtill.CreatedDate+" text, " +
                ParameterUtill.CreatedBy+" text, " +
                ParameterUtill.ModifiedDate + " text, " +
                ParameterUtill.ModifiedBy+" text, " +
                ParameterUtill.ItemNo + " text, " +
                ParameterUtill.ItemCustomName + " text, " +
                ParameterUtill.CreatedByDevice+" text" +
                ") ";
		db.execSQL(TABLE_MECHANICAL_EQUIPMENT);
		
		// Durations and amounts are text. SUM(ActualDurationInMin) reads "30" and "45" as numbers
		// and gives 75, while ORDER BY ActualDurationInMin sorts "120" before "45".
		String TABLE_MECHANICAL_SUBWOCOMPLETETIME="create table IF NOT EXISTS TABLE_MECHANICAL_SUBWOCOMPLETETIME (" +
		                ParameterUtill.SubWOCompleteTimeId+" text," +
		                ParameterUtill.SubWorkOrderId + " text, " +
		                ParameterUtill.ActualDurationInMin + " text, " +
		                ParameterUtill.ActualAmt + " text, " +
		                ParameterUtill.BillableDurationInMin + " text, " +
		                ParameterUtill.BillableAmt + " text, " +
		                ParameterUtill.TimeSlot+" text, " +
		                ParameterUtill.WorkingType+" text, " +
		                ParameterUtill.IsActive+" text, " +
		                ParameterUtill.CreatedDate+" text, " +
		                ParameterUtill.CreatedBy+" text, " +
		                ParameterUtill.ModifiedDate + " text, " +
		                ParameterUtill.CreatedByDevice+" text, " +
		                ParameterUtill.TimeSlotTitle+" text, " +
		                ParameterUtill.ModifiedBy+" text" +
		                ") ";
		db.execSQL(TABLE_MECHANICAL_SUBWOCOMPLETETIME);
		  
		// Same column list, in the same order, as
		// TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG below. IsHelper is a literal
		// name in both.
		String TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME="create table IF NOT EXISTS TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME (" +
		                ParameterUtill.SubWOEmployeeWorkingTimeId+" text," +
		                ParameterUtill.SubWorkOrderId + " text, " +
		                ParameterUtill.SubWorkOrderActualHourId + " text, " +
		                ParameterUtill.EmployeeNo + " text, " +
		                ParameterUtill.WorkingDate + " text, " +
		                ParameterUtill.TimeSlotTitle+" text, " +
		                ParameterUtill.TimeSlot+" text, " +
		                ParameterUtill.ActualDurationInMin+" text, " +
		                ParameterUtill.ActualAmt+" text, " +
		                ParameterUtill.BillableDurationInMin+" text, " +
		                ParameterUtill.BillableAmt + " text, " +
		                ParameterUtill.WorkingType+" text, " +
		                ParameterUtill.IsApprove+" text, " +
		                ParameterUtill.IsActive+" text, " +
		                ParameterUtill.CreatedDate+" text, " +
		                ParameterUtill.CreatedBy+" text, " +
		                ParameterUtill.ModifiedDate + " text, " +
		                "IsHelper text, " +
		                ParameterUtill.ModifiedBy+" text" +
		                ") ";
		db.execSQL(TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME);
		
		
		// Identical in columns and order to TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME. A column
		// added to one has to be added to the other before a copy between them can carry it.
		String TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG="create table IF NOT EXISTS TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG (" +
		                ParameterUtill.SubWOEmployeeWorkingTimeId+" text," +
		                ParameterUtill.SubWorkOrderId + " text, " +
		                ParameterUtill.SubWorkOrderActualHourId + " text, " +
		                ParameterUtill.EmployeeNo + " text, " +
		                ParameterUtill.WorkingDate + " text, " +
		                ParameterUtill.TimeSlotTitle+" text, " +
		                ParameterUtill.TimeSlot+" text, " +
		                ParameterUtill.ActualDurationInMin+" text, " +
		                ParameterUtill.ActualAmt+" text, " +
		                ParameterUtill.BillableDurationInMin+" text, " +
		                ParameterUtill.BillableAmt + " text, " +
		                ParameterUtill.WorkingType+" text, " +
		                ParameterUtill.IsApprove+" text, " +
		                ParameterUtill.IsActive+" text, " +
		                ParameterUtill.CreatedDate+" text, " +
		                ParameterUtill.CreatedBy+" text, " +
		                ParameterUtill.ModifiedDate + " text, " +
		                "IsHelper text, " +
		                ParameterUtill.ModifiedBy+" text" +
		                ") ";
		db.execSQL(TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG);
		
		
		// No key on AreaId or AreaSysName.
		String TABLE_AREA_MASTER="create table IF NOT EXISTS TABLE_AREA_MASTER (" +
		                ParameterUtill.CompanyId+" text, "+
		                ParameterUtill.AreaId+" text, " +
		                ParameterUtill.AreaSysName+" text, " +
		                ParameterUtill.AreaName+" text, " +
		                ParameterUtill.CompanyMasterDc+" text, " +
		                ParameterUtill.CreatedBy+" text, " +
		                ParameterUtill.ModifiedDate+" text, " +
		                ParameterUtill.ModifiedBy+" text, " +
		                ParameterUtill.CreatedDate+ " text" +
		                ") ";
		db.execSQL(TABLE_AREA_MASTER);
		
		
		// Two columns and no key, so refilling without clearing doubles every pair.
		String TABLE_EQUIPMENT_TYPES_MASTER="create table IF NOT EXISTS TABLE_EQUIPMENT_TYPES_MASTER (" +
                ParameterUtill.Text+" text, " +
                ParameterUtill.Value+" text" +
                ") ";
		db.execSQL(TABLE_EQUIPMENT_TYPES_MASTER);
			
		String TABLE_INVENTORY_CATEGORY_MASTER="create table IF NOT EXISTS TABLE_INVENTORY_CATEGORY_MASTER ("
					 	     +ParameterUtill.DepartmentId+ " text,"	
						     +ParameterUtill.DepartmentSysName+ " text,"
					     	 +ParameterUtill.CategoryMasterId+ " text,"	
						     +ParameterUtill.SysName+ " text,"
						     +ParameterUtill.Name+ " text,"
						     +ParameterUtill.CompanyKey+ " text,"
						     +ParameterUtill.IsActive+ " text,"
						     +ParameterUtill.DepartmentExtSerDc+ " text,"
						     +ParameterUtill.CreatedDate+ " text,"
						     +ParameterUtill.CreatedBy+ " text, "
						     +ParameterUtill.ModifiedDate+ " text, "	
						     +ParameterUtill.ModifiedBy+ " text"		     
							 +") ";
		db.execSQL(TABLE_INVENTORY_CATEGORY_MASTER);
		
		
		// The table name is joined by concatenation; the space after EXISTS is what keeps it apart
		// from the keyword. VersionDate, VersionNumber, DeviceName, DeviceVersion,
		// IsInitialSetupCreated, ProposalNotes, DriveTime, EarliestStartTime and LatestStartTime
		// are literal names. Money columns such as TaxAmount, TotalPrice, CouponDiscount and
		// SubTotalAmount are text, so totals need SUM or CAST and ordering goes by characters.
		// linearSqFt is a different Java constant from the LinearSqFt used in
		// TABLE_LinearSqFtMasterExtService. LeadId has no uniqueness.
		String TABLE_SALES_INFO="create table IF NOT EXISTS "+"appointment_listInfoSales" + " (" +
                ParameterUtill.LeadId+" text," +
                ParameterUtill.linearSqFt+" text," +
                ParameterUtill.OnMyWaySentSMSTime + " text," +
                ParameterUtill.SurveyStatus+" text," +
                ParameterUtill.IsProposalFromMobile+" text," +
                ParameterUtill.SurveyID+" text," +
                ParameterUtill.EmployeeNo_Mobile+" text," +
                ParameterUtill.LeadNumber+" text,"+
                ParameterUtill.CompanyId+ " text,"+
                ParameterUtill.DepartmentId+" text,"+
                ParameterUtill.AccountNo+" text, "+
                ParameterUtill.LeadName+" text, "+
                ParameterUtill.CustomerName+" text, "+
                ParameterUtill.CompanyName+" text, "+
                ParameterUtill.PrimaryEmail+" text,"+
                ParameterUtill.SecondaryEmail+" text, "+
                ParameterUtill.PrimaryPhone+" text, "+
                ParameterUtill.SecondaryPhone+" text, "+
                ParameterUtill.SalesRepId+" text, "+
                ParameterUtill.ScheduleStartDate+" text,"+
                ParameterUtill.ServiceDateTime+" text,"+
                ParameterUtill.BranchId+" text, "+
                ParameterUtill.EstimatedValue+" text, "+
                ParameterUtill.CloseDate+" text, "+
                ParameterUtill.PrimaryServiceId+" text, "+
                ParameterUtill.StageSysName+" text,"+
                ParameterUtill.StatusSysName+" text, "+
                ParameterUtill.ServiceGroupSysName+" text, "+
                ParameterUtill.PrioritySysName+" text,"+
                ParameterUtill.VisibilitySysName+" text, "+
                ParameterUtill.SourceSysName+" text, "+
                ParameterUtill.Tags+" text, "+
                ParameterUtill.Tax+" text, "+
                ParameterUtill.Description+" text, "+
                ParameterUtill.Notes+" text,"+
                ParameterUtill.IsInspectionCompleted+" text, "+
                ParameterUtill.InspectionCompletedTime+" text, "+
                ParameterUtill.IsAgreementGenerated+" text, "+
                ParameterUtill.CollectedAmount+" text, "+
                ParameterUtill.BilledAmount+" text,"+
                ParameterUtill.BillingAddress1+" text, "+
                ParameterUtill.BillingAddress2+" text, "+
                ParameterUtill.BillingCountry+" text, "+
                ParameterUtill.BillingState+" text, "+
                ParameterUtill.BillingCity+" text,"+
                ParameterUtill.BillingZipcode+" text, "+
                ParameterUtill.ServicesAddress1+" text, "+
                ParameterUtill.ServiceAddress2+" text, "+
                ParameterUtill.ServiceCountry+" text, "+
                ParameterUtill.ServiceState+" text, "+
                ParameterUtill.ServiceCity+" text,"+
                ParameterUtill.ServiceZipcode+" text, "+
                ParameterUtill.CompanyMappingKey+" text, "+
                ParameterUtill.CreatedDate+" text, "+
                ParameterUtill.CreatedBy+" text,"+
                ParameterUtill.ModifiedDate+" text, "+
                ParameterUtill.InspectionDate+" text, "+
                ParameterUtill.syncedToServer+" text, "+
                ParameterUtill.BranchSysName+" text, "+
                ParameterUtill.DepartmentSysName+" text, "+
                ParameterUtill.DivisionSysName+" text, "+
                ParameterUtill.FirstName+ " text,"+
                ParameterUtill.LastName+" text, "+
                ParameterUtill.Latitude+" text, "+
                ParameterUtill.Longitude+" text, "+
                ParameterUtill.MiddleName+" text,"+
                ParameterUtill.PrimaryServiceSysName+" text, "+
                ParameterUtill.ScheduleEndDate+" text, "+
                ParameterUtill.LeadGeneralTermsConditions+" text, "+
                "VersionDate"+" text,"+
                "VersionNumber"+" text, "+
                "DeviceName"+" text, "+
                "DeviceVersion"+" text, "+
                "IsInitialSetupCreated"+" text, "+
                ParameterUtill.IsBillingAddressSame+" text, "+
                ParameterUtill.IsCustomerNotPresent+" text, "+
                ParameterUtill.AudioFilePath+" text, "+
                ParameterUtill.IAgreeTerms+" text, "+
                ParameterUtill.IsAgreementSigned+" text,"+
                ParameterUtill.Area+" text,"+
                ParameterUtill.NoofBathroom+" text,"+
                ParameterUtill.NoofBedroom+" text,"+
                ParameterUtill.lotSizeSqFt+" text,"+
                ParameterUtill.yearBuilt+" text,"+
                ParameterUtill.turfArea+" text,"+
                ParameterUtill.shrubArea+" text,"+
                ParameterUtill.NoOfStory+" text,"+
                ParameterUtill.AccountDescription+" text,"+
                ParameterUtill.ServiceGateCode+" text,"+
                ParameterUtill.ServiceNotes+" text,"+
                ParameterUtill.IsEmployeePresetSignature+" text,"+
                ParameterUtill.IsServiceAddrTaxExempt+" text,"+
                ParameterUtill.ServiceAddrTaxExemptionNo+" text,"+
                ParameterUtill.ServiceAddressSubType+" text,"+
                ParameterUtill.TaxableAmount+" text,"+
                ParameterUtill.TaxAmount+" text,"+
                ParameterUtill.TaxableMaintAmount+" text,"+
                ParameterUtill.TaxMaintAmount+" text,"+
                ParameterUtill.TotalPrice+" text,"+
                ParameterUtill.CouponDiscount+" text,"+
                ParameterUtill.SubTotalAmount+" text,"+
                ParameterUtill.IsCouponApplied+" text,"+
                ParameterUtill.ServiceDirection+" text,"+
                ParameterUtill.BillingMapcode+" text,"+
                ParameterUtill.ServiceMapCode+" text,"+
                ParameterUtill.IsResendAgreementProposalMail+" text,"+
                ParameterUtill.CellNo+" text,"+
                ParameterUtill.ServiceFirstName+" text,"+
                ParameterUtill.ServiceMiddleName+" text,"+
                ParameterUtill.ServiceLastName+" text,"+
                ParameterUtill.ServicePrimaryEmail+" text,"+
                ParameterUtill.ServiceSecondaryEmail+" text,"+
                ParameterUtill.ServicePrimaryPhone+" text,"+
                ParameterUtill.ServiceSecondaryPhone+" text,"+
                ParameterUtill.ServiceCellNo+" text,"+
                ParameterUtill.BillingFirstName+" text,"+
                ParameterUtill.BillingMiddleName+" text,"+
                ParameterUtill.BillingLastName+" text,"+
                ParameterUtill.BillingPrimaryEmail+" text,"+
                ParameterUtill.BillingSecondaryEmail+" text,"+
                ParameterUtill.BillingPrimaryPhone+" text,"+
                ParameterUtill.BillingSecondaryPhone+" text,"+
                ParameterUtill.BillingCellNo+" text,"+
                ParameterUtill.OnMyWaySentSMSTimeLatitude+" text,"+
                ParameterUtill.OnMyWaySentSMSTimeLongitude+" text,"+
                ParameterUtill.strPreferredMonth+" text,"+
                ParameterUtill.PreferredMonths+" text,"+
                ParameterUtill.SalesType +" text,"+
                ParameterUtill.ProblemDescription  +" text,"+
                ParameterUtill.ServiceCounty +" text,"+
                ParameterUtill.BillingCounty +" text,"+
                ParameterUtill.ServiceSchoolDistrict +" text,"+
                ParameterUtill.BillingSchoolDistrict +" text,"+
                ParameterUtill.AccountElectronicAuthorizationFormSigned +" text,"+
                ParameterUtill.ThirdPartyAccountNo +" text,"+
                ParameterUtill.TaxSysName +" text,"+
                ParameterUtill.ModifiedBy +" text,"+
                ParameterUtill.FlowType +" text,"+
                ParameterUtill.InitialServiceDate +" text,"+
                ParameterUtill.RecurringServiceMonth +" text,"+
                "ProposalNotes" +" text,"+
                "DriveTime" +" text,"+
                "EarliestStartTime" +" text,"+
                "LatestStartTime" +" text,"+
                ParameterUtill.AccountManagerId +" text,"+
                ParameterUtill.AccountManagerName +" text,"+
                ParameterUtill.AccountManagerNo +" text,"+
                ParameterUtill.AccountManagerEmail +" text,"+
                ParameterUtill.AccountManagerPrimaryPhone +" text,"+
                ParameterUtill.ServiceAddressName +" text,"+
                ParameterUtill.BillingAddressName +" text,"+
                ParameterUtill.ServiceAddressPropertyTypeSysName +" text,"+
                ParameterUtill.ProfileImage +" text,"+
                ParameterUtill.TipDiscount +" text,"+
                ParameterUtill.OtherDiscount +" text,"+
                ParameterUtill.IsSelectionAllowedForCustomer +" text,"+
                ParameterUtill.IsCommLeadUpdated +" text,"+
                ParameterUtill.LeadInspectionFee +" text,"+
                ParameterUtill.IsTipEligible +" text,"+
                ParameterUtill.NeedTipService +" text,"+
                ParameterUtill.IsCommTaxUpdated +" text,"+
                ParameterUtill.IsMailSend +" text,"+
                ParameterUtill.IsInvisible +" text,"+
                ParameterUtill.TemplateKey +" text,"+
                ParameterUtill.PdfPath +" text,"+
                ParameterUtill.AccountName +" text,"+
                ParameterUtill.BuildingPermitAmount +" text,"+
                ParameterUtill.IsReopen +" text,"+
                ParameterUtill.SubTotalMaintAmount +" text,"+
                ParameterUtill.TimeRangeId +" text,"+
                ParameterUtill.SmsReminders +" text,"+
                ParameterUtill.PhoneReminders +" text,"+
                ParameterUtill.EmailReminders +" text,"+
                ParameterUtill.ServiceAddressImagePath +" text,"+
                ParameterUtill.ScheduleTime +" text,"+
                ParameterUtill.ScheduleTimeType +" text"+
                ")";
		
		// The table created is appointment_listInfoSales, not TABLE_SALES_INFO.
		db.execSQL(TABLE_SALES_INFO);
		 
		// Id is plain text, not a row key, and may repeat. DepartmentName and FollowupDate are
		// literal names.
		db.execSQL("create table IF NOT EXISTS table_service_followup ("
		    	     +ParameterUtill.ServiceName+ " text,"
				     +ParameterUtill.ServiceId+ " text,"
				     +ParameterUtill.ServiceSysName+ " text,"
				     +ParameterUtill.DepartmentId+ " text,"
				     +"DepartmentName text,"
				     +ParameterUtill.DepartmentSysName+ " text,"
				     +"FollowupDate text,"
				     +ParameterUtill.Id+ " text,"
				     +ParameterUtill.LeadId+ " text,"
				     +ParameterUtill.Notes+ " text"
					+") ");
		 
		// Every column name is literal, none tied to a constant. ProposalNotes matches the literal
		// column of the same name in appointment_listInfoSales.
		db.execSQL("create table IF NOT EXISTS table_proposal_followup ("
		    	     +"ProposalFollowupDate text,"
				     +"ProposalId text,"
				     +"ProposalLeadId text,"
				     +"ProposalNotes text,"
				     +"ProposalServiceId text,"
				     +"ProposalServiceName text,"
				     +"ProposalServiceSysName text"
					+") ");
		 
		// Columns mix ParamUtil and ParameterUtill constants; the check image paths come from
		// ParameterUtill. The two classes must not give two columns of this table the same name.
		// The //n markers are column positions for reads by index.
		String TABLE_APPOINTMENT_INFO_PAYMENT="create table IF NOT EXISTS "+"appointment_listInfoSales_paymentInfo" + " (" +
	                ParamUtil.LeadId+" text," +//0
	                ParamUtil.LeadPaymentDetailId+ " text," +//1
	                ParamUtil.PaymentMode+ " text," +//2
	                ParamUtil.Amount+ " text," +//3
	                ParamUtil.CheckNo+ " text," +//4
	                ParamUtil.LicenseNo+ " text," +//5
	                ParamUtil.ExpirationDate+ " text," +//6
	                ParamUtil.SpecialInstructions+ " text," +//7
	                ParamUtil.Agreement+ " text, "+
	                ParamUtil.ProposalAdditionalNotes+ " text, "+
	                ParamUtil.Inspection+ " text, "+
	                ParamUtil.Proposal+ " text, "+
	                ParamUtil.CustomerSignature+ " text,"+
	                ParamUtil.SalesSignature+ " text, "+
	                ParameterUtill.CheckFrontImagePath+ " text, "+
	                ParameterUtill.CheckBackImagePath+ " text, "+
	                ParamUtil.CreatedDate+ " text, "+
	                ParamUtil.CreatedBy+ " text,"+
	                ParamUtil.ModifiedBy+ " text,"+
	                ParamUtil.ModifiedDate+ " text"+
	                ") ";

		db.execSQL(TABLE_APPOINTMENT_INFO_PAYMENT);
			 
		// The //n markers are positions. The first eighteen columns, LeadId through CreatedBy,
		// appear in the same order in TABLE_SALES_SOLD_SERVICE_STANDARD_DETAIL_PRICING_PARAMETER,
		// so an index in that range means the same column in both. The Initial* and Price names
		// are literals. Prices and Discount are text, so comparisons with < go by characters: "95"
		// is greater than "100".
		String TABLE_APPOINTMENT_INFO_SERVICE_STANDARD="create table IF NOT EXISTS "+"appointment_listInfoSales_SoldServiceStandardDetail" + " (" +
	                ParamUtil.LeadId+" text," +//0
	                ParamUtil.SoldServiceStandardId+ " text," +//1
	                ParamUtil.ServiceSysName+ " text," +//2
	                ParamUtil.ServiceName+ " text," +//3
	                ParamUtil.ServiceId+ " text," +//4
	                ParamUtil.PackageId+ " text," +//5
	                ParamUtil.IsTBD+ " text," +//6
	                ParamUtil.CreatedDate+ " text," +//7
	                ParamUtil.FinalPrice+ " text, "+
	                ParamUtil.ModifiedInitialPrice+ " text, "+
	                ParamUtil.Discount+ " text, "+
	                ParamUtil.InitialPrice+ " text, "+
	                ParamUtil.MaintenancePrice+ " text,"+
	                ParamUtil.ModifiedMaintenancePrice+ " text, "+
	                ParamUtil.IsSold+ " text, "+
	                ParamUtil.ServiceFrequency+ " text, "+
	                ParamUtil.Description+ " text, "+
	                ParamUtil.CreatedBy+ " text,"+
	                "InitialEstimatedDuration text,"+
	                "InitialServiceMasterId text,"+
	                "InitialServiceSysName text,"+
	                "IsInitialService text,"+
	                "Price text,"+
	                ParameterUtill.DepartmentSysName+ " text,"+
	                ParameterUtill.DepartmentId+ " text,"+
	                ParamUtil.ServiceTermsConditions+ " text,"+
	                ParamUtil.ModifiedBy+ " text,"+
	                ParameterUtill.IsTaxable+ " text,"+
	                ParameterUtill.FrequencySysName+ " text,"+
	                ParameterUtill.FinalUnitBasedInitialPrice+ " text,"+
	                ParameterUtill.FinalUnitBasedMaintPrice+ " text,"+
	                ParameterUtill.Unit+ " text,"+
	                ParameterUtill.ServicePackageName+ " text,"+
	                ParameterUtill.BundleDetailId+ " text,"+
	                ParameterUtill.BundleId+ " text,"+
	                ParameterUtill.BundleName+ " text,"+
	                ParameterUtill.DiscountPercentage+ " text,"+
	                ParameterUtill.BillingFrequencySysName+ " text,"+
	                ParameterUtill.AdditionalParameterPriceDcs+ " text,"+
	                ParameterUtill.TotalInitialPrice+ " text,"+
	                ParameterUtill.TotalMaintPrice+ " text,"+
	                ParameterUtill.BillingFrequencyPrice+ " text,"+
	                ParamUtil.ModifiedDate+ " text ,"+
	                ParameterUtill.ServiceDescription+ " text,"+
	                ParameterUtill.IsChangeServiceDesc+ " text,"+
	                ParameterUtill.userName+ " text,"+
	                ParameterUtill.IsCommercialTaxable+ " text,"+
	                ParameterUtill.IsResidentialTaxable+ " text,"+
	                ParameterUtill.InternalNotes+ " text,"+
	                ParameterUtill.companyKey+ " text"+")";

		db.execSQL(TABLE_APPOINTMENT_INFO_SERVICE_STANDARD);
			 
		// Holds the same first eighteen columns as
		// appointment_listInfoSales_SoldServiceStandardDetail, in the same order, then
		// ModifiedDate. Nothing here keeps rows of the two tables in step.
		String TABLE_SALES_PRICING_PARAMETER_TABLE="create table IF NOT EXISTS "+"TABLE_SALES_SOLD_SERVICE_STANDARD_DETAIL_PRICING_PARAMETER" + " (" +
		                ParamUtil.LeadId+" text," +//0
		                ParamUtil.SoldServiceStandardId+ " text," +//1
		                ParamUtil.ServiceSysName+ " text," +//2
		                ParamUtil.ServiceName+ " text," +//3
		                ParamUtil.ServiceId+ " text," +//4
		                ParamUtil.PackageId+ " text," +//5
		                ParamUtil.IsTBD+ " text," +//6
		                ParamUtil.CreatedDate+ " text," +//7
		                ParamUtil.FinalPrice+ " text, "+
		                ParamUtil.ModifiedInitialPrice+ " text, "+
		                ParamUtil.Discount+ " text, "+
		                ParamUtil.InitialPrice+ " text, "+
		                ParamUtil.MaintenancePrice+ " text,"+
		                ParamUtil.ModifiedMaintenancePrice+ " text, "+
		                ParamUtil.IsSold+ " text, "+
		                ParamUtil.ServiceFrequency+ " text, "+
		                ParamUtil.Description+ " text, "+
		                ParamUtil.CreatedBy+ " text,"+
		                ParamUtil.ModifiedDate+ " text"+
		                ") ";

		db.execSQL(TABLE_SALES_PRICING_PARAMETER_TABLE);
				 
		// SoldServiceStandardDcs, ServicePackageDcs, ServiceParametersDcs and
		// ServiceMasterRenewalPrices are each a single text value per row. The Initial* and Price
		// names are literals shared with table_lead_detail_service. Queries must use the table
		// name exactly as spelled here.
		String TABLE_SERVICE_MASTER_PACKAGE="create table IF NOT EXISTS "+"table_sales_service_pakage_master" + " (" +
			                ParameterUtill.CompanyId+" text," +//0
			                ParameterUtill.CategorySysName+ " text," +//1
			                ParameterUtill.Description+ " text," +//2
			                ParameterUtill.SoldServiceStandardDcs+ " text," +//3
			                ParameterUtill.SubCategorySysName+ " text," +//4
			                ParameterUtill.ServiceMasterId+ " text," +//5
			                ParameterUtill.EstimatedTimeReq+ " text," +//6
			                ParameterUtill.TermsConditions+ " text," +//7
			                ParameterUtill.ServiceTypeId+ " text, "+
			                ParameterUtill.ServiceHelpDoc+ " text, "+
			                ParameterUtill.IsPlusService+ " text, "+
			                ParameterUtill.ParentSysName+ " text, "+
			                ParameterUtill.SysName+ " text,"+
			                ParameterUtill.Name+ " text, "+
			                ParameterUtill.CompanyMasterDc+ " text, "+
			                ParameterUtill.CreatedBy+ " text, "+
			                ParameterUtill.CreatedDate+" text,"+
			                ParameterUtill.ModifiedBy+ " text,"+
			                ParameterUtill.ModifiedDate+ " text,"+
			                "InitialEstimatedDuration text,"+
			                "InitialPrice text,"+
			                "InitialServiceMasterId text,"+
			                "InitialServiceSysName text,"+
			                "IsInitialService text,"+
			                "Price text,"+
			                ParameterUtill.DepartmentSysName+ " text,"+
			                ParameterUtill.DepartmentId+ " text,"+
			                ParameterUtill.ServicePackageDcs+ " text,"+
			                ParameterUtill.ServiceParametersDcs+ " text,"+
			                ParameterUtill.IsTaxable+ " text,"+
			                ParameterUtill.IsResidentialTaxable+ " text,"+
			                ParameterUtill.IsCommercialTaxable+ " text,"+
			                ParameterUtill.ServiceTargets+ " text,"+
			                ParameterUtill.ServiceAttributes+ " text,"+
			                ParameterUtill.IsUnitBasedService+ " text,"+
			                ParameterUtill.IsParameterizedPriced+ " text,"+
			                ParameterUtill.IsActive+ " text,"+
			                ParameterUtill.CoreServiceMasterId+ " text,"+
			                ParameterUtill.IsRenewal+ " text,"+
			                ParameterUtill.DefaultBillingFrequency+ " text,"+
			                ParameterUtill.DefaultBillingFrequencySysName+ " text,"+
			                ParameterUtill.DefaultServiceFrequencySysName+ " text,"+
			                ParameterUtill.IsDoortodoor+ " text,"+
			                ParameterUtill.ServiceMasterRenewalPrices+ " text,"+
			                ParameterUtill.ParentId+ " text"+
			                ") ";

		db.execSQL(TABLE_SERVICE_MASTER_PACKAGE);
					 
		// IsDefault and IsChecked are text flags; no key on WoOtherDocumentId.
		db.execSQL("create table if not exists table_wo_other_document ("
								+ ParameterUtill.WorkorderId+ " text,"
								+ ParameterUtill.WoOtherDocumentId+ " text,"
								+ ParameterUtill.Title+ " text,"
								+ ParameterUtill.OtherDocumentPath+ " text,"
								+ ParameterUtill.OtherDocSysName+ " text,"
								+ ParameterUtill.IsDefault+ " text,"
								+ ParameterUtill.IsChecked+ " text"
								+")");
					 
		// No key on LeadMailId, so one mail can be listed twice.
		db.execSQL("create table if not exists appointment_listInfoSales_email ("
										+ ParameterUtill.LeadMailId+ " text,"
										+ ParameterUtill.EmailId+ " text,"
										+ ParameterUtill.Subject+ " text,"
										+ ParameterUtill.IsMailSent+ " text,"
										+ ParameterUtill.CreatedDate+ " text,"
										+ ParameterUtill.CreatedBy+ " text,"
										+ ParameterUtill.ModifiedDate+ " text,"
										+ ParameterUtill.ModifiedBy+ " text,"
										+ ParameterUtill.IsCustomerEmail+ " text,"
										+ ParameterUtill.LeadId+ " text"
										+")");
								
		// Nothing limits a lead to one commercial-detail row; LeadId can repeat.
		db.execSQL("create table if not exists appointment_lead_commercial_detaildcs ("
										+  ParameterUtill.ModifiedBy+ " text,"
										+ ParameterUtill.ModifiedDate+ " text,"
										+ ParameterUtill.CreatedBy+ " text,"
										+ ParameterUtill.CreatedDate+ " text,"
										+ ParameterUtill.IsMaintTaxApplicable+ " text,"
										+ ParameterUtill.IsInitialTaxApplicable+ " text,"
										+ ParameterUtill.ValidFor+ " text,"
										+ ParameterUtill.IsAgreementValidFor+ " text,"
										+ ParameterUtill.TermsOfServiceContent+ " text,"
										+ ParameterUtill.TermsOfServiceSysName+ " text,"
										+ ParameterUtill.IntroContent+ " text,"
										+ ParameterUtill.IntroSysName+ " text,"
										+ ParameterUtill.CoverLetterSysName+ " text,"
										+ ParameterUtill.LeadId+ " text,"
										+ ParameterUtill.CurrentServiceDetail+ " text,"
										+ ParameterUtill.LeadCommercialDetailId+ " text"
										+")");
								
		// DiscountPercent, DiscountAmount and the applied amounts are text, and there is no key.
		db.execSQL("create table if not exists appointment_lead_commercial_discountdcs ("
										+ ParameterUtill.Name+ " text,"
										+ ParameterUtill.CreatedDate+ " text,"
										+ ParameterUtill.CreatedBy+ " text,"
										+ ParameterUtill.ModifiedDate+ " text,"
										+ ParameterUtill.ModifiedBy+ " text,"
										+ ParameterUtill.DiscountCode+ " text,"
										+ ParameterUtill.DiscountDescription+ " text,"
										+ ParameterUtill.IsApplied+ " text,"
										+ ParameterUtill.IsDiscountPercent+ " text,"
										+ ParameterUtill.DiscountPercent+ " text,"
										+ ParameterUtill.DiscountAmount+ " text,"
										+ ParameterUtill.ApplicableForMaintenance+ " text,"
										+ ParameterUtill.ApplicableForInitial+ " text,"
										+ ParameterUtill.AppliedMaintDiscount+ " text,"
										+ ParameterUtill.AppliedInitialDiscount+ " text,"
										+ ParameterUtill.DiscountType+ " text,"
										+ ParameterUtill.DiscountSysName+ " text,"
										+ ParameterUtill.AccountNo+ " text,"
										+ ParameterUtill.LeadId+ " text,"
										+ ParameterUtill.LeadCommercialDiscountId+ " text"
										+")");
								
		// InitialPrice is a literal name, unlike the other columns; LeadId may repeat.
		db.execSQL("create table IF NOT EXISTS TABLE_Commercial_InitialInfo_final ("
										+ ParameterUtill.LeadCommInitialInfoId+ " text,"
										+ ParameterUtill.LeadId+ " text,"
										+ ParameterUtill.initialDescription+ " text,"
										+  ParameterUtill.userName+ " text,"
										+ ParameterUtill.companyKey+ " text,"
										+ ParameterUtill.ModifiedBy+ " text,"
										+ ParameterUtill.ModifiedDate+ " text,"
				                        + ParameterUtill.CreatedBy+ " text,"
										+ ParameterUtill.CreatedDate+ " text,"
										+"InitialPrice text"									+")");
								
		// MaintenancePrice is a literal name; LeadId may repeat.
		db.execSQL("create table IF NOT EXISTS TABLE_Commercial_Maint_Info_final ("
										+ ParameterUtill.LeadCommMaintInfoId+ " text,"
										+ ParameterUtill.LeadId+ " text,"
										+ ParameterUtill.maintenanceDescription+ " text,"
										+"MaintenancePrice text,"
										+ ParameterUtill.FrequencySysName+ " text,"
										+ ParameterUtill.companyKey+ " text,"
										+ ParameterUtill.ModifiedBy+ " text,"
										+ ParameterUtill.ModifiedDate+ " text,"
										+ ParameterUtill.CreatedBy+ " text,"
										+ ParameterUtill.CreatedDate+ " text,"
				                         + ParameterUtill.userName+ " text"
										+")");
								
		db.execSQL("create table IF NOT EXISTS TABLE_COMMERCIAL_SCOPE_FINAL ("
										+ ParameterUtill.LeadCommercialScopeId+ " text,"
										+ ParameterUtill.LeadId+ " text,"
										+ ParameterUtill.ScopeSysName+ " text,"
										+  ParameterUtill.ScopeDescription+ " text,"
										+ ParameterUtill.IsChangedScopeDesc+ " text,"
										+ ParameterUtill.userName+ " text,"
										+ ParameterUtill.companyKey+ " text,"
										+ ParameterUtill.CreatedDate+ " text,"
										+ ParameterUtill.CreatedBy+ " text,"
										+ ParameterUtill.ModifiedDate+ " text,"
										+ ParameterUtill.ModifiedBy+ " text,"
				                         + ParameterUtill.Title+ " text" 
										+")");
								
		// TargetDescription is declared varchar, which SQLite treats as TEXT affinity like the
		// other columns.
		db.execSQL("create table IF NOT EXISTS TABLE_COMMERCIAL_TARGET_FINAL ("
										+ ParameterUtill.LeadCommercialTargetId+ " text,"
										+ ParameterUtill.LeadId+ " text,"
										+ ParameterUtill.companyKey+ " text,"
										+ ParameterUtill.userName+ " text,"
										+ ParameterUtill.Name+ " text,"
										+ ParameterUtill.TargetSysName+ " text,"
										+ ParameterUtill.IsChangedTargetDesc+ " text, "
										+ ParameterUtill.CreatedDate+ " text,"
										+ ParameterUtill.CreatedBy+ " text,"
										+ ParameterUtill.ModifiedDate+ " text,"
										+ ParameterUtill.ModifiedBy+ " text,"
										+ ParameterUtill.MobileTargetId+ " text,"
										+ ParameterUtill.WdoProblemIdentificationId+ " text,"
										+ ParameterUtill.TargetDescription+" varchar"							
										+") ");
								
		// IsSync and IsDelete are text flags, so a filter for unsynced rows matches only the exact
		// value written. MobileTargetId is matched by text equality only; there is no foreign key.
		db.execSQL("create table IF NOT EXISTS TABLE_COMMERCIAL_TARGET_IMAGE_FINAL ("
										+ ParameterUtill.TargetImageDetailId+ " text,"
										+ ParameterUtill.LeadCommercialTargetId+ " text,"
										+ ParameterUtill.LeadId+ " text,"
										+ ParameterUtill.TargetSysName+ " text,"
										+ ParameterUtill.LeadImageCaption+ " text,"
										+ ParameterUtill.LeadImagePath+ " text,"
										+ ParameterUtill.DescriptionImageDetail+ " text,"
										+ ParameterUtill.LeadImageType+ " text,"
										+ ParameterUtill.Latitude+ " text,"
										+ ParameterUtill.Longitude+ " text,"
										+ ParameterUtill.IsDelete+ " text,"
										+ ParameterUtill.MobileTargetId+ " text,"
										+ ParameterUtill.MobileTargetImageId+ " text,"
										+ ParameterUtill.CreatedDate+ " text,"
										+ ParameterUtill.CreatedBy+ " text,"
										+ ParameterUtill.ModifiedDate+ " text,"
										+ ParameterUtill.ModifiedBy+ " text,"
										+ ParameterUtill.IsSync+ " text"
										+") ");
								
		// No key on AddressPropertyTypeId.
		db.execSQL("create table IF NOT EXISTS TABLE_Propertytype ("
										+ ParameterUtill.AddressPropertyTypeId+ " text,"
										+ ParameterUtill.CompanyId+ " text,"
										+ ParameterUtill.CompanyMasterDc+ " text,"
										+ ParameterUtill.CreatedBy+ " text,"
										+ ParameterUtill.CreatedDate+ " text,"
										+ ParameterUtill.IsActive+ " text,"
										+ ParameterUtill.IsSystem+ " text, "	
										+ ParameterUtill.ModifiedBy+ " text,"
										+ ParameterUtill.ModifiedDate+ " text,"		
										+ ParameterUtill.Name+ " text,"	
										+ ParameterUtill.SysName+ " text"	
										+") ");
								
		// The terms body column comes from the TermsnConditions constant, and reads must use that
		// same constant.
		db.execSQL("create table if not exists appointment_leadCommercialTermsExtDc ("
										+ ParameterUtill.TermsId+ " text,"
										+ ParameterUtill.TermsnConditions+ " text,"
										+ ParameterUtill.BranchSysName+ " text,"
										+ ParameterUtill.LeadId+ " text,"
										+  ParameterUtill.CreatedDate+ " text,"
										+ ParameterUtill.CreatedBy+ " text,"
										+ ParameterUtill.ModifiedDate+ " text,"
										+ ParameterUtill.ModifiedBy+ " text,"
										+ ParameterUtill.LeadCommercialTermsId+ " text"
										+")");
								
		db.execSQL("create table if not exists appointment_leadCommercialsalesmarketing ("
										+ ParameterUtill.ContentSysName+ " text,"
										+ ParameterUtill.LeadId+ " text,"
										+ ParameterUtill.CreatedDate+ " text,"
										+ ParameterUtill.CreatedBy+ " text,"
										+  ParameterUtill.ModifiedDate+ " text,"
										+ ParameterUtill.ModifiedBy+ " text"
										+")");
								
		// Queries must use the table name exactly as spelled here. Frequency and FrequencyId are
		// both kept as separate text columns.
		db.execSQL("create table if not exists currenct_services_sales ("
										+ ParameterUtill.ServiceName+ " text,"
										+ ParameterUtill.TechnicianName+ " text,"
										+ ParameterUtill.Frequency+ " text,"
										+ ParameterUtill.ServiceDateTime+ " text,"
										+  ParameterUtill.ServiceTimeSlot+ " text,"
										+ ParameterUtill.LeadId+ " text,"
										+ParameterUtill.FrequencyId+ " text"
										+")");
								
		// IsSync and IsAddendum are text flags. LeadDocumentId is not unique.
		db.execSQL("create table if not exists appointment_listInfoSales_document ("
										+ ParameterUtill.AccountNo+ " text,"
										+ ParameterUtill.LeadId+ " text,"
										+ ParameterUtill.CreatedBy+ " text,"
										+ ParameterUtill.CreatedDate+ " text,"
										+  ParameterUtill.Description+ " text,"
										+ ParameterUtill.FilePath+ " text,"
										+ ParameterUtill.DocType+ " text,"
										+ ParameterUtill.FileName+ " text,"
										+ ParameterUtill.LeadDocumentId+ " text,"
										+ ParameterUtill.ModifiedBy+ " text,"
										+ ParameterUtill.ModifiedDate+ " text,"
										+ ParameterUtill.ScheduleStartDate+ " text,"
										+ ParameterUtill.OtherDocSysName+ " text,"
										+ ParameterUtill.IsAddendum+ " text,"
										+ ParameterUtill.IsSync+ " text,"
										+ ParameterUtill.DocFormatType+ " text,"
										+ ParameterUtill.Title+ " text"
										+")");
								
		// Same columns as table_service_poc below, except that the cell column is BillingCellNo
		// here and ServiceCellNo there. WorkorderId is not unique, so a work order can have
		// several billing contacts stored.
		db.execSQL("create table if not exists table_billing_poc ("
										+ ParameterUtill.ContactId+ " text,"
										+ ParameterUtill.FirstName+ " text,"
										+ ParameterUtill.LastName+ " text,"
										+ ParameterUtill.MiddleName+ " text,"
										+  ParameterUtill.PrimaryEmail+ " text,"
										+ ParameterUtill.BillingCellNo+ " text,"
										+ ParameterUtill.PrimaryPhone+ " text,"
										+ ParameterUtill.SecondaryEmail+ " text,"
										+ ParameterUtill.SecondaryPhone+ " text,"
										+ParameterUtill.WorkorderId+ " text"
										+")");
								
		// Mirror of table_billing_poc, with ServiceCellNo in place of BillingCellNo.
		db.execSQL("create table if not exists table_service_poc ("
										+ ParameterUtill.ContactId+ " text,"
										+ ParameterUtill.FirstName+ " text,"
										+ ParameterUtill.LastName+ " text,"
										+ ParameterUtill.MiddleName+ " text,"
										+  ParameterUtill.PrimaryEmail+ " text,"
										+ ParameterUtill.ServiceCellNo+ " text,"
										+ ParameterUtill.PrimaryPhone+ " text,"
										+ ParameterUtill.SecondaryEmail+ " text,"
										+ ParameterUtill.SecondaryPhone+ " text,"
										+ParameterUtill.WorkorderId+ " text"
										+")");	
								
		// No key on LeadId and AgreementChecklistId together, so a checklist item can be attached
		// to a lead twice.
		db.execSQL("create table if not exists appointment_agreement_checklist_document ("
										+ ParameterUtill.LeadAgreementChecklistSetupId+ " text,"
										+ ParameterUtill.LeadId+ " text,"
										+ ParameterUtill.AgreementChecklistSysName+ " text,"
										+ ParameterUtill.AgreementChecklistId+ " text,"
										+ ParameterUtill.IsActive+ " text"
										+")");
		// IsSync, IsAddendum and IsNewGraph are text flags. LeadXmlPath is a separate column from
		// LeadImagePath.
		db.execSQL("create table if not exists appointment_listInfoSales_image ("+
										ParameterUtill.LeadImageId+ " text,"+
										ParameterUtill.LeadImagePath+ " text,"+
										ParameterUtill.LeadImageType+ " text,"
										+ ParameterUtill.CreatedDate+ " text,"
										+ ParameterUtill.CreatedBy+ " text,"
										+ ParameterUtill.ModifiedDate+ " text,"
										+ ParameterUtill.ModifiedBy+ " text,"
										+ ParameterUtill.LeadImageCaption+ " text,"
										+ ParameterUtill.Description+ " text,"
										+ ParameterUtill.Latitude+ " text,"
										+ ParameterUtill.Longitude+ " text,"
										+ ParameterUtill.IsAddendum+ " text,"
										+ ParameterUtill.IsSync + " text," +
                                        ParameterUtill.IsNewGraph+ " text,"
										+ParameterUtill.LeadXmlPath + " text," +
										ParameterUtill.LeadId+ " text" +")");
						 
		// Columns mix ParamUtil and ParameterUtill. Prices and DiscountPercentage are text.
		// MobileId and SoldServiceNonStandardId are both kept, and neither is unique.
		String TABLE_APPOINTMENT_INFO_SERVICE_NON_STANDARD="create table IF NOT EXISTS "+"appointment_listInfoSales_SoldServiceNonStandardDetail" + " (" +
						                ParamUtil.LeadId+" text," +
						                ParamUtil.ServiceName+ " text," +
						                ParamUtil.ServiceDescription+ " text," +
						                ParamUtil.DepartmentSysname+ " text," +
						                ParamUtil.InitialPrice+ " text," +
						                ParamUtil.ModifiedInitialPrice+ " text," +
						                ParamUtil.Discount+ " text," +
						                ParamUtil.MaintenancePrice+ " text," +
						                ParamUtil.ModifiedMaintenancePrice+ " text," +
						                ParamUtil.IsSold+ " text," +
						                ParamUtil.FinalPrice+ " text," +
						                ParamUtil.ServiceFrequency+ " text," +
						                ParamUtil.CreatedDate+ " text," +
						                ParamUtil.CreatedBy+ " text," +
						                ParamUtil.ModifiedBy+ " text," +
						                ParamUtil.SoldServiceNonStandardId+ " text,"+
						                ParameterUtill.DiscountPercentage+ " text,"+
						                ParameterUtill.NonStdServiceTermsConditions+ " text,"+
						                ParameterUtill.BillingFrequencySysName+ " text,"+
						                ParameterUtill.BillingFrequencyPrice+ " text,"+
						                ParameterUtill.FrequencySysName+ " text,"+
						                ParameterUtill.InternalNotes+ " text,"+
						                ParameterUtill.IsBidOnRequest+ " text,"+
						                ParameterUtill.IsTaxable+ " text,"+
						                ParameterUtill.WdoProblemIdentificationId+ " text,"+
						                ParameterUtill.MobileId+ " text,"+
						                ParamUtil.ModifiedDate+ " text"+
						                ") ";

		db.execSQL(TABLE_APPOINTMENT_INFO_SERVICE_NON_STANDARD);
								 
		// No key, so a lead can have several preference rows.
		String TABLE_LEAD_PREFERENCE="create table IF NOT EXISTS "+"appointment_listInfoSales_leadPreference" + " (" +
									                ParamUtil.LeadId+" text," +
									                ParamUtil.LeadPreferenceId+ " text," +
									                ParamUtil.PreferredStartDate+ " text," +
									                ParamUtil.PreferredStartTime+ " text," +
									                ParamUtil.PreferredEndTime+ " text," +
									                ParamUtil.PreferredTechnician+ " text," +
									                ParamUtil.PreferredDays+ " text," +
									                ParamUtil.CreatedDate+ " text," +
									                ParamUtil.CreatedBy+ " text," +
									                ParamUtil.ModifiedBy+ " text," +
									                ParamUtil.ModifiedDate+ " text" +
									                ") ";

		db.execSQL(TABLE_LEAD_PREFERENCE);
											 
		// Nothing limits the table to one row, so a read that expects one company gets several
		// after a refill that does not clear it first.
		db.execSQL("create table if not exists table_sales_company_detail ("
														+ ParameterUtill.City+ " text,"
														+ ParameterUtill.CompanyAddressLine1+ " text,"
														+ ParameterUtill.CompanyAddressLine2+ " text,"
														+ ParameterUtill.CompanyId+ " text,"		
														+ ParameterUtill.CompanyKey+ " text,"	
														+ ParameterUtill.Country+ " text,"
														+ ParameterUtill.CreatedBy+ " text,"		
														+ ParameterUtill.CreatedDate+ " text,"
														+ ParameterUtill.DisplayLeadDays+ " text,"
														+ ParameterUtill.DisplayLeadFor+ " text,"
														+ ParameterUtill.Email+ " text,"
														+ ParameterUtill.ExpirationDate+ " text,"
														+ ParameterUtill.FaxNo+ " text,"
														+ ParameterUtill.IsNewEmailNotification+ " text,"
														+ ParameterUtill.IsOfficeNotesNotification+ " text,"
														+ ParameterUtill.IsResetNotification+ " text,"
														+ ParameterUtill.IsServiceFollowUp+ " text,"
														+ ParameterUtill.IsProposalFollowUp+ " text,"
														+ ParameterUtill.IsSystem+ " text,"
														+ ParameterUtill.IsZipEnabled+ " text,"
														+ ParameterUtill.Lead+ " text,"
														+ ParameterUtill.LogoImagePath+ " text,"
														+ ParameterUtill.ModifiedBy+ " text,"
														+ ParameterUtill.ModifiedDate+ " text,"
														+ ParameterUtill.Name+ " text,"
														+ ParameterUtill.NewEmailNotificationEmail+ " text,"
														+ ParameterUtill.OfficeNotesNotificationEmail+ " text,"
														+ ParameterUtill.PocFirstName+ " text,"
														+ ParameterUtill.PocLastName+ " text,"
														+ ParameterUtill.PocMiddleName+ " text,"
														+ ParameterUtill.PrimayPhone+ " text,"
														+ ParameterUtill.ProposalFollowUpDays+ " text,"
														+ ParameterUtill.ResetNotificationEmail+ " text,"
														+ ParameterUtill.ServiceFollowUpDays+ " text,"
														+ ParameterUtill.Services+ " text,"
														+ ParameterUtill.Stages+ " text,"
														+ ParameterUtill.State+ " text,"
														+ ParameterUtill.Status+ " text,"
														+ ParameterUtill.Subdomain+ " text,"
														+ ParameterUtill.Username+ " text,"
														+ ParameterUtill.Website+ " text,"
														+ ParameterUtill.PocCell+ " text,"
														+ ParameterUtill.SalesAutoReportType+ " text,"
														+ ParameterUtill.SalesAutoReportEmail+ " text,"
														+ ParameterUtill.PocEmail+ " text,"
														+ ParameterUtill.CompanySlogan+ " text,"
														+ ParameterUtill.ModuleKey+ " text,"
														+ ParameterUtill.ZipCode+ " text"
														+")");	
														
		// The table name is joined by concatenation. Company_Detail and table_sales_company_detail
		// hold overlapping fields, such as Email, PrimayPhone, FaxNo and the address lines, but
		// they are separate tables.
		String Company_Detail = "create table if not exists " + "Company_Detail" + " ("
														+ ParameterUtill.CompanyId+ " text," 
														+ ParameterUtill.CompanyName+ " text,"
														+ ParameterUtill.POCFirstName+ " text,"
														+ ParameterUtill.POCMiddleName+ " text,"
														+ ParameterUtill.POCLastName+ " text,"
														+ ParameterUtill.Email+ " text,"
														+ ParameterUtill.PrimayPhone+ " text,"
														+ ParameterUtill.FaxNo+ " text,"
														+ ParameterUtill.CompanyAddressLine1+ " text,"
														+ ParameterUtill.CompanyAddressLine2+ " text,"
														+ ParameterUtill.CompanyCountry+ " text,"
														+ ParameterUtill.CompanyState+ " text,"
														+ ParameterUtill.CompanyCity+ " text,"
														+ ParameterUtill.CompanyZipcode+ " text,"
														+ ParameterUtill.Subdomain+ " text,"
														+ ParameterUtill.LogoImagePath+ " text,"
														+ ParameterUtill.CompanyMappingKey+ " text,"
														+ ParameterUtill.CompanyWebsite+ " text,"
														+ ParameterUtill.IsOfficeNotesNotification+ " text,"
														+ ParameterUtill.OfficeNotesNotificationEmail+ " text,"
														+ ParameterUtill.IsNewEmailNotification+ " text,"
														+ ParameterUtill.NewEmailNotificationEmail+ " text,"
														+ ParameterUtill.IsResetNotification+ " text,"
														+ ParameterUtill.ResetNotificationEmail+ " text,"
														+ ParameterUtill.IndustryId+ " text,"
														+ ParameterUtill.ExpirationDate+ " text,"
														+ ParameterUtill.WorkordersDcs+ " text,"
														+ ParameterUtill.CreatedDate+ " text,"
														+ ParameterUtill.CreatedBy+ " text,"
														+ ParameterUtill.ModifiedDate+ " text,"
														+ ParameterUtill.ModifiedBy+ " text"
														+ ")";
		db.execSQL(Company_Detail);													
														
		// IsInvoiceMailSent is the same literal used in TABLE_Sales_DefaultEmails. WorkorderId is
		// not unique.
		String Email_Detail = "create table if not exists " + "Email_Detail" + " ("
																+ ParameterUtill.WoInvoiceMailId+ " text," 
																+ ParameterUtill.EmailId+ " text,"
																+ ParameterUtill.Subject+ " text,"
																+ ParameterUtill.IsMailSent+ " text,"
																+ ParameterUtill.CreatedDate+ " text,"
																+ ParameterUtill.CreatedBy+ " text,"
																+ ParameterUtill.ModifiedDate+ " text,"
																+ ParameterUtill.ModifiedBy+ " text,"
																+ ParameterUtill.IsDefaultEmail+ " text,"
																+"IsInvoiceMailSent  text,"
																+ ParameterUtill.WorkorderId+ " text"
																+")";
		db.execSQL(Email_Detail);	
																
		// EmailContent, EmailID, EmailSiteURL, EmailSubject and EmailType are literal names.
		// SQLite compares names without case, so EmailID and emailid refer to the same column.
		String Email_Templates = "create table if not exists " + "Email_Templates" + " ("
																		+ ParameterUtill.CompanyId+ " text," 
																		+ ParameterUtill.CompanyKey+ " text,"
																		+ ParameterUtill.CompanyMastersDc+ " text,"
																		+ ParameterUtill.CreatedBy+ " text,"
																		+ ParameterUtill.CreatedDate+ " text,"
																		+"EmailContent text,"
																		+"EmailID text,"
																		+"EmailSiteURL text,"
																		+"EmailSubject text,"
																		+"EmailType text,"
																		+ ParameterUtill.SysName+
																		" text,"
																		+ ParameterUtill.ModifiedDate+ " text,"
																		+ ParameterUtill.ModifiedBy+ " text,"
																		+ ParameterUtill.IsSystem+ " text,"
																		+ ParameterUtill.IsDefault+ " text"
																		+")";
		db.execSQL(Email_Templates);	
		// One row per image; WorkorderId is not unique. Latitude and Longitude are text.
		String Image_Info = "create table if not exists " + "Image_Info" + " ("
																	+ ParameterUtill.WoImageId+ " text," 
																	+ ParameterUtill.WoImagePath+ " text,"
																	+ ParameterUtill.WoImageType+ " text,"
																	+ ParameterUtill.CreatedDate+ " text,"
																	+ ParameterUtill.CreatedBy+ " text,"
																	+ ParameterUtill.ModifiedDate+ " text,"
																	+ ParameterUtill.ModifiedBy+ " text,"
																	+ ParameterUtill.ImageCaption+ " text,"
																	+ ParameterUtill.ImageDescription+ " text,"
																	+ ParameterUtill.Latitude+ " text,"
																	+ ParameterUtill.Longitude+ " text,"
																	+ ParameterUtill.GraphXmlPath+ " text,"
																	+ ParameterUtill.IsProblemIdentifaction+ " text,"
																	+ ParameterUtill.WorkorderId+ " text"
																	+")";
		db.execSQL(Image_Info);	
		// Same columns as Image_Info except GraphXmlPath and the problem-identification flag, and
		// with WoTexasTermiteImageId in place of WoImageId.
		String TABLE_IMAGE_INFO_TERMITE = "create table if not exists TABLE_IMAGE_INFO_TERMITE ("
																			+ ParameterUtill.WoTexasTermiteImageId+ " text," 
																			+ ParameterUtill.WoImagePath+ " text,"
																			+ ParameterUtill.WoImageType+ " text,"
																			+ ParameterUtill.CreatedDate+ " text,"
																			+ ParameterUtill.CreatedBy+ " text,"
																			+ ParameterUtill.ModifiedDate+ " text,"
																			+ ParameterUtill.ModifiedBy+ " text,"
																			+ ParameterUtill.ImageCaption+ " text,"
																			+ ParameterUtill.ImageDescription+ " text,"
																			+ ParameterUtill.Latitude+ " text,"
																			+ ParameterUtill.Longitude+ " text,"
																			+ParameterUtill.WorkorderId+ " text"
																			+")";
		db.execSQL(TABLE_IMAGE_INFO_TERMITE);	
																	
		// Product_WorkOrder_Other below has the same columns, except that it has no ProductId and
		// uses WoOtherProductId instead of WoProductId.
		String Product_WorkOrder = "create table if not exists " + "Product_WorkOrder" + " ("
																			+ ParameterUtill.WoProductId+ " text," 
																			+ ParameterUtill.ProductId+ " text,"
																			+ ParameterUtill.ProductName+ " text,"
																			+ ParameterUtill.UnitId+ " text,"
																			+ ParameterUtill.Checked+ " text,"
																			+ ParameterUtill.ProductAmount+ " text,"
																			+ ParameterUtill.EPARegNumber+ " text,"
																			+ ParameterUtill.DefaultPercentage+ " text,"
																			+ ParameterUtill.Targets+ " text,"
																			+ ParameterUtill.ApplicationMethods+ " text,"
																			+ ParameterUtill.WorkorderId+ " text"
																			+")";
		db.execSQL(Product_WorkOrder);	
																	
		String Product_WorkOrder_Other = "create table if not exists " + "Product_WorkOrder_Other" + " ("
																			+ ParameterUtill.WoOtherProductId+ " text," 
																			+ ParameterUtill.ProductName+ " text,"
																			+ ParameterUtill.UnitId+ " text,"
																			+ ParameterUtill.Checked+ " text,"
																			+ ParameterUtill.ProductAmount+ " text,"
																			+ ParameterUtill.EPARegNumber+ " text,"
																			+ ParameterUtill.DefaultPercentage+ " text,"
																			+ ParameterUtill.Targets+ " text,"
																			+ ParameterUtill.ApplicationMethods+ " text,"
																			+ ParameterUtill.WorkorderId+ " text"
																			+")";
		db.execSQL(Product_WorkOrder_Other);	
		// PaidAmount is text; WorkorderId is not unique.
		String Payment_Info = "create table if not exists " + "Payment_Info" + " ("
																					+ ParameterUtill.WoPaymentId+ " text," 
																					+ ParameterUtill.PaymentMode+ " text,"
																					+ ParameterUtill.PaidAmount+ " text,"
																					+ ParameterUtill.CheckNo+ " text,"
																					+ ParameterUtill.DrivingLicenseNo+ " text,"
																					+ ParameterUtill.ExpirationDate+ " text,"
																					+ ParameterUtill.CheckFrontImagePath+ " text,"
																					+ ParameterUtill.CheckBackImagePath+ " text,"
																					+ ParameterUtill.CreatedDate+ " text,"
																					+ ParameterUtill.CreatedBy+ " text,"
																					+ ParameterUtill.ModifiedDate+ " text,"
																					+ ParameterUtill.ModifiedBy+ " text,"
																					+ ParameterUtill.WorkorderId+ " text"
																					+")";
		db.execSQL(Payment_Info);	
																					
		//Table For Table_service_Second_step
		db.execSQL("create table IF NOT EXISTS table_service_second_step ("
                                                                                            + ParameterUtill.Service_workorder_id + " text unique,"
                                                                                            + ParameterUtill.Service_workorder_synch_status + " text,"
                                                                                            + ParameterUtill.Service_JsonResponse + " text"
                                                                                            + ") ");
																					
		//TABLE_SERVICE_TERMITE_INSPECTION
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_TERMITE_INSPECTION ("
																							+ ParameterUtill.Service_workorder_id + " text unique,"
																							+ ParameterUtill.Service_workorder_synch_status + " text,"
																							+ ParameterUtill.Service_JsonResponse + " text"
																							+ ") ");
																					
		// Like table_service_second_step and TABLE_SERVICE_TERMITE_INSPECTION above, the work
		// order id is unique within this table, so one work order can have one row in each of the
		// three. TABLE_SERVICE_EQUIPMENT_INSPECTION, next, has no unique constraint and can hold
		// several rows for one work order, told apart by MobileUniqueId or WOEquipmentId.
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_FLORIDA_INSPECTION ("
																							+ ParameterUtill.Service_workorder_id + " text unique,"
																							+ ParameterUtill.Service_workorder_synch_status + " text,"
																							+ ParameterUtill.Service_JsonResponse + " text"
																							+ ") ");
																					
		//TABLE_SERVICE_EQUIPMENT_INSPECTION
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_EQUIPMENT_INSPECTION ("
																							+ ParameterUtill.Service_workorder_id + " text ,"
																							+ ParameterUtill.Service_workorder_synch_status + " text,"
																							+ ParameterUtill.MobileUniqueId + " text,"
																							+ ParameterUtill.WOEquipmentId + " text,"
																							+ ParameterUtill.Service_JsonResponse + " text"
																							+ ") ");
																					
		// Unique on SubWorkOrderId rather than on a work order id, so the table holds one row per
		// sub-work-order. A plain insert for an id already present returns -1.
		db.execSQL("create table IF NOT EXISTS TABLE_MECHANICAL_INSPECTION ("
																							+ ParameterUtill.SubWorkOrderId + " text unique,"
																							+ ParameterUtill.Mechanical_Inspection_synch_status + " text,"
																							+ ParameterUtill.Mechanical_Inspection_JsonResponse + " text"
																							+ ") ");
		// A single text column with no key, so each insert adds another row, and keeping one
		// master copy means deleting before inserting. A Cursor reads rows through a window that
		// is 2 MB by default, and a single value larger than that cannot be read back.
		db.execSQL("create table IF NOT EXISTS tbl_sales_inspection_master ("
                                                                                            + ParameterUtill.Sales_Inspection_Master_Json + " text"
                                                                                            + ") ");
																					
		// Same single-column shape as tbl_sales_inspection_master; each insert adds a row unless
		// the table is cleared first.
		db.execSQL("create table IF NOT EXISTS tbl_service_inspection_master ("
                                                                                            + ParameterUtill.Service_Inspection_Master_Json + " text"
                                                                                            + ") ");
		// Same single-column shape again; each insert adds a row unless the table is cleared
		// first.
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_INSPECTION_MASTER_EQUIPMENT ("
                                                                                            + ParameterUtill.Service_equipment_Inspection_Master_Json + " text"
                                                                                            + ") ");
		//TABLE_MECHANICAL_SUBWORKORDER_DETAIL
																					
		String TABLE_MECHANICAL_SUBWORKORDER_DETAIL="create table IF NOT EXISTS "+"TABLE_MECHANICAL_SUBWORKORDER_DETAIL" + " (" +
																			                ParameterUtill.SubWorkOrderId+" text," +
																			                ParameterUtill.WorkorderId+ " text," +
																			                ParameterUtill.SubWorkOrderNo+ " text," +
																			                ParameterUtill.CompanyKey+ " text," +
																			                ParameterUtill.JobDesc+ " text," +
																			                ParameterUtill.EmployeeNo+ " text," +
																			                ParameterUtill.ServiceDateTime+ " text," +
																			                ParameterUtill.TotalEstimationTime+ " text, "+
																			                ParameterUtill.ActualTime+ " text, "+
																			                ParameterUtill.SubWOStatus+ " text, "+
																			                ParameterUtill.SubWOType+ " text, "+
																			                ParameterUtill.IsStdPrice+ " text,"+
																			                ParameterUtill.ServiceStartStartTime+ " text, "+
																			                ParameterUtill.ServiceStartEndTime+ " text, "+
																			                ParameterUtill.InvoicePayType+ " text, "+
																			                ParameterUtill.InvoiceAmt+ " text,"+
																			                ParameterUtill.TaxAmt+ " text, "+
																			                ParameterUtill.DiscountAmt+ " text, "+
																			                ParameterUtill.TotalApprovedAmt+ " text, "+
																			                ParameterUtill.TripChargeMasterId+ " text,"+
																			                ParameterUtill.OtherTripChargesAmt+ " text, "+
																			                ParameterUtill.AmtPaid+ " text, "+
																			                ParameterUtill.IsCompleted+ " text, "+
																			                ParameterUtill.TechnicianSignaturePath+ " text,"+
																			                ParameterUtill.CustomerSignaturePath+ " text, "+
																			                ParameterUtill.IsCustomerNotPresent+ " text, "+
																			                ParameterUtill.IsActive+ " text, "+
																			                ParameterUtill.IsClientApprovalReq+ " text, "+
																			                ParameterUtill.IsClientApproved+ " text, "+
																			                ParameterUtill.SubWorkOrderIssueId+ " text, "+
																			                ParameterUtill.DiagnosticChargeMasterId+ " text, "+
																			                ParameterUtill.OtherDiagnosticChargesAmt+ " text, "+
																			                ParameterUtill.CompleteSWO_TechSignPath+ " text, "+
																			                ParameterUtill.CompleteSWO_CustSignPath+ " text, "+
																			                ParameterUtill.CompleteSWO_IsCustomerNotPresent+ " text, "+
																			                ParameterUtill.PriceNotToExceed+ " text, "+
																			                ParameterUtill.LaborPercent+ " text, "+
																			                ParameterUtill.PartPercent+ " text, "+
																			                ParameterUtill.TotalEstimationTimeInt+ " text, "+
																			                ParameterUtill.ActualTimeInt+ " text, "+
																			                ParameterUtill.CreatedDate+ " text, "+
																			                ParameterUtill.CreatedBy+ " text,"+
																			                ParameterUtill.ModifiedDate+ " text, "+
																			                ParameterUtill.ModifiedBy+ " text,"+
																			                ParameterUtill.PSPCharges+ " text,"+
																			                ParameterUtill.PSPDiscount+ " text,"+
																			                ParameterUtill.ClockStatus+ " text,"+
																			                ParameterUtill.Inspectionresults+ " text,"+
																			                ParameterUtill.AccountPSPId+ " text,"+
																			                ParameterUtill.PSPMasterId+ " text,"+
																			                ParameterUtill.TripChargeName+ " text,"+
																			                ParameterUtill.DiagnosticChargeName+ " text,"+
																			                ParameterUtill.IsIncludeDetailOnInvoice+ " text,"+
																			                ParameterUtill.DispatchTime+ " text,"+
																			                ParameterUtill.AccountNo+ " text,"+
																			                ParameterUtill.DepartmentSysName+ " text,"+
																			                ParameterUtill.AudioFilePath+ " text,"+
																			                ParameterUtill.PropertyType+ " text,"+
																			                ParameterUtill.AddressType+ " text,"+
																			                ParameterUtill.IsLaborTaxable+ " text,"+
																			                ParameterUtill.IsPartTaxable+ " text,"+
																			                ParameterUtill.PartPriceType+ " text,"+
																			                ParameterUtill.IsVendorPayTax+ " text,"+
																			                ParameterUtill.IsChargeTaxOnFullAmount+ " text,"+
																			                ParameterUtill.AfterHrsDuration+ " text,"+
																			                ParameterUtill.IsHolidayHrs+ " text,"+
																			                ParameterUtill.LaborHrsPrice+ " text,"+
																			                ParameterUtill.MileageChargesName+ " text,"+
																			                ParameterUtill.TotalMileage+ " text,"+
																			                ParameterUtill.MileageChargesAmt+ " text,"+
																			                ParameterUtill.MiscChargeAmt+ " text,"+
																			                ParameterUtill.IsCreateWOforInCompleteIssue + " text,"+
																			                ParameterUtill.IsSendDocWithOutSign + " text,"+
																			                ParameterUtill.CalculatedActualTimeInt + " text,"+
																			                ParameterUtill.ActualLaborHrsPrice + " text,"+
																			                ParameterUtill.LastPaymentMode + " text,"+
																			                ParameterUtill.IsEmailSendForMobile + " text,"+
																			                ParameterUtill.OfficeNotes + " text,"+
																			                ParameterUtill.LaborType + " text,"+
																			                "TripChargesQty text,"+
																			                ParameterUtill.CreatedByDevice + " text"+
																			                ") ";
																					
		// Amounts, durations and counts are all text, including TotalEstimationTimeInt,
		// ActualTimeInt and CalculatedActualTimeInt, so numeric comparison needs CAST.
		// TripChargesQty is a literal name, also used in TABLE_MECHANICAL_QUOTE_SUBWORKORDER.
		// SubWorkOrderId is not unique here.
		db.execSQL(TABLE_MECHANICAL_SUBWORKORDER_DETAIL);
																					
		// TimeIn and TimeOut are kept apart from MobileTimeIn and MobileTimeOut, and each pair is
		// written independently. SubWOActualHourId has no uniqueness.
		String TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS="create table IF NOT EXISTS "+"TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS" + " (" +
																			                ParameterUtill.WorkorderId+" text," +
																			                ParameterUtill.SubWOActualHourId+ " text," +
																			                ParameterUtill.SubWorkOrderId+ " text," +
																			                ParameterUtill.SubWOActualHourNo+ " text," +
																			                ParameterUtill.SubWorkOrderNo+ " text," +
																			                ParameterUtill.Reason+ " text," +
																			                ParameterUtill.ActHrsDescription+ " text," +
																			                ParameterUtill.TimeIn+ " text, "+
																			                ParameterUtill.Status+ " text, "+
																			                ParameterUtill.TimeOut+ " text, "+
																			                ParameterUtill.IsActive+ " text,"+
																			                ParameterUtill.CompanyKey+ " text, "+
																			                ParameterUtill.EmployeeEmail+ " text, "+
																			                ParameterUtill.Latitude+ " text,"+
																			                ParameterUtill.Longitude+ " text, "+
																			                ParameterUtill.CreatedDate+ " text,"+
																			                ParameterUtill.CreatedBy+ " text, "+
																			                ParameterUtill.ModifiedDate+ " text, "+
																			                ParameterUtill.ModifiedBy+ " text, "+
																			                ParameterUtill.MobileTimeIn+ " text,"+
																			                ParameterUtill.MobileTimeOut+ " text, "+
																			                ParameterUtill.CreatedByDevice+ " text"+
																			                ") ";
																					
		db.execSQL(TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS);
																					
		// Nothing limits a sub-work-order to one row per EmployeeNo.
		String TABLE_MECHANICAL_SUBWORKORDER_HELPER="create table IF NOT EXISTS "+"TABLE_MECHANICAL_SUBWORKORDER_HELPER" + " (" +
																			                ParameterUtill.WorkorderId+" text," +
																			                ParameterUtill.SubWorkOrderTechnicianId+ " text," +
																			                ParameterUtill.SubWorkOrderId+ " text," +
																			                ParameterUtill.EmployeeNo+ " text," +
																			                ParameterUtill.IsActive+ " text," +
																			                ParameterUtill.CreatedDate+ " text," +
																			                ParameterUtill.CreatedBy+ " text," +
																			                ParameterUtill.ModifiedDate+ " text, "+
																			                ParameterUtill.CreatedByDevice+ " text, "+
																			                ParameterUtill.LaborType+ " text,"+
																			                ParameterUtill.ModifiedBy+ " text"+
																			                ") ";
																					
		db.execSQL(TABLE_MECHANICAL_SUBWORKORDER_HELPER);
																					
		// Equipment fields are stored on each issue row as text, with no foreign key to
		// TABLE_MECHANICAL_EQUIPMENT.
		String TABLE_MECHANICAL_SUBWORKORDER_ISSUES="create table IF NOT EXISTS "+"TABLE_MECHANICAL_SUBWORKORDER_ISSUES" + " (" +
																			                ParameterUtill.WorkorderId+" text," +
																			                ParameterUtill.SubWorkOrderIssueId+ " text," +
																			                ParameterUtill.SubWorkOrderId+ " text," +
																			                ParameterUtill.ServiceIssue+ " text," +
																			                ParameterUtill.Priority+ " text, "+
																			                ParameterUtill.IsActive+ " text, "+
																			                ParameterUtill.CreatedDate+ " text, "+
																			                ParameterUtill.CreatedBy+ " text,"+
																			                ParameterUtill.ModifiedDate+ " text, "+
																			                ParameterUtill.EquipmentCode+ " text, "+
																			                ParameterUtill.EquipmentName+ " text,"+
																			                ParameterUtill.SerialNumber+ " text, "+
																			                ParameterUtill.ModelNumber+ " text, "+
																			                ParameterUtill.Manufacturer+ " text, "+
																			                ParameterUtill.EquipmentCustomName+ " text,"+
																			                ParameterUtill.EquipmentNo+ " text, "+
																			                ParameterUtill.ModifiedBy+ " text, "+
																			                ParameterUtill.CreatedByDevice+ " text"+
																			                ") ";
																					
		db.execSQL(TABLE_MECHANICAL_SUBWORKORDER_ISSUES);
																					
		// RepairAmt, CostAdjustment, PartCostAdjustment and the NonStd amounts are text, so a
		// total needs SUM or CAST.
		String TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR="create table IF NOT EXISTS "+"TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR" + " (" +
																			                ParameterUtill.WorkorderId+" text," +
																			                ParameterUtill.SubWorkOrderId+ " text," +
																			                ParameterUtill.IssueRepairId+ " text," +
																			                ParameterUtill.SubWorkOrderIssueId+ " text," +
																			                ParameterUtill.RepairMasterId+ " text," +
																			                ParameterUtill.RepairName+ " text," +
																			                ParameterUtill.RepairDesc+ " text, "+
																			                ParameterUtill.CostAdjustment+ " text, "+
																			                ParameterUtill.IsWarranty+ " text, "+
																			                ParameterUtill.IsCompleted+ " text,"+
																			                ParameterUtill.CustomerFeedback+ " text, "+
																			                ParameterUtill.IsActive+ " text, "+
																			                ParameterUtill.CreatedDate+ " text,"+
																			                ParameterUtill.CreatedBy+ " text, "+
																			                ParameterUtill.ModifiedDate+ " text, "+
																			                ParameterUtill.ModifiedBy+ " text,"+
																			                ParameterUtill.RepairLaborId+ " text,"+
																			                ParameterUtill.RepairAmt+ " text, "+
																			                ParameterUtill.PartCostAdjustment+ " text, "+
																			                ParameterUtill.NonStdRepairAmt+ " text,"+
																			                ParameterUtill.NonStdPartAmt+ " text, "+
																			                ParameterUtill.NonStdLaborAmt+ " text, "+
																			                ParameterUtill.Qty+ " text,"+
																			                ParameterUtill.CreatedByDevice+ " text"+
																			                ") ";
																					
		db.execSQL(TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR);
																					
		// Labour rows reach their repair only through the IssueRepairId text column, so deleting a
		// repair leaves its labour rows.
		String TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR="create table IF NOT EXISTS "+"TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR" + " (" +
																			                ParameterUtill.WorkorderId+" text," +
																			                ParameterUtill.SubWorkOrderId+ " text," +
																			                ParameterUtill.SubWorkOrderIssueId+ " text," +
																			                ParameterUtill.IssueRepairLaborId+ " text," +
																			                ParameterUtill.IssueRepairId+ " text, "+
																			                ParameterUtill.LaborType+ " text, "+
																			                ParameterUtill.LaborCostType+ " text, "+
																			                ParameterUtill.LaborHours+ " text,"+
																			                ParameterUtill.LaborCost+ " text, "+
																			                ParameterUtill.LaborDescription+ " text, "+
																			                ParameterUtill.IsActive+ " text,"+
																			                ParameterUtill.IsWarranty+ " text, "+
																			                ParameterUtill.IsDefault+ " text, "+
																			                ParameterUtill.CreatedDate+ " text,"+
																			                ParameterUtill.CreatedBy+ " text, "+
																			                ParameterUtill.ModifiedDate+" text," +
																			                ParameterUtill.ModifiedBy+ " text," +
																			                ParameterUtill.CreatedByDevice+ " text"+
																			                ") ";
																					
		db.execSQL(TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR);
																					
		// Qty, ActualQty, UnitPrice and Multiplier are text. SQL arithmetic reads them as numbers,
		// so Qty "2" × UnitPrice "15.50" × Multiplier "2" gives 62.0. Any value that is not a
		// number counts as 0 and makes the product 0.
		String TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART="create table IF NOT EXISTS "+"TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART" + " (" +
																			                ParameterUtill.WorkorderId+" text," +
																			                ParameterUtill.SubWorkOrderId+ " text," +
																			                ParameterUtill.IssueRepairPartId+ " text," +
																			                ParameterUtill.IssueRepairId+ " text," +
																			                ParameterUtill.SubWorkOrderIssueId+ " text,"+
																			                ParameterUtill.PartType+ " text, "+
																			                ParameterUtill.PartCode+ " text, "+
																			                ParameterUtill.PartName+ " text, "+
																			                ParameterUtill.PartDesc+ " text,"+
																			                ParameterUtill.Qty+ " text, "+
																			                ParameterUtill.ActualQty+ " text, "+
																			                ParameterUtill.UnitPrice+ " text,"+
																			                ParameterUtill.IsActive+ " text, "+
																			                ParameterUtill.IsDefault+ " text, "+
																			                ParameterUtill.IsWarranty+ " text, "+
																			                ParameterUtill.SerialNumber+ " text,"+
																			                ParameterUtill.Manufacturer+ " text, "+
																			                ParameterUtill.InstallationDate+ " text,"+
																			                ParameterUtill.Multiplier+ " text,"+
																			                ParameterUtill.IsCompleted+" text,"+
																			                ParameterUtill.CustomerFeedback+" text,"+
																			                ParameterUtill.IsAddedAfterApproval+" text,"+
																			                ParameterUtill.CreatedDate+" text,"+
																			                ParameterUtill.CreatedBy+" text,"+
																			                ParameterUtill.ModifiedDate+" text,"+
																			                ParameterUtill.ModifiedBy+" text,"+
																			                ParameterUtill.ModelNumber+" text,"+
																			                ParameterUtill.IsChangeStdPartPrice+" text,"+
																			                ParameterUtill.PartCategorySysName+" text,"+
																			                ParameterUtill.VendorName+" text,"+
																			                ParameterUtill.VendorPartNo+" text,"+
																			                ParameterUtill.VendorQuoteNo+" text," +
                                                                                            ParameterUtill.CreatedByDevice+" text"+
																			                ") ";
																					
		db.execSQL(TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART);
																					
		String TABLE_MECHANICAL_SUBWORKORDER_NOTES="create table IF NOT EXISTS "+"TABLE_MECHANICAL_SUBWORKORDER_NOTES" + " (" +
																			                ParameterUtill.WorkorderId+" text," +
																			                ParameterUtill.SubWorkOrderNoteId+ " text," +
																			                ParameterUtill.SubWorkOrderId+ " text," +
																			                ParameterUtill.Note+ " text," +
																			                ParameterUtill.IsActive+ " text, "+
																			                ParameterUtill.CreatedDate+ " text, "+
																			                ParameterUtill.CreatedBy+ " text,"+
																			                ParameterUtill.ModifiedDate+ " text, "+
																			                ParameterUtill.CreatedByDevice+ " text,"+
																			                ParameterUtill.ModifiedBy+ " text"+
																			                ") ";
																					
		db.execSQL(TABLE_MECHANICAL_SUBWORKORDER_NOTES);
		//	TABLE_MECHANICAL_HOURSCONFIG_MASTER,TABLE_MECHANICAL_REPAIR_MASTER,
		//TABLE_MECHANICAL_LOOKUPPRICING_MASTER,TABLE_MECHANICAL_REPAIR_LABOUR_MASTER,
		//TABLE_MECHANICAL_REPAIR_PART_MASTER
		String TABLE_MECHANICAL_HOURSCONFIG_MASTER="create table IF NOT EXISTS "+"TABLE_MECHANICAL_HOURSCONFIG_MASTER" + " (" +
																			                ParameterUtill.HourConfigMasterId+" text," +
																			                ParameterUtill.DepartmentSysName+ " text," +
																			                ParameterUtill.CompanyKey+ " text," +
																			                "DepartmentName text," +
																			                ParameterUtill.AccountNumber+ " text, "+
																			                ParameterUtill.AddressType+ " text, " +
																			                ParameterUtill.ServiceAddressId + " text,"+
																			                ParameterUtill.StdPrice + " text, "+
																			                ParameterUtill.HelperStdPrice + " text,"+
																			                ParameterUtill.WrntyStdPrice + " text, "+
																			                ParameterUtill.HelperWrntyStdPrice + " text, "+
																			                ParameterUtill.HolidayLaborPrice + " text, "+
																			                ParameterUtill.HolidayHelperPrice + " text, "+
																			                ParameterUtill.HolidayLaborWrntyPrice + " text, "+
																			                ParameterUtill.HolidayHelperWrntyPrice + " text, "+
																			                ParameterUtill.SalesCommission + " text, "+
																			                ParameterUtill.StdQBPayrollItemName + " text,"+
																			                ParameterUtill.HolidayQBPayrollItemName + " text, "+
																			                ParameterUtill.IsActive+ " text" +
																			                ")";
		// Every price and SalesCommission is text, so comparisons with < go by characters.
		db.execSQL(TABLE_MECHANICAL_HOURSCONFIG_MASTER);
																					
		// LaborHours, HelperHours and the cost adjustments are text.
		String TABLE_MECHANICAL_REPAIR_MASTER="create table IF NOT EXISTS "+"TABLE_MECHANICAL_REPAIR_MASTER" + " (" +
																			                ParameterUtill.RepairMasterId+" text," +
																			                ParameterUtill.DepartmentSysName+ " text," +
																			                ParameterUtill.CompanyKey+ " text," +
																			                ParameterUtill.RepairNo +" text," +
																			                ParameterUtill.RepairName + " text,"+
																			                ParameterUtill.LaborHours + " text, "+
																			                ParameterUtill.HelperHours + " text, "+
																			                ParameterUtill.RepairDesc + " text," +
																			                ParameterUtill.CostAdjustment + " text,"+
																			                ParameterUtill.PartCostAdjustment + " text, "+
																			                ParameterUtill.RepirImagePath + " text, "+
																			                ParameterUtill.IsActive+ " text" +
																			                ")";
		db.execSQL(TABLE_MECHANICAL_REPAIR_MASTER);
																					
		// RangeFrom and RangeTo are REAL, so "? BETWEEN RangeFrom AND RangeTo" compares numbers:
		// with RangeFrom 100 and RangeTo 1000, the argument "250" is inside. The same test on the
		// text range columns of TABLE_SERVICE_PRICING_PARAMETER compares characters, and there
		// "250" is greater than "1000". Multiplier here stays text.
		String TABLE_MECHANICAL_LOOKUPPRICING_MASTER="create table IF NOT EXISTS "+"TABLE_MECHANICAL_LOOKUPPRICING_MASTER" + " (" +
																			                ParameterUtill.LookupPricingId+" text," +
																			                ParameterUtill.DepartmentSysName+ " text," +
																			                ParameterUtill.CategorySysName+ " text," +
																			                ParameterUtill.RangeFrom +" REAL," +
																			                ParameterUtill.RangeTo + " REAL,"+
																			                ParameterUtill.Multiplier + " text, "+
																			                ParameterUtill.AccountNumber + " text, "+
																			                ParameterUtill.ServiceAddressId + " text,"+
																			                ParameterUtill.IsStandard + " text " +
																			                ")";
		db.execSQL(TABLE_MECHANICAL_LOOKUPPRICING_MASTER);
																					
		// RepairLaborOrder is text, so ORDER BY RepairLaborOrder puts "10" before "2".
		String TABLE_MECHANICAL_REPAIR_LABOUR_MASTER="create table IF NOT EXISTS "+"TABLE_MECHANICAL_REPAIR_LABOUR_MASTER" + " (" +
																			                ParameterUtill.RepairLaborMasterId+" text," +
																			                ParameterUtill.RepairMasterId+ " text," +
																			                ParameterUtill.RepairLaborTitle+ " text," +
																			                ParameterUtill.LaborHours +" text," +
																			                ParameterUtill.HelperHours + " text,"+
																			                ParameterUtill.IsDefault + " text, "+
																			                ParameterUtill.RepirLaborImagePath + " text, "+
																			                ParameterUtill.RepirLaborDesc + " text,"+
																			                ParameterUtill.RepairLaborOrder + " text, "+
																			                ParameterUtill.IsActive + " text " +
																			                ")";
		db.execSQL(TABLE_MECHANICAL_REPAIR_LABOUR_MASTER);
																					
		// Qty and UnitPrice are text.
		String TABLE_MECHANICAL_REPAIR_PART_MASTER="create table IF NOT EXISTS "+"TABLE_MECHANICAL_REPAIR_PART_MASTER" + " (" +
																			                ParameterUtill.RepairPartMasterId+" text," +
																			                ParameterUtill.RepairMasterId+ " text," +
																			                ParameterUtill.RepairLaborMasterId+ " text," +
																			                ParameterUtill.PartCode +" text," +
																			                ParameterUtill.PartName + " text,"+
																			                ParameterUtill.PartDesc + " text, "+
																			                ParameterUtill.Qty + " text, "+
																			                ParameterUtill.IsActive + " text,"+
																			                ParameterUtill.UnitPrice + " text " +
																			                ")";
		db.execSQL(TABLE_MECHANICAL_REPAIR_PART_MASTER);
																					
		// FromTime and ToTime are text, so testing whether a time falls in a window compares
		// characters: "9:00" is greater than "17:00". SequenceNo is text too.
		String TABLE_MECHANICAL_AFTERHOURRATECONFIG="create table IF NOT EXISTS "+"TABLE_MECHANICAL_AFTERHOURRATECONFIG" + " (" +
																			                ParameterUtill.AfterHourRateConfigId+" text," +
																			                ParameterUtill.HourConfigId+ " text," +
																			                ParameterUtill.FromTime+ " text," +
																			                ParameterUtill.ToTime +" text," +
																			                ParameterUtill.LaborPrice + " text,"+
																			                ParameterUtill.HelperPrice + " text, "+
																			                ParameterUtill.LaborWrntyPrice + " text, "+
																			                ParameterUtill.HelperWrntyPrice + " text,"+
																			                ParameterUtill.Title + " text, "+
																			                ParameterUtill.SequenceNo + " text, "+
																			                ParameterUtill.QBPayrollItemName + " text, "+
																			                ParameterUtill.IsActive + " text " +
																			                ")";
		db.execSQL(TABLE_MECHANICAL_AFTERHOURRATECONFIG);
																					
		// PaidAmount is text; SubWoPaymentId is not unique.
		String TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL="create table IF NOT EXISTS "+"TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL" + " (" +
																			                ParameterUtill.WorkorderId+" text," +
																			                ParameterUtill.SubWorkOrderId+ " text," +
																			                ParameterUtill.SubWoPaymentId+ " text," +
																			                ParameterUtill.RecieptPath+ " text," +
																			                ParameterUtill.PaymentMode +" text," +
																			                ParameterUtill.PaidAmount + " text,"+
																			                ParameterUtill.ModifiedDate + " text, "+
																			                ParameterUtill.ModifiedBy + " text,"+
																			                ParameterUtill.ExpirationDate + " text, "+
																			                ParameterUtill.DrivingLicenseNo + " text, "+
																			                ParameterUtill.CreatedDate + " text,"+
																			                ParameterUtill.CreatedByDevice + " text,"+
																			                ParameterUtill.CreatedBy + " text,"+
																			                ParameterUtill.CheckNo + " text,"+
																			                ParameterUtill.CheckFrontImagePath + " text, "+
																			                ParameterUtill.CheckBackImagePath + " text" +
																			                ")";
		db.execSQL(TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL);
																					
		// Year and HolidayDate are text.
		String TABLE_MECHANICAL_COMPANYHOLIDAYS_MASTER="create table IF NOT EXISTS "+"TABLE_MECHANICAL_COMPANYHOLIDAYS_MASTER" + " (" +
																			                ParameterUtill.CompanyHolidaysMasterId+" text," +
																			                ParameterUtill.HolidayDate+ " text," +
																			                ParameterUtill.CompanyId+ " text," +
																			                ParameterUtill.IsActive +" text," +
																			                ParameterUtill.Year + " text" +
																			                ")";
		db.execSQL(TABLE_MECHANICAL_COMPANYHOLIDAYS_MASTER);
	    
		// Every tax rate is text, so arithmetic needs CAST.
		String TABLE_MECHANICAL_SALESTAXCONFIG_MASTER="create table IF NOT EXISTS "+"TABLE_MECHANICAL_SALESTAXCONFIG_MASTER" + " (" +
																			                ParameterUtill.SalesTaxConfigMasterId+" text," +
																			                ParameterUtill.DepartmentSysName+ " text," +
																			                ParameterUtill.CompanyKey+ " text," +
																			                ParameterUtill.PropertyType +" text," +
																			                ParameterUtill.ResFRLaborTax + " text,"+
																			                ParameterUtill.ResFRMaterialTax + " text, "+
																			                ParameterUtill.VendorPayTax + " text, "+
																			                ParameterUtill.ResTMLaborTax + " text,"+
																			                ParameterUtill.ResTMMaterialTax + " text, "+
																			                ParameterUtill.CommFRLaborTax + " text, "+
																			                ParameterUtill.CommFRMaterialTax + " text,"+
																			                ParameterUtill.CommTMLaborTax + " text, "+
																			                ParameterUtill.CommTMMaterialTax + " text, "+
																			                ParameterUtill.ResFRFullTax + " text,"+
																			                ParameterUtill.ResTMFullTax + " text, "+
																			                ParameterUtill.CommFRFullTax + " text, "+
																			                ParameterUtill.CommTMFullTax + " text,"+
																			                ParameterUtill.ResFRPartPriceType + " text, "+
																			                ParameterUtill.ResTMPartPriceType + " text, "+
																			                ParameterUtill.CommFRPartPriceType + " text,"+
																			                ParameterUtill.CommTMPartPriceType + " text, "+
																			                ParameterUtill.Year + " text" +
																			                ")";
		db.execSQL(TABLE_MECHANICAL_SALESTAXCONFIG_MASTER);
		// ChargeAmount is text.
		db.execSQL("create table IF NOT EXISTS TABLE_MECHANICAL_CHARGE_MASTER ("
	                              + ParameterUtill.ChargeMasterId + " text,"
	                              + ParameterUtill.ChargeName + " text,"
	                              + ParameterUtill.DepartmentSysName + " text,"
	                              + ParameterUtill.CompanyKey + " text,"
	                              + ParameterUtill.ChargeAmount + " text,"
	                              + ParameterUtill.IsActive + " text,"
	                              + ParameterUtill.ChargeType + " text,"
	                              + ParameterUtill.AccountNumber + " text,"
	                              + ParameterUtill.ServiceAddressId + " text"
	                              + ") ");
		// Months, StepOrder, UnitCharges and OtherUnitCharges are text, so ORDER BY StepOrder goes
		// by characters.
		db.execSQL("create table IF NOT EXISTS TABLE_MECHANICAL_PSP_MASTER ("
                                + ParameterUtill.CompanyId + " text,"
                                + ParameterUtill.DepartmentSysName + " text,"
                                + ParameterUtill.description + " text,"
                                + ParameterUtill.Discount + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.Months + " text,"
                                + ParameterUtill.PSPMasterId + " text,"
                                + ParameterUtill.StepOrder + " text,"
                                + ParameterUtill.Title + " text,"
                                + ParameterUtill.Type + " text,"
                                + ParameterUtill.UnitCharges + " text,"
                                + ParameterUtill.OtherUnitCharges + " text"
                                + ") ");
																			
		// Sequence and PurchaseStepOrder are text, and so is ValidTill.
		db.execSQL("create table IF NOT EXISTS TABLE_MECHANICAL_ACCOUNT_PSP ("
                                + ParameterUtill.AccountNo + " text,"
                                + ParameterUtill.AccountPSPId + " text,"
                                + ParameterUtill.CompanySysName + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.DepartmentSysName + " text,"
                                + ParameterUtill.Discount + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.ModifiedBy + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.PSPCharges + " text,"
                                + ParameterUtill.PSPMasterId + " text,"
                                + ParameterUtill.PSPTitle + " text,"
                                + ParameterUtill.PurchaseDate + " text,"
                                + ParameterUtill.PurchaseStepOrder + " text,"
                                + ParameterUtill.Sequence + " text,"
                                + ParameterUtill.Status + " text,"
                                + ParameterUtill.ValidTill + " text,"
                                + ParameterUtill.PSPMasterDc + " text"
                                + ") ");		

		// ServiceBundleId is the INTEGER PRIMARY KEY, so bundle ids must be integers and each can
		// appear once. table_service_bundle_details stores ServiceBundleId as text, and a join
		// between the two still matches "5" with 5, because the integer column gives the text side
		// numeric affinity.
		db.execSQL("create table IF NOT EXISTS table_service_bundle ("
                                + ParameterUtill.ServiceBundleId + " INTEGER PRIMARY KEY,"
                                + ParameterUtill.BundleName + " text,"
                                + ParameterUtill.CompanyId + " text,"
                                + ParameterUtill.companyMaster + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.IsDelete + " text,"
                                + ParameterUtill.IsTBD + " text,"
                                + ParameterUtill.ModifiedBy + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.Description + " text"
                                + ") ");

		// BundleDetailId is the INTEGER PRIMARY KEY. ServiceBundleId here is plain text with no
		// foreign key, so details remain after their bundle is deleted.
		db.execSQL("create table IF NOT EXISTS table_service_bundle_details ("
                                + ParameterUtill.BundleDetailId + " INTEGER PRIMARY KEY,"
                                + ParameterUtill.BundleCost + " text,"
                                + ParameterUtill.BundleMaintCost + " text,"
                                + ParameterUtill.CategoryName + " text,"
                                + ParameterUtill.CategorySysName + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.FrequencyId + " text,"
                                + ParameterUtill.FrequencyName + " text,"
                                + ParameterUtill.ModifiedBy + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.ServiceBundleId + " text,"
                                + ParameterUtill.ServiceId + " text,"
                                + ParameterUtill.ServiceName + " text,"
                                + ParameterUtill.CreatedDate + " text"
                                + ") ");

		// PackageCost and PackageMaintCost are text.
		db.execSQL("create table if not exists table_sales_service_frequency_master ("
                                + ParameterUtill.PackageDetailId + " text,"
                                + ParameterUtill.ServicePackageId + " text,"
                                + ParameterUtill.FrequencyId + " text,"
                                + ParameterUtill.FrequencyName + " text,"
                                + ParameterUtill.PackageCost + " text,"
                                + ParameterUtill.ServicePackageDc + " text,"
                                + ParameterUtill.PackageMaintCost + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.ModifiedBy + " text"
                                + ")");

		// Address1 is the last column here, while Address2 is fourth, so positions differ from the
		// other address tables.
		db.execSQL("create table if not exists TABLE_LEAD_ADDRESS ("
                                + ParameterUtill.CustomerAddressId + " text,"
                                + ParameterUtill.Name + " text,"
                                + ParameterUtill.AddressTypeId + " text,"
                                + ParameterUtill.Address2 + " text,"
                                + ParameterUtill.CityName + " text,"
                                + ParameterUtill.StateId + " text,"
                                + ParameterUtill.StateName + " text,"
                                + ParameterUtill.CountryId + " text,"
                                + ParameterUtill.CountryName + " text,"
                                + ParameterUtill.Zipcode + " text,"
                                + ParameterUtill.AccountId + " text,"
                                + ParameterUtill.AddressSubType + " text,"
                                + ParameterUtill.MobileAddressId + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.AccountNo + " text,"
                                + ParameterUtill.CompanyKey + " text,"
                                + ParameterUtill.UserName + " text,"
                                + ParameterUtill.MobileAccountNo + " text,"
                                + ParameterUtill.IsPrimary + " text,"
                                + ParameterUtill.County + " text,"
                                + ParameterUtill.SchoolDistrict + " text,"
                                + ParameterUtill.TaxSysName + " text,"
                                + ParameterUtill.Address1 + " text"
                                + ")");

		// Sequence is text, so ORDER BY Sequence gives "1", "10", "2".
		db.execSQL("create table if not exists table_agreement_checklist_master ("
                                + ParameterUtill.AgreementChecklistId + " text,"
                                + ParameterUtill.CompanyId + " text,"
                                + ParameterUtill.SysName + " text,"
                                + ParameterUtill.Title + " text,"
                                + ParameterUtill.Sequence + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.ModifiedBy + " text"
                                + ")");

		db.execSQL("create table if not exists TABLE_SALES_OTHER_DOCUMENTS ("
                                + ParameterUtill.BranchSysName + " text,"
                                + ParameterUtill.CategorySysName + " text,"
                                + ParameterUtill.CompanyId + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.DepartmentSysName + " text,"
                                + ParameterUtill.DepartmentType + " text,"
                                + ParameterUtill.IsDefault + " text,"
                                + ParameterUtill.ModifiedBy + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.OtherDocumentId + " text,"
                                + ParameterUtill.ServiceId + " text,"
                                + ParameterUtill.ServiceSysName + " text,"
                                + ParameterUtill.Title + " text,"
                                + ParameterUtill.OtherDocSysName + " text,"
                                + ParameterUtill.OtherDocName + " text"
                                + ")");

		// TimeIn and TimeOut are separate from TimeInStr and TimeOutStr; each is written on its
		// own.
		db.execSQL("create table IF NOT EXISTS TABLE_CLOCK_TIME ("
                                + ParameterUtill.EmployeeId + " text,"
                                + ParameterUtill.EmployeeClockInOutId + " text,"
                                + ParameterUtill.WorkingStatus + " text,"
                                + ParameterUtill.TimeIn + " text,"
                                + ParameterUtill.TimeOut + " text,"
                                + ParameterUtill.TimeInStr + " text,"
                                + ParameterUtill.TimeOutStr + " text,"
                                + ParameterUtill.Reason + " text,"
                                + ParameterUtill.Description + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.CompanyKey + " text"
                                + ")");

		// FromDate, ToDate, FromDateStr, ToDateStr and NonBillabeDate are separate text columns.
		db.execSQL("create table IF NOT EXISTS TABLE_ADD_NONBILLABLETIME ("
                                + ParameterUtill.EmployeeId + " text,"
                                + ParameterUtill.EmployeeNonBillableTimeId + " text,"
                                + ParameterUtill.FromDate + " text,"
                                + ParameterUtill.ToDate + " text,"
                                + ParameterUtill.Title + " text,"
                                + ParameterUtill.Description + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.EmployeeDc + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.DepartmentSysName + " text,"
                                + ParameterUtill.TimeSlot + " text,"
                                + ParameterUtill.TimeSlotTitle + " text,"
                                + ParameterUtill.QBPayrollItemName + " text,"
                                + ParameterUtill.EmployeeStatus + " text,"
                                + ParameterUtill.SupervisorStatus + " text,"
                                + ParameterUtill.DateOfNonBillableHours + " text,"
                                + ParameterUtill.FromDateStrGroup + " text,"
                                + ParameterUtill.NonBillabeDate + " text,"
                                + ParameterUtill.FromDateStr + " text,"
                                + ParameterUtill.ToDateStr + " text,"
                                + ParameterUtill.ModifiedBy + " text"
                                + ")");

		db.execSQL("create table IF NOT EXISTS TABLE_VENDOR_LOCATION ("
                                + ParameterUtill.Name + " text,"
                                + ParameterUtill.VendorId + " text,"
                                + ParameterUtill.VendorLocationId + " text"
                                + ")");

		db.execSQL("create table IF NOT EXISTS TABLE_VENDOR_MASTER ("
                                + ParameterUtill.Name + " text,"
                                + ParameterUtill.SysName + " text,"
                                + ParameterUtill.VendorMasterId + " text"
                                + ")");

		// PurchaseOrderDetailDcs is a single text column, while TABLE_PURCHASE_ORDERS_DETAILS is a
		// separate table; nothing keeps the two in step.
		db.execSQL("create table IF NOT EXISTS TABLE_PURCHASE_ORDERS ("
                                + ParameterUtill.PurchaseOrderId + " text,"
                                + ParameterUtill.PurchaseOrderNumber + " text,"
                                + ParameterUtill.PurchaseDate + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.CompanyId + " text,"
                                + ParameterUtill.Status + " text,"
                                + ParameterUtill.VendorMasterId + " text,"
                                + ParameterUtill.VendorLocationId + " text,"
                                + ParameterUtill.PromotionalCode + " text,"
                                + ParameterUtill.WorkOrderNo + " text,"
                                + ParameterUtill.SubWorkOrderNo + " text,"
                                + ParameterUtill.EmployeeNo + " text,"
                                + ParameterUtill.RouteNo + " text,"
                                + ParameterUtill.DeclineMessage + " text,"
                                + ParameterUtill.POType + " text,"
                                + ParameterUtill.PONotes + " text,"
                                + ParameterUtill.PurchaseOrderDetailDcs + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.ModifiedBy + " text,"
                                + ParameterUtill.PODescription + " text"
                                + ")");

		// ItemVendorMappingId is the INTEGER PRIMARY KEY: integer values only, one row per id.
		db.execSQL("create table IF NOT EXISTS TABLE_MECHANICAL_ITEM_VENDOR_MAPPING ("
                                + ParameterUtill.ItemVendorMappingId + " INTEGER PRIMARY KEY,"
                                + ParameterUtill.ItemMasterId + " text,"
                                + ParameterUtill.VendorMasterId + " text,"
                                + ParameterUtill.VendorItemNumber + " text,"
                                + ParameterUtill.VendorLocationId + " text,"
                                + ParameterUtill.CompanyId + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.IsPreferred + " text"
                                + ")");

		// PurchaseDetailId is the INTEGER PRIMARY KEY. PurchaseOrderId is plain text with no
		// foreign key, so detail rows outlive a deleted order.
		db.execSQL("create table IF NOT EXISTS TABLE_PURCHASE_ORDERS_DETAILS ("
                                + ParameterUtill.PurchaseDetailId + " INTEGER PRIMARY KEY,"
                                + ParameterUtill.PurchaseOrderId + " text,"
                                + ParameterUtill.ItemTypeId + " text,"
                                + ParameterUtill.DepartmentId + " text,"
                                + ParameterUtill.CategoryId + " text,"
                                + ParameterUtill.ItemMasterId + " text,"
                                + ParameterUtill.Quantity + " text,"
                                + ParameterUtill.PartName + " text,"
                                + ParameterUtill.VendorPartNumber + " text,"
                                + ParameterUtill.VendorMasterId + " text,"
                                + ParameterUtill.PartNumber + " text,"
                                + ParameterUtill.VendorName + " text,"
                                + ParameterUtill.WorkOrderNo + " text,"
                                + ParameterUtill.SubWorkOrderNo + " text,"
                                + ParameterUtill.IsActive + " text"
                                + ")");

		// The work order column comes from WorkOrderId, a different constant from the WorkorderId
		// used by most work-order tables. SQLite compares column names without case, so if the two
		// values differ only in case, either spelling reaches the column.
		db.execSQL("create table IF NOT EXISTS TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT ("
                                + ParameterUtill.WorkOrderAppliedDiscountId + " text,"
                                + ParameterUtill.WorkOrderId + " text,"
                                + ParameterUtill.SubWorkOrderId + " text,"
                                + ParameterUtill.DiscountSysName + " text,"
                                + ParameterUtill.DiscountType + " text,"
                                + ParameterUtill.DiscountCode + " text,"
                                + ParameterUtill.DiscountAmount + " text,"
                                + ParameterUtill.DiscountDescription + " text,"
                                + ParameterUtill.DiscountName + " text,"
                                + ParameterUtill.DiscountPercent + " text,"
                                + ParameterUtill.IsDiscountPercent + " text,"
                                + ParameterUtill.AppliedDiscountAmt + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.ApplyOnPartPrice + " text,"
                                + ParameterUtill.ApplyOnLaborPrice + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.ModifiedBy + " text,"
                                + ParameterUtill.CreatedByDevice + " text"
                                + ")");

		db.execSQL("create table IF NOT EXISTS TABLE_MECHANICAL_ACCOUNT_DISCOUNT ("
                                + ParameterUtill.WorkOrderId + " text,"
                                + ParameterUtill.DiscountAmount + " text,"
                                + ParameterUtill.DiscountSetupSysName + " text,"
                                + ParameterUtill.DiscountSetupName + " text,"
                                + ParameterUtill.DiscountCode + " text,"
                                + ParameterUtill.IsDiscountPercent + " text,"
                                + ParameterUtill.DiscountPercent + " text,"
                                + ParameterUtill.SysName + " text,"
                                + ParameterUtill.Name + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.IsDeleted + " text,"
                                + ParameterUtill.AccountNo + " text,"
                                + ParameterUtill.DiscountDescription + " text,"
                                + ParameterUtill.DepartmentSysName + " text,"
                                + ParameterUtill.CreatedByDevice + " text"
                                + ")");

		db.execSQL("create table IF NOT EXISTS TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT ("
                                + ParameterUtill.WorkOrderId + " text,"
                                + ParameterUtill.WOOtherDocId + " text,"
                                + ParameterUtill.WorkOrderNo + " text,"
                                + ParameterUtill.LeadNo + " text,"
                                + ParameterUtill.CompanyKey + " text,"
                                + ParameterUtill.WOOtherDocPath + " text,"
                                + ParameterUtill.WOOtherDocTitle + " text,"
                                + ParameterUtill.WoOtherDocDescription + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.ModifiedBy + " text,"
                                + ParameterUtill.CreatedByDevice + " text"
                                + ")");

		// BreakTimeInSeconds and WorkingTimeInSeconds are text, so adding them needs SUM or CAST.
		db.execSQL("create table IF NOT EXISTS TABLE_DISPLAY_CURRENT_CLOCK ("
                                + ParameterUtill.BreakTimeInSeconds + " text,"
                                + ParameterUtill.CompanyKey + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.Description + " text,"
                                + ParameterUtill.EmployeeClockInOutId + " text,"
                                + ParameterUtill.EmployeeDc + " text,"
                                + ParameterUtill.EmployeeId + " text,"
                                + ParameterUtill.ErrorMessage + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.IsValid + " text,"
                                + ParameterUtill.Reason + " text,"
                                + ParameterUtill.TimeIn + " text,"
                                + ParameterUtill.TimeInStr + " text,"
                                + ParameterUtill.TimeOut + " text,"
                                + ParameterUtill.TimeOutStr + " text,"
                                + ParameterUtill.WorkingStatus + " text,"
                                + ParameterUtill.WorkingTimeInSeconds + " text,"
                                + ParameterUtill.DayWiseClockInOutExtSerDcs + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.ModifiedBy + " text"
                                + ")");

		// ServicePricingSetupId, ServicePricingDetailDcs and ServicePricingDetailId are literal
		// names.
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_PRICING_SETUP ("
                                + ParameterUtill.CompanyId + " text,"
                                + ParameterUtill.FrequencySysName + " text,"
                                + ParameterUtill.FrequencySysNames + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.ServiceId + " text,"
                                + "ServicePricingSetupId text,"
                                + ParameterUtill.ServiceSysName + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + "ServicePricingDetailDcs text,"
                                + ParameterUtill.IsTBD + " text,"
                                + "ServicePricingDetailId text,"
                                + ParameterUtill.ModifiedBy + " text"
                                + ")");

		// InitialPrice, MaintenancePrice and the ServicePricing* names are literals. The minimum
		// prices are text, so comparing a price to a minimum with < compares characters: "95" is
		// greater than "100".
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_PRICING_DETAIL ("
                                + "InitialPrice text,"
                                + "MaintenancePrice text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + "ServicePricingDetailId text,"
                                + "ServicePricingParameterDcs text,"
                                + "ServicePricingSetupDc text,"
                                + "ServicePricingSetupId text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.IsTBD + " text,"
                                + ParameterUtill.MinInitialPrice + " text,"
                                + ParameterUtill.MinPackageMaintCost + " text,"
                                + ParameterUtill.MinPackageCost + " text,"
                                + ParameterUtill.MinMaintenancePrice + " text,"
                                + ParameterUtill.ModifiedBy + " text"
                                + ")");

		// RangeFrom and RangeTo are text here, unlike the REAL range columns of
		// TABLE_MECHANICAL_LOOKUPPRICING_MASTER, so a range test must CAST them; as text, "900" is
		// greater than "1000". ParameterSysName is a literal name.
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_PRICING_PARAMETER ("
                                + "ParameterSysName text,"
                                + ParameterUtill.RangeFrom + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.RangeTo + " text,"
                                + "ServicePricingDetailId text,"
                                + "ServicePricingParameterId text,"
                                + "ServicePricingDetailDc text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.ModifiedBy + " text"
                                + ")");

		// Identical in columns and order to TABLE_DISCOUNT_SETUPMASTER_CREDIT below. ValidFrom and
		// ValidTo are text, so a validity check by comparison goes by characters.
		db.execSQL("create table IF NOT EXISTS TABLE_DISCOUNT_SETUPMASTER_COUPON ("
                                + ParameterUtill.accountDiscountSetupDcs + " text,"
                                + ParameterUtill.ApplicableForInitial + " text,"
                                + ParameterUtill.ApplicableForMaintenance + " text,"
                                + ParameterUtill.BranchSysName + " text,"
                                + ParameterUtill.CompanyId + " text,"
                                + ParameterUtill.CompanyMastersDc + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.Description + " text,"
                                + ParameterUtill.DiscountAmount + " text,"
                                + ParameterUtill.DiscountPercent + " text,"
                                + ParameterUtill.DiscountSetupId + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.IsDelete + " text,"
                                + ParameterUtill.IsDiscountPercent + " text,"
                                + ParameterUtill.IsServiceBased + " text,"
                                + ParameterUtill.ModifiedBy + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.Name + " text,"
                                + ParameterUtill.QBDiscountMappingName + " text,"
                                + ParameterUtill.ServiceSysName + " text,"
                                + ParameterUtill.SysName + " text,"
                                + ParameterUtill.Type + " text,"
                                + ParameterUtill.Usage + " text,"
                                + ParameterUtill.ValidFrom + " text,"
                                + ParameterUtill.ValidTo + " text,"
                                + ParameterUtill.DiscountCode + " text"
                                + ")");

		// Mirror of TABLE_DISCOUNT_SETUPMASTER_COUPON, column for column.
		db.execSQL("create table IF NOT EXISTS TABLE_DISCOUNT_SETUPMASTER_CREDIT ("
                                + ParameterUtill.accountDiscountSetupDcs + " text,"
                                + ParameterUtill.ApplicableForInitial + " text,"
                                + ParameterUtill.ApplicableForMaintenance + " text,"
                                + ParameterUtill.BranchSysName + " text,"
                                + ParameterUtill.CompanyId + " text,"
                                + ParameterUtill.CompanyMastersDc + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.Description + " text,"
                                + ParameterUtill.DiscountAmount + " text,"
                                + ParameterUtill.DiscountPercent + " text,"
                                + ParameterUtill.DiscountSetupId + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.IsDelete + " text,"
                                + ParameterUtill.IsDiscountPercent + " text,"
                                + ParameterUtill.IsServiceBased + " text,"
                                + ParameterUtill.ModifiedBy + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.Name + " text,"
                                + ParameterUtill.QBDiscountMappingName + " text,"
                                + ParameterUtill.ServiceSysName + " text,"
                                + ParameterUtill.SysName + " text,"
                                + ParameterUtill.Type + " text,"
                                + ParameterUtill.Usage + " text,"
                                + ParameterUtill.ValidFrom + " text,"
                                + ParameterUtill.ValidTo + " text,"
                                + ParameterUtill.DiscountCode + " text"
                                + ")");

		// IsApplied and IsActive are separate text flags; the discount amounts are text.
		db.execSQL("create table IF NOT EXISTS TABLE_LEAD_APPLIED_DISCOUNTS ("
                                + ParameterUtill.AppliedInitialDiscount + " text,"
                                + ParameterUtill.AppliedMaintDiscount + " text,"
                                + ParameterUtill.ApplicableForInitial + " text,"
                                + ParameterUtill.ApplicableForMaintenance + " text,"
                                + ParameterUtill.AccountNo + " text,"
                                + ParameterUtill.IsApplied + " text,"
                                + ParameterUtill.companyKey + " text,"
                                + ParameterUtill.DiscountAmount + " text,"
                                + ParameterUtill.DiscountCode + " text,"
                                + ParameterUtill.DiscountDescription + " text,"
                                + ParameterUtill.DiscountPercent + " text,"
                                + ParameterUtill.DiscountSysName + " text,"
                                + ParameterUtill.DiscountType + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.LeadAppliedDiscountId + " text,"
                                + ParameterUtill.LeadId + " text,"
                                + ParameterUtill.ServiceSysName + " text,"
                                + ParameterUtill.ServiceType + " text,"
                                + ParameterUtill.SoldServiceId + " text,"
                                + ParameterUtill.Name + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.ModifiedBy + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.IsDiscountPercent + " text"
                                + ")");

		// CompanyKey is not unique, so saving the pricing setup again for one company adds another
		// row.
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_PRICING_JSON (CompanyKey text,ServicePricingSetup text) ");

		// One column and no key, so the table holds as many rows as were inserted.
		db.execSQL("create table IF NOT EXISTS TABLE_ELECTRONIC_FORM (ElectronicAuthForm text) ");

		// LeadId is not unique, so a lead can have several stored forms.
		db.execSQL("create table IF NOT EXISTS TABLE_ELECTRONIC_FORM_BY_LEADID ("
                                + ParameterUtill.LeadId + " text,"
                                + "ElectronicAuthorizationForm text"
                                + ") ");

		// CompanyKey is not unique, so saving again for one company adds another row.
		db.execSQL("create table IF NOT EXISTS TABLE_COMPANY_BUSINESS_HOURS (CompanyKey text,CompanyBusinessHour text) ");

		// AerialDistance is text, so ORDER BY AerialDistance puts "12.5" before "3.1".
		db.execSQL("create table IF NOT EXISTS TABLE_CHEMICAL_SENSITIVITYLIST ("
                                + ParameterUtill.AerialDistance + " text,"
                                + ParameterUtill.CellPhone1 + " text,"
                                + ParameterUtill.CrmContactId + " text,"
                                + ParameterUtill.FirstName + " text,"
                                + ParameterUtill.FullAddress + " text,"
                                + ParameterUtill.FullName + " text,"
                                + ParameterUtill.IsPrimaryForAccountOrCompany + " text,"
                                + ParameterUtill.LastName + " text,"
                                + ParameterUtill.Latitude + " text,"
                                + ParameterUtill.Longitude + " text,"
                                + ParameterUtill.MiddleName + " text,"
                                + ParameterUtill.PrimaryEmail + " text,"
                                + ParameterUtill.PrimaryPhone + " text,"
                                + ParameterUtill.SecondaryEmail + " text,"
                                + ParameterUtill.SecondaryPhone + " text"
                                + ") ");

		// NoOfStory is text here but REAL in TABLE_LinearSqFtMasterExtService. Comparing across
		// the two still matches "2" with 2.0, because the REAL side applies numeric affinity.
		db.execSQL("create table IF NOT EXISTS TABLE_TURFAREA_STOREYMULTIPLIER ("
                                + ParameterUtill.Multiplier + " text,"
                                + ParameterUtill.NoOfStory + " text,"
                                + ParameterUtill.TurfAreaStoryId + " text"
                                + ") ");

		// No key on TaxId.
		db.execSQL("create table IF NOT EXISTS TABLE_TAXMASTER ("
                                + ParameterUtill.TaxId + " text,"
                                + ParameterUtill.SysName + " text,"
                                + ParameterUtill.QBTaxMappingName + " text,"
                                + ParameterUtill.Name + " text,"
                                + ParameterUtill.BranchName + " text"
                                + ") ");

		// ClientCreatedDate is separate from CreatedDate; LeadNoteId is not unique.
		String TABLE_ACCOUNT_NOTES="create table IF NOT EXISTS TABLE_ACCOUNT_NOTES ("
                                + ParameterUtill.LeadNoteId + " text,"
                                + ParameterUtill.LeadId + " text,"
                                + ParameterUtill.AccountNo + " text,"
                                + ParameterUtill.LeadNumber + " text,"
                                + ParameterUtill.Note + " text,"
                                + ParameterUtill.LeadName + " text,"
                                + ParameterUtill.Status + " text,"
                                + ParameterUtill.StageId + " text,"
                                + ParameterUtill.CompanyKey + " text,"
                                + ParameterUtill.LeadStageName + " text,"
                                + ParameterUtill.LeadStatusName + " text,"
                                + ParameterUtill.LeadStageSysName + " text,"
                                + ParameterUtill.LeadStatusSysName + " text,"
                                + ParameterUtill.EmployeeName + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.ClientCreatedDate + " text,"
                                + ParameterUtill.RefType + " text"
                                + ") ";
		db.execSQL(TABLE_ACCOUNT_NOTES);
																			
		// Written on one line. Every fragment needs its trailing comma except IsWarranty, which
		// closes the list. QuoteMobileId and QuotePartId are both kept, and neither is unique.
		String TABLE_MECHANICAL_QUOTE_SUBWORKORDER_PART="create table IF NOT EXISTS TABLE_MECHANICAL_QUOTE_SUBWORKORDER_PART (" + ParameterUtill.QuoteMobileId+ " text," + ParameterUtill.QuoteEquipmentPartId+ " text," + ParameterUtill.QuoteEquipmentId+ " text," + ParameterUtill.VendorId+ " text," + ParameterUtill.VendorLocationId+ " text," + ParameterUtill.IsDefault+ " text," + ParameterUtill.PartType+ " text," + ParameterUtill.ModelNumber+ " text," + ParameterUtill.IsAddedAfterApproval+ " text," + ParameterUtill.Qty+ " text," + ParameterUtill.SerialNumber+ " text," + ParameterUtill.InstallationDate+ " text," + ParameterUtill.Manufacturer+ " text," + ParameterUtill.IsActive+ " text," + ParameterUtill.IssueRepairId+ " text," + ParameterUtill.PartCode+ " text," + ParameterUtill.CreatedByDevice+ " text," + ParameterUtill.PartName+ " text," + ParameterUtill.Multiplier+ " text," + ParameterUtill.IsCompleted+ " text," + ParameterUtill.ModifiedBy+ " text," + ParameterUtill.UnitPrice+ " text," + ParameterUtill.ModifiedDate+ " text," + ParameterUtill.ActualQty+ " text," + ParameterUtill.CreatedDate+ " text," + ParameterUtill.CreatedBy+ " text," + ParameterUtill.PartDesc+ " text," + ParameterUtill.PartCategorySysName+ " text," + ParameterUtill.WorkOrderId+ " text," + ParameterUtill.SubWorkOrderId+ " text," +  ParameterUtill.QuotePartId+ " text," + ParameterUtill.WarrantyExpireDate+ " text,"+ ParameterUtill.IsChangeStdPartPrice + " text,"+ ParameterUtill.VendorPartNo + " text,"+ ParameterUtill.VendorQuoteNo + " text," + ParameterUtill.IsWarranty+ " text" + ") ";
		db.execSQL(TABLE_MECHANICAL_QUOTE_SUBWORKORDER_PART);
																
		// LaborHours, LaborCost and TimeSlot are text.
		String TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_LABOUR="create table IF NOT EXISTS TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_LABOUR (" + ParameterUtill.QuoteMobileId+ " text," + ParameterUtill.QuoteEquipmentLaborId+ " text," + ParameterUtill.QuoteEquipmentId+ " text," + ParameterUtill.LaborType+ " text," + ParameterUtill.LaborCostType+ " text," + ParameterUtill.LaborHours+ " text," + ParameterUtill.LaborCost+ " text," + ParameterUtill.Description+ " text," + ParameterUtill.IsActive+ " text," + ParameterUtill.CreatedDate+ " text," + ParameterUtill.CreatedBy+ " text," + ParameterUtill.ModifiedDate+ " text," + ParameterUtill.ModifiedBy+ " text," + ParameterUtill.WorkOrderId+ " text," + ParameterUtill.CreatedByDevice+ " text," + ParameterUtill.QuoteLaborId+ " text," + ParameterUtill.IsDefault+ " text," + ParameterUtill.SubWorkOrderId+ " text," + ParameterUtill.TimeSlot+ " text,"	+ ParameterUtill.IsWarranty+ " text" + ") ";
		db.execSQL(TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_LABOUR);
																
		String TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER="create table IF NOT EXISTS TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER (" + ParameterUtill.QuoteMobileId+ " text," + ParameterUtill.QuoteEquipmentId+ " text," + ParameterUtill.QuoteId+ " text," + ParameterUtill.EquipmentCode+ " text," + ParameterUtill.EquipmentName+ " text," + ParameterUtill.EquipmentNumber+ " text," + ParameterUtill.EquipmentCategorySysName+ " text," + ParameterUtill.Manufacturer+ " text," + ParameterUtill.SerialNumber+ " text," + ParameterUtill.ModelNumber+ " text," + ParameterUtill.InstalledArea+ " text," + ParameterUtill.InstallationDate+ " text," + ParameterUtill.WarrantyExpireDate+ " text," + ParameterUtill.EquipmentDesc+ " text," + ParameterUtill.IsActive+ " text," + ParameterUtill.CreatedDate+ " text," + ParameterUtill.CreatedBy+ " text," + ParameterUtill.ModifiedDate+ " text," + ParameterUtill.ModifiedBy+ " text," + ParameterUtill.WorkOrderId+ " text," + ParameterUtill.EquipmentCustomName+ " text," +  ParameterUtill.SubWorkOrderId+ " text" + ") ";
		db.execSQL(TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER);
																
		// TripChargesQty is a literal name, as in TABLE_MECHANICAL_SUBWORKORDER_DETAIL; every
		// charge amount is text.
		String TABLE_MECHANICAL_QUOTE_SUBWORKORDER="create table IF NOT EXISTS TABLE_MECHANICAL_QUOTE_SUBWORKORDER (" + ParameterUtill.QuoteMobileId+ " text," + ParameterUtill.QuoteId+ " text," + ParameterUtill.CompanyId+ " text," + ParameterUtill.AccountNo+ " text," + ParameterUtill.AccountName+ " text," + ParameterUtill.WorkOrderId+ " text," + ParameterUtill.SubWorkOrderId+ " text," + ParameterUtill.WorkOrderNo+ " text," + ParameterUtill.SubWorkOrderNo+ " text," + ParameterUtill.EmployeeNo+ " text," + ParameterUtill.EmployeeName+ " text," + ParameterUtill.DepartmentId+ " text," + ParameterUtill.QuoteNo+ " text," + ParameterUtill.CustomerPONumber+ " text," + ParameterUtill.ServiceAddressId+ " text," + ParameterUtill.ServiceAddressName+ " text," + ParameterUtill.ServicePocId+ " text," + ParameterUtill.QuoteDesc+ " text," + ParameterUtill.PrimaryServiceId+ " text," + ParameterUtill.PrimaryServiceSysName+ " text," + ParameterUtill.QuoteStatus+ " text," + ParameterUtill.CustomerSignaturePath+ " text," + ParameterUtill.TechnicianSignaturePath+ " text," + ParameterUtill.IsCustomerNotPresent+ " text," + ParameterUtill.DiagnosticChargeName+ " text," + ParameterUtill.DiagnosticChargeAmt+ " text," + ParameterUtill.TripChargeName+ " text," + ParameterUtill.TripChargeAmt+ " text," + ParameterUtill.MileageChargeName+ " text," + ParameterUtill.MileageChargeAmt+ " text," + ParameterUtill.TotalMileage+ " text," + ParameterUtill.TotalApprovedAmt+ " text," + ParameterUtill.TaxAmt+ " text," + ParameterUtill.IsActive+ " text," + ParameterUtill.DeclineReason+ " text," + ParameterUtill.JobType+ " text," + ParameterUtill.MiscChargeAmt+ " text,"  + ParameterUtill.CreatedDate+ " text," + ParameterUtill.CreatedBy+ " text," + ParameterUtill.ModifiedDate+ " text,"+ "TripChargesQty text,"+ ParameterUtill.ModifiedBy+ " text" + ") ";
		db.execSQL(TABLE_MECHANICAL_QUOTE_SUBWORKORDER);
																		
		// These service-detail tables use ModifyDate, a different constant from the ModifiedDate
		// used elsewhere. AddressAreaId and MobileAddressAreaId are both kept, and either may be
		// null since no column is NOT NULL.
		String TABLE_SERVICE_DETAIL_AREAS="create table IF NOT EXISTS TABLE_SERVICE_DETAIL_AREAS (" + ParameterUtill.AddressAreaId+ " text," + ParameterUtill.MobileAddressAreaId+ " text," + ParameterUtill.AddressAreaName+ " text," + ParameterUtill.MobileParentAddressAreaId+ " text," + ParameterUtill.WorkOrderId+ " text," + ParameterUtill.Barcode+ " text," + ParameterUtill.ServiceAddressId+ " text," + ParameterUtill.IsActive+ " text," + ParameterUtill.NoOfAreas+ " text," + ParameterUtill.NoOfDevices+ " text," + ParameterUtill.NoOfConditions+ " text," + ParameterUtill.IsInspected+ " text," + ParameterUtill.isInspectingFirstTime+ " text," + ParameterUtill.ParentAreaName+ " text," + ParameterUtill.CreatedDate+ " text," + ParameterUtill.CreatedBy+ " text," + ParameterUtill.ModifyDate+ " text," + ParameterUtill.ModifiedBy+ " text," + ParameterUtill.userName+ " text," + ParameterUtill.CompanyKey+ " text,"+ParameterUtill.ServiceAreaDescription+ " text,"+ParameterUtill.IsDeletedArea+ " text"	+") ";
		db.execSQL(TABLE_SERVICE_DETAIL_AREAS);
																		
		// The owning row is identified by MobileAssociationId and AssociationType together,
		// matched as text; there is no foreign key.
		String TABLE_SERVICE_DETAIL_PESTS="create table IF NOT EXISTS TABLE_SERVICE_DETAIL_PESTS (" + ParameterUtill.ServiceAddressPestId+ " text," + ParameterUtill.MobileServiceAddressPestId+ " text," + ParameterUtill.MobileAssociationId+ " text," + ParameterUtill.AssociationType+ " text," + ParameterUtill.ServiceAddressId+ " text," + ParameterUtill.TargetGroupId+ " text," + ParameterUtill.TargetName+ " text," + ParameterUtill.TargetId+ " text,"+ParameterUtill.PestStatus+ " text,"+ParameterUtill.Quantity+ " text,"+ParameterUtill.WorkOrderId+ " text"+") ";
		db.execSQL(TABLE_SERVICE_DETAIL_PESTS);
																		
		// Quantity, Concentration, Squareft, Linearft, Cubicft and the weather readings are text,
		// so sums need SUM or CAST.
		String TABLE_SERVICE_DETAIL_PRODUCT="create table IF NOT EXISTS TABLE_SERVICE_DETAIL_PRODUCT (" + ParameterUtill.ServiceProductId+ " text," + ParameterUtill.MobileServiceProductId+ " text," + ParameterUtill.ServiceAddressId+ " text," + ParameterUtill.MobileAssociationId+ " text," + ParameterUtill.AssociationType+ " text," + ParameterUtill.ProductMasterId+ " text," + ParameterUtill.ProductCategoryMasterId+ " text," + ParameterUtill.Quantity+ " text," + ParameterUtill.UnitId+ " text," + ParameterUtill.Concentration+ " text," + ParameterUtill.UndilutedQty+ " text," + ParameterUtill.EPARegNo+ " text," + ParameterUtill.ApplicationMethodId+ " text," + ParameterUtill.AppplicationEquipmentId+ " text," + ParameterUtill.LotNo+ " text," + ParameterUtill.ApplicationRateId+ " text,"+ParameterUtill.Squareft+ " text,"+ParameterUtill.Description+ " text,"+ParameterUtill.ServiceProductName+ " text,"+ParameterUtill.Linearft+ " text,"+ParameterUtill.WindVelocity+ " text,"+ParameterUtill.AirTemperature+ " text,"+ParameterUtill.WindDirection+ " text,"+ParameterUtill.SkyCondition+ " text,"+ParameterUtill.WorkOrderId+ " text,"+ParameterUtill.ModifiedDate+ " text,"+ParameterUtill.CreatedBy+ " text,"+ParameterUtill.ModifiedBy+ " text,"+ParameterUtill.CreatedDate+ " text,"+ParameterUtill.UserName+ " text,"+ParameterUtill.CompanyKey+ " text,"+ParameterUtill.ActiveIngredient+ " text,"+ParameterUtill.Cubicft+ " text"			+") ";
		db.execSQL(TABLE_SERVICE_DETAIL_PRODUCT);						
																		
		String TABLE_SERVICE_DETAIL_CONDITIONS="create table IF NOT EXISTS TABLE_SERVICE_DETAIL_CONDITIONS (" + ParameterUtill.SAConduciveConditionId+ " text," + ParameterUtill.MobileSAConduciveConditionId+ " text," + ParameterUtill.MobileServiceAddressAreaId+ " text," + ParameterUtill.ResponsibilityId+ " text," + ParameterUtill.PriorityId+ " text," + ParameterUtill.ConduciveConditionId+ " text," + ParameterUtill.ConduciveConditiondDetail+ " text," + ParameterUtill.CorrectiveActionId+ " text," + ParameterUtill.StrCorrectiveActionIds+ " text," + ParameterUtill.ServiceAddressId+ " text," + ParameterUtill.ParentAreaName+ " text,"+ParameterUtill.SAConduciveConditionName+ " text,"+ParameterUtill.ConditionStatus+ " text,"+ParameterUtill.ResponsibilityName+ " text,"+ParameterUtill.CorrectiveActionName+ " text,"+ParameterUtill.ConditionGroupId+ " text,"+ParameterUtill.CreatedDate+ " text,"+ParameterUtill.ModifyDate+ " text,"+ParameterUtill.CreatedBy+ " text,"+ParameterUtill.ModifiedBy+ " text,"+ParameterUtill.IsActive+ " text,"+ParameterUtill.WorkOrderId+ " text"			+") ";
		db.execSQL(TABLE_SERVICE_DETAIL_CONDITIONS);
																		
		String TABLE_SERVICE_DETAIL_COMMENT="create table IF NOT EXISTS TABLE_SERVICE_DETAIL_COMMENT (" + ParameterUtill.ServiceCommentId+ " text," + ParameterUtill.MobileServiceCommentId+ " text," + ParameterUtill.MobileAssociationId+ " text," + ParameterUtill.AssociationType+ " text," + ParameterUtill.ServiceAddressId+ " text,"	+ParameterUtill.WorkOrderId+ " text,"	+ParameterUtill.ServiceCommentDetail+ " text"	+") ";
		db.execSQL(TABLE_SERVICE_DETAIL_COMMENT);
																		
		String TABLE_SERVICE_DETAIL_DOCUMENT="create table IF NOT EXISTS TABLE_SERVICE_DETAIL_DOCUMENT (" + ParameterUtill.ServiceAddressDocId+ " text," + ParameterUtill.MobileServiceAddressDocId+ " text," + ParameterUtill.ServiceAddressDocName+ " text," + ParameterUtill.ServiceAddressDocPath+ " text," + ParameterUtill.ServiceAddressId+ " text," + ParameterUtill.MobileServiceAddressAreaId+ " text," + ParameterUtill.DocumentType+ " text,"	+ParameterUtill.WorkOrderId+ " text"	+") ";
		db.execSQL(TABLE_SERVICE_DETAIL_DOCUMENT);
																		
		// DeviceName is a literal name here, and also a literal in appointment_listInfoService and
		// appointment_listInfoSales, where it is a different column of a different table.
		String TABLE_SERVICE_DETAIL_DEVICE="create table IF NOT EXISTS TABLE_SERVICE_DETAIL_DEVICE (" + ParameterUtill.DeviceId+ " text," + ParameterUtill.MobileDeviceId+ " text," + "DeviceName text," + ParameterUtill.DeviceSysName+ " text," + ParameterUtill.ServiceAddressId+ " text," + ParameterUtill.DevieTypeId+ " text," + ParameterUtill.MobileAddressAreaId+ " text," + ParameterUtill.Activity+ " text," + ParameterUtill.Action+ " text," + ParameterUtill.Barocode+ " text," + ParameterUtill.CompanyId+ " text," + ParameterUtill.WorkOrderId+ " text," + ParameterUtill.ParentAreaName+ " text,"+ParameterUtill.CreatedDate+ " text,"+ParameterUtill.CreatedBy+ " text,"+ParameterUtill.ModifyDate+ " text,"+ParameterUtill.ModifiedBy+ " text,"+ParameterUtill.userName+ " text,"+ParameterUtill.CompanyKey+ " text,"+ParameterUtill.DeviceDescription+ " text,"+ParameterUtill.IsDeletedDevice+ " text,"+ParameterUtill.IsActive+ " text"			+") ";
		db.execSQL(TABLE_SERVICE_DETAIL_DEVICE);
																		
		String TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT="create table IF NOT EXISTS TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT (" + ParameterUtill.SAConditionDocumentId+ " text," + ParameterUtill.SAConditionId+ " text," + ParameterUtill.MobileSAConditionId+ " text," + ParameterUtill.DocumnetTitle+ " text," + ParameterUtill.DocumentPath+ " text," + ParameterUtill.ParentAreaName+ " text,"+ParameterUtill.DocumentType+ " text,"+ParameterUtill.ModifyDate+ " text,"+ParameterUtill.ModifiedBy+ " text,"+ParameterUtill.CreatedDate+ " text,"+ParameterUtill.WorkOrderId+ " text,"+ParameterUtill.CreatedBy+ " text"			+") ";
		db.execSQL(TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT);
																		
		String TABLE_SERVICE_DETAIL_CONDITION_COMMENT="create table IF NOT EXISTS TABLE_SERVICE_DETAIL_CONDITION_COMMENT (" + ParameterUtill.SAConditionCommentId+ " text," + ParameterUtill.SAConditionId+ " text," + ParameterUtill.MobileSAConditionId+ " text," + ParameterUtill.CommentDetail+ " text," + ParameterUtill.CreatedDate+ " text," +ParameterUtill.ModifiedBy+ " text,"+ ParameterUtill.ModifyDate+ " text,"+ParameterUtill.WorkOrderId+ " text,"+ParameterUtill.CreatedBy+ " text"			+") ";
		db.execSQL(TABLE_SERVICE_DETAIL_CONDITION_COMMENT);
																		
		// WOServiceAreaId is the INTEGER PRIMARY KEY, assigned locally when left out.
		// ServiceAreaId and MobileServiceAreaId are plain text.
		String TABLE_WORKORDER_SERVICE_AREAS="create table IF NOT EXISTS TABLE_WORKORDER_SERVICE_AREAS (" + ParameterUtill.WOServiceAreaId+ " INTEGER PRIMARY KEY," + ParameterUtill.ServiceAreaId+ " text," + ParameterUtill.MobileServiceAreaId+ " text," + ParameterUtill.WorkOrderId+ " text"			+") ";
		db.execSQL(TABLE_WORKORDER_SERVICE_AREAS);
																		
		// Same shape as TABLE_WORKORDER_SERVICE_AREAS, with WOServiceDeviceId as the local rowid
		// alias.
		String TABLE_WORKORDER_SERVICE_DEVICES="create table IF NOT EXISTS TABLE_WORKORDER_SERVICE_DEVICES (" + ParameterUtill.WOServiceDeviceId+ " INTEGER PRIMARY KEY," + ParameterUtill.ServiceDeviceId+ " text," + ParameterUtill.MobileServiceDeviceId+ " text," + ParameterUtill.WorkOrderId+ " text"			+") ";
		db.execSQL(TABLE_WORKORDER_SERVICE_DEVICES);
																		
		// Unlike the second-step tables, the work order id here is not unique, so one work order
		// can hold a row per device, told apart by MobileServiceDeviceId or ServiceDeviceId.
		String TABLE_SERVICE_DEVICE_INSPECTION_DYNAMIC_DETAIL="create table IF NOT EXISTS TABLE_SERVICE_DEVICE_INSPECTION_DYNAMIC_DETAIL (" + ParameterUtill.Service_workorder_id+ " text ," + ParameterUtill.Service_workorder_synch_status+ " text," + ParameterUtill.MobileServiceDeviceId + " text,"+ParameterUtill.ServiceDeviceId + " text,"+ParameterUtill.Service_JsonResponse + " text"			+") ";
		db.execSQL(TABLE_SERVICE_DEVICE_INSPECTION_DYNAMIC_DETAIL);
																		
		//TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL
																		
		String TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL="create table IF NOT EXISTS TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL (" + ParameterUtill.DeviceInspectionId+ " text ," + ParameterUtill.MobileServiceDeviceId+ " text,"+ ParameterUtill.Activity+ " text,"+ ParameterUtill.ActionId+ " text,"+ ParameterUtill.Comments+ " text ,"+ParameterUtill.DeviceReplacementReasonId + " text,"+ParameterUtill.Barcode + " text,"+ParameterUtill.IsActive + " text,"+ParameterUtill.IsDeletedDevice + " text ,"+ParameterUtill.WorkOrderId + " text,"+ParameterUtill.CompanyId + " text,"+ParameterUtill.UserName + " text,"+ParameterUtill.CompanyKey + " text,"+ParameterUtill.DeviceReplacementReasonName + " text"			+") ";
		// DeviceInspectionId is not unique; IsDeletedDevice and IsActive are text flags.
		db.execSQL(TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL);
																		
		// The yes/no answers are text flags. MonthlyAmount, TotalTIPDiscount and LeadInspectionFee
		// are text amounts. WorkorderId is not unique.
		db.execSQL("create table IF NOT EXISTS TABLE_WDO_INSPECTION_DETAIL ("
                                                                                                 + ParameterUtill.WoWdoInspectionId + " text,"
                                                                                                 + ParameterUtill.WorkorderId + " text,"
                                                                                                 + ParameterUtill.OrderedBy + " text,"
                                                                                                 + ParameterUtill.OrderedByAddress + " text,"
                                                                                                 + ParameterUtill.PropertyOwner + " text,"
                                                                                                 + ParameterUtill.PropertyOwnerAddress + " text,"
                                                                                                 + ParameterUtill.ReportSentTo + " text,"
                                                                                                 + ParameterUtill.ReportSentToAddress + " text,"
                                                                                                 + ParameterUtill.IsSeparateReport + " text,"
                                                                                                 + ParameterUtill.ReportTypeId + " text,"
                                                                                                 + ParameterUtill.SubareaAccess + " text,"
                                                                                                 + ParameterUtill.NumberOfStories + " text,"
                                                                                                 + ParameterUtill.ExternalMaterial + " text,"
                                                                                                 + ParameterUtill.RoofingMaterial + " text,"
                                                                                                 + ParameterUtill.YearOfStructure + " text,"
                                                                                                 + ParameterUtill.IsYearUnknown + " text,"
                                                                                                 + ParameterUtill.IsBuildingPermit + " text,"
                                                                                                 + ParameterUtill.CpcInspTagPosted + " text,"
                                                                                                 + ParameterUtill.PastPcoTagPosted + " text,"
                                                                                                 + ParameterUtill.NameOfPrevPco + " text,"
                                                                                                 + ParameterUtill.DateOfPrevPco + " text,"
                                                                                                 + ParameterUtill.GeneralDescription + " text,"
                                                                                                 + ParameterUtill.StructureDescription + " text,"
                                                                                                 + ParameterUtill.Comments + " text,"
                                                                                                 + ParameterUtill.OccupiedVacant + " text,"
                                                                                                 + ParameterUtill.FurnishedUnfurnished + " text,"
                                                                                                 + ParameterUtill.SlabRaised + " text,"
                                                                                                 + ParameterUtill.IsTipWarranty + " text,"
                                                                                                 + ParameterUtill.TIPMasterId + " text,"
                                                                                                 + ParameterUtill.TIPMasterName + " text,"
                                                                                                 + ParameterUtill.MonthlyAmount + " text,"
                                                                                                 + ParameterUtill.IsActive + " text,"
                                                                                                 + ParameterUtill.CreatedDate + " text,"
                                                                                                 + ParameterUtill.CreatedBy + " text,"
                                                                                                 + ParameterUtill.ModifiedDate + " text,"
                                                                                                 + ParameterUtill.WdoTermiteIssueCodeSysNames + " text,"
                                                                                                 + ParameterUtill.ReportSysName + " text,"
                                                                                                 + ParameterUtill.WDOLeadId + " text,"
                                                                                                 + ParameterUtill.ReportTypeSysName + " text,"
                                                                                                 + ParameterUtill.FollowUpInspectionId + " text,"
                                                                                                 + ParameterUtill.TotalTIPDiscount + " text,"
                                                                                                 + ParameterUtill.LeadInspectionFee + " text,"
                                                                                                 + ParameterUtill.OthersSubAreaAccess + " text,"
                                                                                                 + ParameterUtill.OthersRoofMaterials + " text,"
                                                                                                 + ParameterUtill.OthersExteriorMaterial + " text,"
                                                                                                 + ParameterUtill.OthersCpcTagLocated + " text,"
                                                                                                 + ParameterUtill.OthersNumberofStories + " text,"
                                                                                                 + ParameterUtill.OthersOtherPcoTag + " text,"
                                                                                                 + ParameterUtill.IsApplyTipDiscount + " text,"
                                                                                                 + ParameterUtill.OthersStructureDescription + " text,"
                                                                                                 + ParameterUtill.ModifiedBy + " text"
                                                                                                 + ") ");
																				
		db.execSQL("create table IF NOT EXISTS TABLE_WDO_DISCLAIMER ("
                                                                                                 + ParameterUtill.WoWdoDisclaimerId + " text,"
                                                                                                 + ParameterUtill.WorkorderId + " text,"
                                                                                                 + ParameterUtill.DisclaimerMasterId + " text,"
                                                                                                 + ParameterUtill.DisclaimerName + " text,"
                                                                                                 + ParameterUtill.FillIn + " text,"
                                                                                                 + ParameterUtill.Description + " text,"
                                                                                                 + ParameterUtill.IsActive + " text,"
                                                                                                 + ParameterUtill.IsChanged + " text,"
                                                                                                 + ParameterUtill.CreatedDate + " text,"
                                                                                                 + ParameterUtill.CreatedBy + " text,"
                                                                                                 + ParameterUtill.ModifiedDate + " text,"
                                                                                                 + ParameterUtill.IsDefault + " text,"
                                                                                                 + ParameterUtill.ModifiedBy + " text"
                                                                                                 + ") ");

		// Every rate and multiplier is text.
		db.execSQL("create table IF NOT EXISTS TABLE_WDO_PRICINGMULTIPLIER ("
                                                                                                 + ParameterUtill.WoWdoPricingMultiplierId + " text,"
                                                                                                 + ParameterUtill.WorkorderId + " text,"
                                                                                                 + ParameterUtill.HourlyRate + " text,"
                                                                                                 + ParameterUtill.MaterialMultiplier + " text,"
                                                                                                 + ParameterUtill.SubFeeMultiplier + " text,"
                                                                                                 + ParameterUtill.LinearFtSoilTreatmentRate + " text,"
                                                                                                 + ParameterUtill.LinearFtDrilledConcreteRate + " text,"
                                                                                                 + ParameterUtill.CubicFtRate + " text,"
                                                                                                 + ParameterUtill.IsActive + " text,"
                                                                                                 + ParameterUtill.CreatedDate + " text,"
                                                                                                 + ParameterUtill.CreatedBy + " text,"
                                                                                                 + ParameterUtill.ModifiedDate + " text,"
                                                                                                 + ParameterUtill.ModifiedBy + " text"
                                                                                                 + ") ");

		// MobileId and ProblemIdentificationId are both kept; IsResolved is a text flag.
		db.execSQL("create table IF NOT EXISTS TABLE_WDO_PROBLEMIDENTIFICATION ("
                                                                                                 + ParameterUtill.ProblemIdentificationId + " text,"
                                                                                                 + ParameterUtill.WorkorderId + " text,"
                                                                                                 + ParameterUtill.IssuesCode + " text,"
                                                                                                 + ParameterUtill.IsLeadTest + " text,"
                                                                                                 + ParameterUtill.Infestation + " text,"
                                                                                                 + ParameterUtill.SubsectionCodeId + " text,"
                                                                                                 + ParameterUtill.SubsectionCode + " text,"
                                                                                                 + ParameterUtill.RecommendationCodeId + " text,"
                                                                                                 + ParameterUtill.RecommendationCode + " text,"
                                                                                                 + ParameterUtill.FindingFillIn + " text,"
                                                                                                 + ParameterUtill.Finding + " text,"
                                                                                                 + ParameterUtill.RecommendationFillIn + " text,"
                                                                                                 + ParameterUtill.Recommendation + " text,"
                                                                                                 + ParameterUtill.IsChanged + " text,"
                                                                                                 + ParameterUtill.IsActive + " text,"
                                                                                                 + ParameterUtill.IsAddToAgreement + " text,"
                                                                                                 + ParameterUtill.CreatedDate + " text,"
                                                                                                 + ParameterUtill.CreatedBy + " text,"
                                                                                                 + ParameterUtill.MobileId + " text,"
                                                                                                 + ParameterUtill.IsBuildingPermit + " text,"
                                                                                                 + ParameterUtill.GeneralNoteId + " text,"
                                                                                                 + ParameterUtill.GeneralNotes + " text,"
                                                                                                 + ParameterUtill.ProposalDescription + " text,"
                                                                                                 + ParameterUtill.ResolvedDate + " text,"
                                                                                                 + ParameterUtill.IsResolved + " text,"
                                                                                                 + ParameterUtill.ModifiedDate + " text,"
                                                                                                 + ParameterUtill.ModifiedBy + " text"
                                                                                                 + ") ");

		// SubTotal, Total and Discount are text. SUM(Total) reads each value as a number, so
		// "120.50" and "79.50" add to 200.0.
		db.execSQL("create table IF NOT EXISTS TABLE_WDO_PROBLEMIDENTIFICATION_PRICING ("
                                                                                                 + ParameterUtill.ProblemIdentificationPricingId + " text,"
                                                                                                 + ParameterUtill.WorkorderId + " text,"
                                                                                                 + ParameterUtill.ProblemIdentificationId + " text,"
                                                                                                 + ParameterUtill.Hours + " text,"
                                                                                                 + ParameterUtill.Materials + " text,"
                                                                                                 + ParameterUtill.SubFee + " text,"
                                                                                                 + ParameterUtill.LinearFtSoilTreatment + " text,"
                                                                                                 + ParameterUtill.LinearFtDrilledConcrete + " text,"
                                                                                                 + ParameterUtill.CubicFt + " text,"
                                                                                                 + ParameterUtill.SubTotal + " text,"
                                                                                                 + ParameterUtill.Total + " text,"
                                                                                                 + ParameterUtill.IsActive + " text,"
                                                                                                 + ParameterUtill.CreatedDate + " text,"
                                                                                                 + ParameterUtill.CreatedBy + " text,"
                                                                                                 + ParameterUtill.ModifiedDate + " text,"
                                                                                                 + ParameterUtill.Discount + " text,"
                                                                                                 + ParameterUtill.IsDiscount + " text,"
                                                                                                 + ParameterUtill.IsCalculate + " text,"
                                                                                                 + ParameterUtill.IsBidOnRequest + " text,"
                                                                                                 + ParameterUtill.ModifiedBy + " text"
                                                                                                 + ") ");

		db.execSQL("create table IF NOT EXISTS TABLE_WDO_GENERAL_NOTES ("
                                                                                                 + ParameterUtill.WdoGeneralNoteId + " text,"
                                                                                                 + ParameterUtill.WorkOrderId + " text,"
                                                                                                 + ParameterUtill.GeneralNoteMasterId + " text,"
                                                                                                 + ParameterUtill.GeneralNoteDescription + " text,"
                                                                                                 + ParameterUtill.Title + " text,"
                                                                                                 + ParameterUtill.IsActive + " text,"
                                                                                                 + ParameterUtill.Fillin + " text,"
                                                                                                 + ParameterUtill.CreatedBy + " text,"
                                                                                                 + ParameterUtill.CreatedDate + " text,"
                                                                                                 + ParameterUtill.ModifiedDate + " text,"
                                                                                                 + ParameterUtill.IsChanged + " text,"
                                                                                                 + ParameterUtill.ModifiedBy + " text"
                                                                                                 + ") ");

		// Images are matched to a problem identification by ProblemIdentificationId or MobileId as
		// text only.
		db.execSQL("create table IF NOT EXISTS TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES ("
                                                                                                 + ParameterUtill.WorkorderId + " text,"
                                                                                                 + ParameterUtill.WoImageId + " text,"
                                                                                                 + ParameterUtill.WoImagePath + " text,"
                                                                                                 + ParameterUtill.ImageCaption + " text,"
                                                                                                 + ParameterUtill.ProblemIdentificationId + " text,"
                                                                                                 + ParameterUtill.Latitude + " text,"
                                                                                                 + ParameterUtill.ImageDescription + " text,"
                                                                                                 + ParameterUtill.Longitude + " text,"
                                                                                                 + ParameterUtill.MobileId + " text,"
                                                                                                 + ParameterUtill.CreatedBy + " text,"
                                                                                                 + ParameterUtill.CreatedDate + " text,"
                                                                                                 + ParameterUtill.ModifiedDate + " text,"
                                                                                                 + ParameterUtill.ModifiedBy + " text"
																		+") ");
																				
		// Each task row also stores contact names, phones with their Ext columns, emails and
		// address. LeadTaskId is not unique.
		String TABLE_CRM_TASK_LIST_OPTIMIZE="create table IF NOT EXISTS TABLE_CRM_TASK_LIST_OPTIMIZE (" 
	                    		     +ParameterUtill.LeadTaskId+ " text,"
                                     + ParameterUtill.FollowUpFromTaskId+ " text,"
	                                 +ParameterUtill.TaskName+ " text,"
	                                 +ParameterUtill.DueDate+ " text,"
	                                 +ParameterUtill.RefId+ " text,"
	                                 +ParameterUtill.RefType+ " text,"
	                                 +ParameterUtill.Tags+ " text,"
	                                 +ParameterUtill.ReminderDate+ " text,"
	                                 +ParameterUtill.ClientCreatedDate+ " text,"
	                                 +ParameterUtill.ClientModifiedDate+ " text,"
	                                 +ParameterUtill.ModifiedDate+ " text,"
	                                 +ParameterUtill.CreatedDate+ " text,"
	                                 +ParameterUtill.ModifiedBy+ " text,"
	                                 +ParameterUtill.CreatedBy+ " text,"
	                                 +ParameterUtill.TaskDescription+ " text,"
	                                 +ParameterUtill.Status+ " text,"
	                                 +ParameterUtill.AssignedTo+ " text,"
	                                 +ParameterUtill.Priority+ " text,"
	                                 +ParameterUtill.ParentActivityId+ " text,"			  
	                                 +ParameterUtill.AssignedByStr+ " text,"
	                                 +ParameterUtill.AssignedToStr+ " text,"
	                                 +ParameterUtill.PriorityStr+ " text,"
	                                 +ParameterUtill.LeadNo+ " text,"
	                                 +ParameterUtill.AccountNo+ " text,"
	                                 +ParameterUtill.WebLeadNo+ " text,"
	                                 +ParameterUtill.AddressLine1+ " text,"
	                                 +ParameterUtill.AddressLine2+ " text,"
	                                 +ParameterUtill.CityName+ " text,"
	                                 +ParameterUtill.StateId+ " text,"
	                                 +ParameterUtill.Zipcode+ " text,"
	                                 +ParameterUtill.CountryId+ " text,"
	                                 +ParameterUtill.FirstName+ " text,"
	                                 +ParameterUtill.MiddleName+ " text,"
	                                 +ParameterUtill.LastName+ " text,"
	                                 +ParameterUtill.CellPhone1+ " text,"
	                                 +ParameterUtill.CellPhone2+ " text,"
	                                 +ParameterUtill.PrimaryPhone+ " text,"
	                                 +ParameterUtill.PrimaryPhoneExt+ " text,"
	                                 +ParameterUtill.SecondaryPhone+ " text,"
	                                 +ParameterUtill.SecondaryPhoneExt+ " text,"
	                                 +ParameterUtill.PrimaryEmail+ " text,"
	                                 +ParameterUtill.SecondaryEmail+ " text," 
	                                 +ParameterUtill.ChildActivities+ " text,"
	                                 +ParameterUtill.CompanyName+ " text" 				 					
			                         + ")";
																				
		db.execSQL(TABLE_CRM_TASK_LIST_OPTIMIZE);
																				
		// ActivityTime is a literal name, as in tbl_lead_activity. ActivityComments is one text
		// value per row.
		String TABLE_CRM_ACTIVITY_LIST_OPTIMIZE="create table IF NOT EXISTS TABLE_CRM_ACTIVITY_LIST_OPTIMIZE (" 		     
                                     +ParameterUtill.ActivityId+ " text,"
                                     +ParameterUtill.Agenda+ " text,"
                                     +ParameterUtill.LogTypeId+ " text,"
                                     +ParameterUtill.ClientCreatedDate+ " text,"
                                     +ParameterUtill.ToDate+ " text,"
                                     +ParameterUtill.FromDate+ " text,"
                                     +ParameterUtill.Participants+ " text,"
                                     + "ActivityTime text,"
                                     +ParameterUtill.CreatedDate+ " text,"
                                     +ParameterUtill.ModifiedDate+ " text,"
                                     +ParameterUtill.ParentTaskId+ " text,"
                                     +ParameterUtill.CreatedBy+ " text,"
                                     +ParameterUtill.LeadNo+ " text,"
                                     +ParameterUtill.AccountNo+ " text,"
                                     +ParameterUtill.WebLeadNo+ " text,"
                                     +ParameterUtill.FirstName+ " text,"
                                     +ParameterUtill.MiddleName+ " text,"
                                     +ParameterUtill.LastName+ " text,"
                                     +ParameterUtill.CellPhone1+ " text,"
                                     +ParameterUtill.CellPhone2+ " text,"
                                     +ParameterUtill.PrimaryPhone+ " text,"
                                     +ParameterUtill.PrimaryPhoneExt+ " text,"
                                     +ParameterUtill.SecondaryPhone+ " text,"
                                     +ParameterUtill.SecondaryPhoneExt+ " text,"
                                     +ParameterUtill.PrimaryEmail+ " text,"
                                     +ParameterUtill.SecondaryEmail+ " text," 
                                     +ParameterUtill.AddressLine1+ " text,"
                                     +ParameterUtill.AddressLine2+ " text,"
                                     +ParameterUtill.CityName+ " text,"
                                     +ParameterUtill.StateId+ " text,"
                                     +ParameterUtill.Zipcode+ " text,"
                                     +ParameterUtill.CountryId+ " text,"
                                     +ParameterUtill.CompanyName+ " text,"
                                     +ParameterUtill.RefId+ " text,"
                                     +ParameterUtill.RefType+ " text,"		 					
                                     +ParameterUtill.ChildTasks+ " text,"
                                     +ParameterUtill.ActivityComments+ " text,"
                                     +ParameterUtill.IsSystem+ " text,"
                                     +ParameterUtill.CompanyKey+ " text"
                                     + ")";
																				
		db.execSQL(TABLE_CRM_ACTIVITY_LIST_OPTIMIZE);
																				
		// Same columns, in the same order, as tbl_add_update_task_list. Id is the local rowid
		// alias.
		String TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE="create table IF NOT EXISTS TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE (" 
                                    +ParameterUtill.Id+ " INTEGER PRIMARY KEY,"
                                    +ParameterUtill.LeadTaskId+ " text,"
                                    +ParameterUtill.RefId+ " text,"
                                    +ParameterUtill.RefType+ " text,"
                                    +ParameterUtill.TaskName+ " text,"
                                    +ParameterUtill.DueDate+ " text,"
                                    +ParameterUtill.ReminderDate+ " text,"
                                    +ParameterUtill.Description+ " text,"
                                    +ParameterUtill.AssignedTo+ " text,"
                                    +ParameterUtill.Priority+ " text,"
                                    +ParameterUtill.Status+ " text,"
                                    +ParameterUtill.CreatedBy+ " text,"
                                    +ParameterUtill.ChildActivities+ " text,"
                                    +ParameterUtill.FollowUpFromTaskId+ " text,"
                                    +ParameterUtill.Tags+ " text"
                                    + ")";
																			
		db.execSQL(TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE);
											
		// Keeps the activity fields of tbl_add_lead_activity but drops LeadId, Status,
		// RelatedLeads and the lead, account and contact columns. ActivityTime is a literal name.
		String TABLE_CRM_ADD_UPDATE_LEAD_ACTVITY_OPTIMIZE="create table IF NOT EXISTS TABLE_CRM_ADD_UPDATE_LEAD_ACTVITY_OPTIMIZE (" 
                                 	+ParameterUtill.Id+ " INTEGER PRIMARY KEY,"
                                 	+ParameterUtill.ActivityId+ " text,"
                                 	+ParameterUtill.FromDate+ " text,"
                                 	+ParameterUtill.ToDate+ " text,"
                                 	+ParameterUtill.Participants+ " text,"
                                 	+ParameterUtill.LogTypeId+ " text,"
                                 	+ParameterUtill.Agenda+ " text,"
                                 	+ParameterUtill.Address1+ " text,"
                                 	+ParameterUtill.Address2+ " text,"
                                 	+ParameterUtill.CityName+ " text,"
                                 	+ParameterUtill.StateId+ " text,"
                                 	+ParameterUtill.CountryId+ " text,"
                                 	+ParameterUtill.ZipCode+ " text,"
                                 	+ParameterUtill.EmployeeExtDcs+ " text,"
                                 	+ParameterUtill.CreatedBy+ " text,"
                                 	+ParameterUtill.CreatedDate+ " text,"
                                 	+ParameterUtill.ModifiedBy+ " text,"
                                 	+ParameterUtill.ModifiedDate+ " text,"
                                 	+ParameterUtill.LeadExtDcs+ " text,"
                                 	+ParameterUtill.RefId+ " text,"
                                 	+ParameterUtill.RefType+ " text,"
                                 	+ParameterUtill.ActivityCommentExtDcs+ " text,"
                                 	+ParameterUtill.ChildTasks+ " text,"
                                    + "ActivityTime text,"
                                    +ParameterUtill.ActivityLogTypeMasterExtDc+ " text"
                                    + ")";
																			
		db.execSQL(TABLE_CRM_ADD_UPDATE_LEAD_ACTVITY_OPTIMIZE);
											
		// Id is the local rowid alias. The key column comes from ParameterUtill.companykey, a
		// different constant from the CompanyKey and companyKey used elsewhere. DriveTime is a
		// literal name.
		String TABLE_CRM_LEAD_DETAIL_CUSTOMER="create table IF NOT EXISTS TABLE_CRM_LEAD_DETAIL_CUSTOMER (" 
                                    + ParameterUtill.Id+ " INTEGER PRIMARY KEY,"
                                    + ParameterUtill.companykey + " text,"
                                    + ParameterUtill.AccountContactName + " text,"
                                    + ParameterUtill.AccountId + " text,"
                                    + ParameterUtill.AccountNo + " text,"
                                    + ParameterUtill.BillingAddressSameAsService + " text,"
                                    + ParameterUtill.BillingLocationId + " text,"
                                    + ParameterUtill.BranchSysName + " text,"
                                    + ParameterUtill.Cell + " text,"
                                    + ParameterUtill.CompanySize + " text,"
                                    + ParameterUtill.ConfidenceLevel + " text,"
                                    + ParameterUtill.CrmContactId + " text,"
                                    + ParameterUtill.CustomerRating + " text,"
                                    + ParameterUtill.DepartmentSysName + " text,"
                                    + ParameterUtill.Direction + " text,"
                                    + "DriveTime text,"
                                    + ParameterUtill.ExpectedClosingDate + " text,"
                                    + ParameterUtill.FeedbackRating + " text,"
                                    + ParameterUtill.FieldSalesPerson + " text,"
                                    + ParameterUtill.FieldSalesPersonId + " text,"
                                    + ParameterUtill.FirstName + " text,"
                                    + ParameterUtill.FollowUpDate + " text,"
                                    + ParameterUtill.GrabbedDate + " text,"
                                    + ParameterUtill.IndustryId + " text,"
                                    + ParameterUtill.InsideSalesPerson + " text,"
                                    + ParameterUtill.InsideSalesPersonId + " text,"
                                    + ParameterUtill.IsTaxExempt + " text,"
                                    + ParameterUtill.LastName + " text,"
                                    + ParameterUtill.MiddleName + " text,"
                                    + ParameterUtill.Notes + " text,"
                                    + ParameterUtill.OpportunityContactFullName + " text,"
                                    + ParameterUtill.OpportunityContactProfileImage + " text,"
                                    + ParameterUtill.OpportunityDescription + " text,"
                                    + ParameterUtill.OpportunityId + " text,"
                                    + ParameterUtill.OpportunityName + " text,"
                                    + ParameterUtill.OpportunityNumber + " text,"
                                    + ParameterUtill.OpportunityStage + " text,"
                                    + ParameterUtill.OpportunityStatus + " text,"
                                    + ParameterUtill.OpportunityType + " text,"
                                    + ParameterUtill.OpportunityValue + " text,"
                                    + ParameterUtill.PrimaryEmail + " text,"
                                    + ParameterUtill.PrimaryPhone + " text,"
                                    + ParameterUtill.PrimaryPhoneExt + " text,"
                                    + ParameterUtill.ProposedAmount + " text,"
                                    + ParameterUtill.SalesAppDate + " text,"
                                    + ParameterUtill.ScheduleDate + " text,"
                                    + ParameterUtill.ScheduleTime + " text,"
                                    + ParameterUtill.SecondaryEmail + " text,"
                                    + ParameterUtill.SecondaryPhone + " text,"
                                    + ParameterUtill.SecondaryPhoneExt + " text,"
                                    + ParameterUtill.Service + " text,"
                                    + ParameterUtill.ServiceCategoryId + " text,"
                                    + ParameterUtill.ServiceId + " text,"
                                    + ParameterUtill.ServiceLocationId + " text,"
                                    + ParameterUtill.SizeId + " text,"
                                    + ParameterUtill.SourceIdsList + " text,"
                                    + ParameterUtill.StageId + " text,"
                                    + ParameterUtill.StatusId + " text,"
                                    + ParameterUtill.SubmittedBy + " text,"
                                    + ParameterUtill.SubmittedById + " text,"
                                    + ParameterUtill.SubmittedDate + " text,"
                                    + ParameterUtill.TaxSysName + " text,"
                                    + ParameterUtill.TechNote + " text,"
                                    + ParameterUtill.TotalEstimationTime + " text,"
                                    + ParameterUtill.Latitude + " text,"
                                    + ParameterUtill.Longitude + " text,"
                                    + ParameterUtill.Urgency + " text,"
                                    + ParameterUtill.UrgencyId + " text"
                                    + ")";

		db.execSQL(TABLE_CRM_LEAD_DETAIL_CUSTOMER);

		// Address rows reach their opportunity through the OpportunityId text column only, and
		// nothing prevents two service addresses for one opportunity.
		String TABLE_CRM_LEAD_DETAIL_CUSTOMER_SERVICE_ADDRESS="create table IF NOT EXISTS TABLE_CRM_LEAD_DETAIL_CUSTOMER_SERVICE_ADDRESS (" 
                                    + ParameterUtill.Id + " INTEGER PRIMARY KEY,"
                                    + ParameterUtill.OpportunityId + " text,"
                                    + ParameterUtill.Address1 + " text,"
                                    + ParameterUtill.Address2 + " text,"
                                    + ParameterUtill.AddressSubType + " text,"
                                    + ParameterUtill.CityName + " text,"
                                    + ParameterUtill.County + " text,"
                                    + ParameterUtill.CustomerAddressId + " text,"
                                    + ParameterUtill.GateCode + " text,"
                                    + ParameterUtill.MapCode + " text,"
                                    + ParameterUtill.SchoolDistrict + " text,"
                                    + ParameterUtill.StateId + " text,"
                                    + ParameterUtill.Zipcode + " text"
                                    + ")";

		db.execSQL(TABLE_CRM_LEAD_DETAIL_CUSTOMER_SERVICE_ADDRESS);

		//TABLE_CRM_LEAD_DETAIL_CUSTOMER_BILLING_ADDRESS,
		//TABLE_CRM_LEAD_DETAIL_CUSTOMER_OPPORTUNITY_CONTACT_ADDRESS,TABLE_CRM_LEAD_DETAIL_CUSTOMER_ACCOUNT_COMPANY
		String TABLE_CRM_LEAD_DETAIL_CUSTOMER_BILLING_ADDRESS="create table IF NOT EXISTS TABLE_CRM_LEAD_DETAIL_CUSTOMER_BILLING_ADDRESS ("
                                    + ParameterUtill.Id + " INTEGER PRIMARY KEY,"
                                    + ParameterUtill.OpportunityId + " text,"
                                    + ParameterUtill.Address1 + " text,"
                                    + ParameterUtill.Address2 + " text,"
                                    + ParameterUtill.AddressSubType + " text,"
                                    + ParameterUtill.CityName + " text,"
                                    + ParameterUtill.County + " text,"
                                    + ParameterUtill.CustomerAddressId + " text,"
                                    + ParameterUtill.GateCode + " text,"
                                    + ParameterUtill.MapCode + " text,"
                                    + ParameterUtill.SchoolDistrict + " text,"
                                    + ParameterUtill.StateId + " text,"
                                    + ParameterUtill.Zipcode + " text"
                                    + ")";

		// The billing-address table has exactly the columns, in the same order, of the
		// service-address table above.
		db.execSQL(TABLE_CRM_LEAD_DETAIL_CUSTOMER_BILLING_ADDRESS);

		// A subset of the address columns, without AddressSubType, GateCode or MapCode.
		String TABLE_CRM_LEAD_DETAIL_CUSTOMER_OPPORTUNITY_CONTACT_ADDRESS="create table IF NOT EXISTS TABLE_CRM_LEAD_DETAIL_CUSTOMER_OPPORTUNITY_CONTACT_ADDRESS ("
                                    + ParameterUtill.Id + " INTEGER PRIMARY KEY,"
                                    + ParameterUtill.OpportunityId + " text,"
                                    + ParameterUtill.Address1 + " text,"
                                    + ParameterUtill.Address2 + " text,"
                                    + ParameterUtill.CityName + " text,"
                                    + ParameterUtill.County + " text,"
                                    + ParameterUtill.CustomerAddressId + " text,"
                                    + ParameterUtill.SchoolDistrict + " text,"
                                    + ParameterUtill.StateId + " text,"
                                    + ParameterUtill.Zipcode + " text"
                                    + ")";

		db.execSQL(TABLE_CRM_LEAD_DETAIL_CUSTOMER_OPPORTUNITY_CONTACT_ADDRESS);

		// Id is the local rowid alias; CrmCompanyId is text and not unique.
		String TABLE_CRM_LEAD_DETAIL_CUSTOMER_ACCOUNT_COMPANY="create table IF NOT EXISTS TABLE_CRM_LEAD_DETAIL_CUSTOMER_ACCOUNT_COMPANY ("
                                    + ParameterUtill.Id + " INTEGER PRIMARY KEY,"
                                    + ParameterUtill.OpportunityId + " text,"
                                    + ParameterUtill.Address1 + " text,"
                                    + ParameterUtill.Address2 + " text,"
                                    + ParameterUtill.CellPhone1 + " text,"
                                    + ParameterUtill.CityName + " text,"
                                    + ParameterUtill.CompanyId + " text,"
                                    + ParameterUtill.CountryId + " text,"
                                    + ParameterUtill.CrmCompanyId + " text,"
                                    + ParameterUtill.Name + " text,"
                                    + ParameterUtill.PrimaryEmail + " text,"
                                    + ParameterUtill.PrimaryPhone + " text,"
                                    + ParameterUtill.PrimaryPhoneExt + " text,"
                                    + ParameterUtill.ProfileImage + " text,"
                                    + ParameterUtill.SecondaryEmail + " text,"
                                    + ParameterUtill.SecondaryPhone + " text,"
                                    + ParameterUtill.SecondaryPhoneExt + " text,"
                                    + ParameterUtill.StateId + " text,"
                                    + ParameterUtill.ZipCode + " text,"
                                    + ParameterUtill.IsActive + " text"
                                    + ")";

		db.execSQL(TABLE_CRM_LEAD_DETAIL_CUSTOMER_ACCOUNT_COMPANY);

		String TABLE_CRM_ACTIVITY_COMMENT_OPTIMIZE="create table IF NOT EXISTS TABLE_CRM_ACTIVITY_COMMENT_OPTIMIZE (" 
	 					+ ParameterUtill.ActivityId+ " text,"
	 					+ ParameterUtill.Comment+ " text,"
	 					+ ParameterUtill.EmployeeId+ " text,"
	 					+ ParameterUtill.CommentId+ " text,"
	 					+ ParameterUtill.ClientCreatedDate+ " text"
	 					+ ")";
																	
		db.execSQL(TABLE_CRM_ACTIVITY_COMMENT_OPTIMIZE);
																	
		String TABLE_CRM_OPPORTUNITY_NOTESLIST="create table IF NOT EXISTS TABLE_CRM_OPPORTUNITY_NOTESLIST (" 
	 					+ ParameterUtill.CreatedByName+ " text,"
	 					+ ParameterUtill.ClientCreatedDate+ " text,"
	 					+ ParameterUtill.LeadNumber+ " text,"
	 					+ ParameterUtill.Note+ " text,"
	 					+ ParameterUtill.LeadNoteId+ " text,"
	 					+ ParameterUtill.OpportunityNumber+ " text"
	 					+ ")";
																
		db.execSQL(TABLE_CRM_OPPORTUNITY_NOTESLIST);
																
		// Same columns as TABLE_WEBLEAD_DETAIL_CUSTOMER, plus Latitude, Longitude and StatusDate
		// placed before IndustryId. IndustryId and CompanyKey therefore sit three positions later
		// than there.
		String TABLE_CRM_WEBLEAD_DETAIL_CUSTOMER = "create table IF NOT EXISTS TABLE_CRM_WEBLEAD_DETAIL_CUSTOMER ("
                                + ParamUtil.LeadId+ " text,"
                                +ParamUtil.LeadNumber+ " text,"
  					     +ParamUtil.LeadName+ " text,"
  					     +ParamUtil.CompanyName+ " text,"
  					           +ParamUtil.FirstName+ " text,"
  							     +ParamUtil.MiddleName+ " text,"
  							     +ParamUtil.LastName+ " text,"
  							     +ParamUtil.PrimaryEmail+ " text,"
  							     +ParamUtil.SecondaryEmail+ " text,"
  							     +ParamUtil.CellPhone1+ " text,"
  							     +ParamUtil.PrimaryPhone+ " text,"
  							     +ParamUtil.SecondaryPhone+ " text,"
  							     +ParamUtil.Address1+ " text,"
  							     +ParamUtil.Address2+ " text,"
  							     +ParamUtil.CityName+ " text,"
  							     +ParamUtil.StateId+ " text,"
  							     +ParamUtil.CountyName+ " text,"
  							     +ParamUtil.SchoolDistrict+ " text,"
  							     +ParamUtil.Zipcode+ " text,"
  							     +ParamUtil.CountryId+ " text,"
  							     +ParamUtil.StatusName+ " text,"
  							     +ParamUtil.WebLeadSourceId+ " text,"
  							     +ParamUtil.AssignedToName+ " text,"
  							     +ParamUtil.AssignedToId+ " text,"
  							     +ParamUtil.AssignedType+ " text,"
  							     +ParamUtil.CreatedDate+ " text,"
  							     +ParamUtil.CreatedBy+ " text,"
  							     +ParamUtil.ModifiedDate+ " text,"
  							     +ParamUtil.ModifiedBy+ " text,"
  							     +ParamUtil.FlowType+ " text,"
  							     +ParamUtil.CrmContactId+ " text,"
  							     +ParamUtil.BranchesSysNames+ " text,"
  								 +ParamUtil.Latitude+ " text,"
  								 +ParamUtil.Longitude+ " text,"
  								 +ParamUtil.StatusDate+ " text,"
		     				     +ParamUtil.IndustryId+ " text,"
		     				     +ParamUtil.CompanyKey+ " text"
  							     +") ";
		db.execSQL(TABLE_CRM_WEBLEAD_DETAIL_CUSTOMER);
  							     
		// LeadId is not unique, so a lead can have several company rows.
		String TABLE_CRM_WEBLEAD_CRMCOMPANY = "create table IF NOT EXISTS TABLE_CRM_WEBLEAD_CRMCOMPANY ("
  							   +ParamUtil.LeadId+ " text,"
  									  +ParamUtil.CrmCompanyId+ " text,"
  									  +ParamUtil.Name+ " text,"
  									  +ParamUtil.PrimaryEmail+ " text,"
  									  +ParamUtil.SecondaryEmail+ " text,"
  									  +ParamUtil.PrimaryPhone+ " text,"
  									  +ParamUtil.PrimaryPhoneExt+ " text,"
  									  +ParamUtil.SecondaryPhone+ " text,"
  									  +ParamUtil.SecondaryPhoneExt+ " text,"
  									  +ParamUtil.CellPhone1+ " text,"
  									  +ParamUtil.Address1+ " text,"
  									  +ParamUtil.Address2+ " text,"
  									  +ParamUtil.CityName+ " text,"
  									  +ParamUtil.StateId+ " text,"
  									  +ParamUtil.CountryId+ " text,"
  									  +ParamUtil.ZipCode+ " text,"
  									  +ParamUtil.CompanyId+ " text,"
  									+ParamUtil.IsActive+ " text,"
  							     +ParamUtil.ProfileImage+ " text"
  									  +") ";
		db.execSQL(TABLE_CRM_WEBLEAD_CRMCOMPANY);
                                
		// RenewalAmount and RenewalPercentage are text.
		String TABLE_SALES_RENEWABLE_SOLD_SERVICE_STANDARD_DETAIL = "create table IF NOT EXISTS TABLE_SALES_RENEWABLE_SOLD_SERVICE_STANDARD_DETAIL ("
                                         + ParamUtil.RenewalServiceId+ " text,"
                                         +ParamUtil.LeadId+ " text,"
                                         +ParamUtil.SoldServiceStandardId+ " text,"
                          					  +ParamUtil.RenewalAmount+ " text,"
                          					  +ParamUtil.RenewalPercentage+ " text,"
                          					  +ParamUtil.RenewalFrequencySysName+ " text,"
                          					  +ParamUtil.RenewalDescription+ " text,"
                          					  +ParamUtil.ServiceId+ " text"
                                         +") ";
		db.execSQL(TABLE_SALES_RENEWABLE_SOLD_SERVICE_STANDARD_DETAIL);
                                         
		String TABLE_LEAD_DETAIL_ACTIVITYTEMPLATE_MASTER="create table IF NOT EXISTS TABLE_LEAD_DETAIL_ACTIVITYTEMPLATE_MASTER (" 
	 					+ ParameterUtill.ActivityTemplateId+ " text,"
	 					+ ParameterUtill.LogTypeId+ " text,"
	 					+ ParameterUtill.IsActive+ " text,"
	 					+ ParameterUtill.Agenda+ " text"
	 					+ ")";
															
		db.execSQL(TABLE_LEAD_DETAIL_ACTIVITYTEMPLATE_MASTER);
															
		// The same fields, in the same order, as the Task_ columns of appointment_listInfoService,
		// but filled separately.
		String TABLE_APPOINTMENTLIST_TASKS="create table IF NOT EXISTS TABLE_APPOINTMENTLIST_TASKS (" 
	 					+ ParameterUtill.Status+ " text,"
	 					+ ParameterUtill.ClientModifiedDate+ " text,"
	 					+ ParameterUtill.CreatedBy+ " text,"
	 					+ ParameterUtill.PriorityStr+ " text,"
	 					+ ParameterUtill.Priority+ " text,"
	 					+ ParameterUtill.TaskTypeId+ " text,"
	 					+ ParameterUtill.AssignedByStr+ " text,"
	 					+ ParameterUtill.ReminderDate+ " text,"
	 					+ ParameterUtill.FollowUpFromTaskId+ " text,"
	 					+ ParameterUtill.CrmCompanyName+ " text,"
	 					+ ParameterUtill.ModifiedDate+ " text,"
	 					+ParameterUtill.ModifiedBy+ " text,"	
	 					+ParameterUtill.EndDate+ " text,"
	 					+ParameterUtill.AssignedToStr+ " text,"
	 					+ParameterUtill.LeadTaskId+ " text,"
	 					+ParameterUtill.AssignedTo+ " text,"
	 					+ParameterUtill.ClientCreatedDate+ " text,"
	 					+ParameterUtill.CrmContactName+ " text,"
	 					+ParameterUtill.TaskName+ " text,"
	 					+ParameterUtill.CreatedDate+ " text,"
	 					+ParameterUtill.DueDate+ " text"	
	 					+ ")";
																
		db.execSQL(TABLE_APPOINTMENTLIST_TASKS);
																
		String TABLE_LEAD_DETAIL_VISITSTATUS_MASTER="create table IF NOT EXISTS TABLE_LEAD_DETAIL_VISITSTATUS_MASTER (" 
	 					+ ParameterUtill.IsActive+ " text,"
	 					+ ParameterUtill.VisitStatusId+ " text,"
	 					+ ParameterUtill.VisitStatusName+ " text,"
	 					+ ParameterUtill.ColorCode+ " text,"
	 					+ ParameterUtill.VisitStatusSysName+ " text"
	 					+ ")";
																
		db.execSQL(TABLE_LEAD_DETAIL_VISITSTATUS_MASTER);
																
		// Every column name is a literal on one line, none tied to a constant, so reading code
		// must spell each name exactly as here, WorkorderId included.
		String TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION="create table IF NOT EXISTS TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION (CrawlSpaceHeight text,CrawlDoorHeight text,IsWet text,LinearFt text,StoneVeneer text,WorkorderId text,IsDamp text,ModifiedDate text,ModifiedBy text,IsOutside text,ExtraMaterialToCompleteJob text,VentsNumber text,InspectedDate text,WorkCompletedDate text,IsRemoveWoodDebris text,InspectedBy text,BlockEquals text,IsVentsNecessary text,Porches text,BrickVeneer text,TypeOfSystem text,FoundationTypeSysName text,IsInside text,MoistureMeterReading text,IsDryerVentedOutside text,IsPreventionOfInfestation text,IsPerimeter text,NumberOfStories text,CreatedBy text,NumberOfSectionsInstalled text,Color text,ConstructionTypeSysName text,ApproxSqFt text,OriginalTreatmentDate text,WorkCompletedBy text,IsInstallMoistureBarrier text,IsHP text,HollowBlack text,Type text,StructureType text,CreatedDate text,IsDry text,WoNPMAInspectionId text,Slab text,IsSlab text,IsControlOfExistingInfestation text,IsPorches text,IsStoneVeneer text,IsGarege text,IsHollowBlack text,IsBrickVeneer text,Garege text) ";
																
		db.execSQL(TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION);
																
		// All names are literal; WorkorderId is not unique.
		String TABLE_NPMA_INSPECTION_MOISTURE_DETAIL="create table IF NOT EXISTS TABLE_NPMA_INSPECTION_MOISTURE_DETAIL (DamageDescriptionAndLocation text,CreatedBy text,IsFungiObserved text,IsNoVisibleEvidence text,FungiObservedDescriptionAndLocation text,IsCorrectiveAction text,WorkorderId text,IsVisibleEvidence text,IsDamage text,EvidenceOfPresenceDescription text,ModifiedDate text,ModifiedBy text,IsEvidenceOfPresence text,CorrectiveActionDescriptionAndLocation text,CreatedDate text,WoNPMAMoistureDetailId text,IsEvidenceOfMoisture text) ";
																
		db.execSQL(TABLE_NPMA_INSPECTION_MOISTURE_DETAIL);
																
		// All names are literal; the Is* columns are text flags.
		String TABLE_NPMA_INSPECTION_OTHER_DETAIL="create table IF NOT EXISTS TABLE_NPMA_INSPECTION_OTHER_DETAIL (WoNPMAInspectionOtherDetailId text,CreatedBy text,IsLiveInsect text,NoTreatmentRecommendedDescription text,IsDeadInsect text,WorkorderId text,IsVisibleEvidence text,IsRecommendTreatment text,ModifiedDate text,ModifiedBy text,DeadInsectDecriptionAndLocation text,LocationListOfVisibleAndHiddenDamage text,IsNoTreatmentRecommended text,IsInspectorMakeCompleteInspection text,VisibleDemageDescriptionAndLocation text,LocationListOfInfestation text,RepairToBeDone text,LiveInsectDescriptionAndLocation text,CreatedDate text,IsVisibleDemage text,RecommendTreatmentDescription text) ";
																
		db.execSQL(TABLE_NPMA_INSPECTION_OTHER_DETAIL);
																
		// All names are literal; a work order can have several obstruction rows.
		String TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL="create table IF NOT EXISTS TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL (CreatedBy text,IsActive text,WoNPMAInspectionObstructionId text,AreaId text,Locations text,InspectionObstructionDescription text,CreatedDate text,WorkorderId text,ModifiedDate text,ModifiedBy text) ";
																
		db.execSQL(TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL);
																
		String TABLE_LEAD_DETAIL_OBJECTION_MASTER="create table IF NOT EXISTS TABLE_LEAD_DETAIL_OBJECTION_MASTER (" 
	 					+ ParameterUtill.IsActive+ " text,"
	 					+ ParameterUtill.ObjectionMasterId+ " text,"
	 					+ ParameterUtill.Objection+ " text"	
	 					+ ")";
																
		db.execSQL(TABLE_LEAD_DETAIL_OBJECTION_MASTER);
																
		String TABLE_LEAD_DETAIL_TEXT_TEMPLATE_MASTER="create table IF NOT EXISTS TABLE_LEAD_DETAIL_TEXT_TEMPLATE_MASTER (" 
	 					+ ParameterUtill.TextTemplateId+ " text,"
	 					+ ParameterUtill.TemplateName+ " text,"
	 					+ ParameterUtill.IsActive+ " text,"	
	 					+ ParameterUtill.IsSystem+ " text,"
	 					+ ParameterUtill.IsDefault+ " text,"
	 					+ ParameterUtill.TemplateContent+ " text"
	 					+ ")";
																
		db.execSQL(TABLE_LEAD_DETAIL_TEXT_TEMPLATE_MASTER);
																
		// All names are literal; ServicePrice is text.
		String TABLE_NPMA_SERVICE_PRICING_DETAIL="create table IF NOT EXISTS TABLE_NPMA_SERVICE_PRICING_DETAIL (CompanyKey text,UserName text,WorkorderId text,CreatedBy text,CreatedDate text,ModifiedDate text,ModifiedBy text,ServiceName text,ServiceId text,ServiceSysName text,ServicePrice text,WoNPMAServicePricingId text,IsDiscount text,IsRenewal text,IsActive text) ";
																	
		db.execSQL(TABLE_NPMA_SERVICE_PRICING_DETAIL);
																
		// The table created is TABLE_SALES_AUTOMATION_MASTER_PRICE_CHANGE_REASON, which differs
		// from the Java variable name; queries must use the SQL name.
		String TABLE_SALES_PRICE_CHANGE_REASON="create table IF NOT EXISTS TABLE_SALES_AUTOMATION_MASTER_PRICE_CHANGE_REASON (" 
	 					+ ParameterUtill.PriceChangeReasonId+ " text,"
	 					+ ParameterUtill.Title + " text,"
	 					+ ParameterUtill.Description+ " text,"
	 					+ ParameterUtill.IsActive+ " text,"
	 					+ParameterUtill.CompanyId+ " text"
	 					+ ")";
																		
		db.execSQL(TABLE_SALES_PRICE_CHANGE_REASON);
																		
		// IsControllable and IsActive are text flags.
		String TABLE_CANCEL_REASON="create table IF NOT EXISTS TABLE_CANCEL_REASON (" 
	 					+ ParameterUtill.CancelReason + " text,"
	 					+ ParameterUtill.CancelReasonMasterId + " text,"
	 					+ ParameterUtill.CompanyId + " text,"
	 					+ ParameterUtill.CompanyKey + " text,"
	 					+ ParameterUtill.CreatedDate + " text,"
	 					+ ParameterUtill.Description + " text,"
	 					+ ParameterUtill.IsActive + " text,"
	 					+ ParameterUtill.IsControllable + " text,"
	 					+ ParameterUtill.ModifiedBy + " text,"
	 					+ ParameterUtill.ModifiedDate + " text,"
	 					+ ParameterUtill.StageSysName + " text,"
	 					+ ParameterUtill.StatusSysName + " text,"
	 					+ ParameterUtill.Type + " text,"
	 					+ParameterUtill.CreatedBy+ " text"
	 					+ ")";
		db.execSQL(TABLE_CANCEL_REASON);
																 
		String TABLE_D2D_Save_CardDetail="create table IF NOT EXISTS TABLE_D2D_Save_CardDetail (" 
	 					+ ParameterUtill.BillingToLocationId+ " text,"
	 					+ ParameterUtill.LeadId + " text,"
	 					+ ParameterUtill.CardNumber+ " text"					     	      				 				
	 					+ ")";
		db.execSQL(TABLE_D2D_Save_CardDetail);
				 
		// All names are literal and split over concatenated strings, so each piece has to end so
		// that the joined text keeps its commas.
		String TABLE_NPMA_SERVICE_TERMS_DETAIL="create table IF NOT EXISTS TABLE_NPMA_SERVICE_TERMS_DETAIL (WoNPMAServiceTermsId text,WorkorderId text,DepartmentId text," +
		                                       "TermsnConditions text,TermsId text,IsActive text,CreatedDate text,CreatedBy text," +
		                                       "ModifiedDate text,ModifiedBy text) ";
																 
		db.execSQL(TABLE_NPMA_SERVICE_TERMS_DETAIL);
																 
		// IsSoil, IsPrimary and IsTreatmentCompleted are text flags; Quantity is text.
		String TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD="create table IF NOT EXISTS TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD (WoNPMAProductDetailId text,ProductCategoryId text," +
		                                       "ProductMasterId text,ProductName text,WorkorderId text,IsSoil text,IsActive text,IsPrimary text,IsTreatmentCompleted text," +
		                                       "Quantity text,UnitId text,EPARegistrationNumber text,Concentration text,CreatedDate text,CreatedBy text,ModifiedDate text,ModifiedBy text) ";
																 
		db.execSQL(TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD);
																 
		// NumberOfStationInstalled is text.
		String TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER= "create table IF NOT EXISTS TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER (WoNPMAProductDetailId text,WorkorderId text," +
                                               "IsBaitStation text,IsActive text,IsPrimary text,NameOfSystem text,EPARegistrationNumber text,NumberOfStationInstalled text,CreatedDate text," +
                                               "CreatedBy text,ModifiedDate text,ModifiedBy text) ";
																 
		db.execSQL(TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER);
		 
		String TABLE_NPMA_FINALIZE_REPORT_DETAIL="create table IF NOT EXISTS TABLE_NPMA_FINALIZE_REPORT_DETAIL (WoNPMAFinalizeReportDetailId text,WorkorderId text,IsSlab text," +
		                                       "IsBasement text,IsOther text,IsCrawl text,CommentFor99B text,OtherComment text,CreatedDate text," +
		                                       "CreatedBy text," +
		                                       "ModifiedDate text,ModifiedBy text) ";
																 
		db.execSQL(TABLE_NPMA_FINALIZE_REPORT_DETAIL);
																 
		//lead_employee_help_document
																 
		String table_lead_employee_help_document="create table IF NOT EXISTS table_lead_employee_help_document ("
		                                       + ParameterUtill.EmployeeTrainingMaterialId + " text,"
		                                       + ParameterUtill.Title + " text,"
		                                       + ParameterUtill.Type + " text,"
		                                       + ParameterUtill.Path + " text,"
		                                       + ParameterUtill.Description + " text,"
		                                       + ParameterUtill.Status + " text"
		                                       + ") ";
																 
		db.execSQL(table_lead_employee_help_document);
																 
		String table_lead_tag_masters="create table IF NOT EXISTS table_lead_tag_masters ("
		                                       + ParameterUtill.TagMasterId + " text,"
		                                       + ParameterUtill.Tag + " text,"
		                                       + ParameterUtill.IsActive + " text"
		                                       + ") ";
																 
		db.execSQL(table_lead_tag_masters);
																 
		// Tags are matched to leads only by the LeadId and TagMasterId text columns, so a tag can
		// be attached twice.
		String table_lead_tag_ext_dc="create table IF NOT EXISTS table_lead_tag_ext_dc ("
		                                       + ParameterUtill.LeadTagId + " text,"
		                                       + ParameterUtill.LeadId + " text,"
		                                       + ParameterUtill.TagMasterId + " text"
		                                       + ") ";
																 
		db.execSQL(table_lead_tag_ext_dc);
																 
		// A single column with no key; each insert adds a row unless the table is cleared first.
		String TABLE_DASHBOARD_LEADERS="create table IF NOT EXISTS TABLE_DASHBOARD_LEADERS ("
		                                       + ParameterUtill.LeadersData + " text"
		                                       + ") ";
																 
		db.execSQL(TABLE_DASHBOARD_LEADERS);
																 
		// IsDelete and IsActive are separate text flags.
		String TABLE_CRM_COMPANY_LIST = "create table IF NOT EXISTS TABLE_CRM_COMPANY_LIST ("
  					    	             + ParameterUtill.CrmCompanyId + " text,"
  					    	             + ParameterUtill.Name + " text,"
  					    	             + ParameterUtill.ProfileImage + " text,"
  					    	             + ParameterUtill.CreatedDate + " text,"
  					    	             + ParameterUtill.AddressPropertyName + " text,"
  					    	             + ParameterUtill.CombinedAddress + " text,"
  					    	             + ParameterUtill.IsActive + " text,"	 
  					    	             + ParameterUtill.CellPhone + " text,"
  					    	             + ParameterUtill.PrimaryPhone + " text,"
  					    	             + ParameterUtill.PrimaryEmail + " text,"
  					    	             + ParameterUtill.Website + " text,"
  					    	             + ParameterUtill.AddressPropertyTypeId + " text,"			  	 
      	  				 					+ ParameterUtill.IsDelete + " text"
	  				 					+ ")";
		db.execSQL(TABLE_CRM_COMPANY_LIST);

		// StartInterval and EndInterval are text, so ordering by them compares characters.
		String TABLE_RANGE_OF_TIME_MASTER = "create table IF NOT EXISTS TABLE_RANGE_OF_TIME_MASTER ("
                         	             + ParameterUtill.EndInterval + " text,"
                          	             + ParameterUtill.SysName + " text,"
                          	             + ParameterUtill.StartInterval + " text,"
                          	             + ParameterUtill.IsDeleted + " text,"
                          	             + ParameterUtill.CreatedDate + " text,"
                          	             + ParameterUtill.CreatedBy + " text,"
                          	             + ParameterUtill.ModifiedBy + " text,"	
                          	             + ParameterUtill.RangeofTimeId + " text,"
                          	             + ParameterUtill.CompanyId + " text,"
                          	             + ParameterUtill.IsActive + " text,"
                          	             + ParameterUtill.ModifiedDate + " text"	
			  				 					+ ")";
		db.execSQL(TABLE_RANGE_OF_TIME_MASTER);
																                  
		// No key, so the default source can be stored more than once.
		String TABLE_OPPORTUNITY_DEFAULT_SOURCE = "create table IF NOT EXISTS TABLE_OPPORTUNITY_DEFAULT_SOURCE ("
						                         	             + ParameterUtill.SourceId + " text,"
						                          	             + ParameterUtill.SourceName + " text"
					  				 					+ ")";
		db.execSQL(TABLE_OPPORTUNITY_DEFAULT_SOURCE);

		// IsFavorite and isUpdatedFromMobile are text flags.
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST ("
                                + ParameterUtill.ServiceNoteFavoriteDetailId + " text,"
                                + ParameterUtill.WorkOrderId + " text,"
                                + ParameterUtill.CompanyId + " text,"
                                + ParameterUtill.EmployeeId + " text,"
                                + ParameterUtill.NoteId + " text,"
                                + ParameterUtill.isUpdatedFromMobile + " text,"
                                + ParameterUtill.Description + " text,"
                                + ParameterUtill.Title + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.IsFavorite + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.ModifiedBy + " text"
                                + ") ");

		// GeneralNoteId and GeneralMobileNoteId are both kept; neither is unique.
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST ("
                                + ParameterUtill.GeneralNoteId + " text,"
                                + ParameterUtill.GeneralMobileNoteId + " text,"
                                + ParameterUtill.CompanyId + " text,"
                                + ParameterUtill.Title + " text,"
                                + ParameterUtill.GeneralNoteDescription + " text,"
                                + ParameterUtill.IsActive + " text,"
                                + ParameterUtill.EmployeeId + " text,"
                                + ParameterUtill.CompanyKey + " text,"
                                + ParameterUtill.IsFavorite + " text,"
                                + ParameterUtill.isUpdatedFromMobile + " text,"
                                + ParameterUtill.IsCreatedByMobile + " text"
                                + ") ");

		// Amount and the date columns are text.
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_PEST_CURRENT_SETUP ("
                                + ParameterUtill.ContactName + " text,"
                                + ParameterUtill.Services + " text,"
                                + ParameterUtill.Frequency + " text,"
                                + ParameterUtill.LastGenerationDate + " text,"
                                + ParameterUtill.NextGenerationDate + " text,"
                                + ParameterUtill.WorkOrderGenerated + " text,"
                                + ParameterUtill.SetupStartDate + " text,"
                                + ParameterUtill.SetupEndDate + " text,"
                                + ParameterUtill.PrimaryRoute + " text,"
                                + ParameterUtill.Address + " text,"
                                + ParameterUtill.PrimaryTechnicain + " text,"
                                + ParameterUtill.NextServiceDate + " text,"
                                + ParameterUtill.ServiceSetupId + " text,"
                                + ParameterUtill.Amount + " text,"
                                + ParameterUtill.AccountNo + " text,"
                                + ParameterUtill.CompanyKey + " text,"
                                + ParameterUtill.Status + " text"
                                + ") ");

		// Price is a literal name. SoldServiceNonStandardId and SoldServiceStandardId are both
		// kept. Quantity and ProductionValue are text.
		db.execSQL("create table IF NOT EXISTS TABLE_SERVICE_PEST_SERVICES_LIST ("
                                + ParameterUtill.WorkorderServiceId + " text,"
                                + ParameterUtill.IsPrimary + " text,"
                                + ParameterUtill.WorkOrderId + " text,"
                                + ParameterUtill.ServiceId + " text,"
                                + ParameterUtill.SoldServiceNonStandardId + " text,"
                                + ParameterUtill.SoldServiceStandardId + " text,"
                                + "Price text,"
                                + ParameterUtill.Quantity + " text,"
                                + ParameterUtill.ProductionValue + " text,"
                                + ParameterUtill.EstimatedTimeReq + " text,"
                                + ParameterUtill.ServiceInstruction + " text,"
                                + ParameterUtill.IsTaxable + " text,"
                                + ParameterUtill.WorkOrderNo + " text,"
                                + ParameterUtill.ServiceName + " text,"
                                + ParameterUtill.ServiceMaster + " text,"
                                + ParameterUtill.SoldServiceNonStandard + " text,"
                                + ParameterUtill.SoldServiceStandard + " text,"
                                + ParameterUtill.CreatedDate + " text,"
                                + ParameterUtill.CreatedBy + " text,"
                                + ParameterUtill.ModifiedDate + " text,"
                                + ParameterUtill.ModifiedBy + " text"
                                + ") ");
	}


    /**
     * Handles schema upgrades by dropping the existing tables and then rebuilding them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The version arguments are never read. Every upgrade, from any old version to any new
        // one, throws away all rows in these tables and rebuilds the schema through onCreate. That
        // includes local work not yet sent anywhere. A migration that has to keep data needs its
        // own branch on oldVersion before these drops, or it must replace them.
        database.execSQL("DROP TABLE IF EXISTS table_sales_automation_master_categories_new");
        database.execSQL("DROP TABLE IF EXISTS table_sales_company_detail");
        database.execSQL("DROP TABLE IF EXISTS table_sales_service_pakage_master");
        database.execSQL("DROP TABLE IF EXISTS table_service_followup");
        // SQLiteOpenHelper runs onUpgrade inside a single transaction and records the new version
        // only after this method returns normally. If any statement here or in onCreate throws,
        // all the drops are rolled back and the stored version stays at the old number. The next
        // open of the database then retries the full upgrade from the start.
        database.execSQL("DROP TABLE IF EXISTS table_proposal_followup");
        // SQLite compares table names without regard to ASCII letter case. The mixed casing in
        // this list, such as TABLE_WO_ONMYWAYSENDSMSTIME, tbl_Service or TABLE_Propertytype,
        // therefore does not need to match the casing onCreate uses. The spelling must match
        // exactly, though. A misspelt name here is silently skipped by IF EXISTS, and onCreate
        // then meets the old table.
        database.execSQL("DROP TABLE IF EXISTS TABLE_WO_ONMYWAYSENDSMSTIME");
        // Every drop uses IF EXISTS, so this list can name tables that an older schema never had.
        // Without it, upgrading a database created before such a table existed would throw "no
        // such table" and abort the whole upgrade.
        database.execSQL("DROP TABLE IF EXISTS service_documents");
        database.execSQL("DROP TABLE IF EXISTS lead_dashboard");
        database.execSQL("DROP TABLE IF EXISTS lead_status_list_detail");
        database.execSQL("DROP TABLE IF EXISTS tbl_crew");
        database.execSQL("DROP TABLE IF EXISTS TABLE_WEBLEAD_DETAIL_CUSTOMER");
        database.execSQL("DROP TABLE IF EXISTS lead_detail_customer");
        database.execSQL("DROP TABLE IF EXISTS lead_detail_customer_update");
        database.execSQL("DROP TABLE IF EXISTS tbl_service_inspection_master");
        database.execSQL("DROP TABLE IF EXISTS tbl_sales_inspection_master");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_INSPECTION_MASTER_EQUIPMENT");
        database.execSQL("DROP TABLE IF EXISTS tbl_assigned_to");
        database.execSQL("DROP TABLE IF EXISTS tbl_priority");
        database.execSQL("DROP TABLE IF EXISTS tbl_visibility");
        database.execSQL("DROP TABLE IF EXISTS tbl_generaltermsandconditions");
        database.execSQL("DROP TABLE IF EXISTS tbl_multipletermsandconditions");
        database.execSQL("DROP TABLE IF EXISTS tbl_salesmarketingcontentmaster");
        database.execSQL("DROP TABLE IF EXISTS tbl_source");
        database.execSQL("DROP TABLE IF EXISTS tbl_Service");
        database.execSQL("DROP TABLE IF EXISTS tbl_Urgency");
        database.execSQL("DROP TABLE IF EXISTS tbl_Lead_Urgency");
        database.execSQL("DROP TABLE IF EXISTS tbl_Lead_Branchmaster");
        database.execSQL("DROP TABLE IF EXISTS tbl_Lead_Departmentmaster");
        database.execSQL("DROP TABLE IF EXISTS tb2_Outbox");
        database.execSQL("DROP TABLE IF EXISTS tbl_Selected_Service");
        database.execSQL("DROP TABLE IF EXISTS tbl_MASTER_TABLE");
        database.execSQL("DROP TABLE IF EXISTS tbl_task_list");
        database.execSQL("DROP TABLE IF EXISTS tbl_add_update_task_list");
        database.execSQL("DROP TABLE IF EXISTS table_service_second_step");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_TERMITE_INSPECTION");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_FLORIDA_INSPECTION");
        database.execSQL("DROP TABLE IF EXISTS table_sales_lead_second_step");
        database.execSQL("DROP TABLE IF EXISTS table_lead_detail_service");
        database.execSQL("DROP TABLE IF EXISTS table_sales_auto_service_master");
        database.execSQL("DROP TABLE IF EXISTS table_lead_detail_status");
        database.execSQL("DROP TABLE IF EXISTS TABLE_LEAD_DETAIL_TEAM");
        database.execSQL("DROP TABLE IF EXISTS TABLE_LEAD_DETAIL_TASKTEMPLATES");
        database.execSQL("DROP TABLE IF EXISTS TABLE_LEAD_DETAIL_TASKTYPEMASTER");
        database.execSQL("DROP TABLE IF EXISTS table_web_lead_detail_status");
        database.execSQL("DROP TABLE IF EXISTS table_lead_detail_stages");
        database.execSQL("DROP TABLE IF EXISTS table_lead_detail_lead_type");
        database.execSQL("DROP TABLE IF EXISTS table_lead_detail_size");
        database.execSQL("DROP TABLE IF EXISTS table_lead_detail_industry");
        database.execSQL("DROP TABLE IF EXISTS tbl_lead_activity");
        database.execSQL("DROP TABLE IF EXISTS tbl_comment");
        database.execSQL("DROP TABLE IF EXISTS TABLE_ACTIVITY_CHIELDTASK");
        database.execSQL("DROP TABLE IF EXISTS tbl_add_lead_activity");
        database.execSQL("DROP TABLE IF EXISTS tbl_logtype");
        database.execSQL("DROP TABLE IF EXISTS tbl_related_leads");
        database.execSQL("DROP TABLE IF EXISTS tbl_customer_type");
        // DpsDB is dropped here as an ordinary table name. DROP TABLE removes only that table
        // inside the open database and never deletes the database file, so the file and its
        // version header remain.
        database.execSQL("DROP TABLE IF EXISTS DpsDB");
        database.execSQL("DROP TABLE IF EXISTS table_log");
        database.execSQL("DROP TABLE IF EXISTS table_login");
        database.execSQL("DROP TABLE IF EXISTS appointment_listInfoService");
        database.execSQL("DROP TABLE IF EXISTS Company_Detail");
        database.execSQL("DROP TABLE IF EXISTS Payment_Info");
        database.execSQL("DROP TABLE IF EXISTS Image_Info");
        database.execSQL("DROP TABLE IF EXISTS TABLE_IMAGE_INFO_TERMITE");
        database.execSQL("DROP TABLE IF EXISTS Email_Detail");
        database.execSQL("DROP TABLE IF EXISTS table_wo_other_document");
        database.execSQL("DROP TABLE IF EXISTS Product_WorkOrder");
        database.execSQL("DROP TABLE IF EXISTS Product_WorkOrder_Other");
        database.execSQL("DROP TABLE IF EXISTS table_lead_detail_source_catagory");
        database.execSQL("DROP TABLE IF EXISTS appointment_listInfoSales");
        database.execSQL("DROP TABLE IF EXISTS appointment_listInfoSales_paymentInfo");
        database.execSQL("DROP TABLE IF EXISTS appointment_listInfoSales_email");
        database.execSQL("DROP TABLE IF EXISTS appointment_lead_commercial_detaildcs");
        database.execSQL("DROP TABLE IF EXISTS appointment_lead_commercial_discountdcs");
        database.execSQL("DROP TABLE IF EXISTS appointment_leadCommercialInitialInfoExtDc");
        database.execSQL("DROP TABLE IF EXISTS appointment_leadCommercialMaintInfoExtDc");
        database.execSQL("DROP TABLE IF EXISTS appointment_leadCommercialScopeExtDc");
        database.execSQL("DROP TABLE IF EXISTS Email_Templates");
        database.execSQL("DROP TABLE IF EXISTS appointment_leadCommercialTermsExtDc");
        database.execSQL("DROP TABLE IF EXISTS appointment_leadCommercialsalesmarketing");
        database.execSQL("DROP TABLE IF EXISTS currenct_services_sales");
        database.execSQL("DROP TABLE IF EXISTS appointment_listInfoSales_image");
        database.execSQL("DROP TABLE IF EXISTS appointment_listInfoSales_document");
        database.execSQL("DROP TABLE IF EXISTS appointment_agreement_checklist_document");
        database.execSQL("DROP TABLE IF EXISTS appointment_listInfoSales_SoldServiceStandardDetail");

        database.execSQL("DROP TABLE IF EXISTS TABLE_SALES_SOLD_SERVICE_STANDARD_DETAIL_PRICING_PARAMETER");
        database.execSQL("DROP TABLE IF EXISTS appointment_listInfoSales_SoldServiceNonStandardDetail");
        database.execSQL("DROP TABLE IF EXISTS appointment_listInfoSales_leadPreference");

        // table_sales_automation_master_categories is a separate table from the one ending in _new
        // dropped at the top of the list. Each name is its own table, so both have to stay listed
        // for both to be rebuilt.
        database.execSQL("DROP TABLE IF EXISTS table_sales_automation_master_categories");
        database.execSQL("DROP TABLE IF EXISTS table_sales_automation_master_frequencies");
        database.execSQL("DROP TABLE IF EXISTS TABLE_INVENTORY_CATEGORY_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_EQUIPMENT_TYPES_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_AREA_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_INVENTORYITEMS_MASTER");

        database.execSQL("DROP TABLE IF EXISTS TABLE_EQUIPMENT_DETAIL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_EQUIPMENT_INSPECTION");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_ATTRIBUTE");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_TARGET");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_SCOPEMASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_TERMS_OF_SERVICE_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_INSPECTION");

        database.execSQL("DROP TABLE IF EXISTS table_service_bundle");
        database.execSQL("DROP TABLE IF EXISTS table_service_bundle_details");
        database.execSQL("DROP TABLE IF EXISTS table_sales_service_frequency_master");
        database.execSQL("DROP TABLE IF EXISTS TABLE_LEAD_ADDRESS");

        database.execSQL("DROP TABLE IF EXISTS table_billing_poc");
        database.execSQL("DROP TABLE IF EXISTS table_service_poc");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_SUBWORKORDER_DETAIL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_SUBWORKORDER_NOTES");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_SUBWORKORDER_HELPER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_SUBWORKORDER_ISSUES");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_CHARGE_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_COMPANYHOLIDAYS_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_SALESTAXCONFIG_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_EQUIPMENT");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_SUBWOCOMPLETETIME");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_ACCOUNT_DISCOUNT");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_HOURSCONFIG_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_LOOKUPPRICING_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_REPAIR_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_REPAIR_LABOUR_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_REPAIR_PART_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_AFTERHOURRATECONFIG");

        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_SERVICE_HISTORY");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_PSP_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_ACCOUNT_PSP");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SALES_OTHER_DOCUMENTS");
        database.execSQL("DROP TABLE IF EXISTS TABLE_CLOCK_TIME");
        database.execSQL("DROP TABLE IF EXISTS TABLE_ADD_NONBILLABLETIME");
        database.execSQL("DROP TABLE IF EXISTS TABLE_DISPLAY_CURRENT_CLOCK");

        database.execSQL("DROP TABLE IF EXISTS TABLE_VENDOR_LOCATION");
        database.execSQL("DROP TABLE IF EXISTS TABLE_VENDOR_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_PURCHASE_ORDERS");
        database.execSQL("DROP TABLE IF EXISTS TABLE_PURCHASE_ORDERS_DETAILS");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_ITEM_VENDOR_MAPPING");
        database.execSQL("DROP TABLE IF EXISTS TABLE_ACCOUNT_NOTES");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_QUOTE_SUBWORKORDER_PART");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER_LABOUR");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_QUOTE_EQUIPMENT_SUBWORKORDER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_MECHANICAL_QUOTE_SUBWORKORDER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_PRICING_SETUP");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_PRICING_DETAIL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_PRICING_PARAMETER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_PRICING_JSON");
        database.execSQL("DROP TABLE IF EXISTS TABLE_COMPANY_BUSINESS_HOURS");
        database.execSQL("DROP TABLE IF EXISTS TABLE_DISCOUNT_SETUPMASTER_COUPON");
        database.execSQL("DROP TABLE IF EXISTS TABLE_DISCOUNT_SETUPMASTER_CREDIT");
        database.execSQL("DROP TABLE IF EXISTS TABLE_LEAD_APPLIED_DISCOUNTS");

        database.execSQL("DROP TABLE IF EXISTS TABLE_ELECTRONIC_FORM");
        database.execSQL("DROP TABLE IF EXISTS TABLE_ELECTRONIC_FORM_BY_LEADID");
        database.execSQL("DROP TABLE IF EXISTS TABLE_CHEMICAL_SENSITIVITYLIST");
        database.execSQL("DROP TABLE IF EXISTS TABLE_TURFAREA_STOREYMULTIPLIER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_TAXMASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_Propertytype");
        database.execSQL("DROP TABLE IF EXISTS TABLE_COMMERCIAL_TARGET_FINAL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_COMMERCIAL_TARGET_IMAGE_FINAL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_COMMERCIAL_SCOPE_FINAL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_Commercial_InitialInfo_final");
        database.execSQL("DROP TABLE IF EXISTS TABLE_Commercial_Maint_Info_final");

        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_LETTER_OF_TEMPLATE_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_DETAIL_AREAS");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_DETAIL_PRODUCT");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_DETAIL_PESTS");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_DETAIL_CONDITIONS");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_DETAIL_DEVICE");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_DETAIL_COMMENT");
        // TABLE_SERVICE_TERMS_OF_SERVICE_MASTER is already dropped in the earlier block. Because
        // of IF EXISTS this second statement finds nothing and does nothing, so removing either of
        // the two lines on its own leaves the result unchanged.
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_TERMS_OF_SERVICE_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_DETAIL_DOCUMENT");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_DETAIL_CONDITION_DOCUMENT");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_DETAIL_CONDITION_COMMENT");
        database.execSQL("DROP TABLE IF EXISTS table_agreement_checklist_master");
        database.execSQL("DROP TABLE IF EXISTS TABLE_Sales_LeadContactDetailExtDc");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_DEVICE_INSPECTION_DYNAMIC_DETAIL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_DEVICE_INSPECTION_STATIC_DETAIL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_WORKORDER_SERVICE_DEVICES");
        database.execSQL("DROP TABLE IF EXISTS TABLE_WORKORDER_SERVICE_AREAS");
        database.execSQL("DROP TABLE IF EXISTS TABLE_WDO_INSPECTION_DETAIL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_WDO_DISCLAIMER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_WDO_PRICINGMULTIPLIER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_WDO_PROBLEMIDENTIFICATION");
        database.execSQL("DROP TABLE IF EXISTS TABLE_WDO_PROBLEMIDENTIFICATION_PRICING");
        database.execSQL("DROP TABLE IF EXISTS TABLE_WDO_GENERAL_NOTES");
        database.execSQL("DROP TABLE IF EXISTS TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES");

        database.execSQL("DROP TABLE IF EXISTS TABLE_CRM_TASK_LIST_OPTIMIZE");
        database.execSQL("DROP TABLE IF EXISTS TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE");
        database.execSQL("DROP TABLE IF EXISTS TABLE_CRM_ACTIVITY_LIST_OPTIMIZE");
        database.execSQL("DROP TABLE IF EXISTS TABLE_CRM_ADD_UPDATE_LEAD_ACTVITY_OPTIMIZE");
        database.execSQL("DROP TABLE IF EXISTS TABLE_CRM_LEAD_DETAIL_CUSTOMER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_CRM_LEAD_DETAIL_CUSTOMER_SERVICE_ADDRESS");
        database.execSQL("DROP TABLE IF EXISTS TABLE_CRM_LEAD_DETAIL_CUSTOMER_BILLING_ADDRESS");
        database.execSQL("DROP TABLE IF EXISTS TABLE_CRM_LEAD_DETAIL_CUSTOMER_OPPORTUNITY_CONTACT_ADDRESS");
        database.execSQL("DROP TABLE IF EXISTS TABLE_CRM_LEAD_DETAIL_CUSTOMER_ACCOUNT_COMPANY");
        database.execSQL("DROP TABLE IF EXISTS TABLE_CRM_ACTIVITY_COMMENT_OPTIMIZE");
        database.execSQL("DROP TABLE IF EXISTS TABLE_CRM_OPPORTUNITY_NOTESLIST");
        // TABLE_CRM_WEBLEAD_DETAIL_CUSTOMER and TABLE_WEBLEAD_DETAIL_CUSTOMER are two different
        // tables. Dropping one does not touch the other, so a table rebuilt by onCreate needs its
        // own exact name somewhere in this list.
        database.execSQL("DROP TABLE IF EXISTS TABLE_CRM_WEBLEAD_DETAIL_CUSTOMER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_CRM_WEBLEAD_CRMCOMPANY");
        database.execSQL("DROP TABLE IF EXISTS TABLE_LinearSqFtMasterExtService");
        database.execSQL("DROP TABLE IF EXISTS TABLE_Sales_DefaultEmails");
        database.execSQL("DROP TABLE IF EXISTS TABLE_TextTemplatesSelectListDcs");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SALES_RENEWABLE_SOLD_SERVICE_STANDARD_DETAIL");

        database.execSQL("DROP TABLE IF EXISTS TABLE_LEAD_DETAIL_ACTIVITYTEMPLATE_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_LEAD_DETAIL_VISITSTATUS_MASTER");

        database.execSQL("DROP TABLE IF EXISTS TABLE_APPOINTMENTLIST_TASKS");

        database.execSQL("DROP TABLE IF EXISTS TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION");
        database.execSQL("DROP TABLE IF EXISTS TABLE_NPMA_INSPECTION_MOISTURE_DETAIL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_NPMA_INSPECTION_OTHER_DETAIL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_LEAD_DETAIL_OBJECTION_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_LEAD_DETAIL_TEXT_TEMPLATE_MASTER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SALES_AUTOMATION_MASTER_PRICE_CHANGE_REASON");
        database.execSQL("DROP TABLE IF EXISTS TABLE_CANCEL_REASON");
        database.execSQL("DROP TABLE IF EXISTS TABLE_NPMA_SERVICE_PRICING_DETAIL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_NPMA_SERVICE_TERMS_DETAIL");
        database.execSQL("DROP TABLE IF EXISTS TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD");
        database.execSQL("DROP TABLE IF EXISTS TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER");
        database.execSQL("DROP TABLE IF EXISTS TABLE_NPMA_FINALIZE_REPORT_DETAIL");

        database.execSQL("DROP TABLE IF EXISTS table_lead_employee_help_document");
        database.execSQL("DROP TABLE IF EXISTS TABLE_DASHBOARD_LEADERS");

        database.execSQL("DROP TABLE IF EXISTS table_lead_tag_ext_dc");
        database.execSQL("DROP TABLE IF EXISTS table_lead_tag_masters");
        database.execSQL("DROP TABLE IF EXISTS TABLE_D2D_Save_CardDetail");

        database.execSQL("DROP TABLE IF EXISTS TABLE_CRM_COMPANY_LIST");

        database.execSQL("DROP TABLE IF EXISTS TABLE_RANGE_OF_TIME_MASTER");

        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST");

        database.execSQL("DROP TABLE IF EXISTS TABLE_OPPORTUNITY_DEFAULT_SOURCE");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_PEST_CURRENT_SETUP");
        database.execSQL("DROP TABLE IF EXISTS TABLE_SERVICE_PEST_SERVICES_LIST");

        // onCreate has to run last, after every drop, so that it starts from a schema holding none
        // of the listed tables and builds each one with its current columns. A table that onCreate
        // creates but this list does not drop survives the upgrade with its old definition and old
        // rows. If onCreate creates that table without IF NOT EXISTS, the upgrade throws "table
        // already exists" and rolls back. Whenever a table is added to onCreate, add its drop here
        // too.
        onCreate(database);
    }
}
