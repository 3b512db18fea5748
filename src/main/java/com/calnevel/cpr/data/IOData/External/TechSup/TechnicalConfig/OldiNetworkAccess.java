/*
 * Bundles the settings for one OLDI network access: the list of LPs it carries, the physical
 * network communication, the FMTP parameters and the static process that manages the line. Every
 * value is stored by reference at construction and returned as is, with no checks or copies. There
 * is no key or ordering here, so instances are only reached through whatever holds them.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;

/**
 * @stereotype SystemData
 *
 */
public class OldiNetworkAccess implements OldiNetworkAccessReadOnlyInterface {

    private ReadOnlyList<LPReadOnlyInterface> lPsList = null;
    /**
	 * @aggregation shared
	 */
    private final NetworkCommReadOnlyInterface physicalComm;
    /**
	 * @aggregation shared
	 */
    private final FmtpCommReadOnlyInterface fmtpParams;
    /**
	 * @aggregation shared
	 */
    private final ProcessStaticReadOnlyInterface oldiLMProcess;

	/**
	 * The arguments arrive in a different order from the fields and getters: FMTP parameters
	 * first, then physical communication, LP list, and process last.
	 */
	public OldiNetworkAccess(final FmtpCommReadOnlyInterface fmtpParams,
    		final NetworkCommReadOnlyInterface physicalComm,
    		final ReadOnlyList<LPReadOnlyInterface> lPsList,
    		final ProcessStaticReadOnlyInterface oldiLMProcess) {
		this.lPsList = lPsList;
		this.physicalComm = physicalComm;
		this.fmtpParams = fmtpParams;
		this.oldiLMProcess = oldiLMProcess;
	}

	public NetworkCommReadOnlyInterface getPhysicalComm() {
		return physicalComm;
	}

	public ReadOnlyList<LPReadOnlyInterface> getLPsList() {
		return lPsList;
	}

	public FmtpCommReadOnlyInterface getFmtpParams() {
		return fmtpParams;
	}

	public ProcessStaticReadOnlyInterface getOldiLMProcess() {
		return oldiLMProcess;
	}

}
