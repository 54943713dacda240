/*
 * Wraps a LeadAllDetailDTO as a Google Maps Android cluster item: the constructor turns two
 * doubles into a fixed LatLng, the given name is returned as both name and title, the snippet is
 * empty, and the wrapped record stays available through getContactdto so a tapped marker can reach
 * the full record.
 */
package com.info.dreampestservices.dto;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTO;

public class NearByMeOpportunityClusterDTO  implements ClusterItem
{
    private String Contactname;
    /**
     * Final and built only in the constructor, with no setter; getPosition and getmPosition return
     * this same LatLng instance.
     */
    private final LatLng mPosition;
    private LeadAllDetailDTO contactdto;
    public NearByMeOpportunityClusterDTO(double lat, double lng, String Contactname, LeadAllDetailDTO contactdto) {
        this.Contactname=Contactname;
        mPosition = new LatLng(lat, lng);

        this.contactdto=contactdto;
    }

    /**
     * getName and getContactname read the same field, as do setName and setContactname, and
     * getTitle returns it as well, so any rename changes the marker title.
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
     * Always returns an empty string, so no snippet is shown under the title.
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

    public LeadAllDetailDTO getContactdto() {
        return contactdto;
    }

    public void setContactdto(LeadAllDetailDTO contactdto) {
        this.contactdto = contactdto;
    }
}
