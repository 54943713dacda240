/*
 * Builds CRM web API URLs. Each path constant is paired with a static method that reads the base
 * stored under the preference key "Session" and appends the path. The base is read on every call,
 * so a changed preference takes effect on the next URL, and nothing is cached. If that preference
 * is null, string concatenation yields a URL beginning with "null". Every path sits under
 * /api/LeadNowAppToSalesProcess/ except the two image uploads, which are under /api/File/.
 */
package com.info.dreampestservices.CRM.Utils;

import android.content.Context;

import com.info.dreampestservices.utills.SharedPreferencesUtility;

public class CRM_Const {
    /**
     * No separator is added. Example: with stored base B, getContactListSearch returns B
     * immediately followed by this path, so a trailing slash on B produces a double slash.
     */
    public static final String GET_CONTACTSLISTSEARCH="/api/LeadNowAppToSalesProcess/SearchCrmContact";

    public static String getContactListSearch(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GET_CONTACTSLISTSEARCH;
    }

    /**
     * Company search uses the V2 path, unlike the contact search above.
     */
    public static final String GET_COMPANYLISTSEARCH="/api/LeadNowAppToSalesProcess/SearchCrmCompanyV2";
    public static String getCompanyListSearch(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GET_COMPANYLISTSEARCH;
    }

    /**
     * addUpdateContact builds the CreateContactAssociateCrmCompany path; the constant, the method
     * and the path use different names.
     */
    public static final String ADD_CONTACTS="/api/LeadNowAppToSalesProcess/CreateContactAssociateCrmCompany";
    public static String addUpdateContact(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+ADD_CONTACTS;
    }

    /**
     * The V2 form of this path further down has its own builder, create_crmcompany_V2.
     */
    public static final String Create_CrmCompanyAssociateContact="/api/LeadNowAppToSalesProcess/CreateCrmCompanyAssociateContact";
    public static String create_crmcompany(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+Create_CrmCompanyAssociateContact;
    }

    /**
     * Task and activity lookups by reference id and type both use V3 paths; the activity path says
     * Activities, in the plural.
     */
    public static final String GetTasksByRefIdAndRefTypeAsyncV3="/api/LeadNowAppToSalesProcess/GetTasksByRefIdAndRefTypeAsyncV3";
    public static String get_tasksByRefIdAndRefTypeAsyncV3(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GetTasksByRefIdAndRefTypeAsyncV3;
    }

    public static final String GetActivityByRefIdAndRefTypeAsyncV3="/api/LeadNowAppToSalesProcess/GetActivitiesByRefIdAndRefTypeAsyncV3";
    public static String get_activityByRefIdAndRefTypeAsyncV3(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GetActivityByRefIdAndRefTypeAsyncV3;
    }

    public static final String GetCrmCompanyAssociation="/api/LeadNowAppToSalesProcess/GetCrmCompanyAssociation";
    public static String get_crmcompany_association(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GetCrmCompanyAssociation;
    }

    public static final String GetCrmCompanyBasicInfoById="/api/LeadNowAppToSalesProcess/GetCrmCompanyBasicInfoById";
    /**
     * The method name is used as declared; it builds the company basic-info path.
     */
    public static String get_crmcompany_basicionfoid(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GetCrmCompanyBasicInfoById;
    }


    /**
     * Contact detail and contact association builders read the same Session base as the company
     * builders.
     */
    public static final String GET_CONTACT_DETAIL="/api/LeadNowAppToSalesProcess/GetCrmContactBasicInfoById";
    public static String getContactDetail(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GET_CONTACT_DETAIL;
    }

    public static final String GET_CONTACT_ASSOCIATION="/api/LeadNowAppToSalesProcess/GetCrmContactAssociation";
    public static String getContactAssociation(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GET_CONTACT_ASSOCIATION;
    }

    public static final String ADDUPDATE_NOTE="/api/LeadNowAppToSalesProcess/AddUpdateNoteRefTypeRefId";
    /**
     * The method has the same name as the field. Java keeps field and method names apart, so the
     * bare ADDUPDATE_NOTE inside resolves to the String field.
     */
    public static String ADDUPDATE_NOTE(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+ADDUPDATE_NOTE;
    }

    public static final String DissociateContactWithRefTypeRefId="/api/LeadNowAppToSalesProcess/DissociateContactWithRefTypeRefId";
    /**
     * Uses the same field-and-method shared-name pattern as ADDUPDATE_NOTE, as does
     * AssociateContactWithRefTypeRefId below.
     */
    public static String DissociateContactWithRefTypeRefId(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+DissociateContactWithRefTypeRefId;
    }

    public static final String AssociateContactWithRefTypeRefId="/api/LeadNowAppToSalesProcess/AssociateContactWithRefTypeRefId";
    public static String AssociateContactWithRefTypeRefId(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+AssociateContactWithRefTypeRefId;
    }

