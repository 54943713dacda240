/*
 * Wraps a WebLeadAllDetailDTO as an item for the Google Maps Android clustering library: the
 * constructor turns two doubles into a fixed LatLng, the given name serves as name and title, the
 * snippet is empty, and the wrapped lead stays reachable through getContactdto so a selected
 * marker can reach the full lead.
 */
package com.info.dreampestservices.dto;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.WebLeadAllDetailDTO;

public class NearByMeLeadClusterDTO  implements ClusterItem
{
    private String Contactname;
    /**
     * Assigned once in the constructor and final, with no setter; a lead at a new location needs a
     * new item, or the clusterer keeps drawing it at the old point.
     */
    private final LatLng mPosition;
    private WebLeadAllDetailDTO contactdto;
    public NearByMeLeadClusterDTO(double lat, double lng, String Contactname, WebLeadAllDetailDTO contactdto) {
        this.Contactname=Contactname;
        mPosition = new LatLng(lat, lng);

        this.contactdto=contactdto;
    }

    /**
     * Both name accessor pairs and getTitle share the single Contactname field, so a change made
     * through either setter shows up in the marker's title.
     */
    public String getName(){
        return Contactname;
    }
    public void setName(String ctname){
        this.Contactname=ctname;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return Contactname;
    }
    /**
     * Returns an empty string on every call, so markers carry a title but no snippet text.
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

    public WebLeadAllDetailDTO getContactdto() {
        return contactdto;
    }

    public void setContactdto(WebLeadAllDetailDTO contactdto) {
        this.contactdto = contactdto;
    }
}
