package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CORLMAndFPMServiceType;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ENVServiceType;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FDOServiceTypeForTstAlignment;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FDPSServiceTypeForTstAlignment;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.GGDCServiceType;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.OldiMsgTypeForTSTAlignment;

/**
 * configuration for messages that can not be replicated with the reference
 * system
 */
public interface TSTNotReplicatedMessagesReadOnlyInterface {

	/**
	 * Gets the atfn filtered messages.
	 * 
	 * @return the atfn filtered messages
	 */
	ReadOnlyList<AFTNSfplMessageTitle> getAtfnFilteredMessages();

	/**
	 * Gets the oldi filtered messages.
	 * 
	 * @return the oldi filtered messages
	 */
	ReadOnlyList<OldiMsgTypeForTSTAlignment> getOldiFilteredMessages();

	/**
	 * Gets the fDPS filtered services.
	 * 
	 * @return the fDPS filtered services
	 */
	ReadOnlyList<FDPSServiceTypeForTstAlignment> getFdpsFilteredServices();

	/**
	 * Gets the corlm and fpm filtered services.
	 * 
	 * @return the corlm and fpm filtered services
	 */
	ReadOnlyList<CORLMAndFPMServiceType> getCorlmAndFpmFilteredServices();

	/**
	 * Gets the env filtered services.
	 * 
	 * @return the env filtered services
	 */
	ReadOnlyList<ENVServiceType> getEnvFilteredServices();

	/**
	 * Gets the ggdc filtered services.
	 * 
	 * @return the ggdc filtered services
	 */
	ReadOnlyList<GGDCServiceType> getGgdcFilteredServices();

	/**
	 * Gets the fdo filtered services.
	 * 
	 * @return the fdo filtered services
	 */
	ReadOnlyList<FDOServiceTypeForTstAlignment> getFdoFilteredServices();

}
