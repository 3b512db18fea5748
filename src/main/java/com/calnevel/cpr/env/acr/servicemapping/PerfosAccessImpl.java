/*
 * Looks up aircraft performance data, the single global aircraft parameter set, default
 * performance by wake turbulence category and the aircraft class collection, all read from
 * const-values proxies taken from the ACRConstValuesProxyFactory singleton. Aircraft type
 * designators are first resolved through synonyms: getACTypeFromSyno scans the aircraft class
 * collections for a synonym equal to the requested designator and substitutes that class's
 * reference type, and both getPerformance and getAircraftTypes look data up under the resolved
 * type. Results are either returned or written into caller-supplied holders. Missing or non-unique
 * data is logged through FunctionLogger and raised as ENVDataNotFoundException or
 * ENVProxyException; the class keeps no state beyond the shared logger.
 */
package com.calnevel.cpr.env.acr.servicemapping;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformanceHolder;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformanceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.ModifiableAircraftPerformancesHolder;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.ModifiableAircraftPerformancesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.AircraftClassReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.AircraftClassesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.DefaultPerformanceClassReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters.AircraftParametersReadOnlyInterface;
import com.calnevel.cpr.env.acr.factory.ACRConstValuesProxyFactory;
import com.calnevel.cpr.env.acr.proxy.PerfosAccess;
import com.calnevel.cpr.env.acr.servicemapping.wildcard.ICAOAircraftTypeDesignatorWildCard;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;

import java.util.Collection;

public class PerfosAccessImpl extends InterfaceImpl implements PerfosAccess
{
	// error tracer for ENV COMW subsystem.
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Nothing to initialise; the constructor only logs entry and return, since every lookup
	 * fetches its proxies from the factory on each call.
	 */
	public PerfosAccessImpl() {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Fills both holders for one aircraft type, using the synonym-resolved designator as the key
	 * into two separate proxies. Both holders are written before the check, so when only one
	 * record exists the caller's holders are left with one value and one null as the exception is
	 * thrown.
	 */
	public void getPerformance(ICAOAircraftTypeDesignatorReadOnlyInterface aircraftType,
			AircraftPerformanceHolder theAircraftPerformance,
			ModifiableAircraftPerformancesHolder theModifiableAircraftPerformances)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		ConstValuesProxyIndexedByPrimaryKey<ICAOAircraftTypeDesignatorReadOnlyInterface, AircraftPerformanceReadOnlyInterface> aircraftPerfosProxy = 
			ACRConstValuesProxyFactory.getInstance().getAircraftPerformanceConstValuesProxy();

		ConstValuesProxyIndexedByPrimaryKey<ICAOAircraftTypeDesignatorReadOnlyInterface, ModifiableAircraftPerformancesReadOnlyInterface> modifiableAircraftPerfosProxy = 
			ACRConstValuesProxyFactory.getInstance().getModifiableAircraftPerformancesConstValuesProxy();

		// If the designator is listed as a synonym in some aircraft class, the lookup key becomes
		// that class's reference type; otherwise the original designator is used unchanged.
		ICAOAircraftTypeDesignatorReadOnlyInterface refACType = getACTypeFromSyno(aircraftType);

		theAircraftPerformance.setHeld(aircraftPerfosProxy.getItemNoThrow(refACType));
		theModifiableAircraftPerformances.setHeld(modifiableAircraftPerfosProxy.getItemNoThrow(refACType));

		
	    // Both records are required; a type with performance data but no modifiable performances,
	    // or the reverse, is reported as missing. The message shows the requested designator, not
	    // the resolved one.
	    if(theAircraftPerformance.getHeld() == null || theModifiableAircraftPerformances.getHeld() == null)
	    {
	    	ENVDataNotFoundException exc = new ENVDataNotFoundException("No DATA defined for AircraftPerformance for ICAOAircraftType=[" + aircraftType.getValue() + "]");
	    	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
	    }
		
	}
	
	/**
	 * Expects the Boolean-keyed parameters proxy to hold exactly one item. A null or empty list
	 * falls through to the throw at the end, more than one item throws at once, and a single null
	 * item also throws.
	 */
	public AircraftParametersReadOnlyInterface getGlobalAircraftParameters()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		ConstValuesProxyIndexedByUniqueKey<Boolean, AircraftParametersReadOnlyInterface> aircraftParametersProxy = 
			ACRConstValuesProxyFactory.getInstance().getAircraftParametersConstValuesProxy();
		AircraftParametersReadOnlyInterface searchedAircraftParameter = null;

	     /* Get list of tuning parameters */
	    ReadOnlyList<AircraftParametersReadOnlyInterface> aircraftParameters = aircraftParametersProxy.getAllItems();

