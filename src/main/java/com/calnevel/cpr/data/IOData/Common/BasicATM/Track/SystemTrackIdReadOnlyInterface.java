package com.calnevel.cpr.data.IOData.Common.BasicATM.Track;

/**
 * System track number ID.
 */
public interface SystemTrackIdReadOnlyInterface {
	
	/**
	 * Gets the system track number.
	 * 
	 * @return system track number
	 */
	int getTrackNumber();
}
