package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KEvaluationPointReport;
import com.calnevel.cpr.comw.kinematics.report.KLevelAtPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * A report of the level at point.
 * This class specifies a level at a position and a flag,
 * that satisfy the user that the operation was correctly performed or not.
 * <b>Aggregation</b><br>
 * - no<br>
 *
 * <b>Associations</b><br>
 * - no<br>
 * 
 * <b>Attributes</b><br>
 * - level: estimated level at point.<br>
 * - evaluationReport: estimation result result.<br>
 * </p>
 */
class KLevelAtPointData implements KLevelAtPointDataReadOnlyInterface {
	
	/**
	 * estimated level.
	 */
	private double level;
	
	/**
	 * estimation result result.
	 */
	private KEvaluationPointReport evaluationReport;

	/**
	 * Constructs a report.<br>
	 * This constructor creates an instance that specifies a level in a position and a report of restitution.<br>
	 * @param i_level estimated level
	 * @param i_evaluationReport estimation result result
	 * @exception OutOfRangeException is thrown when the level is outside the defined range.
	 */
	KLevelAtPointData(double i_level, KEvaluationPointReport i_evaluationReport) throws OutOfRangeException{
		// The report is assigned before the range check, but if the check fails the constructor
		// throws and no instance is returned.
		this.evaluationReport = i_evaluationReport;
		// The level is in meters and must pass the meter range check; a rejected value is logged
		// as a warning and then thrown.
		if(!(DataVerifier.isValidLevelMeter(i_level))){
			TraceAccess.getInstance().warning("Level out of range.");
			throw new OutOfRangeException("Level out of range.");
		}
		else{
			this.level = i_level;
		}	 
	}
	
	/**
	 * construct report with indication that the position is not valid <br>
	 * @param i_report is not valid
	 */
	KLevelAtPointData(KEvaluationPointReport i_report){
		this.evaluationReport = i_report;
		// This constructor skips the range check. The placeholder level is never returned in feet,
		// because getEstimatedLevel throws for any report other than VALID_POINT.
		this.level = NotAvailableValues.LEVEL_NOT_AVAILABLE;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public float getEstimatedLevel() throws NotAvailableObjectException {
		float result = 0;

		// Any report other than VALID_POINT, including null, makes the level unavailable.
		if (evaluationReport != KEvaluationPointReport.VALID_POINT) {
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}else{
			result = DataConverter.convMeterToFeet(this.level);
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public KEvaluationPointReport getEvaluationReport() {
		return this.evaluationReport;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString(){
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";

		result.append("KLevelAtPointData {");
		result.append(NEW_LINE);
		
		result.append(" report: ");
		result.append(this.evaluationReport);
		result.append(NEW_LINE);
		
		result.append(" level: ");
		// The level is printed only for VALID_POINT, so the placeholder from the report-only
		// constructor is never shown.
		if (this.evaluationReport == KEvaluationPointReport.VALID_POINT){
			result.append(this.level);
			result.append(" meter");
			result.append(NEW_LINE);
			result.append("        ");
			result.append(DataConverter.convMeterToFeet(this.level));
			result.append(" feet");
		}else{
			result.append("Not available");
		}
		result.append(NEW_LINE);
		result.append("}");
		return result.toString();
	}	
	
	/**
	 * returns the estimated level in meters.<br>
	 * @return estimated level in meters
	 */
	double getLevelMeter() {
		// Unlike getEstimatedLevel, this returns the stored meters without checking the report, so
		// it can return the placeholder.
		return this.level;
	}
}
