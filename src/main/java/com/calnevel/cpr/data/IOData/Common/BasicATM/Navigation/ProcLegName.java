package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Unique name of a procedure leg (IE: ES2P6A)
 * 
 * 
 * Functional Identifier : name of the procedure leg
 * 
 */
public class ProcLegName implements ProcLegNameReadOnlyInterface {

	private final String designator;

	public ProcLegName(final String designator) {
		this.designator = designator;
	}

	@Override
	public String getDesignator() {
		return designator;
	}

	/**
	 * Uses plain String order of the designators. A null designator on either side throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(final ProcLegNameReadOnlyInterface o) {

		int result = 0;

		final ProcLegNameReadOnlyInterface comparable = o;

		if (result == 0) {
			result = designator.compareTo(comparable.getDesignator());
		}
		return result;
	}
}
