package com.dravatix.TransForm.Mobile.SDK.Express;

import java.math.BigDecimal;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Represents a single transaction.
 */
@Root(strict = false)
public class Transaction extends Base {

  /**
   * Because the root is not strict, elements the server sends that have no field here are skipped
   * on read instead of failing the parse. Every element is optional. An absent element leaves its
   * field null, and a null field is left out of the written XML. So null means "not sent" rather
   * than empty or zero.
   */
  @Element(name = "TransactionID", required = false)
  private String TransactionID = null;

  @Element(name = "ClerkNumber", required = false)
  private String ClerkNumber = null;

  @Element(name = "ShiftID", required = false)
  private String ShiftID = null;

  /**
   * Amounts are BigDecimal so currency values keep their exact decimal digits. A double would hold
   * a value such as 0.10 only as an approximation.
   */
  @Element(name = "TransactionAmount", required = false)
  private BigDecimal TransactionAmount = null;

  @Element(name = "OriginalAuthorizedAmount", required = false)
  private BigDecimal OriginalAuthorizedAmount = null;

  @Element(name = "TotalAuthorizedAmount", required = false)
  private BigDecimal TotalAuthorizedAmount = null;

  /**
   * Nothing in this class checks that tax, tip or cash back fit inside TransactionAmount, so
   * callers keep that rule. For example, a 20.00 sale with 1.60 tax and 3.00 tip goes out with
   * TransactionAmount 24.60, SalesTaxAmount 1.60 and TipAmount 3.00.
   */
  @Element(name = "SalesTaxAmount", required = false)
  private BigDecimal SalesTaxAmount = null;

  @Element(name = "TipAmount", required = false)
  private BigDecimal TipAmount = null;

  @Element(name = "ApprovalNumber", required = false)
  private String ApprovalNumber = null;

  @Element(name = "ReferenceNumber", required = false)
  private String ReferenceNumber = null;

  @Element(name = "TicketNumber", required = false)
  private String TicketNumber = null;

  /**
   * Several fields share the name of their enum type. Java tells the two apart by context, so the
   * type in each declaration still means the nested enum.
   */
  @Element(name = "ReversalType", required = false)
  private ReversalType ReversalType = null;

  @Element(name = "MarketCode", required = false)
  private MarketCode MarketCode = null;

  /**
   * Kept as an opaque string because the value must go back exactly as received. Copy it from a
   * response into the next request without trimming or reformatting.
   */
  @Element(name = "AcquirerData", required = false)
  private String AcquirerData = null;

  @Element(name = "CashBackAmount", required = false)
  private BigDecimal CashBackAmount = null;

  @Element(name = "BillPaymentFlag", required = false)
  private Express.BooleanType BillPaymentFlag = null;

  @Element(name = "DuplicateCheckDisableFlag", required = false)
  private Express.BooleanType DuplicateCheckDisableFlag = null;

  @Element(name = "DuplicateOverrideFlag", required = false)
  private Express.BooleanType DuplicateOverrideFlag = null;

  @Element(name = "RecurringFlag", required = false)
  private Express.BooleanType RecurringFlag = null;

  @Element(name = "CommercialCardCustomerCode", required = false)
  private String CommercialCardCustomerCode = null;

  @Element(name = "ProcessorName", required = false)
  private String ProcessorName = null;

  @Element(name = "TransactionStatus", required = false)
  private String TransactionStatus = null;

  /**
   * TransactionStatus is free text from the processor, while this field is the typed status. The
   * two are read independently and nothing here keeps them consistent.
   */
  @Element(name = "TransactionStatusCode", required = false)
  private StatusCode TransactionStatusCode = null;

  @Element(name = "HostTransactionID", required = false)
  private String HostTransactionID = null;

  @Element(name = "TransactionSetupID", required = false)
  private String TransactionSetupID = null;

  /**
   * Comparison against this value is case-sensitive, so store and compare it exactly as given. No
   * normalization happens here.
   */
  @Element(name = "MerchantVerificationValue", required = false)
  private String MerchantVerificationValue = null;

  @Element(name = "PartialApprovedFlag", required = false)
  private Express.BooleanType PartialApprovedFlag = null;

