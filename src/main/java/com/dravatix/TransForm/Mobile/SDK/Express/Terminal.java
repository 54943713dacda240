package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *  
 *	Terminal is used for Express terminal based clients.
 *
 */
@Root(strict=false)
public class Terminal extends Base {
	
	/**
	 * These enums carry no numeric values. Simple XML reads and writes them by constant name, so
	 * renaming a constant changes the XML text it matches.
	 */
	public enum Type {
		Unknown,
		PointOfSale,
		ECommerce,
		MOTO,
		FuelPump,
		ATM,
		Voice
	}
	
	public enum CardPresentCode {
		Default,
		Unknown,
		Present,
		NotPresent
	}
	
	public enum CardHolderPresentCode {
		Default,
		Unknown,
		Present,
		NotPresent,
		MailOrder,
		PhoneOrder,
		StandingAuth,
		ECommerce
	}
	
	public enum CardInputCode {
		Default,
		Unknown,
		MagstripeRead,
		ContactlessMagstripeRead,
		ManualKeyed,
		ManualKeyedMagstripeFailure
	}
	
	public enum CVVPresenceCode {
		Default,
		NotProvided,
		Provided,
		Illegible,
		CustomerIllegible
	}
	
	public enum CapabilityCode {
		Default,
		Unknown,
		NoTerminal,
		MagstripeReader,
		ContactlessMagstripeReader,
		/**
		 * eyEntered is kept exactly as spelled, and the XML must carry that exact text for this
		 * constant to match.
		 */
		eyEntered
	}
	
	public enum EnvironmentCode {
		Default,
		NoTerminal,
		LocalAttended,
		LocalUnattended,
		RemoteAttended,
		RemoteUnattended,
		ECommerce
	}
	
	public enum MotoECICode {
		Default,
		NotUsed,
		Single,
		Recurring,
		Installment,
		SecureElectronicCommerce,
		NonAuthenticatedSecureTransaction,
		NonAuthenticatedSecureECommerceTransaction,
		NonSecureECommerceTransaction
	}
	
	public enum CVVResponseType {
		Regular,
		Extended
	}
	
	public enum ConsentCode { 
		NotSpecified, 
		FaceToFace,
		Phone,
		Internet
	}
	
	public enum EncryptionFormat { 
		Default,
		Format1,
		Format2,
		Format3,
		Format4		
	}	
		
	/**
	 * Every element is optional, and an element absent from the XML leaves its field null.
	 */
	@Element(name="TerminalID", required=false)
	private String TerminalID = null;
	
	@Element(name="TerminalType", required=false)
	private Type TerminalType = null;
	
	/**
	 * Each field name equals its enum type name, so within this class a bare name such as
	 * CardPresentCode in an expression refers to the field.
	 */
	@Element(name="CardPresentCode", required=false)
	private CardPresentCode CardPresentCode = null;
	
	/**
	 * The element name uses "Cardholder" while the enum type uses "CardHolder". XML matching
	 * follows the element name.
	 */
	@Element(name="CardholderPresentCode", required=false)
	private CardHolderPresentCode CardholderPresentCode = null;
	
	@Element(name="CardInputCode", required=false)
	private CardInputCode CardInputCode = null;
	
	@Element(name="CVVPresenceCode", required=false)
	private CVVPresenceCode CVVPresenceCode = null;
	
	/**
	 * Several element names differ from their enum type names (CapabilityCode, EnvironmentCode,
	 * EncryptionFormat). The name attribute decides the XML tag.
	 */
	@Element(name="TerminalCapabilityCode", required=false)
	private CapabilityCode TerminalCapabilityCode = null;
	
	@Element(name="TerminalEnvironmentCode", required=false)
	private EnvironmentCode TerminalEnvironmentCode = null;
	
	@Element(name="MotoECICode", required=false)
	private MotoECICode MotoECICode = null;
	
	@Element(name="CVVResponseType", required=false)
	private CVVResponseType CVVResponseType = null;
	
	@Element(name="ConsentCode", required=false)
	private ConsentCode ConsentCode = null;
	
	@Element(name="TerminalSerialNumber", required=false)
	private String TerminalSerialNumber = null;
	
	@Element(name="TerminalEncryptionFormat", required=false)
	private EncryptionFormat TerminalEncryptionFormat = null;
	
