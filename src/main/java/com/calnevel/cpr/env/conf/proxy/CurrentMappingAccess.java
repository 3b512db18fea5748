package com.calnevel.cpr.env.conf.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * @brief Read-access to the Current Situation icao Mapping.
 * @stereotype interface
 */
public interface CurrentMappingAccess {

    /**
     * Get the current version of Current Mapping corresponding to the specified
     * Qualification Area Name or System Partition Name.
     * @param theMappingPartitionName The Name of the requested Current Mapping.
     * @return The current version of Current Mapping corresponding to the specified
     * Qualification Area Name or System Partition Name.
     */
    AOMappingReadOnlyInterface getCurrentMapping (
        MappingPartitionNameReadOnlyInterface theMappingPartitionName,
        StampInterface theStamp) throws ENVProxyException;

    /**
     * Get the Default Communication Responsibility of the given LP.
     * @param theLP The LP from which to retrieve the Default Communication Responsibility.
     * @return The Default Communication Responsibility corresponding to the given LP.
     */
    ResponsibilityReadOnlyInterface getDefaultComRespOf (LPReadOnlyInterface theLP, StampInterface theStamp)
        throws ENVProxyException;

    /**
     * Get the EXE LP of the specified Responsibility.
     * @param theRespAPL The Responsibility from which to retrieve the corresponding LP.
     * @return The EXE LP corresponding to the specified Responsibility.
     */
    LPReadOnlyInterface getExeLPOfResp (ResponsibilityReadOnlyInterface theRespAPL, StampInterface theStamp)
        throws ENVProxyException;

    /**
     * Get the LP in which the specified parameter OE Name is operationally mapped.
     * @param theOEName The Name of the OE for which to retrieve the LP in which it is mapped.
     * @return The LP in which the specified parameter OE Name is operationally mapped.
     */
    LPReadOnlyInterface getLPOfOE (OEReadOnlyInterface theOEName, StampInterface theStamp)
        throws ENVProxyException;

    /**
     * Get the List of Item corresponding to the specified parameter Responsibility Name belonging to all LPs.
     * @param theRespAPL The Name of the Responsibility for which to retrieve the corresponding List of Items.
     * @return The List of Items corresponding to the specified parameter Responsibility Name.
     */
    ReadOnlyList < AOMappingItemReadOnlyInterface > getMappingOfResp (ResponsibilityReadOnlyInterface theRespAPL,
        StampInterface theStamp) throws ENVProxyException;

    /**
     * Get the List of OEs associated to the specified parameter LP Name.
     * @param theLP The Name of the LP for which to retrieve the corresponding List of OEs.
     * @return The List of OEs associated to the specified parameter LP Name.
     */
    ReadOnlyList < OEReadOnlyInterface > getOEsofLP (LPReadOnlyInterface theLP, StampInterface theStamp)
        throws ENVProxyException;

    /**
     * Get the Mapping Collection stamp associated with the Current Mapping.
     * @return The Mapping Collection stamp associated with the Current Mapping.
     */
    CollectionStampReadOnlyInterface getStampCurrentMapping ()  throws ENVProxyException;
}
