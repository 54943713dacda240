package com.info.dreampestservices.DoorToDoorSales.activity;

public class D2D_ImageEditActivity {
}
