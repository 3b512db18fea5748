/*
 * Wraps an int warning identifier. Ordering, equality and hash all come from that value, and
 * toString prints it in decimal.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public	class		WarningId
implements	WarningIdReadOnlyInterface {

	

	private final int value;

	public WarningId (final int value) {

		this.value = value;
	}

	@Override
	public int getValue () {
		return this.value;
	}

	@Override
	public int compareTo (final WarningIdReadOnlyInterface other) {

		int result = 0;
		final WarningIdReadOnlyInterface comparable = other;

		if (result == 0) {

			// Uses an explicit three-way comparison rather than subtraction, so a pair such as
			// Integer.MIN_VALUE and 1 cannot overflow into the wrong sign.
			result = value < comparable.getValue() ? -1 : (value ==
					comparable.getValue() ? 0 : 1);
		}

		return result;
	}

	@Override
	public boolean equals (final Object other) {

		if(this == other){
			return true;
		}

		return other instanceof WarningId ? compareTo((WarningId) other) == 0 : false;
	}

	@Override
	public int hashCode () {

		return this.getValue();
	}

	@Override
	public String toString () {

		return Integer.valueOf(value).toString();
	}
}
