/*
 * Holds an online strategic constraint's status together with its target type, mode, speed or
 * level value, phase and latest request id as a read-only record. The constructor passes the name,
 * technical stamp and activation flag to OnlineStrategicConstraintStatus. It keeps the other five
 * values in final fields, which the getters return unchanged. getKey and getStamp expose the name
 * and a stamp rebuilt from the technical stamp's item and collection versions, so the object can
 * be handled as stamped data with a key.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintMode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintPhase;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintTargetType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.SpeedOrLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus;

/**
 * This type is an OiApplicative adaptation of an
 * {@link OnlineStrategicConstraintStatus}
 *
 */
public class AOOnlineStrategicConstraint extends OnlineStrategicConstraintStatus implements
		AOOnlineStrategicConstraintReadOnlyInterface {
	private final ConstraintTargetType targetType;
	private final ConstraintMode mode;
	private final SpeedOrLevelReadOnlyInterface speedOrLevel;
	private final ConstraintPhase theConstraintPhase;
	private final RequestIdReadOnlyInterface theLatestRequestId;

	/**
	 * No argument is checked for null or copied; each is stored by reference as passed. Only name,
	 * techStamp and isActivated go to the superclass, and the remaining five fill this class's
	 * fields.
	 */
	public AOOnlineStrategicConstraint(StrategicConstraintNameReadOnlyInterface name,
			StampReadOnlyInterface techStamp, RequestIdReadOnlyInterface theLatestRequestId, boolean isActivated,
			ConstraintTargetType targetType, SpeedOrLevelReadOnlyInterface speedOrLevel, ConstraintMode mode,
			ConstraintPhase theConstraintPhase) {
		super(name, techStamp, isActivated);
		this.targetType = targetType;
		this.mode = mode;
		this.speedOrLevel = speedOrLevel;
		this.theConstraintPhase = theConstraintPhase;
		this.theLatestRequestId = theLatestRequestId;
	}

	@Override
	public ConstraintTargetType getTargetType() {
		return this.targetType;
	}

	@Override
	public ConstraintMode getMode() {
		return this.mode;
	}

	@Override
	public SpeedOrLevelReadOnlyInterface getSpeedOrLevel() {
		return this.speedOrLevel;
	}

	@Override
	public ConstraintPhase getTheConstraintPhase() {
		return this.theConstraintPhase;
	}
	
	@Override
	public RequestIdReadOnlyInterface getTheLatestRequestId() {
		return this.theLatestRequestId;
	}	

	/*---------------Data Interface------------------*/

	@Override
	public StrategicConstraintNameReadOnlyInterface getKey() {
		// The key is the name held by the superclass, not a separate field, so it always matches
		// getName().
		return this.getName();
	}

	public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp() {
		// Builds a new Stamp on every call from the item and collection versions of the technical
		// stamp kept by the superclass. If getTechStamp() returns null, this line throws
		// NullPointerException.
		return new Stamp(this.getTechStamp().getItemVersion(), this.getTechStamp().getCollectionVersion());
	}

}
