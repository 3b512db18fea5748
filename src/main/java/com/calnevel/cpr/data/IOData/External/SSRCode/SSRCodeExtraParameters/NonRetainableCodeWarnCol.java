package com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Collection of attribute NonRetainableCodeWarn. This collection class allows regrouping a number
 * of attribute NonRetainableCodeWarnReadOnlyInterface objects.
 * 
 * @see NonRetainableCodeWarnColReadOnlyInterface
 * @see NonRetainableCodeWarnReadOnlyInterface
 **/
public class NonRetainableCodeWarnCol implements NonRetainableCodeWarnColReadOnlyInterface {

	private ReadOnlyList<NonRetainableCodeWarnReadOnlyInterface> interATSUList = null;


	/**
	 * Constructs a NonRetainableCodeWarnCol instance.
	 *
	 * @param interATSUList List of set attribute NonRetainableCodeWarn.
	 * @see NonRetainableCodeWarnCol
	 * @see NonRetainableCodeWarnReadOnlyInterface
	 **/
	public NonRetainableCodeWarnCol(	ReadOnlyList<NonRetainableCodeWarnReadOnlyInterface> interATSUList) {
		super();

		// The list is kept exactly as given, with no size or null check.
		this.interATSUList = interATSUList;
	}

	@Override
	public ReadOnlyList<NonRetainableCodeWarnReadOnlyInterface> getInterATSUList() {
		return this.interATSUList;
	}


	/**
	 * Every instance returns the same key, Boolean.TRUE, so two collections can never be told
	 * apart by key.
	 */
	@Override
	public Boolean getKey() {
		return (Boolean.TRUE);
	}
}
