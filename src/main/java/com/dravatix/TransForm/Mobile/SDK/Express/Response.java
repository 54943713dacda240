/*
 * Holds the fields of any Express response message in one object, bound to XML by the Simple
 * framework. With strict=false, elements this class does not declare are skipped. Every bound
 * element is optional, so an absent one leaves its field null. The raw date, time, timezone,
 * query-data and reporting-data strings are parsed on first request into cached derived values.
 * The test flag and the message type are package-private and not bound to XML, and
 * getHostedPaymentsUrl depends on both, so they must be set before it is called.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * Generic Response object that contains properties from all Response Messages.
 * 
 * Response properties that are populated will depend on the type of transaction processed.
 */
@Root(strict=false) 
public final class Response { 

	boolean isTestCertification() {
		return testCertification;
	}

	void setTestCertification(boolean testCertification) {
		this.testCertification = testCertification;
	}

	Class<?> getType() {
		return type;
	}

	void setType(Class<?> type) {
		this.type = type;
	}

	/**
	 * These two fields are not annotated, so the XML binding neither reads nor writes them.
	 * testCertification picks the certification host, and type must equal
	 * TransactionSetupResponseMessage.class for getHostedPaymentsUrl to return a URL.
	 */
	private boolean testCertification;
	private Class<?> type;
	
	
	@Element(name="Credentials", required=false)
	private Credentials Credentials = null;
	
	/**
	 * The numbers have gaps and are exposed only through getValue. Simple's enum conversion
	 * matches element text against the constant name, so the XML must carry text such as Approved,
	 * not 0, and an unknown name makes Enum.valueOf throw during reading.
	 */
	public enum Code { 
		Approved (0), 
		PartialApproval (5),
		Decline (20), 
		ExpiredCard (21), 
		DuplicateApproved (22), 
		Duplicate (23), 
		PickUpCard (24), 
		ReferralCallIssuer (25), 
		BalanceNotAvailable (30), 
		NotDefined (90), 
		InvalidData (101), 
		InvalidAccount (102), 
		InvalidRequest (103), 
		AuthorizationFailed (104), 
		NotAllowed (105), 
		OutOfBalance (120), 
		CommunicationError (1001),
		HostError (1002),
		HostedPaymentsCancelled (10000),
		HostedPaymentsError (10001);
		
		private int value;

		Code( int value ) { 
			this.value = value; 
		}

		public int getValue() { 
			return value; 
		}
	} 
	
	@Element(name="Card", required=false)
	private Card Card = null;
	
	@Element(name="Batch", required=false)
	private Batch Batch = null;
	
	@Element(name="Transaction", required=false)
	private Transaction Transaction = null;
	
	@Element(name="BIN", required=false)
	private BIN BIN = null;
	
	@Element(name="TransactionSetup", required=false)
	private TransactionSetup TransactionSetup = null;
	
	@Element(name="PaymentAccount", required=false)
	private PaymentAccount PaymentAccount = null;
	
	@Element(name="Address", required=false)
	private Address Address = null;

	@Element(name="ExpressResponseCode", required=false)
	private Code ExpressResponseCode = null;

	@Element(name="ExpressResponseMessage", required=false)
	private String ExpressResponseMessage = null;

	@Element(name="ExpressTransactionDate", required=false)
	private String ExpressTransactionDate = null;

	@Element(name="ExpressTransactionTime", required=false)
	private String ExpressTransactionTime = null;

	@Element(name="ExpressTransactionTimezone", required=false)
	private String ExpressTransactionTimezone = null;
	
	/**
	 * Cache for getExpressTransactionDateTimeEx; it is unannotated, so it is never serialized.
	 */
	private Date ExpressTransactionDateTimeEx = null;
	
	@Element(name="HostResponseCode", required=false)
	private String HostResponseCode = null;

	@Element(name="HostResponseMessage", required=false)
	private String HostResponseMessage = null;

	@Element(name="HostTransactionDateTime", required=false)
	private String HostTransactionDateTime = null;


	@Element(name="QueryData", required=false)
	private String QueryData = null;
	
	/**
	 * Cache filled by getQueryDataEx from QueryData; it is not serialized.
	 */
	private QueryDataItem[] QueryDataEx = null;
	
	@Element(name="ReportingData", required=false)
	private String ReportingData = null;
	
	/**
	 * Cache filled by getReportingDataEx from ReportingData; it is not serialized.
	 */
	private ReportingDataItem[] ReportingDataEx = null;
	
	@Element(name="ServicesID", required=false)
	private String ServicesID = null; 
	
