package com.calnevel.cpr.env.conf.proxy;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefAndPreDefSysMappingList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefAndPreDefSysMappingListReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefAndPreDefSysMappings;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefAndPreDefSysMappingsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefSysMappingReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;

/**
 * PreDefMappingAccess functions
 */
public class PreDefMappingAccessImpl extends InterfaceImpl implements PreDefMappingAccess
{
    // Logger
    private static Logger LOGGER=Logger.Get_Logger("COMW_ENV");
	
	/**
     * Returns the default Pre-defined Mapping and Pre-Defined System Mapping corresponding to the mapping Qualification Area or system mapping partition given as parameter.
     *
     * @param theMappingPartition the Qualification Area or system partition on which the
     * default Pre-defined Mapping and Pre-defined System Mapping are requested.
     *
     * @return the default PreDefinedMapping and PreDefinedSystemMapping corresponding to the mapping Qualification Area or system mapping partition given as parameter.
     * 
     * @exception ENVProxyException
     *			- ENVExceptionType::DATA_NOT_UNIQUE : If several Default
     * Pre-Defined Mappings are defined for a given Qualification Area 
     * OR 
     * If several Default Pre-Defined System Mappings are defined for a given system partition 
     * - ENVExceptionType::DATA_NOT_FOUND : If No Default Pre-Defined Mapping is defined for a
     * given Qualification Area
     * AND If No Default Pre-Defined System Mapping is defined for a
     * given system partition 
     * - ENVExceptionType::DATA_NOT_CONSISTENT : if there are some problems with the data in
     * the configuration files.
     * - ENVExceptionType::INTERNAL_ERROR : if there are some problems
     * with the technical functions. 
     */
    @Override
    public PreDefAndPreDefSysMappingsReadOnlyInterface getDefault(MappingPartitionNameReadOnlyInterface theMappingPartition)
	    throws ENVProxyException
    {
	    // Call the trace function 
	    FunctionLogger.CDMW_LOG_FUNCTION (PreDefMappingAccessImpl.LOGGER, "") ; 
	    // getPreDefined
	    PreDefAndPreDefSysMappingListReadOnlyInterface preDefAndPreDefSysMappingList = this.getPreDefined(theMappingPartition);
	    // getPreDefined has already thrown when both lists are unknown, so each list here is
	    // non-null. Either one may still be empty, and the matching loop then does nothing.
	    ReadOnlyList<PreDefMappingReadOnlyInterface> preDefMappings = preDefAndPreDefSysMappingList.getPreDefMappingList();
		ReadOnlyList<PreDefSysMappingReadOnlyInterface> preDefSysMappings = preDefAndPreDefSysMappingList.getPreDefSysMappingList();
	    // Loop on preDefMappings to find default preDefMapping 
	    PreDefMappingReadOnlyInterface theDefaultMapping = null;
	    // Loop on preDefSysMappings to find default preDefSysMapping 
	    PreDefSysMappingReadOnlyInterface theDefaultSysMapping = null;
	    // Scans the whole list rather than stopping at the first default, so that a second default
	    // is detected and rejected.
	    for (int i = 0; i < preDefMappings.size(); i++) {
	    	PreDefMappingReadOnlyInterface aPreDefMappingOfTheQA = preDefMappings.get(i) ;
	    	if (aPreDefMappingOfTheQA.isIsDefault())
    		{
    			// The first default seen is kept, and any further one throws DATA_NOT_UNIQUE at
    			// once.
    			if (null == theDefaultMapping)
    			{
    				theDefaultMapping = aPreDefMappingOfTheQA;
    			}
    			else
    			{
    				String message= "Several Default Pre-Defined Mappings are defined the given Qualification Area: "+ theMappingPartition.getDesignator()+ "." ;
                	// Create the exception to throw
                	ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE,message);
                	// Display the exception in the log file
                	Logger.CDMW_DEBUG_1_NOALERT(PreDefMappingAccessImpl.LOGGER,message, exc) ;
                    // Trace of the CDMW_LOG_FUNCTION_EXCEPTION
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(PreDefMappingAccessImpl.LOGGER, exc) ;
                	// Throw of the exception
                	throw exc;
    			}
    		}
	    }
	    // Runs after the mapping scan, so when both lists hold several defaults the error reported
	    // is the one about pre-defined mappings.
	    for (int i = 0; i < preDefSysMappings.size(); i++) {
	    	PreDefSysMappingReadOnlyInterface aPreDefSysMapping = preDefSysMappings.get(i) ;
	    	if (aPreDefSysMapping.isIsDefault())
    		{
    			if (null == theDefaultSysMapping)
    			{
    				theDefaultSysMapping = aPreDefSysMapping;
    			}
    			else
    			{
    				String message= "Several Default Pre-Defined System Mappings are defined the given sytem mapping partition: "+ theMappingPartition.getDesignator()+ "." ;
                	// Create the exception to throw
                	ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE,message);
                	// Display the exception in the log file
                	Logger.CDMW_DEBUG_1_NOALERT(PreDefMappingAccessImpl.LOGGER,message, exc) ;
                    // Trace of the CDMW_LOG_FUNCTION_EXCEPTION
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(PreDefMappingAccessImpl.LOGGER, exc) ;
                	// Throw of the exception
                	throw exc;
    			}
    		}
	    }
	    
    	// Throws only when neither list holds a default. If just one is found, the other half of
    	// the returned pair is null. For example, two pre-defined mappings with no default and one
    	// system mapping flagged default give a pair of null and that system mapping.
    	if (null == theDefaultMapping && null == theDefaultSysMapping)
    	{
    		// This is also reached when both lists hold entries but none is flagged as default,
    		// not only when the lists are empty.
    		String message= "No Default Pre-Defined Mapping defined for the given Qualification Area and no Default Pre-Defined System Mapping defined for the given system partition: "+ theMappingPartition.getDesignator()+ "." ;
    		// Create the exception to throw
   		 	ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
   		 	// Display the exception in the log file
   		 	Logger.CDMW_DEBUG_1_NOALERT(PreDefMappingAccessImpl.LOGGER,message, exc) ;
   		 	// Trace of the CDMW_LOG_FUNCTION_EXCEPTION
   		 	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(PreDefMappingAccessImpl.LOGGER, exc) ;
   		 	// Throw of the exception
   		 	throw exc;
    	}
	    // Call the trace function 
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(PreDefMappingAccessImpl.LOGGER, "") ;
	    // Returns the found default objects
	    return new PreDefAndPreDefSysMappings (theDefaultMapping, theDefaultSysMapping);
	}
	
	/**
     * Returns the Pre-defined Mapping and Pre-Defined System Mapping corresponding to the mapping Qualification Area or system mapping partition given as parameter.
     *
     * @param theMappingPartition the Qualification Area or system partition on which the
     * Pre-defined Mapping and Pre-defined System Mapping are requested.
     *
     * @return the PreDefinedMapping and PreDefinedSystemMapping corresponding to the given qualification Area or partition
     * 
     * @exception ENVProxyException
     *            - ENVExceptionType::DATA_NOT_FOUND : if No Pre-Defined Mapping
     * is defined
     * AND if No Pre-Defined System Mapping is defined
     * - ENVExceptionType::DATA_NOT_CONSISTENT : if there are some problems with the data in
     * the configuration files.
     * - ENVExceptionType::INTERNAL_ERROR : if there are some problems
     * with the technical functions. 
     */
	@Override
	public PreDefAndPreDefSysMappingListReadOnlyInterface getPreDefined (MappingPartitionNameReadOnlyInterface theMappingPartition)
	    throws ENVProxyException
	{
	    // Call the trace function 
	    FunctionLogger.CDMW_LOG_FUNCTION (PreDefMappingAccessImpl.LOGGER, "") ;
	    // Create the local variables 
	    boolean preDefMappingNotFound = false;
	    boolean preDefSysMappingNotFound = false;
	    // Both result lists start empty, so a partition known to only one proxy still yields a
	    // non-null list for the other.
	    ArrayList<PreDefMappingReadOnlyInterface> thePreDefinedMapping = new ArrayList<PreDefMappingReadOnlyInterface>() ;
	    ArrayList<PreDefSysMappingReadOnlyInterface> thePreDefinedSysMapping = new ArrayList<PreDefSysMappingReadOnlyInterface>() ;
	    // Request item values (ConstValuesProxy) containing PreDefinedMapping's ArrayList searched 
		ReadOnlyList<PreDefMappingReadOnlyInterface> mappingFromProxy =
		CONFConstValuesProxyFactory.getInstance().getPreDefMappingPartitionNameConstValuesProxy().getItemsListNoThrow(theMappingPartition) ;
	
	    // getItemsListNoThrow reports an unknown partition as null rather than as an exception, so
	    // null is the only not-found case here. The flag stays false for an empty list.
	    if (null == mappingFromProxy)
	    {
            //No pre-defined Mapping defined for the given partition.
            preDefMappingNotFound = true;
	    }
	    else
	    {
		    // Loop on ConstValuesProxy's sequence to fill result ArrayList
		    for (int preDefIndex = 0; preDefIndex < mappingFromProxy.size(); preDefIndex ++)
		    {
		    	thePreDefinedMapping.add(mappingFromProxy.get(preDefIndex));	
		    }
	    }
	    
	    // Request item values (ConstValuesProxy) containing PreDefinedSystemMapping's ArrayList searched
	    ReadOnlyList<PreDefSysMappingReadOnlyInterface> sysMappingFromProxy = 
	    	CONFConstValuesProxyFactory.getInstance().getPreDefSysMappingPartitionNameConstValuesProxy().getItemsListNoThrow(theMappingPartition);

		// Same rule as for pre-defined mappings: null marks the partition as unknown for system
		// mappings, and the result then carries an empty system mapping list.
		if (null == sysMappingFromProxy)
	    {
            //No pre-defined System Mapping defined for the given partition.
            preDefSysMappingNotFound = true;
	    }
	    else
	    {
	        // Loop on ConstValuesProxy's sequence to fill result ArrayList
	        for (int preDefSysIndex = 0; preDefSysIndex < sysMappingFromProxy.size(); preDefSysIndex ++)
		    {
		    	thePreDefinedSysMapping.add(sysMappingFromProxy.get(preDefSysIndex));
		    }
		}
	    // Throws only when both proxy lookups returned null. An empty but non-null list from the
	    // proxy counts as found and gives an empty list in the result.
	    if (preDefMappingNotFound && preDefSysMappingNotFound)
	    {
	    	String message= "No Pre-Defined Mapping and no Pre-Defined System Mapping defined for the given mapping partition : "+ theMappingPartition.getDesignator()+ "." ;
    		// Create the exception to throw
   		 	ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
   		 	// Display the exception in the log file
   		 	Logger.CDMW_DEBUG_1_NOALERT(PreDefMappingAccessImpl.LOGGER,message, exc) ;
   		 	// Trace of the CDMW_LOG_FUNCTION_EXCEPTION
   		 	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(PreDefMappingAccessImpl.LOGGER, exc) ;
   		 	// Throw of the exception
   		 	throw exc;
	    }

	    // Call the trace function 
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(PreDefMappingAccessImpl.LOGGER, "") ;
	    // Returns the found objects
	    return new PreDefAndPreDefSysMappingList(thePreDefinedMapping, thePreDefinedSysMapping);
	}
}
