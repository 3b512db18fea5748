/*
 * Wraps an int session id for POINT_FLIGHT distributions; the value is fixed at construction and
 * returned unchanged by getValue.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution;

public class PointFlightSessionId implements PointFlightSessionIdReadOnlyInterface{
	
	
	private final int value;


	public PointFlightSessionId(int value) {
		super();
		this.value = value;
	}


	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.PointFlightSessionIdReadOnlyInterface#getValue()
	 */
	@Override
	public int getValue() {
		return value;
	}

}
