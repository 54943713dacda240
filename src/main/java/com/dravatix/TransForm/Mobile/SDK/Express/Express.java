/*
 * Sends one request to a payment gateway as XML over HTTPS, checks that hosts are reachable, and
 * parses hosted-payment return URLs. A caller sets requestMessage and calls sendRequest, which
 * starts a SendThread: it picks the endpoint and XML namespace from the message's class,
 * serializes the message, posts it, strips raw data elements from the reply, finds the response
 * class from the root element's name, reads the reply, then puts the stripped data back. The
 * result reaches the Listener on that background thread, through onCompleted or onError with an
 * ErrorCode. If a reversible request fails after it was posted, or the gateway answers with a
 * communication or host error, the request is flagged NeedsReversal. With autoReversal set, it is
 * instead replaced by a reversal message and sent once more. The testCertification flag picks
 * certification or live URLs for both sending and connection checks.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.EventListener;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementUnion;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

/**
 * Class representing an Express connection
 */
@Root(strict=false)
public class Express {

	/**
	 * A system property, when set, replaces this default. The certification constant below reads
	 * the same property, so setting it points both modes at one URL. The same pairing holds for
	 * the services, reporting and hosted-payments URLs.
	 */
	static final String TransactionUrlLive = System.getProperty("express.transactionUrl", "https://transaction.payments-gateway.example");
	static final String ServicesUrlLive = System.getProperty("express.servicesUrl", "https://services.payments-gateway.example");
	static final String ReportingUrlLive = System.getProperty("express.reportingUrl", "https://reporting.payments-gateway.example");
	static final String TransactionUrlCert = System.getProperty("express.transactionUrl", "https://certtransaction.payments-gateway.example");
	static final String ServicesUrlCert = System.getProperty("express.servicesUrl", "https://certservices.payments-gateway.example");
	static final String ReportingUrlCert = System.getProperty("express.reportingUrl", "https://certreporting.payments-gateway.example");

    /**
     * isHostedPaymentsUrl compares only the host part of these values, so the path on the
     * certification value plays no part in matching.
     */
    static final String HostedPaymentsUrlLive = System.getProperty("express.hostedPaymentsUrl", "https://transaction.hosted-checkout.example");
    static final String HostedPaymentsUrlCert = System.getProperty("express.hostedPaymentsUrl", "https://certtransaction.hosted-checkout.example/mobile");
    static final String HostedPaymentsReturnUrl = "https://localhost/HostedPaymentsResponse";

    /**
     * SendThread copies one of these into the request's xmlns before serializing, matching the
     * namespace to the endpoint the request is posted to.
     */
    static final String TransactionNamespace = "https://transaction.payments-gateway.example";
    static final String ServicesNamespace = "https://services.payments-gateway.example";
    static final String ReportingNamespace = "https://reporting.payments-gateway.example";

    static final String TransactionDomain = "payments-gateway.example";
    static final String ServicesDomain = "payments-gateway.example";
    static final String ReportingDomain = "payments-gateway.example";
    static final String HostedPaymentsDomain = "hosted-checkout.example";

    static final String TransactionServerCert = "certtransaction";
    static final String ServicesServerCert = "certservices";
    static final String ReportingServerCert = "certreporting";

    static final String TransactionHostCert = "certtransaction.payments-gateway.example";
    static final String ServicesHostCert = "certservices.payments-gateway.example";
    static final String ReportingHostCert = "certreporting.payments-gateway.example";
    static final String HostedPaymentsHostCert = "certtransaction.hosted-checkout.example/mobile";

    static final String TransactionServerLive = "transaction";
    static final String ServicesServerLive = "services";
    static final String ReportingServerLive = "reporting";

    static final String TransactionHostLive = "transaction.payments-gateway.example";
    static final String ServicesHostLive = "services.payments-gateway.example";
    static final String ReportingHostLive = "reporting.payments-gateway.example";
    static final String HostedPaymentsHostLive = "transaction.hosted-checkout.example";

	/**
	 * The contents of these elements are cut out of the reply before deserializing and later set
	 * back on the Response as raw strings, so the XML reader never parses what is inside them.
	 */
	static final String[] xmlStripFieldNames = {"QueryData", "ReportingData"};

	private static final String version = "0.0.1";
	private static final String name = "Gateway Android";
	
	/**
	 * Enumeration of possible error codes sent to listeners
	 */
	public enum ErrorCode {
		None,
		InProgress,
		Unknown,
		Reversed,
		NeedsReversal,
		SerializeError,
		SendReceiveError,
		StatusCodeError,
		DecodeError,
		DeserializeError,
		HostedPaymentsCancelled,
		HostedPaymentsError,
		;


		/**
		 * Gets the numeric values of the enum
		 * @return Integer value
		 */
		public int getValue() {
			// The value is the declaration position, so None is 0 and HostedPaymentsError is 11.
			// Inserting or reordering constants changes the numbers callers see.
			return this.ordinal();
		}
	}
	
