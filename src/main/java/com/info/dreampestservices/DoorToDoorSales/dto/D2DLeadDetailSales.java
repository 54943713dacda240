package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

public class D2DLeadDetailSales implements Serializable {
}
