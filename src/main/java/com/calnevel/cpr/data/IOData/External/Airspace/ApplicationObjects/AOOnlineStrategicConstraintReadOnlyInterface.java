/*
 * Declares the read-only view of AOOnlineStrategicConstraint. It combines the online strategic
 * constraint status accessors, stamped data keyed by the strategic constraint name through
 * StampedDataWithKey, and getters for target type, mode, speed or level, phase and latest request
 * id.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintMode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintPhase;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintTargetType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.SpeedOrLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatusReadOnlyInterface;

/**
 * This type is an OiApplicative adaptation of a
 * {@link OnlineStrategicConstraintStatus}
 *
 */
public interface AOOnlineStrategicConstraintReadOnlyInterface extends OnlineStrategicConstraintStatusReadOnlyInterface,
		StampedDataWithKey<StrategicConstraintNameReadOnlyInterface> {

	public ConstraintTargetType getTargetType();

	public ConstraintMode getMode();

	public SpeedOrLevelReadOnlyInterface getSpeedOrLevel();

	public ConstraintPhase getTheConstraintPhase();

	/**
	 * AOOnlineStrategicConstraint returns here the request id it received as a constructor
	 * argument, held in a final field and never changed afterwards.
	 */
	public RequestIdReadOnlyInterface getTheLatestRequestId();

}
