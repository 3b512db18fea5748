package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.FilteredOEReadOnlyInterface;

/**
 * Configuration for origins of messages that can not be replicated with the
 * reference system
 */
public class TSTNotReplicatedMessagesOrigin implements
		TSTNotReplicatedMessagesOriginReadOnlyInterface {

	/** List of AFTN origin that can not be replicated. */
	private ReadOnlyList<AFTNAddressReadOnlyInterface> atfnOriginator = null;
	
	/** List of OLDI ATS units that can not be replicated. */
	private ReadOnlyList<ATSUNameReadOnlyInterface> oldiOriginator = null;
	
	/** List of generic ATS units/other users that can not be replicated. */
	private ReadOnlyList<FilteredOEReadOnlyInterface> genericClients = null;


	/**
	 * Instantiates a new t s t not replicated messages origin.
	 * 
	 * @param atfnOriginator
	 *            the atfn originator
	 * @param oldiOriginator
	 *            the oldi originator
	 * @param genericClients
	 *            the generic clients
	 */
	public TSTNotReplicatedMessagesOrigin(
			ReadOnlyList<AFTNAddressReadOnlyInterface> atfnOriginator,
			ReadOnlyList<ATSUNameReadOnlyInterface> oldiOriginator,
			ReadOnlyList<FilteredOEReadOnlyInterface> genericClients
			) {
		// Fields are set in a different order from the parameters; the assignments are
		// independent, so the order has no effect. Each list is stored as given and may be null.
		this.atfnOriginator = atfnOriginator;
		this.genericClients = genericClients;
		this.oldiOriginator = oldiOriginator;
	}


	/**
	 * Returns the stored list instance, or null if null was passed.
	 */
	@Override
	public ReadOnlyList<AFTNAddressReadOnlyInterface> getAtfnOriginator() {
		return atfnOriginator;
	}


	@Override
	public ReadOnlyList<ATSUNameReadOnlyInterface> getOldiOriginator() {
		return oldiOriginator;
	}


	@Override
	public ReadOnlyList<FilteredOEReadOnlyInterface> getGenericClients() {
		return genericClients;
	}

}
