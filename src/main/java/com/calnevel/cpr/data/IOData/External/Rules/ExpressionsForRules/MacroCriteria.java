package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Simple version of CriteriaReadOnlyInterface, which does not include other macros
 */
public class MacroCriteria
	implements
		MacroCriteriaReadOnlyInterface {

	/**
	 * name is the only identity: getKey, compareTo, equals and hashCode all derive from it.
	 */
	private final MacroCriteriaNameReadOnlyInterface name;

	/**
	 * <i>
	 * default: null
	 * </i>
	 */
	private ReadOnlyList<OrderedExpressionItemReadOnlyInterface> itemsMacro = null;

	private final RulesKind theRuleKind;

	/**
	 * @param name <br> <br> <i>see: {@link #getName() } <br> </i>
	 * @param theRuleKind <br> <br> <i>see: {@link #getTheRuleKind() } <br> </i>
	 * @param itemsMacro <br> <br> <i>see: {@link #getItemsMacro() } <br> </i>
	 */
	public MacroCriteria(
			final MacroCriteriaNameReadOnlyInterface name,
			final RulesKind theRuleKind,
			final ReadOnlyList<OrderedExpressionItemReadOnlyInterface> itemsMacro) {
		// Nothing is checked and itemsMacro is kept by reference. A null name is accepted here but
		// makes hashCode throw NullPointerException, and so do compareTo and equals against
		// another instance.
		super();
		this.name = name;
		this.itemsMacro = itemsMacro;
		this.theRuleKind = theRuleKind;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.MacroCriteriaReadOnlyInterface#getName()
	 */
	@Override
	public MacroCriteriaNameReadOnlyInterface getName() {
		return this.name;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.MacroCriteriaReadOnlyInterface#getItemsMacro()
	 */
	@Override
	public ReadOnlyList<OrderedExpressionItemReadOnlyInterface> getItemsMacro() {
		return this.itemsMacro;
	}

	/**
	 * <br> <br>
	 * <i>Indexed by: </i> {@link #getName() }
	 */
	@Override
	public MacroCriteriaNameReadOnlyInterface getKey() {
		return this.getName();
	}

	/**
	 * Comparator<br>
	 * <i> Indexed on: </i><ul><li>{@link #getName() }</li></ul>
	 * <br>
	 * <i> Not taken into account: </i><ul><li> {@link #getTheRuleKind() }</li></ul>
	 * @param other
	 * @return a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
	 */
	@Override
	public int compareTo(final MacroCriteriaReadOnlyInterface other) {
		// Only names are compared, and theRuleKind and itemsMacro are ignored. Two macros with the
		// same name but different rule kinds sort as equal and test as equal. A null other throws
		// NullPointerException.
		int result = 0;
		MacroCriteriaReadOnlyInterface comparable = null;

		if (result == 0)
		{
			comparable = other;

			if (result == 0)
			{
				result = this.name.compareTo(comparable.getName());
			}
		}

		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
		{
			return true;
		}
		else if (obj instanceof MacroCriteria)
		{
			// Only MacroCriteria instances can be equal here. Another
			// MacroCriteriaReadOnlyInterface implementation with the same name is not.
			return this.compareTo((MacroCriteria) obj) == 0;
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Hashes the name alone to stay consistent with equals, which also looks only at the name.
		return this.getKey().hashCode();
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.MacroCriteriaReadOnlyInterface#getTheRuleKind()
	 */
	@Override
	public RulesKind getTheRuleKind() {
		return this.theRuleKind;
	}

}
