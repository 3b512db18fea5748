package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.FilteredOEReadOnlyInterface;

/**
 * Configuration for origins of messages that can not be replicated with the
 * reference system
 */
public interface TSTNotReplicatedMessagesOriginReadOnlyInterface {

	/**
	 * Gets the atfn originator.
	 * 
	 * @return the atfn originator
	 */
	ReadOnlyList<AFTNAddressReadOnlyInterface> getAtfnOriginator();

	/**
	 * Gets the oldi originator.
	 * 
	 * @return the oldi originator
	 */
	ReadOnlyList<ATSUNameReadOnlyInterface> getOldiOriginator();

	/**
	 * Gets the generic clients.
	 * 
	 * @return the generic clients
	 */
	ReadOnlyList<FilteredOEReadOnlyInterface> getGenericClients();

}
