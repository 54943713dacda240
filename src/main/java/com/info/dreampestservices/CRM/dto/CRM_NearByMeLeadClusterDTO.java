/*
 * Wraps one lead's detail object with a map position and a display name so a marker-clustering
 * library can place it. The position is fixed in the constructor, while the name and the detail
 * object can be replaced later.
 */
package com.info.dreampestservices.CRM.dto;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class CRM_NearByMeLeadClusterDTO implements ClusterItem {
    private final LatLng mPosition;
    private String Contactname;
    private CRM_WebLeadAllDetailDTO contactdto;
    /**
     * Arguments run latitude first, then longitude, matching LatLng; swapping them plots the item
     * at another place without any error.
     */
    public CRM_NearByMeLeadClusterDTO(double lat, double lng, String wtitle,CRM_WebLeadAllDetailDTO contact_dto) {
        Contactname = wtitle;
        mPosition = new LatLng(lat, lng);
        contactdto=contact_dto;
    }

    public String getName() {
        return Contactname;
    }

    public void setName(String name) {
        Contactname = name;
    }
    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    /**
     * Reads the same field as getName and getContactname, so a rename through any setter changes
     * the title.
     */
    @Override
    public String getTitle() {
        return Contactname;
    }

    /**
     * Always an empty string, so no snippet is supplied.
     */
    @Override
    public String getSnippet() {
        return "";
    }

    public String getContactname() {
        return Contactname;
    }

    public void setContactname(String contactname) {
        Contactname = contactname;
    }

    public LatLng getmPosition() {
        return mPosition;
    }

    public CRM_WebLeadAllDetailDTO getContactdto() {
        return contactdto;
    }

    public void setContactdto(CRM_WebLeadAllDetailDTO contactdto) {
        this.contactdto = contactdto;
    }
}
