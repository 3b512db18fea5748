package com.calnevel.cpr.data.IOData.External.Params;

/**
 * Tuning parameters for handling the flight plan messages received by FDPS.
 * 
 * 
 */
public class MessageHandlingTuning implements MessageHandlingTuningReadOnlyInterface{

	// This parameter defines if a message is silent or referral 
	// true - silent, false - referral 
	final private boolean createAPLInsteadofReferral;
	
    /**
     * Used only as the key of the single instance. getKey boxes it, so the key is never null.
     */
    final private boolean dummyKey;
	
	/**
	 * @param createAPLInsteadofReferral
	 * @param dummyKey
	 */
	public MessageHandlingTuning(boolean createAPLInsteadofReferral,
			boolean dummyKey) {
		super();
		this.createAPLInsteadofReferral = createAPLInsteadofReferral;
		this.dummyKey = dummyKey;
	}

	public boolean isCreateAPLInsteadofReferral() {
		return createAPLInsteadofReferral;
	}

	public boolean isDummyKey() {
		return dummyKey;
	}

	public Boolean getKey() {
		return isDummyKey();
	}

}
