package com.calnevel.cpr.data.IOData.Common.BasicATM.Track;

/**
 * System track number ID.
 */
public class SystemTrackId implements SystemTrackIdReadOnlyInterface {
	
	/** System Track Number. */
	private final int trackNumber;

	/**
	 * Constructor.
	 * 
	 * @param tracknumber
	 *            System Track Number
	 */
	public SystemTrackId(int tracknumber) {
		// Any int is accepted, including zero and negative values; no range is checked here.
		this.trackNumber = tracknumber;
	}

	@Override
	public int getTrackNumber() {
		return trackNumber;
	}
	
}
