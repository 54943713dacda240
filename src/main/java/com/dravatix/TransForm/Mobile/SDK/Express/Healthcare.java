/*
 * Carries healthcare amount data as four parallel slots: First, Second, Third and Fourth. Each
 * slot has an account type, an amount type, a currency code, a sign and an amount. Every element
 * is optional, so any slot or part of one may be left null. When ExpressMatcher is in use, the
 * three nested enums are sent as their declaration positions through EnumTransform, and the
 * amounts go through BigDecimalTransform.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import java.math.BigDecimal;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Healthcare extends Base {
	/**
	 * Its type is the shared BooleanType from Express, so its wire form follows that enum's
	 * declaration order, not a text true or false.
	 */
	@Element(name = "HealthcareFlag", required = false)
	private Express.BooleanType HealthcareFlag = null;

	public Express.BooleanType getHealthcareFlag() {
		return HealthcareFlag;
	}

	public void setHealthcareFlag(Express.BooleanType pValue) {
		HealthcareFlag = pValue;
	}

	/**
	 * No getValue method exists here, so EnumTransform uses positions. NotSpecified is 0,
	 * CreditCard is 3 and FoodStampsAccount is 7. A number outside 0 to 7 reads back as null.
	 */
	public enum AccountType {
		NotSpecified,
		Savings,
		Checking,
		CreditCard,
		Universal,
		StoredValueAccount,
		CashBenefitsAccount,
		FoodStampsAccount
	}

	/**
	 * First slot. Its five fields share the "HealthcareFirst" element prefix and should be filled
	 * together.
	 */
	@Element(name = "HealthcareFirstAccountType", required = false)
	private AccountType HealthcareFirstAccountType = null;

	public AccountType getHealthcareFirstAccountType() {
		return HealthcareFirstAccountType;
	}

	public void setHealthcareFirstAccountType(AccountType pValue) {
		HealthcareFirstAccountType = pValue;
	}

	/**
	 * Thirteen constants map to positions 0 to 12. For example, Copayment is 4, Dental is 10 and
	 * OriginalCashOver is 12. Inserting or moving a constant shifts every later number on the
	 * wire.
	 */
	public enum AmountType {
		LedgerBalance,
		AvailableBalance,
		Healthcare,
		Transit,
		Copayment,
		OriginalAmount,
		PartialAuthorizedAmount,
		Prescription,
		Vision,
		Clinic,
		Dental,
		CashOver,
		OriginalCashOver
	}

	@Element(name = "HealthcareFirstAmountType", required = false)
	private AmountType HealthcareFirstAmountType = null;

	public AmountType getHealthcareFirstAmountType() {
		return HealthcareFirstAmountType;
	}

	public void setHealthcareFirstAmountType(AmountType pValue) {
		HealthcareFirstAmountType = pValue;
	}

	/**
	 * Stored as a plain string. No format or length is checked here.
	 */
	@Element(name = "HealthcareFirstCurrencyCode", required = false)
	private String HealthcareFirstCurrencyCode = null;

	public String getHealthcareFirstCurrencyCode() {
		return HealthcareFirstCurrencyCode;
	}

	public void setHealthcareFirstCurrencyCode(String pValue) {
		HealthcareFirstCurrencyCode = pValue;
	}

	/**
	 * Positive is 0 and Negative is 1. The sign is a separate element from the amount, and nothing
	 * in this class checks that the two agree.
	 */
	public enum AmountSign {
		Positive,
		Negative
	}

	@Element(name = "HealthcareFirstAmountSign", required = false)
	private AmountSign HealthcareFirstAmountSign = null;

	public AmountSign getHealthcareFirstAmountSign() {
		return HealthcareFirstAmountSign;
	}

	public void setHealthcareFirstAmountSign(AmountSign pValue) {
		HealthcareFirstAmountSign = pValue;
	}

	/**
	 * BigDecimal keeps the exact decimal value. Its text form is decided by BigDecimalTransform
	 * when ExpressMatcher is used.
	 */
	@Element(name = "HealthcareFirstAmount", required = false)
	private BigDecimal HealthcareFirstAmount = null;

	public BigDecimal getHealthcareFirstAmount() {
		return HealthcareFirstAmount;
	}

	public void setHealthcareFirstAmount(BigDecimal pValue) {
		HealthcareFirstAmount = pValue;
	}

	/**
	 * Second slot. It has the same five-part shape as the first, under the "HealthcareSecond"
	 * element prefix.
	 */
	@Element(name = "HealthcareSecondAccountType", required = false)
	private AccountType HealthcareSecondAccountType = null;

	public AccountType getHealthcareSecondAccountType() {
		return HealthcareSecondAccountType;
	}

	public void setHealthcareSecondAccountType(AccountType pValue) {
		HealthcareSecondAccountType = pValue;
	}

	@Element(name = "HealthcareSecondAmountType", required = false)
	private AmountType HealthcareSecondAmountType = null;

	public AmountType getHealthcareSecondAmountType() {
		return HealthcareSecondAmountType;
	}

	public void setHealthcareSecondAmountType(AmountType pValue) {
		HealthcareSecondAmountType = pValue;
	}

	@Element(name = "HealthcareSecondCurrencyCode", required = false)
	private String HealthcareSecondCurrencyCode = null;

	public String getHealthcareSecondCurrencyCode() {
		return HealthcareSecondCurrencyCode;
	}

	public void setHealthcareSecondCurrencyCode(String pValue) {
		HealthcareSecondCurrencyCode = pValue;
	}

	@Element(name = "HealthcareSecondAmountSign", required = false)
	private AmountSign HealthcareSecondAmountSign = null;

	public AmountSign getHealthcareSecondAmountSign() {
		return HealthcareSecondAmountSign;
	}

	public void setHealthcareSecondAmountSign(AmountSign pValue) {
		HealthcareSecondAmountSign = pValue;
	}

	@Element(name = "HealthcareSecondAmount", required = false)
	private BigDecimal HealthcareSecondAmount = null;

	public BigDecimal getHealthcareSecondAmount() {
		return HealthcareSecondAmount;
	}

	public void setHealthcareSecondAmount(BigDecimal pValue) {
		HealthcareSecondAmount = pValue;
	}

	/**
	 * Third slot. It has the same shape, under the "HealthcareThird" element prefix.
	 */
	@Element(name = "HealthcareThirdAccountType", required = false)
	private AccountType HealthcareThirdAccountType = null;

	public AccountType getHealthcareThirdAccountType() {
		return HealthcareThirdAccountType;
	}

	public void setHealthcareThirdAccountType(AccountType pValue) {
		HealthcareThirdAccountType = pValue;
	}

	@Element(name = "HealthcareThirdAmountType", required = false)
	private AmountType HealthcareThirdAmountType = null;

	public AmountType getHealthcareThirdAmountType() {
		return HealthcareThirdAmountType;
	}

	public void setHealthcareThirdAmountType(AmountType pValue) {
		HealthcareThirdAmountType = pValue;
	}

	@Element(name = "HealthcareThirdCurrencyCode", required = false)
	private String HealthcareThirdCurrencyCode = null;

	public String getHealthcareThirdCurrencyCode() {
		return HealthcareThirdCurrencyCode;
	}

	public void setHealthcareThirdCurrencyCode(String pValue) {
		HealthcareThirdCurrencyCode = pValue;
	}

	@Element(name = "HealthcareThirdAmountSign", required = false)
	private AmountSign HealthcareThirdAmountSign = null;

	public AmountSign getHealthcareThirdAmountSign() {
		return HealthcareThirdAmountSign;
	}

	public void setHealthcareThirdAmountSign(AmountSign pValue) {
		HealthcareThirdAmountSign = pValue;
	}

	@Element(name = "HealthcareThirdAmount", required = false)
	private BigDecimal HealthcareThirdAmount = null;

	public BigDecimal getHealthcareThirdAmount() {
		return HealthcareThirdAmount;
	}

	public void setHealthcareThirdAmount(BigDecimal pValue) {
		HealthcareThirdAmount = pValue;
	}

	/**
	 * Fourth and last slot. The class offers no further slots, so at most four amounts can be
	 * carried.
	 */
	@Element(name = "HealthcareFourthAccountType", required = false)
	private AccountType HealthcareFourthAccountType = null;

	public AccountType getHealthcareFourthAccountType() {
		return HealthcareFourthAccountType;
	}

	public void setHealthcareFourthAccountType(AccountType pValue) {
		HealthcareFourthAccountType = pValue;
	}

	@Element(name = "HealthcareFourthAmountType", required = false)
	private AmountType HealthcareFourthAmountType = null;

	public AmountType getHealthcareFourthAmountType() {
		return HealthcareFourthAmountType;
	}

	public void setHealthcareFourthAmountType(AmountType pValue) {
		HealthcareFourthAmountType = pValue;
	}

	@Element(name = "HealthcareFourthCurrencyCode", required = false)
	private String HealthcareFourthCurrencyCode = null;

	public String getHealthcareFourthCurrencyCode() {
		return HealthcareFourthCurrencyCode;
	}

	public void setHealthcareFourthCurrencyCode(String pValue) {
		HealthcareFourthCurrencyCode = pValue;
	}

	@Element(name = "HealthcareFourthAmountSign", required = false)
	private AmountSign HealthcareFourthAmountSign = null;

	public AmountSign getHealthcareFourthAmountSign() {
		return HealthcareFourthAmountSign;
	}

	public void setHealthcareFourthAmountSign(AmountSign pValue) {
		HealthcareFourthAmountSign = pValue;
	}

	/**
	 * Like the other amounts, this stays null unless it is set or read from XML.
	 */
	@Element(name = "HealthcareFourthAmount", required = false)
	private BigDecimal HealthcareFourthAmount = null;

	public BigDecimal getHealthcareFourthAmount() {
		return HealthcareFourthAmount;
	}

	public void setHealthcareFourthAmount(BigDecimal pValue) {
		HealthcareFourthAmount = pValue;
	}
}
