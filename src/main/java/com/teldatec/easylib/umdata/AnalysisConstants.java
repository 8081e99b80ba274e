/*
 * Shared event-name constants for the analytics code.
 */
package com.teldatec.easylib.umdata;

public class AnalysisConstants {

    public static final String CONNECTION_FAILED = "connect_fail";

}
