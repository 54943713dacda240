/*
 * Bundles reference data for service work into one object: fifty-one list fields, one CompanyDTO
 * record and one InventoryMasters bundle, each reached through its own getter and setter pair. The
 * class has no logic of its own. Every field starts as null and is changed only by its setter, and
 * each getter hands back the stored reference itself, so a caller that edits a returned list edits
 * the one held here. The nested classes are plain records of private or package fields with paired
 * accessors, and several have a toString that prints selected fields. Eight nested classes are
 * declared without static, so their instances can only be created through an enclosing
 * DPServiceMasters.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * There is no explicit constructor, so the implicit no-argument one leaves every field null. An
 * unset list is therefore null, not empty, and code that iterates a list from here must test for
 * null first. The outer class does not implement Serializable, although TargetMastersDTO and
 * ProductMastersDTO do.
 */
public class DPServiceMasters {

    /**
     * The element class keeps IsActive as a primitive boolean, so a freshly built record reads as
     * inactive (false) until setIsActive(true) is called. That differs from the many element types
     * here that hold IsActive as a String, which starts as null.
     */
    private ArrayList<RecommendationChangeReasonMaster_DTO> RecommendationChangeReasonMaster;
    /**
     * Elements belong to a non-static inner class, so each one carries a hidden reference to the
     * DPServiceMasters that created it. Building one needs an outer instance, as in outer.new
     * FoundationTypeMaster_DTO().
     */
    private ArrayList<FoundationTypeMaster_DTO> FoundationTypeExtSerDcs;
    /**
     * Same inner-class arrangement as FoundationTypeExtSerDcs: each element needs an enclosing
     * DPServiceMasters to be created, and the list may hold elements made by a different outer
     * object than the one that stores them.
     */
    private ArrayList<ConstructionTypeMaster_DTO> ConstructionTypeExtSerDcs;
    /**
     * The WDO_-prefixed element types in the fields that follow are not nested in this class. The
     * container neither builds nor checks their elements; it only stores the list reference and
     * returns it.
     */
    private ArrayList<WDO_DisclaimerMappingMaster_DTO> WoWdoDisclaimerMappingExtSerDcs;
    /**
     * Each element is a Text/Value pair of Strings. ConditionStatus, PestFindings, SkyConditions,
     * WindDirections, Prioritys and EquipmentTypes use the same shape, but each is a separate
     * type, so an element of one cannot be added to another's list without copying its two values
     * across.
     */
    private ArrayList<ServiceReportFormats_DTO> ServiceReportFormats;
    private ArrayList<WDO_GeneralNoteMapping_DTO> WoWdoGeneralNoteMappingExtSerDcs;
    private ArrayList<WDO_FollowUpInspection_DTO> FollowUpInspectionExtSerDcs;
    private ArrayList<WDO_StructuredDescriptions_DTO> StructuredDescriptions;
    /**
     * The field name and the element type name differ. The accessors follow the field name
     * (getCpcTagLocateds / setCpcTagLocateds), not the type name.
     */
    private ArrayList<WDO_CpcInspTagPosted_DTO> CpcTagLocateds;
    /**
     * The accessors are named after the field (getOtherPcoTags), while the element type carries a
     * different name; search by the field name to find its users.
     */
    private ArrayList<WDO_PastPCOTagPosted_DTO> OtherPcoTags;
    private ArrayList<WDO_RoofMaterials_DTO> RoofMaterials;
    private ArrayList<WDO_ExteriorMaterials_DTO> ExteriorMaterials;
    private ArrayList<WDO_NumberofStories_DTO> NumberofStories;
    private ArrayList<WDO_SubAreaAccesss_DTO> SubAreaAccesss;
    private ArrayList<WDO_TermiteIssueCode_DTO> TermiteIssueCodeExtSerDcs;
    private ArrayList<WDO_RateMaster_DTO> RateMasterExtSerDcs;
    /**
     * The accessors for this list are getCodeMasterExtSerDcs / setCodeMasterExtSerDcs, named after
     * the field and not after the longer element type name.
     */
    private ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> CodeMasterExtSerDcs;
    private ArrayList<WDO_Disclaimer_Master_DTO> DisclaimerMasterExtSerDcs;
    /**
     * Elements are DeviceReplacementReasonDTO records, a static nested type, so they can be
     * created without an outer DPServiceMasters, unlike the foundation and construction type
     * records above.
     */
    private ArrayList<DeviceReplacementReasonDTO> DeviceReplacementReasonMasters;
    /**
     * The setter for this field takes a parameter with the exact same name, so it assigns through
     * this.TIPMasterExtSerDcs; without the this. prefix the assignment would only rebind the
     * parameter.
     */
    private ArrayList<WDO_TIPWarrantyType_DTO> TIPMasterExtSerDcs;
    private ArrayList<OtherDocumentsMasterExtsDTO> OtherDocumentsMasterExts;
    /**
     * This field and the next five begin with a lowercase letter, and their setters also assign
     * through this. to tell the field apart from the same-named parameter. The getters use the
     * matching capitalized names, e.g. getConduciveConditionGroupMasters.
     */
    private ArrayList<ConduciveConditionGroupMastersDTO> conduciveConditionGroupMasters;
    private ArrayList<TargetGroupMastersDTO> targetGroupMasters;
    private ArrayList<ResponsibilityMastersDTO> responsibilityMasters;
    private ArrayList<DeviceTypeMastersDTO> deviceTypeMasters;
    private ArrayList<ConduciveConditionMastersDTO> conduciveConditionMasters;
    private ArrayList<CorrectiveActionMastersDTO> correctiveActionMasters;
    /**
     * ProductMastersDTO implements Serializable. Since ArrayList is Serializable as well, this
     * list alone can be written with Java serialization even though DPServiceMasters itself
     * cannot.
     */
    private ArrayList<ProductMastersDTO> ProductMasters;
    /**
     * TargetMastersDTO elements are Serializable too, so this list can be serialized apart from
     * the container, just like ProductMasters.
     */
    private ArrayList<TargetMastersDTO> TargetMasters;
    private ArrayList<UnitMastersDTO> UnitMasters;
    private ArrayList<ApplicationMethodMastersDTO> ApplicationMethodMasters;
    private ArrayList<ProductCategoryMastersDTO> ProductCategoryMasters;
    private ArrayList<ApplicationRateMastersDTO> ApplicationRateMasters;
    /**
     * The field keeps its own spelling, Prioritys, and so do the accessors getPrioritys /
     * setPrioritys.
     */
    private ArrayList<PrioritysDTO> Prioritys;
    private ArrayList<WindDirectionsDTO> WindDirections;
    private ArrayList<PestFindingsDTO> PestFindings;
    private ArrayList<SkyConditionsDTO> SkyConditions;
    private ArrayList<ConditionStatusDTO> ConditionStatus;
    /**
     * Elements are instances of the non-static ServiceReportTermsAndConditionsDTO, so each needs
     * an enclosing DPServiceMasters when it is created.
     */
    private ArrayList<ServiceReportTermsAndConditionsDTO> ServiceReportTermsAndConditions;
    private ArrayList<ServiceJobDescriptionDTO> ServiceJobDescriptionTemplate;
    /**
     * DefaultEmailsDTO is also non-static; creating an element needs outer.new DefaultEmailsDTO().
     */
    private ArrayList<DefaultEmailsDTO> DefaultEmails;
    private ArrayList<InventoryCategoryMasterDTO> InventoryCategoryMaster;
    private ArrayList<EquipmentTypesDTO> EquipmentTypes;
    private ArrayList<AreaMasterDTO> AreaMaster;
    /**
     * Each InventoryItemsDTO mixes a String BestPrice with a double LookupPrice, so the two prices
     * of an item are read in different ways.
     */
    private ArrayList<InventoryItemsDTO> InventoryItems;
    /**
     * This holds a single CompanyDTO, not a list, and stays null until setCompanyDetail runs.
     * Callers reading company fields must guard against that null.
     */
    private CompanyDTO CompanyDetail;
    /**
     * ResetReasonDTO keeps ResetId as an int, so a reason whose id was never set reports 0 instead
     * of null.
     */
    private ArrayList<ResetReasonDTO> ResetReasons;
    /**
     * The element type PaymentModesDTO is non-static; each mode record needs an enclosing
     * DPServiceMasters when it is created.
     */
    private ArrayList<PaymentModesDTO> PaymentModes;
    /**
     * The field and its type share the name InventoryMasters. Where a simple name could be read as
     * either in an expression, Java picks the field, while in type positions such as this
     * declaration the name means the nested class.
     */
    private InventoryMasters InventoryMasters;
    /**
     * This field and the three after it share their names with nested classes declared below. In
     * expression context the bare name refers to the field, so code that means the type in an
     * ambiguous spot must qualify it as DPServiceMasters.TermsOfServiceMaster.
     */
    private ArrayList<TermsOfServiceMaster> TermsOfServiceMaster;
    private ArrayList<MultipleGeneralTermsConditions> MultipleGeneralTermsConditions;
    private ArrayList<LetterTemplateMaster> LetterTemplateMaster;
    private ArrayList<SalesMarketingContentMaster> SalesMarketingContentMaster;



    /**
     * Static nested record for one change reason. It has no toString, so printing an instance
     * shows Object's default class-name-and-hash form and not its field values.
     */
    public static class RecommendationChangeReasonMaster_DTO {

        private String CompanyId;

        /**
         * A primitive flag: its default is false, and JSON-style null cannot be stored here,
         * unlike the String IsActive used by most sibling records.
         */
        private boolean IsActive;

        private String RecommendationChangeReason;

        /**
         * The identifier is kept as a String, so matching records means comparing with equals; ==
         * would compare object identity.
         */
        private String RecommendationChangeReasonMasterId;

        public String getCompanyId ()
        {
            return CompanyId;
        }

        public void setCompanyId (String CompanyId)
        {
            this.CompanyId = CompanyId;
        }

        /**
         * Named getIsActive rather than isIsActive. Under JavaBeans naming, this getter together
         * with setIsActive(boolean) forms a property called isActive.
         */
        public boolean getIsActive ()
        {
            return IsActive;
        }

        public void setIsActive (boolean IsActive)
        {
            this.IsActive = IsActive;
        }

        public String getRecommendationChangeReason ()
        {
            return RecommendationChangeReason;
        }

        public void setRecommendationChangeReason (String RecommendationChangeReason)
        {
            this.RecommendationChangeReason = RecommendationChangeReason;
        }

        public String getRecommendationChangeReasonMasterId ()
        {
            return RecommendationChangeReasonMasterId;
        }

        public void setRecommendationChangeReasonMasterId (String RecommendationChangeReasonMasterId)
        {
            this.RecommendationChangeReasonMasterId = RecommendationChangeReasonMasterId;
        }

    }

    /**
     * Static record for one letter template. All thirteen fields are Strings, IsActive included,
     * so the active flag is free text that this class does not constrain to any set of values.
     */
    public static class LetterTemplateMaster {

        private String SysName;

        /**
         * The header, content, footer and subject are stored as four separate strings. Nothing
         * here joins them, so building a full letter is up to the caller.
         */
        private String TemplateFooter;

        private String CompanyId;

        private String TemplateContent;

        /**
         * Kept as a String, so testing it means comparing text. A record whose flag was never set
         * returns null here, not false.
         */
        private String IsActive;

        private String CompanyKey;

        /**
         * BranchMasterId and BranchName are set independently, and the class does not check that
         * the name belongs to the id.
         */
        private String BranchMasterId;

        private String LetterTemplateType;

        private String LetterTemplateId;

        private String TemplateHeader;

        private String TemplateName;

        private String BranchName;

        private String TemplateSubject;

        public String getSysName ()
        {
            return SysName;
        }

        /**
         * The parameter differs from the field only by its first letter's case, so the plain
         * assignment reaches the field without this.
         */
        public void setSysName (String sysName) {
            SysName = sysName;
        }

        public String getTemplateFooter ()
        {
            return TemplateFooter;
        }

        public void setTemplateFooter (String templateFooter) {
            TemplateFooter = templateFooter;
        }

        public String getCompanyId ()
        {
            return CompanyId;
        }

        public void setCompanyId (String companyId) {
            CompanyId = companyId;
        }

        public String getTemplateContent ()
        {
            return TemplateContent;
        }

        public void setTemplateContent (String templateContent) {
            TemplateContent = templateContent;
        }

        public String getIsActive ()
        {
            return IsActive;
        }

        public void setIsActive (String isActive) {
            IsActive = isActive;
        }

        public String getCompanyKey ()
        {
            return CompanyKey;
        }

