/*
 * Base immutable record for a TSA, holding a name, a scope and a text remark that the constructor
 * sets once and the getters read back. The name serves both as the key returned by getKey and as
 * the only field compareTo uses. Subclasses that add data must extend the ordering themselves, as
 * AbstractVolumicTSA does.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.OtherSupInfoICAO.RemarksReadOnlyInterface;

public class AbstractTSA implements AbstractTSAReadOnlyInterface  {

	/** airspace identification */
	private final TSANameReadOnlyInterface name;

	/** Scope of the TSA */
	private final TSAScope scope;	
	
	/** Text remark */
	private final RemarksReadOnlyInterface textRemark;	

	/** Complete constructor */	
	public AbstractTSA(
			TSANameReadOnlyInterface name, 
			TSAScope scope, 
			RemarksReadOnlyInterface textRemark) {
	
			this.name = name;
			this.scope = scope;
			this.textRemark = textRemark;		
	}
	
	@Override 
	public TSANameReadOnlyInterface getName() {
		return name;
	}
	@Override 
	public TSAScope getScope() {
		return scope;
	}
	
	@Override 
	public RemarksReadOnlyInterface getTextRemark() {
		return textRemark;
	}
	
	@Override
	public TSANameReadOnlyInterface getKey() {
		// Goes through getName() rather than the field, so a subclass that overrides getName also
		// changes the key.
		return getName();
	}
	
	@Override
	public int compareTo(AbstractTSAReadOnlyInterface o) {
		
		int result=0;
		
		AbstractTSAReadOnlyInterface comparable = o;

		// Scope and remark are ignored, so two TSAs with equal names compare as 0 here; name is
		// dereferenced and must be non-null.
		result= name.compareTo(comparable.getName());
		
		return result;		
		
	}

}
