/*
 * Groups optional nested records, each written by Simple XML as a child element under its
 * annotation name. Any of them can be null, and an absent element simply leaves the field null
 * when read. strict = false lets child elements this class does not declare be ignored while
 * reading.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ExtendedParameters extends Base {

	/**
	 * Each field holds a whole nested object, not a scalar, so its own annotations decide how its
	 * contents are mapped.
	 */
	@Element(name = "PaymentAccount", required = false)
	private PaymentAccount PaymentAccount = null;

	public PaymentAccount getPaymentAccount() {
		return PaymentAccount;
	}

	public void setPaymentAccount(PaymentAccount pValue) {
		PaymentAccount = pValue;
	}

	@Element(name = "ScheduledTask", required = false)
	private ScheduledTask ScheduledTask = null;
	
	public ScheduledTask getScheduledTask() {
		return ScheduledTask;
	}

	public void setScheduledTask(ScheduledTask pValue) {
		ScheduledTask = pValue;
	}

	@Element(name = "Healthcare", required = false)
	private Healthcare Healthcare = null;
	
	public Healthcare getHealthcare() {
		return Healthcare;
	}

	public void setHealthcare(Healthcare pValue) {
		Healthcare = pValue;
	}

	@Element(name = "AutoRental", required = false)
	private AutoRental AutoRental = null;
	
	public AutoRental getAutoRental() {
		return AutoRental;
	}

	public void setAutoRental(AutoRental pValue) {
		AutoRental = pValue;
	}

	@Element(name = "Lodging", required = false)
	private Lodging Lodging = null;

	public Lodging getLodging() {
		return Lodging;
	}

	public void setLodging(Lodging pValue) {
		Lodging = pValue;
	}
}
