/*
 * Converts the predefined TSAs held by the TSA const-values proxy into AOTSA application objects
 * in a fixed initial state. readAllItems obtains the predefined TSA collection from
 * ASPTSAConstValuesProxyFactory and fails with AoCreationException if the proxy returns null. It
 * then walks the collection's read-only TSA list and calls buildAOTSA for each entry. buildAOTSA
 * copies the name, scope, remark, volume, type and responsible ATSUs from the predefined TSA and
 * fills the remaining fields with fixed values. The class keeps no state apart from its logger.
 */
package com.calnevel.cpr.env.asp.constvaluesreader;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSALockedAlarme;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAStatus;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOTSA;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOTSAReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.PredefinedTSAReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.PredefinedTSAsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSASyntheticStatus;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSASyntheticStatusReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPTSAConstValuesProxyFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * ConstValuesReader for AOTSA.
 */
public class AOTSAConstValuesReader implements ConstValuesReader<AOTSAReadOnlyInterface>{

	/**
	 * Logger.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	/**
	 * Returns a new java.util.ArrayList with one AOTSA per predefined TSA, in the order of the
	 * proxy's read-only list; an empty TSA list gives an empty result.
	 */
	@Override
	public List<AOTSAReadOnlyInterface> readAllItems() throws ReadException,
			AoCreationException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		List<AOTSAReadOnlyInterface> result = null;

		// A null item is turned into AoCreationException below.
		PredefinedTSAsColReadOnlyInterface predefinedTSAFromProxy = ASPTSAConstValuesProxyFactory.getInstance().getTSAsColConstValuesProxy().getItemNoThrow(true);
        
		if(predefinedTSAFromProxy == null)
		{
			throw new AoCreationException("Could not retreive all predefined TSAs to convert to AOTSAs");
		}
		ReadOnlyList<PredefinedTSAReadOnlyInterface> allTSAs = predefinedTSAFromProxy.getTSAs();		

		result = new ArrayList<AOTSAReadOnlyInterface>();
		ReadOnlyIterator<PredefinedTSAReadOnlyInterface> iterator = allTSAs.readOnlyIterator();
		while (iterator.hasNext())
		{
			PredefinedTSAReadOnlyInterface aotsaReadOnlyInterface = iterator.next();
			result.add(buildAOTSA(aotsaReadOnlyInterface));
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}
	
	
	/**
	 * Fixed identifier returned regardless of the data read.
	 */
	public String getInstanceIdentifier() {
		return "AOTSA";
	}

	
	/**
	 * Does nothing, so readAllItems does not depend on a prior call to this method.
	 */
	public void setParser() {
	}
	
	
	
	/**
	 * Build an AOTSAReadOnlyInterface from the given PredefinedTSAReadOnlyInterface
	 * @param tSA : the PredefinedTSAReadOnlyInterface
	 * @return an AOTSAReadOnlyInterface built from the given  PredefinedTSAReadOnlyInterface
	 * @throws AoCreationException if an error occurs while building the AOTSA.
	 */
	private AOTSAReadOnlyInterface buildAOTSA(final PredefinedTSAReadOnlyInterface tSA)throws AoCreationException{
		
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		AOTSA result = null;
		// Both item and collection versions are set to -2, the same fixed stamp used for the
		// online strategic constraints.
		StampReadOnlyInterface stamp = new Stamp(-2, new CollectionStamp(-2));
		// Every built TSA starts with an INACTIVE availability status and null for the other three
		// synthetic status fields.
		TSASyntheticStatusReadOnlyInterface syntheticStatus = new TSASyntheticStatus(TSAAvailabilityStatus.INACTIVE, null, null, null);

		// Besides the copied fields, each AOTSA is created with alarm ON, status UNLOCKED and null
		// in the sixth and twelfth constructor positions, so its starting state never depends on
		// the predefined data.
		result = new AOTSA(tSA.getName(), tSA.getScope(), tSA.getTextRemark(), tSA.getVolume(),
				stamp, null, syntheticStatus, TSALockedAlarme.ON, TSAStatus.UNLOCKED, tSA.getType(), tSA.getResponsibleATSUs(), null);		
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}
}