        public void setCompanyKey (String companyKey) {
            CompanyKey = companyKey;
        }

        public String getBranchMasterId ()
        {
            return BranchMasterId;
        }

        public void setBranchMasterId (String branchMasterId) {
            BranchMasterId = branchMasterId;
        }

        public String getLetterTemplateType ()
        {
            return LetterTemplateType;
        }

        public void setLetterTemplateType (String letterTemplateType) {
            LetterTemplateType = letterTemplateType;
        }

        public String getLetterTemplateId ()
        {
            return LetterTemplateId;
        }

        public void setLetterTemplateId (String letterTemplateId) {
            LetterTemplateId = letterTemplateId;
        }

        public String getTemplateHeader ()
        {
            return TemplateHeader;
        }

        public void setTemplateHeader (String templateHeader) {
            TemplateHeader = templateHeader;
        }

        public String getTemplateName ()
        {
            return TemplateName;
        }

        public void setTemplateName (String templateName) {
            TemplateName = templateName;
        }

        public String getBranchName ()
        {
            return BranchName;
        }

        public void setBranchName (String branchName) {

            BranchName = branchName;
        }

        public String getTemplateSubject ()
        {
            return TemplateSubject;
        }

        public void setTemplateSubject (String templateSubject) {
            TemplateSubject = templateSubject;
        }

        /**
         * Every field is joined into one line through string concatenation, so unset fields print
         * as the word null instead of throwing.
         */
        @Override
        public String toString() {
            // Example: with only TemplateName set to Welcome, the result starts "ClassPojo
            // [SysName = null, TemplateFooter = null" and includes "TemplateName = Welcome". The
            // prefix is always ClassPojo, not the class name, and TemplateContent is printed in
            // full, however long.
            return "ClassPojo [SysName = " + SysName + ", TemplateFooter = " + TemplateFooter + ", CompanyId = " + CompanyId + ", TemplateContent = " + TemplateContent + ", IsActive = " + IsActive + ", CompanyKey = " + CompanyKey + ", BranchMasterId = " + BranchMasterId + ", LetterTemplateType = " + LetterTemplateType + ", LetterTemplateId = " + LetterTemplateId + ", TemplateHeader = " + TemplateHeader + ", TemplateName = " + TemplateName + ", BranchName = " + BranchName + ", TemplateSubject = " + TemplateSubject + "]";
        }
    }

    /**
     * Static record for one general terms entry. Both Id and TermsConditionId are stored, as
     * separate fields; the class neither links them nor derives one from the other.
     */
    public static class MultipleGeneralTermsConditions {

        /**
         * IsDefault is a String, so deciding the default entry means comparing text. Nothing stops
         * two records in one list from both carrying a default value.
         */
        private String IsDefault;

        private String TermsConditions;

        private String CompanyId;

        private String TermsTitle;

        /**
         * BranchSysName and BranchName are stored independently; the class does not check that
         * they agree.
         */
        private String BranchSysName;

        private String IsActive;

        private String TermsConditionId;

        private String Id;

        private String BranchName;

        private String TermsType;

        public String getIsDefault ()
        {
            return IsDefault;
        }

        public void setIsDefault (String isDefault) {
            IsDefault = isDefault;
        }

        public String getTermsConditions ()
        {
            return TermsConditions;
        }

        public void setTermsConditions (String termsConditions) {
            TermsConditions = termsConditions;
        }

        public String getCompanyId ()
        {
            return CompanyId;
        }

        public void setCompanyId (String companyId) {
            CompanyId = companyId;
        }

        public String getTermsTitle ()
        {
            return TermsTitle;
        }

        public void setTermsTitle (String termsTitle) {
            TermsTitle = termsTitle;
        }

        public String getBranchSysName ()
        {
            return BranchSysName;
        }

        public void setBranchSysName (String branchSysName) {
            BranchSysName = branchSysName;
        }

        public String getIsActive ()
        {
            return IsActive;
        }

        public void setIsActive (String isActive) {
            IsActive = isActive;
        }

        public String getTermsConditionId ()
        {
            return TermsConditionId;
        }

        public void setTermsConditionId (String termsConditionId) {
            TermsConditionId = termsConditionId;
        }

        public String getId ()
        {
            return Id;
        }

        public void setId (String id) {
            Id = id;
        }

        public String getBranchName ()
        {
            return BranchName;
        }

        public void setBranchName (String branchName) {
            BranchName = branchName;
        }

        public String getTermsType ()
        {
            return TermsType;
        }

        public void setTermsType (String termsType) {
            TermsType = termsType;
        }

        @Override
        public String toString() {
            // Prints all ten fields in declaration order under the shared ClassPojo label; unset
            // values appear as null.
            return "ClassPojo [IsDefault = " + IsDefault + ", TermsConditions = " + TermsConditions + ", CompanyId = " + CompanyId + ", TermsTitle = " + TermsTitle + ", BranchSysName = " + BranchSysName + ", IsActive = " + IsActive + ", TermsConditionId = " + TermsConditionId + ", Id = " + Id + ", BranchName = " + BranchName + ", TermsType = " + TermsType + "]";
        }
    }

    /**
     * Static record for one terms-of-service entry, with only five String fields. It has no
     * IsActive or CompanyId, unlike most neighboring records, so filtering these by activity or
     * company is not possible from the record alone.
     */
    public static class TermsOfServiceMaster {

        private String SysName;

        private String Description;

        private String Title;

        private String BranchName;

        private String TermId;

        public String getSysName ()
        {
            return SysName;
        }

        public void setSysName (String sysName) {
            SysName = sysName;
        }

        public String getDescription ()
        {
            return Description;
        }

        public void setDescription (String description) {
            Description = description;
        }

        public String getTitle ()
        {
            return Title;
        }

        public void setTitle (String title) {
            Title = title;
        }

        public String getBranchName ()
        {
            return BranchName;
        }

        public void setBranchName (String branchName) {

            BranchName = branchName;
        }

        public String getTermId ()
        {
            return TermId;
        }

        public void setTermId (String termId) {
            TermId = termId;
        }

        @Override
        public String toString() {
            // Prints all five fields; TermId comes last even though it is the identifier.
            return "ClassPojo [SysName = " + SysName + ", Description = " + Description + ", Title = " + Title + ", BranchName = " + BranchName + ", TermId = " + TermId + "]";
        }
    }

    /**
     * Static record for one sales or marketing content entry. Its accessors appear in a different
     * order from the field declarations, which does not change behavior since Java binds by name.
     */
    public static class SalesMarketingContentMaster {

        private String BranchMasterId;

        private String BranchName;

        private String CompanyId;

        private String ContentId;

        private String Description;

        /**
         * IsActive is text here, like in LetterTemplateMaster, and is null until set.
         */
        private String IsActive;

        private String SysName;

        private String Title;

        public String getSysName ()
        {
            return SysName;
        }

        public void setSysName (String sysName) {
            SysName = sysName;
        }

        public String getDescription ()
        {
            return Description;
        }

        public void setDescription (String description) {
            Description = description;
        }

        public String getCompanyId ()
        {
            return CompanyId;
        }

        public void setCompanyId (String companyId) {
            CompanyId = companyId;
        }

        public String getIsActive ()
        {
            return IsActive;
        }

        public void setIsActive (String isActive) {
            IsActive = isActive;
        }

        public String getTitle ()
        {
            return Title;
        }

        public void setTitle (String title) {
            Title = title;
        }

        public String getContentId ()
        {
            return ContentId;
        }

        public void setContentId (String contentId) {
            ContentId = contentId;
        }

        public String getBranchMasterId ()
        {
            return BranchMasterId;
        }

        public void setBranchMasterId (String branchMasterId) {
            BranchMasterId = branchMasterId;
        }

        public String getBranchName ()
        {
            return BranchName;
        }

        public void setBranchName (String branchName) {

            BranchName = branchName;
        }

        @Override
        public String toString() {
            // Prints all eight fields in accessor order (SysName first, BranchName last), not in
            // declaration order.
            return "ClassPojo [SysName = " + SysName + ", Description = " + Description + ", CompanyId = " + CompanyId + ", IsActive = " + IsActive + ", Title = " + Title + ", ContentId = " + ContentId + ", BranchMasterId = " + BranchMasterId + ", BranchName = " + BranchName + "]";
        }
    }



    /**
     * Declared without static, so an instance exists only alongside an enclosing DPServiceMasters,
     * created as outer.new FoundationTypeMaster_DTO(), and it keeps a hidden reference to that
     * outer object for its whole life. There is no toString.
     */
    public class FoundationTypeMaster_DTO {

        private String FoundationTypeId;

        private String FoundationTypeName;

        /**
         * Held as text although named a number. For example, "07" and "7" are unequal as Strings,
         * so compare or sort numerically only after parsing.
         */
        private String FoundationTypeNumber;

        private String FoundationTypeSysName;

        /**
         * A primitive boolean defaulting to false; a record built without a call to setIsActive
         * reads as inactive.
         */
        private boolean IsActive;

        public String getFoundationTypeId() {
            return FoundationTypeId;
        }

        public void setFoundationTypeId(String foundationTypeId) {
            FoundationTypeId = foundationTypeId;
        }

        public String getFoundationTypeName() {
            return FoundationTypeName;
        }

        public void setFoundationTypeName(String foundationTypeName) {
            FoundationTypeName = foundationTypeName;
        }

        public String getFoundationTypeNumber() {
            return FoundationTypeNumber;
        }

        public void setFoundationTypeNumber(String foundationTypeNumber) {
            FoundationTypeNumber = foundationTypeNumber;
        }


        public boolean getIsActive ()
        {
            return IsActive;
        }

        public void setIsActive (boolean IsActive)
        {
            this.IsActive = IsActive;
        }

        /**
         * Accessors are not grouped with their field order; the SysName pair sits after the
         * IsActive pair, which has no effect on behavior.
         */
        public String getFoundationTypeSysName() {
            return FoundationTypeSysName;
        }

        public void setFoundationTypeSysName(String foundationTypeSysName) {
            FoundationTypeSysName = foundationTypeSysName;
        }

    }

    /**
     * Also non-static, with the same five-field shape as FoundationTypeMaster_DTO. It is a
     * separate type, so records cannot move between the two lists without copying.
     */
    public class ConstructionTypeMaster_DTO {

        private String ConstructionTypeId;

        private String ConstructionTypeName;

        private String ConstructionTypeNumber;

        private String ConstructionTypeSysName;

        /**
         * Defaults to false, like the matching flag in FoundationTypeMaster_DTO.
         */
        private boolean IsActive;

        public String getConstructionTypeName() {
            return ConstructionTypeName;
        }

        public void setConstructionTypeName(String constructionTypeName) {
            ConstructionTypeName = constructionTypeName;
        }

        public boolean getIsActive ()
        {
            return IsActive;
        }

        public void setIsActive (boolean IsActive)
        {
            this.IsActive = IsActive;
        }

        public String getConstructionTypeSysName() {
            return ConstructionTypeSysName;
        }

        public void setConstructionTypeSysName(String constructionTypeSysName) {
            ConstructionTypeSysName = constructionTypeSysName;
        }

        public String getConstructionTypeId() {
            return ConstructionTypeId;
        }

        public void setConstructionTypeId(String constructionTypeId) {
            ConstructionTypeId = constructionTypeId;
        }

        public String getConstructionTypeNumber() {
            return ConstructionTypeNumber;
        }

        public void setConstructionTypeNumber(String constructionTypeNumber) {
            ConstructionTypeNumber = constructionTypeNumber;
        }
    }

    /**
     * The fields have no access modifier, so any class in com.info.dreampestservices.dto can read
     * or write Text and Value directly and bypass the accessors.
     */
    public static class ServiceReportFormats_DTO {
        /**
         * Text and Value are both Strings, so a numeric-looking Value such as "2" must be parsed
         * before any arithmetic or numeric comparison.
         */
        String Text;
        String Value;

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }

    /**
     * Static record for one device replacement reason. Here IsActive is a String, not a boolean,
     * so it starts as null rather than false.
     */
    public static class DeviceReplacementReasonDTO {
        String DeviceReplacementReason;
        /**
         * The short reason and its longer detail are separate fields, and either can be null while
         * the other is set.
         */
        String DeviceReplacementReasonDetail;
        String DeviceReplacementReasonMasterId;
        String IsActive;

        public String getDeviceReplacementReasonMasterId() {
            return DeviceReplacementReasonMasterId;
        }

        public void setDeviceReplacementReasonMasterId(String deviceReplacementReasonMasterId) {
            DeviceReplacementReasonMasterId = deviceReplacementReasonMasterId;
        }

