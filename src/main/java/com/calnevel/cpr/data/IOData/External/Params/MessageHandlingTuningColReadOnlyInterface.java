/*
 * Read-only access to the one message handling tuning parameter set.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public interface MessageHandlingTuningColReadOnlyInterface {

	public MessageHandlingTuningReadOnlyInterface getMessageHandlingParams();

}
