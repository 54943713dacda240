/*
 * Holds one general-description inspection record as plain values, with getters and setters that
 * do nothing beyond assignment. Six subjects are stored twice, as a boolean IsX flag and a String
 * X value: Slab, Porches, StoneVeneer, Garege, HollowBlack and BrickVeneer. Each half of a pair
 * has its own accessors, so setting one never changes the other. Measurements, counts and dates
 * are all kept as Strings, so nothing here parses or checks them. Unset Strings read null and
 * unset flags read false.
 */
package com.info.dreampestservices.NPMA.dto;

public class NPMA_InspectionGeneralDescription_DTO {
    /**
     * This field is written by setTypeOfSystem, whose parameter is named type; it is a different
     * field from Type below.
     */
    private String TypeOfSystem;
    private String FoundationTypeSysName;
    private String MoistureMeterReading;
    /**
     * Kept as text, like LinearFt, ApproxSqFt, VentsNumber, NumberOfSectionsInstalled and the
     * crawl heights, so any caller that needs a number must parse it; non-numeric input is stored
     * exactly as given.
     */
    private String NumberOfStories;
    /**
     * No date format is enforced here; InspectedDate, WorkCompletedDate, CreatedDate and
     * ModifiedDate behave the same way.
     */
    private String OriginalTreatmentDate;
    private String WorkCompletedBy;
    /**
     * String half of the HollowBlack pair: getHollowBlack and setHollowBlack(String) reach this
     * field, while isHollowBlack and setHollowBlack(boolean) reach IsHollowBlack.
     */
    private String HollowBlack;
    private String InspectedDate;
    /**
     * Separate from both TypeOfSystem and StructureType; only setType writes it.
     */
    private String Type;
    private String WorkCompletedDate;
    private String InspectedBy;
    private String StructureType;
    private String CreatedDate;
    private String CreatedBy;
    /**
     * The record identifier is a String, and WorkorderId is held as a separate field.
     */
    private String WoNPMAInspectionId;
    /**
     * String half of the Garege pair; the boolean IsGarege is set independently of it.
     */
    private String Garege;
    /**
     * String half of the Slab pair. Because setSlab is overloaded, the static type of the argument
     * decides whether this field or IsSlab is written.
     */
    private String Slab;
    private String Porches;
    private String LinearFt;
    private String StoneVeneer;
    private String BlockEquals;
    private String Color;
    private String ConstructionTypeSysName;
    private String ApproxSqFt;
    private String CrawlSpaceHeight;
    private String CrawlDoorHeight;
    /**
     * Every flag defaults to false, so a newly built record reports each condition as absent until
     * a setter runs.
     */
    private boolean IsControlOfExistingInfestation;
    /**
     * IsDry, IsDamp and IsWet are three independent flags; nothing here keeps only one of them
     * true.
     */
    private boolean IsDry;
    private boolean IsInstallMoistureBarrier;
    private boolean IsPreventionOfInfestation;
    /**
     * Unlike the other fields, this one is public, so outside code can assign it directly as well
     * as through setPerimeter; both paths change the same value.
     */
    public boolean IsPerimeter;
    private boolean IsDryerVentedOutside;
    private boolean IsInside;
    private boolean IsVentsNecessary;
    private boolean IsRemoveWoodDebris;
    private boolean IsOutside;
    private boolean IsDamp;
    private boolean IsWet;
    private boolean IsHP;
    /**
     * This flag and the five declared after it each pair with a String field of the same base
     * name.
     */
    private boolean IsBrickVeneer;
    private boolean IsHollowBlack;
    private boolean IsGarege;
    private boolean IsStoneVeneer;
    private boolean IsPorches;
    private boolean IsSlab;
    private String NumberOfSectionsInstalled;
    private String ExtraMaterialToCompleteJob;
    /**
     * This text count sits beside the IsVentsNecessary flag, and the two are set independently.
     */
    private String VentsNumber;
    private String BrickVeneer;
    private String WorkorderId;
    private String ModifiedDate;
    private String ModifiedBy;


    /**
     * Reads the flag IsSlab; getSlab below returns the String Slab instead.
     */
    public boolean isSlab() {
        return IsSlab;
    }

    /**
     * This overload is chosen for a boolean argument; for example, setSlab(true) sets IsSlab and
     * leaves Slab untouched.
     */
    public void setSlab(boolean slab) {
        IsSlab = slab;
    }

    public String getSlab() {
        return Slab;
    }

    /**
     * This overload is chosen for a String argument; setSlab("Yes") writes Slab only. An uncast
     * setSlab(null) also resolves here, since null cannot be a boolean.
     */
    public void setSlab(String slab) {
        Slab = slab;
    }

