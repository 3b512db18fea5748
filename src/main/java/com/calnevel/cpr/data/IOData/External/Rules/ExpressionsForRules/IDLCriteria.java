/*
 * Holds one immutable node of a criteria tree, and its kind decides which of its values may be
 * read. An OPERATOR node exposes its operator. The six criteria kinds listed in getOrderedItems
 * expose their ordered item list, and reading the other value throws
 * UnsupportedOperationException. The constructor sets the fields once and never checks them, so
 * callers must pass the argument that matches the kind.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class IDLCriteria
	implements
		IDLCriteriaReadOnlyInterface {

	private final CriteriaKind kind;

	private final Operator criteriaOperator;

	/**
	 * <i>
	 * default: null
	 * </i>
	 */
	private ReadOnlyList<IDLOrderedCriteriaItemReadOnlyInterface> orderedItems = null;

	public IDLCriteria(final CriteriaKind kind,
			final Operator criteriaOperator,
			final ReadOnlyList<IDLOrderedCriteriaItemReadOnlyInterface> orderedItems) {
		super();
		this.kind = kind;
		this.criteriaOperator = criteriaOperator;
		this.orderedItems = orderedItems;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLCriteriaReadOnlyInterface#getCriteriaOperator()
	 */
	@Override
	public Operator getCriteriaOperator() {
		// Every kind except OPERATOR throws here, so callers check getKind before asking for the
		// operator.
		switch (this.kind)
		{
			case OPERATOR:
				return this.criteriaOperator;
			default:
				throw new UnsupportedOperationException();
		}
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLCriteriaReadOnlyInterface#getKind()
	 */
	@Override
	public CriteriaKind getKind() {
		return this.kind;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLCriteriaReadOnlyInterface#getOrderedItems()
	 */
	@Override
	public ReadOnlyList<IDLOrderedCriteriaItemReadOnlyInterface> getOrderedItems() {
		// The list is returned as stored and may be null; any kind outside these six, such as
		// OPERATOR, throws instead.
		switch (this.kind)
		{
			case CONTROL_RESPONSIBILITY_CRITERIA:
			case ENV_CRITERIA:
			case INFORMED_RESPONSIBILITY_CRITERIA:
			case SFPL_CRITERIA:
			case SFPL_SEGMENT_CRITERIA:
			case TRAJECTORY_POINT_CRITERIA:
				return this.orderedItems;
			default:
				throw new UnsupportedOperationException();
		}
	}

}
