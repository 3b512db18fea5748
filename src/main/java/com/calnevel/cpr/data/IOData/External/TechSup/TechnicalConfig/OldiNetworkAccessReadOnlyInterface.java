/*
 * Read-only view of an OLDI network access: its LP list, physical communication, FMTP parameters
 * and line-managing process.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;

/**
 * @stereotype SystemData
 *
 */
public interface OldiNetworkAccessReadOnlyInterface {
    /**
     * Limit of 20, declared separately from the same-named constant in
     * PhysicalCommReadOnlyInterface, so changing one leaves the other as is.
     */
    public static final short MAX_NB_LP_PER_PHYSICAL_COMM = 20;

    /**
	 * @aggregation shared
	 */
    public ReadOnlyList<LPReadOnlyInterface> getLPsList();
    /**
	 * @aggregation shared
	 */
    public NetworkCommReadOnlyInterface getPhysicalComm();
    /**
	 * @aggregation shared
	 */
    public FmtpCommReadOnlyInterface getFmtpParams();
    /**
	 * @aggregation shared
	 */
    public ProcessStaticReadOnlyInterface getOldiLMProcess();
}
