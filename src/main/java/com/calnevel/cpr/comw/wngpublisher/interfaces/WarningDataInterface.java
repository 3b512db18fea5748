package com.calnevel.cpr.comw.wngpublisher.interfaces;

import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.OptLocalUID;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cpr.comw.wngpublisher.warningexception.WngPublisherException;
import com.calnevel.cpr.comw.wngpublisher.warningmanager.WarningManagerReturnType;

/**
 * The Interface WarningDataInterface.
 *  Is used to unify dynamic and constant warning management.
 */
public interface WarningDataInterface {
	
	/**
 	 * writeWngData.
 	 * This method is used to publish warnings.
 	 *
	 * @param wngData data containing both warning_DDS and volatile information
	 * @return doesn't always return, can raise WngPublisherException.
	 * @throws WngPublisherException if operation failed
	 */
	public  boolean writeWngData(WarningOccurenceData wngData) throws WngPublisherException ;

	/**
	 * ackWngData.
	 *
	 * @param warningId the warning id to be updated
	 * @param timeStamp the timestamp to be updated
	 * @param OEs the list of OE provided by the external application.
	 * @return the WarningManagerReturnType.
	 * @throws WngPublisherException if operation failed
	 */
	public  WarningManagerReturnType ackWngData(int warningId, long timeStamp, ServedOE[] OEs) throws WngPublisherException;

	/**
	 * deleteWarnings.
	 * this method is used to delete all warning instance related to an SFPL flight.
	 * @param theSFPLId the SFPL flight id
	 *
	 * @return true, if successful
	 * @throws WngPublisherException if it was impossible to delete warning
	 */
	public  boolean deleteWarnings(OptLocalUID theSFPLId) throws WngPublisherException;

	/**
	 * disposeAll.
	 * Termination for the warning publisher. Clear all 
	 * property and close local files and dds resources.
	 * 
	 * @throws WngPublisherException if terminating was failed
	 * @return true, if successful
	 */
	public  boolean disposeAll() throws WngPublisherException;

	/**
	 * checkOriginatorOE.
	 * Checks the registration of the originator OE.
	 * 
	 * @param warningId the warning id to be tested
	 * @param theOriginatorOE the OE provided as originator
	 * @return the warning manager return type
	 * 
	 * @throws WngPublisherException if operation failed
	 */
	public  WarningManagerReturnType checkOriginatorOE(int warningId , ServedOE[] theOriginatorOE) throws WngPublisherException;
	
	/**
	 *  write constant warning data.
	 * @param wngCONSTData the Const warning data
	 * @return doesn't always return, can raise WngPublisherException.
	 * @throws WngPublisherException if operation failed
	 */
	public boolean writeCONSTWngData(WarningOccurenceData wngCONSTData) throws WngPublisherException ;
	
	/**
	 * initialisation of warning manager
	 * @param cleanWarning
	 * @return doesn't always return, can raise WngPublisherException.
	 * @throws WngPublisherException if operation failed
	 */
	public boolean initialize(boolean cleanWarning) throws WngPublisherException;
	
	/**
	 * finish warning manager
	 * @return true, if successful
	 */
	public boolean finish();




}
