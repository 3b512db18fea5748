package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * The Letter Of Agreement (LOAs) rules. This is
 * read-only interface.
 * 
 * 
 */
public interface LOAsColReadOnlyInterface {

	/**
	 * Get the collection of LOA.
	 * 
	 * @return an ordered collection of LOA that is handled by the CPR.
	 */
	public ReadOnlyList<LOAReadOnlyInterface> getLettersOfAgreement();

}
