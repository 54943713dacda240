/*
 * Holds the first, middle and last name of a customer's point of contact as null-initialised
 * strings with plain accessors; unlike CustomerExtDcDTO it has no method that joins them into one
 * name.
 */
package com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO;

public class CustomerPocExtDcDTO {

    private String FirstName;
    private String MiddleName;
    private String LastName;

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }
}