  /**
   * This amount only has meaning when PartialApprovedFlag is true, but the class does not tie the
   * two together, so check the flag first. For example, a 50.00 request approved for 30.00 reports
   * ApprovedAmount 30.00 and leaves 20.00 unapproved.
   */
  @Element (name = "ApprovedAmount", required = false)
  private BigDecimal ApprovedAmount = null;

  @Element (name = "CommercialCardResponseCode", required = false)
  private String CommercialCardResponseCode = null;

  @Element (name = "BalanceAmount", required = false)
  private BigDecimal BalanceAmount = null;

  @Element (name = "BalanceCurrencyCode", required = false)
  private String BalanceCurrencyCode = null;

  /**
   * Mandatory. Unique ID number assigned to the transaction.
   */
  public String getTransactionID() {
    // Although documented as mandatory, the element is optional on read, so a parsed Transaction
    // can still return null here.
    return TransactionID;
  }

  public void setTransactionID(final String transactionID) {
    this.TransactionID = transactionID;
  }

  /**
   * Assigned by the merchant used for tracking purposes.
   */
  public String getClerkNumber() {
    return ClerkNumber;
  }

  public void setClerkNumber(final String clerkNumber) {
    this.ClerkNumber = clerkNumber;
  }

  /**
   * Assigned by the merchant used for tracking purposes.
   */
  public String getShiftID() {
    return ShiftID;
  }

  public void setShiftID(final String shiftID) {
    this.ShiftID = shiftID;
  }

  /**
   * Mandatory. Gets or sets the transaction amount.
   * <p>
   * TransactionAmount may include other fees such as tax or tip.
   */
  public BigDecimal getTransactionAmount() {
    return TransactionAmount;
  }

  public void setTransactionAmount(final BigDecimal transactionAmount) {
    this.TransactionAmount = transactionAmount;
  }

  /**
   * Amount that can be authorized for the keyed amount during EMV transactions where the amount may vary.
   */
  public BigDecimal getOriginalAuthorizedAmount() {
    return OriginalAuthorizedAmount;
  }

  public void setOriginalAuthorizedAmount(final BigDecimal originalAuthorizedAmount) {
    this.OriginalAuthorizedAmount = originalAuthorizedAmount;
  }

  /**
   * This value represents all amounts authorized to date for an EMV transaction.
   * This represents the sum of all incremental authorizations.
   */
  public BigDecimal getTotalAuthorizedAmount() {
    return TotalAuthorizedAmount;
  }

  public void setTotalAuthorizedAmount(final BigDecimal totalAuthorizedAmount) {
    this.TotalAuthorizedAmount = totalAuthorizedAmount;
  }

  /**
   * Sales tax on the amount.  Specify this amount separately for card tracking purposes.
   * Included in the Transaction Amount field.
   */
  public BigDecimal getSalesTaxAmount() {
    return SalesTaxAmount;
  }

  public void setSalesTaxAmount(final BigDecimal salesTaxAmount) {
    this.SalesTaxAmount = salesTaxAmount;
  }

  /**
   * Tip amount. Specify this amount separately for card tracking purposes.
   * Included in the Transaction Amount field.
   */
  public BigDecimal getTipAmount() {
    return TipAmount;
  }

  public void setTipAmount(final BigDecimal tipAmount) {
    this.TipAmount = tipAmount;
  }

  /**
   * Authorization number of this transaction returned from the payment processor.
   */
  public String getApprovalNumber() {
    return ApprovalNumber;
  }

  public void setApprovalNumber(final String approvalNumber) {
    this.ApprovalNumber = approvalNumber;
  }

  /**
   * Reference number of this transaction assigned by the payment processor used to track the transaction.
   */
  public String getReferenceNumber() {
    return ReferenceNumber;
  }

  public void setReferenceNumber(final String referenceNumber) {
    this.ReferenceNumber = referenceNumber;
  }

  /**
   * Unique identification given the transaction assigned by the client.
   */
  public String getTicketNumber() {
    return TicketNumber;
  }

  public void setTicketNumber(final String ticketNumber) {
    this.TicketNumber = ticketNumber;
  }

  /**
   * Represents the type of reversal to conduct for the transaction.
   * To issue a full reversal of a transaction, specify the value of Full.
   */
  public ReversalType getReversalType() {
    return ReversalType;
  }

  public void setReversalType(final ReversalType reversalType) {
    this.ReversalType = reversalType;
  }

