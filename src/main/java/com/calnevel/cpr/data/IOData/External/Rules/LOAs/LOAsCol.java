/*
 * Holds the ordered list of all letters of agreement as one object, returning the same list
 * reference it was given.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Represents the LOA externalized rules of the CPR.
 * 
 */
public class LOAsCol implements LOAsColReadOnlyInterface {
	/**
	 * Not final, but assigned only in the constructor, which replaces the null initializer.
	 */
	private ReadOnlyList<LOAReadOnlyInterface> lettersOfAgreement = null;

	/**
	 * Constructor
	 * 
	 * @param lettersOfAgreement
	 */
	public LOAsCol(final ReadOnlyList<LOAReadOnlyInterface> lettersOfAgreement) {
		this.lettersOfAgreement = lettersOfAgreement;
	}

	@Override
	public ReadOnlyList<LOAReadOnlyInterface> getLettersOfAgreement() {
		return lettersOfAgreement;
	}

}
