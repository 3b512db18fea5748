package com.calnevel.cpr.env.conf.proxy;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemConfigurationUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstanceReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;
import com.calnevel.cpr.env.conf.factory.CONFProxyImpl;

/**
 * Implementation of the OEAccess interface.
 */
public class OEAccessImpl extends InterfaceImpl implements OEAccess {
	/**
	 * The log service.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Get all the OEs of the current Distributed System Instance
	 * 
	 * @return all the OEs of the current Distributed System Instance
	 * @throws ENVProxyException
	 *             when unable to get data to Configuration Function
	 */
	public ReadOnlyList<OEReadOnlyInterface> getAllOEs()
			throws ENVProxyException {
		// The list is filled from both sources and returned even when nothing was found, so
		// callers get an empty list, never null.
		ArrayList<OEReadOnlyInterface> allOEs = new ArrayList<OEReadOnlyInterface>();

		// Every exit path pairs this entry log with a RETURN or EXCEPTION log.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		SystemInstanceNameReadOnlyInterface mySystemInstanceName = CONFProxyImpl
				.getInstance().getConfUnitAccess().getMySystemInstanceName();

		// If this system's instance name or instance is unknown, the method returns an empty list
		// rather than throwing.
		if (mySystemInstanceName != null) {
			SystemInstanceReadOnlyInterface mySystemInstance = CONFProxyImpl
					.getInstance().getConfUnitAccess().getSystemInstance(
							mySystemInstanceName);

			if (mySystemInstance != null) {
				// This variable is shared by both loops and is reassigned for every configuration
				// unit and ATSU before it is read.
				ReadOnlyList<OEReadOnlyInterface> oes = null;

				// Get OEs of configuration units
				ReadOnlyList<SystemConfigurationUnitReadOnlyInterface> confUnits = mySystemInstance
						.getSystemConfigurationUnits();

				// A null or empty unit list is skipped, and the ATSU pass still runs.
				if (confUnits != null && !confUnits.isEmpty()) {
					for (int indexConfUnit = 0; indexConfUnit < confUnits.size(); indexConfUnit++) {
						oes = confUnits.get(indexConfUnit).getOEs();

						if (oes != null && !oes.isEmpty()) {
							for (int indexOE = 0; indexOE < oes.size(); indexOE++) {
								// The contains check removes duplicates using the OE's equals. An
								// OE listed under several configuration units or ATSUs appears
								// once, at the position where it was first found. Configuration
								// units are scanned before ATSUs, so their OEs come first in the
								// list. Each contains call is a linear scan, so the merge is
								// quadratic in the number of OEs.
								if (!allOEs.contains(oes.get(indexOE))) {
									allOEs.add(oes.get(indexOE));
								}
							}
						}
					}
				}

				// Get OEs of ATSUs
				ReadOnlyList<ATSUReadOnlyInterface> atsus = mySystemInstance
						.getATSUs();

				if (atsus != null && !atsus.isEmpty()) {
					for (int indexATSUs = 0; indexATSUs < atsus.size(); indexATSUs++) {
						oes = atsus.get(indexATSUs).getConfiguration().getOEs();

						if (oes != null && !oes.isEmpty()) {
							for (int indexOE = 0; indexOE < oes.size(); indexOE++) {
								if (!allOEs.contains(oes.get(indexOE))) {
									allOEs.add(oes.get(indexOE));
								}
							}
						}
					}
				}
			}
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return allOEs;
	}

	/**
	 * Get the definition of an OE
	 * 
	 * @param theOE
	 *            an OE Name
	 * 
	 * @return the OE corresponding to the given name
	 * @throws ENVDataNotFoundException
	 *             when there is no OE defined for the given name
	 * @throws ENVProxyException
	 *             when unable to get data to Configuration Function
	 */
	public OEReadOnlyInterface getOEDef(OENameReadOnlyInterface theOE)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// The NoThrow lookup signals absence with null. That null is turned into
		// ENVDataNotFoundException, so callers never receive null.
		OEReadOnlyInterface oeDef = CONFConstValuesProxyFactory.getInstance()
				.getOEConstValuesProxy().getItemNoThrow(theOE);

		if (oeDef == null) {
			String message = "No OE defined for the given OE Name: " + theOE.getDesignator() + ".";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return oeDef;
	}

	/**
	 * Get an OE corresponding to a given function (Responsibility) and Role.
	 * 
	 * @param theResp
	 *            An Operational Entity Responsibility
	 * @param theRole
	 *            An Operational Entity Role
	 * 
	 * @return the OE corresponding to the given Responsibility and Role
	 * @throws ENVDataNotFoundException
	 *             when there is no OE defined for the given Responsibility and
	 *             Role
	 * @throws ENVProxyException
	 *             when several OE are defined for the given Responsibility and
	 *             Role, or unable to get data to Configuration Function
	 */
	public OEReadOnlyInterface getOEbyRespAndRole(
			ResponsibilityReadOnlyInterface theResp,
			RoleReadOnlyInterface theRole) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// This list is never null here, because getOEsofResp throws ENVDataNotFoundException
		// instead of returning null.
		ReadOnlyList<OEReadOnlyInterface> oesOfResp = getOEsofResp(theResp);
		OEReadOnlyInterface oeByRespAndRole = null;

		for (int i = 0; i < oesOfResp.size(); i++) {
			OEReadOnlyInterface anOEOfTheResp = oesOfResp
					.get(i);

			RoleReadOnlyInterface roleOfOE = anOEOfTheResp.getRoleOf();

			// Calling equals on theRole means an OE whose role is null simply never matches,
			// instead of failing here. theRole itself must not be null.
			if (theRole.equals(roleOfOE)) {
				// The loop scans the whole list instead of stopping at the first match, so a
				// duplicate anywhere is reported. Example: if two OEs share the requested role
				// under one responsibility, DATA_NOT_UNIQUE is thrown when the second is reached.
				if (oeByRespAndRole != null) {
					String message = "Several OE are defined by the given Responsibility ("
							+ theResp.getName().getDesignator()
							+ ") and Role ("
							+ theRole.getName().getDesignator() + ").";
					ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, 
							message);
					Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
					throw exc;
				}

				oeByRespAndRole = anOEOfTheResp;
			}
		}

