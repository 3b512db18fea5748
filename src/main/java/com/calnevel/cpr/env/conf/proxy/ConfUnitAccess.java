package com.calnevel.cpr.env.conf.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.PointPartialReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.ATSUCapability;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.AliasNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.IOPPartnerNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuAliasesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuNamesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemConfUnitNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CoupleOfRespsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.RegionOfSystemInstancesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemConfigurationUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstanceReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * @brief Read-access to the coordinated aspects of the ATSUs of the Flight Plan Processing Cluster,
 *  the System Instances constituting the Flight Plan Processing Cluster and the System Configuration Units.
 * @stereotype interface
 */
public interface ConfUnitAccess {

    /**
     * Get the ATSU identified by the specified parameter Name.
     * @param theATSUName The Name of the ATSU to retrieve.
     * @return The ATSU identified by the specified parameter Name.
     */
    ATSUReadOnlyInterface getATSU (ATSUNameReadOnlyInterface theATSUName) throws ENVProxyException;

    /**
     * Get the capability of the ATSU identified by the specified parameter Name.
     * @param theATSUName The Name of the ATSU whose capability is requested.
     * @return The capability of the ATSU.
     */
    ATSUCapability getATSUCapability (ATSUNameReadOnlyInterface theATSUName) throws ENVProxyException;

    /**
     * Get the ATSU implementing the named OE.
     * @param theOEName The Name of the OE for which the ATSU is requested.
     * @return The ATSU implementing the named OE.
     **/
    ATSUReadOnlyInterface getATSUofOE (OEReadOnlyInterface theOEName) throws ENVProxyException;

    /**
     * Get the System Instance Name that contains the given ATSU.
     * @param theATSUName The Name of the ATSU for whose System Instance Name is requested.
     * @return The System Instance that contains the ATSU.
     */
    SystemInstanceNameReadOnlyInterface getSystemInstanceOfATSU (ATSUNameReadOnlyInterface theATSUName) throws ENVProxyException;

    /**
     * Get the existing List of the internal (running) ATSUs.
     * @return The list of the internal (running) ATSUs.
     */
    ReadOnlyList<ATSUReadOnlyInterface> getInternalATSUList () throws ENVProxyException;

    /**
     * Get the existing List of the internal (running) Aliases of ATSUs.
     * @return The list of the Aliases of the internal (running) ATSUs.
     */
    ReadOnlyList<AliasNameReadOnlyInterface> getInternalATSUAliasesList () throws ENVProxyException;

    /**
     * Get the Qualification Area definition for a given Mapping Partition.
     * @param theMappingPartitionName
     * The Name of the Mapping Partition for which the Qualification Area is requested.
     * @return
     * The corresponding Qualification Area.
     */
    QualificationAreaReadOnlyInterface getQADef (
        MappingPartitionNameReadOnlyInterface theMappingPartitionName) throws ENVProxyException;

    /**
     * Get the System Instance in which this ATSU is running.
     * @return The System Instance in which this ATSU is running.
     */
    SystemInstanceNameReadOnlyInterface getMySystemInstanceName ();

    /**
     * Get the System Configuration Unit of the given System Instance identified by the given name.
     * @param theSystemInstanceName The Name of the System Instance.
     * @param theSysConfUnitName The Name of the System Configuration Unit.
     * @return The System Configuration Unit.
     */
    SystemConfigurationUnitReadOnlyInterface getSystemConfigUnits (
        SystemInstanceNameReadOnlyInterface theSystemInstanceName,
        SystemConfUnitNameReadOnlyInterface theSysConfUnitName) throws ENVProxyException;

    /**
     * Get the System Instance associated to the given name.
     * @param theSystemInstanceName The System Instance Name of the requested System Instance.
     * @return The System Instance associated to the given name.
     */
    SystemInstanceReadOnlyInterface getSystemInstance (SystemInstanceNameReadOnlyInterface theSystemInstanceName)
        throws ENVProxyException;

    /**
     * Get the List of System Instance Names.
     * @return The List of System Instance Names.
     */
    ReadOnlyList < SystemInstanceNameReadOnlyInterface > getAllSystemInstanceNames () throws ENVProxyException;

    /**
     * Get the Name of the ATSU corresponding to the given LP Name.
     * @param theLPName
     * The Name of the LP for which the ATSU Name is requested
     * @return
     * The Name of the ATSU for which the LP corresponds
     */
    ATSUNameReadOnlyInterface getAtsuFromLp (LPReadOnlyInterface theLPName);

    /**
     * Get the LP Name corresponding to the given ATSU Name.
     * @param theATSUName
     * The Name of the ATSU for which the LP Name is requested.
     * @return
     * the corresponding LP Name.
     */
    LPReadOnlyInterface getLPfromATSU (ATSUNameReadOnlyInterface theATSUName);

