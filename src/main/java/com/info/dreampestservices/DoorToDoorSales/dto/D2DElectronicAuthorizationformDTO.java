package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

/**
 * The electronic authorization form of a door-to-door lead: the form itself is kept as its JSON text (with SignaturePath).
 */
public class D2DElectronicAuthorizationformDTO implements Serializable {

    String Leadid;
    String ElectronicAuthorizationForm;

    public String getLeadid() {
        return Leadid;
    }

    public void setLeadid(String leadid) {
        Leadid = leadid;
    }

    public String getElectronicAuthorizationForm() {
        return ElectronicAuthorizationForm;
    }

    public void setElectronicAuthorizationForm(String electronicAuthorizationForm) {
        ElectronicAuthorizationForm = electronicAuthorizationForm;
    }

}
