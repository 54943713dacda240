/*
 * Bundles everything about one appointment for a lead into a single object: the lead's details,
 * its company, and lists of contacts, images, sold standard services, emails, documents and
 * applied discounts. It also holds a payment info object, an electronic authorization form object,
 * a link string and four id strings. Accessors pass the stored references straight through, so the
 * object is a container that other code fills and reads.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import com.info.dreampestservices.DoorToDoorSales.activity.D2D_LeadAppliedDiscounts;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No constructor is declared, so a new instance has every reference null, including the lists.
 * Until a setter supplies a list, code reading it gets null, not an empty list, and must allow for
 * that.
 */
public class D2DAppointmentDTO implements Serializable {

    String LeadId;
    D2DLeadDetailSales LeadDetail;
    D2DCompanyDetailDto CompanyDetail;
    ArrayList<D2D_ContactDetailExtserdc> ContactDetail;
    ArrayList<D2D_ImageDetailSalesDTO> ImagesDetail;
    ArrayList<D2D_SoldServiceStandardDTO> SoldServiceStandardDetail;
    ArrayList<D2D_EmailDetailSalesDTO> EmailDetail;
    ArrayList<D2D_DocumentsDetailSalesDTO> DocumentsDetail;
    /**
     * The discount element type is imported from the activity package rather than dto, so this
     * class depends on that package.
     */
    ArrayList<D2D_LeadAppliedDiscounts> LeadAppliedDiscounts;
    String clickhereurl;
    D2DPaymentInfoSalesDTO paymentInfoDTOFromServer;
    D2DElectronicAuthorizationformDTO electronicAuthorizationform;
    /**
     * Four String fields share this one declaration. Each still has its own getter and setter
     * below.
     */
    String LeadNumber, BillToLocationId, ThirdPartyAccountId, WebLeadId;

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        LeadNumber = leadNumber;
    }

    public String getBillToLocationId() {
        return BillToLocationId;
    }

    public void setBillToLocationId(String billToLocationId) {
        BillToLocationId = billToLocationId;
    }

    public String getThirdPartyAccountId() {
        return ThirdPartyAccountId;
    }

    public void setThirdPartyAccountId(String thirdPartyAccountId) {
        ThirdPartyAccountId = thirdPartyAccountId;
    }

    public String getWebLeadId() {
        return WebLeadId;
    }

    public void setWebLeadId(String webLeadId) {
        WebLeadId = webLeadId;
    }

    /**
     * List getters return the same ArrayList the object holds, not a copy, so adding to or
     * removing from the returned list changes this object. Setters likewise keep the caller's
     * list, so later changes the caller makes show up here too.
     */
    public ArrayList<D2D_LeadAppliedDiscounts> getLeadAppliedDiscounts() {
        return LeadAppliedDiscounts;
    }

    public void setLeadAppliedDiscounts(ArrayList<D2D_LeadAppliedDiscounts> leadAppliedDiscounts) {
        LeadAppliedDiscounts = leadAppliedDiscounts;
    }

    public ArrayList<D2D_ContactDetailExtserdc> getContactDetail() {
        return ContactDetail;
    }

    public void setContactDetail(ArrayList<D2D_ContactDetailExtserdc> contactDetail) {
        ContactDetail = contactDetail;
    }

    public String getClickhereurl() {
        return clickhereurl;
    }

    public void setClickhereurl(String clickhereurl) {
        // "this." is required because the parameter has the same name as the field. Without it the
        // assignment would write the parameter to itself and leave the field null.
        this.clickhereurl = clickhereurl;
    }

    public D2DElectronicAuthorizationformDTO getElectronicAuthorizationform() {
        return electronicAuthorizationform;
    }

    public void setElectronicAuthorizationform(D2DElectronicAuthorizationformDTO electronicAuthorizationform) {
        this.electronicAuthorizationform = electronicAuthorizationform;
    }

    public D2DPaymentInfoSalesDTO getPaymentInfoDTOFromServer() {
        return paymentInfoDTOFromServer;
    }

    public void setPaymentInfoDTOFromServer(D2DPaymentInfoSalesDTO paymentInfoDTOFromServer) {
        this.paymentInfoDTOFromServer = paymentInfoDTOFromServer;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public D2DLeadDetailSales getLeadDetail() {
        return LeadDetail;
    }

    public void setLeadDetail(D2DLeadDetailSales leadDetail) {
        LeadDetail = leadDetail;
    }

    public D2DCompanyDetailDto getCompanyDetail() {
        return CompanyDetail;
    }

    public void setCompanyDetail(D2DCompanyDetailDto companyDetail) {
        CompanyDetail = companyDetail;
    }

    public ArrayList<D2D_DocumentsDetailSalesDTO> getDocumentsDetail() {
        return DocumentsDetail;
    }

    public void setDocumentsDetail(ArrayList<D2D_DocumentsDetailSalesDTO> documentsDetail) {
        DocumentsDetail = documentsDetail;
    }

    public ArrayList<D2D_EmailDetailSalesDTO> getEmailDetail() {
        return EmailDetail;
    }

    public void setEmailDetail(ArrayList<D2D_EmailDetailSalesDTO> emailDetail) {
        EmailDetail = emailDetail;
    }

    public ArrayList<D2D_ImageDetailSalesDTO> getImagesDetail() {
        return ImagesDetail;
    }

    public void setImagesDetail(ArrayList<D2D_ImageDetailSalesDTO> imagesDetail) {
        ImagesDetail = imagesDetail;
    }

    public ArrayList<D2D_SoldServiceStandardDTO> getSoldServiceStandardDetail() {
        return SoldServiceStandardDetail;
    }

    public void setSoldServiceStandardDetail(ArrayList<D2D_SoldServiceStandardDTO> soldServiceStandardDetail) {
        SoldServiceStandardDetail = soldServiceStandardDetail;
    }
}
