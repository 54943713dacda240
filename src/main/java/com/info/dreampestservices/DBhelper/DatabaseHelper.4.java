package com.info.dreampestservices.DBhelper;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the local SQLite schema. SQLiteOpenHelper calls onUpgrade when the version stored in the
 * database file is lower than the version this helper was constructed with. A lower requested
 * version goes to onDowngrade, which never reaches the drop-and-rebuild below.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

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
