/*
 * Holds two transmit buffer timings in minutes, a check period and a cancellation timeout, plus a
 * boolean key. The constructor stores them as given, and the getters return them unchanged. getKey
 * boxes the dummyKey flag through isDummyKey, so false and true are the only possible keys.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

public class TransmissionTuning implements TransmissionTuningReadOnlyInterface {
	
	private final SPDurationMinutesReadOnlyInterface transmitBuffCheckPeriod;
	private final SPDurationMinutesReadOnlyInterface transmitBuffCancellationTimeout;
	private final boolean dummyKey;
	



	/**
	 * Both timings share one type, so swapping the first two arguments still compiles and
	 * exchanges the period with the timeout. The body assigns them in reverse order, which has no
	 * effect because each line sets its own final field.
	 */
	public TransmissionTuning(SPDurationMinutesReadOnlyInterface transmitBuffCheckPeriod,
			SPDurationMinutesReadOnlyInterface transmitBuffCancellationTimeout, boolean dummyKey) {
		super();
		this.transmitBuffCancellationTimeout = transmitBuffCancellationTimeout;
		this.transmitBuffCheckPeriod = transmitBuffCheckPeriod;
		this.dummyKey = dummyKey;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getTransmitBuffCheckPeriod() {
		return transmitBuffCheckPeriod;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getTransmitBuffCancellationTimeout() {
		return transmitBuffCancellationTimeout;
	}

	@Override
	public boolean isDummyKey() {
		return dummyKey;
	}

	@Override
	public Boolean getKey() {
		return isDummyKey();
	}

}
