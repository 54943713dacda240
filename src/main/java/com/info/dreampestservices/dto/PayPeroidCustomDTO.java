/*
 * Carries a date, a pay-period start and end date, and an end date, all as Strings with plain
 * accessors. Nothing is parsed, checked or kept in order, so a start after an end is accepted.
 */
package com.info.dreampestservices.dto;

public class PayPeroidCustomDTO {
    private String Date;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getPayPeroidStartdate() {
        return PayPeroidStartdate;
    }

    public void setPayPeroidStartdate(String payPeroidStartdate) {
        PayPeroidStartdate = payPeroidStartdate;
    }

    public String getPayPeroidEndDate() {
        return PayPeroidEndDate;
    }

    public void setPayPeroidEndDate(String payPeroidEndDate) {
        PayPeroidEndDate = payPeroidEndDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    private String PayPeroidStartdate;
    private String PayPeroidEndDate;
    private String EndDate;
}
