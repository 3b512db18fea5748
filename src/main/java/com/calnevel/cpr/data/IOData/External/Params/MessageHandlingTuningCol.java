/*
 * Holds the single message handling parameter set, which is given at construction and returned
 * unchanged by getMessageHandlingParams.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class MessageHandlingTuningCol implements MessageHandlingTuningColReadOnlyInterface {

	final private MessageHandlingTuningReadOnlyInterface messageHandlingParams;

	/**
	 * @param messageHandlingParams
	 */
	public MessageHandlingTuningCol(
			MessageHandlingTuningReadOnlyInterface messageHandlingParams) {
		super();
		// A null argument is not rejected; the getter would then return null.
		this.messageHandlingParams = messageHandlingParams;
	}

	public MessageHandlingTuningReadOnlyInterface getMessageHandlingParams() {
		return messageHandlingParams;
	}	
	
	

}
