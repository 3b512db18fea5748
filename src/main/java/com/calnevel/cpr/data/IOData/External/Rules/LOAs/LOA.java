/*
 * Holds one letter of agreement: its identifier, a common default XFL, common coordination
 * parameters and its ordered list of conditions with coordination sets. Identity rests on the
 * identifier alone, since compareTo, equals and hashCode all reduce to the uid. Two LOA objects
 * with different contents but equal uids therefore act as the same key.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * The immutable implementation {@link LOAReadOnlyInterface}
 * 
*/
public class LOA implements LOAReadOnlyInterface{

	private final LOAUidReadOnlyInterface uid;
	private final DefaultXFLReadOnlyInterface commonDefaultXFL;
	private final CoordinationParametersReadOnlyInterface commonCoordinationParameters;
	/**
	 * Not final, unlike the other fields, but assigned only in the constructor, where the null
	 * initializer is replaced by the argument.
	 */
	private ReadOnlyList<LOAConditionWithCoordSetReadOnlyInterface> theLOAConditionsWithCoordSet = null;
	
	/**
	 * Construction of an LOA.
	 */
	public LOA(DefaultXFLReadOnlyInterface commonDefaultXFL,
			CoordinationParametersReadOnlyInterface commonCoordinationParameters,
			LOAUidReadOnlyInterface uid,
			ReadOnlyList<LOAConditionWithCoordSetReadOnlyInterface> theLOAConditionsWithCoordSet) {
		super();
		this.uid = uid;
		this.commonDefaultXFL = commonDefaultXFL;
		this.commonCoordinationParameters = commonCoordinationParameters;
		this.theLOAConditionsWithCoordSet = theLOAConditionsWithCoordSet;
	}
	
	@Override
	public LOAUidReadOnlyInterface getUid() {
		return uid;
	}



	@Override
	public DefaultXFLReadOnlyInterface getCommonDefaultXFL() {
		return commonDefaultXFL;
	}


	@Override
	public CoordinationParametersReadOnlyInterface getCommonCoordinationParameters() {
		return commonCoordinationParameters;
	}


	@Override
	public ReadOnlyList<LOAConditionWithCoordSetReadOnlyInterface> getTheLOAConditionsWithCoordSet() {
		return theLOAConditionsWithCoordSet;
	}

	@Override
	public LOAUidReadOnlyInterface getKey() {
		return getUid();
	}

	@Override
	public int compareTo(final LOAReadOnlyInterface o) {
		int result = 0;
		final LOAReadOnlyInterface comparable = o;
		if (0 == result) {
			// Ordering is delegated wholly to the uid's own compareTo. The uid must be non-null or
			// this throws NullPointerException.
			result = uid.compareTo(comparable.getUid());
		}
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		// Only another LOA can be equal, and only when compareTo on the two uids gives zero.
		return this == obj ? true : obj instanceof LOA ? compareTo((LOA) obj) == 0 : false;
	}

	@Override
	public int hashCode() {
		return getKey().hashCode();
	}


}
