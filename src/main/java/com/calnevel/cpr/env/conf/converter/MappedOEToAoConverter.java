/*
 * Resolves the OE that a DDS MappingConfOE refers to by looking up its name in the OE
 * constant-values proxy from CONFConstValuesProxyFactory. The stored OE is returned as the
 * application object. A name with no stored OE ends the conversion with
 * UndefinedMappedOEAoCreationException. MappingToAoConverter.buildAOItems calls this once for each
 * OE that is mapped on an LP and once for each copy target that matches an LP.
 */
package com.calnevel.cpr.env.conf.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingConfOE;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.env.conf.converter.exceptions.UndefinedMappedOEAoCreationException;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;

/**
 * Converter from DDS Structure MappingConfOE
 * into application objects AOOE. 
 *
 */
public class MappedOEToAoConverter
{
    /** the logger */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    
    /**
     * @param data converted data
     * @return Built AO
     * @throws AoCreationException exception occurred during build
     */
    public static OEReadOnlyInterface buildAOFromDataType( MappingConfOE data )           
            throws AoCreationException            
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        // Only the name field of the DDS structure is read, so every other attribute of the
        // returned OE comes from the static configuration.
        OENameReadOnlyInterface referencedOEName = new OEName (data.name);
        OEReadOnlyInterface referencedOE =
                CONFConstValuesProxyFactory.getInstance().getOEConstValuesProxy().
                getItemNoThrow(referencedOEName);
        // getItemNoThrow reports an unknown name as null, which is turned here into the checked
        // AoCreationException the callers expect.
        if (referencedOE == null)
        {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "No OE defined for the given OE Name: " + data.name);
            UndefinedMappedOEAoCreationException exc = 
                    new UndefinedMappedOEAoCreationException(data.name);
            // The exception log stands in for the return log on this path, so the entry log is
            // still matched by an exit log.
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return referencedOE;
    }
}
