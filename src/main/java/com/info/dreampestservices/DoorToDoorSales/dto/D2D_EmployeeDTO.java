/*
 * Describes an employee on a route together with a list of availability slots, each slot being a
 * D2D_Availability. Every value is a String, distances, dates and times included, so any
 * comparison or arithmetic needs parsing by the caller. The outer class does not implement
 * Serializable, while the nested slot class does, so a slot object can go through Java
 * serialization on its own.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class D2D_EmployeeDTO {

    String RouteNo;
    String RouteName;
    String EmployeeNo;
    String EmployeeName;
    String EmployeePhoto;
    /**
     * MinDistance and MinDistanceAvailability are plain strings, and nothing in this class ties
     * them to the Distance values in the slot list.
     */
    String MinDistance;
    String MinDistanceAvailability;

    public String getRouteNo() {
        return RouteNo;
    }

    public void setRouteNo(String routeNo) {
        RouteNo = routeNo;
    }

    public String getRouteName() {
        return RouteName;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    public String getEmployeeNo() {
        return EmployeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        EmployeeNo = employeeNo;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getEmployeePhoto() {
        return EmployeePhoto;
    }

    public void setEmployeePhoto(String employeePhoto) {
        EmployeePhoto = employeePhoto;
    }

    public String getMinDistance() {
        return MinDistance;
    }

    public void setMinDistance(String minDistance) {
        MinDistance = minDistance;
    }

    public String getMinDistanceAvailability() {
        return MinDistanceAvailability;
    }

    public void setMinDistanceAvailability(String minDistanceAvailability) {
        MinDistanceAvailability = minDistanceAvailability;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this object. It is null until setAvailability runs, because the field has no initializer.
     */
    public ArrayList<D2D_Availability> getAvailability() {
        return Availability;
    }

    public void setAvailability(ArrayList<D2D_Availability> availability) {
        Availability = availability;
    }

    ArrayList<D2D_Availability>Availability;


    /**
     * The class is static nested, so its instances hold no reference to an enclosing
     * D2D_EmployeeDTO and can be created and serialized alone. No serialVersionUID is declared, so
     * the JVM derives one from the class shape. Adding or removing a field changes that id, and
     * slots serialized before the change can no longer be read.
     */
    public static class D2D_Availability implements Serializable
    {
        String AvailableDate ;
        String StartTime;
        String EndTime ;
        String Distance ;
        String IsEmployeeOnly ;
        String EmployeeNo ;
        String EmployeeName ;
        String Color ;

        public String getAvailableDate() {
            return AvailableDate;
        }

        public void setAvailableDate(String availableDate) {
            AvailableDate = availableDate;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String distance) {
            Distance = distance;
        }

        public String getIsEmployeeOnly() {
            return IsEmployeeOnly;
        }

        public void setIsEmployeeOnly(String isEmployeeOnly) {
            IsEmployeeOnly = isEmployeeOnly;
        }

        public String getEmployeeNo() {
            return EmployeeNo;
        }

        public void setEmployeeNo(String employeeNo) {
            EmployeeNo = employeeNo;
        }

        public String getEmployeeName() {
            return EmployeeName;
        }

        public void setEmployeeName(String employeeName) {
            EmployeeName = employeeName;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String color) {
            Color = color;
        }


    }




}
