package com.info.dreampestservices.DoorToDoorSales.activity;

public class D2DImagesAdapter_Sales {
}
