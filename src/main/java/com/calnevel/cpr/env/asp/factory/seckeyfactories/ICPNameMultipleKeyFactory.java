package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ICPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedICPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedICPReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

/**
 * This class is a design pattern Factory for getting Secondary Keys of type ICPNameReadOnlyInterface
 * from a given PredefinedICPReadOnlyInterface
 */
public class ICPNameMultipleKeyFactory implements MultipleKeysFactory<ICPNameReadOnlyInterface, PredefinedICPReadOnlyInterface>{
	
	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	
	/**
	 * Default constructor.
	 */
	public ICPNameMultipleKeyFactory()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}
	
	 /**
     * returns the multiple secondary Key for a given Atomic Object which is a
     * com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedICPReadOnlyInterface.
     * It means that it returns an ICPNameReadOnlyInterface from a PredefinedICP
     * secondary Key is the designator of the ICP
     *
     * @param anAO the Atomic Object for which the multiple secondary Keys is requested-
     * this is a com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedICPReadOnlyInterface.
     * @return the Multiple secondary Keys this is a collection of ICPNameReadOnlyInterface.
     */
	@Override
	public ReadOnlyList<ICPNameReadOnlyInterface> getMultipleKeys(PredefinedICPReadOnlyInterface anAO)
	{
		// anAO.getKey() must be a PredefinedICPUIDReadOnlyInterface, otherwise ClassCastException
		// is thrown.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
	    	
		/* List of secondary Keys*/
	    	ArrayList<ICPNameReadOnlyInterface> theKeys = new ArrayList<ICPNameReadOnlyInterface>();
	    	// The MultipleKeysFactory contract requires a list, but this one always holds exactly
	    	// one key, the designator.
	    	theKeys.add(anAO.getKey().getDesignator());
		
	    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	    	// A new list is built on every call, so callers do not share it between objects.
	    	return theKeys;
	}
}