	    if ((aircraftParameters != null) && (!aircraftParameters.isEmpty()))
	    {
	        // For example, two parameter items give size 2 and throw; exactly one item continues
	        // to get(0).
	        if (aircraftParameters.size() != 1)
	        {
	            /* more than one tuning parameter available */
	             String MESSAGE = "No Unique Aircraft Parameters available in PARAM proxy.";
	             Logger.CDMW_DEBUG_NOALERT(LOGGER,"Unable to get tuning parameters");
	             ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
		    
	             FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	             throw exc;
	        }

	        searchedAircraftParameter = aircraftParameters.get(0);

	        // A list of size one whose only entry is null is treated as missing data rather than
	        // returned.
	        if (searchedAircraftParameter == null)
	        {
	        	ENVDataNotFoundException exc = new ENVDataNotFoundException("No DATA defined for AircraftPerformance");
		    
	        	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	        	throw exc;
	        }

			FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	        return searchedAircraftParameter;
	     }
	     // Reached only when the list is null or empty; it reuses the non-unique message, so both
	     // failure kinds read the same in logs.
	     String MESSAGE = "No Unique Aircraft Parameters available in PARAM proxy.";
	     Logger.CDMW_DEBUG_NOALERT(LOGGER,"Unable to get tuning parameters");
	     ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
	     
