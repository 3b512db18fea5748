package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

/**
 * Class that describes An online Status of a strategic constraint 
 *
 */
public class OnlineStrategicConstraintStatus extends AbstractStrategicConstraint implements OnlineStrategicConstraintStatusReadOnlyInterface
{
	//******** Attributes ********
	
	/**
	 * An indication on the online time of activation or deactivation of this online strategic constraint status
	 */
	private final StampReadOnlyInterface techStamp;
	
	/**
	 * A necessary indication on the status of this online strategic constraint status: activated (true) or not (false)
	 */
	private final boolean isActivated;
	
	//******** Constructor ********
	
	public OnlineStrategicConstraintStatus(StrategicConstraintNameReadOnlyInterface name, StampReadOnlyInterface techStamp, boolean isActivated) {
		// The name is held by AbstractStrategicConstraint, and only the name is used in compareTo.
		super(name);
		this.techStamp = techStamp;
		this.isActivated = isActivated;
	}

	//******** Getters ********
	
	@Override
	public StampReadOnlyInterface getTechStamp() {
		return this.techStamp;
	}

	@Override
	public boolean isActivated() {
		return this.isActivated;
	}
	
	//******** Compare ********

	public int compareTo(OnlineStrategicConstraintStatusReadOnlyInterface o) {
		// Ordering uses the name only. Two statuses with the same name but a different stamp or
		// activation flag compare as 0.
		int result = 0;
		final OnlineStrategicConstraintStatusReadOnlyInterface comparable = o;
		
		// compare name
		result = getName().compareTo( comparable.getName());
		
		return result;
	}
}
