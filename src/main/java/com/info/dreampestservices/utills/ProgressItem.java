/*
 * A plain holder pairing an int color with a float percentage, whose fields are set directly.
 */
package com.info.dreampestservices.utills;

public class ProgressItem {
	public int color;
	public float progressItemPercentage;
}
