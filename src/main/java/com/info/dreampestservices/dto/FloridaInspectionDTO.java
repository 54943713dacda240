/*
 * Holds one inspection record as a flat set of private fields, each with a plain getter and
 * setter, so other code can fill, carry and read the data while this class does no work on it.
 * Values pass straight through: no setter validates, trims, parses or links one field to another,
 * and dates are plain text. A finding is stored as a yes/no flag beside free-text detail. Each
 * inspected area (Attic, Interior, Exterior, CrawlSpace, Other) has a flag plus SpecificAreas and
 * Reason strings.
 */
package com.info.dreampestservices.dto;

/**
 * There is no declared constructor, so only the implicit no-argument one exists. A new object
 * takes its starting values from the field initializers below, and every later value arrives
 * through a setter.
 */
public class FloridaInspectionDTO {
    /**
     * This is a primitive int, so an unset id reads as 0, not null, and the getter cannot show
     * that no id was given.
     */
    private int FloridaTermiteServiceDetailID;
    /**
     * Also a bare int starting at 0; nothing here checks that it is positive.
     */
    private int WorkorderId;
    /**
     * Every String field in this class starts as an empty string, so a getter returns "" until its
     * setter runs. Passing null to a setter replaces that default with null.
     */
    private String InspectionCompany = "";
    private String BusinessLicenseNumber = "";
    private String InspectionCompanyName = "";
    private String PhoneNumber = "";
    private String CompanyAddress = "";
    /**
     * Kept as text, not a date type, so the caller's format comes back unchanged and no validity
     * or ordering check happens here.
     */
    private String DateOfInspection = "";
    private String InspectorName = "";
    private String IdentificationCardNumber = "";
    /**
     * The property address is one free-form string, with no separate city, state or zip parts,
     * unlike the company fields further down.
     */
    private String AddressOfPropertyInspected = "";
    private String StructureOnPropertyInspected = "";
    private String InspectionandReportRequestedBy = "";
    private String ReportSentToRequestor = "";
    /**
     * This flag and VisibleEvidenceOfWDOObserved are independent booleans that both start false.
     * Nothing here keeps them mutually exclusive, so neither can be read as the negation of the
     * other.
     */
    private boolean NoVisibleSignOfWDOObserved;
    private boolean VisibleEvidenceOfWDOObserved;
    /**
     * The flag is paired with the _Text string on the next line. The same flag-plus-text pairing
     * is used for EvidenceOfWDO, DamageCausedbyWDO, EvidencOfPreviousTreatmentObserved and
     * SpotTreatment. Setting a flag neither requires nor clears its text.
     */
    private boolean LiveWDO;
    private String LiveWDO_Text = "";
    private boolean EvidenceOfWDO;
    private String EvidenceOfWDO_Text = "";
    private boolean DamageCausedbyWDO;
    private String DamageCausedbyWDO_Text = "";
    /**
     * This starts the Attic trio. As with the Interior, Exterior, CrawlSpace and Other trios, its
     * boolean and two strings are stored independently. A true flag with empty text is accepted as
     * is, and so is text with a false flag.
     */
    private boolean Attic;
    private String Attic_SpecificAreas = "";
    private String Attic_Reason = "";
    private boolean Interior;
    private String Interior_SpecificAreas = "";
    private String Interior_Reason = "";
    private boolean Exterior;
    private String Exterior_SpecificAreas = "";
    private String Exterior_Reason = "";
    private boolean CrawlSpace;
    private String CrawlSpace_SpecificAreas = "";
    private String CrawlSpace_Reason = "";
    /**
     * Other has the same flag, SpecificAreas and Reason layout as the four named areas, so callers
     * can handle all five groups alike.
     */
    private boolean Other;
    private String Other_SpecificAreas = "";
    private String Other_Reason = "";
    private boolean EvidencOfPreviousTreatmentObserved;
    private String EvidencOfPreviousTreatmentObserved_Text = "";
    private String NoticeOfInspection = "";
    /**
     * This is a boolean, so it holds only true or false, starts false and is read through
     * isTimeOfInspection; no time value is stored here.
     */
    private boolean TimeOfInspection;
    private String CommonNameOfOrganisationTreated = "";
    private String NameOfPesticideUsed = "";
    private String TermsandConditionsOfTreatment = "";
    /**
     * WholeStructure and SpotTreatment are separate booleans. Both may be true or both false,
     * since neither setter changes the other.
     */
    private boolean WholeStructure;
    private boolean SpotTreatment;
    private String SpotTreatment_Text = "";
    private String Comments = "";
    /**
     * Held as a string and passed through untouched, whatever its content or length.
     */
    private String SignatureOfLicenseOrAgent = "";
    private String DateOfLicenseOrAgent = "";
    private String AddressOfPropertInspected = "";
    private String InspectionDate = "";

