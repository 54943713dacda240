/*
 * Holds a flat set of String key constants, and the value of each one spells exactly its own field
 * name. Blank lines divide them into blocks, most of which hold an Id key such as
 * WoNPMAInspectionObstructionId, WoNPMAInspectionOtherDetailId, WoNPMAMoistureDetailId,
 * WoNPMAServiceTermsId, WoNPMAServicePricingId, WoNPMAProductDetailId or
 * WoNPMAFinalizeReportDetailId. The class has no methods and no state beyond these fields. Each
 * field is a static final String with a literal initializer, which makes it a compile-time
 * constant. Java copies such a constant into every class that reads it, so changing a value means
 * recompiling those classes.
 */
package com.info.dreampestservices.utills;

/**
 * Keys are matched as exact, case-sensitive strings. Odd spellings such as Decription, Demage,
 * Garege and TermsnConditions must therefore be kept as they are, or they will no longer equal the
 * strings they were meant to match.
 */
public class NPMA_ParameterUtill {
    /**
     * WorkorderId, InspectedBy and InspectedDate open the first block, and Is-prefixed flag keys
     * follow them. No other constant in the class repeats the WorkorderId value.
     */
    public static final String WorkorderId = "WorkorderId";
    public static final String InspectedBy = "InspectedBy";
    public static final String InspectedDate = "InspectedDate";
    public static final String IsControlOfExistingInfestation = "IsControlOfExistingInfestation";
    public static final String IsPreventionOfInfestation = "IsPreventionOfInfestation";
    public static final String IsBaitStation = "IsBaitStation";
    public static final String IsRenewal = "IsRenewal";

    /**
     * In this block WoNPMAInspectionId comes last, not first, so an Id key does not always open
     * its group.
     */
    public static final String IsActive = "IsActive";
    public static final String IsInspectorMakeCompleteInspection = "IsInspectorMakeCompleteInspection";
    public static final String Concentration = "Concentration";
    public static final String EPARegistrationNumber = "EPARegistrationNumber";
    public static final String WoNPMAInspectionId = "WoNPMAInspectionId";


    /**
     * This is the largest block. Most of its Is-prefixed keys sit next to a companion key on the
     * same subject, for example IsLiveInsect with LiveInsectDescriptionAndLocation, and IsDamage
     * with DamageDescriptionAndLocation.
     */
    public static final String WoNPMAInspectionObstructionId = "WoNPMAInspectionObstructionId";
    public static final String InspectionObstructionDescription = "InspectionObstructionDescription";
    public static final String IsLiveInsect = "IsLiveInsect";
    public static final String LiveInsectDescriptionAndLocation = "LiveInsectDescriptionAndLocation";
    public static final String IsDeadInsect = "IsDeadInsect";
    /**
     * The value keeps the spelling Decription, which differs from the spelling used in
     * LiveInsectDescriptionAndLocation just above. A string spelled with "Description" will not
     * equal this key.
     */
    public static final String DeadInsectDecriptionAndLocation = "DeadInsectDecriptionAndLocation";
    public static final String IsEvidenceOfPresence = "IsEvidenceOfPresence";
    public static final String EvidenceOfPresenceDescription = "EvidenceOfPresenceDescription";
    public static final String IsDamage = "IsDamage";
    public static final String DamageDescriptionAndLocation = "DamageDescriptionAndLocation";
    public static final String IsNoVisibleEvidence = "IsNoVisibleEvidence";
    public static final String NameOfSystem = "NameOfSystem";
    public static final String TypeOfSystem = "TypeOfSystem";
    public static final String NumberOfStationInstalled = "NumberOfStationInstalled";
    public static final String NumberOfSectionsInstalled = "NumberOfSectionsInstalled";
    /**
     * LocationListOfInfestation and LocationListOfVisibleAndHiddenDamage are separate keys even
     * though their names share a prefix.
     */
    public static final String LocationListOfInfestation = "LocationListOfInfestation";
    public static final String LocationListOfVisibleAndHiddenDamage = "LocationListOfVisibleAndHiddenDamage";
    public static final String IsEvidenceOfMoisture = "IsEvidenceOfMoisture";
    public static final String IsRecommendTreatment = "IsRecommendTreatment";
    public static final String RecommendTreatmentDescription = "RecommendTreatmentDescription";
    public static final String IsRemoveWoodDebris = "IsRemoveWoodDebris";
    public static final String IsPrimary = "IsPrimary";
    public static final String IsNoTreatmentRecommended = "IsNoTreatmentRecommended";
    public static final String NoTreatmentRecommendedDescription = "NoTreatmentRecommendedDescription";
    public static final String IsOther = "IsOther";
    public static final String OtherComment = "OtherComment";
    public static final String RepairToBeDone = "RepairToBeDone";
    public static final String OriginalTreatmentDate = "OriginalTreatmentDate";
    public static final String IsFungiObserved = "IsFungiObserved";
    public static final String FungiObservedDescriptionAndLocation = "FungiObservedDescriptionAndLocation";


