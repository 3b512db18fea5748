/*
 * Declares access to ground-to-ground messaging parameters: AFTN reception and transmission
 * frequencies, system addresses, an IFPS connection test and the whole IOP tuning set. Only the
 * two frequency getters take a collection stamp. The other getters take no input or take
 * addressing and state values, and getAFTNTransmissionIdentification declares no
 * ENVProxyException.
 */
package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ContextIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.SystemState;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.IOPTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface GroundGroundParamAccess {

	public DurationMinutesReadOnlyInterface getAFTNCHReceptionFrequency(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;
	
	public DurationMinutesReadOnlyInterface getAFTNCHTransmissionFrequency(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;
	
	public AFTNAddressReadOnlyInterface getSystemAFTNAddress()
	throws ENVProxyException;
	
	/**
	 * The boolean has negative sense: true means the given address is not connected to IFPS, so
	 * callers test it the opposite way from an isConnected check.
	 */
	public boolean isNotConnectedToIFPS(AFTNAddressReadOnlyInterface aftnAddress)
	throws ENVProxyException;
	
	public AFTNAddressReadOnlyInterface getEtfmsAFTNAddress()
	throws ENVProxyException;
	
	/**
	 * Returns the identification as a list of characters, selected by system state and context
	 * instead of by collection stamp, and declares no ENVProxyException.
	 */
	public ReadOnlyList<Character> getAFTNTransmissionIdentification(SystemState theCurrentSystemState, 
			ContextIdReadOnlyInterface currentContextId);
	
	// access to the entire set of parameters
	public IOPTuningReadOnlyInterface getIOPParam() 
	throws ENVProxyException;
	

}