  /**
   * The type of market used when processing the transaction.
   */
  public MarketCode getMarketCode() {
    return MarketCode;
  }

  public void setMarketCode(final MarketCode marketCode) {
    this.MarketCode = marketCode;
  }

  /**
   * Acquirer-defined data; must be passed back unchanged in a subsequent request
   * if the acquirer passes back a value in the Acquirer Data field.
   */
  public String getAcquirerData() {
    return AcquirerData;
  }

  public void setAcquirerData(String acquirerData) { this.AcquirerData = acquirerData; }

  /**
   * Amount of cash back received based on request for transactions completed on debit cards.
   * Included in the TransactionAmount field.
   */
  public BigDecimal getCashBackAmount() {
    return CashBackAmount;
  }

  public void setCashBackAmount(BigDecimal cashBackAmount) {
    this.CashBackAmount = cashBackAmount;
  }

  /**
   * Indicates whether the transaction is a payment for a bill or invoice that is sent to
   * the customer and is either paid in person (over the counter) or by mail.
   */
  public Express.BooleanType getBillPaymentFlag() {
    return BillPaymentFlag;
  }

  public void setBillPaymentFlag(final Express.BooleanType billPaymentFlag) {
    this.BillPaymentFlag = billPaymentFlag;
  }

  /**
   * Indicates whether duplicate transaction checking is disabled to allow submission of the entry.
   */
  public Express.BooleanType getDuplicateCheckDisableFlag() {
    return DuplicateCheckDisableFlag;
  }

  public void setDuplicateCheckDisableFlag(final Express.BooleanType duplicateCheckDisableFlag) {
    this.DuplicateCheckDisableFlag = duplicateCheckDisableFlag;
  }

  /**
   * Indicates whether duplicate transaction checking is disabled to allow submission of the entry when a transaction is not uniquely identified.
   */
  public Express.BooleanType getDuplicateOverrideFlag() {
    return DuplicateOverrideFlag;
  }

  public void setDuplicateOverrideFlag(final Express.BooleanType duplicateOverrideFlag) {
    this.DuplicateOverrideFlag = duplicateOverrideFlag;
  }

  /**
   * Indicates whether the payment is to be treated as recurring, i.e. a customer-initiated
   * transaction that originates at regularly scheduled intervals.
   */
  public Express.BooleanType getRecurringFlag() {
    return RecurringFlag;
  }

  public void setRecurringFlag(final Express.BooleanType recurringFlag) {
    this.RecurringFlag = recurringFlag;
  }

  /**
   * The commercial card customer code.
   */
  public String getCommercialCardCustomerCode() {
    return CommercialCardCustomerCode;
  }

  public void setCommercialCardCustomerCode(final String commercialCardCustomerCode) {
    this.CommercialCardCustomerCode = commercialCardCustomerCode;
  }

  /**
   * Name of the processor used for the transaction, if available.
   */
  public String getProcessorName() {
    return ProcessorName;
  }

  public void setProcessorName(final String processorName) {
    this.ProcessorName = processorName;
  }

  /**
   * The response details returned by the processor (if any), such as AVS and CVV results.
   */
  public String getTransactionStatus() {
    return TransactionStatus;
  }

  public void setTransactionStatus(final String transactionStatus) {
    this.TransactionStatus = transactionStatus;
  }

  /**
   * Optional. The status code of the transaction.
   */
  public StatusCode getTransactionStatusCode() {
    return TransactionStatusCode;
  }

  public void setTransactionStatusCode(final StatusCode transactionStatusCode) {
    this.TransactionStatusCode = transactionStatusCode;
  }

  /**
   * Assigned by the processor and used for tracking purposes.
   */
  public String getHostTransactionID() {
    return HostTransactionID;
  }

  public void setHostTransactionID(final String hostTransactionID) {
    this.HostTransactionID = hostTransactionID;
  }

  /**
   * Optional. The ID of the transaction setup that generated the callback response,
   * if applicable. Note that multiple callback responses may contain the same Transaction Setup ID
   * value if the corresponding Transaction Setup transaction was reused.
   */
  public String getTransactionSetupID() {
    return TransactionSetupID;
  }

  public void setTransactionSetupID(final String transactionSetupID) {
    this.TransactionSetupID = transactionSetupID;
  }

