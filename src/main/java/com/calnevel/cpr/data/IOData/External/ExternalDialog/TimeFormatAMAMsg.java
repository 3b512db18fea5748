/*
 * Time precision for AMA messages: minutes, or minutes and seconds.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

public enum TimeFormatAMAMsg {

	MINUTES,
	MINUTES_AND_SECONDS,
    ;
	private TimeFormatAMAMsg() {}
}
