package com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.FlightSegmentIdReadOnlyInterface;

/**
 * <PRE>
 *
 * Class:  GeneralInfo.java
 *
 * Description:
 *  Available data for distribution.
 *
 * ----------------------------------------------------------------------
 *
 * </PRE>
 *
 */

public interface GeneralInfoReadOnlyInterface {

	 /**
	  * Intended segment array size. GeneralInfo allocates it by default, but the constructor array
	  * replaces that allocation.
	  */
	 short   MAX_SEG_GEN_INFO = 3;
	 short MAX_CROSS_SFPL = 5;
	
	 

	 
// ---------------------------------------------------------------------
/**
 *  The segment identification.
 */
   public abstract FlightSegmentIdReadOnlyInterface[] getSegmentId() ;
	 
	 
	
} // of GeneralInfoReadOnlyInterface
