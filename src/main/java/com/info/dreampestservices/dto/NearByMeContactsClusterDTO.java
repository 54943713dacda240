/*
 * Adapts a NearByContactsDTO into a marker item for the Google Maps Android clustering library: a
 * position built once from the constructor's doubles, a display name used as both name and title,
 * an empty snippet, and the wrapped contact, so a tapped marker can lead back to its full record.
 */
package com.info.dreampestservices.dto;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class NearByMeContactsClusterDTO  implements ClusterItem
{
    private String Contactname;
    /**
     * Final and set only in the constructor, with no setter, so moving a marker means creating a
     * new item; LatLng clamps latitude to the range -90 to 90 and wraps longitude into -180 to
     * 180.
     */
    private final LatLng mPosition;
    private NearByContactsDTO contactdto;
    public NearByMeContactsClusterDTO(double lat, double lng,String Contactname,NearByContactsDTO contactdto) {
        this.Contactname=Contactname;
        mPosition = new LatLng(lat, lng);

        this.contactdto=contactdto;
    }

    /**
     * getName, setName, getContactname, setContactname and getTitle all use the same Contactname
     * field, so renaming through either setter also changes the title the clustering library
     * shows.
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
     * Always an empty string, so no secondary text is supplied for the marker.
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

    public NearByContactsDTO getContactdto() {
        return contactdto;
    }

    public void setContactdto(NearByContactsDTO contactdto) {
        this.contactdto = contactdto;
    }
}
