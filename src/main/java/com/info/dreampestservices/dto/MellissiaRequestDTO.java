/*
 * Builds a request made of address records: a customer id, transmission reference, record count
 * and column list sit beside a list of RecordsList entries, each holding one street line, city,
 * state and postal code. Callers set the header strings and add records to the list.
 */
package com.info.dreampestservices.dto;

import java.util.ArrayList;

public class MellissiaRequestDTO {
    /**
     * The four header strings start as empty strings, not null, and Records starts as an empty
     * list, so a fresh instance can be read and iterated without null checks.
     */
    String CustomerId = "";
    String TransmissionReference = "";
    /**
     * TotalRecords is a String the caller sets; it is not computed from the size of Records.
     */
    String TotalRecords = "";
    String Columns = "";
    ArrayList<RecordsList> Records = new ArrayList<>();

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getTransmissionReference() {
        return TransmissionReference;
    }

    public void setTransmissionReference(String transmissionReference) {
        TransmissionReference = transmissionReference;
    }

    public String getTotalRecords() {
        return TotalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        TotalRecords = totalRecords;
    }

    public String getColumns() {
        return Columns;
    }

    public void setColumns(String columns) {
        Columns = columns;
    }

    public ArrayList<RecordsList> getRecords() {
        return Records;
    }

    /**
     * Replaces the list reference outright; passing null here removes the empty-list default.
     */
    public void setRecords(ArrayList<RecordsList> records) {
        Records = records;
    }

    /**
     * Static, so records can be created without an outer instance; its fields have no initializer
     * and read null until set.
     */
    public static class RecordsList {
        String AddressLine1;
        String City;
        String State;
        String PostalCode;

        public String getAddressLine1() {
            return AddressLine1;
        }

        public void setAddressLine1(String addressLine1) {
            AddressLine1 = addressLine1;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getPostalCode() {
            return PostalCode;
        }

        public void setPostalCode(String postalCode) {
            PostalCode = postalCode;
        }
    }
}
