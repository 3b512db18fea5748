package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumeWithSlopeReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

/**
 * This class is a design pattern Factory for getting Secondary Keys
 * from a given VolumeWithSlopeReadOnlyInterface
 */
public class VolumeWithSlopeMultipleKeyFactory implements MultipleKeysFactory<ElementaryVolumeIdReadOnlyInterface, VolumeWithSlopeReadOnlyInterface>{
	
	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	
	/**
	 * Default constructor.
	 */
	public VolumeWithSlopeMultipleKeyFactory()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}
	
	
	/**
     * returns the multiple secondary Key for a given Atomic Object which is a
     * com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumeWithSlopeReadOnlyInterface.
     * It means that it returns an ElementaryVolumeIdReadOnlyInterface from a VolumeWithSlope 
     * secondary Key is the identifier of the volume
     *
     * @param anAO the Atomic Object for which the multiple secondary Keys is requested-
     * this is a com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumeWithSlopeReadOnlyInterface.
     * @return the Multiple secondary Keys this is a collection of ElementaryVolumeIdReadOnlyInterface.
     */
	@Override
	public ReadOnlyList<ElementaryVolumeIdReadOnlyInterface> getMultipleKeys(VolumeWithSlopeReadOnlyInterface anAO)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
	    	
		/* List of secondary Keys*/
	    	ArrayList<ElementaryVolumeIdReadOnlyInterface> theKeys = new ArrayList<ElementaryVolumeIdReadOnlyInterface>();
	    	// Only the identifier is taken and the kind is dropped. Two volumes with the same
	    	// identifier but different kinds therefore map to the same secondary key. The list
	    	// always holds exactly one element.
	    	theKeys.add(anAO.getKey().getIdentifier());
		
	    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	    	// A new list is created per call, so the result is never null and never shared.
	    	return theKeys;
	}
}
