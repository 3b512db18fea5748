/*
 * Read-only view of a physical communication link, keyed and ordered by its technical name.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;

/**
 * @stereotype SystemData
 *
 */
public interface PhysicalCommReadOnlyInterface extends Comparable<PhysicalCommReadOnlyInterface>, DataWithKey<TechObjectNameReadOnlyInterface>{

    /**
     * Limit of 20, the same value as the constant in OldiNetworkAccessReadOnlyInterface but
     * declared on its own, so the two can drift apart if one is changed.
     */
    public static final short MAX_NB_LP_PER_PHYSICAL_COMM = 20;
    /**
	 * @aggregation shared
	 */
    public TechObjectNameReadOnlyInterface getName();
    /**
	 * @aggregation shared
	 */
    public CommReestablishmentReadOnlyInterface getReestablishmentInfo();
    /**
	 * @aggregation shared
	 */
    public SystemInstanceNameReadOnlyInterface getConnectedSystemName();
}
