/*
 * Wraps a macro's designator string as a comparable key. Ordering, equality, hash and text form
 * all come from the designator alone, so two names built from the same string act as one key in
 * maps and sorted sets.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public class MacroCriteriaName
	implements
		MacroCriteriaNameReadOnlyInterface {

	private final String designator;

	/**
	 * @param designator <br> <br> <i>see: {@link #getDesignator() } <br> </i>
	 */
	public MacroCriteriaName(final String designator) {
		super();
		this.designator = designator;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.MacroCriteriaNameReadOnlyInterface#getDesignator()
	 */
	@Override
	public String getDesignator() {
		return this.designator;
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(final MacroCriteriaNameReadOnlyInterface other) {
		// Compares designators with String.compareTo, so "ALT" sorts before "BETA". A null other
		// or a null designator throws NullPointerException.
		int result = 0;
		MacroCriteriaNameReadOnlyInterface comparable = null;

		if (result == 0)
		{
			comparable = other;
			if (result == 0)
			{
				result = this.designator.compareTo(comparable.getDesignator());
			}
		}

		return result;
	}

	/**
	 * Only another MacroCriteriaName can be equal, even where a different implementation of the
	 * interface holds the same designator.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
		{
			return true;
		}
		else if (obj instanceof MacroCriteriaName)
		{
			return this.compareTo((MacroCriteriaName) obj) == 0;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Stays consistent with equals, because both use the designator alone.
	 */
	@Override
	public int hashCode() {
		return this.getDesignator().hashCode();
	}

	@Override
	public String toString() {
		return this.designator;
	}

}
