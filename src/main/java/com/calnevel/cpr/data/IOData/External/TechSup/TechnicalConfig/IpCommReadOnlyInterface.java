package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FTGroupNameReadOnlyInterface;

/**
 * This interface concerns the data description associated to the CPR's coms with an IP network.
 *
 */
public interface IpCommReadOnlyInterface extends PhysicalCommReadOnlyInterface
        , DataWithKey<TechObjectNameReadOnlyInterface>{

    /**
     * The value of the IPAddress attribute
     *
     * @return   The value of the IpCommunicationAddress
     */
    byte[] getIpAddress();

    /**
     * The value of the localPort attribute
     *
     * @return   The value of the port attribute
     */
    int getLocalPort();

    /**
     * The value of the FTGroup attribute
     * @return the value of the FTGroup
     */
    FTGroupNameReadOnlyInterface getFtGroupName();
}
