/*
 * Answers read-only configuration queries about ATSUs, system instances, regions, logical
 * positions, IOP partner names and OLDI alias pairs by reading const-value proxies and maps from
 * the CONFConstValuesProxyFactory singleton. Most lookups call the proxy's getItemNoThrow and turn
 * a null result into a logged ENVDataNotFoundException, while a few hand null back to the caller.
 * Several queries build on one another: the CONTROLLED system instance found by
 * getMySystemInstanceName anchors the internal ATSU list, isExternal, the regional ATSU list and
 * the OLDI partner list. Two per-ATSU settings fall back to SFPL life-cycle tuning parameters from
 * PARAMProxyImpl when the ATSU has no value. The class keeps no instance state and fetches the
 * factory afresh on every call.
 */
package com.calnevel.cpr.env.conf.proxy;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyListIterator;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.PointPartialReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RangeBearingDescriptionPartial;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.ATSUCapability;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.AliasNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.IOPPartnerName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.IOPPartnerNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuAliasesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuNamesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemConfUnitNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceProximity;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiEnvMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiSfplMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CoupleOfRespsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.LpAtsuCorrespReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.RegionOfSystemInstancesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemConfigurationUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstanceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.DefaultCoupleOfRespForAPLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLLifeCycleTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;
import com.calnevel.cpr.env.param.factory.PARAMProxyImpl;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Implementation of the <<unit>> ConfUnitAccess.
 * 
 */

public class ConfUnitAccessImpl extends InterfaceImpl implements ConfUnitAccess {

	/** Logger */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/** Regular expression */
	private static final Pattern patternSpace = Pattern.compile(" ");
	
