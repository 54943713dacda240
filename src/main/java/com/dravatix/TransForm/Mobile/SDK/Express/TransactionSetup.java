package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Use the properties of the TransactionSetup class to configure and launch a shopping cart transaction form.
 */
@Root(strict = false)
public final class TransactionSetup extends Base {

  /**
   * As with Transaction, unknown elements are ignored on read and every field is optional. Fields
   * start null and null fields are left out of the request, so only the options actually set are
   * sent.
   */
  @Element(name = "AutoReturn", required = false)
  private Express.BooleanType AutoReturn;

  @Element(name = "CVVRequired", required = false)
  private Express.BooleanType CVVRequired;

  @Element(name = "CompanyName", required = false)
  private String CompanyName;

  /**
   * Device and DeviceInputCode are written by constant name, so renaming a constant changes what
   * the server receives.
   */
  @Element(name = "Device", required = false)
  private Device Device;

  @Element(name = "DeviceInputCode", required = false)
  private DeviceInputCode DeviceInputCode;

  @Element(name = "Embedded", required = false)
  private Express.BooleanType Embedded;

  @Element(name = "LogoURL", required = false)
  private String LogoURL;

  @Element(name = "OrderDetails", required = false)
  private String OrderDetails;

  @Element(name = "ProcessTransactionTitle", required = false)
  private String ProcessTransactionTitle;

  /**
   * The URL is kept as a plain string. This class does not check its form or that it can be
   * reached.
   */
  @Element(name = "ReturnURL", required = false)
  private String ReturnURL;

  @Element(name = "ReturnURLTitle", required = false)
  private String ReturnURLTitle;

  @Element(name = "Tagline", required = false)
  private String Tagline;

  /**
   * This uses the same element name as Transaction's TransactionSetupID, so a callback Transaction
   * can be matched to its setup by comparing the two strings. Several callbacks may share one ID
   * if the setup is reused.
   */
  @Element(name = "TransactionSetupID", required = false)
  private String TransactionSetupID;

  @Element(name = "TransactionSetupMethod", required = false)
  private Method TransactionSetupMethod;

  /**
   * Stored and sent exactly as given. This class never compares it against anything.
   */
  @Element(name = "ValidationCode", required = false)
  private String ValidationCode;

  @Element(name = "WelcomeMessage", required = false)
  private String WelcomeMessage;

  /**
   * Unique ID number assigned to the transaction setup.
   */
  public String getTransactionSetupID() {
    return TransactionSetupID;
  }

  public void setTransactionSetupID(final String transactionSetupID) {
    this.TransactionSetupID = transactionSetupID;
  }

  /**
   * Specifies the type of transaction to be performed.
   */
  public Method getTransactionSetupMethod() {
    return TransactionSetupMethod;
  }

  public void setTransactionSetupMethod(final Method transactionSetupMethod) {
    this.TransactionSetupMethod = transactionSetupMethod;
  }

  /**
   * The device used for the transaction.
   */
  public Device getDevice() {
    return Device;
  }

  public void setDevice(final Device device) {
    this.Device = device;
  }

  /**
   * Indicates whether to include the HTML and JavaScript framework of the hosted payment page.
   */
  public Express.BooleanType getEmbedded() {
    return Embedded;
  }

  public void setEmbedded(final Express.BooleanType embedded) {
    this.Embedded = embedded;
  }

  /**
   * Optional. Indicates whether CVV is required during this transaction.
   */
  public Express.BooleanType getCVVRequired() {
    return CVVRequired;
  }

  public void setCVVRequired(final Express.BooleanType cvvRequired) {
    this.CVVRequired = cvvRequired;
  }

  /**
   * Optional. Indicates whether to automatically redirect the user to the return URL.
   */
  public Express.BooleanType getAutoReturn() {
    return AutoReturn;
  }

  public void setAutoReturn(final Express.BooleanType autoReturn) {
    this.AutoReturn = autoReturn;
  }

  /**
   * Optional. The name of the company. This value is displayed on the gateway page.
   */
  public String getCompanyName() {
    return CompanyName;
  }

  public void setCompanyName(final String companyName) {
    this.CompanyName = companyName;
  }

  /**
   * Optional. The URL to a file containing the logo image of the company.
   */
  public String getLogoURL() {
    return LogoURL;
  }

  public void setLogoURL(final String logoURL) {
    this.LogoURL = logoURL;
  }

  /**
   * Optional. The tagline of the company, if any.
   */
  public String getTagline() {
    return Tagline;
  }

  public void setTagline(final String tagline) {
    this.Tagline = tagline;
  }

  /**
   * Optional. The welcome message, if any.
   */
  public String getWelcomeMessage() {
    return WelcomeMessage;
  }

  public void setWelcomeMessage(final String welcomeMessage) {
    this.WelcomeMessage = welcomeMessage;
  }

  /**
   * Optional. The URL of a page at your site to which to redirect the user after
   * a successful transaction.
   */
  public String getReturnURL() {
    return ReturnURL;
  }

  public void setReturnURL(final String returnURL) {
    this.ReturnURL = returnURL;
  }

  /**
   * Optional. The label to accompany the Return URL button,
   * typically complementing the text at your site where the button places the user.
   */
  public String getReturnURLTitle() {
    return ReturnURLTitle;
  }

  public void setReturnURLTitle(final String returnURLTitle) {
    this.ReturnURLTitle = returnURLTitle;
  }

  /**
   * Optional. The order details to accompany a successful transaction.
   */
  public String getOrderDetails() {
    return OrderDetails;
  }

  public void setOrderDetails(final String orderDetails) {
    this.OrderDetails = orderDetails;
  }

  /**
   * Optional. The label on the final transaction process button.
   */
  public String getProcessTransactionTitle() {
    return ProcessTransactionTitle;
  }

  public void setProcessTransactionTitle(final String processTransactionTitle) {
    this.ProcessTransactionTitle = processTransactionTitle;
  }

  /**
   * Optional. A merchant-defined code used for verifying the hosted page.
   */
  public String getValidationCode() {
    return ValidationCode;
  }

  public void setValidationCode(final String validationCode) {
    this.ValidationCode = validationCode;
  }

  /**
   * Specifies where the device input to encrypt originated.
   */
  public DeviceInputCode getDeviceInputCode() {
    return DeviceInputCode;
  }

  public void setDeviceInputCode(final DeviceInputCode deviceInputCode) {
    this.DeviceInputCode = deviceInputCode;
  }

  public enum Device {
    Default,
    MagtekEncryptedSwipe,
    EncryptedInputDevice
  }

  /**
   * Specifies where the device input to encrypt originated.
   */
  public enum DeviceInputCode {
    /**
     * Defines that the data is not from an Input Device.
     */
    NotUsed,
    /**
     * Defines that the data is from an Input Device,
     * but that Input Information was not provided.
     */
    Unknown,
    /**
     * Defines that the data source was from a terminal input.
     */
    Terminal,
    /**
     * Defines that the data source was from a keyboard input.
     */
    Keyboard
  }

  /**
   * Constant names are the values sent, so reordering is safe but renaming is not. Setting Default
   * is an explicit choice that is sent, unlike a null field, which omits the element.
   */
  public enum Method {
    Default,
    CreditCardSale,
    CreditCardAuthorization,
    CreditCardAVSOnly,
    CreditCardForce,
    DebitCardSale,
    CheckSale,
    PaymentAccountCreate, //Gets a PaymentAccountID.
    PaymentAccountUpdate, //Updates a PaymentAccountID.
    Sale
  }
}