    /**
     * City, state and zip are strings of their own beside CompanyAddress; no method joins them
     * into one address.
     */
    private String CompanyCity = "";
    private String CompanyState = "";
    private String CompanyZipCode = "";
    private String SpecifyTreatmentNoticeLocation = "";
    /**
     * The audit fields change only when a caller sets them. No method here stamps a date or user
     * when another field changes.
     */
    private String CreatedDate = "";
    private String CreatedBy = "";
    private String ModifiedDate = "";
    private String ModifiedBy = "";

    /**
     * Returns the stored reference directly. String is immutable, so a caller cannot change this
     * object through the returned value.
     */
    public String getCompanyCity() {
        return CompanyCity;
    }

    /**
     * The parameter name starts lower case and the field name starts upper case, so the
     * unqualified name on the left resolves to the field without "this". The value is stored with
     * no null check or trimming.
     */
    public void setCompanyCity(String companyCity) {
        CompanyCity = companyCity;
    }

    public String getCompanyState() {
        return CompanyState;
    }

    public void setCompanyState(String companyState) {
        CompanyState = companyState;
    }

    public String getCompanyZipCode() {
        return CompanyZipCode;
    }

    public void setCompanyZipCode(String companyZipCode) {
        CompanyZipCode = companyZipCode;
    }

    public String getSpecifyTreatmentNoticeLocation() {
        return SpecifyTreatmentNoticeLocation;
    }