	@Element(name="ReportingID", required=false)
	private String ReportingID = null;
	
	
	public Credentials getCredentials() {
		return Credentials;
	}
	public void setCredentials(Credentials credentials) {
		Credentials = credentials;
	}
	public Card getCard() {
		return Card;
	}
	public void setCard(Card card) {
		Card = card;
	}
	public Batch getBatch() {
		return Batch;
	}
	public void setBatch(Batch batchStatusResponse) {
		Batch = batchStatusResponse;
	}
	public Transaction getTransaction() {
		return Transaction;
	}
	public void setTransaction(Transaction transaction) {
		Transaction = transaction;
	}
	public BIN getBIN() {
		return BIN;
	}
	public void setBIN(BIN bin) {
		BIN = bin;
	}
	public TransactionSetup getTransactionSetup() {
		return TransactionSetup;
	}
	public void setTransactionSetup(TransactionSetup afsResponse) {
		TransactionSetup = afsResponse;
	}
	public PaymentAccount getPaymentAccount() {
		return PaymentAccount;
	}
	public void setPaymentAccount(PaymentAccount paymentAccount) {
		PaymentAccount = paymentAccount;
	}
	public Address getAddress() {
		return Address;
	}
	public void setAddress(Address address) {
		Address = address;
	}
	public Code getExpressResponseCode() {
		return ExpressResponseCode;
	}
	public void setExpressResponseCode(Code expressResponseCode) {
		ExpressResponseCode = expressResponseCode;
	}
	public String getExpressResponseMessage() {
		return ExpressResponseMessage;
	}
	public void setExpressResponseMessage(String expressResponseMessage) {
		ExpressResponseMessage = expressResponseMessage;
	}
	public String getExpressTransactionDate() {
		return ExpressTransactionDate;
	}
	public void setExpressTransactionDate(String expressTransactionDate) {
		ExpressTransactionDate = expressTransactionDate;
	}
	public String getExpressTransactionTime() {
		return ExpressTransactionTime;
	}
	public void setExpressTransactionTime(String expressTransactionTime) {
		ExpressTransactionTime = expressTransactionTime;
	}
	public String getExpressTransactionTimezone() {
		return ExpressTransactionTimezone;
	}
	public void setExpressTransactionTimezone(String expressTransactionTimezone) {
		ExpressTransactionTimezone = expressTransactionTimezone;
	}
	/**
	 * Parses the three strings through Base.dateFromStrings on the first call and keeps the
	 * result. A null result is not kept, so parsing is retried on each call until it yields a
	 * date. The date, time and timezone setters do not clear the cache, so once a date is stored
	 * it no longer follows them.
	 */
	public Date getExpressTransactionDateTimeEx() {
		if(ExpressTransactionDateTimeEx == null) {
			ExpressTransactionDateTimeEx = Base.dateFromStrings(ExpressTransactionDate, ExpressTransactionTime, ExpressTransactionTimezone);
		}
		return ExpressTransactionDateTimeEx;
	}
	public String getHostResponseCode() {
		return HostResponseCode;
	}
	public void setHostResponseCode(String hostResponseCode) {
		HostResponseCode = hostResponseCode;
	}
	public String getHostResponseMessage() {
		return HostResponseMessage;
	}
	public void setHostResponseMessage(String hostResponseMessage) {
		HostResponseMessage = hostResponseMessage;
	}
	public String getHostTransactionDateTime() {
		return HostTransactionDateTime;
	}
	public void setHostTransactionDateTime(String hostTransactionDateTime) {
		HostTransactionDateTime = hostTransactionDateTime;
	}
	public String getQueryData() {
		return QueryData;
	}
	public void setQueryData(String queryData) {
		QueryData = queryData;
	}
	/**
	 * Parses QueryData once and caches the array. A later setQueryData does not refresh it, while
	 * a null array is parsed again on the next call.
	 */
	public QueryDataItem[] getQueryDataEx() {
		if(QueryDataEx == null) {
			QueryDataEx = QueryDataItem.parseItems(QueryData);
		}
		return QueryDataEx;
	}
	public String getReportingData() {
		return ReportingData;
	}
	public void setReportingData(String reportingData) {
		ReportingData = reportingData;
	}
	/**
	 * Uses the same caching rule as getQueryDataEx, applied to ReportingData.
	 */
	public ReportingDataItem[] getReportingDataEx() {
		if(ReportingDataEx == null) {
			ReportingDataEx = ReportingDataItem.parseItems(ReportingData);
		}
		return ReportingDataEx;
	}
	public String getServicesID() {
		return ServicesID;
	}
	public void setServicesID(String servicesID) {
		ServicesID = servicesID;
	}
	public String getReportingID() {
		return ReportingID;
	}
	public void setReportingID(String reportingID) {
		ReportingID = reportingID;
	}


	/**
	 * Returns a URL only when type is exactly the TransactionSetupResponseMessage class and a
	 * TransactionSetup with a non-null ID was parsed; otherwise it returns null. The check
	 * compares references, so a subclass does not match.
	 */
	public URL getHostedPaymentsUrl() {
		
		if (this.type == com.dravatix.TransForm.Mobile.SDK.Express.TransactionSetupResponseMessage.class ) {
			
			if (this.TransactionSetup != null && TransactionSetup.getTransactionSetupID() != null) {
				return hostedPaymentsUrlWithTransactionSetupID(this.TransactionSetup.getTransactionSetupID(), testCertification);
			}
			
		}
		
		return null;
	}

	/**
	 * Builds the base, then /?TransactionSetupID=, then the ID. The base is the system property
	 * express.hostedPaymentsUrl when it is set, otherwise the certification host if the flag is
	 * true, else the production host. The ID is appended as given with no URL encoding, and a null
	 * ID becomes the text null. For example, ID abc with the flag true and no property gives the
	 * certification base followed by /?TransactionSetupID=abc.
	 */
	public static URL hostedPaymentsUrlWithTransactionSetupID(String transactionSetupID, boolean isTestCertification) {

		try {
			return new URL(System.getProperty("express.hostedPaymentsUrl", isTestCertification ? "https://certtransaction.hostedpayments.com/mobile" : "https://transaction.hostedpayments.com") + "/?TransactionSetupID="+transactionSetupID);
		} catch (MalformedURLException e) {
			return null;
		}
	}
	
	
}
