package com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;

/**
 * <PRE>
 *
 * Class:  DuplicationInfo
 *
 * Description:
 * Duplication info
 *
 * ----------------------------------------------------------------------
 *
 * </PRE>
 *
 */

public interface DuplicationInfoReadOnlyInterface {


 
// ---------------------------------------------------------------------
/**
 *  Access to the Duplication Source OE.
 */
   public abstract OENameReadOnlyInterface getDuplicationSourceOE() ;
	
}
