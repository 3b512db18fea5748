/*
 * Identifies a predefined procedure leg by its leg name. compareTo, equals and hashCode all route
 * through that name, so it must be non-null for any of them to work.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Predefined procedure leg identifier UID
 * 
 * 
 * Functional Identifier : procedure leg name
 * 
 */
public class ProcLegPreDefUID implements ProcLegPreDefUIDReadOnlyInterface {

	private final ProcLegNameReadOnlyInterface procLegName;

	/**
	 * 
	 * @param procLegName
	 */
	public ProcLegPreDefUID(final ProcLegNameReadOnlyInterface procLegName) {
		this.procLegName = procLegName;
	}

	@Override
	public ProcLegNameReadOnlyInterface getProcLegName() {
		return procLegName;
	}

	@Override
	public int compareTo(final ProcLegPreDefUIDReadOnlyInterface o) {

		int result = 0;

		final ProcLegPreDefUIDReadOnlyInterface comparable = o;

		if (result == 0) {
			result = procLegName.compareTo(comparable.getProcLegName());
		}

		return result;
	}

	@Override
	public boolean equals(final Object obj) {

		// Any ProcLegPreDefUID, subclasses included, is equal when compareTo returns 0. With
		// ProcLegName as the name, that means identical designator strings.
		final boolean result = this == obj ? true : obj instanceof ProcLegPreDefUID ? this
				.compareTo((ProcLegPreDefUID) obj) == 0 : false;
		return result;
	}

	@Override
	public int hashCode() {

		// Hashes the designator string, which agrees with equals whenever names compare by
		// designator, as ProcLegName does.
		return getProcLegName().getDesignator().hashCode();
	}
}
