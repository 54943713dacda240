/*
 * Holds the car-rental details of a transaction as a flat set of optional values that the Simple
 * XML framework maps to and from XML elements of the same names. Each field starts as null and is
 * read and written only through its plain getter and setter, with no checks or conversion, so
 * whatever a caller sets is what gets serialized. Dates, times, places, duration and distance are
 * kept as raw strings, while the four coded values use the nested enums, whose constant names
 * serve as the XML text. It extends Base, which gives it package-level date helpers but no state.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import java.math.BigDecimal;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets reading skip XML elements and attributes that match no field here, so a
 * message carrying extra data still loads instead of failing.
 */
@Root(strict = false)
public class AutoRental extends Base{
    
    /* Input Properties */
    @Element(name = "", required = false)
    private String AutoRentalAgreementNumber;
    
    /**
     * If the element is absent this stays null, a third state apart from both NotApplicable and
     * NoShow.
     */
    @Element(name = "AutoRentalNoShowIndicator", required = false)
    private NoShowIndicator AutoRentalNoShowIndicator = null;
    
    @Element(name = "AutoRentalExtraChargesDetail", required = false)
    private String AutoRentalExtraChargesDetail = null;
    
    /**
     * Pickup, dropoff and return dates are opaque strings with no format checked here.
     * Base.dateFromStrings can join a yyyyMMdd date and an HHmmss time into a Date, but these
     * fields themselves stay unparsed.
     */
    @Element(name = "AutoRentalPickupDate", required = false)
    private String AutoRentalPickupDate = null;
    
    @Element(name = "AutoRentalDropoffDate", required = false)
    private String AutoRentalDropoffDate = null;
    
    @Element(name = "AutoRentalCustomerName", required = false)
    private String AutoRentalCustomerName = null;
    
    @Element(name = "AutoRentalReturnCity", required = false)
    private String AutoRentalReturnCity = null;
    
    @Element(name = "AutoRentalReturnState", required = false)
    private String AutoRentalReturnState = null;
    
    @Element(name = "AutoRentalReturnLocationID", required = false)
    private String AutoRentalReturnLocationID = null;
    
    /**
     * Duration is text, not a number, so a value such as "007" is passed through as "007", leading
     * zeros included.
     */
    @Element(name = "AutoRentalDuration", required = false)
    private String AutoRentalDuration = null;
    
    @Element(name = "AutoRentalPickupLocation", required = false)
    private String AutoRentalPickupLocation = null;
    
    @Element(name = "AutoRentalPickupCity", required = false)
    private String AutoRentalPickupCity = null;
    
    @Element(name = "AutoRentalPickupState", required = false)
    private String AutoRentalPickupState = null;
    
    @Element(name = "AutoRentalPickupCountryCode", required = false)
    private String AutoRentalPickupCountryCode = null;
    
    /**
     * Kept apart from AutoRentalPickupDate; nothing in this class combines the two.
     */
    @Element(name = "AutoRentalPickupTime", required = false)
    private String AutoRentalPickupTime = null;
    
    @Element(name = "AutoRentalReturnCountryCode", required = false)
    private String AutoRentalReturnCountryCode = null;
    
    @Element(name = "AutoRentalReturnDate", required = false)
    private String AutoRentalReturnDate = null;
    
    @Element(name = "AutoRentalReturnTime", required = false)
    private String AutoRentalReturnTime = null;
    
    /**
     * The element text must equal one of the VehicleClassCode constant names exactly, because the
     * enum is converted by name.
     */
    @Element(name = "AutoRentalVehicleClassCode", required = false)
    private VehicleClassCode AutoRentalVehicleClassCode = null;
    
    /**
     * The distance number is text while its unit is a separate enum, so a reading only makes sense
     * together with AutoRentalDistanceUnit; either one may be null on its own.
     */
    @Element(name = "AutoRentalDistance", required = false)
    private String AutoRentalDistance = null;
    
    @Element(name = "AutoRentalDistanceUnit", required = false)
    private DistanceUnit AutoRentalDistanceUnit = null;
    
    /**
     * The adjustment code and amount are independent fields; nothing here ties a NoAdjustments
     * code to a null or zero amount.
     */
    @Element(name = "AutoRentalAuditAdjustmentCode", required = false)
    private AuditAdjustmentCode AutoRentalAuditAdjustmentCode = null;
    
    /**
     * BigDecimal keeps the amount's decimal digits exactly, unlike a double; null means the
     * element was not present or was never set.
     */
    @Element(name = "AutoRentalAuditAdjustmentAmount", required = false)
    private BigDecimal AutoRentalAuditAdjustmentAmount = null;

    /* Input Properties */
    public String getAutoRentalAgreementNumber() { return AutoRentalAgreementNumber; }

    public void setAutoRentalAgreementNumber(String value) { AutoRentalAgreementNumber = value; }

    public NoShowIndicator getAutoRentalNoShowIndicator() { return AutoRentalNoShowIndicator; }
    
    public void setAutoRentalNoShowIndicator(NoShowIndicator value) { AutoRentalNoShowIndicator = value; }
    
    public String getAutoRentalExtraChargesDetail() { return AutoRentalExtraChargesDetail; }

    public void setAutoRentalExtraChargesDetail(String value) { AutoRentalExtraChargesDetail = value; }

    public String getAutoRentalPickupDate() { return AutoRentalPickupDate; }

    public void setAutoRentalPickupDate(String value) { AutoRentalPickupDate = value; }
    
    public String getAutoRentalDropoffDate() { return AutoRentalDropoffDate; }
    
    public void setAutoRentalDropoffDate(String value) { AutoRentalDropoffDate = value; }
    
