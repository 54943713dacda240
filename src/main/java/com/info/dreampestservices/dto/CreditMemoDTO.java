/*
 * Describes a credit memo for an account and lead: transaction id, notes, company key, paid amount
 * and a list of service line items in Controls. Each line item is an inner SalesCreditMemoServices
 * holding the name, price, type, system name and id of one service. All scalar fields start as
 * null and hold amounts and prices as strings, while Controls starts as an empty list. Unlike the
 * contact classes, this one does not implement Serializable.
 */
package com.info.dreampestservices.dto;

import java.util.ArrayList;

public class CreditMemoDTO {
	private String TransactionId;
	private String CreditNotes;
    private String CompanyKey;
    private String LeadNo;
    private String PaidAmount;
    private String AccountNo;

    /**
     * Returns the live list, so callers can add line items to it directly.
     */
    public ArrayList<SalesCreditMemoServices> getControls() {
        return Controls;
    }

    public void setControls(ArrayList<SalesCreditMemoServices> controls) {
        Controls = controls;
    }

    /**
     * Initialized empty, so getControls never returns null unless a caller passes null to
     * setControls.
     */
    private ArrayList<SalesCreditMemoServices> Controls=new ArrayList<>();

    public String getTransactionId ()
    {
        return TransactionId;
    }

    public void setTransactionId (String TransactionId)
    {
        this.TransactionId = TransactionId;
    }

    public String getCreditNotes ()
    {
        return CreditNotes;
    }

    public void setCreditNotes (String CreditNotes)
    {
        this.CreditNotes = CreditNotes;
    }

    public String getCompanyKey ()
    {
        return CompanyKey;
    }

    public void setCompanyKey (String CompanyKey)
    {
        this.CompanyKey = CompanyKey;
    }

    public String getLeadNo ()
    {
        return LeadNo;
    }

    public void setLeadNo (String LeadNo)
    {
        this.LeadNo = LeadNo;
    }

    public String getAccountNo ()
    {
        return AccountNo;
    }

    public void setAccountNo (String AccountNo)
    {
        this.AccountNo = AccountNo;
    }

    public String getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        PaidAmount = paidAmount;
    }

    /**
     * Prints only the scalar fields. Controls is left out, so line items need their own toString
     * calls.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [TransactionId = "+TransactionId+", CreditNotes = "+CreditNotes+", CompanyKey = "+CompanyKey+", LeadNo = "+LeadNo+", AccountNo = "+AccountNo+", PaidAmount = "+PaidAmount+"]";
    }
    /**
     * A non-static inner class, so each instance is tied to an enclosing CreditMemoDTO. From
     * outside, it must be created as outer.new SalesCreditMemoServices() rather than with a plain
     * new.
     */
    public class SalesCreditMemoServices
    {

        private String ServiceName;

        /**
         * Price is a string with no format check, so any sum across Controls requires parsing each
         * value.
         */
        private String Price;

        private String ServiceType;

        private String ServiceSysName;

        private String ServiceId;

        public String getServiceName ()
        {
            return ServiceName;
        }

        public void setServiceName (String ServiceName)
        {
            this.ServiceName = ServiceName;
        }

        public String getPrice ()
        {
            return Price;
        }

        public void setPrice (String Price)
        {
            this.Price = Price;
        }

        public String getServiceType ()
        {
            return ServiceType;
        }

        public void setServiceType (String ServiceType)
        {
            this.ServiceType = ServiceType;
        }

        public String getServiceSysName ()
        {
            return ServiceSysName;
        }

        public void setServiceSysName (String ServiceSysName)
        {
            this.ServiceSysName = ServiceSysName;
        }

        public String getServiceId ()
        {
            return ServiceId;
        }

        public void setServiceId (String ServiceId)
        {
            this.ServiceId = ServiceId;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [ServiceName = "+ServiceName+", Price = "+Price+", ServiceType = "+ServiceType+", ServiceSysName = "+ServiceSysName+", ServiceId = "+ServiceId+"]";
        }
    }
}
