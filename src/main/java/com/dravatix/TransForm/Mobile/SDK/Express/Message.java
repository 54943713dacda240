package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * A request or response message of the gateway's XML interface. Every message carries the
 * merchant's Credentials and Application; the other blocks are written only when set, and a
 * response message reads its Response block.
 */
public abstract class Message {

	@Attribute(name = "xmlns", required = false)
	String xmlns;

	@Element(name = "Credentials", required = false)
	private Credentials credentials;

	@Element(name = "Application", required = false)
	private Application application;

	@Element(name = "Terminal", required = false)
	private Terminal terminal;

	@Element(name = "Card", required = false)
	private Card card;

	@Element(name = "Transaction", required = false)
	private Transaction transaction;

	@Element(name = "TransactionSetup", required = false)
	private TransactionSetup transactionSetup;

	@Element(name = "PaymentAccount", required = false)
	private PaymentAccount paymentAccount;

	@Element(name = "Address", required = false)
	private Address address;

	@Element(name = "Response", required = false)
	private Response response;

	public Message() {}

	public Message(Credentials credentials, Application application) {
		this.credentials = credentials;
		this.application = application;
	}

	public Credentials getCredentials() {
		return credentials;
	}

	public void setCredentials(Credentials credentials) {
		this.credentials = credentials;
	}

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public Terminal getTerminal() {
		return terminal;
	}

	public void setTerminal(Terminal terminal) {
		this.terminal = terminal;
	}

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public Transaction getTransaction() {
		return transaction;
	}

	public void setTransaction(Transaction transaction) {
		this.transaction = transaction;
	}

	public TransactionSetup getTransactionSetup() {
		return transactionSetup;
	}

	public void setTransactionSetup(TransactionSetup transactionSetup) {
		this.transactionSetup = transactionSetup;
	}

	public PaymentAccount getPaymentAccount() {
		return paymentAccount;
	}

	public void setPaymentAccount(PaymentAccount paymentAccount) {
		this.paymentAccount = paymentAccount;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	/** A message of the given type holding this message's blocks (the reversal of a sale, say); the Response is left out. */
	Message clone(Class<?> type) throws CloneNotSupportedException, InstantiationException, IllegalAccessException {
		if (!Message.class.isAssignableFrom(type)) {
			throw new CloneNotSupportedException(type.getName());
		}
		Message copy = (Message) type.newInstance();
		for (java.lang.reflect.Field field : Message.class.getDeclaredFields()) {
			if (!field.getName().equals("response")) {
				field.set(copy, field.get(this));
			}
		}
		return copy;
	}

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}
}
