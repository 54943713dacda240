/*
 * Declares an empty class, so its instances carry no fields or behavior.
 */
package com.info.dreampestservices.dto;

public class Statistics_LeadDeshboards_DTO {
}
