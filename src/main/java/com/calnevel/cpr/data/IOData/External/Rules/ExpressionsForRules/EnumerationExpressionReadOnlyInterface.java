/*
 * Read-only view of an enumeration condition, plus shared constants for enumeration rules. Readers
 * get the value text, the enumeration data item, the comparator and the extra parameters through
 * the four getters. The interface also fixes a length limit and one named constant per enumeration
 * type used by the data items, each bound to a single member of that type. As interface fields,
 * all of these are implicitly public, static and final, and every implementing class inherits
 * them, EnumerationExpression included.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftEngineType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.CDRStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.TrafficCategory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.VFRRegisterLevel;
import com.calnevel.cpr.data.IOData.Common.BasicATM.CorrelationData.APLAutomaticCorrelation;
import com.calnevel.cpr.data.IOData.Common.BasicATM.CorrelationData.SFPLCorrelationReport;
import com.calnevel.cpr.data.IOData.Common.BasicATM.CorrelationData.SegmentCorrelationReport;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.EquipmentModeSStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.EquipmentStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.RNAVCapabilityLevel;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.CreationOriginCategory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlighProgressMonitoring.Side;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlighProgressMonitoring.ValueLevel;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlighProgressMonitoring.VerticalDirection;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.DepartureClearanceData.DepartureClearanceStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.ExternalSegmentClass;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.ExternalSegmentState;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.InterestState;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.InternalSegmentState;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.SFPLState;
import com.calnevel.cpr.data.IOData.External.Consultation.SegmentType;

/**
 * This class represent an expression using enumeration data item
 * 
 */
public interface EnumerationExpressionReadOnlyInterface {
	/**
	 * This is a compile-time constant, so reading it does not initialize this interface.
	 * ConstantsReadOnlyInterface also declares a MAX_LENGTH, set to 50, so a class implementing
	 * both interfaces would have to qualify the name.
	 */
	public final static short MAX_LENGTH = 256;
	/**
	 * These are not compile-time constants. The first read of any of them initializes the
	 * interface, which evaluates every initializer below and so loads each enumeration class
	 * referenced.
	 */
	public final static InternalSegmentState dummyInternalSegmentState = InternalSegmentState.UNKNOWN;
	public final static SegmentCorrelationReport dummySegmentCorrelationReport = SegmentCorrelationReport.NOT_CORRELATED;
	public final static TrafficCategory dummyTrafficCategory = TrafficCategory.GAT;
	public final static SFPLState dummySFPLState = SFPLState.INITIAL;
	public final static EquipmentStatus dummyEquipmentStatus = EquipmentStatus.UNKNOWN;
	public final static CDRStatus dummyCDRStatus = CDRStatus.LOCKED_OPEN;
	public final static DepartureClearanceStatus dummyDepartureClearanceStatus = DepartureClearanceStatus.NO_STARTUP_REQUEST;
	public final static ExternalSegmentState dummyExternalSegmentState = ExternalSegmentState.UNKNOWN;
	public final static TrajectoryPhase dummyFlightPhase = TrajectoryPhase.UNKNOWN;
	/**
	 * Field names follow the data item rather than the type, as here, where a horizontal deviation
	 * is held as a Side value.
	 */
	public final static Side dummyHorizontalDeviation = Side.LEFT;
	public final static InterestState dummyInterestState = InterestState.NIL_INTEREST;
	/**
	 * ValueLevel serves two data items, this one and the speed deviation below, and both are set
	 * to POSITIVE.
	 */
	public final static ValueLevel dummyROCDeviation = ValueLevel.POSITIVE;
	public final static CreationOriginCategory dummySFPLOrigin = CreationOriginCategory.MANUAL;
	public final static ValueLevel dummySpeedDeviation = ValueLevel.POSITIVE;
	public final static TSAAvailabilityStatus dummyTSAStatus = TSAAvailabilityStatus.ACTIVE;
	public final static SegmentType dummySegmentType = SegmentType.INTERNAL;
	public final static VerticalDirection dummyVerticalDirection = VerticalDirection.ABOVE;
	public final static VFRRegisterLevel dummyVFRRegisterLevel = VFRRegisterLevel.VFR_FLIGHT_INTENTION;
	public final static AircraftTurbulence dummyWakeTurbulence = AircraftTurbulence.MEDIUM;
	public final static ExternalSegmentClass dummyExternalSegmentClass = ExternalSegmentClass.CONTROLLED;

	/**
	 * Bound like the constants above, one member per enumeration type. Renaming or removing any
	 * referenced enum member breaks this interface at compile time.
	 */
	public final static SFPLCorrelationReport dummySFPLCorrelationState = SFPLCorrelationReport.NOT_YET_CORRELATED;
	public final static RNAVCapabilityLevel dummyRNAVCapabilityLevel = RNAVCapabilityLevel.UNKNOWN;
	public final static EquipmentModeSStatus dummyModeSEqptStatus = EquipmentModeSStatus.EQUIPPED;
	public final static AircraftEngineType dummyAircraftEngineType = AircraftEngineType.PISTON;
	public final static APLAutomaticCorrelation dummyAPLAutomaticCorrelation = APLAutomaticCorrelation.DISABLED;

	/**
	 * Returns the enumeration value text as one string; in EnumerationExpression it is exactly the
	 * constructor argument.
	 */
	public String getValues();

	public EnumerationDataItem getDataItemKind();

	public Comparator getTheComparator();

	public ReadOnlyList<ParameterReadOnlyInterface> getExtraParameters();
}
