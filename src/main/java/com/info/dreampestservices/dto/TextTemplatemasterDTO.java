/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.info.dreampestservices.dto;

public class TextTemplatemasterDTO {
}
