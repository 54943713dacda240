/*
 * Describes one lead service by its name, description and int id, using private fields with plain
 * accessors.
 */
package com.info.dreampestservices.leadNow.dto;

public class ServiceDto {
    private String Lead_Service_Name;

    /**
     * A primitive int, so an id that was never set reads 0, and this class cannot tell that apart
     * from a real id of 0.
     */
    private int Lead_Service_ID;

    private String Lead_Service_Desc;

    public String getLead_Service_Name() {
        return Lead_Service_Name;
    }

    public void setLead_Service_Name(String Lead_Service_Name) {
        this.Lead_Service_Name = Lead_Service_Name;
    }

    public int getLead_Service_ID() {
        return Lead_Service_ID;
    }

    public void setLead_Service_ID(int Lead_Service_ID) {
        this.Lead_Service_ID = Lead_Service_ID;
    }

    public String getLead_Service_Desc() {
        return Lead_Service_Desc;
    }

    public void setLead_Service_Desc(String Lead_Service_Desc) {
        this.Lead_Service_Desc = Lead_Service_Desc;
    }
}
