package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KEvaluationPointReport;
import com.calnevel.cpr.comw.kinematics.report.KTimeAtPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * Type for saving, in the dynamic object, the result of the evaluation of time at point.
 * It provides a convenient interface between the kinematics model and data layer.
 */
class KTimeAtPointData implements KTimeAtPointDataReadOnlyInterface
{

	/** Expected time. */
	private long expectedTime; 

	/**
	 * Get the expected time (meaningful only if the report is a valid point).
	 * @return expected time.
	 */
	public long getExpectedTime()
	{
		// The report is not checked here, so this may return the -2000000000L marker.
		// getExpectedTimeOver is the guarded accessor.
		return this.expectedTime;
	}
	
	/** Evaluation report. */
	private KEvaluationPointReport evaluationReport;
        
	/** 
	 * Constructor for initialization of the data. 
	 * @param time the expected time
	 * @param report the evaluation report
     * @throws OutOfRangeException Out of range parameter exception.
	 */
    KTimeAtPointData (long time, KEvaluationPointReport report) throws OutOfRangeException
    {
	   evaluationReport = report;
		/* Valid time to be checked.*/
	   if (false == DataVerifier.isValidTime(time))
	   {
           // The warning is traced before the throw, so no object is built with an unchecked time.
           TraceAccess.getInstance().warning("Invalid time.");
		   throw new  OutOfRangeException("Invalid time.");
	   }
		this.expectedTime = time;
	}
                        
	/** 
	 * Constructor for initialization of the data, with an invalid time marker. 
	 * @param report the evaluation report
	 */
    KTimeAtPointData (KEvaluationPointReport report)
    {
        evaluationReport = report;
        // This marker is set without looking at the report, so a VALID_POINT report built this way
        // makes getExpectedTimeOver return the marker.
        this.expectedTime = NotAvailableValues.TIME_NOT_AVAILABLE;
	}

	 /** 
	 * Gets the expected time (available only if the report is a valid point). 
	 * @return expected time
     * @throws NotAvailableObjectException Not available object access.
	 */
	@Override
	public long getExpectedTimeOver () throws NotAvailableObjectException
	{
		long result = 0;
							
		 // A null report also differs from VALID_POINT and throws here.
		 if (this.evaluationReport != KEvaluationPointReport.VALID_POINT){
             TraceAccess.getInstance().warning("Try to get a not available object.");
			 throw new NotAvailableObjectException("Try to get a not available object.");
		}

		/* Get expected time.*/
		result = this.expectedTime;
		return result;

	} 
         
    /**
    * Gets the evaluation status. 
	* @return evaluation status
	*/
	@Override
	public  KEvaluationPointReport getEvaluationReport ()
	{
		return evaluationReport;
	} 

    /** 
 	 * {@inheritDoc} 
 	 * @see java.lang.Object#toString()
 	 */
	@Override
	public String toString () {
		StringBuilder result = new StringBuilder ();
		final String NEW_LINE = "\n";
		
		result.append ("KTimeAtPointData {");
		result.append (NEW_LINE);
		result.append (" report: ");
		result.append (this.evaluationReport);
		result.append (NEW_LINE);
		result.append (" time: ");
		// This follows the same rule as getExpectedTimeOver, so a time is only printed for a valid
		// point.
		if (this.evaluationReport == KEvaluationPointReport.VALID_POINT)
		{
			result.append (this.expectedTime);
		}
		else
		{
			result.append ("Not available");
		}
		result.append (NEW_LINE);
		
		result.append ("}");
		
		return result.toString ();
	}	 
     
 }
