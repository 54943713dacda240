package com.info.dreampestservices.DoorToDoorSales.adapter;

public class D2D_EmployeeAdapter {
}
