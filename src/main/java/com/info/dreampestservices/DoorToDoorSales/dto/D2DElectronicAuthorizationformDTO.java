package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

public class D2DElectronicAuthorizationformDTO implements Serializable {
}
