/*
 * Holds a procedure leg list, kept by the ProcedureLegsList superclass, together with a uid and a
 * restriction that are fixed at construction. The uid also serves as the lookup key, and ordering
 * compares the legs first and then the uid.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefReadOnlyInterface;

/**
 * class that contains complete description of an pogo
 *
 */
public class POGO extends ProcedureLegsList implements POGOReadOnlyInterface
{
	//******** Attributes ********
	
	/*
	 * reference to the pogo uid
	 */
	private final POGOUIDReadOnlyInterface uid;
	
	/*
	 *reference to the pogo restriction 
	 */
	private final POGORestrictionReadOnlyInterface thePOGORestrictions;
	
	//******** Constructor ********

	
	public POGO( ReadOnlyList <OrderedProcLegPreDefReadOnlyInterface> legs,
			POGOUIDReadOnlyInterface uid, POGORestrictionReadOnlyInterface thePOGORestrictions)
	{
		// The superclass stores the legs; Java requires this call to come before the field
		// assignments.
		super( legs);
		this.uid = uid;
		this.thePOGORestrictions = thePOGORestrictions;
	}
	
	//******** Public Methods ********
	
	@Override
	public POGOUIDReadOnlyInterface getUid()
	{
		return this.uid;
	}

	@Override
	public POGORestrictionReadOnlyInterface getThePOGORestriction()
	{
		return this.thePOGORestrictions;
	}

	@Override
	public POGOUIDReadOnlyInterface getKey()
	{
		// The key is the uid itself, so POGOs with equal uids share a key.
		return getUid();
	}

	@Override
	public int compareTo( ProcedureLegsListReadOnlyInterface o){
		int result = 0;
		// The argument must be a POGOReadOnlyInterface, or this cast throws ClassCastException.
		final POGOReadOnlyInterface comparable = (POGOReadOnlyInterface) o;

		// compare the legs
		result = super.compareTo( o);

		// compare the uid 
		if( result ==0){
			// The uid is compared only when the legs compare equal, so it acts as a tie-breaker.
			result = uid.compareTo( comparable.getUid());
		}		
		return result;
	}
}
