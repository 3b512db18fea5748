package com.calnevel.cpr.comw.wngpublisher.interfaces;

import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.OptLocalUID;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cpr.comw.wngpublisher.warningexception.WngPublisherException;

/**
 * The Interface SemanticCheckInterface.
 * An interface to WarningDataInterface which will perform syntactic check
 * on input parameter for warning writing, update and delete functional interface.
 */
public interface SemanticCheckInterface  {

	/**
	 * Check write.
	 * Will perform verification of parameter provided to writeWngData.
	 *
	 * @param wngData the wng data
	 * @throws WngPublisherException if any check failed.
	 */
	public void checkWrite (WarningOccurenceData wngData) throws WngPublisherException;

	/**
	 * Check update.
	 * Will perform verification of parameter provided to ackWngData.
	 *
	 * @param warningId the warning ID
	 * @param timeStamp the warning time stamp
	 * @param OEList the OE list acknowledging the warning data
	 * @throws WngPublisherException if any check failed.
	 */
	public void checkUpdate (int warningId, long timeStamp, ServedOE[] OEList) throws WngPublisherException;

	/**
	 * Check warning deletion.
	 * Will perform verification of parameters provided to deleteWarning method.
	 *
	 * @param sfplID the SFPL id.
	 * @throws WngPublisherException if any check failed.
	 */
	public void checkDelete (OptLocalUID sfplID) throws WngPublisherException;
}
