package com.info.dreampestservices.DBhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This class gives one shared entry point to the app database. It also holds every table name used
 * by the rest of the program.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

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
}
