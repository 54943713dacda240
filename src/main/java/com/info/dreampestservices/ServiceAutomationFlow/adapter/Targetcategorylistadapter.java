/*
 * Declares an empty class with no fields or methods.
 */
package com.info.dreampestservices.ServiceAutomationFlow.adapter;

public class Targetcategorylistadapter {
}
