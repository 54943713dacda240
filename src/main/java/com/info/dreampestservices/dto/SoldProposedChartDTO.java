/*
 * Holds one row of four strings: an ordering key, a month label, and two figures named Proposal
 * and Sold. Because Order is text, sorting rows by it as a string compares characters, so "10"
 * sorts before "9" unless callers parse it.
 */
package com.info.dreampestservices.dto;

public class SoldProposedChartDTO {
    private String Order;
    private String MonthName;
    private String Proposal;
    private String Sold;

    public String getOrder() {
        return Order;
    }

    public void setOrder(String order) {
        Order = order;
    }

    public String getMonthName() {
        return MonthName;
    }

    public void setMonthName(String monthName) {
        MonthName = monthName;
    }

    public String getProposal() {
        return Proposal;
    }

    public void setProposal(String proposal) {
        Proposal = proposal;
    }

    public String getSold() {
        return Sold;
    }

    public void setSold(String sold) {
        Sold = sold;
    }
}
