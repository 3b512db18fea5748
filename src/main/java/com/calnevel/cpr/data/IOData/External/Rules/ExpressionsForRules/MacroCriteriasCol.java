/*
 * Wraps a list of macro definitions and returns that list exactly as it was stored.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class MacroCriteriasCol
	implements
		MacroCriteriasColReadOnlyInterface {

	/**
	 * <i>
	 * default: null
	 * </i>
	 */
	private ReadOnlyList<MacroCriteriaReadOnlyInterface> macroCriterias = null;

	/**
	 * Keeps the reference as given, so a null list stays null, and duplicate macro names are not
	 * detected here.
	 */
	public MacroCriteriasCol(final ReadOnlyList<MacroCriteriaReadOnlyInterface> macroCriterias) {
		super();
		this.macroCriterias = macroCriterias;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.MacroCriteriasColReadOnlyInterface#getMacroCriterias()
	 */
	@Override
	public ReadOnlyList<MacroCriteriaReadOnlyInterface> getMacroCriterias() {
		return this.macroCriterias;
	}

}
