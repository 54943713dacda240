/*
 * A Serializable holder for a single string field, Discount, exposed by a getter and setter.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

public class TestDTO implements Serializable {


    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    /**
     * Discount is stored as text and is null until set.
     */
    private String Discount;


}
