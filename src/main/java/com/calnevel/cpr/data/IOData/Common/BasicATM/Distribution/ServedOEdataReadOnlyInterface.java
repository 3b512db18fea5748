package com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEIndexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;

/**
 * <PRE>
 *
 * Class:  ServedOEdata.java
 *
 * Description:
 * Data on a served OE.
 *
 * ----------------------------------------------------------------------
 *
 * </PRE>
 *
 */

public interface ServedOEdataReadOnlyInterface {

	// Dimensions
	
	/**
	 * Maximum size of a list of served OE.
	 */
	short  MAX_SERVED_OE_LIST_SIZE = 50;

	 /**
	  * Maximum number of distribution reasons.
	  */	 
	short MAX_DISTRIB_REASON  = 5; 

	/**
	 * Default length of DistributionInfo's control rank array. The constructor replaces that
	 * array, so this bound is not enforced there.
	 */
	short MAX_RESP_CTRL_TRAV = 5;
	
	/**
	 * Same role for the vicinity traversal ranks, with twice the control bound.
	 */
	short MAX_RESP_VICIN_TRAV = 10;
	
	
	
	
// ---------------------------------------------------------------------
/**
 *  Name of the served OE.
 */
   public abstract OENameReadOnlyInterface getServedOEname();
	 
	
// ---------------------------------------------------------------------
/**
 *  Distribution reasons.
 */
   public abstract ReadOnlyList<DistributionReasonReadOnlyInterface> getPurpose();
	 
	 
// ---------------------------------------------------------------------
/**
 *  Index of the served OE.
 */
   public abstract OEIndexReadOnlyInterface getTheOEIndex();

// ---------------------------------------------------------------------
   /**
    *  Indicates if the currently modifying OE has created the flight.
 */
   public abstract boolean isCreator();	 

} // of interface  ServedOEdataReadOnlyInterface
