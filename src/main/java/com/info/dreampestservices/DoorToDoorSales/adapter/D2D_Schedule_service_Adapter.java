package com.info.dreampestservices.DoorToDoorSales.adapter;

public class D2D_Schedule_service_Adapter {
}
