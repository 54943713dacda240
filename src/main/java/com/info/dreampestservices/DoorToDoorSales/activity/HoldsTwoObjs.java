/*
 * Declares a plain class whose constructor accepts two objects of any type.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

public class HoldsTwoObjs {
    public HoldsTwoObjs(Object obj1, Object obj2) {
    }
}
