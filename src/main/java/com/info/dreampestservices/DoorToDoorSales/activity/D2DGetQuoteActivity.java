package com.info.dreampestservices.DoorToDoorSales.activity;

public class D2DGetQuoteActivity {
}