	     FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	     throw exc;
	}

	/**
	 * Maps a wake turbulence category to its default performance class, takes that class's
	 * reference aircraft type and fills both holders from it. Unlike getPerformance, no synonym
	 * resolution is applied to the reference type.
	 */
	public void getDefaultPerformance(AircraftTurbulence wtc, AircraftPerformanceHolder theAircraftPerformance,
			ModifiableAircraftPerformancesHolder theModifiableAircraftPerformances)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		ConstValuesProxyIndexedByUniqueKey<AircraftTurbulence, DefaultPerformanceClassReadOnlyInterface> defaultPerformanceClassProxy = 
			ACRConstValuesProxyFactory.getInstance().getDefaultPerformanceClassConstValuesProxy();

		ConstValuesProxyIndexedByPrimaryKey<ICAOAircraftTypeDesignatorReadOnlyInterface, ModifiableAircraftPerformancesReadOnlyInterface> modifiableAircraftPerfosProxy = 
			ACRConstValuesProxyFactory.getInstance().getModifiableAircraftPerformancesConstValuesProxy();

		ConstValuesProxyIndexedByPrimaryKey<ICAOAircraftTypeDesignatorReadOnlyInterface, AircraftPerformanceReadOnlyInterface> aircraftPerfosProxy = 
			ACRConstValuesProxyFactory.getInstance().getAircraftPerformanceConstValuesProxy();
		
		DefaultPerformanceClassReadOnlyInterface defaultPerformanceClass = defaultPerformanceClassProxy.getItemNoThrow(wtc);

		if(defaultPerformanceClass != null)
		{
	      // The designator reached through getRefAircraftType().getAircraftType() is used directly
	      // as the key into both performance proxies.
	      ICAOAircraftTypeDesignatorReadOnlyInterface aircraftTypeDesignator = defaultPerformanceClass.getRefAircraftType().getAircraftType();

		  theAircraftPerformance.setHeld(aircraftPerfosProxy.getItemNoThrow(aircraftTypeDesignator));
	      theModifiableAircraftPerformances.setHeld(modifiableAircraftPerfosProxy.getItemNoThrow(aircraftTypeDesignator));

	      // Same rule as in getPerformance: both records must exist, and the holders are already
	      // written when the exception is thrown.
	      if(theAircraftPerformance.getHeld() == null || theModifiableAircraftPerformances.getHeld() == null)
	      {
	    	  ENVDataNotFoundException exc = new ENVDataNotFoundException("No DATA defined for AircraftPerformance for AircraftTurbulence=[" + wtc + "]");
	    	  FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

				throw exc;
		  }
		}
		else
		{
			ENVDataNotFoundException exc = new ENVDataNotFoundException("No Default Performance Class defined for AircraftTurbulence=[" + wtc + "]");
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

		    throw exc;
		}
	}
	/**
	 * Returns the only aircraft class collection. An empty or null list raises
	 * ENVDataNotFoundException; more than one raises ENVProxyException with DATA_NOT_UNIQUE. The
	 * variable exc is typed ENVProxyException so it can hold either, which the assignment at the
	 * empty-list branch shows the language accepts.
	 */
	public AircraftClassesColReadOnlyInterface getAircraftClass(){
		String MESSAGE = "";
		ENVProxyException exc = null;
		
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		AircraftClassesColReadOnlyInterface returnValue = null;

		ConstValuesProxyIndexedByUniqueKey<java.lang.Integer, AircraftClassesColReadOnlyInterface> aircraftClassColConstValuesProxy = 
			ACRConstValuesProxyFactory.getInstance().getAircraftClassesColConstValuesProxy();

	     /* Get collection of aircraft classes */
	    ReadOnlyList<AircraftClassesColReadOnlyInterface> aircraftClassCol = aircraftClassColConstValuesProxy.getAllItems();

	    if ((aircraftClassCol == null) || (aircraftClassCol.isEmpty()))
	    {
	         MESSAGE = "No Aircraft Class collection available in ACR proxy.";
	         exc = new ENVDataNotFoundException(MESSAGE);
	         Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"Unable to get Aircraft Class list", exc);
	         FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	         throw exc;
	    }

	    // For example, three collections in the proxy give size 3 and the DATA_NOT_UNIQUE
	    // exception; only a size of exactly one reaches get(0).
	    if (aircraftClassCol.size() != 1)
	    {
	         MESSAGE = "Node type collection not unique in ACR proxy.";
	         exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE,
	        		 						MESSAGE);
	         Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"Unable to get Aircraft Class list", exc);
	         FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	         throw exc;
	    }

	    returnValue = aircraftClassCol.get(0);

		

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return returnValue;
	}

	/**
	 * Collects every performance item whose aircraft type matches a wildcard built from the
	 * synonym-resolved designator. Items keep the proxy's order, and no match yields an empty list
	 * rather than an exception.
	 */
	public ReadOnlyList<AircraftPerformanceReadOnlyInterface> getAircraftTypes(ICAOAircraftTypeDesignatorReadOnlyInterface aircraftType) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		ArrayList list = new ArrayList();
		
		 ReadOnlyList<AircraftPerformanceReadOnlyInterface> all_AirCraftPerfItems  = ACRConstValuesProxyFactory.getInstance().getAircraftPerformanceConstValuesProxy().getAllItems();

		 ICAOAircraftTypeDesignatorReadOnlyInterface refACType = getACTypeFromSyno(aircraftType);
		 // The wildcard is built from the resolved value, so a synonym is matched against
		 // performance items through its reference type.
		 ICAOAircraftTypeDesignatorWildCard aircraftType_wildcard = new ICAOAircraftTypeDesignatorWildCard(refACType.getValue());
		 
		 AircraftPerformanceReadOnlyInterface perfo;
		 for(int i=0; i<all_AirCraftPerfItems.size(); i=i+1)
		 {
			 perfo = all_AirCraftPerfItems.get(i);
			 // A compareTo result of zero is what counts as a match here; any other result skips
			 // the item.
			 if(aircraftType_wildcard.compareTo(perfo.getAircraftType())==0)
			 {
				 list.add(perfo);
			 }
		 }
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		// Wraps the collected items in a new ArrayList instance before returning it as a
		// ReadOnlyList.
		return (ReadOnlyList<AircraftPerformanceReadOnlyInterface>)new ArrayList((Collection) list);
	}
	
	/**
	 * Three nested loops walk collections, then classes, then synonyms, and every loop condition
	 * tests findSyno, so the search stops at the first match in that order. Null class lists and
	 * null synonym lists are skipped. For example, a match at collection 0, class 1, synonym 2
	 * returns class 1's reference type and examines nothing further; with no match the argument
	 * itself is returned.
	 */
	private ICAOAircraftTypeDesignatorReadOnlyInterface getACTypeFromSyno(ICAOAircraftTypeDesignatorReadOnlyInterface aircraftType)
	{
		 ReadOnlyList<AircraftClassesColReadOnlyInterface> all_AirCraftClassesItems  = ACRConstValuesProxyFactory.getInstance().getAircraftClassesColConstValuesProxy().getAllItems();

		 ICAOAircraftTypeDesignatorReadOnlyInterface refACType = aircraftType;
		 boolean findSyno =false;
		 for(int j=0; !findSyno && j<all_AirCraftClassesItems.size(); j=j+1)
		 {
			 AircraftClassesColReadOnlyInterface airCraftClasses = all_AirCraftClassesItems.get(j);
			 if(airCraftClasses.getAircraftClasses()!=null)
			 {
				 for(int k=0; !findSyno && k<airCraftClasses.getAircraftClasses().size(); k=k+1)
				 {
					 AircraftClassReadOnlyInterface airCraftClasse = airCraftClasses.getAircraftClasses().get(k);
					 if(airCraftClasse.getSynonymACTypes()!=null)
					 {
						 for(int l=0; !findSyno &&  l<airCraftClasse.getSynonymACTypes().size(); l=l+1)
						 {
							 ICAOAircraftTypeDesignatorReadOnlyInterface airCraftDesignator = airCraftClasse.getSynonymACTypes().get(l);
							 // Compares the designators' values with equals rather than the
							 // designator objects, so distinct instances carrying the same value
							 // still match.
							 if(aircraftType.getValue().equals(airCraftDesignator.getValue()))
							 {
								 refACType = airCraftClasse.getReferenceACType();
								 findSyno=true;
							 }
						 }
					 }	
				 }
			   }
		 }
		 return refACType;
	}
}
