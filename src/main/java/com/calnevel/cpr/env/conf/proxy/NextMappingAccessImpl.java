package com.calnevel.cpr.env.conf.proxy;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;
import com.calnevel.cpr.env.conf.factory.CONFDcpsProxyFactory;

/**
 * Resolves the MappingPartition by name, then asks the next-mapping DCPS proxy for its one
 * mapping. The stamp is passed to the proxy, not updated here.
 */
public class NextMappingAccessImpl extends InterfaceImpl implements NextMappingAccess
{
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

/**
* getNext operation: gets the next mapping for a given MappingPartition
*@param theMappingPartition the name of the MappingPartition
*@param theStamp the stamp
*@return the next mapping
*@exception ENVDataNotFoundException if no MappingPartition or no next mapping is defined
*/
	@Override
	public AOMappingReadOnlyInterface getNext(MappingPartitionNameReadOnlyInterface theMappingPartition, StampInterface theStamp)
            throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		/* try to get mapping partition */
		MappingPartitionReadOnlyInterface mappingPartition = CONFConstValuesProxyFactory.getInstance().getQualificationAreaOrSystemPartitionConstValuesProxy().getItem(theMappingPartition);
  			
		/* check mapping partition */
		if (mappingPartition == null) {
			// An unknown partition name stops here. The proxy is not queried and the stamp is left
			// untouched.
			String message = "No MappingPartition defined for the given name: "+theMappingPartition.getDesignator()+".";
			ENVDataNotFoundException dataNotFoundExc =  new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, dataNotFoundExc);
			throw dataNotFoundExc;
		}

		/* get next mapping */
		AOMappingReadOnlyInterface nextMapping = getNextByMP(mappingPartition, theStamp);
 			
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return nextMapping;
	}

/**
* getNextByMP method: gets the next mapping for a given MappingPartition
*@param theMP the MappingPartition
*@param theStamp the stamp
*@return the next mapping
*@exception ENVDataNotFoundException if no next mapping is defined
*@exception ENVBadStampException if the stamp is rejected
*/
	private AOMappingReadOnlyInterface getNextByMP(MappingPartitionReadOnlyInterface theMP, StampInterface theStamp)
            throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		AOMappingReadOnlyInterface nextMapping = null;
 		
		try {
			// getItemNoThrow reports a missing mapping as null, which is turned into
			// ENVDataNotFoundException just below. Stamp problems still arrive as
			// BadStampException.
			nextMapping = CONFDcpsProxyFactory.getInstance().getNextMappingDcpsProxy().getItemNoThrow(theMP, theStamp);

			/* check next mapping */
			if (nextMapping == null) {
				String message = "No Next Mapping defined for the given Mapping Partition: "+theMP.getPartitionName().getDesignator()+".";
				ENVDataNotFoundException exc =  new ENVDataNotFoundException(message);
				Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;
			}
		} catch (BadStampException e) {
			// The detail is carried by the wrapped BadStampException, which is kept as the cause
			// and passed to the debug log. The caller sees only the ENV exception type.
			String message = "";
			ENVBadStampException exc =  new ENVBadStampException(message, e);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return nextMapping;
	}	
}