	/**
	 * Boolean with an additional null state
	 */
	public enum BooleanType {
		/**
		 * Null carries -1 so that a third state sits apart from the False 0 and True 1 values
		 * returned by getValue.
		 */
		Null (-1),
		False (0),
		True (1),
		;
		
		private int value;
		private BooleanType(int value) {
		    this.value = value;
		}
		
		int getValue() {
			return this.value;
		}
	}

    /**
     * Determines if a URL points to a Hosted Payments host.
     * @param url String representation of the URL
     * @return True if match, False otherwise
     * @throws MalformedURLException if the URL is invalid
     */
    public static boolean isHostedPaymentsUrl(String url) throws MalformedURLException{
        // A string that is not a valid URL throws here, before any host comparison. The URL
        // overload, by contrast, swallows parse errors.
        return Express.isHostedPaymentsUrl(new URL(url));
    }

    /**
     * Determines if a URL points to a Hosted Payments host.
     * @param url URL to check
     * @return True if match, False otherwise
     */
    public static boolean isHostedPaymentsUrl(URL url) {
        // The configured URLs are parsed on every call, so a property override takes effect in the
        // comparison. If either one fails to parse, the catch makes the method return false even
        // when the other would have matched.
        try {
            URL cert = new URL(HostedPaymentsUrlCert);
            URL live = new URL(HostedPaymentsUrlLive);

            // Only hosts are compared, ignoring case, so a URL on either hosted-payments host
            // matches whatever its path, port or query.
            if (
                    url.getHost().equalsIgnoreCase(cert.getHost()) ||
                    url.getHost().equalsIgnoreCase(live.getHost())) {
                return true;
            }
        } catch (MalformedURLException e) {
            //Do nothing
        }
        return false;
    }

	/**
	 * Event Listener used after calling
	 * <code>Express.sendRequest()</code>
	 */
	public interface Listener extends EventListener {
		/**
		 * Event sent after a request has successfully completed
		 * @param e Event object containing the results of the request
		 */
		public void onCompleted(ExpressCompletedEvent e);

		/**
		 * Event sent when an error has occurred
		 * @param e Event object containing information about the error
		 */
		public void onError(ExpressErrorEvent e);
	}

	/**
	 * Event used as a completion callback
	 */
	public class ExpressCompletedEvent extends EventObject {

		/**
		 * Fixed serial id, so serialized forms stay compatible while the fields are unchanged.
		 */
		private static final long serialVersionUID = -4317438393285817336L;
		private Class<?> type = null;
		private Response response = null;
		
		/**
		 * Private, and the class is inner, so only Express code can create these events, tied to
		 * an Express instance that is also the event source.
		 */
		private ExpressCompletedEvent(Express source, Class<?> type, Response response) {
			super(source);
			this.type = type;
			this.response = response;
		}

		/**
		 * Type that was returned by the request
		 */
		public Class<?> getType() {
			return this.type;
		}
		
		/**
		 * Response from the request
		 */
		public Response getResponse() {
			return this.response;
		}
	}
	
	/**
	 * Event object class used to transmit an error to <code>Express.Listener</code>
	 */
	public class ExpressErrorEvent extends EventObject {

		private static final long serialVersionUID = 8976029872413058095L;
		private ErrorCode error;
		private String description;
		
		/**
		 * Private, like the completed event, so listeners receive error events but cannot build
		 * them.
		 */
		private ExpressErrorEvent(Express source, ErrorCode error, String description) {
			super(source);
			this.error = error;
			this.description = description;
		}
		
		/**
		 * Enumerated error value
		 * @return <code>ErrorCode</code>
		 */
		public ErrorCode getError() {
			return this.error;
		}
		
		/**
		 * Text description of the error
		 * @return String
		 */
		public String getDescription() {
			return this.description;
		}
	}
		
	/**
	 * Runs the blocking socket connect on its own thread. The caller joins it at once, so the
	 * caller still waits for the full connect attempt.
	 */
	private static class CheckConnectionThread implements Runnable {
		private URL host;
		private boolean ret;
		
		CheckConnectionThread(URL host) {
			this.host = host;
			this.ret = false;
		}
		