        public String getDeviceReplacementReason() {
            return DeviceReplacementReason;
        }

        public void setDeviceReplacementReason(String deviceReplacementReason) {
            DeviceReplacementReason = deviceReplacementReason;
        }

        public String getDeviceReplacementReasonDetail() {
            return DeviceReplacementReasonDetail;
        }

        public void setDeviceReplacementReasonDetail(String deviceReplacementReasonDetail) {
            DeviceReplacementReasonDetail = deviceReplacementReasonDetail;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }
    }

    /**
     * A two-String Text/Value record with package-private fields, the same shape as
     * ServiceReportFormats_DTO but a distinct type.
     */
    public static class ConditionStatusDTO {
        String Text;
        String Value;

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }

    /**
     * The same Text/Value shape, kept as its own type so that the PestFindings list is typed apart
     * from the other option lists.
     */
    public static class PestFindingsDTO {
        String Text;
        String Value;

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }

    /**
     * A Text/Value record for the SkyConditions list; the fields are package-private and start as
     * null.
     */
    public static class SkyConditionsDTO {
        String Text;
        String Value;

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }

    /**
     * A Text/Value record for the WindDirections list. It behaves the same as the other pair
     * types; only the blank line after the brace differs.
     */
    public static class WindDirectionsDTO {

        String Text;
        String Value;

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }

    /**
     * A Text/Value record for the Prioritys list. Value is text, so ordering priorities by it
     * compares characters: "10" sorts before "9".
     */
    public static class PrioritysDTO {
        String Text;
        String Value;

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }

    /**
     * Static record for one application rate. Every field, including IsActive and IsSetApproved,
     * is a String, and all are null until set.
     */
    public static class ApplicationRateMastersDTO {


        String ApplicationRateId;
        String ApplicationRateName;
        String ApplicationRateSysName;
        String CompanyId;
        String Description;
        String IsActive;
        /**
         * IsSetApproved is stored as text and is never read or derived inside this class.
         */
        String IsSetApproved;

        public String getApplicationRateId() {
            return ApplicationRateId;
        }

        public void setApplicationRateId(String applicationRateId) {
            ApplicationRateId = applicationRateId;
        }

        public String getApplicationRateName() {
            return ApplicationRateName;
        }

        public void setApplicationRateName(String applicationRateName) {
            ApplicationRateName = applicationRateName;
        }

        public String getApplicationRateSysName() {
            return ApplicationRateSysName;
        }

        public void setApplicationRateSysName(String applicationRateSysName) {
            ApplicationRateSysName = applicationRateSysName;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getIsSetApproved() {
            return IsSetApproved;
        }

        public void setIsSetApproved(String isSetApproved) {
            IsSetApproved = isSetApproved;
        }


    }

    /**
     * Static record for one product category, scoped by both BranchId and CompanyId, which are
     * stored independently.
     */
    public static class ProductCategoryMastersDTO {


        String BranchId;
        String CompanyId;
        String Description;
        String IsActive;
        String IsSetApproved;
        String ProductCategoryId;
        String ProductCategoryName;
        String ProductCategorySysName;

        public String getBranchId() {
            return BranchId;
        }

        public void setBranchId(String branchId) {
            BranchId = branchId;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getIsSetApproved() {
            return IsSetApproved;
        }

        public void setIsSetApproved(String isSetApproved) {
            IsSetApproved = isSetApproved;
        }

        public String getProductCategoryId() {
            return ProductCategoryId;
        }

        public void setProductCategoryId(String productCategoryId) {
            ProductCategoryId = productCategoryId;
        }

        public String getProductCategoryName() {
            return ProductCategoryName;
        }

        public void setProductCategoryName(String productCategoryName) {
            ProductCategoryName = productCategoryName;
        }

        public String getProductCategorySysName() {
            return ProductCategorySysName;
        }

        public void setProductCategorySysName(String productCategorySysName) {
            ProductCategorySysName = productCategorySysName;
        }

    }

    /**
     * Static record for one application method, keyed by ApplicationMethodId and scoped by
     * DepartmentId, all kept as Strings.
     */
    public static class ApplicationMethodMastersDTO {

        String ApplicationMethodId;
        String ApplicationMethodName;
        String DepartmentId;
        String IsActive;

        public String getApplicationMethodId() {
            return ApplicationMethodId;
        }

        public void setApplicationMethodId(String applicationMethodId) {
            ApplicationMethodId = applicationMethodId;
        }

        public String getApplicationMethodName() {
            return ApplicationMethodName;
        }

        public void setApplicationMethodName(String applicationMethodName) {
            ApplicationMethodName = applicationMethodName;
        }

        public String getDepartmentId() {
            return DepartmentId;
        }

        public void setDepartmentId(String departmentId) {
            DepartmentId = departmentId;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }
    }

    /**
     * Static record for one unit, with the same four-field shape as ApplicationMethodMastersDTO:
     * id, name, DepartmentId and IsActive.
     */
    public static class UnitMastersDTO {

        String DepartmentId;
        String IsActive;
        String UnitId;
        String UnitName;

        public String getDepartmentId() {
            return DepartmentId;
        }

        public void setDepartmentId(String departmentId) {
            DepartmentId = departmentId;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getUnitId() {
            return UnitId;
        }

        public void setUnitId(String unitId) {
            UnitId = unitId;
        }

        public String getUnitName() {
            return UnitName;
        }

        public void setUnitName(String unitName) {
            UnitName = unitName;
        }
    }

    /**
     * Implements Serializable without declaring a serialVersionUID, so the runtime derives one
     * from the class's structure. Changing its members changes that value, and streams written
     * before the change no longer read back.
     */
    public static class TargetMastersDTO implements Serializable {


        String BranchId;
        String Description;
        String IsActive;
        String IsSetApproved;
        /**
         * An abbreviation kept alongside TargetName and TargetSysName; the class does not derive
         * any of them from the others.
         */
        String TargetAbbreviation;

        public String getBranchId() {
            return BranchId;
        }

        public void setBranchId(String branchId) {
            BranchId = branchId;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getIsSetApproved() {
            return IsSetApproved;
        }

        public void setIsSetApproved(String isSetApproved) {
            IsSetApproved = isSetApproved;
        }

        public String getTargetAbbreviation() {
            return TargetAbbreviation;
        }

        public void setTargetAbbreviation(String targetAbbreviation) {
            TargetAbbreviation = targetAbbreviation;
        }

        /**
         * These accessors use fields declared near the end of the class. Methods may refer to
         * fields declared later, so the position makes no difference.
         */
        public String getTargetGroupId() {
            return TargetGroupId;
        }

        public void setTargetGroupId(String targetGroupId) {
            TargetGroupId = targetGroupId;
        }

        public String getTargetId() {
            return TargetId;
        }

        public void setTargetId(String targetId) {
            TargetId = targetId;
        }

        public String getTargetName() {
            return TargetName;
        }

        public void setTargetName(String targetName) {
            TargetName = targetName;
        }

        public String getTargetSysName() {
            return TargetSysName;
        }

        public void setTargetSysName(String targetSysName) {
            TargetSysName = targetSysName;
        }

        /**
         * These four fields are declared after their accessors; they are ordinary instance fields,
         * and all start as null.
         */
        String TargetGroupId;
        String TargetId;
        String TargetName;
        String TargetSysName;

    }

    /**
     * Serializable like TargetMastersDTO, with every field a String, so Java serialization can
     * write the whole object. It also has no declared serialVersionUID, so changing its members
     * changes the derived one.
     */
    public static class ProductMastersDTO implements Serializable {

        String ActiveIngredient;
        /**
         * The percentage is text. Any calculation must parse it first and handle null or
         * non-numeric content itself, since no parsing happens here.
         */
        String ActiveIngredientPercent;
        /**
         * ApplicationEquipmentId and StrAppEquipmentId are separate fields with separate setters;
         * setting one leaves the other unchanged.
         */
        String ApplicationEquipmentId;
        String ApplicationMethodId;
        /**
         * The same split applies to method, rate and target: ApplicationMethodId,
         * ApplicationRateId and TargetId each have a separate Str-prefixed twin further down.
         */
        String ApplicationRateId;
        String BranchId;
        String CATreatmentTypeId;
        String ChemicalDilutedWater;
        /**
         * DefaultPercentage, DilutionCalculation, DilutionFactor and the minimum and maximum
         * dilution percents are all Strings. Nothing here checks that the minimum is at most the
         * maximum, or that a default falls between them.
         */
        String DefaultPercentage;
        String DepartmentId;
        String DilutionCalculation;
        String DilutionFactor;
        String EPARegNumber;
        String FinishedUnit;
        /**
         * First, second and third diluted percents each come with a matching description field.
         * The three levels are independent, and any of them may be null.
         */
        String FirstDilutedPercent;
        String FirstDilutedPercentDescription;
        String IsActive;
        String Manufacturer;
        String MaximumDilutionPercent;
        String MinimumDilutionPercent;
        String ProductAmount;
        String ProductCategoryId;
        String ProductDisclaimer;
        String ProductId;
        String ProductName;
        String RequireAreaText;
        String SecondDilutedPercent;
        String SecondDilutedPercentDescription;
        String StrAppEquipmentId;
        String StrAppMethodId;
        String StrAppRateId;
        String StrTargetId;
        String TargetId;
        String ThirdDilutedPercent;
        String ThirdDilutedPercentDescription;

        /**
         * Accessors start with the Str-prefixed fields, out of declaration order; behavior does
         * not depend on that order.
         */
        public String getStrAppEquipmentId() {
            return StrAppEquipmentId;
        }

        public void setStrAppEquipmentId(String strAppEquipmentId) {
            StrAppEquipmentId = strAppEquipmentId;
        }

        public String getDilutionFactor() {
            return DilutionFactor;
        }

        public void setDilutionFactor(String dilutionFactor) {
            DilutionFactor = dilutionFactor;
        }

        public String getStrTargetId() {
            return StrTargetId;
        }

        public void setStrTargetId(String strTargetId) {
            StrTargetId = strTargetId;
        }

        public String getStrAppRateId() {
            return StrAppRateId;
        }

        public void setStrAppRateId(String strAppRateId) {
            StrAppRateId = strAppRateId;
        }

        public String getStrAppMethodId() {
            return StrAppMethodId;
        }

        public void setStrAppMethodId(String strAppMethodId) {
            StrAppMethodId = strAppMethodId;
        }

        public String getActiveIngredient() {
            return ActiveIngredient;
        }

        public void setActiveIngredient(String activeIngredient) {
            ActiveIngredient = activeIngredient;
        }

        public String getActiveIngredientPercent() {
            return ActiveIngredientPercent;
        }

        public void setActiveIngredientPercent(String activeIngredientPercent) {
            ActiveIngredientPercent = activeIngredientPercent;
        }

        public String getApplicationEquipmentId() {
            return ApplicationEquipmentId;
        }

        public void setApplicationEquipmentId(String applicationEquipmentId) {
            ApplicationEquipmentId = applicationEquipmentId;
        }

        public String getApplicationMethodId() {
            return ApplicationMethodId;
        }

        public void setApplicationMethodId(String applicationMethodId) {
            ApplicationMethodId = applicationMethodId;
        }

        public String getApplicationRateId() {
            return ApplicationRateId;
        }

        public void setApplicationRateId(String applicationRateId) {
            ApplicationRateId = applicationRateId;
        }

        public String getBranchId() {
            return BranchId;
        }

        public void setBranchId(String branchId) {
            BranchId = branchId;
        }

        public String getCATreatmentTypeId() {
            return CATreatmentTypeId;
        }

        /**
         * The parameter is named exactly like the field, so this. is required; a bare assignment
         * would only change the parameter.
         */
        public void setCATreatmentTypeId(String CATreatmentTypeId) {
            this.CATreatmentTypeId = CATreatmentTypeId;
        }

        public String getChemicalDilutedWater() {
            return ChemicalDilutedWater;
        }

        public void setChemicalDilutedWater(String chemicalDilutedWater) {
            ChemicalDilutedWater = chemicalDilutedWater;
        }

        public String getDefaultPercentage() {
            return DefaultPercentage;
        }

        public void setDefaultPercentage(String defaultPercentage) {
            DefaultPercentage = defaultPercentage;
        }

        public String getDepartmentId() {
            return DepartmentId;
        }

        public void setDepartmentId(String departmentId) {
            DepartmentId = departmentId;
        }

        public String getDilutionCalculation() {
            return DilutionCalculation;
        }

        public void setDilutionCalculation(String dilutionCalculation) {
            DilutionCalculation = dilutionCalculation;
        }

