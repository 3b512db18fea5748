/*
 * Pairs a predefined procedure leg's UID with its type description. Ordering and the key exposed
 * through DataWithKey both come from the identifier alone, and preDefType plays no part in
 * compareTo.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Predefined procedure leg description
 * 
 * Functional Identifier : identifies the predefined procedure leg
 * 
 */
public class ProcLegPreDef implements ProcLegPreDefReadOnlyInterface {

	private final ProcLegPreDefUIDReadOnlyInterface identifier;
	private final ProcLegPreDefTypeReadOnlyInterface preDefType;

	/**
	 * 
	 * @param theIdentifier
	 * @param thePreDefType
	 */
	public ProcLegPreDef(
			final ProcLegPreDefUIDReadOnlyInterface theIdentifier,
			final ProcLegPreDefTypeReadOnlyInterface thePreDefType) {
		identifier = theIdentifier;
		preDefType = thePreDefType;
	}

	@Override
	public ProcLegPreDefUIDReadOnlyInterface getIdentifier() {
		return identifier;
	}

	@Override
	public ProcLegPreDefTypeReadOnlyInterface getPreDefType() {
		return preDefType;
	}

	@Override
	public int compareTo(final ProcLegPreDefReadOnlyInterface o) {

		int result = 0;

		final ProcLegPreDefReadOnlyInterface comparable = o;

		if (result == 0) {
			// Delegates to the UID's compareTo, so two legs with the same identifier compare as 0
			// whatever their types. A null identifier throws NullPointerException.
			result = identifier.compareTo(comparable.getIdentifier());
		}

		return result;
	}

	@Override
	public ProcLegPreDefUIDReadOnlyInterface getKey() {
		return getIdentifier();
	}
}