	/**
	 * The lane number stays a string, so any leading zeros are kept.
	 */
	@Element(name="LaneNumber", required=false)
	private String LaneNumber = null;
	
	/**
	 * Explicit no-argument constructor, which Simple XML uses to create instances when reading.
	 */
	public Terminal() {} 
	
	
	/**
	 * Terminal reference number.
	 */
	public String getTerminalID() {
		return TerminalID;
	}

	public void setTerminalID(String terminalID) {
		TerminalID = terminalID;
	}

	/**
	 * Type of Terminal used for the Transaction
	 */
	public Type getTerminalType() {
		return TerminalType;
	}

	public void setTerminalType(Type terminalType) {
		TerminalType = terminalType;
	}

	/**
	 * The code that best describes the presence of the Card
	 */
	public CardPresentCode getCardPresentCode() {
		return CardPresentCode;
	}

	public void setCardPresentCode(CardPresentCode cardPresentCode) {
		CardPresentCode = cardPresentCode;
	}

	/**
	 * The code that best describes the presence of the Cardholder
	 */
	public CardHolderPresentCode getCardholderPresentCode() {
		return CardholderPresentCode;
	}

	public void setCardholderPresentCode(
			CardHolderPresentCode cardholderPresentCode) {
		CardholderPresentCode = cardholderPresentCode;
	}

	/**
	 * The code that best describes how the card details are entered
	 */
	public CardInputCode getCardInputCode() {
		return CardInputCode;
	}

	public void setCardInputCode(CardInputCode cardInputCode) {
		CardInputCode = cardInputCode;
	}

	/**
	 * The code that best describes if the CVV is present
	 */
	public CVVPresenceCode getCVVPresenceCode() {
		return CVVPresenceCode;
	}

	public void setCVVPresenceCode(CVVPresenceCode presenceCode) {
		CVVPresenceCode = presenceCode;
	}

	/**
	 * The code that best describes the capabilities of the terminal used to process the Transactions
	 */
	public CapabilityCode getTerminalCapabilityCode() {
		return TerminalCapabilityCode;
	}

	public void setTerminalCapabilityCode(CapabilityCode terminalCapabilityCode) {
		TerminalCapabilityCode = terminalCapabilityCode;
	}

	/**
	 * The code that best describes the operation environment of the terminal
	 */
	public EnvironmentCode getTerminalEnvironmentCode() {
		return TerminalEnvironmentCode;
	}

	public void setTerminalEnvironmentCode(
			EnvironmentCode terminalEnvironmentCode) {
		TerminalEnvironmentCode = terminalEnvironmentCode;
	}

	/**
	 * SEC/E-COMMERCE INDICATOR CODE for the Transaction
	 */
	public MotoECICode getMotoECICode() {
		return MotoECICode;
	}

	public void setMotoECICode(MotoECICode motoECICode) {
		MotoECICode = motoECICode;
	}

	/**
	 * Determines the format of the CVVResponseCode 
	 */
	public CVVResponseType getCVVResponseType() {
		return CVVResponseType;
	}

	public void setCVVResponseType(CVVResponseType cVVResponseType) {
		CVVResponseType = cVVResponseType;
	}

	/**
	 * Code for obtaining the cardholder's consent for the Transactions. 
	 */
	public ConsentCode getConsentCode() {
		return ConsentCode;
	}

	public void setConsentCode(ConsentCode consentCode) {
		ConsentCode = consentCode;
	}

	/**
	 * Hardware Serial number of the device.
	 */
	public String getTerminalSerialNumber() {
		return TerminalSerialNumber;
	}

	public void setTerminalSerialNumber(String terminalSerialNumber) {
		TerminalSerialNumber = terminalSerialNumber;
	}

	/**
	 * Encryption format used by the terminal.
	 */
	public EncryptionFormat getTerminalEncryptionFormat() {
		return TerminalEncryptionFormat;
	}

	public void setTerminalEncryptionFormat(
			EncryptionFormat terminalEncryptionFormat) {
		TerminalEncryptionFormat = terminalEncryptionFormat;
	}

	/**
	 * Reference to the terminal lane.
	 */
	public String getLaneNumber() {
		return LaneNumber;
	}

	public void setLaneNumber(String laneNumber) {
		LaneNumber = laneNumber;
	}
}