        public String getEPARegNumber() {
            return EPARegNumber;
        }

        /**
         * Like setCATreatmentTypeId, this assigns through this. because parameter and field share
         * the name EPARegNumber.
         */
        public void setEPARegNumber(String EPARegNumber) {
            this.EPARegNumber = EPARegNumber;
        }

        public String getFinishedUnit() {
            return FinishedUnit;
        }

        public void setFinishedUnit(String finishedUnit) {
            FinishedUnit = finishedUnit;
        }

        public String getFirstDilutedPercent() {
            return FirstDilutedPercent;
        }

        public void setFirstDilutedPercent(String firstDilutedPercent) {
            FirstDilutedPercent = firstDilutedPercent;
        }

        public String getFirstDilutedPercentDescription() {
            return FirstDilutedPercentDescription;
        }

        public void setFirstDilutedPercentDescription(String firstDilutedPercentDescription) {
            FirstDilutedPercentDescription = firstDilutedPercentDescription;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getManufacturer() {
            return Manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            Manufacturer = manufacturer;
        }

        public String getMaximumDilutionPercent() {
            return MaximumDilutionPercent;
        }

        public void setMaximumDilutionPercent(String maximumDilutionPercent) {
            MaximumDilutionPercent = maximumDilutionPercent;
        }

        public String getMinimumDilutionPercent() {
            return MinimumDilutionPercent;
        }

        public void setMinimumDilutionPercent(String minimumDilutionPercent) {
            MinimumDilutionPercent = minimumDilutionPercent;
        }

        public String getProductAmount() {
            return ProductAmount;
        }

        public void setProductAmount(String productAmount) {
            ProductAmount = productAmount;
        }

        public String getProductCategoryId() {
            return ProductCategoryId;
        }

        public void setProductCategoryId(String productCategoryId) {
            ProductCategoryId = productCategoryId;
        }

        public String getProductDisclaimer() {
            return ProductDisclaimer;
        }

        public void setProductDisclaimer(String productDisclaimer) {
            ProductDisclaimer = productDisclaimer;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String productId) {
            ProductId = productId;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getRequireAreaText() {
            return RequireAreaText;
        }

        public void setRequireAreaText(String requireAreaText) {
            RequireAreaText = requireAreaText;
        }

        public String getSecondDilutedPercent() {
            return SecondDilutedPercent;
        }

        public void setSecondDilutedPercent(String secondDilutedPercent) {
            SecondDilutedPercent = secondDilutedPercent;
        }

        public String getSecondDilutedPercentDescription() {
            return SecondDilutedPercentDescription;
        }

        public void setSecondDilutedPercentDescription(String secondDilutedPercentDescription) {
            SecondDilutedPercentDescription = secondDilutedPercentDescription;
        }

        public String getTargetId() {
            return TargetId;
        }

        public void setTargetId(String targetId) {
            TargetId = targetId;
        }

        public String getThirdDilutedPercent() {
            return ThirdDilutedPercent;
        }

        public void setThirdDilutedPercent(String thirdDilutedPercent) {
            ThirdDilutedPercent = thirdDilutedPercent;
        }

        public String getThirdDilutedPercentDescription() {
            return ThirdDilutedPercentDescription;
        }

        public void setThirdDilutedPercentDescription(String thirdDilutedPercentDescription) {
            ThirdDilutedPercentDescription = thirdDilutedPercentDescription;
        }

        /**
         * Refers to UndilutedUnit, which is declared below the accessors; Java resolves field
         * references anywhere in the class body.
         */
        public String getUndilutedUnit() {
            return UndilutedUnit;
        }

        public void setUndilutedUnit(String undilutedUnit) {
            UndilutedUnit = undilutedUnit;
        }

        public String getUnitId() {
            return UnitId;
        }

        public void setUnitId(String unitId) {
            UnitId = unitId;
        }

        public String getUnitValueOfProduct() {
            return UnitValueOfProduct;
        }

        public void setUnitValueOfProduct(String unitValueOfProduct) {
            UnitValueOfProduct = unitValueOfProduct;
        }

        public String getVolumeWeightOfUnit() {
            return VolumeWeightOfUnit;
        }

        public void setVolumeWeightOfUnit(String volumeWeightOfUnit) {
            VolumeWeightOfUnit = volumeWeightOfUnit;
        }

        /**
         * These four fields are declared after the methods that use them. They are package-private
         * Strings like the rest of the record.
         */
        String UndilutedUnit;
        String UnitId;
        String UnitValueOfProduct;
        String VolumeWeightOfUnit;


    }

    /**
     * Static record for one corrective action. Its key field name, CorrectiveActionId, also
     * appears as a field in ConduciveConditionMastersDTO; this class does no lookup between the
     * two.
     */
    public static class CorrectiveActionMastersDTO {

        String BranchId;
        String CompanyId;
        String CorrectiveActionId;
        String CorrectiveActionName;
        String Description;
        String IsActive;

        public String getBranchId() {
            return BranchId;
        }

        public void setBranchId(String branchId) {
            BranchId = branchId;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public String getCorrectiveActionId() {
            return CorrectiveActionId;
        }

        public void setCorrectiveActionId(String correctiveActionId) {
            CorrectiveActionId = correctiveActionId;
        }

        public String getCorrectiveActionName() {
            return CorrectiveActionName;
        }

        public void setCorrectiveActionName(String correctiveActionName) {
            CorrectiveActionName = correctiveActionName;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }
    }

    /**
     * Static record for one conducive condition. It holds ConditionGroupId, CorrectiveActionId and
     * ResponsibilityId as plain Strings, and resolving any of them to a full record is not done
     * here.
     */
    public static class ConduciveConditionMastersDTO {


        String BranchId;
        String CompanyId;
        String ConditionDetail;
        String ConditionGroupId;
        String ConditionId;
        String ConditionName;
        String CorrectiveActionId;
        String IsActive;
        String ResponsibilityId;
        /**
         * Severity is text, so ranking conditions by it needs the caller to define an order;
         * comparing Strings orders "10" before "2".
         */
        String Severity;

        public String getBranchId() {
            return BranchId;
        }

        public void setBranchId(String branchId) {
            BranchId = branchId;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public String getConditionDetail() {
            return ConditionDetail;
        }

        public void setConditionDetail(String conditionDetail) {
            ConditionDetail = conditionDetail;
        }

        public String getConditionGroupId() {
            return ConditionGroupId;
        }

        public void setConditionGroupId(String conditionGroupId) {
            ConditionGroupId = conditionGroupId;
        }

        public String getConditionId() {
            return ConditionId;
        }

        public void setConditionId(String conditionId) {
            ConditionId = conditionId;
        }

        public String getConditionName() {
            return ConditionName;
        }

        public void setConditionName(String conditionName) {
            ConditionName = conditionName;
        }

        public String getCorrectiveActionId() {
            return CorrectiveActionId;
        }

        public void setCorrectiveActionId(String correctiveActionId) {
            CorrectiveActionId = correctiveActionId;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getResponsibilityId() {
            return ResponsibilityId;
        }

        public void setResponsibilityId(String responsibilityId) {
            ResponsibilityId = responsibilityId;
        }

        public String getSeverity() {
            return Severity;
        }

        public void setSeverity(String severity) {
            Severity = severity;
        }
    }

    /**
     * Static record for one device type, with id, name and system name kept as separate Strings
     * that nothing here keeps in step.
     */
    public static class DeviceTypeMastersDTO {

        String BranchId;
        String CompanyId;
        String DeviceTypeId;
        String DeviceTypeName;
        String DeviceTypeSysName;
        String IsActive;

        public String getDeviceTypeSysName() {
            return DeviceTypeSysName;
        }

        public void setDeviceTypeSysName(String deviceTypeSysName) {
            DeviceTypeSysName = deviceTypeSysName;
        }

        public String getBranchId() {
            return BranchId;
        }

        public void setBranchId(String branchId) {
            BranchId = branchId;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public String getDeviceTypeId() {
            return DeviceTypeId;
        }

        public void setDeviceTypeId(String deviceTypeId) {
            DeviceTypeId = deviceTypeId;
        }

        public String getDeviceTypeName() {
            return DeviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            DeviceTypeName = deviceTypeName;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }
    }

    /**
     * Static record for one responsibility entry. Its accessors run id, company, description,
     * flag, name and then branch, unlike the field order, with no effect on behavior.
     */
    public static class ResponsibilityMastersDTO {

        String BranchId;
        String CompanyId;
        String Description;
        String IsActive;
        String ResponsibilityId;
        String ResponsibilityName;

        public String getResponsibilityId() {
            return ResponsibilityId;
        }

        public void setResponsibilityId(String responsibilityId) {
            ResponsibilityId = responsibilityId;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getResponsibilityName() {
            return ResponsibilityName;
        }

        public void setResponsibilityName(String responsibilityName) {
            ResponsibilityName = responsibilityName;
        }

        public String getBranchId() {
            return BranchId;
        }

        public void setBranchId(String branchId) {
            BranchId = branchId;
        }
    }

    /**
     * Static record for one target group. TargetGroupId here and the TargetGroupId field of
     * TargetMastersDTO are both Strings; the class links neither.
     */
    public static class TargetGroupMastersDTO {

        String BranchId;
        String CompanyId;
        String Description;
        String IsActive;
        String TargetGroupId;
        String TargetGroupName;

        public String getBranchId() {
            return BranchId;
        }

        public void setBranchId(String branchId) {
            BranchId = branchId;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getTargetGroupId() {
            return TargetGroupId;
        }

        public void setTargetGroupId(String targetGroupId) {
            TargetGroupId = targetGroupId;
        }

        public String getTargetGroupName() {
            return TargetGroupName;
        }

        public void setTargetGroupName(String targetGroupName) {
            TargetGroupName = targetGroupName;
        }
    }

    /**
     * Static record for one condition group, with a ConditionGroupId String like the one held on
     * each ConduciveConditionMastersDTO.
     */
    public static class ConduciveConditionGroupMastersDTO {


        String BranchId;
        String CompanyId;
        String ConditionGroupId;
        String ConditionGroupName;
        String Description;
        String IsActive;

        public String getConditionGroupId() {
            return ConditionGroupId;
        }

        public void setConditionGroupId(String conditionGroupId) {
            ConditionGroupId = conditionGroupId;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public String getConditionGroupName() {
            return ConditionGroupName;
        }

        public void setConditionGroupName(String conditionGroupName) {
            ConditionGroupName = conditionGroupName;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getBranchId() {
            return BranchId;
        }

        public void setBranchId(String branchId) {
            BranchId = branchId;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }
    }

    /**
     * Static record for one extra document entry. It carries several system-name Strings (branch,
     * category, department, service) and a String IsDefault; none are checked against each other.
     */
    public static class OtherDocumentsMasterExtsDTO {


        String BranchSysName;
        String CategorySysName;
        String CompanyId;
        String DepartmentSysName;
        String DepartmentType;
        String IsActive;
        /**
         * IsDefault is text, so several documents in one list can carry the same default value,
         * and the class does not choose between them.
         */
        String IsDefault;
        String OtherDocName;
        String OtherDocSysName;
        String OtherDocumentId;
        String ServiceSysName;
        String Title;

        public String getOtherDocumentId() {
            return OtherDocumentId;
        }

        public void setOtherDocumentId(String otherDocumentId) {
            OtherDocumentId = otherDocumentId;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public String getDepartmentType() {
            return DepartmentType;
        }

        public void setDepartmentType(String departmentType) {
            DepartmentType = departmentType;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String isDefault) {
            IsDefault = isDefault;
        }

        public String getBranchSysName() {
            return BranchSysName;
        }

        public void setBranchSysName(String branchSysName) {
            BranchSysName = branchSysName;
        }

        public String getDepartmentSysName() {
            return DepartmentSysName;
        }

        public void setDepartmentSysName(String departmentSysName) {
            DepartmentSysName = departmentSysName;
        }

        public String getCategorySysName() {
            return CategorySysName;
        }

        public void setCategorySysName(String categorySysName) {
            CategorySysName = categorySysName;
        }

        public String getServiceSysName() {
            return ServiceSysName;
        }

        public void setServiceSysName(String serviceSysName) {
            ServiceSysName = serviceSysName;
        }

        public String getOtherDocName() {
            return OtherDocName;
        }

        public void setOtherDocName(String otherDocName) {
            OtherDocName = otherDocName;
        }

        public String getOtherDocSysName() {
            return OtherDocSysName;
        }

        public void setOtherDocSysName(String otherDocSysName) {
            OtherDocSysName = otherDocSysName;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }
    }

    /**
     * Non-static inner class: each serial-number record needs an enclosing DPServiceMasters to be
     * created and holds a reference to it.
     */
    public class SerialNumbers {

        private String DepartmentSysName;

        private String ItemSysName;

        private String SerialNumber;

        /**
         * A primitive int defaulting to 0, so a record whose id was never set cannot be told apart
         * from one whose id is really 0.
         */
        private int InventoryDetailId;

        public String getItemSysName ()
        {
            return ItemSysName;
        }

        public void setItemSysName (String ItemSysName)
        {
            this.ItemSysName = ItemSysName;
        }

        public String getSerialNumber ()
        {
            return SerialNumber;
        }

        public void setSerialNumber (String SerialNumber)
        {
            this.SerialNumber = SerialNumber;
        }

        public int getInventoryDetailId ()
        {
            return InventoryDetailId;
        }

        public void setInventoryDetailId (int InventoryDetailId)
        {
            this.InventoryDetailId = InventoryDetailId;
        }

        public String getDepartmentSysName ()
        {
            return DepartmentSysName;
        }

        public void setDepartmentSysName (String DepartmentSysName)
        {
            this.DepartmentSysName = DepartmentSysName;
        }

    }

    /**
     * Non-static, with the same shape as SerialNumbers except that ModelNumber replaces
     * SerialNumber. The two are distinct types and are kept in separate lists.
     */
    public class ModelNumbers
    {
        private String DepartmentSysName;

        private String ItemSysName;

        private String ModelNumber;

        /**
         * Like the field in SerialNumbers, it defaults to 0 when unset.
         */
        private int InventoryDetailId;

        public String getItemSysName ()
        {
            return ItemSysName;
        }

        public void setItemSysName (String ItemSysName)
        {
            this.ItemSysName = ItemSysName;
        }

        public String getModelNumber ()
        {
            return ModelNumber;
        }

        public void setModelNumber (String ModelNumber)
        {
            this.ModelNumber = ModelNumber;
        }

        public int getInventoryDetailId ()
        {
            return InventoryDetailId;
        }

        public void setInventoryDetailId (int InventoryDetailId)
        {
            this.InventoryDetailId = InventoryDetailId;
        }

        public String getDepartmentSysName ()
        {
            return DepartmentSysName;
        }

        public void setDepartmentSysName (String DepartmentSysName)
        {
            this.DepartmentSysName = DepartmentSysName;
        }



    }

    /**
     * Static record pairing a manufacturer name with an int id. The id defaults to 0 until
     * setManufacturerId is called.
     */
    public static class Manufacturers
    {
        private String Manufacturer;

        private int ManufacturerId;

        public String getManufacturer ()
        {
            return Manufacturer;
        }

        public void setManufacturer (String Manufacturer)
        {
            this.Manufacturer = Manufacturer;
        }

        public int getManufacturerId ()
        {
            return ManufacturerId;
        }

        public void setManufacturerId (int ManufacturerId)
        {
            this.ManufacturerId = ManufacturerId;
        }



    }

    /**
     * Non-static holder of three lists: manufacturers, model numbers and serial numbers. Each list
     * starts null and is set only through its setter, and the getters return the stored lists
     * themselves.
     */
    public class InventoryMasters
    {
        /**
         * Each field here shares its name with its element type. In type positions such as
         * ArrayList<Manufacturers> the name resolves to the class, while a bare name in an
         * expression resolves to the field.
         */
        private ArrayList<Manufacturers> Manufacturers;

        /**
         * The ModelNumbers elements are themselves non-static, so they are tied to a
         * DPServiceMasters instance and not to this InventoryMasters.
         */
        private ArrayList<ModelNumbers> ModelNumbers;

        private ArrayList<SerialNumbers> SerialNumbers;

        public ArrayList<Manufacturers> getManufacturers ()
        {
            return Manufacturers;
        }

        public void setManufacturers (ArrayList<Manufacturers> Manufacturers)
        {
            this.Manufacturers = Manufacturers;
        }

        public ArrayList<ModelNumbers> getModelNumbers ()
        {
            return ModelNumbers;
        }

        public void setModelNumbers (ArrayList<ModelNumbers> ModelNumbers)
        {
            this.ModelNumbers = ModelNumbers;
        }

        public ArrayList<SerialNumbers> getSerialNumbers ()
        {
            return SerialNumbers;
        }

        public void setSerialNumbers (ArrayList<SerialNumbers> SerialNumbers)
        {
            this.SerialNumbers = SerialNumbers;
        }
    }

    /**
     * Non-static record for one service-report terms entry. Its ids are ints defaulting to 0 and
     * its two flags are booleans defaulting to false, while IsActive is a String defaulting to
     * null.
     */
    public class ServiceReportTermsAndConditionsDTO {

        private int DepartmentId;

        private String IsActive;

        private boolean IsDefault;

        /**
         * A primitive flag exposed as getIsTMforClientApproval / setIsTMforClientApproval; it
         * reads false until set.
         */
        private boolean IsTMforClientApproval;

        private String SR_TermsAndConditions;

        private int ServiceReportTermsAndConditionsId;

        private String TermsTitle;

        /**
         * isDefault and setDefault form a boolean property named default under JavaBeans naming,
         * while the field itself is IsDefault.
         */
        public boolean isDefault() {
            return IsDefault;
        }

        public void setDefault(boolean aDefault) {
            IsDefault = aDefault;
        }

        public  String getTermsTitle() {
            return TermsTitle;
        }

        public void setTermsTitle( String termsTitle) {
            TermsTitle = termsTitle;
        }



        public  boolean getIsTMforClientApproval() {
            return IsTMforClientApproval;
        }

        public  void setIsTMforClientApproval( boolean isTMforClientApproval) {
            IsTMforClientApproval = isTMforClientApproval;
        }

        public String getIsActive ()
        {
            return IsActive;
        }

        public void setIsActive (String IsActive)
        {
            this.IsActive = IsActive;
        }

        public int getServiceReportTermsAndConditionsId ()
        {
            return ServiceReportTermsAndConditionsId;
        }

        public void setServiceReportTermsAndConditionsId (int ServiceReportTermsAndConditionsId)
        {
            this.ServiceReportTermsAndConditionsId = ServiceReportTermsAndConditionsId;
        }

        public String getSR_TermsAndConditions ()
        {
            return SR_TermsAndConditions;
        }

        public void setSR_TermsAndConditions (String SR_TermsAndConditions)
        {
            this.SR_TermsAndConditions = SR_TermsAndConditions;
        }

        public int getDepartmentId ()
        {
            return DepartmentId;
        }

        public void setDepartmentId (int DepartmentId)
        {
            this.DepartmentId = DepartmentId;
        }

        /**
         * Prints IsActive, the id, the terms text and DepartmentId only; IsDefault,
         * IsTMforClientApproval and TermsTitle are not included.
         */
        @Override
        public String toString()
        {
            // Example: a fresh instance prints "ClassPojo [IsActive = null,
            // ServiceReportTermsAndConditionsId = 0, SR_TermsAndConditions = null, DepartmentId =
            // 0]", where the ints show 0 and the String shows null.
            return "ClassPojo [IsActive = "+IsActive+", ServiceReportTermsAndConditionsId = "+ServiceReportTermsAndConditionsId+", SR_TermsAndConditions = "+SR_TermsAndConditions+", DepartmentId = "+DepartmentId+"]";
        }
    }

    /**
     * Static record for one job description template. CompanyId is an int here, while
     * ServiceJobDescriptionId is a String, so the two ids are compared in different ways.
     */
    public static class ServiceJobDescriptionDTO {

        private int CompanyId;
        private boolean IsActive;
        /**
         * isFavorite and setFavorite form a boolean property named favorite; the flag defaults to
         * false.
         */
        private boolean IsFavorite;
        private String ServiceJobDescription;
        private String ServiceJobDescriptionId;
        private String Title;

        public boolean isFavorite() {
            return IsFavorite;
        }

        public void setFavorite(boolean favorite) {
            IsFavorite = favorite;
        }

        public String getServiceJobDescriptionId() {
            return ServiceJobDescriptionId;
        }

        public void setServiceJobDescriptionId(String serviceJobDescriptionId) {
            ServiceJobDescriptionId = serviceJobDescriptionId;
        }

        public boolean getIsActive ()
        {
            return IsActive;
        }

        public void setIsActive (boolean IsActive)
        {
            this.IsActive = IsActive;
        }

        public int getCompanyId ()
        {
            return CompanyId;
        }

        public void setCompanyId (int CompanyId)
        {
            this.CompanyId = CompanyId;
        }

        public String getServiceJobDescription ()
        {
            return ServiceJobDescription;
        }

        public void setServiceJobDescription (String ServiceJobDescription)
        {
            this.ServiceJobDescription = ServiceJobDescription;
        }

        public String getTitle ()
        {
            return Title;
        }

        public void setTitle (String Title)
        {
            this.Title = Title;
        }

        /**
         * The printed form leaves out IsFavorite; the boolean IsActive prints as true or false and
         * the int CompanyId as a number.
         */
        @Override
        public String toString()
        {
            return "ClassPojo [ServiceJobDescriptionId = "+ServiceJobDescriptionId+", IsActive = "+IsActive+", CompanyId = "+CompanyId+", ServiceJobDescription = "+ServiceJobDescription+", Title = "+Title+"]";
        }
    }

    /**
     * Non-static record for one default email entry. All seven fields are Strings, including the
     * three Is-prefixed flags, so each flag starts as null.
     */
    public class DefaultEmailsDTO {

        private String BranchSysName;

        private String IsCustomerEmail;

        private String IsDefaultEmail;

        private String Subject;

        private String WoInvoiceMailId;

        private String EmailId;

        private String IsMailSent;

        public String getBranchSysName ()
        {
            return BranchSysName;
        }

        public void setBranchSysName (String BranchSysName)
        {
            this.BranchSysName = BranchSysName;
        }

        public String getIsCustomerEmail ()
        {
            return IsCustomerEmail;
        }

        public void setIsCustomerEmail (String IsCustomerEmail)
        {
            this.IsCustomerEmail = IsCustomerEmail;
        }

        public String getIsDefaultEmail ()
        {
            return IsDefaultEmail;
        }

        public void setIsDefaultEmail (String IsDefaultEmail)
        {
            this.IsDefaultEmail = IsDefaultEmail;
        }

        public String getSubject ()
        {
            return Subject;
        }

        public void setSubject (String Subject)
        {
            this.Subject = Subject;
        }

        public String getWoInvoiceMailId ()
        {
            return WoInvoiceMailId;
        }

        public void setWoInvoiceMailId (String WoInvoiceMailId)
        {
            this.WoInvoiceMailId = WoInvoiceMailId;
        }

        public String getEmailId ()
        {
            return EmailId;
        }

        public void setEmailId (String EmailId)
        {
            this.EmailId = EmailId;
        }

        public String getIsMailSent ()
        {
            return IsMailSent;
        }

        public void setIsMailSent (String IsMailSent)
        {
            this.IsMailSent = IsMailSent;
        }

        /**
         * Prints six of the seven fields; BranchSysName is not part of the output.
         */
        @Override
        public String toString()
        {
            return "ClassPojo [IsCustomerEmail = "+IsCustomerEmail+", IsDefaultEmail = "+IsDefaultEmail+", Subject = "+Subject+", WoInvoiceMailId = "+WoInvoiceMailId+", EmailId = "+EmailId+", IsMailSent = "+IsMailSent+"]";
        }
    }

    /**
     * Static record for one inventory item. Nineteen fields are stored, and LookupPrice is the
     * only one that is not a String.
     */
    public static class InventoryItemsDTO {
        /**
         * BestPrice is text while LookupPrice is a double; comparing them means parsing BestPrice
         * first.
         */
        private String BestPrice;

        private String CategoryId;

        /**
         * CategoryMasterDc is stored as a plain String, not as an InventoryCategoryMasterDTO, so
         * no structured category object is held here.
         */
        private String CategoryMasterDc;

        private String CategorySysName;

        private String CompanyKey;

        private String CreatedBy;

        private String CreatedDate;

        private String DepartmentSysName;

        private String Description;

        private String IsActive;

        private String ItemAccountType;

        private String ItemMasterId;



        private String ItemNumber;

        private String ItemType;

        /**
         * A primitive double that defaults to 0.0, so an item whose lookup price was never set
         * reads as priced at zero.
         */
        private double LookupPrice;

        private String ModifiedBy;

        private String ModifiedDate;

        private String Name;

        private String SysName;

        public String getItemMasterId() {
            return ItemMasterId;
        }

        public void setItemMasterId(String itemMasterId) {
            ItemMasterId = itemMasterId;
        }

        public String getBestPrice ()
        {
            return BestPrice;
        }

        public void setBestPrice (String BestPrice)
        {
            this.BestPrice = BestPrice;
        }

        public String getDepartmentSysName() {
            return DepartmentSysName;
        }

        public void setDepartmentSysName(String departmentSysName) {
            DepartmentSysName = departmentSysName;
        }

        public String getDescription ()
        {
            return Description;
        }

        public void setDescription (String Description)
        {
            this.Description = Description;
        }

        public double getLookupPrice ()
        {
            return LookupPrice;
        }

        public void setLookupPrice (double LookupPrice)
        {
            this.LookupPrice = LookupPrice;
        }

        public String getName ()
        {
            return Name;
        }

        public void setName (String Name)
        {
            this.Name = Name;
        }

        public String getModifiedDate ()
        {
            return ModifiedDate;
        }

        public void setModifiedDate (String ModifiedDate)
        {
            this.ModifiedDate = ModifiedDate;
        }

        public String getItemAccountType() {
            return ItemAccountType;
        }

        public void setItemAccountType(String itemAccountType) {
            ItemAccountType = itemAccountType;
        }

        public String getCategoryId ()
        {
            return CategoryId;
        }

        public void setCategoryId (String CategoryId)
        {
            this.CategoryId = CategoryId;
        }

        public String getCompanyKey() {
            return CompanyKey;
        }

        public void setCompanyKey(String companyKey) {
            CompanyKey = companyKey;
        }

        public String getIsActive ()
        {
            return IsActive;
        }

        public void setIsActive (String IsActive)
        {
            this.IsActive = IsActive;
        }

        public String getItemType() {
            return ItemType;
        }

        public void setItemType(String itemType) {
            ItemType = itemType;
        }

        public String getModifiedBy ()
        {
            return ModifiedBy;
        }

        public void setModifiedBy (String ModifiedBy)
        {
            this.ModifiedBy = ModifiedBy;
        }

        public String getCreatedBy ()
        {
            return CreatedBy;
        }

        public void setCreatedBy (String CreatedBy)
        {
            this.CreatedBy = CreatedBy;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }

        public String getItemNumber ()
        {
            return ItemNumber;
        }

        public void setItemNumber (String ItemNumber)
        {
            this.ItemNumber = ItemNumber;
        }

        public String getSysName ()
        {
            return SysName;
        }

        public void setSysName (String SysName)
        {
            this.SysName = SysName;
        }

        public String getCategoryMasterDc ()
        {
            return CategoryMasterDc;
        }

        public void setCategoryMasterDc (String CategoryMasterDc)
        {
            this.CategoryMasterDc = CategoryMasterDc;
        }

        public String getCategorySysName ()
        {
            return CategorySysName;
        }

        public void setCategorySysName (String CategorySysName)
        {
            this.CategorySysName = CategorySysName;
        }

        /**
         * The output covers fourteen fields and leaves out BestPrice, DepartmentSysName,
         * Description, ItemMasterId and LookupPrice.
         */
        @Override
        public String toString()
        {
            return "ClassPojo [Name = "+Name+", ModifiedDate = "+ModifiedDate+", ItemAccountType = "+ItemAccountType+", CategoryId = "+CategoryId+", CompanyKey = "+CompanyKey+", IsActive = "+IsActive+", ItemType = "+ItemType+", ModifiedBy = "+ModifiedBy+", CreatedBy = "+CreatedBy+", CreatedDate = "+CreatedDate+", ItemNumber = "+ItemNumber+", SysName = "+SysName+", CategoryMasterDc = "+CategoryMasterDc+", CategorySysName = "+CategorySysName+"]";
        }
    }

    /**
     * Static record for one area. IsActive is a boolean here, exposed through isActive /
     * setActive, so under JavaBeans naming the property is called active.
     */
    public static class AreaMasterDTO {
        private String AreaId;

        private String AreaName;

        private String AreaSysName;

        private String CompanyId;

        /**
         * CompanyMasterDc is a String, not a nested company record like CompanyDTO.
         */
        private String CompanyMasterDc;

        private String CreatedBy;

        private String CreatedDate;

        private boolean IsActive;

        private String ModifiedBy;

        private String ModifiedDate;

        public boolean isActive() {
            return IsActive;
        }

        public void setActive(boolean active) {
            IsActive = active;
        }

        public String getModifiedDate() {
            return ModifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
            ModifiedDate = modifiedDate;
        }

        public String getCompanyMasterDc() {
            return CompanyMasterDc;
        }

        public void setCompanyMasterDc(String companyMasterDc) {
            CompanyMasterDc = companyMasterDc;
        }

        public String getAreaId ()
        {
            return AreaId;
        }

        public void setAreaId (String AreaId)
        {
            this.AreaId = AreaId;
        }

        public String getCompanyId ()
        {
            return CompanyId;
        }

        public void setCompanyId (String CompanyId)
        {
            this.CompanyId = CompanyId;
        }

        public String getModifiedBy ()
        {
            return ModifiedBy;
        }

        public void setModifiedBy (String ModifiedBy)
        {
            this.ModifiedBy = ModifiedBy;
        }

        public String getCreatedBy ()
        {
            return CreatedBy;
        }

        public void setCreatedBy (String CreatedBy)
        {
            this.CreatedBy = CreatedBy;
        }


        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }

        public String getAreaName()
        {
            return AreaName;
        }

        public void setAreaName(String AreaName)
        {
            this.AreaName = AreaName;
        }

        public String getAreaSysName()
        {
            return AreaSysName;
        }

        public void setAreaSysName(String AreaSysName)
        {
            this.AreaSysName = AreaSysName;
        }

        @Override
        public String toString()
        {
            // Prints nine of the ten fields; the IsActive flag does not appear.
            return "ClassPojo [ModifiedDate = "+ModifiedDate+", CompanyMasterDc = "+CompanyMasterDc+", AreaId = "+AreaId+", CompanyId = "+CompanyId+", ModifiedBy = "+ModifiedBy+", CreatedBy = "+CreatedBy+", CreatedDate = "+CreatedDate+", AreaName = "+AreaName+", AreaSysName = "+AreaSysName+"]";
        }
    }

    /**
     * Another Text/Value pair, but with private fields reached only through the accessors, and a
     * toString that prints both values.
     */
    public static class EquipmentTypesDTO {

        private String Text;

        private String Value;

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }

        @Override
        public String toString()
        {
            // Example: Text "Sprayer" and Value "3" print as "ClassPojo [Text = Sprayer, Value =
            // 3]".
            return "ClassPojo [Text = "+Text+", Value = "+Value+"]";
        }

    }

    /**
     * Static record for one inventory category. DepartmentExtSerDc, DepartmentId and
     * DepartmentSysName are three independent Strings about the department.
     */
    public static class InventoryCategoryMasterDTO {
        private String CategoryMasterId;

        private String CompanyKey;

        private String CreatedBy;

        private String CreatedDate;

        private String DepartmentExtSerDc;

        private String DepartmentId;

        private String DepartmentSysName;

        private String IsActive;

        private String ModifiedBy;

        private String ModifiedDate;

        private String Name;

        private String SysName;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getModifiedDate() {
            return ModifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
            ModifiedDate = modifiedDate;
        }

        public String getCategoryMasterId ()
        {
            return CategoryMasterId;
        }

        public void setCategoryMasterId (String CategoryMasterId)
        {
            this.CategoryMasterId = CategoryMasterId;
        }

        public String getDepartmentSysName() {
            return DepartmentSysName;
        }

        public void setDepartmentSysName(String departmentSysName) {
            DepartmentSysName = departmentSysName;
        }

        public String getCompanyKey() {
            return CompanyKey;
        }

        public void setCompanyKey(String companyKey) {
            CompanyKey = companyKey;
        }

        public String getIsActive ()
        {
            return IsActive;
        }

        public void setIsActive (String IsActive)
        {
            this.IsActive = IsActive;
        }

        public String getModifiedBy ()
        {
            return ModifiedBy;
        }

        public void setModifiedBy (String ModifiedBy)
        {
            this.ModifiedBy = ModifiedBy;
        }

        public String getCreatedBy ()
        {
            return CreatedBy;
        }

        public void setCreatedBy (String CreatedBy)
        {
            this.CreatedBy = CreatedBy;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }

        public String getDepartmentExtSerDc ()
        {
            return DepartmentExtSerDc;
        }

        public void setDepartmentExtSerDc (String DepartmentExtSerDc)
        {
            this.DepartmentExtSerDc = DepartmentExtSerDc;
        }

        public String getDepartmentId ()
        {
            return DepartmentId;
        }

        public void setDepartmentId (String DepartmentId)
        {
            this.DepartmentId = DepartmentId;
        }

        public String getSysName ()
        {
            return SysName;
        }

        public void setSysName (String SysName)
        {
            this.SysName = SysName;
        }

        @Override
        public String toString()
        {
            // Prints all twelve fields, in accessor order starting with Name.
            return "ClassPojo [Name = "+Name+", ModifiedDate = "+ModifiedDate+", CategoryMasterId = "+CategoryMasterId+", DepartmentSysName = "+DepartmentSysName+", CompanyKey = "+CompanyKey+", IsActive = "+IsActive+", ModifiedBy = "+ModifiedBy+", CreatedBy = "+CreatedBy+", CreatedDate = "+CreatedDate+", DepartmentExtSerDc = "+DepartmentExtSerDc+", DepartmentId = "+DepartmentId+", SysName = "+SysName+"]";
        }
    }

    /**
     * Non-static record for one payment mode. Six flags are primitive booleans defaulting to
     * false, while IsExpirationDate is a String that defaults to null.
     */
    public class PaymentModesDTO {

        /**
         * CompanyId is an int here and in CompanyDTO, but a String in most other records, so
         * matching across them needs a conversion.
         */
        private int CompanyId;

        private String DisplayName;

        private boolean IsAmount;

        private boolean IsCheckBackImage;

        private boolean IsCheckFrontImage;

        private boolean IsCheckNo;

        private boolean IsDrivingLicense;

        /**
         * The only Is-prefixed field of this record kept as text, so it is compared as a String
         * while its neighbors are tested as booleans.
         */
        private String IsExpirationDate;

        private boolean IsVisible;

        /**
         * The id is an int defaulting to 0; a record never given an id reports 0.
         */
        private int PaymentModeMasterId;

        private String SysName;

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int companyId) {
            CompanyId = companyId;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String displayName) {
            DisplayName = displayName;
        }

        public boolean isAmount() {
            return IsAmount;
        }

        public void setIsAmount(boolean amount) {
            IsAmount = amount;
        }

        public boolean isCheckBackImage() {
            return IsCheckBackImage;
        }

        public void setIsCheckBackImage(boolean checkBackImage) {
            IsCheckBackImage = checkBackImage;
        }

        public boolean isCheckFrontImage() {
            return IsCheckFrontImage;
        }

        public void setIsCheckFrontImage(boolean checkFrontImage) {
            IsCheckFrontImage = checkFrontImage;
        }

        public boolean isCheckNo() {
            return IsCheckNo;
        }

        public void setIsCheckNo(boolean checkNo) {
            IsCheckNo = checkNo;
        }

        public boolean isDrivingLicense() {
            return IsDrivingLicense;
        }

        public void setIsDrivingLicense(boolean drivingLicense) {
            IsDrivingLicense = drivingLicense;
        }

        public String getIsExpirationDate() {
            return IsExpirationDate;
        }

        public void setIsExpirationDate(String isExpirationDate) {
            IsExpirationDate = isExpirationDate;
        }

        public boolean isVisible() {
            return IsVisible;
        }

        public void setIsVisible(boolean visible) {
            IsVisible = visible;
        }

        public int getPaymentModeMasterId() {
            return PaymentModeMasterId;
        }

        public void setPaymentModeMasterId(int paymentModeMasterId) {
            PaymentModeMasterId = paymentModeMasterId;
        }

        public String getSysName() {
            return SysName;
        }

        public void setSysName(String sysName) {
            SysName = sysName;
        }
    }

    /**
     * Static record for one reset reason. ResetId is an int defaulting to 0, CompanyId is a
     * String, and the ResetReason field is declared after its accessors.
     */
    public static class ResetReasonDTO {
        private int ResetId;

        private String CompanyId;

        public int getResetId() {
            return ResetId;
        }

        public void setResetId(int resetId) {
            ResetId = resetId;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public String getResetReason() {
            return ResetReason;
        }

        public void setResetReason(String resetReason) {
            ResetReason = resetReason;
        }

        /**
         * Declared last, below the methods that read and write it; it is still an ordinary private
         * instance field and starts null.
         */
        private String ResetReason;

    }

    /**
     * Static record for one company, with an int CompanyId and mostly String contact, address and
     * audit fields. It has no toString.
     */
    public static class CompanyDTO {

        private int CompanyId;

        private String CompanyName;

        /**
         * The point-of-contact name is split into first, middle and last parts, and any of them
         * may be null independently.
         */
        private String POCFirstName;

        private String POCMiddleName;

        private String POCLastName;

        private String Email;

        private String PrimayPhone;

        private String FaxNo;

        /**
         * The address is held as separate Strings for each line and for country, state, city and
         * zip code; none are combined or checked here.
         */
        private String CompanyAddressLine1;

        private String CompanyAddressLine2;

        private String CompanyCountry;

        private String CompanyState;

        private String CompanyCity;

        private String CompanyZipcode;

        private String Subdomain;

        private String LogoImagePath;

        private String CompanyMappingKey;

        private String CompanyWebsite;

        /**
         * Each notification setting is a boolean flag paired with an email String. The class does
         * not require the email to be set when the flag is true.
         */
        private boolean IsOfficeNotesNotification;

        private String OfficeNotesNotificationEmail;

        private boolean IsNewEmailNotification;

        private String NewEmailNotificationEmail;

        private boolean IsResetNotification;

        private String ResetNotificationEmail;

        private String IndustryId;

        /**
         * The expiration date is stored as text, so comparing dates needs parsing into a date type
         * first.
         */
        private String ExpirationDate;

        /**
         * WorkordersDcs is a single String, not a list of work order records.
         */
        private String WorkordersDcs;

        /**
         * The audit fields (created and modified date and user) are all Strings, copied in and out
         * unchanged.
         */
        private String CreatedDate;

        private String CreatedBy;

        private String ModifiedDate;

        private String ModifiedBy;

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int companyId) {
            CompanyId = companyId;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getPOCFirstName() {
            return POCFirstName;
        }

        public void setPOCFirstName(String POCFirstName) {
            this.POCFirstName = POCFirstName;
        }

        public String getPOCMiddleName() {
            return POCMiddleName;
        }

        public void setPOCMiddleName(String POCMiddleName) {
            this.POCMiddleName = POCMiddleName;
        }

        public String getPOCLastName() {
            return POCLastName;
        }

        public void setPOCLastName(String POCLastName) {
            this.POCLastName = POCLastName;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getPrimayPhone() {
            return PrimayPhone;
        }

        public void setPrimayPhone(String primayPhone) {
            PrimayPhone = primayPhone;
        }

        public String getFaxNo() {
            return FaxNo;
        }

        public void setFaxNo(String faxNo) {
            FaxNo = faxNo;
        }

        public String getCompanyAddressLine1() {
            return CompanyAddressLine1;
        }

        public void setCompanyAddressLine1(String companyAddressLine1) {
            CompanyAddressLine1 = companyAddressLine1;
        }

        public String getCompanyAddressLine2() {
            return CompanyAddressLine2;
        }

        public void setCompanyAddressLine2(String companyAddressLine2) {
            CompanyAddressLine2 = companyAddressLine2;
        }

        public String getCompanyCountry() {
            return CompanyCountry;
        }

        public void setCompanyCountry(String companyCountry) {
            CompanyCountry = companyCountry;
        }

        public String getCompanyState() {
            return CompanyState;
        }

        public void setCompanyState(String companyState) {
            CompanyState = companyState;
        }

        public String getCompanyCity() {
            return CompanyCity;
        }

        public void setCompanyCity(String companyCity) {
            CompanyCity = companyCity;
        }

        public String getCompanyZipcode() {
            return CompanyZipcode;
        }

        public void setCompanyZipcode(String companyZipcode) {
            CompanyZipcode = companyZipcode;
        }

        public String getSubdomain() {
            return Subdomain;
        }

        public void setSubdomain(String subdomain) {
            Subdomain = subdomain;
        }

        public String getLogoImagePath() {
            return LogoImagePath;
        }

        public void setLogoImagePath(String logoImagePath) {
            LogoImagePath = logoImagePath;
        }

        public String getCompanyMappingKey() {
            return CompanyMappingKey;
        }

        public void setCompanyMappingKey(String companyMappingKey) {
            CompanyMappingKey = companyMappingKey;
        }

        public String getCompanyWebsite() {
            return CompanyWebsite;
        }

        public void setCompanyWebsite(String companyWebsite) {
            CompanyWebsite = companyWebsite;
        }

        public boolean isOfficeNotesNotification() {
            return IsOfficeNotesNotification;
        }

        public void setIsOfficeNotesNotification(boolean officeNotesNotification) {
            IsOfficeNotesNotification = officeNotesNotification;
        }

        public String getOfficeNotesNotificationEmail() {
            return OfficeNotesNotificationEmail;
        }

        public void setOfficeNotesNotificationEmail(String officeNotesNotificationEmail) {
            OfficeNotesNotificationEmail = officeNotesNotificationEmail;
        }

        public boolean isNewEmailNotification() {
            return IsNewEmailNotification;
        }

        public void setIsNewEmailNotification(boolean newEmailNotification) {
            IsNewEmailNotification = newEmailNotification;
        }

        public String getNewEmailNotificationEmail() {
            return NewEmailNotificationEmail;
        }

        public void setNewEmailNotificationEmail(String newEmailNotificationEmail) {
            NewEmailNotificationEmail = newEmailNotificationEmail;
        }

        public boolean isResetNotification() {
            return IsResetNotification;
        }

        public void setIsResetNotification(boolean resetNotification) {
            IsResetNotification = resetNotification;
        }

        public String getResetNotificationEmail() {
            return ResetNotificationEmail;
        }

        public void setResetNotificationEmail(String resetNotificationEmail) {
            ResetNotificationEmail = resetNotificationEmail;
        }

        public String getIndustryId() {
            return IndustryId;
        }

        public void setIndustryId(String industryId) {
            IndustryId = industryId;
        }

        public String getExpirationDate() {
            return ExpirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            ExpirationDate = expirationDate;
        }

        public String getWorkordersDcs() {
            return WorkordersDcs;
        }

        public void setWorkordersDcs(String workordersDcs) {
            WorkordersDcs = workordersDcs;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }

        public String getModifiedDate() {
            return ModifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
            ModifiedDate = modifiedDate;
        }

        public String getModifiedBy() {
            return ModifiedBy;
        }

        public void setModifiedBy(String modifiedBy) {
            ModifiedBy = modifiedBy;
        }
    }

    /**
     * Returns the stored list itself, or null if it was never set. Adding to or removing from the
     * returned list changes what this object holds.
     */
    public ArrayList<RecommendationChangeReasonMaster_DTO> getRecommendationChangeReasonMaster() {
        return RecommendationChangeReasonMaster;
    }

    /**
     * Stores the caller's list by reference, since the assignment copies only the reference, so
     * later edits made by the caller show through the getter. Passing null clears the field.
     */
    public void setRecommendationChangeReasonMaster(ArrayList<RecommendationChangeReasonMaster_DTO> recommendationChangeReasonMaster) {
        RecommendationChangeReasonMaster = recommendationChangeReasonMaster;
    }

    /**
     * The returned elements are inner-class instances, each tied to the DPServiceMasters that
     * created it, which need not be this one.
     */
    public ArrayList<FoundationTypeMaster_DTO> getFoundationTypeExtSerDcs() {
        return FoundationTypeExtSerDcs;
    }

    public void setFoundationTypeExtSerDcs(ArrayList<FoundationTypeMaster_DTO> foundationTypeExtSerDcs) {
        FoundationTypeExtSerDcs = foundationTypeExtSerDcs;
    }

    public ArrayList<ConstructionTypeMaster_DTO> getConstructionTypeExtSerDcs() {
        return ConstructionTypeExtSerDcs;
    }

    public void setConstructionTypeExtSerDcs(ArrayList<ConstructionTypeMaster_DTO> constructionTypeExtSerDcs) {
        ConstructionTypeExtSerDcs = constructionTypeExtSerDcs;
    }

    /**
     * Like every list accessor here, it performs no copying, filtering or null handling; the
     * stored reference is returned as it is.
     */
    public ArrayList<WDO_DisclaimerMappingMaster_DTO> getWoWdoDisclaimerMappingExtSerDcs() {
        return WoWdoDisclaimerMappingExtSerDcs;
    }

    public void setWoWdoDisclaimerMappingExtSerDcs(ArrayList<WDO_DisclaimerMappingMaster_DTO> woWdoDisclaimerMappingExtSerDcs) {
        WoWdoDisclaimerMappingExtSerDcs = woWdoDisclaimerMappingExtSerDcs;
    }

    /**
     * Returns the Text/Value pairs exactly as stored; the order is whatever order the list was
     * given in.
     */
    public ArrayList<ServiceReportFormats_DTO> getServiceReportFormats() {
        return ServiceReportFormats;
    }

    public void setServiceReportFormats(ArrayList<ServiceReportFormats_DTO> serviceReportFormats) {
        ServiceReportFormats = serviceReportFormats;
    }

    public ArrayList<WDO_GeneralNoteMapping_DTO> getWoWdoGeneralNoteMappingExtSerDcs() {
        return WoWdoGeneralNoteMappingExtSerDcs;
    }

    public void setWoWdoGeneralNoteMappingExtSerDcs(ArrayList<WDO_GeneralNoteMapping_DTO> woWdoGeneralNoteMappingExtSerDcs) {
        WoWdoGeneralNoteMappingExtSerDcs = woWdoGeneralNoteMappingExtSerDcs;
    }

    public ArrayList<WDO_FollowUpInspection_DTO> getFollowUpInspectionExtSerDcs() {
        return FollowUpInspectionExtSerDcs;
    }

    public void setFollowUpInspectionExtSerDcs(ArrayList<WDO_FollowUpInspection_DTO> followUpInspectionExtSerDcs) {
        FollowUpInspectionExtSerDcs = followUpInspectionExtSerDcs;
    }

    public ArrayList<WDO_StructuredDescriptions_DTO> getStructuredDescriptions() {
        return StructuredDescriptions;
    }

    public void setStructuredDescriptions(ArrayList<WDO_StructuredDescriptions_DTO> structuredDescriptions) {
        StructuredDescriptions = structuredDescriptions;
    }

    public ArrayList<WDO_CpcInspTagPosted_DTO> getCpcTagLocateds() {
        return CpcTagLocateds;
    }

    public void setCpcTagLocateds(ArrayList<WDO_CpcInspTagPosted_DTO> cpcTagLocateds) {
        CpcTagLocateds = cpcTagLocateds;
    }

    public ArrayList<WDO_PastPCOTagPosted_DTO> getOtherPcoTags() {
        return OtherPcoTags;
    }

    public void setOtherPcoTags(ArrayList<WDO_PastPCOTagPosted_DTO> otherPcoTags) {
        OtherPcoTags = otherPcoTags;
    }

    public ArrayList<WDO_RoofMaterials_DTO> getRoofMaterials() {
        return RoofMaterials;
    }

    public void setRoofMaterials(ArrayList<WDO_RoofMaterials_DTO> roofMaterials) {
        RoofMaterials = roofMaterials;
    }

    public ArrayList<WDO_ExteriorMaterials_DTO> getExteriorMaterials() {
        return ExteriorMaterials;
    }

    public void setExteriorMaterials(ArrayList<WDO_ExteriorMaterials_DTO> exteriorMaterials) {
        ExteriorMaterials = exteriorMaterials;
    }

    public ArrayList<WDO_NumberofStories_DTO> getNumberofStories() {
        return NumberofStories;
    }

    public void setNumberofStories(ArrayList<WDO_NumberofStories_DTO> numberofStories) {
        NumberofStories = numberofStories;
    }

    public ArrayList<WDO_SubAreaAccesss_DTO> getSubAreaAccesss() {
        return SubAreaAccesss;
    }

    public void setSubAreaAccesss(ArrayList<WDO_SubAreaAccesss_DTO> subAreaAccesss) {
        SubAreaAccesss = subAreaAccesss;
    }

    public ArrayList<WDO_TermiteIssueCode_DTO> getTermiteIssueCodeExtSerDcs() {
        return TermiteIssueCodeExtSerDcs;
    }

    public void setTermiteIssueCodeExtSerDcs(ArrayList<WDO_TermiteIssueCode_DTO> termiteIssueCodeExtSerDcs) {
        TermiteIssueCodeExtSerDcs = termiteIssueCodeExtSerDcs;
    }

    public ArrayList<WDO_RateMaster_DTO> getRateMasterExtSerDcs() {
        return RateMasterExtSerDcs;
    }

    public void setRateMasterExtSerDcs(ArrayList<WDO_RateMaster_DTO> rateMasterExtSerDcs) {
        RateMasterExtSerDcs = rateMasterExtSerDcs;
    }

    public ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> getCodeMasterExtSerDcs() {
        return CodeMasterExtSerDcs;
    }

    public void setCodeMasterExtSerDcs(ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> codeMasterExtSerDcs) {
        CodeMasterExtSerDcs = codeMasterExtSerDcs;
    }

    public ArrayList<WDO_Disclaimer_Master_DTO> getDisclaimerMasterExtSerDcs() {
        return DisclaimerMasterExtSerDcs;
    }

    public void setDisclaimerMasterExtSerDcs(ArrayList<WDO_Disclaimer_Master_DTO> disclaimerMasterExtSerDcs) {
        DisclaimerMasterExtSerDcs = disclaimerMasterExtSerDcs;
    }

    public ArrayList<DeviceReplacementReasonDTO> getDeviceReplacementReasonMasters() {
        return DeviceReplacementReasonMasters;
    }

    public void setDeviceReplacementReasonMasters(ArrayList<DeviceReplacementReasonDTO> deviceReplacementReasonMasters) {
        DeviceReplacementReasonMasters = deviceReplacementReasonMasters;
    }

    public ArrayList<WDO_TIPWarrantyType_DTO> getTIPMasterExtSerDcs() {
        return TIPMasterExtSerDcs;
    }

    /**
     * The parameter shadows the field, so the assignment goes through this.TIPMasterExtSerDcs.
     */
    public void setTIPMasterExtSerDcs(ArrayList<WDO_TIPWarrantyType_DTO> TIPMasterExtSerDcs) {
        this.TIPMasterExtSerDcs = TIPMasterExtSerDcs;
    }

    public ArrayList<OtherDocumentsMasterExtsDTO> getOtherDocumentsMasterExts() {
        return OtherDocumentsMasterExts;
    }

    public void setOtherDocumentsMasterExts(ArrayList<OtherDocumentsMasterExtsDTO> otherDocumentsMasterExts) {
        OtherDocumentsMasterExts = otherDocumentsMasterExts;
    }

    public ArrayList<ConduciveConditionGroupMastersDTO> getConduciveConditionGroupMasters() {
        return conduciveConditionGroupMasters;
    }

    /**
     * This and the following lowercase-field setters assign through this., because each parameter
     * has the same name as its field.
     */
    public void setConduciveConditionGroupMasters(ArrayList<ConduciveConditionGroupMastersDTO> conduciveConditionGroupMasters) {
        this.conduciveConditionGroupMasters = conduciveConditionGroupMasters;
    }

    public ArrayList<TargetGroupMastersDTO> getTargetGroupMasters() {
        return targetGroupMasters;
    }

    public void setTargetGroupMasters(ArrayList<TargetGroupMastersDTO> targetGroupMasters) {
        this.targetGroupMasters = targetGroupMasters;
    }

    public ArrayList<ResponsibilityMastersDTO> getResponsibilityMasters() {
        return responsibilityMasters;
    }

    public void setResponsibilityMasters(ArrayList<ResponsibilityMastersDTO> responsibilityMasters) {
        this.responsibilityMasters = responsibilityMasters;
    }

    public ArrayList<DeviceTypeMastersDTO> getDeviceTypeMasters() {
        return deviceTypeMasters;
    }

    public void setDeviceTypeMasters(ArrayList<DeviceTypeMastersDTO> deviceTypeMasters) {
        this.deviceTypeMasters = deviceTypeMasters;
    }

    public ArrayList<ConduciveConditionMastersDTO> getConduciveConditionMasters() {
        return conduciveConditionMasters;
    }

    public void setConduciveConditionMasters(ArrayList<ConduciveConditionMastersDTO> conduciveConditionMasters) {
        this.conduciveConditionMasters = conduciveConditionMasters;
    }

    public ArrayList<CorrectiveActionMastersDTO> getCorrectiveActionMasters() {
        return correctiveActionMasters;
    }

    public void setCorrectiveActionMasters(ArrayList<CorrectiveActionMastersDTO> correctiveActionMasters) {
        this.correctiveActionMasters = correctiveActionMasters;
    }

    /**
     * Returns the live list of Serializable product records; removing an entry here also removes
     * it for every other holder of the same list.
     */
    public ArrayList<ProductMastersDTO> getProductMasters() {
        return ProductMasters;
    }

    public void setProductMasters(ArrayList<ProductMastersDTO> productMasters) {
        ProductMasters = productMasters;
    }

    public ArrayList<TargetMastersDTO> getTargetMasters() {
        return TargetMasters;
    }

    public void setTargetMasters(ArrayList<TargetMastersDTO> targetMasters) {
        TargetMasters = targetMasters;
    }

    public ArrayList<UnitMastersDTO> getUnitMasters() {
        return UnitMasters;
    }

    public void setUnitMasters(ArrayList<UnitMastersDTO> unitMasters) {
        UnitMasters = unitMasters;
    }

    public ArrayList<ApplicationMethodMastersDTO> getApplicationMethodMasters() {
        return ApplicationMethodMasters;
    }

    public void setApplicationMethodMasters(ArrayList<ApplicationMethodMastersDTO> applicationMethodMasters) {
        ApplicationMethodMasters = applicationMethodMasters;
    }

    public ArrayList<ProductCategoryMastersDTO> getProductCategoryMasters() {
        return ProductCategoryMasters;
    }

    public void setProductCategoryMasters(ArrayList<ProductCategoryMastersDTO> productCategoryMasters) {
        ProductCategoryMasters = productCategoryMasters;
    }

    public ArrayList<ApplicationRateMastersDTO> getApplicationRateMasters() {
        return ApplicationRateMasters;
    }

    public void setApplicationRateMasters(ArrayList<ApplicationRateMastersDTO> applicationRateMasters) {
        ApplicationRateMasters = applicationRateMasters;
    }

    public ArrayList<PrioritysDTO> getPrioritys() {
        return Prioritys;
    }

    public void setPrioritys(ArrayList<PrioritysDTO> prioritys) {
        Prioritys = prioritys;
    }

    public ArrayList<WindDirectionsDTO> getWindDirections() {
        return WindDirections;
    }

    public void setWindDirections(ArrayList<WindDirectionsDTO> windDirections) {
        WindDirections = windDirections;
    }

    public ArrayList<PestFindingsDTO> getPestFindings() {
        return PestFindings;
    }

    public void setPestFindings(ArrayList<PestFindingsDTO> pestFindings) {
        PestFindings = pestFindings;
    }

    public ArrayList<SkyConditionsDTO> getSkyConditions() {
        return SkyConditions;
    }

    public void setSkyConditions(ArrayList<SkyConditionsDTO> skyConditions) {
        SkyConditions = skyConditions;
    }

    public ArrayList<ConditionStatusDTO> getConditionStatus() {
        return ConditionStatus;
    }

    public void setConditionStatus(ArrayList<ConditionStatusDTO> conditionStatus) {
        ConditionStatus = conditionStatus;
    }

    /**
     * Elements are non-static inner records; their isDefault flag is not used by this getter to
     * pick or sort anything.
     */
    public ArrayList<ServiceReportTermsAndConditionsDTO> getServiceReportTermsAndConditions() {
        return ServiceReportTermsAndConditions;
    }

    public void setServiceReportTermsAndConditions(ArrayList<ServiceReportTermsAndConditionsDTO> serviceReportTermsAndConditions) {
        ServiceReportTermsAndConditions = serviceReportTermsAndConditions;
    }

    public ArrayList<ServiceJobDescriptionDTO> getServiceJobDescriptionTemplate() {
        return ServiceJobDescriptionTemplate;
    }

    public void setServiceJobDescriptionTemplate(ArrayList<ServiceJobDescriptionDTO> serviceJobDescriptionTemplate) {
        ServiceJobDescriptionTemplate = serviceJobDescriptionTemplate;
    }

    public ArrayList<DefaultEmailsDTO> getDefaultEmails() {
        return DefaultEmails;
    }

    public void setDefaultEmails(ArrayList<DefaultEmailsDTO> defaultEmails) {
        DefaultEmails = defaultEmails;
    }

    public ArrayList<InventoryCategoryMasterDTO> getInventoryCategoryMaster() {
        return InventoryCategoryMaster;
    }

    public void setInventoryCategoryMaster(ArrayList<InventoryCategoryMasterDTO> inventoryCategoryMaster) {
        InventoryCategoryMaster = inventoryCategoryMaster;
    }

    public ArrayList<EquipmentTypesDTO> getEquipmentTypes() {
        return EquipmentTypes;
    }

    public void setEquipmentTypes(ArrayList<EquipmentTypesDTO> equipmentTypes) {
        EquipmentTypes = equipmentTypes;
    }

    public ArrayList<AreaMasterDTO> getAreaMaster() {
        return AreaMaster;
    }

    public void setAreaMaster(ArrayList<AreaMasterDTO> areaMaster) {
        AreaMaster = areaMaster;
    }

    public ArrayList<InventoryItemsDTO> getInventoryItems() {
        return InventoryItems;
    }

    public void setInventoryItems(ArrayList<InventoryItemsDTO> inventoryItems) {
        InventoryItems = inventoryItems;
    }

    /**
     * Returns the single company record, or null if setCompanyDetail was never called.
     */
    public CompanyDTO getCompanyDetail() {
        return CompanyDetail;
    }

    /**
     * Replaces the whole company record by reference; the old record is not modified.
     */
    public void setCompanyDetail(CompanyDTO companyDetail) {
        CompanyDetail = companyDetail;
    }

    public ArrayList<ResetReasonDTO> getResetReasons() {
        return ResetReasons;
    }

    public void setResetReasons(ArrayList<ResetReasonDTO> resetReasons) {
        ResetReasons = resetReasons;
    }

    public ArrayList<PaymentModesDTO> getPaymentModes() {
        return PaymentModes;
    }

    public void setPaymentModes(ArrayList<PaymentModesDTO> paymentModes) {
        PaymentModes = paymentModes;
    }

    /**
     * Returns the inventory bundle, whose own three lists may each still be null even when the
     * bundle itself is set.
     */
    public InventoryMasters getInventoryMasters() {
        return InventoryMasters;
    }

    /**
     * The parameter name differs from the field only in the case of its first letter, so no this.
     * is needed to reach the InventoryMasters field.
     */
    public void setInventoryMasters(InventoryMasters inventoryMasters) {
        InventoryMasters = inventoryMasters;
    }

    /**
     * Here TermsOfServiceMaster inside ArrayList<...> is in type position, so it names the nested
     * class, while the bare name in the return statement names the field.
     */
    public ArrayList<TermsOfServiceMaster> getTermsOfServiceMaster() {
        return TermsOfServiceMaster;
    }

    public void setTermsOfServiceMaster(ArrayList<TermsOfServiceMaster> termsOfServiceMaster) {
        TermsOfServiceMaster = termsOfServiceMaster;
    }

    /**
     * The same field-versus-type naming applies: the return statement reads the field, and the
     * generic argument names the class.
     */
    public ArrayList<MultipleGeneralTermsConditions> getMultipleGeneralTermsConditions() {
        return MultipleGeneralTermsConditions;
    }

    public void setMultipleGeneralTermsConditions(ArrayList<MultipleGeneralTermsConditions> multipleGeneralTermsConditions) {
        MultipleGeneralTermsConditions = multipleGeneralTermsConditions;
    }

    /**
     * Returns the stored list of letter templates, or null if it was never set.
     */
    public ArrayList<LetterTemplateMaster> getLetterTemplateMaster() {
        return LetterTemplateMaster;
    }

    public void setLetterTemplateMaster(ArrayList<LetterTemplateMaster> letterTemplateMaster) {
        LetterTemplateMaster = letterTemplateMaster;
    }

    public ArrayList<SalesMarketingContentMaster> getSalesMarketingContentMaster() {
        return SalesMarketingContentMaster;
    }

    /**
     * This is the last accessor pair; like the others, it stores the given list by reference and
     * does not validate its contents.
     */
    public void setSalesMarketingContentMaster(ArrayList<SalesMarketingContentMaster> salesMarketingContentMaster) {
        SalesMarketingContentMaster = salesMarketingContentMaster;
    }


}