    public boolean isPorches() {
        return IsPorches;
    }

    /**
     * Pairs with setPorches(String): a boolean argument writes IsPorches, and a String argument
     * writes Porches.
     */
    public void setPorches(boolean porches) {
        IsPorches = porches;
    }

    public boolean isStoneVeneer() {
        return IsStoneVeneer;
    }

    /**
     * A boolean argument writes IsStoneVeneer; setStoneVeneer(String) writes StoneVeneer instead.
     */
    public void setStoneVeneer(boolean stoneVeneer) {
        IsStoneVeneer = stoneVeneer;
    }

    public boolean isGarege() {
        return IsGarege;
    }

    /**
     * A boolean argument writes IsGarege; the String overload writes Garege.
     */
    public void setGarege(boolean garege) {
        IsGarege = garege;
    }

    public boolean isHollowBlack() {
        return IsHollowBlack;
    }

    /**
     * A boolean argument writes IsHollowBlack; the String overload writes HollowBlack.
     */
    public void setHollowBlack(boolean hollowBlack) {
        IsHollowBlack = hollowBlack;
    }

    public boolean isBrickVeneer() {
        return IsBrickVeneer;
    }

    /**
     * A boolean argument writes IsBrickVeneer; the String overload writes BrickVeneer.
     */
    public void setBrickVeneer(boolean brickVeneer) {
        IsBrickVeneer = brickVeneer;
    }

    public boolean isHP() {
        return IsHP;
    }

    public void setHP(boolean HP) {
        IsHP = HP;
    }

    public boolean isWet() {
        return IsWet;
    }

    public void setWet(boolean wet) {
        IsWet = wet;
    }

    public boolean isDamp() {
        return IsDamp;
    }

    public void setDamp(boolean damp) {
        IsDamp = damp;
    }

    public boolean isOutside() {
        return IsOutside;
    }

    public void setOutside(boolean outside) {
        IsOutside = outside;
    }

    public boolean isRemoveWoodDebris() {
        return IsRemoveWoodDebris;
    }

    public void setRemoveWoodDebris(boolean removeWoodDebris) {
        IsRemoveWoodDebris = removeWoodDebris;
    }

    public boolean isVentsNecessary() {
        return IsVentsNecessary;
    }

    public void setVentsNecessary(boolean ventsNecessary) {
        IsVentsNecessary = ventsNecessary;
    }

    public boolean isInside() {
        return IsInside;
    }

    public void setInside(boolean inside) {
        IsInside = inside;
    }

    public boolean isDryerVentedOutside() {
        return IsDryerVentedOutside;
    }

    public void setDryerVentedOutside(boolean dryerVentedOutside) {
        IsDryerVentedOutside = dryerVentedOutside;
    }

    public boolean isPreventionOfInfestation() {
        return IsPreventionOfInfestation;
    }

    public void setPreventionOfInfestation(boolean preventionOfInfestation) {
        IsPreventionOfInfestation = preventionOfInfestation;
    }

    public boolean isPerimeter() {
        return IsPerimeter;
    }

    /**
     * Writes the public IsPerimeter field, the same one outside code can assign directly.
     */
    public void setPerimeter(boolean perimeter) {
        IsPerimeter = perimeter;
    }

    public boolean isInstallMoistureBarrier() {
        return IsInstallMoistureBarrier;
    }

    public void setInstallMoistureBarrier(boolean installMoistureBarrier) {
        IsInstallMoistureBarrier = installMoistureBarrier;
    }

    public boolean isDry() {
        return IsDry;
    }

    public void setDry(boolean dry) {
        IsDry = dry;
    }

    public boolean isControlOfExistingInfestation() {
        return IsControlOfExistingInfestation;
    }

    public void setControlOfExistingInfestation(boolean controlOfExistingInfestation) {
        IsControlOfExistingInfestation = controlOfExistingInfestation;
    }


    /**
     * Returns the stored text unchanged, or null if it was never set; no unit or number check is
     * applied.
     */
    public String getCrawlSpaceHeight() {
        return CrawlSpaceHeight;
    }

    public void setCrawlSpaceHeight(String CrawlSpaceHeight) {
        this.CrawlSpaceHeight = CrawlSpaceHeight;
    }

    public String getCrawlDoorHeight() {
        return CrawlDoorHeight;
    }

    public void setCrawlDoorHeight(String CrawlDoorHeight) {
        this.CrawlDoorHeight = CrawlDoorHeight;
    }


    public String getLinearFt() {
        return LinearFt;
    }

    public void setLinearFt(String LinearFt) {
        this.LinearFt = LinearFt;
    }


