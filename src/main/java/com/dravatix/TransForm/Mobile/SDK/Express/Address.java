package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 * Billing and shipping address details.
 *
 *
 */
@Root(strict=false)
public final class Address extends Base {


    /**
     * Every element here is optional and the root is not strict, so unknown tags are ignored on
     * read. A missing tag leaves its field at the null default, so any getter may return null.
     */
    @Element(name="BillingName",required=false)
    private String BillingName = null;

    @Element(name="BillingAddress1",required=false)
    private String BillingAddress1 = null;

    @Element(name="BillingAddress2",required=false)
    private String BillingAddress2 = null;

    @Element(name="BillingCity",required=false)
    private String BillingCity = null;

    @Element(name="BillingState",required=false)
    private String BillingState = null;

    @Element(name="BillingZipcode",required=false)
    private String BillingZipcode = null;

    /**
     * Each name= must keep its exact case, because it is the XML tag. Renaming the Java field
     * alone leaves the wire format unchanged.
     */
    @Element(name="BillingEmail",required=false)
    private String BillingEmail = null;

    @Element(name="BillingPhone",required=false)
    private String BillingPhone = null;

    /**
     * Shipping fields are separate from billing. When they are unset, nothing here copies the
     * billing values across, so each group must be filled on its own.
     */
    @Element(name="ShippingName",required=false)
    private String ShippingName = null;

    @Element(name="ShippingAddress1",required=false)
    private String ShippingAddress1 = null;

    @Element(name="ShippingAddress2",required=false)
    private String ShippingAddress2 = null;

    @Element(name="ShippingCity",required=false)
    private String ShippingCity = null;

    @Element(name="ShippingState",required=false)
    private String ShippingState = null;

    @Element(name="ShippingZipcode",required=false)
    private String ShippingZipcode = null;

    @Element(name="ShippingEmail",required=false)
    private String ShippingEmail = null;

    @Element(name="ShippingPhone",required=false)
    private String ShippingPhone = null;

    /**
     * Getters return the stored reference as is. Null means the element was absent or never set,
     * not an empty string.
     */
    public String getBillingName() {
        return BillingName;
    }

    /**
     *
     * Name of billing party
     *
     *
     */
    public void setBillingName(String billingName) {
        // Setters store the value unchanged, with no trimming, format or length check. Null is
        // accepted and clears the field.
        BillingName = billingName;
    }

    public String getBillingAddress1() {
        return BillingAddress1;

    }

    /**
     *
     * billing address line 1
     *
     *
     */
    public void setBillingAddress1(String billingAddress1) {
        BillingAddress1 = billingAddress1;
    }

    public String getBillingAddress2() {
        return BillingAddress2;
    }

    /**
     *
     * billing address line 2
     *
     *
     */
    public void setBillingAddress2(String billingAddress2) {
        BillingAddress2 = billingAddress2;
    }

    public String getBillingCity() {
        return BillingCity;
    }

    /**
     *
     * City for billing address
     *
     *
     */
    public void setBillingCity(String billingCity) {
        BillingCity = billingCity;
    }

    public String getBillingState() {
        return BillingState;
    }

    /**
     *
     * State for billing address
     *
     *
     */
    public void setBillingState(String billingState) {
        BillingState = billingState;
    }

    public String getBillingZipcode() {
        return BillingZipcode;
    }

    /**
     *
     * Zipcode for billing address
     *
     *
     */
    public void setBillingZipcode(String billingZipcode) {
        // The zipcode is kept as a string, so leading zeros survive. No digit or length rule is
        // enforced here.
        BillingZipcode = billingZipcode;
    }

    public String getBillingEmail() {
        return BillingEmail;
    }

    /**
     * No address format check is done, so any string is kept.
     */
    public void setBillingEmail(String billingEmail) {
        BillingEmail = billingEmail;
    }

    public String getBillingPhone() {
        return BillingPhone;
    }

    /**
     *
     * Phone number for client in billing address
     *
     *
     */
    public void setBillingPhone(String billingPhone) {
        // The phone is a free-form string. Separators and country codes pass through untouched.
        BillingPhone = billingPhone;
    }

    public String getShippingName() {
        return ShippingName;
    }

    /**
     *
     * Name on shipping address
     *
     *
     */
    public void setShippingName(String shippingName) {
        ShippingName = shippingName;
    }

    public String getShippingAddress1() {
        return ShippingAddress1;
    }

    /**
     *
     * Shipping address line 1
     *
     *
     */
    public void setShippingAddress1(String shippingAddress1) {
        ShippingAddress1 = shippingAddress1;
    }

    public String getShippingAddress2() {
        return ShippingAddress2;
    }

    /**
     *
     * Shipping address line 2
     *
     *
     */
    public void setShippingAddress2(String shippingAddress2) {
        ShippingAddress2 = shippingAddress2;
    }

    public String getShippingCity() {
        return ShippingCity;
    }

    /**
     *
     * City on shipping address
     *
     *
     */
    public void setShippingCity(String shippingCity) {
        ShippingCity = shippingCity;
    }

    public String getShippingState() {
        return ShippingState;
    }

    /**
     *
     * State on shipping address
     *
     *
     */
    public void setShippingState(String shippingState) {
        ShippingState = shippingState;
    }

    public String getShippingZipcode() {
        return ShippingZipcode;
    }

    /**
     *
     * Zipcode for shipping address
     *
     *
     */
    public void setShippingZipcode(String shippingZipcode) {
        ShippingZipcode = shippingZipcode;
    }

    public String getShippingEmail() {
        return ShippingEmail;
    }

    public void setShippingEmail(String shippingEmail) {
        ShippingEmail = shippingEmail;
    }

    public String getShippingPhone() {
        return ShippingPhone;
    }

    /**
     *
     * Phone number in shipping address
     *
     *
     */

    public void setShippingPhone(String shippingPhone) {
        ShippingPhone = shippingPhone;
    }
}
