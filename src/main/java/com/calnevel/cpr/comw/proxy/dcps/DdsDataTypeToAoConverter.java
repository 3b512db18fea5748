package com.calnevel.cpr.comw.proxy.dcps;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * Interface used to convert a DDS data into an AO.
 *
 */
public interface DdsDataTypeToAoConverter<tDdsDataType, tAO> {
    /**
     * Converts a DDS data into an AO.
     *
     * @param data The DDS data.
     * @return The new AO.
     * @throws AoCreationException An exception has occured while creating the AO.
     */
    public tAO buildAOFromDataType(tDdsDataType data) throws AoCreationException;
}
