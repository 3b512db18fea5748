package com.calnevel.cpr.env.conf.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.MappingOrigin;

/**
 * Converter from DDS Structure MappingOrigin
 * into application objects MappingOrigin Enumerator Type. 
 *
 */
public class MappingOriginToAoConverter
{
    /** the logger */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    
    /**
     * @param data converted data
     * @return Built AO
     */
    public static MappingOrigin buildAOFromDataType( com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingOrigin data )           
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        // Drops the simple class name plus one more character, e.g. 13 + 1 = 14 characters for
        // "MappingOrigin". The rest must equal an AO constant name exactly, or valueOf throws
        // IllegalArgumentException.
        String mappingOriginName = data.toString().
                substring(data.getClass().getSimpleName().length()+1);
        MappingOrigin aoMappingType = MappingOrigin.valueOf(mappingOriginName);
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return aoMappingType;       
    }
}