    public void setSpecifyTreatmentNoticeLocation(String specifyTreatmentNoticeLocation) {
        SpecifyTreatmentNoticeLocation = specifyTreatmentNoticeLocation;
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

    /**
     * Returns the primitive, so 0 comes back if the setter has not run.
     */
    public int getFloridaTermiteServiceDetailID() {
        return FloridaTermiteServiceDetailID;
    }

    public void setFloridaTermiteServiceDetailID(int floridaTermiteServiceDetailID) {
        FloridaTermiteServiceDetailID = floridaTermiteServiceDetailID;
    }

    public int getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(int workorderId) {
        WorkorderId = workorderId;
    }

    public String getInspectionCompany() {
        return InspectionCompany;
    }

    public void setInspectionCompany(String inspectionCompany) {
        InspectionCompany = inspectionCompany;
    }

    public String getBusinessLicenseNumber() {
        return BusinessLicenseNumber;
    }

    public void setBusinessLicenseNumber(String businessLicenseNumber) {
        BusinessLicenseNumber = businessLicenseNumber;
    }

    public String getInspectionCompanyName() {
        return InspectionCompanyName;
    }

    public void setInspectionCompanyName(String inspectionCompanyName) {
        InspectionCompanyName = inspectionCompanyName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    public String getDateOfInspection() {
        return DateOfInspection;
    }

    public void setDateOfInspection(String dateOfInspection) {
        DateOfInspection = dateOfInspection;
    }

    public String getInspectorName() {
        return InspectorName;
    }

    public void setInspectorName(String inspectorName) {
        InspectorName = inspectorName;
    }

    public String getIdentificationCardNumber() {
        return IdentificationCardNumber;
    }

    public void setIdentificationCardNumber(String identificationCardNumber) {
        IdentificationCardNumber = identificationCardNumber;
    }

    public String getAddressOfPropertyInspected() {
        return AddressOfPropertyInspected;
    }

    public void setAddressOfPropertyInspected(String addressOfPropertyInspected) {
        AddressOfPropertyInspected = addressOfPropertyInspected;
    }

    public String getStructureOnPropertyInspected() {
        return StructureOnPropertyInspected;
    }

    public void setStructureOnPropertyInspected(String structureOnPropertyInspected) {
        StructureOnPropertyInspected = structureOnPropertyInspected;
    }

    public String getInspectionandReportRequestedBy() {
        return InspectionandReportRequestedBy;
    }

    public void setInspectionandReportRequestedBy(String inspectionandReportRequestedBy) {
        InspectionandReportRequestedBy = inspectionandReportRequestedBy;
    }

    public String getReportSentToRequestor() {
        return ReportSentToRequestor;
    }

    public void setReportSentToRequestor(String reportSentToRequestor) {
        ReportSentToRequestor = reportSentToRequestor;
    }

    /**
     * Boolean fields are read through is-prefixed getters, while String and int fields use
     * get-prefixed ones, following JavaBeans naming.
     */
    public boolean isNoVisibleSignOfWDOObserved() {
        return NoVisibleSignOfWDOObserved;
    }

    public void setNoVisibleSignOfWDOObserved(boolean noVisibleSignOfWDOObserved) {
        NoVisibleSignOfWDOObserved = noVisibleSignOfWDOObserved;
    }

    public boolean isVisibleEvidenceOfWDOObserved() {
        return VisibleEvidenceOfWDOObserved;
    }

    public void setVisibleEvidenceOfWDOObserved(boolean visibleEvidenceOfWDOObserved) {
        VisibleEvidenceOfWDOObserved = visibleEvidenceOfWDOObserved;
    }

    public boolean isLiveWDO() {
        return LiveWDO;
    }

    public void setLiveWDO(boolean liveWDO) {
        LiveWDO = liveWDO;
    }

    public String getLiveWDO_Text() {
        return LiveWDO_Text;
    }

    /**
     * Accepts any string and leaves the LiveWDO flag as it is, so callers must set both when a
     * finding changes.
     */
    public void setLiveWDO_Text(String liveWDO_Text) {
        LiveWDO_Text = liveWDO_Text;
    }

    public boolean isEvidenceOfWDO() {
        return EvidenceOfWDO;
    }

    public void setEvidenceOfWDO(boolean evidenceOfWDO) {
        EvidenceOfWDO = evidenceOfWDO;
    }

    public String getEvidenceOfWDO_Text() {
        return EvidenceOfWDO_Text;
    }

    public void setEvidenceOfWDO_Text(String evidenceOfWDO_Text) {
        EvidenceOfWDO_Text = evidenceOfWDO_Text;
    }

    public boolean isDamageCausedbyWDO() {
        return DamageCausedbyWDO;
    }

    public void setDamageCausedbyWDO(boolean damageCausedbyWDO) {
        DamageCausedbyWDO = damageCausedbyWDO;
    }

    public String getDamageCausedbyWDO_Text() {
        return DamageCausedbyWDO_Text;
    }

    public void setDamageCausedbyWDO_Text(String damageCausedbyWDO_Text) {
        DamageCausedbyWDO_Text = damageCausedbyWDO_Text;
    }

    public boolean isAttic() {
        return Attic;
    }

    public void setAttic(boolean attic) {
        Attic = attic;
    }

    public String getAttic_SpecificAreas() {
        return Attic_SpecificAreas;
    }

    public void setAttic_SpecificAreas(String attic_SpecificAreas) {
        Attic_SpecificAreas = attic_SpecificAreas;
    }

    public String getAttic_Reason() {
        return Attic_Reason;
    }

    public void setAttic_Reason(String attic_Reason) {
        Attic_Reason = attic_Reason;
    }

    public boolean isInterior() {
        return Interior;
    }

    public void setInterior(boolean interior) {
        Interior = interior;
    }

    public String getInterior_SpecificAreas() {
        return Interior_SpecificAreas;
    }

    public void setInterior_SpecificAreas(String interior_SpecificAreas) {
        Interior_SpecificAreas = interior_SpecificAreas;
    }

    public String getInterior_Reason() {
        return Interior_Reason;
    }

    public void setInterior_Reason(String interior_Reason) {
        Interior_Reason = interior_Reason;
    }

    public boolean isExterior() {
        return Exterior;
    }

    public void setExterior(boolean exterior) {
        Exterior = exterior;
    }

    public String getExterior_SpecificAreas() {
        return Exterior_SpecificAreas;
    }

    public void setExterior_SpecificAreas(String exterior_SpecificAreas) {
        Exterior_SpecificAreas = exterior_SpecificAreas;
    }

    public String getExterior_Reason() {
        return Exterior_Reason;
    }

    public void setExterior_Reason(String exterior_Reason) {
        Exterior_Reason = exterior_Reason;
    }

    public boolean isCrawlSpace() {
        return CrawlSpace;
    }

    public void setCrawlSpace(boolean crawlSpace) {
        CrawlSpace = crawlSpace;
    }

    public String getCrawlSpace_SpecificAreas() {
        return CrawlSpace_SpecificAreas;
    }

    public void setCrawlSpace_SpecificAreas(String crawlSpace_SpecificAreas) {
        CrawlSpace_SpecificAreas = crawlSpace_SpecificAreas;
    }

    public String getCrawlSpace_Reason() {
        return CrawlSpace_Reason;
    }

    public void setCrawlSpace_Reason(String crawlSpace_Reason) {
        CrawlSpace_Reason = crawlSpace_Reason;
    }

    public boolean isOther() {
        return Other;
    }

    public void setOther(boolean other) {
        Other = other;
    }

    public String getOther_SpecificAreas() {
        return Other_SpecificAreas;
    }

    public void setOther_SpecificAreas(String other_SpecificAreas) {
        Other_SpecificAreas = other_SpecificAreas;
    }

    public String getOther_Reason() {
        return Other_Reason;
    }

    public void setOther_Reason(String other_Reason) {
        Other_Reason = other_Reason;
    }

    public boolean isEvidencOfPreviousTreatmentObserved() {
        return EvidencOfPreviousTreatmentObserved;
    }

    public void setEvidencOfPreviousTreatmentObserved(boolean evidencOfPreviousTreatmentObserved) {
        EvidencOfPreviousTreatmentObserved = evidencOfPreviousTreatmentObserved;
    }

    public String getEvidencOfPreviousTreatmentObserved_Text() {
        return EvidencOfPreviousTreatmentObserved_Text;
    }

    public void setEvidencOfPreviousTreatmentObserved_Text(String evidencOfPreviousTreatmentObserved_Text) {
        EvidencOfPreviousTreatmentObserved_Text = evidencOfPreviousTreatmentObserved_Text;
    }

    public String getNoticeOfInspection() {
        return NoticeOfInspection;
    }

    public void setNoticeOfInspection(String noticeOfInspection) {
        NoticeOfInspection = noticeOfInspection;
    }

    public boolean isTimeOfInspection() {
        return TimeOfInspection;
    }

    public void setTimeOfInspection(boolean timeOfInspection) {
        TimeOfInspection = timeOfInspection;
    }

    public String getCommonNameOfOrganisationTreated() {
        return CommonNameOfOrganisationTreated;
    }

    public void setCommonNameOfOrganisationTreated(String commonNameOfOrganisationTreated) {
        CommonNameOfOrganisationTreated = commonNameOfOrganisationTreated;
    }

    public String getNameOfPesticideUsed() {
        return NameOfPesticideUsed;
    }

    public void setNameOfPesticideUsed(String nameOfPesticideUsed) {
        NameOfPesticideUsed = nameOfPesticideUsed;
    }

    public String getTermsandConditionsOfTreatment() {
        return TermsandConditionsOfTreatment;
    }

    public void setTermsandConditionsOfTreatment(String termsandConditionsOfTreatment) {
        TermsandConditionsOfTreatment = termsandConditionsOfTreatment;
    }

    public boolean isWholeStructure() {
        return WholeStructure;
    }

    public void setWholeStructure(boolean wholeStructure) {
        WholeStructure = wholeStructure;
    }

    public boolean isSpotTreatment() {
        return SpotTreatment;
    }

    /**
     * Setting this to false leaves SpotTreatment_Text as it was; clearing the text takes a
     * separate call.
     */
    public void setSpotTreatment(boolean spotTreatment) {
        SpotTreatment = spotTreatment;
    }

    public String getSpotTreatment_Text() {
        return SpotTreatment_Text;
    }

    public void setSpotTreatment_Text(String spotTreatment_Text) {
        SpotTreatment_Text = spotTreatment_Text;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getSignatureOfLicenseOrAgent() {
        return SignatureOfLicenseOrAgent;
    }

    public void setSignatureOfLicenseOrAgent(String signatureOfLicenseOrAgent) {
        SignatureOfLicenseOrAgent = signatureOfLicenseOrAgent;
    }

    /**
     * Another date kept as text, separate from both inspection date fields.
     */
    public String getDateOfLicenseOrAgent() {
        return DateOfLicenseOrAgent;
    }

    public void setDateOfLicenseOrAgent(String dateOfLicenseOrAgent) {
        DateOfLicenseOrAgent = dateOfLicenseOrAgent;
    }

    public String getAddressOfPropertInspected() {
        return AddressOfPropertInspected;
    }

    /**
     * Stores into AddressOfPropertInspected, which is separate from AddressOfPropertyInspected.
     * Each has its own getter and setter, so the two addresses can hold different values.
     */
    public void setAddressOfPropertInspected(String addressOfPropertInspected) {
        AddressOfPropertInspected = addressOfPropertInspected;
    }

    public String getInspectionDate() {
        return InspectionDate;
    }

    /**
     * Writes InspectionDate only. DateOfInspection, declared earlier, keeps its own value, so the
     * two dates can differ unless a caller sets both.
     */
    public void setInspectionDate(String inspectionDate) {
        InspectionDate = inspectionDate;
    }
}
