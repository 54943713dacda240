/*
 * Holds the card data for a transaction as optional fields mapped by the Simple XML framework: raw
 * track and card-number values, their encrypted forms with key serial numbers and an
 * EncryptedFormat code, expiry and holder details, verification values, response codes and display
 * values such as a logo and masked number. Every field is a String except EncryptedFormat, each
 * starts null, and getters and setters pass values through unchanged, so any masking, encryption
 * or checking happens outside this class.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets reading skip elements that match no field, so extra card data in a message
 * does not stop it from loading.
 */
@Root(strict = false)
public class Card extends Base{
    
    /* Common Properties */
    @Element(name = "Track1Data", required = false)
    private String Track1Data = null;
    
    /**
     * Track data fields hold the text exactly as given; nothing here trims, splits or validates
     * it.
     */
    @Element(name = "Track2Data", required = false)
    private String Track2Data = null;
    
    @Element(name = "Track3Data", required = false)
    private String Track3Data = null;
    
    @Element(name = "MagneprintData", required = false)
    private String MagneprintData = null;
    
    /**
     * The plain card number sits beside TruncatedCardNumber and CardNumberMasked; each is set on
     * its own, and none is derived from another here.
     */
    @Element(name = "CardNumber", required = false)
    private String CardNumber = null;
    
    @Element(name = "TruncatedCardNumber", required = false)
    private String TruncatedCardNumber = null;
    
    /**
     * Month and year are strings so leading zeros survive: "05" stays "05", where an Integer would
     * read it as 5.
     */
    @Element(name = "ExpirationMonth", required = false)
    private String ExpirationMonth = null;
    
    @Element(name = "ExpirationYear", required = false)
    private String ExpirationYear = null;
    
    @Element(name = "CardholderName", required = false)
    private String CardholderName = null;
    
    /**
     * A String keeps a value such as "012" intact, which a numeric type would turn into 12.
     */
    @Element(name = "CVV", required = false)
    private String CVV = null;
    
    @Element(name = "CAVV", required = false)
    private String CAVV = null; 
    
    @Element(name = "XID", required = false)
    private String XID = null;
    
    /**
     * PINBlock and KeySerialNumber are carried side by side as text; this class does not link or
     * check them.
     */
    @Element(name = "PINBlock", required = false)
    private String PINBlock = null;
    
    @Element(name = "KeySerialNumber", required = false)
    private String KeySerialNumber = null;
    
    /**
     * The field shares its name with the enum type. In the type positions here the name means the
     * enum, but where an expression could mean either, Java reads it as this field.
     */
    @Element(name = "EncryptedFormat", required = false)
    private EncryptedFormat EncryptedFormat = null;
    
    @Element(name = "EncryptedTrack1Data", required = false)
    private String EncryptedTrack1Data = null;
    
    @Element(name = "EncryptedTrack2Data", required = false)
    private String EncryptedTrack2Data = null;
    
    /**
     * EncryptedCardData has its own CardDataKeySerialNumber, separate from KeySerialNumber above.
     */
    @Element(name = "EncryptedCardData", required = false)
    private String EncryptedCardData = null;
    
    @Element(name = "CardDataKeySerialNumber", required = false)
    private String CardDataKeySerialNumber = null;
    
    /**
     * Response codes are free text rather than enums, so any code string is accepted on read
     * without failing.
     */
    @Element(name = "AVSResponseCode", required = false)
    private String AVSResponseCode = null; 
    
    @Element(name = "CVVResponseCode", required = false)
    private String CVVResponseCode = null; 

    @Element(name = "CAVVResponseCode", required = false)
    private String CAVVResponseCode = null; 

    
    @Element(name = "CardLogo", required = false)
    private String CardLogo = null;
    
    /**
     * Like every field here, a null value leaves the element out when the object is written.
     */
    @Element(name = "CardNumberMasked", required = false)
    private String CardNumberMasked = null;
    

/* Common Properties */
    
    public String getTrack1Data() { return Track1Data; }

    public void setTrack1Data(String value) { Track1Data = value; }
    
    public String getTrack2Data() { return Track2Data; }

    public void setTrack2Data(String value) { Track2Data = value; }
    
    public String getTrack3Data() { return Track3Data; }

    public void setTrack3Data(String value) { Track3Data = value; }
    
    public String getMagneprintData() { return MagneprintData; }

    public void setMagneprintData(String value) { MagneprintData = value; }

    
    public String getCardNumber() { return CardNumber; }

    public void setCardNumber(String value) { CardNumber = value; }
    
    public String getTruncatedCardNumber() { return TruncatedCardNumber; }

    public void setTruncatedCardNumber(String value) { TruncatedCardNumber = value; }
    
    public String getExpirationMonth() { return ExpirationMonth; }

    public void setExpirationMonth(String value) { ExpirationMonth = value; }
     
    public String getExpirationYear() { return ExpirationYear; }

    public void setExpirationYear(String value) { ExpirationYear = value; }
    
    public String getCardholderName() { return CardholderName; }

    public void setCardholderName(String value) { CardholderName = value; }
    
    public String getCVV() { return CVV; }

    public void setCVV(String value) { CVV = value; }
    
    public String getCAVV() { return CAVV; }

    public void setCAVV(String value) { CAVV = value; }
    
    public String getXID() { return XID; }

    public void setXID(String value) { XID = value; }
    
    public String getPINBlock() { return PINBlock; }

    public void setPINBlock(String value) { PINBlock = value; }
    
    public String getKeySerialNumber() { return KeySerialNumber; }

    public void setKeySerialNumber(String value) { KeySerialNumber = value; }
    
    public EncryptedFormat getEncryptedFormat() { return EncryptedFormat; }

    /**
     * Accepts null to clear the format; the other encrypted fields are left untouched.
     */
    public void setEncryptedFormat(EncryptedFormat value) { EncryptedFormat = value; }
    
    
    public String getEncryptedTrack1Data() { return EncryptedTrack1Data; }

    public void setEncryptedTrack1Data(String value) { EncryptedTrack1Data = value; }
    
    public String getEncryptedTrack2Data() { return EncryptedTrack2Data; }

    public void setEncryptedTrack2Data(String value) { EncryptedTrack2Data = value; }
    
    public String getEncryptedCardData() { return EncryptedCardData; }

    public void setEncryptedCardData(String value) { EncryptedCardData = value; }
    
    public String getCardDataKeySerialNumber() { return CardDataKeySerialNumber; }

    public void setCardDataKeySerialNumber(String value) { CardDataKeySerialNumber = value; }
    
    public String getAVSResponseCode() { return AVSResponseCode; }

    public void setAVSResponseCode(String value) { AVSResponseCode = value; }
    
    public String getCVVResponseCode() { return CVVResponseCode; }

    public void setCVVResponseCode(String value) { CVVResponseCode = value; }
    
    public String getCAVVResponseCode() { return CAVVResponseCode; }

    public void setCAVVResponseCode(String value) { CAVVResponseCode = value; }
    
    
    public String getCardLogo() { return CardLogo; }

    public void setCardLogo(String value) { CardLogo = value; }
    
    public String getCardNumberMasked() { return CardNumberMasked; }

    public void setCardNumberMasked(String value) { CardNumberMasked = value; }
    
 
    
/* Input Properties */
    
    public static enum EncryptedFormat {
        
        /**
         * Converted by name, so these five spellings are the only values accepted from the XML for
         * EncryptedFormat.
         */
        Default,
        Format1,
        Format2,
        Format3,
        Format4,
    }
         
}
