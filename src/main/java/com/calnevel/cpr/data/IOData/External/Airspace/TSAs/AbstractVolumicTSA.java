/*
 * Extends the base TSA record with an airspace volume that is fixed at construction. Ordering
 * refines the name-only comparison of AbstractTSA: names decide first, and the volume is compared
 * only when the names tie.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.OtherSupInfoICAO.RemarksReadOnlyInterface;

public class AbstractVolumicTSA extends AbstractTSA implements
		AbstractVolumicTSAReadOnlyInterface {

	/** airspace volume of the TSA */
	private final AirspaceVolumeReadOnlyInterface volume; //Volume

	/** Complete constructor of the abstract AbstractVolumicTSA */
	public AbstractVolumicTSA(
			TSANameReadOnlyInterface name, 
			TSAScope scope, 
			RemarksReadOnlyInterface textRemark, 
			AirspaceVolumeReadOnlyInterface volume) {

		super(name,scope,textRemark);

		this.volume = volume;

	}

	@Override 
	public AirspaceVolumeReadOnlyInterface getVolume() {

		return this.volume;

	}
	
	@Override
	public int compareTo(AbstractTSAReadOnlyInterface o) {
		
		int result=0;
		
		// The argument must implement AbstractVolumicTSAReadOnlyInterface; passing a TSA that has
		// no volume, such as a TSA instance, throws ClassCastException here.
		AbstractVolumicTSAReadOnlyInterface comparable = (AbstractVolumicTSAReadOnlyInterface)o;
		
		result= super.compareTo(comparable);
		
		// Example: two TSAs with the same name but different volumes get the result of the volume
		// comparison, while TSAs with different names never have their volumes read.
		if (result==0){				
			result=this.getVolume().compareTo(comparable.getVolume());
		
		}
		
		return result;
		
	}

}
