/*
 * Wraps a designator string. compareTo, equals and hashCode all use it, so names sort in
 * String.compareTo order.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public	class		WarningName
implements	WarningNameReadOnlyInterface {

	

	private final String designator;

	/**
	 * The designator is stored without a check. If it is null, hashCode throws, and so do
	 * compareTo and equals against another instance.
	 */
	public WarningName (final String designator) {

		this.designator = designator;
	}

	@Override
	public String getDesignator () {

		return this.designator;
	}

	@Override
	public int compareTo (final WarningNameReadOnlyInterface other) {

		int result = 0;
		final WarningNameReadOnlyInterface comparable = other;

		if (result == 0) {

			result = designator.compareTo(comparable.getDesignator());
		}

		return result;
	}

	@Override
	public boolean equals (final Object other) {

		if(this == other){
			return true;
		}

		return other instanceof WarningName ? compareTo((WarningName) other) == 0 : false;
	}

	@Override
	public int hashCode () {

		return designator.hashCode();
	}

	@Override
	public String toString () {

		return designator;
	}
}