		if (oeByRespAndRole == null) {
			String message = "No OE defined for the given Responsibility ("
					+ theResp.getName().getDesignator() + ") and Role ("
					+ theRole.getName().getDesignator() + ").";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return oeByRespAndRole;
	}

	/**
	 * Get the OEs of an OE Role
	 * 
	 * @param theRole
	 *            an OE Role
	 * 
	 * @return the list of OEs of the given Role
	 * @throws ENVDataNotFoundException
	 *             when there is no OE defined for the given Role
	 * @throws ENVProxyException
	 *             when unable to get data to Configuration Function
	 */
	public ReadOnlyList<OEReadOnlyInterface> getOEsByRole(
			RoleReadOnlyInterface theRole) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		ReadOnlyList<OEReadOnlyInterface> oes = CONFConstValuesProxyFactory
				.getInstance().getOERoleConstValuesProxy().getItemsListNoThrow(
						theRole);

		// Only a null list is reported as not found. An empty list from the proxy is returned as
		// it is.
		if (oes == null) {
			String message = "No OE defined for the given Role: "
					+ theRole.getName().getDesignator() + ".";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return oes;
	}

	/**
	 * Get the OEs of Operational Entity Responsibility
	 * 
	 * @param theResp
	 *            an ATM - Operational Entity Responsibility
	 * 
	 * @return the Operational Entity (list of Operational Entities) of the given
	 *         processing Responsibility
	 * @throws ENVDataNotFoundException
	 *             when there is no OE defined for the given Responsibility
	 * @throws ENVProxyException
	 *             when unable to get data to Configuration Function
	 */
	public ReadOnlyList<OEReadOnlyInterface> getOEsofResp(
			ResponsibilityReadOnlyInterface theResp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		ReadOnlyList<OEReadOnlyInterface> oesOfResp = CONFConstValuesProxyFactory
				.getInstance().getOERespConstValuesProxy().getItemsListNoThrow(
						theResp);

		// As in getOEsByRole, only a null result is treated as not found, and an empty list is
		// returned unchanged.
		if (oesOfResp == null) {
			String message = "No OE defined for the given Responsability: "
					+ theResp.getName().getDesignator() + ".";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return oesOfResp;
	}

	/**
	 * Get the tactical OEs of Operational Entity Responsibility
	 * 
	 * @param theResp
	 *            an processing Responsibility
	 * 
	 * @return the tactical Operational Entity of a processing Responsibility,
	 *         which is defined and unique
	 * @throws ENVDataNotFoundException
	 *             when no tactical OE is defined for the given Responsibility
	 * @throws ENVProxyException
	 *             when the tactical OE is not unique, or unable to get data to
	 *             Configuration Function
	 */
	public OEReadOnlyInterface getTacticalOEOfResp(
			ResponsibilityReadOnlyInterface theResp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		ReadOnlyList<OEReadOnlyInterface> oesOfResp = getOEsofResp(theResp);
		OEReadOnlyInterface tacticalOEOfResp = null;

		// The responsibility must have exactly one OE whose role is tactical. None throws
		// ENVDataNotFoundException, and a second one throws DATA_NOT_UNIQUE.
		for (int i = 0; i < oesOfResp.size(); i++) {
			OEReadOnlyInterface anOEofTheResp = oesOfResp
					.get(i);

			RoleReadOnlyInterface roleOfTheOE = anOEofTheResp.getRoleOf();

			if (roleOfTheOE != null && roleOfTheOE.isTactical()) {
				if (tacticalOEOfResp != null) {
					String message = "Operational Entity corresponding to the given control Responsability ("
							+ theResp.getName().getDesignator()
							+ ") whose Role is tactical is not unique.";
					Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
					ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, 
							message);
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
					throw exc;
				}

				tacticalOEOfResp = anOEofTheResp;
			}
		}

		if (tacticalOEOfResp == null) {
			String message = "No Operational Entity corresponding to the given control Responsability ("
					+ theResp.getName().getDesignator()
					+ ") whose Role is tactical is defined.";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return tacticalOEOfResp;
	}

	/**
	 * Returns true if the given OE has the role "isAMAN" at true
	 * 
	 * @param theOE
	 *            the OE
	 * @return true if the given OE has the role "isAMAN" at true
	 * @throws ENVDataNotFoundException
	 *             if unable to get the OE Role
	 * @throws ENVProxyException
	 *             when unable to get data to Configuration Function
	 */
	public boolean isAMAN(OEReadOnlyInterface theOE) throws ENVProxyException {
		RoleReadOnlyInterface roleOfOE = getRoleOfOE(theOE);

		return roleOfOE.isIsAMAN();
	}

	/**
	 * Returns true if the given OE has the role "isDMAN" at true
	 * 
	 * @param theOE
	 *            the OE
	 * @return true if the given OE has the role "isDMAN" at true
	 * @throws ENVDataNotFoundException
	 *             if unable to get the OE Role
	 * @throws ENVProxyException
	 *             when unable to get data to Configuration Function
	 */
	public boolean isDMAN(OEReadOnlyInterface theOE) throws ENVProxyException {
		RoleReadOnlyInterface roleOfOE = getRoleOfOE(theOE);

		return roleOfOE.isIsDMAN();
	}

	/**
	 * Returns true if the given OE is associated to an External ATSU.
	 * 
	 * @param theOE
	 *            the OE
	 * @return true if the given OE is associated to an External ATSU
	 * @throws ENVDataNotFoundException
	 *             if unable to get the system instance of the OE
	 */
	public boolean isExternalATSU(OEReadOnlyInterface theOE)
			{
		// No throws clause is declared, so ENVDataNotFoundException must be unchecked. The
		// not-found case below still reaches the caller as an exception, not as a false result.
		boolean isExternal = false;

		ConstValuesProxyIndexedByUniqueMultipleKey<OEReadOnlyInterface, SystemInstanceReadOnlyInterface> systemInstanceByOEProxy = CONFConstValuesProxyFactory
				.getInstance().getSystemInstanceOEConstValuesProxy();

		SystemInstanceReadOnlyInterface systemInstance = systemInstanceByOEProxy.getItemNoThrow(theOE);

		if (systemInstance == null) {
			String message = "Unable to get external ATSU defined for the given OE: "
					+ theOE.getName().getDesignator();
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		SystemInstanceNameReadOnlyInterface systemInstanceName = systemInstance.getName();
		SystemInstanceNameReadOnlyInterface mySystemInstanceName = CONFProxyImpl.getInstance().getConfUnitAccess().getMySystemInstanceName();		
		// This designator comparison tolerates nulls. If both designators are null, the OE is
		// treated as local. If only one is null, it is external. If either name object is null,
		// the result stays false. Example: this instance "A" and the OE's instance "B" give true,
		// while "A" and "A" give false.
		if (mySystemInstanceName != null && systemInstanceName != null && 
				(mySystemInstanceName.getDesignator() == null
						? systemInstanceName.getDesignator() != null
						: !mySystemInstanceName.getDesignator().equals(systemInstanceName.getDesignator()))) {
			isExternal = true;
		}

		return isExternal;
	}

	/**
	 * Returns true if the given OE has the role "isFDO" at true
	 * 
	 * @param theOE
	 *            the OE
	 * @return true if the given OE has the role "isFDO" at true
	 * @throws ENVDataNotFoundException
	 *             if unable to get the OE Role
	 * @throws ENVProxyException
	 *             when unable to get data to Configuration Function
	 */
	public boolean isFDO(OEReadOnlyInterface theOE) {
		// isFDO declares no throws clause although getRoleOfOE declares ENVProxyException. That
		// compiles only because ENVProxyException is unchecked.
		RoleReadOnlyInterface roleOfOE = getRoleOfOE(theOE);

		return roleOfOE.isIsFDO();
	}

	/**
	 * Returns true if the given OE is associated to an ATSU belonging to the System.
	 * 
	 * @param oe
	 *            the OE
	 * @return true if the given OE belongs to the system
	 * @throws ENVDataNotFoundException
	 *             if unable to get the ATSU
	 * @throws ENVProxyException
	 *             when unable to get data to Configuration Function
	 */
	public boolean belongsToSystem(OEReadOnlyInterface oe) throws ENVProxyException {
		ConstValuesProxyIndexedByUniqueMultipleKey<OEReadOnlyInterface, ATSUReadOnlyInterface> atsuByOEProxy = CONFConstValuesProxyFactory
				.getInstance().getATSUOEConstValuesProxy();

		boolean belongsToSystem = false;
		ATSUReadOnlyInterface atsu = atsuByOEProxy.getItemNoThrow(oe);

		if (atsu == null) {
			String message = "Unable to get external ATSU defined for the given OE: "
					+ oe.getName().getDesignator();
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		SystemInstanceNameReadOnlyInterface mySystemInstanceName = CONFProxyImpl.getInstance().getConfUnitAccess().getMySystemInstanceName();
		SystemInstanceNameReadOnlyInterface systemInstanceOfATSU = CONFProxyImpl.getInstance().getConfUnitAccess().getSystemInstanceOfATSU(atsu.getName().getName());
		
		// True only when both names are known and their designators are equal. A null name on
		// either side gives false, not an exception. A missing ATSU, by contrast, throws above.
		if (mySystemInstanceName != null && systemInstanceOfATSU != null && 
				mySystemInstanceName.getDesignator().equals(systemInstanceOfATSU.getDesignator())) {
			belongsToSystem = true;
		}

		return belongsToSystem;
	}


	/**
	 * Returns true if the given OE has the role "isDataLink" at true
	 * 
	 * @param theOE the OE
	 * @return true if the given OE has the role "isDataLink" at true
	 * @throws ENVDataNotFoundException if unable to get the OE Role
	 * @throws ENVProxyException when unable to get data
	 */
	public boolean isDatalink(OEReadOnlyInterface theOE) throws ENVProxyException {
		RoleReadOnlyInterface roleOfOE = getRoleOfOE(theOE);

		return roleOfOE.isIsDatalink();
	}

	/**
	 * Returns the role of the given OE
	 * 
	 * @param theOE
	 *            the OE
	 * @return the role of the given OE
	 * @throws ENVDataNotFoundException
	 *             if the OE has no role defined
	 */
	private RoleReadOnlyInterface getRoleOfOE(OEReadOnlyInterface theOE)
			throws ENVProxyException {
		// This check is shared by isAMAN, isDMAN, isFDO and isDatalink. A missing role is raised
		// as ENVDataNotFoundException, so those methods never answer false for an OE without a
		// role.
		RoleReadOnlyInterface roleOfOE = theOE.getRoleOf();

		if (roleOfOE == null) {
			String message = "Unable to determine if OE "
					+ theOE.getName().getDesignator() + " is AMAN: no role defined";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		return roleOfOE;
	}
}