    public String getStoneVeneer() {
        return StoneVeneer;
    }

    public void setStoneVeneer(String StoneVeneer) {
        // this. is needed because the parameter has the same name as the field; without it, the
        // assignment would only change the parameter and the field would stay null.
        this.StoneVeneer = StoneVeneer;
    }


    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String WorkorderId) {
        this.WorkorderId = WorkorderId;
    }


    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }


    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }


    public String getExtraMaterialToCompleteJob() {
        return ExtraMaterialToCompleteJob;
    }

    public void setExtraMaterialToCompleteJob(String extraMaterialToCompleteJob) {
        ExtraMaterialToCompleteJob = extraMaterialToCompleteJob;
    }


    public String getVentsNumber() {
        return VentsNumber;
    }

    public void setVentsNumber(String ventsNumber) {
        VentsNumber = ventsNumber;
    }


    public String getInspectedDate() {
        return InspectedDate;
    }

    public void setInspectedDate(String inspectedDate) {
        InspectedDate = inspectedDate;
    }


    public String getWorkCompletedDate() {
        return WorkCompletedDate;
    }

    public void setWorkCompletedDate(String workCompletedDate) {
        WorkCompletedDate = workCompletedDate;
    }


    public String getInspectedBy() {
        return InspectedBy;
    }

    public void setInspectedBy(String inspectedBy) {
        InspectedBy = inspectedBy;
    }


    public String getBlockEquals() {
        return BlockEquals;
    }

    public void setBlockEquals(String blockEquals) {
        BlockEquals = blockEquals;
    }


    public String getPorches() {
        return Porches;
    }

    public void setPorches(String Porches) {
        this.Porches = Porches;
    }


    public String getBrickVeneer() {
        return BrickVeneer;
    }

    public void setBrickVeneer(String brickVeneer) {
        BrickVeneer = brickVeneer;
    }


    public String getTypeOfSystem() {
        return TypeOfSystem;
    }

    /**
     * The parameter is named type, but the value goes to TypeOfSystem and not to Type.
     */
    public void setTypeOfSystem(String type) {
        TypeOfSystem = type;
    }


    public String getFoundationTypeSysName() {
        return FoundationTypeSysName;
    }

    public void setFoundationTypeSysName(String foundationTypeSysName) {
        FoundationTypeSysName = foundationTypeSysName;
    }


    public String getMoistureMeterReading() {
        return MoistureMeterReading;
    }

    public void setMoistureMeterReading(String moistureMeterReading) {
        MoistureMeterReading = moistureMeterReading;
    }


    public String getNumberOfStories() {
        return NumberOfStories;
    }

    public void setNumberOfStories(String numberOfStories) {
        NumberOfStories = numberOfStories;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }


    public String getNumberOfSectionsInstalled() {
        return NumberOfSectionsInstalled;
    }

    public void setNumberOfSectionsInstalled(String numberOfSectionsInstalled) {
        NumberOfSectionsInstalled = numberOfSectionsInstalled;
    }


    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }


    public String getConstructionTypeSysName() {
        return ConstructionTypeSysName;
    }

    public void setConstructionTypeSysName(String ConstructionTypeSysName) {
        this.ConstructionTypeSysName = ConstructionTypeSysName;
    }


    public String getApproxSqFt() {
        return ApproxSqFt;
    }

    public void setApproxSqFt(String approxSqFt) {
        ApproxSqFt = approxSqFt;
    }


    public String getOriginalTreatmentDate() {
        return OriginalTreatmentDate;
    }

    public void setOriginalTreatmentDate(String originalTreatmentDate) {
        OriginalTreatmentDate = originalTreatmentDate;
    }


    public String getWorkCompletedBy() {
        return WorkCompletedBy;
    }

    public void setWorkCompletedBy(String WorkCompletedby) {
        this.WorkCompletedBy = WorkCompletedby;
    }

    public String getHollowBlack() {
        return HollowBlack;
    }

    public void setHollowBlack(String HollowBlack) {
        this.HollowBlack = HollowBlack;
    }


    public String getType() {
        return Type;
    }

    /**
     * Writes Type only; TypeOfSystem and StructureType keep their values.
     */
    public void setType(String type) {
        Type = type;
    }

    public String getStructureType() {
        return StructureType;
    }

    public void setStructureType(String structureType) {
        StructureType = structureType;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getWoNPMAInspectionId() {
        return WoNPMAInspectionId;
    }

    public void setWoNPMAInspectionId(String WoNPMAInspectionId) {
        this.WoNPMAInspectionId = WoNPMAInspectionId;
    }

    public String getGarege() {
        return Garege;
    }

    public void setGarege(String garege) {
        Garege = garege;
    }
}