    public String getAutoRentalCustomerName() { return AutoRentalCustomerName; }
    
    public void setAutoRentalCustomerName(String value) { AutoRentalCustomerName = value; }
    
    public String getAutoRentalReturnCity() { return AutoRentalReturnCity; }
    
    public void setAutoRentalReturnCity(String value) { AutoRentalReturnCity = value; }

    public String getAutoRentalReturnState() { return AutoRentalReturnState; }
    
    public void setAutoRentalReturnState(String value) { AutoRentalReturnState = value; }

    public String getAutoRentalReturnLocationID() { return AutoRentalReturnLocationID; }
    
    public void setAutoRentalReturnLocationID(String value) { AutoRentalReturnLocationID = value; }

    public String getAutoRentalDuration() { return AutoRentalDuration; }
    
    public void setAutoRentalDuration(String value) { AutoRentalDuration = value; }

    public String getAutoRentalPickupLocation() { return AutoRentalPickupLocation; }
    
    public void setAutoRentalPickupLocation(String value) { AutoRentalPickupLocation = value; }

    public String getAutoRentalPickupCity() { return AutoRentalPickupCity; }
    
    public void setAutoRentalPickupCity(String value) { AutoRentalPickupCity = value; }

    public String getAutoRentalPickupState() { return AutoRentalPickupState; }
    
    public void setAutoRentalPickupState(String value) { AutoRentalPickupState = value; }

    public String getAutoRentalPickupCountryCode() { return AutoRentalPickupCountryCode; }
    
    public void setAutoRentalPickupCountryCode(String value) { AutoRentalPickupCountryCode = value; }

    public String getAutoRentalPickupTime() { return AutoRentalPickupTime; }
    
    public void setAutoRentalPickupTime(String value) { AutoRentalPickupTime = value; }

    public String getAutoRentalReturnCountryCode() { return AutoRentalReturnCountryCode; }
    
    public void setAutoRentalReturnCountryCode(String value) { AutoRentalReturnCountryCode = value; }

    public String getAutoRentalReturnDate() { return AutoRentalReturnDate; }
    
    public void setAutoRentalReturnDate(String value) { AutoRentalReturnDate = value; }

    public String getAutoRentalReturnTime() { return AutoRentalReturnTime; }
    
    public void setAutoRentalReturnTime(String value) { AutoRentalReturnTime = value; }

    public VehicleClassCode getAutoRentalVehicleClassCode() { return AutoRentalVehicleClassCode; }
    
    public void setAutoRentalVehicleClassCode(VehicleClassCode value) { AutoRentalVehicleClassCode = value; }

    public String getAutoRentalDistance() { return AutoRentalDistance; }
    
    public void setAutoRentalDistance(String value) { AutoRentalDistance = value; }

    public DistanceUnit getAutoRentalDistanceUnit() { return AutoRentalDistanceUnit; }
    
    public void setAutoRentalDistanceUnit(DistanceUnit value) { AutoRentalDistanceUnit = value; }

    public AuditAdjustmentCode getAutoRentalAuditAdjustmentCode() { return AutoRentalAuditAdjustmentCode; }
    
    public void setAutoRentalAuditAdjustmentCode(AuditAdjustmentCode value) { AutoRentalAuditAdjustmentCode = value; }

    public BigDecimal getAutoRentalAuditAdjustmentAmount() { return AutoRentalAuditAdjustmentAmount; }

    /**
     * Stores the reference as passed; BigDecimal is immutable, so the caller cannot alter the
     * stored amount afterwards.
     */
    public void setAutoRentalAuditAdjustmentAmount(BigDecimal value) { AutoRentalAuditAdjustmentAmount = value; }

    
    /* Input Properties */
    public static enum NoShowIndicator {
        /**
         * Conversion is by constant name, so renaming NotApplicable or NoShow changes the XML text
         * written and accepted; text matching neither makes Enum.valueOf fail on read.
         */
        NotApplicable,
        NoShow,
    }
    
    /**
     * Applies to AutoRentalDistance only and is stored in its own element, not inside the distance
     * text.
     */
    public static enum DistanceUnit {
        Miles,
        Kilometers,
    }
    
    /**
     * Four codes, of which AutoRentalAuditAdjustmentCode holds at most one at a time, or none when
     * it is null.
     */
    public static enum AuditAdjustmentCode {
        NoAdjustments,
        MultipleAdjustments,
        OneAdjustmentCardmemberNotified,
        OneAdjustmentCardmemberNotNotified,
    }
    
    
    /**
     * Constant names double as the XML text, so the spelling here, such as Van12Passenger or
     * SUVSmall, is exactly what must appear in a message.
     */
    public static enum VehicleClassCode {

        /**
         * Unused is a regular constant like the others; nothing in this class treats it specially
         * or substitutes it for null.
         */
        Unused,

        Mini,

        Subcompact,

        Economy,

        Compact,

        Midsize,

        Intermediate,

        Standard,

        Fullsize,

        Luxury,

        Premium,

        Minivan,

        Van12Passenger,

        MovingVan,

        Van15Passenger,

        CargoVan,

        Truck12Foot,

        Truck20Foot,

        Truck24Foot,

        Truck26Foot,

        Moped,

        Stretch,

        Regular,

        Unique,

        Exotic,

        TruckSmallMedium,

        TruckLarge,

        SUVSmall,

        SUVMedium,

        SUVLarge,

        SUVExotic,

        FourWheelDrive,

        Special,

        /**
         * Any constant added here becomes a new written and accepted XML value under its exact
         * name.
         */
        Miscellaneous,

    }

}
