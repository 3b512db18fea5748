package com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution;

/**
 * <PRE>
 *
 * Class:  Distribution Reason 
 *
 * Description:
 *  one reason for a distribution
 *
 * ----------------------------------------------------------------------
 *
 * </PRE>
 *
 */

public interface DistributionReasonReadOnlyInterface {

	
	/**
	 * Upper bound for getReasonText length. DistributionReason does not enforce it, so producers
	 * must keep to it.
	 */
	short MAX_LENGTH_REASON_TEXT = 20;

	
	/** Reason text  between 1 and MAX_LENGTH_REASON_TEXT  characters. */
	   public abstract String getReasonText();
	   
	   
		/** 
		 * Priority of the reason.
		 */
	   public abstract short getPriority();
	   
	// ---------------------------------------------------------------------
	/** 
	 * Specific Information. 
	 */
	   public abstract DistributionInfoReadOnlyInterface getSupinfo();
	
	 
}