		@Override
		public void run() {
			// Reset first, so a failed attempt reports false even if this runnable was run before.
			this.ret = false;
			
			Socket socket = null;
			try {
				socket = new Socket();
				// Only the host is used: the URL's own port and path are ignored, and port 443 is
				// always tried. The 3000 ms limit bounds only the connect, and nothing is sent
				// once the connection is up.
				socket.connect(new InetSocketAddress(this.host.getHost(), 443), 3000);
				// Reached only when connect returns without throwing. Every exception path leaves
				// ret false.
				this.ret = true;
			} catch (UnknownHostException e) {
				System.out.println(e.toString());
			} catch (IOException e) {
				System.out.println(e.toString());
			} catch (Exception e) {
				System.out.println(e.toString());
			} finally {
				// The socket is closed whether or not the connect succeeded. A close failure is
				// printed and does not change ret.
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
						System.out.println(e.toString());
					}
				}
			}
		}
	}

	/**
	 * Checks to ensure that an Express server is reachable
	 * @return <code>true</code> if a connection was established, <code>false</code> otherwise
	 */
	public boolean checkConnectionToExpress() {
		String url = null;
		// Checks only the transaction host for the current mode. The services and reporting hosts
		// are not probed.
		if (this.testCertification) {
			url = Express.TransactionUrlCert;
		} else {
			url = Express.TransactionUrlLive;
		}
		return checkConnectionToHost(url);
	}
	
	/**
	 * Checks to ensure that a host is reachable on port 443
	 * @param host String representation of the host to check
	 * @return <code>true</code> if a connection was established, <code>false</code> otherwise
	 */
	public static boolean checkConnectionToHost(String host) {
		// An unparseable string reports false instead of throwing, unlike
		// isHostedPaymentsUrl(String).
		try {
			URL url = new URL(host);
			return checkConnectionToHost(url);
		} catch (MalformedURLException e) {
			System.out.println(e.toString());
			return false;
		}
	}
	
	/**
	 * Checks to ensure that a host is reachable on port 443
	 * @param host URL representation of the host to check
	 * @return <code>true</code> if a connection was established, <code>false</code> otherwise
	 */
	public static boolean checkConnectionToHost(URL host) {
		// The caller's thread blocks until the probe finishes, at most about the 3 s connect
		// timeout.
		try {
			CheckConnectionThread cct = new CheckConnectionThread(host);
			Thread t = new Thread(cct);
			t.start();
			// After join the probe's write to ret is visible to this thread, so reading cct.ret
			// directly is enough.
			t.join();
			return cct.ret;
		} catch (InterruptedException e) {
			System.out.println(e.toString());
			// An interrupt while waiting reports false, though the probe thread may still be
			// running.
			return false;
		}
	}
	
	/**
	 * Defaults to false (live). SendThread reads it for both the endpoint choice and the value
	 * copied into the Response.
	 */
	private boolean testCertification;

	/**
	 * Returns if the certification test server is enabled or not
	 * @return boolean
	 */
	public boolean isTestCertification() {
		return this.testCertification;
	}

	/**
	 * Sets whether this instance should interact with the certification test server
	 * @param testCertification boolean
	 */
	public void setTestCertification(boolean testCertification) {
		this.testCertification = testCertification;
	}

	/**
	 * When an Express object is itself mapped with Simple XML, the element name picks the concrete
	 * request class. SendThread writes requestMessage on its own, so its root element comes from
	 * the message class's mapping.
	 */
	@ElementUnion ({
		@Element (name = "AccountTokenActivate", type = AccountTokenActivateMessage.class),
		@Element (name = "AccountTokenCreate", type = AccountTokenCreateMessage.class),
		@Element (name = "BatchClose", type = BatchCloseMessage.class),
		@Element (name = "BatchItemQuery", type = BatchItemQueryMessage.class),
		@Element (name = "BatchTotalsQuery", type = BatchTotalsQueryMessage.class),
		@Element (name = "CreditCardAVSOnly", type = CreditCardAVSOnlyMessage.class),
		@Element (name = "CreditCardAdjustment", type = CreditCardAdjustmentMessage.class),
		@Element (name = "CreditCardAuthorization", type = CreditCardAuthorizationMessage.class),
		@Element (name = "CreditCardIncrementalAuthorization", type = CreditCardIncrementalAuthorizationMessage.class),
		@Element (name = "CreditCardAuthorizationCompletion", type = CreditCardAuthorizationCompletionMessage.class),
		@Element (name = "CreditCardCredit", type = CreditCardCreditMessage.class),
		@Element (name = "CreditCardForce", type = CreditCardForceMessage.class),
		@Element (name = "CreditCardReturn", type = CreditCardReturnMessage.class),
		@Element (name = "CreditCardReversal", type = CreditCardReversalMessage.class),
		@Element (name = "CreditCardSale", type = CreditCardSaleMessage.class),
		@Element (name = "CreditCardVoid", type = CreditCardVoidMessage.class),
		@Element (name = "DebitCardReturn", type = DebitCardReturnMessage.class),
		@Element (name = "DebitCardReversal", type = DebitCardReversalMessage.class),
		@Element (name = "DebitCardSale", type = DebitCardSaleMessage.class),
		@Element (name = "CheckSale", type = CheckSaleMessage.class),
		@Element (name = "CheckCredit", type = CheckCreditMessage.class),
		@Element (name = "CheckVerification", type = CheckVerificationMessage.class),
		@Element (name = "CheckReturn", type = CheckReturnMessage.class),
		@Element (name = "CheckVoid", type = CheckVoidMessage.class),
		@Element (name = "CheckReversal", type = CheckReversalMessage.class),
		@Element (name = "HealthCheck", type = HealthCheckMessage.class),
		@Element (name = "TimeCheck", type = TimeCheckMessage.class),
		@Element (name = "TransactionSetup", type = TransactionSetupMessage.class),
		@Element (name = "BINQuery", type = BINQueryMessage.class),
		@Element (name = "CreditCardBalanceInquiry", type = CreditCardBalanceInquiryMessage.class),
		@Element (name = "TransactionSetupExpire", type = TransactionSetupExpireMessage.class),
		@Element (name = "TransactionQuery", type = TransactionQueryMessage.class),
		@Element (name = "PaymentAccountCreate", type = PaymentAccountCreateMessage.class),
		@Element (name = "PaymentAccountUpdate", type = PaymentAccountUpdateMessage.class),
		@Element (name = "PaymentAccountDelete", type = PaymentAccountDeleteMessage.class),
		@Element (name = "PaymentAccountQuery", type = PaymentAccountQueryMessage.class),
		@Element (name = "PaymentAccountAutoUpdate", type = PaymentAccountAutoUpdateMessage.class),
		@Element (name = "PaymentAccountCreateWithTransID", type = PaymentAccountCreateWithTransIDMessage.class),
		@Element (name = "PaymentAccountQueryRecordCount", type = PaymentAccountQueryRecordCountMessage.class),
		@Element (name = "PaymentAccountQueryTokenReport", type = PaymentAccountQueryTokenReportMessage.class),
	})
	private Message requestMessage;
	public Message getRequestMessage() {
		return this.requestMessage;
	}
	public void setRequestMessage(Message requestMessage) {
		this.requestMessage = requestMessage;
	}
	
	/**
	 * Same mapping for replies. SendThread does not rely on it: it finds the class from the root
	 * element name and reads that class directly.
	 */
	@ElementUnion ({
		@Element (name = "Response", type = ResponseMessage.class),
		@Element (name = "AccountTokenActivateResponse", type = AccountTokenActivateResponseMessage.class),
		@Element (name = "AccountTokenCreateResponse", type = AccountTokenCreateResponseMessage.class),
		@Element (name = "BatchCloseResponse", type = BatchCloseResponseMessage.class),
		@Element (name = "BatchItemQueryResponse", type = BatchItemQueryResponseMessage.class),
		@Element (name = "BatchTotalsQueryResponse", type = BatchTotalsQueryResponseMessage.class),
		@Element (name = "CreditCardAVSOnlyResponse", type = CreditCardAVSOnlyResponseMessage.class),
		@Element (name = "CreditCardAdjustmentResponse", type = CreditCardAdjustmentResponseMessage.class),
		@Element (name = "CreditCardAuthorizationResponse", type = CreditCardAuthorizationResponseMessage.class),
		@Element (name = "CreditCardIncrementalAuthorizationResponse", type = CreditCardIncrementalAuthorizationResponseMessage.class),
		@Element (name = "CreditCardAuthorizationCompletionResponse", type = CreditCardAuthorizationCompletionResponseMessage.class),
		@Element (name = "CreditCardCreditResponse", type = CreditCardCreditResponseMessage.class),
		@Element (name = "CreditCardForceResponse", type = CreditCardForceResponseMessage.class),
		@Element (name = "CreditCardReturnResponse", type = CreditCardReturnResponseMessage.class),
		@Element (name = "CreditCardReversalResponse", type = CreditCardReversalResponseMessage.class),
		@Element (name = "CreditCardSaleResponse", type = CreditCardSaleResponseMessage.class),
		@Element (name = "CreditCardVoidResponse", type = CreditCardVoidResponseMessage.class),
		@Element (name = "DebitCardReturnResponse", type = DebitCardReturnResponseMessage.class),
		@Element (name = "DebitCardReversalResponse", type = DebitCardReversalResponseMessage.class),
		@Element (name = "DebitCardSaleResponse", type = DebitCardSaleResponseMessage.class),
		@Element (name = "CheckSaleResponse", type = CheckSaleResponseMessage.class),
		@Element (name = "CheckCreditResponse", type = CheckCreditResponseMessage.class),
		@Element (name = "CheckVerificationResponse", type = CheckVerificationResponseMessage.class),
		@Element (name = "CheckReturnResponse", type = CheckReturnResponseMessage.class),
		@Element (name = "CheckVoidResponse", type = CheckVoidResponseMessage.class),
		@Element (name = "CheckReversalResponse", type = CheckReversalResponseMessage.class),
		@Element (name = "HealthCheckResponse", type = HealthCheckResponseMessage.class),
		@Element (name = "TimeCheckResponse", type = TimeCheckResponseMessage.class),
		@Element (name = "TransactionSetupResponse", type = TransactionSetupResponseMessage.class),
		@Element (name = "BINQueryResponse", type = BINQueryResponseMessage.class),
		@Element (name = "CreditCardBalanceInquiryResponse", type = CreditCardBalanceInquiryResponseMessage.class),
		@Element (name = "TransactionSetupExpireResponse", type = TransactionSetupExpireResponseMessage.class),
		@Element (name = "TransactionQueryResponse", type = TransactionQueryResponseMessage.class),
		@Element (name = "PaymentAccountCreateResponse", type = PaymentAccountCreateResponseMessage.class),
		@Element (name = "PaymentAccountUpdateResponse", type = PaymentAccountUpdateResponseMessage.class),
		@Element (name = "PaymentAccountDeleteResponse", type = PaymentAccountDeleteResponseMessage.class),
		@Element (name = "PaymentAccountQueryResponse", type = PaymentAccountQueryResponseMessage.class),
		@Element (name = "PaymentAccountAutoUpdateResponse", type = PaymentAccountAutoUpdateResponseMessage.class),
		@Element (name = "PaymentAccountCreateWithTransIDResponse", type = PaymentAccountCreateWithTransIDResponseMessage.class),
		@Element (name = "PaymentAccountQueryRecordCountResponse", type = PaymentAccountQueryRecordCountResponseMessage.class),
		@Element (name = "PaymentAccountQueryTokenReportResponse", type = PaymentAccountQueryTokenReportResponseMessage.class),
		@Element (name = "HostedPaymentsResponse", type = HostedPaymentsResponseMessage.class),
	})
	private Message responseMessage;
	public Message getResponseMessage() {
		return this.responseMessage;
	}
	public void setResponseMessage(Message responseMessage) {
		this.responseMessage = responseMessage;
	}

	/**
	 * Leaves both messages null and testCertification false. sendRequest needs requestMessage to
	 * be set first.
	 */
	public Express() {
	}

    /**
     * Parse a Hosted Payments URL for the response
     * @param url URL to parse
     * @throws MalformedURLException if its not a URL, see <code>isHostedPaymentsUrl(String)</code>
     */
    public Express(String url) throws MalformedURLException {
        // Parses the string, then delegates, so a bad string throws before any listener could be
        // called.
        this(new URL(url));
    }

    /**
     * Parse a Hosted Payments URL for the response
     * @param url URL to parse
     */
    public Express(URL url) {
        this(url, null);
    }

    /**
     * Parse a Hosted Payments URL for the response
     * @param url URL to parse
     * @param l Completion listener
     * @throws MalformedURLException if its not a URL, see <code>isHostedPaymentsUrl(String)</code>
     */
    public Express(String url, Express.Listener l) throws MalformedURLException {
        this(new URL(url), l);
    }

    /**
     * Parse a Hosted Payments URL for the response
     * @param url URL to parse
     * @param l Completion listener
     */
    public Express(URL url, Express.Listener l) {
        // this() leaves testCertification false, so the response is always built with false here,
        // whatever the caller later sets.
        this();
        this.responseMessage = new HostedPaymentsResponseMessage(url, this.testCertification);
        // The listener is called synchronously, inside the constructor and on the caller's thread,
        // unlike sendRequest.
        if (l != null) {
            if (this.responseMessage == null) {
                l.onError(new ExpressErrorEvent(this, ErrorCode.HostedPaymentsError, "Error parsing Hosted Payments URL"));
            } else {
                l.onCompleted(new ExpressCompletedEvent(this, this.responseMessage.getResponse().getType(), this.responseMessage.getResponse()));
            }
        }
    }

	/**
	 * Sends a request to Express with a 10 second timeout
	 * @param l Listener
	 * @throws IllegalArgumentException if l is null
	 */
	public void sendRequest(Express.Listener l) throws IllegalArgumentException {
		// Uses a 10000 ms timeout and no automatic reversal.
		this.sendRequest(10000, false, l);
	}

	/**
	 * Sends a request to Express
	 * @param timeout Time to wait before timing the request out
	 * @param l Listener
	 * @throws IllegalArgumentException if l is null
	 */
	public void sendRequest(int timeout, Express.Listener l) throws IllegalArgumentException {
		this.sendRequest(timeout, false, l);
	}
	
	/**
	 * Sends a request to Express
	 * @param timeout Time to wait before timing the request out
	 * @param autoReversal If set to true, and a reversable transaction generates
	 * a communication error, the transaction will be reversed.
	 * @param l Listener
	 * @throws IllegalArgumentException if l is null
	 */
	public void sendRequest(int timeout, boolean autoReversal, Express.Listener l) throws IllegalArgumentException {
		// Checked before the thread starts, so a null listener fails on the caller's thread and
		// nothing is sent.
		if (l == null) {
			throw new IllegalArgumentException("Argument 'listener' must not be null!");
		}
		
    	// Returns at once. The request, any reversal and the listener call all happen on this new
    	// thread, so listener code must not assume the caller's thread.
    	Thread t = new Thread (new SendThread(this, timeout, autoReversal, l));
		t.start();
	}
	
	/**
	 * Inner class, so it can read the enclosing Express's private fields. Its e field is the
	 * instance whose request and response it rewrites, and the events it creates name e as their
	 * source.
	 */
	private class SendThread implements Runnable {
		private Express e;
		private int timeout;
		private boolean autoReversal;
		private Express.Listener l;
	
	    SendThread(Express e, int timeout, boolean autoReversal, Express.Listener l) {
    		this.e = e;
    		this.timeout = timeout;
    		this.autoReversal = autoReversal;
    		this.l = l;
	    }		
		
        /**
         * Maps the current request on e, not the argument, to the reversal class that undoes it.
         * Credit sale, authorization, force, credit and return map to credit reversal, debit sale
         * and return map to debit reversal, and check sale, credit and return map to check
         * reversal. Null means the request is not reversible.
         */
        private Class<?> shouldReverse(Message m) {
        	if (CreditCardSaleMessage.class.isInstance(e.requestMessage) ||
				CreditCardAuthorizationMessage.class.isInstance(e.requestMessage) ||
				CreditCardForceMessage.class.isInstance(e.requestMessage) ||	
				CreditCardCreditMessage.class.isInstance(e.requestMessage) ||
				CreditCardReturnMessage.class.isInstance(e.requestMessage)) {
        		return CreditCardReversalMessage.class;	
        	}
        	else if (
        		DebitCardSaleMessage.class.isInstance(e.requestMessage) ||	
        		DebitCardReturnMessage.class.isInstance(e.requestMessage)){ 
        		return DebitCardReversalMessage.class;	
			} else 	if (CheckSaleMessage.class.isInstance(e.requestMessage) ||	
        		CheckCreditMessage.class.isInstance(e.requestMessage) ||	
        		CheckReturnMessage.class.isInstance(e.requestMessage)) {
        		return CheckReversalMessage.class;	
			}
        	return null;
		}
    	
		@Override
		public void run() {
			// Error stays null on success. The finally block decides between onCompleted and
			// onError purely from this value.
			ErrorCode error = null;
			String errorDesc = null;
			// Only failures after the request has been sent may need a reversal
			boolean hostError = false;
			
			// Live defaults. The certification URLs are read directly in the branches below when
			// testCertification is set.
			String urlTrans = Express.TransactionUrlLive;
			String urlServices = Express.ServicesUrlLive;
			String urlReporting = Express.ReportingUrlLive;
			HttpClient client = null;
			

			try {
				HttpPost post = null;
				
				// Routing by request class: transaction queries go to reporting, the eight
				// payment-account messages go to services, and everything else goes to the
				// transaction endpoint. Each branch also sets the matching namespace before
				// serialization.
				if (TransactionQueryMessage.class.isInstance(this.e.requestMessage)) {
					this.e.requestMessage.xmlns = Express.ReportingNamespace;
					if (this.e.testCertification) {
						post = new HttpPost(Express.ReportingUrlCert);
					} else {
						post = new HttpPost(urlReporting);
					}
				} else if (PaymentAccountCreateMessage.class.isInstance(this.e.requestMessage) ||
					PaymentAccountUpdateMessage.class.isInstance(this.e.requestMessage) ||
					PaymentAccountDeleteMessage.class.isInstance(this.e.requestMessage) ||
					PaymentAccountQueryMessage.class.isInstance(this.e.requestMessage) ||
					PaymentAccountAutoUpdateMessage.class.isInstance(this.e.requestMessage) ||
					PaymentAccountCreateWithTransIDMessage.class.isInstance(this.e.requestMessage) ||
					PaymentAccountQueryRecordCountMessage.class.isInstance(this.e.requestMessage) ||
					PaymentAccountQueryTokenReportMessage .class.isInstance(this.e.requestMessage) ) {
					this.e.requestMessage.xmlns = Express.ServicesNamespace;
					if (this.e.testCertification) {
						post = new HttpPost(Express.ServicesUrlCert);
					} else {
						post = new HttpPost(urlServices);
					}
				} else {
					this.e.requestMessage.xmlns = Express.TransactionNamespace;
					if (this.e.testCertification) {
						post = new HttpPost(Express.TransactionUrlCert);
					} else {
						post = new HttpPost(urlTrans);
					}
				}
				
				// Append the SDK name and version to the application fields
				Application app = this.e.requestMessage.getApplication();
				// Appends "~" and the SDK name to the application name, and "~" and the version to
				// the application version. For example, a version of 2.1 is sent as 2.1~0.0.1. A
				// request without an Application is sent as is.
				if (app != null) {
					this.e.requestMessage.setApplication(new Application(
						app.getApplicationID(),
						app.getApplicationName() +
							"~" +
							Express.name,
						app.getApplicationVersion() +
							"~" +
							Express.version));				
				}
								
	    		// Create the serializer
	    		Serializer s = new Persister(new ExpressMatcher(), new Format(0));
	    		
				// Write the message to an xml string
	    		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        	// The enriched Application goes into the bytes. The next step puts the caller's
	        	// original object back, so the request looks unchanged after sending.
	        	s.write(this.e.requestMessage, baos);
	        	
	        	// Restore the original application fields
	        	this.e.requestMessage.setApplication(app);
	        	
				// Create a new HTTP client
				BasicHttpParams params = new BasicHttpParams();
				// The same value in milliseconds bounds both connection setup and each wait for
				// data on the socket.
				HttpConnectionParams.setConnectionTimeout(params, this.timeout);
				HttpConnectionParams.setSoTimeout(params, this.timeout);
	    		client = new DefaultHttpClient(params);
	    		    		
	    		// Add the content to the http client
		    	ByteArrayEntity entity = new ByteArrayEntity(baos.toByteArray());
	    		entity.setContentType("text/xml");	    		
	    		post.setEntity(entity);
	    		
	    		// Set just before execute. From here on, any failure means the gateway may have
	    		// received the request, which is what makes the finally block consider a reversal.
	    		// A serialization failure above leaves it false, so nothing is reversed.
	    		hostError = true;
	    		
	    		// Execute the request
	    		HttpResponse resp = client.execute(post);

		    	// On this and the other early returns, hostError is still true, so a reversible
		    	// request goes down the reversal path in finally.
		    	if (resp == null) {
		    		error = ErrorCode.SendReceiveError;
		    		errorDesc = "HTTP response is null";
		    		return;
		    	} else if (resp.getStatusLine().getStatusCode() != 200) {
		    		error = ErrorCode.StatusCodeError;
		    		errorDesc = "HTTP response is error: " + resp.getStatusLine().getReasonPhrase();
		    		return;
		    	}
		    	
		    	// Get the response
		    	String xml = EntityUtils.toString(resp.getEntity());
		    	
		    	// Only a missing body is caught here. An empty string passes and later fails the
		    	// tag search below.
		    	if (xml == null) {
		    		error = ErrorCode.DecodeError;
		    		errorDesc = "HTTP response entity is null";
		    		return;
		    	}

		    	// Take the raw data fields out before deserializing, they are re-added below
		    	Map<String, String> strippedXml = new HashMap<String, String>();
		    	// Worked offsets: for QueryData, "<QueryData>" is 9 + 2 = 11 characters, so
		    	// content starts at idxs + 11. The kept string is everything up to and including
		    	// the open tag, followed by everything from the close tag onward. If the close tag
		    	// is absent, idxe is -1 and substring throws, which lands in the generic catch as
		    	// Unknown.
		    	for (String tag : Express.xmlStripFieldNames) {
		    		int idxs = xml.indexOf("<" + tag + ">");
		    		if (idxs >= 0) {
			    		int idxe = xml.indexOf("</" + tag + ">", idxs + tag.length() + 1 + 1);
			    		String data = xml.substring(idxs + tag.length() + 1 + 1, idxe);
			    		strippedXml.put(tag, data);			    		
			    		xml = xml.substring(0, idxs + tag.length() + 1 + 1) + xml.substring(idxe);
		    		}		    		
		    	}
		    	
		    	// See if we can find the response tag
		    	Class<?> responseType = null;
				// The response class comes from the first tag's name, read up to the first space.
				// For example, a reply that starts with the CreditCardSaleResponse tag followed by
				// attributes resolves to CreditCardSaleResponseMessage in this package. A reply
				// whose first tag is an XML declaration would instead resolve to a class that does
				// not exist.
				int idxs = xml.indexOf('<');
				// -99 marks that no '<' was found, and it shows up as e=-99 in the error text
				// below.
				int idxe = -99;
				if (idxs >= 0) {
					idxe = xml.indexOf(' ', idxs + 1);
					if (idxe > idxs) {
						Logger.getLogger("global").log(Level.INFO, "Response: " + xml.substring(idxs + 1, idxe));
						
						// A tag name with no matching class raises ClassNotFoundException, which
						// is reported as DeserializeError. asSubclass rejects a class that is not
						// a Message.
						responseType = Class.forName(e.getClass().getPackage().getName()
								+ "." + xml.substring(idxs + 1, idxe) + "Message");
						e.responseMessage = s.read(responseType.asSubclass(Message.class), xml);	
						
						// Without a Response element, nothing further can be typed or reported, so
						// this fails early with hostError still true.
						if (e.responseMessage.getResponse() == null) {
							error = ErrorCode.DeserializeError;
							errorDesc = "Response element is missing";
							return;
						} else if ((e.responseMessage.getResponse().getExpressResponseCode() != Response.Code.CommunicationError) &&
							(e.responseMessage.getResponse().getExpressResponseCode() != Response.Code.HostError)){
							// hostError is cleared only for a parsed reply whose code is neither
							// CommunicationError nor HostError. A reply with either code continues
							// with no error set, and may still trigger a reversal in finally.
							hostError = false;
						}						
					}
				}
				
				// Covers a reply with no '<' at all and one whose first tag has no space after it,
				// for example an element with no attributes.
				if ((idxs < 0) || (idxe <= idxs)) {
		    		error = ErrorCode.DeserializeError;
		    		errorDesc = "Invalid XML response: s=" + Integer.toString(idxs) + " e=" + Integer.toString(idxe);
		    		return;
				}
								
				// Re-add the stripped fields
				if (!hostError && strippedXml.size() > 0) {
					Iterator<String> i = strippedXml.keySet().iterator();
					while (i.hasNext()) {
						String k = i.next();
						if (k.equals("QueryData")){
							if (e.responseMessage.getResponse() != null) {
								e.responseMessage.getResponse().setQueryData(strippedXml.get(k));
							}
						} else if (k.equals("ReportingData")){
							if (e.responseMessage.getResponse() != null) {
								e.responseMessage.getResponse().setReportingData(strippedXml.get(k));																										
							}
						}
					}
				}
				
				// Set the response type in the response object
				e.responseMessage.getResponse().setType(responseType);
				// Copies the mode used for this send, so the response says which environment
				// produced it.
				e.responseMessage.getResponse().setTestCertification(e.testCertification);
	    		
			} catch (ClientProtocolException ex) {
				// Transport and protocol failures all become SendReceiveError with the exception
				// text. Each return still runs finally, where the listener is told.
				error = ErrorCode.SendReceiveError;
				errorDesc = ex.getMessage();
				return;
			} catch (IOException ex) {
				error = ErrorCode.SendReceiveError;
				errorDesc = ex.getMessage();
				return;
			} catch (ClassNotFoundException ex) {
				// Raised when the root tag names no known message class.
				error = ErrorCode.DeserializeError;
				errorDesc = ex.getMessage();
				return;
			} catch (Exception ex) {
				// Catches everything else, including parse errors from the serializer and
				// substring failures while stripping tags.
				error = ErrorCode.Unknown;
				errorDesc = ex.getMessage();
				return;
			} finally {
				// Shut down before any reversal, so the recursive run below builds its own client
				// and never shares this one.
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
				// hostError true means the request may have been processed, either because of a
				// failure after posting or because the gateway returned a communication or host
				// error code.
				if (hostError) {
					if (this.autoReversal) {
						// Send reversal
						Class<?> reversalType = this.shouldReverse(e.requestMessage);
						if (reversalType != null) {
							try {
								// The request on e is replaced, so afterwards the instance holds
								// the reversal and not the original request.
								e.requestMessage = e.requestMessage.clone(reversalType);
								// A Transaction is created when absent because the reversal type
								// must be set on it.
								if (e.requestMessage.getTransaction() == null) {
									e.requestMessage.setTransaction(new Transaction());
								}
								// Marks the reversal as system-initiated instead of a caller's own
								// reversal.
								e.requestMessage.getTransaction().setReversalType(Transaction.ReversalType.System);
								e.responseMessage = null;
								// Cleared so that a failure of the reversal itself cannot start
								// another reversal, which bounds recursion to one extra send.
								this.autoReversal = false;
								// Raises short timeouts to 30000 ms: a 10000 ms request is
								// reversed with 30000, while 45000 is kept.
								if (this.timeout < 30000) {
									this.timeout = 30000;
								}
								// The nested run reports to the listener itself. The return inside
								// finally then discards this run's own error and any pending
								// outcome, so the listener is called exactly once for the pair.
								this.run();
								return;
							} catch (CloneNotSupportedException ex) {
								// If the reversal message cannot be built, the caller is told to
								// reverse manually. The earlier error is overwritten.
								error = ErrorCode.NeedsReversal;
								errorDesc = "Transaction needs to be reversed";
							} catch (InstantiationException ex) {
								error = ErrorCode.NeedsReversal;
								errorDesc = "Transaction needs to be reversed";
							} catch (IllegalAccessException ex) {
								error = ErrorCode.NeedsReversal;
								errorDesc = "Transaction needs to be reversed";
							}																					
						}
					} else if (this.shouldReverse(e.requestMessage) != null) {
						error = ErrorCode.NeedsReversal;
						errorDesc = "Transaction needs to be reversed";
					}
				}

				// Applies to any reversal request, including one the caller sent directly. A clean
				// result is reported through onError as Reversed, while a failed reversal becomes
				// NeedsReversal.
				if ((CreditCardReversalMessage.class.isInstance(e.requestMessage)) ||
					(DebitCardReversalMessage.class.isInstance(e.requestMessage)) ||
					(CheckReversalMessage.class.isInstance(e.requestMessage))) {
					if (error == null) {
						error = ErrorCode.Reversed;
						errorDesc = "Transaction was reversed because of a communication error";
					} else {
						error = ErrorCode.NeedsReversal;
						errorDesc = "Transaction needs to be reversed";
					}
				}

				// Exactly one listener callback is made per run that reaches here. Errors are also
				// logged at SEVERE level to the global logger.
				if (error != null) {
					Logger.getLogger("global").log(Level.SEVERE, errorDesc);
					if (this.l != null) {
						this.l.onError(new ExpressErrorEvent(e, error, errorDesc));
					}
				} else {
					// Success requires a parsed response, and hostError false or a non-reversible
					// request, so responseMessage and its Response are set here.
					if (this.l != null) {
						this.l.onCompleted(new ExpressCompletedEvent(
							e, e.responseMessage.getResponse().getType(), e.responseMessage.getResponse()));
					}
				}
			}
		}
	}
	
    /**
     * Creates a copy of this object
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
    	// The new object shares the same request and response message objects, so changing a
    	// message through one Express shows through the other.
    	Express e = new Express();
    	
    	// Do shallow copy
    	e.testCertification = this.testCertification;
    	e.requestMessage = this.requestMessage;
    	e.responseMessage = this.responseMessage;
    	return e;
	}

    /**
     * Returns the current version of the SDK
     * @return String representing the version
     */
	public static String getVersion() {
		// This is the same string SendThread appends to the application version on every request.
		return Express.version;
	}
}