	/**
	 * Method <code>getATSU</code>
	 * 
	 * Retrieve the ATSU Definition for a given ATSU Name.
	 * 
	 * @param theATSU
	 *            , the ATSU Name.
	 * @return The ATSUReadOnlyInterface which corresponds to the given ATSU Name
	 * @exception ENVProxyException
	 * 
	 */
	@Override
	public ATSUReadOnlyInterface getATSU(ATSUNameReadOnlyInterface theATSU) throws ENVProxyException {

		// The entry trace is matched by either the return trace or the exception trace further
		// down, so each exit from this method logs one of the two.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		final CONFConstValuesProxyFactory confProxyFactory = CONFConstValuesProxyFactory.getInstance();
		
		// The ATSU proxy indexed by name returns null on a miss instead of throwing, and that null
		// is turned into the exception below rather than passed back.
		final ATSUReadOnlyInterface atsuDef = confProxyFactory.getATSUConstValuesProxyIndexedByName().getItemNoThrow(theATSU);
		
		if (atsuDef == null) {
			final String message = "No ATSU defined for the given ATSU Name: " + theATSU.getDesignator();
			final ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			// The miss is logged at debug level without raising an alert, then traced as an
			// exception and thrown to the caller.
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return atsuDef;
	}

	/**
	 * Method <code>getATSUOfResp</code>
	 * 
	 * Retrieve the ATSU for a given Responsibility.
	 * 
	 * @param resp
	 *            , the Responsibility.
	 * @return The ATSUReadOnlyInterface which correspond tot he given Responsibility
	 * @exception ENVProxyException
	 * 
	 */
	@Override
	public ATSUReadOnlyInterface getATSUOfResp(ResponsibilityReadOnlyInterface resp) throws ENVProxyException {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		final CONFConstValuesProxyFactory confProxyFactory = CONFConstValuesProxyFactory.getInstance();
		// This proxy is keyed by the responsibility object itself, so a miss depends on how that
		// proxy matches responsibilities, not on the name printed in the message.
		final ATSUReadOnlyInterface atsuOfResp = confProxyFactory.getATSURespConstValuesProxy().getItemNoThrow(resp);
		
		if (atsuOfResp == null) {
			// The message reaches the responsibility's designator through its name object, so resp
			// and its name must both be present to build it.
			final String message = "No ATSU defined for the responsibility: "
			        + resp.getName().getDesignator() + ".";
			final ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return atsuOfResp;
	}

	/**
	 * Method <code>getATSUofOE</code>
	 * 
	 * Retrieve the ATSU for a given Operating Environment.
	 * 
	 * @param theOE
	 *            , the Operating Environment.
	 * @return The ATSUReadOnlyInterface which corresponds to the given Operating Environment
	 * @exception ENVProxyException
	 * 
	 */
	@Override
	public ATSUReadOnlyInterface getATSUofOE(OEReadOnlyInterface theOE) throws ENVProxyException {

	    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// Unlike the sibling lookups, an OE with no ATSU is not an error here: the null from
		// getItemNoThrow is returned as is, so callers must test the result for null.
		final ATSUReadOnlyInterface theATSU = CONFConstValuesProxyFactory
		        .getInstance()
		        .getATSUOEConstValuesProxy()
		        .getItemNoThrow(theOE);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return theATSU;
	}

    /**
     * @see com.calnevel.cpr.env.conf.proxy.ConfUnitAccess#getInternalATSUList()
     */
    @Override
    public ReadOnlyList<ATSUReadOnlyInterface> getInternalATSUList() throws ENVProxyException {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        // A new list is built on each call and holds the same ATSU objects as the system instance,
        // in the same order.
        final ArrayList<ATSUReadOnlyInterface> internalATSUs = new ArrayList<ATSUReadOnlyInterface>();

		// Both steps throw ENVDataNotFoundException, the first when no system instance is
		// CONTROLLED and the second when that name is missing from the system instance proxy.
		final SystemInstanceNameReadOnlyInterface mySystemInstance = getMySystemInstanceName();
		final SystemInstanceReadOnlyInterface aSystemInstance = getSystemInstance(mySystemInstance);
		final ReadOnlyList<ATSUReadOnlyInterface> atsuOfASystemInstance = aSystemInstance.getATSUs(); 

		// Copies one by one in index order, so the list matches the instance's own ATSU order.
		for(int j = 0;j<atsuOfASystemInstance.size();j++){

			final ATSUReadOnlyInterface aATSU = atsuOfASystemInstance.get(j);
			internalATSUs.add(aATSU);
			
		}

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	    
        return internalATSUs;
    }
		
    /**
     * @see com.calnevel.cpr.env.conf.proxy.ConfUnitAccess#getInternalATSUAliasesList()
     */
    @Override
    public ReadOnlyList<AliasNameReadOnlyInterface> getInternalATSUAliasesList() throws ENVProxyException {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Aliases are taken from both OLDI eligibility tables and kept unique with contains; order
        // is first appearance, env table before SFPL table and ATSU1 before ATSU2 in each pair.
        // Example: env pair (A,B) and SFPL pair (B,C) give [A,B,C].
        final ArrayList<AliasNameReadOnlyInterface> atsuAliases = new ArrayList<AliasNameReadOnlyInterface>();
        final CONFConstValuesProxyFactory confFactory = CONFConstValuesProxyFactory.getInstance(); 

        {
    		// Every env-message eligibility entry is scanned; an empty table just adds nothing.
    		final ReadOnlyList<AtsusOldiEnvMsgEligReadOnlyInterface> msgEnv = confFactory.getAtsusOldiEnvMsgEligConstValuesProxy().getAllItems();
    		
    		for(int j = 0; j < msgEnv.size(); j++)
    		{
    			final AtsusOldiEnvMsgEligReadOnlyInterface aATSU = msgEnv.get(j);
    			
    			final AliasNameReadOnlyInterface alias = aATSU.getPairOfATSUAliases().getAliasOfATSU1();
    			// contains scans the list linearly, so the cost of this method grows with the
    			// square of the number of distinct aliases.
    			if (!atsuAliases.contains(alias))
    			{
    				atsuAliases.add(alias);
    			}
    			
                final AliasNameReadOnlyInterface alias2 = aATSU.getPairOfATSUAliases().getAliasOfATSU2();
                if (!atsuAliases.contains(alias2))
                {
                    atsuAliases.add(alias2);
                }

            }
        }
        
        {
            // The second block repeats the scan on the SFPL eligibility table so aliases that
            // appear only there are still returned.
            final ReadOnlyList<AtsusOldiSfplMsgEligReadOnlyInterface> msgSfpl = confFactory.getAtsusOldiSfplMsgEligConstValuesProxy().getAllItems();
            
            for(int j = 0; j < msgSfpl.size(); j++)
            {
                final AtsusOldiSfplMsgEligReadOnlyInterface aATSU = msgSfpl.get(j);
                
                final AliasNameReadOnlyInterface alias = aATSU.getPairOfATSUAliases().getAliasOfATSU1();
                if (!atsuAliases.contains(alias))
                {
                    atsuAliases.add(alias);
                }
                
                final AliasNameReadOnlyInterface alias2 = aATSU.getPairOfATSUAliases().getAliasOfATSU2();
                if (!atsuAliases.contains(alias2))
                {
                    atsuAliases.add(alias2);
                }

            }
        }
     
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        
        return atsuAliases;
    }
    
	/**
	 * Method <code>getQADef</code>
	 * 
	 * Retrieve the QualificationArea Definition for a given MappingPartitionName.
	 * 
	 * @param name
	 *            , the MappingPartitionName Name.
	 * @return The QualificationAreaReadOnlyInterface which corresponds to the given MappingPartitionName
	 * @exception ENVProxyException
	 * 
	 */
	@Override
	public QualificationAreaReadOnlyInterface getQADef(MappingPartitionNameReadOnlyInterface name) throws ENVProxyException {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Qualification areas are indexed by mapping partition name; a miss yields null, which is
		// raised as an exception below.
		final QualificationAreaReadOnlyInterface theQA = CONFConstValuesProxyFactory.getInstance()
		        .getQualificationAreaConstValuesProxy()
		        .getItemNoThrow(name);		
		
		if (theQA == null) {
			final String message = "No Qualification Area defined for the Mapping Partition Name: " + name.getDesignator();
			final ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return theQA;
	}

	/**
	 * Method <code>getSystemConfigUnits</code>
	 * 
	 * Retrieve the SystemConfigurationUnitReadOnlyInterface Definition for a given SystemInstance
	 * and SystemConfUnitName.
	 * 
	 * @param systemInstanceName
	 *            , the SystemInstanceNameReadOnlyInterface Name.
     * @param systemConfUnitName
     *            , the SystemConfUnitNameReadOnlyInterface Name.
     * @exception ENVProxyException
	 * @return The SystemConfigurationUnitReadOnlyInterface which corresponds to the given SystemInstanceNameReadOnlyInterface and SystemConfUnitNameReadOnlyInterface
	 * 
	 */
	@Override
	public SystemConfigurationUnitReadOnlyInterface getSystemConfigUnits(SystemInstanceNameReadOnlyInterface systemInstanceName, SystemConfUnitNameReadOnlyInterface systemConfUnitName) throws ENVProxyException {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Stays null until a unit with the wanted name is found, which is what the second
		// not-found check tests.
		SystemConfigurationUnitReadOnlyInterface systemConfUnit = null;

		// The system instance is looked up directly rather than through getSystemInstance, so this
		// path has its own message ending with a period.
		final SystemInstanceReadOnlyInterface systemInstance = CONFConstValuesProxyFactory.getInstance()
				.getSystemInstanceConstValuesProxy().getItemNoThrow(systemInstanceName);
				
		if(systemInstance == null) {
			final String message = "No System Instance defined for the System Instance Name: " + systemInstanceName.getDesignator() + ".";
			final ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		final ReadOnlyList<SystemConfigurationUnitReadOnlyInterface> systemConfigurationUnits = systemInstance.getSystemConfigurationUnits();
		
		// The loop has no break, so when several units in the instance share the name, the last
		// one in list order is returned.
		for(int i=0;i<systemConfigurationUnits.size();i++){
		
			SystemConfigurationUnitReadOnlyInterface aSystemConfigurationUnit = systemConfigurationUnits.get(i);
		
			// Matching uses the name object's equals, so the caller's name must compare equal to
			// the stored one, not just print the same.
			if (aSystemConfigurationUnit.getName().equals(systemConfUnitName)){
			
				systemConfUnit = aSystemConfigurationUnit;
			
			}
		
		}
		
		if(systemConfUnit == null){
			final String message = "No System Configuration Unit defined for the System Configuration Unit Name: " + systemConfUnitName.getDesignator() + " in the System Instance " + systemInstanceName.getDesignator() + ".";
			final ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			// Unlike the other not-found paths, the exception is also handed to the debug log call
			// here.
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return systemConfUnit;
	}

	/**
	 * Method <code>getSystemInstance</code>
	 * 
	 * Retrieve the SystemInstance Definition for a given SystemInstance Name.
	 * 
	 * @param name
	 *            , the SystemInstance Name.
	 * @return The SystemInstanceReadOnlyInterface which corresponds to the given SystemInstance Name
	 * @exception ENVProxyException
	 * 
	 */
	@Override
	public SystemInstanceReadOnlyInterface getSystemInstance(SystemInstanceNameReadOnlyInterface name) throws ENVProxyException {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Same lookup as in getSystemConfigUnits; getItemNoThrow returns null on a miss and the
		// null is raised as an exception below.
		final SystemInstanceReadOnlyInterface systemInstance = CONFConstValuesProxyFactory.getInstance()
		        .getSystemInstanceConstValuesProxy()
		        .getItemNoThrow(name);
		
		if(systemInstance == null) {
			final String message = "No System Instance defined for the given System Instance Name: " + name.getDesignator();
			final ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return systemInstance;
	}

	/**
	 * Method <code>isExternal</code>
	 * 
	 * Retrieve whether an ATSU is External or not.
	 * 
	 * @return true in case the ATSU is External, false otherwise
	 * 
	 * @param theATSU
	 *            the ATSU to be checked
	 * @exception ENVProxyException
	 */
	@Override
	public boolean isExternal(ATSUReadOnlyInterface theATSU) throws ENVProxyException {
		
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// The internal list is rebuilt on every call, so this throws ENVDataNotFoundException
		// whenever the own system instance cannot be resolved.
		final ReadOnlyList<ATSUReadOnlyInterface> internalATSUs = getInternalATSUList();
		
		// contains relies on ATSU equality: any ATSU not held by the CONTROLLED system instance,
		// including one unknown to the configuration, counts as external.
		final boolean external = !internalATSUs.contains(theATSU);
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		
		return external;

	}	 

	 /**
     * Find ATSU protocol capability.
     * 
     * @param theATSU The ATSU Name.
     * @return The ATSU capability
     * 
     * @throws ENVProxyException
     */
	@Override
	public ATSUCapability getATSUCapability(ATSUNameReadOnlyInterface theATSU) throws ENVProxyException {
	
		// Left null only if the owning instance reports no protocol type, because
		// getTheSystemInstanceOfATSU throws rather than returning null when nothing is found.
		ATSUCapability type = null;
		
		SystemInstanceReadOnlyInterface systOfATSU = getTheSystemInstanceOfATSU(theATSU);
		if ( systOfATSU != null ) {
			type = systOfATSU.getTheProtocolType();
		}
		
		return type;
    }
	

	 /**
     * Get the List of System Instances names.
     * 
     * @return The List of System Instances names.
     * @throws ENVProxyException
     */
	@Override
	public ReadOnlyList<SystemInstanceNameReadOnlyInterface> getAllSystemInstanceNames() throws ENVProxyException {
        
		// Same system instance proxy as getSystemInstance; all its items are read and only their
		// keys kept.
		ConstValuesProxyIndexedByUniqueKey <SystemInstanceNameReadOnlyInterface, SystemInstanceReadOnlyInterface> systInstProxy = CONFConstValuesProxyFactory.getInstance().getSystemInstanceConstValuesProxy();

		ReadOnlyList<SystemInstanceReadOnlyInterface> systInstances = systInstProxy.getAllItems();

		ArrayList<SystemInstanceNameReadOnlyInterface> allSystemInstanceNames = new ArrayList<SystemInstanceNameReadOnlyInterface>();

		ReadOnlyListIterator<SystemInstanceReadOnlyInterface> systInstIterator = systInstances.readOnlyListIterator();
		// Names are appended in the order the proxy lists the instances; this method logs nothing
		// and builds a new list each call.
		while( systInstIterator.hasNext() ) {
			SystemInstanceReadOnlyInterface systInstance = systInstIterator.next();
			allSystemInstanceNames.add(systInstance.getKey());
		}

		return allSystemInstanceNames;
		
	}

	
    /**
     * Find the System Instance name that controles the input ATSU.
     * 
     * @param theATSU The ATSU Name.
     * @return The System Instance name that controles the input ATSU.
     * 
     * @throws ENVProxyException
     */
	@Override
	public SystemInstanceNameReadOnlyInterface getSystemInstanceOfATSU(ATSUNameReadOnlyInterface theATSU) throws ENVProxyException {
	
		SystemInstanceNameReadOnlyInterface systNameOfATSU = null;
		
		// The helper throws when the name is unknown or no instance holds the ATSU, so the null
		// test below is reached only if the found instance has a null key.
		SystemInstanceReadOnlyInterface systOfATSU = getTheSystemInstanceOfATSU(theATSU);
		if ( systOfATSU != null ) {
			systNameOfATSU = systOfATSU.getKey();
		}
		
		if (systNameOfATSU == null) {
			final String MESSAGE = "No System Instance found for the given ATSU Name: " + theATSU.getDesignator();
			final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE, null);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		return systNameOfATSU;
	}

	/**
     * 	Retrieve the Region Definition for a given System Instance Name.
     * 
     * @param theSystemInstance The System Instance Name.
     * @return The Region Instance name that correspond to the given SystemInstanceName.
     * 
     * @throws ENVProxyException
     */
	@Override
 	public RegionOfSystemInstancesReadOnlyInterface getSystemInstanceRegion(
			SystemInstanceNameReadOnlyInterface theSystemInstance) throws ENVProxyException {
 		
		// The region map comes from the factory, keyed by system instance name; Map.get gives null
		// for an absent key, which is raised as an exception below.
		Map <SystemInstanceNameReadOnlyInterface, RegionOfSystemInstancesReadOnlyInterface> regionMap = CONFConstValuesProxyFactory.getInstance().getRegionBySystemInstanceName();
		
		RegionOfSystemInstancesReadOnlyInterface region = regionMap.get(theSystemInstance);
		
		if (region == null) {
			final String MESSAGE = "No Region defined for the given system instance: " + theSystemInstance.getDesignator();
			final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE, null);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		return region;
	}

 	
	 /**
     * Find the System Instance Name of my System Instance.
     * 
     * @return The System Instance name of my System Instance.
     * 
     * @throws ENVProxyException
     */
	@Override
	public SystemInstanceNameReadOnlyInterface getMySystemInstanceName() {
		
		// Every system instance is read to find the one this system controls, since the proxy has
		// no index by proximity.
		ConstValuesProxyIndexedByUniqueKey <SystemInstanceNameReadOnlyInterface, SystemInstanceReadOnlyInterface> systInstProxy = CONFConstValuesProxyFactory.getInstance().getSystemInstanceConstValuesProxy();

		ReadOnlyList<SystemInstanceReadOnlyInterface> systInstances = systInstProxy.getAllItems();

		boolean mySystInstanceFound = false;
		
		SystemInstanceNameReadOnlyInterface mySystemInstance = null;

		ReadOnlyListIterator<SystemInstanceReadOnlyInterface> systInstIterator = systInstances.readOnlyListIterator();
		// The loop stops at the first CONTROLLED instance in proxy order; if several were flagged,
		// the later ones would be ignored.
		while( systInstIterator.hasNext() && mySystInstanceFound == false ) {
			SystemInstanceReadOnlyInterface systInstance = systInstIterator.next();
			SystemInstanceProximity proximity = systInstance.getProximity() ;
			
			if (proximity == SystemInstanceProximity.CONTROLLED) {
				mySystemInstance = systInstance.getKey();
				mySystInstanceFound = true;
			}
		}

		if (mySystemInstance == null) {
			final String MESSAGE = "Unable to find my system instance";
			// This method declares no checked exceptions, so ENVDataNotFoundException must be
			// unchecked, which also lets getOldiPartnerAtsus and the other methods without a
			// throws clause propagate it.
			final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE, null);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		return mySystemInstance;
	}

	
	/**
    * Method <code>getAtsuFromLp</code>
    * 
    * Retrieve the ATSU Name for a given LP.
    *
    * @param theLP
	*            , the LP.
	* @return The ATSUNameReadOnlyInterface which corresponds to the given LP
	*
	*/
	@Override
	public ATSUNameReadOnlyInterface getAtsuFromLp(LPReadOnlyInterface theLP) {

        // The correspondence proxy keyed by LP is fetched up front but only used in the fallback
        // branch.
        final ConstValuesProxyIndexedByUniqueKey <LPReadOnlyInterface,  LpAtsuCorrespReadOnlyInterface > lpAtsuCorrespProxy = CONFConstValuesProxyFactory.getInstance().getLpAtsuCorrespConstValuesProxy();

        ATSUNameReadOnlyInterface theATSU = null;

        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"CONFProxy/ConfUnitAccess/getAtsuFromLp/Retrieve ATSU of LP "+theLP.getName().getDesignator());

        // The factory's atsuByLP map, keyed by LP name, is tried first; only when the name is
        // absent is the correspondence proxy keyed by the LP object consulted.
        if (CONFConstValuesProxyFactory.getInstance().atsuByLP.containsKey(theLP.getName())){
            Logger.CDMW_DEBUG_2(LOGGER,"CONFProxy/ConfUnitAccess/getAtsuFromLp/Search in civil data.");
            // A key present in the map with a null value gives a null ATSU, which the closing log
            // prints as "null" and the method returns.
            theATSU = CONFConstValuesProxyFactory.getInstance().atsuByLP.get(theLP.getName());

        }else{
            Logger.CDMW_DEBUG_2(LOGGER,"CONFProxy/ConfUnitAccess/getAtsuFromLp/Search in military data.");
            // getItemNoThrow gives null when the LP has no correspondence entry, which is raised
            // as an exception below.
            LpAtsuCorrespReadOnlyInterface lpAtsuCorresp = lpAtsuCorrespProxy.getItemNoThrow(theLP);

            if (lpAtsuCorresp == null) {
                final String MESSAGE = "Unable to find the lp/atsu correspondance";
                final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
                Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }
            // The ATSU name is read from the correspondence record found in the proxy.
            theATSU = lpAtsuCorresp.getTheATSU();
        }

        // The result is logged with a null guard, since the map branch can produce null.
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"CONFProxy/ConfUnitAccess/getAtsuFromLp/Returns "+(null==theATSU?"null":theATSU.getDesignator()));


        return theATSU;

	}

	/**
     *Method <code>getLPfromATSU</code>
     * 
     * Retrieve the LP for a given ATSU Name.
     *
     * @param theATSU, the ATSU Name.
     * @return The LPReadOnlyInterface which corresponds to the given ATSU
     * 
     */
    @Override
    public LPReadOnlyInterface getLPfromATSU(ATSUNameReadOnlyInterface theATSU) {
        
        // This direction uses only the correspondence proxy indexed by ATSU name; the atsuByLP map
        // consulted by getAtsuFromLp is not read.
        final ConstValuesProxyIndexedByUniqueKey <ATSUNameReadOnlyInterface,  LpAtsuCorrespReadOnlyInterface > lpAtsuCorrespProxy = CONFConstValuesProxyFactory.getInstance().getLpAtsuCorrespConstValuesProxyIndexedByATSUName();
        
        LpAtsuCorrespReadOnlyInterface lpAtsuCorresp = lpAtsuCorrespProxy.getItemNoThrow(theATSU);

        if (lpAtsuCorresp == null) {
            final String MESSAGE = "Unable to find the lp/atsu correspondance";
            final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // The LP is taken from the correspondence record, so only ATSUs listed in that proxy can
        // be resolved.
        return lpAtsuCorresp.getTheLP();
     
    }
    
    /**
	 * Method <code>getOldiPartnerAtsus</code>
	 * 
	 * @return The list of Atsus names linked to the partners of this component.
	 * 
	 */
    @Override
    public ReadOnlyList<ATSUNameReadOnlyInterface> getOldiPartnerAtsus(){
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        // Both calls throw ENVDataNotFoundException if the own instance cannot be found or is
        // missing from the proxy.
        SystemInstanceNameReadOnlyInterface thisSystemInstanceName = this.getMySystemInstanceName();
        SystemInstanceReadOnlyInterface  thisSystemInstance = this.getSystemInstance(thisSystemInstanceName);
        ATSUCapability  theProtocolType = thisSystemInstance.getTheProtocolType();
        
        ArrayList<ATSUNameReadOnlyInterface> theAtsus = new ArrayList<ATSUNameReadOnlyInterface>();
        
        // Only OLDI and COMPLETE_OLDI instances have partners here; any other protocol type, or
        // none, yields an empty list.
        if(theProtocolType == ATSUCapability.OLDI || theProtocolType == ATSUCapability.COMPLETE_OLDI){
            // get the list of partner system instances.
            ReadOnlyList<SystemInstanceReadOnlyInterface> theSIs = CONFConstValuesProxyFactory.getInstance()
                    .getPartnerSystemInstances().getItemsListNoThrow(theProtocolType);
        
            // getItemsListNoThrow returns null when no partner instances are registered for this
            // protocol type, and the list then stays empty.
            if(theSIs!=null){
                ReadOnlyIterator<SystemInstanceReadOnlyInterface> iter = theSIs.readOnlyIterator();
                while(iter.hasNext()){
                    ReadOnlyList<ATSUReadOnlyInterface> atsus = iter.next().getATSUs();
                    ReadOnlyIterator<ATSUReadOnlyInterface> iter2 = atsus.readOnlyIterator();
                    while(iter2.hasNext()){
                        // Two getName steps lead from the ATSU definition to the ATSU name stored
                        // in the list; ATSUs shared by several partner instances appear once per
                        // instance.
                        theAtsus.add(iter2.next().getName().getName());
                    }
                }
            }
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER);
        
		return theAtsus;
	}
    
    /**
     * Resolves an ATSU name to its definition, then returns the first system instance in proxy
     * order whose ATSU list contains that definition. It throws ENVDataNotFoundException when the
     * name is unknown or no instance holds the ATSU, so it never returns null. getATSUCapability
     * and getSystemInstanceOfATSU both depend on this.
     */
    private SystemInstanceReadOnlyInterface getTheSystemInstanceOfATSU(
            ATSUNameReadOnlyInterface theATSU) throws ENVProxyException {

        SystemInstanceReadOnlyInterface systOfATSU = null;

        ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> atsuByNameProxy = CONFConstValuesProxyFactory
                .getInstance().getATSUConstValuesProxyIndexedByName();

        // The definition, not the name, is what the instance lists hold, so the name must be
        // resolved first.
        ATSUReadOnlyInterface atsu = atsuByNameProxy
                .getItemNoThrow(theATSU);

        if (atsu == null) {
            final String MESSAGE = "No ATSU defined for the given ATSU Name: "
                    + theATSU.getDesignator();
            final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE, null);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
		
		ConstValuesProxyIndexedByUniqueKey <SystemInstanceNameReadOnlyInterface, SystemInstanceReadOnlyInterface> systInstProxy = CONFConstValuesProxyFactory.getInstance().getSystemInstanceConstValuesProxy();

		ReadOnlyList<SystemInstanceReadOnlyInterface> systInstances = systInstProxy.getAllItems();

		boolean systInstanceFound = false;
		ReadOnlyListIterator<SystemInstanceReadOnlyInterface> systInstIterator = systInstances.readOnlyListIterator();
		// The scan stops at the first instance holding the ATSU; if an ATSU were listed under
		// several instances, only the earliest in proxy order would be reported.
		while( systInstIterator.hasNext() && systInstanceFound == false ) {
			SystemInstanceReadOnlyInterface systInstance = systInstIterator.next();
			
			if (systInstance.getATSUs().contains(atsu)) {
				systOfATSU = systInstance;
				systInstanceFound = true;
			}
		}

		if (systOfATSU == null) {
			final String MESSAGE = "No System Instance is controlling the given ATSU: " + theATSU.getDesignator();
			final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE, null);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		return systOfATSU;
	}

	
    /**
     * Retrieve whether the reassessing pre-active state after regression mode  applies for an ATSU
     * or not.
     * 
     * @param theATSU
     *            the ATSU to be checked
     * @return true in case the reassessing pre-active state after regression mode applies for the ATSU, false otherwise
     * @exception ENVProxyException
     */
    @Override
    public boolean getReassessingPreActiveStateAfterRegression(ATSUNameReadOnlyInterface theATSU)
            throws ENVProxyException {
        // Boxed Boolean so that null can mean "not set for this ATSU" and trigger the parameter
        // default below.
        Boolean result = null;
        
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"PARAMProxy/ProfileParamAccess/getReassessingPreActiveStateAfterRegression");
       
        // A null ATSU name skips the lookup and goes straight to the default value.
        if (theATSU != null)
        {
            ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> atsuByNameProxy = CONFConstValuesProxyFactory
                    .getInstance().getATSUConstValuesProxyIndexedByName();
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"ConfProxy/ConfUnitAccess/getReassessingPreActiveStateAfterRegression/atsu key name = "+theATSU.getDesignator());
            ATSUReadOnlyInterface atsu = atsuByNameProxy.getItemNoThrow(theATSU);
    
            if (atsu == null) {
                final String MESSAGE = "No ATSU defined for the given ATSU Name: " + theATSU.getDesignator();
                final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
                Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }
    
            // The per-ATSU value may be null when the configuration leaves it unset, which also
            // leads to the default.
            result = atsu.isReassessingPreActiveStateAfterRegression();

        }
        if (result == null){
            // The parameter proxy singleton is initialised before its SFPL parameters are read.
            PARAMProxyImpl.getInstance().init(); // Initializes the PARAMProxyImpl singleton
            SFPLLifeCycleTuningReadOnlyInterface lifeCycleTuning = PARAMProxyImpl.getInstance().getSFPLParamAccess().getLifeCycleTuningParams();
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"ConfProxy/ConfUnitAccess/getReassessingPreActiveStateAfterRegression/Return the default value.");
            result = lifeCycleTuning.isDefaultReassessingPreActiveStateAfterRegression();
        }
        
        Logger.CDMW_DEBUG_1_NOALERT(
                LOGGER,
                "PARAMProxy/ProfileParamAccess/getReassessingPreActiveStateAfterRegression/result=" + result);

        // The Boolean is unboxed to the primitive return type here.
        return result;
    }
    
    /**
     * Search the default APL responsibility of the ATSU.
     * 
     * @param atsu
     *            the ATSU name
     * @return the responsibility
     * @exception ENVProxyException
     */
    @Override
    public ResponsibilityReadOnlyInterface getDefaultAPLRespOfATSU(ATSUNameReadOnlyInterface atsu)
        throws ENVProxyException
    {
        // Stays null when no ATSU name is given or the ATSU has no default, which selects the
        // parameter default below.
        ResponsibilityReadOnlyInterface result = null;
        
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"CONFProxy/ConfUnitAccess/getDefaultAPLRespOfATSU");
        
        // A null ATSU name skips the lookup; an unknown non-null name throws rather than falling
        // back.
        if (atsu != null)
        {
            ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> atsuByNameProxy = CONFConstValuesProxyFactory
                    .getInstance().getATSUConstValuesProxyIndexedByName();
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"ConfProxy/ConfUnitAccess/getDefaultAPLRespOfATSU/atsu key name = "+atsu.getDesignator());
            ATSUReadOnlyInterface theAtsu = atsuByNameProxy.getItemNoThrow(atsu);
    
            if (theAtsu == null) {
                final String MESSAGE = "No ATSU defined for the given ATSU Name: " + atsu.getDesignator();
                final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
                Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }

            Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"CONFProxy/ConfUnitAccess/getDefaultAPLRespOfATSU/atsu key name = "+atsu.getDesignator());
            
            // The per-ATSU default APL responsibility may be null, in which case the life-cycle
            // tuning default is used.
            result = theAtsu.getDefaultInitialResponsibilityOfAPLForATSU();

        }
        if (result == null){
            // Unlike getReassessingPreActiveStateAfterRegression, the parameter proxy is not
            // initialised here before being read.
            SFPLLifeCycleTuningReadOnlyInterface lifeCycleTuning = PARAMProxyImpl.getInstance().getSFPLParamAccess().getLifeCycleTuningParams();
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"CONFProxy/ConfUnitAccess/getDefaultAPLRespOfATSU/Return the default value.");
            result = lifeCycleTuning.getDefaultInitialResponsibilityOfAPL();
        }
        
        // The result's key designator is logged, so result must be non-null once both sources have
        // been tried.
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"CONFProxy/ConfUnitAccess/getDefaultAPLRespOfATSU/result key designator="+result.getKey().getDesignator());

        return result;    
    }

    /**
     * Search the regional ATSU.
     * 
     * @return The list of the ATSU of the same regional
     */
    @Override
    public ReadOnlyList<ATSUReadOnlyInterface> getRegionATSUList(){
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        // A new list is returned on each call; nothing is removed, so an ATSU listed under two
        // instances of the region appears twice.
        ArrayList<ATSUReadOnlyInterface> result = new ArrayList<ATSUReadOnlyInterface>();

        // Both steps throw ENVDataNotFoundException, when no CONTROLLED instance exists or when
        // that instance has no region.
        SystemInstanceNameReadOnlyInterface mySystemInstance = getMySystemInstanceName();
        RegionOfSystemInstancesReadOnlyInterface region = getSystemInstanceRegion(mySystemInstance);
        ReadOnlyList<SystemInstanceReadOnlyInterface> systemInstances = region.getSystemInstances();
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"CONFProxy/ConfUnitAccess/getRegionATSUList/Current SystemInstance = "+mySystemInstance.getDesignator()+" , region = "+region.getName().getDesignator());
        
        // The region's instances include the own one, so its internal ATSUs are part of the
        // result, in region order then per-instance ATSU order.
        for(int i = 0;i<systemInstances.size();i++){
                SystemInstanceReadOnlyInterface systemInstance = systemInstances.get(i);
                final ReadOnlyList<ATSUReadOnlyInterface> atsuOfASystemInstance = systemInstance.getATSUs(); 
                for(int j = 0;j<atsuOfASystemInstance.size();j++){
                    final ATSUReadOnlyInterface aATSU = atsuOfASystemInstance.get(j);
                    result.add(aATSU);
                }
                
        } 
        
        // The count logged is the total number of entries, duplicates included.
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"CONFProxy/ConfUnitAccess/getRegionATSUList/"+result.size()+" ATSUs has been returned for the current region.");
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER);
        return result;
    }


    /**
     * Search the ATSU linked to the same IOP area.
     * 
     * @return The list of the ATSU of the IOP area.
     */
    @Override
    public ReadOnlyList<ATSUReadOnlyInterface> getIOPAreaATSUList()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        ArrayList<ATSUReadOnlyInterface> result = new ArrayList<ATSUReadOnlyInterface>();
        
        final ConstValuesProxyIndexedByUniqueKey<SystemInstanceNameReadOnlyInterface, SystemInstanceReadOnlyInterface> siProxy =
            CONFConstValuesProxyFactory.getInstance().getSystemInstanceConstValuesProxy();
        
        // All configured instances are scanned, not only those of the own region.
        final ReadOnlyList<SystemInstanceReadOnlyInterface> systemInstances = siProxy.getAllItems();
        
        for(int i = 0;i<systemInstances.size();i++){
            // Only instances flagged as interoperable contribute their ATSUs; the own instance is
            // included if it carries the flag.
            if(systemInstances.get(i).isIsInterOperable()){
                final ReadOnlyList<ATSUReadOnlyInterface> atsuOfASystemInstance = systemInstances.get(i).getATSUs();
                for(int j = 0;j<atsuOfASystemInstance.size();j++){
                    result.add(atsuOfASystemInstance.get(j));
                }
            }
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER);
        return result;
    }

    /**
     * Search the default couple of responsibilities for APL coordination.
     * 
     * @param theCOP
     * @param theFlighLevel
     * @return the couple of responsibilities
     * @exception ENVProxyException
     */
    @Override
    public CoupleOfRespsReadOnlyInterface getDefaultRespCoupleForAPLCoord(PointPartialReadOnlyInterface theCOP, AltitudeFLReadOnlyInterface theFlighLevel) throws ENVProxyException
    {
        // Stays null unless exactly one configured entry matches both the flight level and the
        // point.
        CoupleOfRespsReadOnlyInterface result = null;
                
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"CONFProxy/ConfUnitAccess/getDefaultRespCoupleForAPLCoord");
          
        // The proxy is keyed by Long but only getAllItems is used, so every entry is compared in a
        // linear scan.
        ConstValuesProxyIndexedByUniqueKey<Long, DefaultCoupleOfRespForAPLReadOnlyInterface> defaultPairByKey =  CONFConstValuesProxyFactory.getInstance().getDefaultCoupleOfRespForAPLCoordConstValuesProxy(); 
        
        // A null point or flight level skips the scan, leaving result null so the not-found
        // exception below is thrown.
        if((theCOP != null) && (theFlighLevel != null))
        {
            // Data to compare
            ReadOnlyList<DefaultCoupleOfRespForAPLReadOnlyInterface> allItems = defaultPairByKey.getAllItems();
            ReadOnlyListIterator<DefaultCoupleOfRespForAPLReadOnlyInterface> iterator = allItems.readOnlyListIterator();
            while (iterator.hasNext())
            {
                // Reset for each entry so a match on one entry never carries over to the next.
                boolean match = false;   
                
                DefaultCoupleOfRespForAPLReadOnlyInterface item = iterator.next();
                
                // Check altitude
                if((theFlighLevel.getValue() >= item.getTheFLRange().getLower().getValue()) && (theFlighLevel.getValue() <= item.getTheFLRange().getUpper().getValue()))
                {
                    // Reached only when the flight level lies inside the entry's inclusive range:
                    // with range 200 to 300, FL 200, 250 and 300 pass, FL 310 does not. The point
                    // kinds must also be equal, else match stays false.
                    if(theCOP.getKind() == item.getTheCOP().getKind())
                    {
                        // Check COP
                        switch(theCOP.getKind())
                        {
                            // Geographical points match when their coordinates compare as equal.
                            case GEOGRAPHICAL: match = (theCOP.getGeoCoordinates().compareTo(item.getTheCOP().getGeoCoordinates()) == 0);
                                break;
                                
                            // Published points match when the given point id equals the name of
                            // the entry's significant point UID.
                            case PUBLISHED : match = (theCOP.getPointId().compareTo(item.getTheCOP().getPointId().getSignificantPointUID().getName()) == 0);
                                break;
                                
                            case RANGE_BEARING : 
                                // A partial description is built from the designator of the
                                // entry's reference point name plus its range and bearing, so it
                                // can be compared with the given point's range-bearing
                                // description.
                                RangeBearingDescriptionPartial partial = new RangeBearingDescriptionPartial(new SignificantPointName(item.getTheCOP().getRangeBearingDesc().getReferencePoint().getSignificantPointUID().getName().getDesignator()), item.getTheCOP().getRangeBearingDesc().getRange(), item.getTheCOP().getRangeBearingDesc().getBearing());
                                match = (theCOP.getRangeBearingDesc().compareTo(partial) == 0);
                                break;

                            // Any other point kind never matches.
                            default:
                                break;
                        }
                    }
                    
                    // Only entries that pass both the altitude range and the point test get here.
                    if(match)
                    {
                        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "CONFProxy/ConfUnitAccess/getDefaultAPLRespOfATSU/Match found : DS=" + item.getTheCoupleOfResponsibilities().getFirstResponsibilityName().getKey().getDesignator() + " & US=" + item.getTheCoupleOfResponsibilities().getSecondResponsibilityName().getKey().getDesignator());
                        
                        // The first match is kept; a second one means the configuration is
                        // ambiguous for this point and level, for example two entries both
                        // covering FL 300 at the same point, and the method throws.
                        if(result == null)
                        {
                            result = item.getTheCoupleOfResponsibilities();
                        }
                        else
                        {
                            final String MESSAGE = "Several corrrespondance has been found for the given altitude/point.";
                            final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
                            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
                            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                            throw exc;
                        }
                    }
                }   
            }
        }
        
        // No match at all, including the null-input case, ends in the not-found exception.
        if(result == null)
        {
            final String MESSAGE = "No corrrespondance has been found for the given altitude/point.";
            final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        else
        {
            // The chosen couple is logged by the first and second responsibility designators
            // before returning.
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "CONFProxy/ConfUnitAccess/getDefaultAPLRespOfATSU/result DS=" + result.getFirstResponsibilityName().getName().getDesignator() + " & US=" + result.getSecondResponsibilityName().getName().getDesignator());  
        }

        return result;
    }

    /**
     * Get the IOP partner name for a given system instance.
     * 
     * @param theSystemInstance the SystemInstance name.
     * @return the APL IOP partner name
     * @throws ENVProxyException 
     */
    @Override
    public IOPPartnerNameReadOnlyInterface getIOPPartnerName(SystemInstanceNameReadOnlyInterface theSystemInstance) throws ENVProxyException {
        // The space used to pad designators shorter than four characters.
        final char INIT = ' ';
        char first = INIT;
        char second = INIT;
        char third = INIT;
        char fourth = INIT;
        IOPPartnerNameReadOnlyInterface result = null;

        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "CONFProxy/ConfUnitAccess/getIOPPartnerName SI=" + theSystemInstance.getDesignator());

        // Designators shorter than four characters are padded with spaces
        try
        {
            // Only the first four characters are used. Example: "AB" sets first and second,
            // charAt(2) throws and the rest stay spaces, giving "AB  "; "LFEEACC" gives "LFEE"; an
            // empty designator gives four spaces.
            first = theSystemInstance.getDesignator().charAt(0);
            second = theSystemInstance.getDesignator().charAt(1);
            third = theSystemInstance.getDesignator().charAt(2);
            fourth = theSystemInstance.getDesignator().charAt(3);
        }
        catch(IndexOutOfBoundsException e)
        {
        }
        
        // Called only to check that the instance exists: it throws ENVDataNotFoundException for an
        // unknown name, and its return value is not used.
        getSystemInstance(theSystemInstance);
        
        // Concatenating the four chars onto an empty string always gives a four-character partner
        // name.
        result = new IOPPartnerName(new String() + first + second + third + fourth);
        
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "CONFProxy/ConfUnitAccess/getIOPPartnerName result=" + result.getDesignator());

        return result;
    }

    /**
     * Get the SI name from an IOP partner name.
     * @param theIOPPartnerName
     * @return SI name
     * @throws ENVProxyException 
     */
    @Override
    public SystemInstanceNameReadOnlyInterface getSINameFromIOPPartnerName(IOPPartnerNameReadOnlyInterface theIOPPartnerName) throws ENVProxyException
    {
        // Every space is removed, which undoes the padding added by getIOPPartnerName: "AB  "
        // becomes "AB".
        final String name = patternSpace.matcher(theIOPPartnerName.getDesignator()).replaceAll("");
        ReadOnlyList<SystemInstanceReadOnlyInterface> siList = null;
        SystemInstanceNameReadOnlyInterface result = null;

        boolean found=false;

        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "CONFProxy/ConfUnitAccess/getSINameFromIOPPartnerName IOPPartnerName=" + theIOPPartnerName.getDesignator());

        // Compared the firsts letters of the System Instance name to get the IOP partner name. 
        siList = CONFConstValuesProxyFactory.getInstance().getSystemInstanceConstValuesProxy().getAllItems();

        // The scan stops at the first matching instance in proxy order.
        for(int i=0; i<siList.size() && found == false;i++)
        {
            // A short name needs an exact match, so "AB" does not pick "ABC"; four or more
            // characters match as a prefix, so "LFEE" picks the first instance whose designator
            // starts with "LFEE".
            if(name.length()<4){
                if(0 ==  siList.get(i).getName().getDesignator().compareTo(name)){
                    result = siList.get(i).getName();
                    found = true;
                }
            } else {
                if(siList.get(i).getName().getDesignator().startsWith(name))
                {
                    result = siList.get(i).getName();
                    found = true;
                }
            }
        }
        
        // No instance matched the stripped name, so the original padded designator is reported.
        if(result == null)
        {
            final String message = "No System Instance defined for the given IOP Partner Name: " + theIOPPartnerName.getDesignator();
            final ENVDataNotFoundException exc = new ENVDataNotFoundException(message, null);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;  
        }
        
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "CONFProxy/ConfUnitAccess/getSINameFromIOPPartnerName result=" + result.getDesignator());
        return result;
    }

    /**
     * Method <code>getPairOfATSUNamesFromPairOfATSUAliases</code> Retrieve the Pair Of ATSU names from the Pair Of ATSU aliases.
     * 
     * @param atsuAliasesPair
     * @return The PairOfAtsuNamesReadOnlyInterface which correspond to the given Pair Of ATSU aliases.
     * @exception ENVProxyException
     */
    @Override
    public PairOfAtsuNamesReadOnlyInterface getPairOfATSUNamesFromPairOfATSUAliases(PairOfAtsuAliasesReadOnlyInterface atsuAliasesPair) throws ENVProxyException
    {
        PairOfAtsuNamesReadOnlyInterface result = null;
        AtsusOldiEnvMsgEligReadOnlyInterface atsuOldiEnvMsgElig;
        AtsusOldiSfplMsgEligReadOnlyInterface atsusOldiSfplMsgElig;
        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
              
        final CONFConstValuesProxyFactory confFactory = CONFConstValuesProxyFactory.getInstance();
        
        // The env-message eligibility table, indexed by alias pair, is tried first.
        atsuOldiEnvMsgElig =
                confFactory.getAtsusOldiEnvMsgEligConstValuesProxyFromAliases()
                        .getItemNoThrow(atsuAliasesPair);
        
        if (atsuOldiEnvMsgElig != null)
        {
            result = atsuOldiEnvMsgElig.getPairOfAtsus();
        }
        
        // The SFPL table is consulted only when the env table gives nothing, so the env entry wins
        // when both hold the pair.
        if (result == null)
        {
            atsusOldiSfplMsgElig =
                    confFactory.getAtsusOldiSfplMsgEligConstValuesProxyFromAliases().getItemNoThrow(atsuAliasesPair);
            
            if (atsusOldiSfplMsgElig != null)
            {
                result = atsusOldiSfplMsgElig.getPairOfAtsus();
            }
        }

        // The return trace is written before the not-found check, so a failing call logs both the
        // return and the exception traces.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        
        if (result == null)
        {
            // Both aliases of the requested pair are named in the message.
            final String message =
                    "Unable to get the Pair Of ATSU Aliases: " + atsuAliasesPair.getAliasOfATSU1().getDesignator() + " / "
                            + atsuAliasesPair.getAliasOfATSU2().getDesignator();
            final ENVDataNotFoundException exc = new ENVDataNotFoundException(message, null);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        return result;
    }

    /**
     * Method <code>getPairOfATSUAliasesFromPairOfATSUNames</code> Retrieve the Pair Of ATSU Aliases from the Pair Of ATSU names.
     * 
     * @param atsuNamesPair
     * @return The PairOfAtsuAliasesReadOnlyInterface which correspond to the given Pair Of ATSU Names.
     * @exception ENVProxyException
     */
    @Override
    public PairOfAtsuAliasesReadOnlyInterface getPairOfATSUAliasesFromPairOfATSUNames(PairOfAtsuNamesReadOnlyInterface atsuNamesPair) throws ENVProxyException
    {
        PairOfAtsuAliasesReadOnlyInterface result = null;
        AtsusOldiEnvMsgEligReadOnlyInterface atsuOldiEnvMsgElig;
        AtsusOldiSfplMsgEligReadOnlyInterface atsusOldiSfplMsgElig;
        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
              
        final CONFConstValuesProxyFactory confFactory = CONFConstValuesProxyFactory.getInstance();
        
        // This is the name-indexed env proxy, the reverse of the alias-indexed one used in
        // getPairOfATSUNamesFromPairOfATSUAliases.
        atsuOldiEnvMsgElig = confFactory.getAtsusOldiEnvMsgEligConstValuesProxy().getItemNoThrow(atsuNamesPair);
        
        if (atsuOldiEnvMsgElig != null)
        {
            result = atsuOldiEnvMsgElig.getPairOfATSUAliases();
        }
        
        // The SFPL table is consulted only when the env table gives no aliases, so the env entry
        // wins when both exist.
        if (result == null)
        {
            atsusOldiSfplMsgElig = 
                    confFactory.getAtsusOldiSfplMsgEligConstValuesProxy().getItemNoThrow(atsuNamesPair);
            
            if (atsusOldiSfplMsgElig != null)
            {
                result = atsusOldiSfplMsgElig.getPairOfATSUAliases();
            }
        }

        // As in the alias-to-name lookup, the return trace precedes the not-found check.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        
        if (result == null)
        {
            // Both ATSU names of the requested pair are named in the message.
            final String message =
                    "Unable to get the Pair Of ATSU Names: " + atsuNamesPair.getAtsu1().getDesignator() + " / "
                            + atsuNamesPair.getAtsu2().getDesignator();
            final ENVDataNotFoundException exc = new ENVDataNotFoundException(message, null);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        return result;
    }
}
