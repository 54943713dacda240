package com.info.dreampestservices.DBhelper;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Each constant's string value, not its Java name, is the table name SQLite sees, and existing
 * rows on a device live under that exact value. Renaming a constant is harmless; editing a value
 * makes code look for a table other than the one already holding data. SQLite compares identifiers
 * without regard to case, so no two values here may differ only by letter case.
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


}
