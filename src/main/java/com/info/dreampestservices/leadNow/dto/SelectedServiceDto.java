/*
 * Bundles what is recorded for one selected service: an int _id and a string auto_id, the company
 * id, service id, name and system name, address and zip code, urgency and urgency id, comment,
 * date, image and audio names, schedule dates and address ids, field sales person, flow type,
 * status, acNo and unm. It implements Serializable, so instances can pass through Java object
 * serialization. All fields have default access and no initializer, so strings start null and _id
 * starts at 0. The accessors read and write them unchanged.
 */
package com.info.dreampestservices.leadNow.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it, and copies serialized before the change fail to load.
 */
public class SelectedServiceDto implements Serializable {
    /**
     * Every field has default access, so code in this package can read and write it without going
     * through the accessors.
     */
    String Company_Id;
     String FlowType;
     String ScheduleEndDate;
     String ScheduleServiceAddressMobileId;
     String ScheduleStartDate;
     String ScheduleServiceAddressId;
     String FieldSalesPerson;
     String serviceSysName;
     String address;
     String zipcode;
     /**
      * The only primitive field, so it reads 0 rather than null until set_id is called.
      */
     int    _id;
     /**
      * A separate string id; nothing here keeps it in step with _id.
      */
     String auto_id;
     /**
      * urgencyId and urgency are independent fields, so setting one leaves the other unchanged.
      */
     String urgencyId;
     String serviceName;
     String service_Id;
     String comment;
     /**
      * Free text; no date format is applied or checked.
      */
     String date;
     String urgency;
     /**
      * Only the names are held here, not the image or audio content.
      */
     String imageName;
     String audioName;
     String acNo;
     String status;
     String unm;

    public String getFlowType() {
        return FlowType;
    }

    /**
     * The setter parameters differ from the capitalised fields only in case, so these assignments
     * need no this qualifier.
     */
    public void setFlowType(String flowType) {
        FlowType = flowType;
    }

    public String getScheduleEndDate() {
        return ScheduleEndDate;
    }

    public void setScheduleEndDate(String scheduleEndDate) {
        ScheduleEndDate = scheduleEndDate;
    }

    public String getScheduleServiceAddressMobileId() {
        return ScheduleServiceAddressMobileId;
    }

    public void setScheduleServiceAddressMobileId(String scheduleServiceAddressMobileId) {
        ScheduleServiceAddressMobileId = scheduleServiceAddressMobileId;
    }

    public String getScheduleStartDate() {
        return ScheduleStartDate;
    }

    public void setScheduleStartDate(String scheduleStartDate) {
        ScheduleStartDate = scheduleStartDate;
    }

    public String getScheduleServiceAddressId() {
        return ScheduleServiceAddressId;
    }

    public void setScheduleServiceAddressId(String scheduleServiceAddressId) {
        ScheduleServiceAddressId = scheduleServiceAddressId;
    }

    public String getFieldSalesPerson() {
        return FieldSalesPerson;
    }

    public void setFieldSalesPerson(String fieldSalesPerson) {
        FieldSalesPerson = fieldSalesPerson;
    }

    public String getServiceSysName() {
        return serviceSysName;
    }

    public void setServiceSysName(String serviceSysName) {
        this.serviceSysName = serviceSysName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * Accessor names keep the underscores of their fields, as in getCompany_Id, get_id and
     * getService_Id.
     */
    public String getCompany_Id() {
        return Company_Id;
    }

    public void setCompany_Id(String company_Id) {
        Company_Id = company_Id;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getService_Id() {
        return service_Id;
    }

    public void setService_Id(String service_Id) {
        this.service_Id = service_Id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUrgency() {
        return urgency;
    }

    public void setUrgency(String urgency) {
        this.urgency = urgency;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAcNo() {
        return acNo;
    }

    public void setAcNo(String acNo) {
        this.acNo = acNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUnm() {
        return unm;
    }

    public void setUnm(String unm) {
        this.unm = unm;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUrgencyId() {
        return urgencyId;
    }

    public void setUrgencyId(String urgencyId) {
        this.urgencyId = urgencyId;
    }
}
