/*
 * Builds a hosted-payments response from the return URL's query string instead of from XML. The
 * constructor starts from an error state and then walks the query's name=value pairs in order. It
 * matches each name case-insensitively and copies values into the Response and the nested
 * transaction, setup, card or payment-account objects it creates on demand. The finished response
 * is then handed to the message.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import java.net.URL;

import org.simpleframework.xml.Root;

@Root(name = "HostedPaymentsResponse", strict = false)
public final class HostedPaymentsResponseMessage extends Message {
	/**
	 * A no-argument constructor lets Simple XML create an instance when reading the XML form.
	 */
	public HostedPaymentsResponseMessage() {}

	public HostedPaymentsResponseMessage(URL pReturnUrl, boolean pTestCertification) {
		this();

		Response response = new Response();
		response.setType(this.getClass());

		response.setTestCertification(pTestCertification);
		
		// Both null checks leave the code at HostedPaymentsError, each with its own message.
		if (pReturnUrl == null) {
			response.setExpressResponseCode(Response.Code.HostedPaymentsError);
			response.setExpressResponseMessage("Hosted Payments return URL is null");
		} else if (pReturnUrl.getQuery() == null) {
			response.setExpressResponseCode(Response.Code.HostedPaymentsError);
			response.setExpressResponseMessage("Hosted Payments return URL query is null");
		} else {
			// These defaults stand when no pair changes them. For example,
			// HostedPaymentStatus=Complete with no ExpressResponseCode still ends as
			// HostedPaymentsError with "Unknown error".
			response.setExpressResponseCode(Response.Code.HostedPaymentsError);
			response.setExpressResponseMessage("Unknown error");

			// URL.getQuery returns the raw query, so values keep any percent-encoding. Pairs are
			// applied in order, and a repeated name overwrites the earlier value.
			for (String param : pReturnUrl.getQuery().split("&")) {
				String value[] = param.split("=");
				// Skips a bare name or "name=": String.split drops the trailing empty string, so
				// "a=" yields one part. A value that itself contains "=" keeps only its first
				// piece.
				if (value.length < 2) {
					continue;
				}
				if (value[0].equalsIgnoreCase("HostedPaymentStatus")) {
					// Only Cancelled changes the code. A later ExpressResponseCode pair still
					// overrides it, and the reverse order holds too.
					if (value[1].equalsIgnoreCase("Cancelled")) {
						response.setExpressResponseCode(Response.Code.HostedPaymentsCancelled);
						response.setExpressResponseMessage(value[1]);
					}
				} else if (value[0].equalsIgnoreCase("TransactionSetupID")) {
					if (response.getTransactionSetup() == null) {
						response.setTransactionSetup(new TransactionSetup());
					}
					response.getTransactionSetup().setTransactionSetupID(value[1]);
					if (response.getTransaction() == null) {
						response.setTransaction(new Transaction());
					}
					response.getTransaction().setTransactionSetupID(value[1]);
				} else if (value[0].equalsIgnoreCase("TransactionID")) {
					if (response.getTransaction() == null) {
						response.setTransaction(new Transaction());
					}
					response.getTransaction().setTransactionID(value[1]);
				} else if (value[0].equalsIgnoreCase("ExpressResponseCode")) {
					// EnumTransform treats the text as a number. Non-numeric or out-of-range input
					// makes the code null.
					response.setExpressResponseCode((Response.Code)new EnumTransform(Response.Code.class).read(value[1]));
				} else if (value[0].equalsIgnoreCase("ExpressResponseMessage")) {
					response.setExpressResponseMessage(value[1]);
				} else if (value[0].equalsIgnoreCase("AVSResponseCode")) {
					if (response.getCard() == null) {
						response.setCard(new Card());
					}
					response.getCard().setAVSResponseCode(value[1]);
				} else if (value[0].equalsIgnoreCase("CVVResponseCode")) {
					if (response.getCard() == null) {
						response.setCard(new Card());
					}
					response.getCard().setCVVResponseCode(value[1]);
				} else if (value[0].equalsIgnoreCase("ApprovalNumber")) {
					if (response.getTransaction() == null) {
						response.setTransaction(new Transaction());
					}
					response.getTransaction().setApprovalNumber(value[1]);
				} else if (value[0].equalsIgnoreCase("LastFour")) {
					if (response.getCard() == null) {
						response.setCard(new Card());
					}
					// Twelve asterisks mask the card number. For example, LastFour=1234 becomes
					// "************1234".
					response.getCard().setCardNumber("************"+value[1]);
				} else if (value[0].equalsIgnoreCase("ValidationCode")) {
					if (response.getTransactionSetup() == null) {
						response.setTransactionSetup(new TransactionSetup());
					}
					response.getTransactionSetup().setValidationCode(value[1]);
				} else if (value[0].equalsIgnoreCase("CardLogo")) {
					if (response.getCard() == null) {
						response.setCard(new Card());
					}
					response.getCard().setCardLogo(value[1]);
				} else if (value[0].equalsIgnoreCase("ApprovedAmount")) {
					if (response.getTransaction() == null) {
						response.setTransaction(new Transaction());
					}
					response.getTransaction().setApprovedAmount(new BigDecimalTransform().read(value[1]));
				} else if (value[0].equalsIgnoreCase("ServicesID")) {
					response.setServicesID(value[1]);
				} else if (value[0].equalsIgnoreCase("PaymentAccountID")) {
					if (response.getPaymentAccount() == null) {
						response.setPaymentAccount(new PaymentAccount());
					}
					response.getPaymentAccount().setPaymentAccountID(value[1]);
				} else if (value[0].equalsIgnoreCase("CommercialCardResponseCode")) {
					if (response.getTransaction() == null) {
						response.setTransaction(new Transaction());
					}
					response.getTransaction().setCommercialCardResponseCode(value[1]);
				} else if (value[0].equalsIgnoreCase("TipAmount")) {
					if (response.getTransaction() == null) {
						response.setTransaction(new Transaction());
					}
					response.getTransaction().setTipAmount(new BigDecimalTransform().read(value[1]));
				}
			}
		}

		// Stores the built response on this message. Every path above reaches this call.
		setResponse(response);
	} 
}