    /**
     * IsVisibleDemage and VisibleDemageDescriptionAndLocation keep the spelling Demage. They are
     * distinct from IsDamage and DamageDescriptionAndLocation above, so the two pairs never match
     * each other.
     */
    public static final String IsCorrectiveAction = "IsCorrectiveAction";
    public static final String CorrectiveActionDescriptionAndLocation = "CorrectiveActionDescriptionAndLocation";
    public static final String IsHollowBlack = "IsHollowBlack";
    /**
     * HollowBlack pairs with IsHollowBlack in the same way that Slab pairs with IsSlab below: a
     * flag key next to a value key with the same stem.
     */
    public static final String HollowBlack = "HollowBlack";
    public static final String IsTreatmentCompleted = "IsTreatmentCompleted";
    public static final String Type = "Type";
    public static final String IsVisibleDemage = "IsVisibleDemage";
    public static final String VisibleDemageDescriptionAndLocation = "VisibleDemageDescriptionAndLocation";


    /**
     * The keys from WoNPMAInspectionOtherDetailId through ApproxSqFt form one group split by blank
     * lines. Several of them pair an Is-prefixed key with a key of the same stem, as IsSlab with
     * Slab and IsBrickVeneer with BrickVeneer.
     */
    public static final String WoNPMAInspectionOtherDetailId = "WoNPMAInspectionOtherDetailId";
    public static final String StructureType = "StructureType";
    public static final String NumberOfStories = "NumberOfStories";
    public static final String IsSlab = "IsSlab";
    public static final String Slab = "Slab";
    public static final String IsCrawl = "IsCrawl";
    /**
     * CrawlSpaceHeight and CrawlDoorHeight are two separate keys that sit beside the IsCrawl flag.
     * Neither one equals IsCrawl.
     */
    public static final String CrawlSpaceHeight = "CrawlSpaceHeight";
    public static final String CrawlDoorHeight = "CrawlDoorHeight";
    public static final String IsVentsNecessary = "IsVentsNecessary";
    public static final String IsBasement = "IsBasement";
    public static final String IsDryerVentedOutside = "IsDryerVentedOutside";
    public static final String IsInstallMoistureBarrier = "IsInstallMoistureBarrier";


    /**
     * The spelling Garege is used for both IsGarege and Garege, so any lookup must spell it the
     * same way.
     */
    public static final String IsGarege = "IsGarege";
    public static final String Garege = "Garege";
    public static final String Porches = "Porches";
    public static final String IsPorches = "IsPorches";
    public static final String IsBrickVeneer = "IsBrickVeneer";
    public static final String BrickVeneer = "BrickVeneer";
    public static final String IsStoneVeneer = "IsStoneVeneer";
    public static final String StoneVeneer = "StoneVeneer";
    public static final String BlockEquals = "BlockEquals";
    public static final String ApproxSqFt = "ApproxSqFt";




