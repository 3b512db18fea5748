/*
 * Builds an AOMappingUID from a DDS NamedMappingUID by pairing a MappingName made from the name
 * field with the mapping partition stored under the qualArea field. The partition comes from the
 * qualification-area-or-system-partition constant-values proxy. When that lookup yields null, the
 * conversion stops with UndefinedQualificationAreaAoCreationException, so the partition passed to
 * AOMappingUID is never null.
 */
package com.calnevel.cpr.env.conf.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.OperationalConfiguration.NamedMappingUID;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingUID;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.env.conf.converter.exceptions.UndefinedQualificationAreaAoCreationException;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;

/**
 * Converter from DDS Structure NamedMappingUID
 * into application objects AOMappingUID. 
 *
 */
public class MappingUIDToAoConverter
{
    /** the logger */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    
    /**
     * @param data converted data
     * @return Built AO
     * @throws AoCreationException exception occurred during build
     */
    public static AOMappingUIDReadOnlyInterface buildAOFromDataType( NamedMappingUID data )           
            throws AoCreationException            
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        // The mapping name is only wrapped and is not checked against any stored mapping.
        MappingName name = new MappingName (data.name);
        // The partition is looked up under the qualification-area name carried in the DDS data,
        // not under the mapping name.
        MappingPartitionNameReadOnlyInterface mappingPartitionName = new MappingPartitionName(data.qualArea);
        MappingPartitionReadOnlyInterface mappingPartition = CONFConstValuesProxyFactory.getInstance().
            getQualificationAreaOrSystemPartitionConstValuesProxy().getItem(mappingPartitionName);
        // A null partition means the name matches neither a qualification area nor a system
        // partition, and no AOMappingUID is built.
        if (mappingPartition == null)
        {
            String message = 
                "No Qualification Area defined for the given Mapping Partition Name :"
                + data.qualArea + ".";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
            UndefinedQualificationAreaAoCreationException exc = 
                    new UndefinedQualificationAreaAoCreationException(message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        
        // The result holds the resolved partition object rather than its name.
        AOMappingUIDReadOnlyInterface aoMappingUID = new AOMappingUID (
                name,
                mappingPartition);
        
        // The return log closes the entry log, just as the exception log does on the failure path.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return aoMappingUID;
    }
}