  /**
   * Case-sensitive. A merchant-defined token that can be used to verify a callback originated from the payment processor.
   */
  public String getMerchantVerificationValue() {
    return MerchantVerificationValue;
  }

  public void setMerchantVerificationValue(final String merchantVerificationValue) {
    this.MerchantVerificationValue = merchantVerificationValue;
  }

  /**
   * Indicates whether the transaction was approved for less than the originally requested amount.
   * True indicates that the transaction was approved for less than the originally requested amount.
   * False indicates that the transaction was fully approved.
   */
  public Express.BooleanType getPartialApprovedFlag() {
    return PartialApprovedFlag;
  }

  public void setPartialApprovedFlag(final Express.BooleanType partialApprovedFlag) {
    this.PartialApprovedFlag = partialApprovedFlag;
  }

  /**
   * If the PartialApprovedFlag is true, the amount the acquirer authorized.
   * This amount is lower than that seen in Amount from the original request.
   */
  public BigDecimal getApprovedAmount() {
    return ApprovedAmount;
  }

  public void setApprovedAmount(final BigDecimal approvedAmount) { this.ApprovedAmount = approvedAmount; }

  /**
   * The code returned by the acquirer for commercial card level 2/3 requests.
   */
  public String getCommercialCardResponseCode() {
    return CommercialCardResponseCode;
  }

  public void setCommercialCardResponseCode(final String commercialCardResponseCode) {
    this.CommercialCardResponseCode = commercialCardResponseCode;
  }

  /**
   * The account's available balance.
   */
  public BigDecimal getBalanceAmount() {
    return BalanceAmount;
  }

  public void setBalanceAmount(final BigDecimal balanceAmount) { this.BalanceAmount = balanceAmount; }

  /**
   * The ISO currency code for the balance amount.
   * For example, USD represents a US dollar balance amount.
   */
  public String getBalanceCurrencyCode() {
    return BalanceCurrencyCode;
  }

  /**
   * The parameter has the same name as the field, so the assignment must keep "this.". Without it
   * the parameter would be assigned to itself and the field would stay unchanged.
   */
  public void setBalanceCurrencyCode(final String BalanceCurrencyCode) {
    this.BalanceCurrencyCode = BalanceCurrencyCode;
  }
  /**
   * Enum values are written and read by constant name, so renaming a constant changes the XML
   * value. Reordering is harmless because ordinals are not used.
   */
  public enum ReversalType {
    System,
    Full,
    Partial
  }

  /**
   * Default is the value for general merchandise when no market has been chosen. Leaving the field
   * null instead omits the element entirely.
   */
  public enum MarketCode {
    Default,//General merchandise, used when no code has been set
    AutoRental,//Auto rental
    DirectMarketing,//Direct marketing/catalog merchant
    ECommerce,//Electronic commerce transaction conducted over the Internet or a private network
    FoodRestaurant,//Food/restaurant
    HotelLodging,//Hotel/lodging
    Petroleum,//Petroleum
    Retail,//Retail
    QSR //Quick Service Restaurant
  }

  /**
   * A status name from the server with no matching constant here makes the parse fail rather than
   * mapping to Unknown. New server statuses need a constant spelled exactly as sent.
   */
  public enum StatusCode {
    /// Transaction is in process.
    InProcess, //In Process

    /// Transaction was approved.
    Approved, //Approved

    /// Transaction was declined.
    Declined, //Declined

    /// Transaction was flagged as a duplicate and was not processed.
    Duplicate, //Duplicate

    /// Transaction was voided.
    Voided, //Voided

    /// Transaction was authorized.
    Authorized, //Authorized

    /// Transaction authorization was completed.
    AuthComplete, //Authorization Completed

    /// Transaction was reversed.
    Reversed, //Reversed

    /// Transaction was processed successfully.
    Success, //Success

    /// Transaction was returned.
    Returned, //Returned

    /// Transaction is pending.
    Pending, //Pending

    /// Transaction is queued.
    Queued, //Queued

    /// Unknown status.
    Unknown, //Unknown

    /// Data error.
    Error, //Error

    /// Transaction is just created.
    Originated, //Originated

    /// Transaction was settled with processor.
    Settled,

    /// Transaction was partial approved.
    PartialApproved,

    /// Transaction was rejected
    Rejected
  }
}
