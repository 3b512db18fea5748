/*
 * Holds one interest volume as key, together with the list of information rules that apply to it,
 * and orders such sets by that key. getKey serves the keyed-data contract by forwarding to
 * getTheKey, so lookup by key and sorting both use the same volume. The rule list is stored and
 * returned as the reference given to the constructor.
 */
package com.calnevel.cpr.data.IOData.External.Rules.InformationRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumeReadOnlyInterface;

public class InformationRuleSet implements InformationRuleSetReadOnlyInterface {
	/**
	 * Key for this data set
	 */
	private final  InterestVolumeReadOnlyInterface theKey;

	/**
	 * List of rules to be used for information handlings
	 */
	private ReadOnlyList<InformationRuleReadOnlyInterface> rules = null;

	/**
	 * Creation method
	 */
	public InformationRuleSet(
			InterestVolumeReadOnlyInterface theKey,
			ReadOnlyList<InformationRuleReadOnlyInterface> rules) {

		// - store received arguments
		this.theKey = theKey;
		this.rules = rules;
	}

	/** {@inheritDoc} */
	@Override
	public InterestVolumeReadOnlyInterface getTheKey() {
		return theKey;
	}

	/** {@inheritDoc} */
	@Override
	public ReadOnlyList<InformationRuleReadOnlyInterface> getRules() {
		return rules;
	}

	/** {@inheritDoc} */
	@Override
	public InterestVolumeReadOnlyInterface getKey() {
		return getTheKey();
	}

	/** {@inheritDoc} */
	@Override
	public int compareTo(InformationRuleSetReadOnlyInterface other) {
		int result = 0;
		if (result == 0) {
			// Ordering comes entirely from the volume's own compareTo, and a set built with a null
			// key throws NullPointerException here.
			result = theKey.compareTo (other.getTheKey());
		}
		
		return result;
	}

}
