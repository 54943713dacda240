/*
 * Holds app-wide statics: a shared, replaceable QuoteHistoryDTO slot and a relative image folder
 * path.
 */
package com.info.dreampestservices.utills;

import com.info.dreampestservices.dto.QuoteHistoryDTO;

public class AppConstants {

    public static QuoteHistoryDTO quotehistoryDTO;

    public static String PROBLEMIDENTIFICATION_IMAGE_PREPATH = "\\Documents\\ProblemIdentificationImages\\";
}