    public static final String GET_ACCOUNTLISTSEARCH="/api/LeadNowAppToSalesProcess/SearchAccount";
    public static String getAccountListSearch(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GET_ACCOUNTLISTSEARCH;
    }

    /**
     * Two builders return this same URL: getAssociatedEntitiesFor_Task_Activity here and
     * GetAssociatedEntitiesForTaskActivityAssociations further down.
     */
    public static final String GetAssociatedEntitiesForTaskActivityAssociations="/api/LeadNowAppToSalesProcess/GetAssociatedEntitiesForTaskActivityAssociations";
    public static String getAssociatedEntitiesFor_Task_Activity(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GetAssociatedEntitiesForTaskActivityAssociations;
    }

    public static final String GetActivityById="/api/LeadNowAppToSalesProcess/GetActivityById";
    public static String getActivityById(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GetActivityById;
    }

    public static final String UpdateActivityLogType="/api/LeadNowAppToSalesProcess/UpdateActivityLogType";
    /**
     * UpdateActivityLogType, DissociateActivityWithEntityType, GetActivityComments and
     * AddCommentToActivity each name both a field and the method that appends it.
     */
    public static String UpdateActivityLogType(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+UpdateActivityLogType;
    }

    public static final String DissociateActivityWithEntityType="/api/LeadNowAppToSalesProcess/DissociateActivityWithEntityType";
    public static String DissociateActivityWithEntityType(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+DissociateActivityWithEntityType;
    }

    public static final String GetActivityComments="/api/LeadNowAppToSalesProcess/GetActivityComments";
    public static String GetActivityComments(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GetActivityComments;
    }

    public static final String AddCommentToActivity="/api/LeadNowAppToSalesProcess/AddCommentToActivity";
    public static String AddCommentToActivity(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+AddCommentToActivity;
    }

    /**
     * Returns the same string as getAssociatedEntitiesFor_Task_Activity, so either builder gives
     * one URL.
     */
    public static String GetAssociatedEntitiesForTaskActivityAssociations(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GetAssociatedEntitiesForTaskActivityAssociations;
    }

    /**
     * Both paths are declared ahead of their builders, getTaskDetail and updateTaskType, which
     * follow the timeline entry.
     */
    public static final String GET_TASK_DETAIL="/api/LeadNowAppToSalesProcess/GetTaskById";
    public static final String UPDATE_TASK_TYPE="/api/LeadNowAppToSalesProcess/UpdateTaskType";

    /**
     * The GetTimelineEntities path is built by GetLeadTimeLine, so the constant, the method and
     * the path carry three different names.
     */
    public static final String GET_CONTACT_TIMELINE="/api/LeadNowAppToSalesProcess/GetTimelineEntities";
    public static String GetLeadTimeLine(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GET_CONTACT_TIMELINE;
    }

    public static String getTaskDetail(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+GET_TASK_DETAIL;
    }

    public static String updateTaskType(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+UPDATE_TASK_TYPE;
    }

    /**
     * Task dissociation mirrors DissociateActivityWithEntityType, but for tasks.
     */
    public static final String DISSOCIATE_TASK_WITH_ENTITIES="/api/LeadNowAppToSalesProcess/DissociateTaskWithEntityType";
    public static String dissociateTaskWithEntityType(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+DISSOCIATE_TASK_WITH_ENTITIES;
    }

    /**
     * The document upload path adds documents by reference id and type.
     */
    public static final String UPLOAD_DOCUMENT="/api/LeadNowAppToSalesProcess/AddDocumentsByRefIdAndRefType";
    public static String uploadDocument(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+UPLOAD_DOCUMENT;
    }

    public static final String AssociateCrmCompanyWithRefTypeRefId="/api/LeadNowAppToSalesProcess/AssociateCrmCompanyWithRefTypeRefId";
    /**
     * The builder name drops the Crm that appears in its constant and path.
     */
    public static String AssociateCompanyWithRefTypeRefId(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+AssociateCrmCompanyWithRefTypeRefId;
    }

    /**
     * Differs from Create_CrmCompanyAssociateContact only in the V2 suffix; each has its own
     * builder.
     */
    public static final String Create_CrmCompanyAssociateContactV2="/api/LeadNowAppToSalesProcess/CreateCrmCompanyAssociateContactV2";
    public static String create_crmcompany_V2(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+Create_CrmCompanyAssociateContactV2;
    }

    /**
     * The contact and company image uploads use the /api/File/ prefix but take the same Session
     * base.
     */
    public static final String URL_UPLOAD_CONTACT_IMAGE="/api/File/UploadCrmContactImagesAsync";
    public static String getUploadContactProfileImage(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+URL_UPLOAD_CONTACT_IMAGE;
    }

    public static final String URL_UPLOAD_COMPANY_IMAGE="/api/File/UploadCrmCompanyImagesAsync";
    public static String getUploadCompanyProfileImage(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"Session")+URL_UPLOAD_COMPANY_IMAGE;
    }


}
