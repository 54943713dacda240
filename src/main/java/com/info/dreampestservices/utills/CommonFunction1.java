package com.info.dreampestservices.utills;

/** An older name of CommonFunction; its callers reach the same static helpers. */
public class CommonFunction1 extends CommonFunction {
}