    /**
     * IsDamp, IsDry and IsWet are three independent keys, not one key with three values.
     * MoistureMeterReading and AreaId share their block with WoNPMAMoistureDetailId.
     */
    public static final String IsDamp = "IsDamp";
    public static final String IsDry = "IsDry";
    public static final String IsWet = "IsWet";
    public static final String MoistureMeterReading = "MoistureMeterReading";
    public static final String AreaId = "AreaId";
    public static final String WoNPMAMoistureDetailId = "WoNPMAMoistureDetailId";


    /**
     * TermsnConditions keeps this exact spelling, and TermsId is a different key from
     * WoNPMAServiceTermsId.
     */
    public static final String CommentFor99B = "CommentFor99B";
    public static final String TermsId = "TermsId";
    public static final String TermsnConditions = "TermsnConditions";
    public static final String WoNPMAServiceTermsId = "WoNPMAServiceTermsId";

    /**
     * ServiceId, ServiceName and ServiceSysName hold the same strings as the fields with those
     * names in ParamUtil, so a field from either class gives an equal key.
     */
    public static final String ServiceId = "ServiceId";
    public static final String ServiceName = "ServiceName";
    public static final String ServiceSysName = "ServiceSysName";
    public static final String ServicePrice = "ServicePrice";
    public static final String IsDiscount = "IsDiscount";
    public static final String WoNPMAServicePricingId = "WoNPMAServicePricingId";



    /**
     * This block runs from WoNPMAProductDetailId to Locations. ProductMasterId, ProductCategoryId
     * and UnitId are three separate Id keys in the same group.
     */
    public static final String WoNPMAProductDetailId = "WoNPMAProductDetailId";
    public static final String ProductMasterId = "ProductMasterId";
    public static final String ProductCategoryId = "ProductCategoryId";
    public static final String UnitId = "UnitId";
    public static final String ProductName = "ProductName";
    public static final String Color = "Color";
    public static final String Quantity = "Quantity";
    public static final String ExtraMaterialToCompleteJob = "ExtraMaterialToCompleteJob";
    public static final String IsVisibleEvidence = "IsVisibleEvidence";
    public static final String IsInside = "IsInside";
    public static final String IsOutside = "IsOutside";
    public static final String IsPerimeter = "IsPerimeter";
    public static final String IsSoil = "IsSoil";
    /**
     * IsHP is a name of two letters after the Is prefix. As with every other field here, its value
     * is simply its own name.
     */
    public static final String IsHP = "IsHP";
    public static final String Locations = "Locations";


    public static final String ConstructionTypeSysName = "ConstructionTypeSysName";
    public static final String FoundationTypeSysName = "FoundationTypeSysName";
    public static final String LinearFt = "LinearFt";
    public static final String VentsNumber = "VentsNumber";
    /**
     * CompanyKey, CreatedDate, CreatedBy, ModifiedDate and ModifiedBy have the same values as the
     * fields with those names in ParamUtil, and IsActive above is shared in the same way. Only
     * this class's copies are final.
     */
    public static final String CompanyKey = "CompanyKey";
    public static final String CreatedDate = "CreatedDate";
    public static final String CreatedBy = "CreatedBy";
    public static final String ModifiedDate = "ModifiedDate";
    public static final String ModifiedBy = "ModifiedBy";
    public static final String DepartmentId = "DepartmentId";
    /**
     * WoNPMAFinalizeReportDetailId sits among audit-style keys without a blank line before it, so
     * blank lines are not a reliable boundary for its group.
     */
    public static final String WoNPMAFinalizeReportDetailId = "WoNPMAFinalizeReportDetailId";
    public static final String WorkCompletedBy = "WorkCompletedBy";
    public static final String WorkCompletedDate = "WorkCompletedDate";
    public static final String UserName = "UserName";


}
