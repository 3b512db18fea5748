package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KTurnPointsReport;
import com.calnevel.cpr.comw.kinematics.point.KTrajectoryPointReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KTurnPointsSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

import java.util.ArrayList;

/**
 * Not linked to any business concept.</br>
 * The KTurnPointsSegmentData class is a kinematics data class.</br>
 * The KTurnPointsSegmentData class defines the data concerning a turn point segment of
 * a turn point list.
 * 
 */
class KTurnPointsSegmentData implements KTurnPointsSegmentDataReadOnlyInterface
{
	/**
	 * The turn point list.
	 */
	private ArrayList<KTrajectoryPoint> turnPointList;
	/**
	 * The turn points report of the trajectory turn points interface.
	 */
	private KTurnPointsReport turnPointsReport;

	/**
	 * Constructor.
	 * 
	 * @param turnPointList   The turn point list. 
	 * @param turnPointsReport   The turn points report of the trajectory turn points interface. 
	 */
	KTurnPointsSegmentData(	ArrayList<KTrajectoryPoint> turnPointList,
							KTurnPointsReport 			turnPointsReport)
	{
		super();
		this.turnPointList = new ArrayList<KTrajectoryPoint>();
		// This is a shallow copy: later changes to the caller's list do not reach this object, but
		// the KTrajectoryPoint objects are shared. A null list throws NullPointerException.
		this.turnPointList = new ArrayList<KTrajectoryPoint>(turnPointList);
		this.turnPointsReport = turnPointsReport;
	}

	@Override
	public ArrayList<KTrajectoryPointReadOnlyInterface> getTurnPointList() throws NotAvailableObjectException{
		ArrayList<KTrajectoryPointReadOnlyInterface>		result            = new ArrayList<KTrajectoryPointReadOnlyInterface>();
		
		// NO_TURN_POINTS makes the list unavailable even if points were passed in. Callers must
		// check the report first or handle the exception.
		if (this.turnPointsReport == KTurnPointsReport.NO_TURN_POINTS){
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
		// Read turn points.
		for (KTrajectoryPoint trajectoryPoint : this.turnPointList){
			result.add((KTrajectoryPointReadOnlyInterface)trajectoryPoint);
		}

		
		return(result);
	}

	@Override
	public KTurnPointsReport getTurnPointsReport() {
		return(this.turnPointsReport);
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String				NEW_LINE   = "\n";
	
		result.append("KTurnPointsSegmentData {");
		result.append(NEW_LINE);
		result.append("Turn points report: ");
		result.append(this.turnPointsReport);
		result.append(NEW_LINE);
		// Points are printed whatever the report says, including NO_TURN_POINTS.
		for(KTrajectoryPoint trajectoryPoint : this.turnPointList){
			result.append(trajectoryPoint);
			result.append(NEW_LINE);
		}
		result.append("}");
		
		return(result.toString());
	}






}
