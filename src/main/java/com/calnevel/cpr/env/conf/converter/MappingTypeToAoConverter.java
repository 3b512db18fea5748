package com.calnevel.cpr.env.conf.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.MappingType;

/**
 * Converter from DDS Structure MappingType
 * into application objects MappingType Enumerator Type. 
 *
 */
public class MappingTypeToAoConverter
{
    /** the logger */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    
    /**
     * @param data converted data
     * @return Built AO
     */
    public static MappingType buildAOFromDataType( com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingType data )           
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        // Drops the simple class name plus one more character, e.g. 11 + 1 = 12 characters for
        // "MappingType". The rest must equal an AO MappingType constant name exactly, or valueOf
        // throws IllegalArgumentException.
        String mappingTypeName = data.toString().
                        substring(data.getClass().getSimpleName().length()+1);
        MappingType aoMappingType = MappingType.valueOf(mappingTypeName);
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return aoMappingType;       
    }
}
