/*
 * Resolves a mapping-partition name to its partition definition through a const-values proxy, then
 * gathers the in-advance application-object mappings for that partition from a DCPS proxy. The
 * public method does the lookup and rejects unknown names. The private helper runs a process
 * performer over the DCPS proxy's items, reads the performer's result and writes the proxy's
 * collection version into the caller's stamp.
 */
package com.calnevel.cpr.env.conf.proxy;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOInAdvanceMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;
import com.calnevel.cpr.env.conf.factory.CONFDcpsProxyFactory;
import com.calnevel.cpr.env.conf.processperformer.InAdvanceAOMappingMPProcessPerformer;

public class InAdvanceMappingAccessImpl extends InterfaceImpl implements InAdvanceMappingAccess
{
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

/**
*Operation getInAdvance
*@param theMappingPartition the name of the MappingPartition
*@param theStamp the stamp, updated with the collection version
*@return the set of AOInAdvanceMapping 
*@exception ENVDataNotFoundException if no MappingPartition is defined for the given name
*/
	@Override
	public ReadOnlyList<AOInAdvanceMappingReadOnlyInterface> getInAdvance(MappingPartitionNameReadOnlyInterface theMappingPartition, StampInterface theStamp)
            throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// checks if the given MappingPartitionName identifies some data.
		MappingPartitionReadOnlyInterface theMP = CONFConstValuesProxyFactory.getInstance().getQualificationAreaOrSystemPartitionConstValuesProxy().getItem(theMappingPartition);
		// A null lookup result is the only not-found path here. The exception is logged at debug
		// level and through the function logger before it is thrown, so the exit trace records the
		// exception instead of a return.
		if (theMP == null) {
			String message = "No MappingPartition defined for the given name: "+theMappingPartition.getDesignator()+".";
			ENVDataNotFoundException dataNotFoundExc =  new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, dataNotFoundExc);
			throw dataNotFoundExc;
		}

		// The caller's stamp is passed through unchanged so the helper can update it in place.
		ReadOnlyList<AOInAdvanceMappingReadOnlyInterface> aoInAdvanceMappings = getInAdvanceByMP(theMP, theStamp);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return aoInAdvanceMappings;
	}

/**
*Operation getInAdvanceByMP
*@param theMP MappingPartitionReadOnlyInterface
*@param theStamp the stamp, updated with the collection version
*@return the set of AOInAdvanceMapping
*/
	private ReadOnlyList<AOInAdvanceMappingReadOnlyInterface> getInAdvanceByMP(MappingPartitionReadOnlyInterface theMP, StampInterface theStamp)
            throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// The performer is built with the partition and the stamp before iteration starts, so it
		// holds them for the whole pass.
		InAdvanceAOMappingMPProcessPerformer performer = new InAdvanceAOMappingMPProcessPerformer(theMP, theStamp);
		// Each item of the in-advance mapping DCPS proxy is handed to the performer in turn; its
		// result is complete only after this call returns.
		CONFDcpsProxyFactory.getInstance().getInAdvanceMappingDcpsProxy().forEachItem(performer);

		ReadOnlyList<AOInAdvanceMappingReadOnlyInterface> aoInAdvanceMappings = performer.getResult();
		
		// The stamp is updated after the result is gathered. The caller reads the collection
		// version from the same stamp object it passed in.
		theStamp.setCollectionVersion(CONFDcpsProxyFactory.getInstance().getInAdvanceMappingDcpsProxy().getCollectionStamp().getCollectionVersion());

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return aoInAdvanceMappings;
	}
	
}
