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
public class TSTNotReplicatedMessages implements
		TSTNotReplicatedMessagesReadOnlyInterface {

	/** List of AFTN SFPL message types that can not be replicated. */
	private ReadOnlyList<AFTNSfplMessageTitle> atfnFilteredMessages = null;

	/** List of OLDI message types that can not be replicated. */
	private ReadOnlyList<OldiMsgTypeForTSTAlignment> oldiFilteredMessages = null;

	/** List of FDPS services that will not be replicated. */
	private ReadOnlyList<FDPSServiceTypeForTstAlignment> fdpsFilteredServices = null;

	/** List of CORLM and FPM services that will not be replicated. */
	private ReadOnlyList<CORLMAndFPMServiceType> corlmAndFpmFilteredServices = null;

	/** List of ENV services that will not be replicated. */
	private ReadOnlyList<ENVServiceType> envFilteredServices = null;

	/** List of GGDC services that will not be replicated. */
	private ReadOnlyList<GGDCServiceType> ggdcFilteredServices = null;

	/** List of FDO services that will not be replicated. */
	private ReadOnlyList<FDOServiceTypeForTstAlignment> fdoFilteredServices = null;

	/**
	 * Instantiates a new t s t not replicated messages.
	 * 
	 * @param atfnFilteredMessages
	 *            List of AFTN SFPL message types that can not be replicated.
	 * @param oldiFilteredMessages
	 *            List of OLDI message types that can not be replicated.
	 * @param fdpsFilteredServices
	 *            List of FDPS services that will not be replicated.
	 * @param corlmAndFpmFilteredServices
	 *            List of CORLM and FPM services that will not be replicated.
	 * @param envFilteredServices
	 *            List of ENV services that will not be replicated.
	 * @param ggdcFilteredServices
	 *            List of GGDC services that will not be replicated.
	 * @param fdoFilteredServices
	 *            List of FDO services that will not be replicated.
	 */
	public TSTNotReplicatedMessages(
			ReadOnlyList<AFTNSfplMessageTitle> atfnFilteredMessages,
			ReadOnlyList<OldiMsgTypeForTSTAlignment> oldiFilteredMessages,
			ReadOnlyList<FDPSServiceTypeForTstAlignment> fdpsFilteredServices,
			ReadOnlyList<CORLMAndFPMServiceType> corlmAndFpmFilteredServices,
			ReadOnlyList<ENVServiceType> envFilteredServices,
			ReadOnlyList<GGDCServiceType> ggdcFilteredServices,
			ReadOnlyList<FDOServiceTypeForTstAlignment> fdoFilteredServices
			) {
		// Each list is kept as passed, with no copy and no null check, so a null argument makes
		// the matching getter return null rather than an empty list.
		this.atfnFilteredMessages = atfnFilteredMessages;
		this.oldiFilteredMessages = oldiFilteredMessages;
		this.fdpsFilteredServices = fdpsFilteredServices;
		this.corlmAndFpmFilteredServices = corlmAndFpmFilteredServices;
		this.envFilteredServices = envFilteredServices;
		this.ggdcFilteredServices = ggdcFilteredServices;
		// All seven lists have different element types, so passing two of them in the wrong order
		// fails to compile. No setter exists, so the lists are fixed once the object is built.
		this.fdoFilteredServices = fdoFilteredServices;
	}

	/**
	 * Returns the same list instance given to the constructor, so every reader shares one list.
	 */
	@Override
	public ReadOnlyList<AFTNSfplMessageTitle> getAtfnFilteredMessages() {
		return atfnFilteredMessages;
	}

	/**
	 * Returns the constructor's OLDI list as is; null if null was given.
	 */
	@Override
	public ReadOnlyList<OldiMsgTypeForTSTAlignment> getOldiFilteredMessages() {
		return oldiFilteredMessages;
	}

	/**
	 * These four getters filter by service type, not by message type; each returns its constructor
	 * argument unchanged, null included.
	 */
	@Override
	/**
	 * List of FDPS services that will not be replicated.
	 */
	public ReadOnlyList<FDPSServiceTypeForTstAlignment> getFdpsFilteredServices() {
		return fdpsFilteredServices;
	}

	@Override
	/**
	 * List of CORLM and FPM services that will not be replicated.
	 */
	public ReadOnlyList<CORLMAndFPMServiceType> getCorlmAndFpmFilteredServices() {
		return corlmAndFpmFilteredServices;
	}

	@Override
	/**
	 * List of ENV services that will not be replicated.
	 */
	public ReadOnlyList<ENVServiceType> getEnvFilteredServices() {
		return envFilteredServices;
	}

	@Override
	/**
	 * List of GGDC services that will not be replicated.
	 */
	public ReadOnlyList<GGDCServiceType> getGgdcFilteredServices() {
		return ggdcFilteredServices;
	}
	
	@Override
	/**
	 * List of FDO services that will not be replicated.
	 */
	public ReadOnlyList<FDOServiceTypeForTstAlignment> getFdoFilteredServices() {
		return fdoFilteredServices;
	}
	
}
