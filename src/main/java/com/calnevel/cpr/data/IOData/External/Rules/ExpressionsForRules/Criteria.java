/*
 * Represents one criterion whose kind, fixed at construction, decides which data can be read. An
 * OPERATOR criterion exposes only its operator, and every other kind exposes only its ordered item
 * list. Asking for the wrong one throws UnsupportedOperationException, so callers read getKind
 * first.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * This bean represent a criteria
 * 
 */
public class Criteria implements CriteriaReadOnlyInterface {
	private final CriteriaKind kind;
	private final Operator criteriaOperator;
	private ReadOnlyList<OrderedCriteriaItemReadOnlyInterface> orderedItems = null;

	public Criteria(final CriteriaKind kind, final Operator criteriaOperator,
			final ReadOnlyList<OrderedCriteriaItemReadOnlyInterface> orderedItems) {
		// Put the value on the right places
		this.kind = kind;
		this.criteriaOperator = criteriaOperator;
		this.orderedItems = orderedItems;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Operator getCriteriaOperator() {
		// A null kind matches neither this test nor the list test, so both accessors throw.
		if (this.kind == CriteriaKind.OPERATOR) {
			return this.criteriaOperator;
		} else {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CriteriaKind getKind() {
		return this.kind;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReadOnlyList<OrderedCriteriaItemReadOnlyInterface> getOrderedItems() {
		// These six kinds are every CriteriaKind except OPERATOR. A kind newly added to the enum
		// would throw here until it is listed.
		if ((this.kind == CriteriaKind.CONTROL_RESPONSIBILITY_CRITERIA) || (this.kind == CriteriaKind.ENV_CRITERIA) || (this.kind == CriteriaKind.INFORMED_RESPONSIBILITY_CRITERIA)
				|| (this.kind == CriteriaKind.SFPL_CRITERIA) || (this.kind == CriteriaKind.SFPL_SEGMENT_CRITERIA) || (this.kind == CriteriaKind.TRAJECTORY_POINT_CRITERIA)) {
			return this.orderedItems;
		} else {
			throw new UnsupportedOperationException();
		}
	}

}