    /**
     * Return the List of the Names of the OLDI partner ATSUs.
     * @return
     * The list of the OLDI partner ATSUs
     */
    ReadOnlyList < ATSUNameReadOnlyInterface > getOldiPartnerAtsus ();

    /**
     * Tell whether the given ATSU is external.
     * @param theATSU The ATSU to check.
     * @return true if the ATSU is external.
     */
    boolean isExternal (ATSUReadOnlyInterface theATSU) throws ENVProxyException;

    /**
     * Get the ATSU holding the given Responsibility.
     * @param theRespAPL
     * The Responsibility for which the ATSU is requested
     * @return
     * The ATSU of the Responsibility.
     */
    ATSUReadOnlyInterface getATSUOfResp (ResponsibilityReadOnlyInterface theRespAPL) throws ENVProxyException;

    /**
     * Get the Regional System Instances to which the given
     * System Instance belongs.
     * @return
     * The Region of System Instances to which the System Instance belongs.
     */

    RegionOfSystemInstancesReadOnlyInterface getSystemInstanceRegion (
        SystemInstanceNameReadOnlyInterface theSystemInstanceName) throws ENVProxyException;

    /**
     * Return the reassess pre-active state after regression constant value of the given external ATSU.
     * @param theExternalATSUName Name of the external ATSU
     * @return FALSE if the pre-active state after regression must be kept.
     *         TRUE if the pre-active state after regression must be reassessed.
     */
    public boolean getReassessingPreActiveStateAfterRegression (
        ATSUNameReadOnlyInterface theExternalATSUName) throws ENVProxyException;

    /**
     * Return the default APL cordinate-Responsibility of the given external ATSU.
     * @param theExternalATSUName Name of the external ATSU
     * @return The default APL coordination Responsibility
     */
    public ResponsibilityReadOnlyInterface getDefaultAPLRespOfATSU (
        ATSUNameReadOnlyInterface theExternalATSUName) throws ENVProxyException;

    /**
     * Get the List of ATSUs in the region of the current system.
     * @return The list of regional ATSUs.
     */
    ReadOnlyList<ATSUReadOnlyInterface> getRegionATSUList();

    /**
     * Get the List of ATSUs in the IOP Area.
     * @return The list of ATSUs of the IOP Area.
     */
    ReadOnlyList<ATSUReadOnlyInterface> getIOPAreaATSUList();

    /**
     * Determine the default coordination RespCouple from a Coordination Point
     *   and a Exit Cross Level
     *
     * @param thePoint
     * The position of the Point from which to determine the RespCouple
     * @param theAltitudeFL
     * The Cross Flight Level from where to determine the RespCouple
     * @return
     * The Responsibility Couple for the singel defined by the given Point and Exit Cross Level
     */
    CoupleOfRespsReadOnlyInterface getDefaultRespCoupleForAPLCoord ( PointPartialReadOnlyInterface thePoint,
        AltitudeFLReadOnlyInterface theAltitudeFL) throws ENVProxyException;

    /**
     * Get the IOP Partner Name corresponding to the given System Instance Name.
     * @param theISN The System Instance Name for which the IOP Partner Name is requested
     * @return
     * The IOP Partner Name corresponding to the given System Instance Name.
     */
    IOPPartnerNameReadOnlyInterface getIOPPartnerName (SystemInstanceNameReadOnlyInterface theISN)
        throws ENVProxyException;

    /**
     * Get a the System Instance Name from the IOP Partner Name.
     * @param theIPN The IOP Partner Name for which the System Instance Name is requested
     * @return
     * The System Instance Name from the IOP Partner Name
     */
    SystemInstanceNameReadOnlyInterface getSINameFromIOPPartnerName (IOPPartnerNameReadOnlyInterface theIPN)
        throws ENVProxyException;

    /**
     * Get the <tt>PairOfAtsuNamesReadOnlyInterface</tt> from the <tt>PairOfAtsuAliasesReadOnlyInterface</tt>
     * @param thePairOfAtsuAlias The pair of aliases to translat into application names
     * @return the translated <tt>PairOfAtsuNamesReadOnlyInterface</tt>
     */
    PairOfAtsuNamesReadOnlyInterface getPairOfATSUNamesFromPairOfATSUAliases(
        PairOfAtsuAliasesReadOnlyInterface thePairOfAtsuAlias ) throws ENVProxyException;

    /**
     * Get the <tt>PairOfAtsuAliasesReadOnlyInterface</tt> from the
     *   <tt>PairOfAtsuNamesReadOnlyInterface</tt>
     * @param thePairOfAtsuName The pair of <tt>ATSU</tt> Name to translat into network aliases
     * @return the translated <tt>PairOfAtsuAliasesReadOnlyInterface</tt>
     */
    PairOfAtsuAliasesReadOnlyInterface getPairOfATSUAliasesFromPairOfATSUNames(
        PairOfAtsuNamesReadOnlyInterface thePairOfAtsuName ) throws ENVProxyException;
}
