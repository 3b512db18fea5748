package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

/**
 * The id of an SSR Group. This is a free value.
 * 
 */
public class GroupId implements GroupIdReadOnlyInterface {

	/**
	 * Inner value (read only).
	 */
	private final short idValue;

	/**
	 * The main constructor.
	 * 
	 * @param inIdValue
	 *            the idValue
	 */
	public GroupId(final short inIdValue) {

		// Any short is accepted, including zero and negative values; the id is a free value with
		// no range or uniqueness check.
		idValue = inIdValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.GroupIdReadOnlyInterface#getIdValue()
	 */
	@Override
	public short getIdValue() {
		return idValue;
	}
}
