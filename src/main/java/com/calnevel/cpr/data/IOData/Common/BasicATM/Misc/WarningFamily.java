/*
 * Names a warning family and carries its disable flag. The family name is the key and the only
 * basis for compareTo, equals and hashCode, so two families with the same name but different flags
 * count as equal.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public	class		WarningFamily
implements	WarningFamilyReadOnlyInterface {

	

	private final WarningFamilyNameReadOnlyInterface familyId;

	private final boolean disableFlag;

	public WarningFamily (final WarningFamilyNameReadOnlyInterface familyName,
			final boolean disableFlag) {

		this.familyId = familyName;
		this.disableFlag = disableFlag;
	}

	@Override
	public WarningFamilyNameReadOnlyInterface getFamilyId () {
		return this.familyId;
	}

	@Override
	public boolean isDisableFlag () {
		return this.disableFlag;
	}

	@Override
	public WarningFamilyNameReadOnlyInterface getKey () {
		return getFamilyId();
	}

	/**
	 * Orders by family name alone, because the zero-initialised result always passes the guard. A
	 * null other, or a null family name on either side, throws NullPointerException.
	 */
	@SuppressWarnings({"null"})
	@Override
	public int compareTo (final WarningFamilyReadOnlyInterface other) {

		int result = 0;
		final WarningFamilyReadOnlyInterface comparable = other;

		if (result == 0) {

            result = this.familyId.compareTo(comparable.getFamilyId());
		}

		return result;
	}

	@Override
	public boolean equals (final Object other) {

		if(this == other){
			return true;
		}

		// Only another WarningFamily can be equal here, even though compareTo accepts any
		// implementation of the interface.
		return other instanceof WarningFamily ? compareTo((WarningFamily) other) == 0 : false;
	}

	@Override
	public int hashCode () {

		return this.getKey().hashCode();
	}

	@Override
	public String toString () {

		return this.getFamilyId().toString();
	}
}
