/*
 * Answers aerodrome queries from two kinds of proxies. Constant-value proxies hold static
 * aerodrome, group and distant-aerodrome definitions, indexed by name. A DCPS proxy holds
 * versioned aerodrome group data that is read with a stamp. Most stamped queries first map an
 * airport name to its group through a constant-value index. They then fetch that group's data for
 * the stamp and scan its airport or runway list for the entry whose name matches. Misses are
 * logged and raised as ENVDataNotFoundException, and bad stamps become ENVBadStampException. The
 * class keeps no instance fields: every lookup goes through the factory singletons, and one static
 * logger records entry and exit.
 */
package com.calnevel.cpr.env.asp.servicemapping;

import static cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION;
import static cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION;
import static cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN;

import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.comw.proxy.dcps.ProcessPerformer;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ModeSCapability;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PressureReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupConfigurationReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.DistantAerodromesSetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeGroupDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AONextAerodromeGroupConfigReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AORunwayDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.LocalRules.LocalRuleReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPAerodromeConstValuesProxyFactory;
import com.calnevel.cpr.env.asp.factory.ASPAerodromeDcpsProxyFactory;
import com.calnevel.cpr.env.asp.factory.ASPNavigationConstValuesProxyFactory;
import com.calnevel.cpr.env.asp.proxy.AerodromeAccess;
import com.calnevel.cpr.env.asp.servicemapping.wildcard.AerodromeGroupNameWildCard;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;

import java.util.List;
import java.util.regex.PatternSyntaxException;

/**
 * This class is aimed to manage access to AerodromeAsp service.
 */
public class AerodromeAccessImpl extends InterfaceImpl implements AerodromeAccess {

    /**
     * Exact length a name must have before retrievePossibleAerodromeNames derives its wildcard
     * variants; any other length is rejected there with ENVDataNotFoundException.
     */
    private static final int AERODROME_NAME_LENGTH = 4;

    /**
     * Shared by all methods of the class for function entry, exit, exception and debug logging
     * under the COMW_ENV logger.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Holds no state, so construction only records function entry and exit; all data comes from
     * the proxy factories at call time.
     */
    public AerodromeAccessImpl() {
        CDMW_LOG_FUNCTION(LOGGER, "");
        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AerodromeReadOnlyInterface getAerodrome(AirportNameReadOnlyInterface aerodrome) throws ENVProxyException {

        CDMW_LOG_FUNCTION(LOGGER, "");

        // Checked first because the not-found message below dereferences aerodrome.getValue(); a
        // null key is reported as ENVDataNotFoundException, not as a NullPointerException.
        if (aerodrome == null) {
            String MESSAGE = "NULL parameter given to getAerodrome method.";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get aerodrome value", exc);

            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        AerodromeReadOnlyInterface anAerodrome = null;
        // Plain aerodromes are resolved through the navigation factory's airport-name index, while
        // the group lookups further down use the aerodrome factory.
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        ConstValuesProxyIndexedByUniqueMultipleKey<AirportNameReadOnlyInterface, AerodromeReadOnlyInterface> aerodromeConstValuesProxy = proxyFactory
                .getAerodromeConstValuesProxyIndexedByAirportName();
        // The NoThrow variant signals a missing key by returning null, which the next check turns
        // into ENVDataNotFoundException with the requested name in the message.
        anAerodrome = aerodromeConstValuesProxy.getItemNoThrow(aerodrome);
        if (anAerodrome == null) {
            String MESSAGE = "No Aerodrome defined for AirportName=[" + aerodrome.getValue() + "].";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return anAerodrome;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AerodromeReadOnlyInterface getAerodromeByFullName(AirportFullTextNameReadOnlyInterface aerodromeFullName)
            throws ENVProxyException {
        CDMW_LOG_FUNCTION(LOGGER, "");

        // Try to retreive by full text name
        AerodromeReadOnlyInterface result = null;
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        // No null check on the argument here; the full-text-name index is queried directly, and a
        // miss comes back as null.
        result = proxyFactory.getAerodromeConstValuesProxyIndexedByAirportFullTextName().getItemNoThrow(
                aerodromeFullName);

        // serviceFailure always throws when given a non-null exception, so a null result never
        // reaches the return below; only logMessage is logged because the cause passed is null.
        if (result == null) {
            String MESSAGE = "Unable to retreive aerordome by full text name [" + aerodromeFullName + "]";
            serviceFailure(MESSAGE, MESSAGE, new ENVDataNotFoundException(MESSAGE), null);
        }

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AerodromeGroupReadOnlyInterface getAerodromeGroup(AerodromeGroupNameReadOnlyInterface groupName)
            throws ENVProxyException {
        CDMW_LOG_FUNCTION(LOGGER, "");

        // Same null guard as getAerodrome, needed because the miss message below calls
        // groupName.getValue().
        if (groupName == null) {
            String MESSAGE = "NULL parameter given to getAerodromeGroup method.";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get AerodromeGroup value", exc);

            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        AerodromeGroupReadOnlyInterface anAerodromeGroup = null;
        // Groups are indexed by their primary key, the group name, in the aerodrome constant-value
        // proxy.
        ConstValuesProxyIndexedByPrimaryKey<AerodromeGroupNameReadOnlyInterface, AerodromeGroupReadOnlyInterface> aerodromeGroupConstValuesProxy = ASPAerodromeConstValuesProxyFactory
                .getInstance().getAerodromeGroupConstValuesProxy();
        // Null means no group is defined with this name.
        anAerodromeGroup = aerodromeGroupConstValuesProxy.getItemNoThrow(groupName);
        if (anAerodromeGroup == null) {
            String MESSAGE = "No AerodromeGroup defined for AerodromeGroupName=[" + groupName.getValue() + "].";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);

            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return anAerodromeGroup;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AerodromeGroupConfigurationReadOnlyInterface getAerodromeGroupConfiguration(
            AerodromeGroupNameReadOnlyInterface groupName, AerodromeGroupConfigNameReadOnlyInterface confName)
            throws ENVProxyException {
        CDMW_LOG_FUNCTION(LOGGER, "");

        // Both keys are required: the group name selects the group and the configuration name is
        // matched inside it, and both appear in the miss messages.
        if ((groupName == null) || (confName == null)) {
            String MESSAGE = "NULL parameter given to getAerodromeGroupConfiguration method.";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get AerodromeGroupConfiguration value", exc);

            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        AerodromeGroupConfigurationReadOnlyInterface theConfig = null;
        AerodromeGroupReadOnlyInterface anAerodromeGroup = null;
        ConstValuesProxyIndexedByPrimaryKey<AerodromeGroupNameReadOnlyInterface, AerodromeGroupReadOnlyInterface> aerodromeGroupConstValuesProxy = ASPAerodromeConstValuesProxyFactory
                .getInstance().getAerodromeGroupConstValuesProxy();
        anAerodromeGroup = aerodromeGroupConstValuesProxy.getItemNoThrow(groupName);
        if (anAerodromeGroup == null) {
            String MESSAGE = "No Aerodrome Group defined for AerodromeGroupName=[" + groupName.getValue() + "].";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);

            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        // Configurations are not indexed by name, so the group's predefined list is scanned
        // linearly.
        ReadOnlyList<AerodromeGroupConfigurationReadOnlyInterface> configList = anAerodromeGroup
                .getPredefinedConfigurations();
        ReadOnlyIterator<AerodromeGroupConfigurationReadOnlyInterface> configListIterator = configList
                .readOnlyIterator();
        while (configListIterator.hasNext()) {
            AerodromeGroupConfigurationReadOnlyInterface aConfig = configListIterator.next();
            // The first configuration whose name equals confName wins; later duplicates with the
            // same name are never reached because of the break.
            if (aConfig.getName().equals(confName)) {
                theConfig = aConfig;
                break;
            }
        }

        // Reached when the group exists but none of its predefined configurations has the
        // requested name.
        if (theConfig == null) {
            String MESSAGE = "No Configuration defined for AerodromeGroupName,AerodromeGroupConfigName=["
                    + groupName.getValue() + "," + confName.getDesignator() + "].";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE, exc);

            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return theConfig;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AOAerodromeGroupDataReadOnlyInterface getAerodromeGroupData(AerodromeGroupNameReadOnlyInterface group,
            StampInterface stamp) throws ENVProxyException {
        CDMW_LOG_FUNCTION(LOGGER, "");
        AOAerodromeGroupDataReadOnlyInterface aeroGroupData = null;
        // Only BadStampException is caught below; the ENVDataNotFoundException thrown inside this
        // block for a miss passes through to the caller unchanged.
        try {
            DcpsProxyWithDefaultValues<AerodromeGroupData, AerodromeGroupNameReadOnlyInterface, AOAerodromeGroupDataReadOnlyInterface> aerodromeGroupDataDcpsProxy = ASPAerodromeDcpsProxyFactory
                    .getInstance().getAerodromeGroupDataDcpsProxy();
            // The stamp selects the version of the group data; an unusable stamp raises
            // BadStampException, while an absent item returns null.
            aeroGroupData = aerodromeGroupDataDcpsProxy.getItemNoThrow(group, stamp);
            if (aeroGroupData == null) {
                String MESSAGE = "No Current Mapping defined for AerodromeGroupName,Stamp[CollectionVersion,ItemVersion]=["
                        + group.getValue() + ",[" + stamp.getCollectionVersion() + "," + stamp.getItemVersion() + "]].";
                ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
                Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);

                CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }
        } catch (BadStampException e) {
            // The proxy's BadStampException is wrapped as the cause of an ENVBadStampException, so
            // callers only see the ENV exception types.
            String MESSAGE = "Requested Aerodrome Stamp incorrect.";
            ENVBadStampException exc = new ENVBadStampException(MESSAGE, e);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE, e);

            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return aeroGroupData;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AOAerodromeGroupDataReadOnlyInterface getAerodromeGroupOfAerodrome(AirportNameReadOnlyInterface aerodrome,
            StampInterface stamp) throws ENVProxyException {
        CDMW_LOG_FUNCTION(LOGGER, "");

        AOAerodromeGroupDataReadOnlyInterface theAOAeroGroupData = null;
        AerodromeGroupNameReadOnlyInterface anAerodromeGroupName = null;

        // The group that contains an airport is found through a constant-value index keyed by
        // airport name, without any stamp.
        ASPAerodromeConstValuesProxyFactory proxyFactory = ASPAerodromeConstValuesProxyFactory.getInstance();
        ConstValuesProxyIndexedByUniqueMultipleKey<AirportNameReadOnlyInterface, AerodromeGroupReadOnlyInterface> aerodromeGroupIndexedByAirportNameProxy = proxyFactory
                .getAerodromeGroupConstValuesProxyIndexedByAirportName();

        AerodromeGroupReadOnlyInterface aerodromeGroupItem = aerodromeGroupIndexedByAirportNameProxy
                .getItemNoThrow(aerodrome);

        // An airport that belongs to no group is reported here, before any stamped data is read.
        if (aerodromeGroupItem == null) {
            String MESSAGE = "No Aerodrome defined for AirportName=[" + aerodrome.getValue() + "]";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);

            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        // The group's identifier is its name, which is the key the DCPS proxy uses for group data.
        anAerodromeGroupName = aerodromeGroupItem.getIdentifier();

        // Delegates the stamped read, so a missing version or a bad stamp is raised by
        // getAerodromeGroupData with its own message.
        theAOAeroGroupData = getAerodromeGroupData(anAerodromeGroupName, stamp);

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return theAOAeroGroupData;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ReadOnlyList<AerodromeGroupNameReadOnlyInterface> getAerodromeGroups() throws ENVProxyException {
        CDMW_LOG_FUNCTION(LOGGER, "");

        // The result is a new read-only-collection list that this method owns, filled with names
        // only.
        ArrayList<AerodromeGroupNameReadOnlyInterface> theAerodromeGroupNameList = new ArrayList<AerodromeGroupNameReadOnlyInterface>();
        ReadOnlyList<AerodromeGroupReadOnlyInterface> anAerodromeGroupList = null;
        ConstValuesProxyIndexedByPrimaryKey<AerodromeGroupNameReadOnlyInterface, AerodromeGroupReadOnlyInterface> aerodromeGroupConstValuesProxy = ASPAerodromeConstValuesProxyFactory
                .getInstance().getAerodromeGroupConstValuesProxy();
        // All defined groups are read from the constant-value proxy, whatever stamp the live data
        // has.
        anAerodromeGroupList = aerodromeGroupConstValuesProxy.getAllItems();
        ReadOnlyIterator<AerodromeGroupReadOnlyInterface> aerodromeGroupListIterator = anAerodromeGroupList
                .readOnlyIterator();
        // Names are added in the iteration order of the proxy's list; an empty group list gives an
        // empty result, not an exception.
        while (aerodromeGroupListIterator.hasNext()) {
            theAerodromeGroupNameList.add((aerodromeGroupListIterator.next()).getIdentifier());
        }

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return theAerodromeGroupNameList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ReadOnlyList<AOAerodromeGroupDataReadOnlyInterface> getAerodromeGroupsData(
            final AerodromeGroupNameReadOnlyInterface group, CollectionStampInterface collectionStamp)
            throws ENVProxyException {

        CDMW_LOG_FUNCTION(LOGGER, "");
        // Rejects both a missing name object and one with a null value, because the value is used
        // to build the wildcard pattern below.
        if (group == null || group.getValue() == null) {
            final String MESSAGE = "Null AerodromeGroupName parameter given in ASP proxy.getAerodromeGroupsData";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get AerodromeGroupsData : " + MESSAGE, new Throwable());
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        // Declared final so the anonymous ProcessPerformer below can add to it; it collects
        // matching keys in a first pass before any stamped read.
        final ArrayList<AerodromeGroupNameReadOnlyInterface> anAerodromeGroupNameList = // NOPMD
        new ArrayList<AerodromeGroupNameReadOnlyInterface>();
        ArrayList<AOAerodromeGroupDataReadOnlyInterface> anAOAerodromeGroupDataList = new ArrayList<AOAerodromeGroupDataReadOnlyInterface>();
        // The group value is treated as a wildcard pattern, so one call can return data for
        // several groups whose names match.
        final AerodromeGroupNameWildCard group_wildcard = new AerodromeGroupNameWildCard(group.getValue()); // NOPMD

        DcpsProxyWithDefaultValues<AerodromeGroupData, AerodromeGroupNameReadOnlyInterface, AOAerodromeGroupDataReadOnlyInterface> aerodromeGroupDataDcpsProxy = ASPAerodromeDcpsProxyFactory
                .getInstance().getAerodromeGroupDataDcpsProxy();
        try {
            // First pass: visits every item currently in the DCPS proxy and keeps the keys that
            // the wildcard matches (compareTo returning 0).
            aerodromeGroupDataDcpsProxy.forEachItem(new ProcessPerformer<AOAerodromeGroupDataReadOnlyInterface>() {
                @Override
                public void performProcess(AOAerodromeGroupDataReadOnlyInterface item) {
                    if (group_wildcard.compareTo(item.getKey()) == 0) {
                        anAerodromeGroupNameList.add(item.getKey());
                    }
                }
            });

            // Second pass: each matched name is fetched again, using a stamp built from the
            // caller's collection version and not from the item seen in the first pass.
            for (AerodromeGroupNameReadOnlyInterface name : anAerodromeGroupNameList) {
                // Item version -3 requests any item version of the given collection version
                Stamp wildStamp = new Stamp(-3, collectionStamp
                        .getTheStamp());
                AOAerodromeGroupDataReadOnlyInterface aerodromeGroupItem = aerodromeGroupDataDcpsProxy.getItemNoThrow(
                        name, wildStamp);
                // A matched group with no data for the requested collection version is only logged
                // and skipped, so the returned list can be shorter than the list of matched names.
                if (aerodromeGroupItem == null) {
                    String MESSAGE = "No Current Mapping defined for AerodromeGroupName,Stamp[CollectionVersion,ItemVersion]=["
                            + group.getValue() + ",[" + collectionStamp.getTheStamp() + ",*]].";
                    Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
                } else {
                    anAOAerodromeGroupDataList.add(aerodromeGroupItem);
                    // The collection version held by wildStamp after the lookup is written back
                    // into the caller's collectionStamp, so that argument is an output as well.
                    // Later iterations build their stamp from the updated value.
                    collectionStamp.setTheStamp(wildStamp.getCollectionVersion());
                }
            }
        } catch (PatternSyntaxException pse) {
            // A PatternSyntaxException is logged but not rethrown; the method then returns
            // whatever data list has been built so far.
            final String MESSAGE = "Invalid AerodromeGroupName parameter given in ASP proxy.getAerodromeGroupsData"
                    + group.getValue();

            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get AerodromeGroupsData : " + MESSAGE, new Throwable());

        } catch (BadStampException e) {
            // As in getAerodromeGroupData, a bad stamp ends the whole call as
            // ENVBadStampException, and any partial list is discarded.
            String MESSAGE = "Requested Aerodrome Stamp incorrect.";
            ENVBadStampException exc = new ENVBadStampException(MESSAGE, e);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE, e);

            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return anAOAerodromeGroupDataList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PressureReadOnlyInterface getAerodromeQNH(AirportNameReadOnlyInterface airport, StampInterface stamp) {
        CDMW_LOG_FUNCTION(LOGGER, "");
        PressureReadOnlyInterface result = null;
        // Resolves the airport's group and its stamped data. Lookup failures propagate even though
        // no throws clause is declared, since ENVProxyException must be unchecked for this to
        // compile.
        AOAerodromeGroupDataReadOnlyInterface aeroGroup = getAerodromeGroupOfAerodrome(airport, stamp);
        ReadOnlyIterator<AOAerodromeDataReadOnlyInterface> aerodromeIterator = aeroGroup.getAirports()
                .readOnlyIterator();
        while (aerodromeIterator.hasNext()) {
            AOAerodromeDataReadOnlyInterface aoAerodromeData = aerodromeIterator.next();
            // The group's airport list is matched on the ICAO name of each aerodrome's identifier;
            // the first equal entry is used.
            if (aoAerodromeData.getAerodrome().getTheAerodromeId().getTheIcaoName().equals(airport)) {
                // If no entry in the group matches the airport, the loop ends without assignment
                // and the method returns null, not an exception.
                result = aoAerodromeData.getQNH();
                break;
            }
        }
        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ModeSCapability getAerodromeModeSCapability(AirportNameReadOnlyInterface airport, StampInterface stamp) {

        CDMW_LOG_FUNCTION(LOGGER, "");

        ModeSCapability result = null;

        // Same group resolution and failure behaviour as getAerodromeQNH; only the field read from
        // the matching airport entry differs.
        AOAerodromeGroupDataReadOnlyInterface aeroGroup = getAerodromeGroupOfAerodrome(airport, stamp);
        ReadOnlyIterator<AOAerodromeDataReadOnlyInterface> aerodromeIterator = aeroGroup.getAirports()
                .readOnlyIterator();

        while (aerodromeIterator.hasNext()) {

            AOAerodromeDataReadOnlyInterface aoAerodromeData = aerodromeIterator.next();

            // The first airport in the group with an equal ICAO name supplies the capability; with
            // no match the result stays null.
            if (aoAerodromeData.getAerodrome().getTheAerodromeId().getTheIcaoName().equals(airport)) {

                result = aoAerodromeData.getModeSCapability();
                break;
            }
        }

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AltitudeFLReadOnlyInterface getAerodromeTransitionLevel(AirportNameReadOnlyInterface airport,
            StampInterface stamp) throws ENVProxyException {

        CDMW_LOG_FUNCTION(LOGGER, "");

        AltitudeFLReadOnlyInterface transitionLevel = null;

        // Same scan as the QNH and Mode S lookups; a missing airport entry in the group yields
        // null, while a missing group or version throws.
        AOAerodromeGroupDataReadOnlyInterface aeroGroup = getAerodromeGroupOfAerodrome(airport, stamp);
        ReadOnlyIterator<AOAerodromeDataReadOnlyInterface> aerodromeIterator = aeroGroup.getAirports()
                .readOnlyIterator();

        while (aerodromeIterator.hasNext()) {

            AOAerodromeDataReadOnlyInterface aoAerodromeData = aerodromeIterator.next();

            if (aoAerodromeData.getAerodrome().getTheAerodromeId().getTheIcaoName().equals(airport)) {

                transitionLevel = aoAerodromeData.getTransitionLevel();
                break;
            }
        }

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return transitionLevel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ReadOnlyList<AirportNameReadOnlyInterface> getAllAerodromeName() throws ENVProxyException {

        CDMW_LOG_FUNCTION(LOGGER, "");

        // Both lists come from constant-value proxies, so the result reflects static definitions
        // only and ignores any stamp.
        ReadOnlyList<AerodromeReadOnlyInterface> allAerodromes = ASPAerodromeConstValuesProxyFactory.getInstance()
                .getAerodromeConstValuesProxy().getAllItems();
        ReadOnlyList<DistantAerodromesSetReadOnlyInterface> allDistantAerodromes = ASPAerodromeConstValuesProxyFactory
                .getInstance().getDistantAerodromeSetConstValuesProxy().getAllItems();

        ArrayList<AirportNameReadOnlyInterface> allAirportNames = new ArrayList<AirportNameReadOnlyInterface>();

        // The ICAO names of all plain aerodromes come first, in proxy order.
        for (int i = 0; i < allAerodromes.size(); i++) {

            allAirportNames.add(allAerodromes.get(i).getTheAerodromeId().getTheIcaoName());
        }

        // The keys of the distant aerodrome sets are appended after them. No duplicate check is
        // made, so a name present in both sources appears twice.
        for (int i = 0; i < allDistantAerodromes.size(); i++) {

            allAirportNames.add(allDistantAerodromes.get(i).getAerodromeSet());
        }

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return allAirportNames;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AerodromeGroupConfigurationReadOnlyInterface getCurrentConf(AirportNameReadOnlyInterface aerodrome,
            StampInterface stamp) throws ENVProxyException {
        CDMW_LOG_FUNCTION(LOGGER, "");

        AerodromeGroupConfigurationReadOnlyInterface searchedAerodromeGroupConf = null;
        AOAerodromeGroupDataReadOnlyInterface theAOAeroGroupData = null;
        AerodromeGroupNameReadOnlyInterface anAerodromeGroupName = null;

        ASPAerodromeConstValuesProxyFactory proxyFactory = ASPAerodromeConstValuesProxyFactory.getInstance();
        ConstValuesProxyIndexedByUniqueMultipleKey<AirportNameReadOnlyInterface, AerodromeGroupReadOnlyInterface> aerodromeGroupIndexedByAirportNameProxy = proxyFactory
                .getAerodromeGroupConstValuesProxyIndexedByAirportName();

        // The same airport-to-group resolution as getAerodromeGroupOfAerodrome, but the miss
        // message also carries the requested stamp.
        AerodromeGroupReadOnlyInterface aerodromeGroupItem = aerodromeGroupIndexedByAirportNameProxy
                .getItemNoThrow(aerodrome);

        // The message includes both the collection and item versions so that a failed lookup can
        // be tied to the stamp that was asked for.
        if (aerodromeGroupItem == null) {
            String message = "No Current Aerodrome config defined for AirportName,Stamp[CollectionVersion,ItemVersion]=["
                    + aerodrome.getValue()
                    + ",["
                    + stamp.getCollectionVersion()
                    + ","
                    + stamp.getItemVersion() + "]].";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        // The group name found here keys the stamped read below.
        anAerodromeGroupName = aerodromeGroupItem.getIdentifier();

        // A miss or bad stamp is raised by getAerodromeGroupData, so the data used on the next
        // line is never null.
        theAOAeroGroupData = getAerodromeGroupData(anAerodromeGroupName, stamp);

        // The current configuration is taken from the stamped group data, not from the group's
        // predefined configuration list.
        searchedAerodromeGroupConf = theAOAeroGroupData.getCurrentConfig();

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return searchedAerodromeGroupConf;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DistantAerodromesSetReadOnlyInterface getDistantAerodromeSet(AirportNameReadOnlyInterface aerodrome)
            throws ENVProxyException {

        CDMW_LOG_FUNCTION(LOGGER, "");
        if (aerodrome == null) {
            String MESSAGE = "NULL parameter given to getDistantAerodromeSet method.";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE, exc);

            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        // Distant aerodrome sets are keyed by airport name, and the key may be a pattern name with
        // trailing X characters, not a full airport code.
        ConstValuesProxyIndexedByPrimaryKey<AirportNameReadOnlyInterface, DistantAerodromesSetReadOnlyInterface> distantAerodromesSetConstValuesProxy = ASPAerodromeConstValuesProxyFactory
                .getInstance().getDistantAerodromeSetConstValuesProxy();
        // Builds the candidate keys from most to least specific; a name whose length is not four
        // fails inside the helper with ENVDataNotFoundException.
        List<AirportNameReadOnlyInterface> possibleAerodromeNames = retrievePossibleAerodromeNames(aerodrome.getValue());
        DistantAerodromesSetReadOnlyInterface aDistantAerodromesSet = null;
        boolean distantAerodromeFound = false;
        int index = 0;
        // Stops at the first candidate that has a set. For example, with "ABCD" the keys tried are
        // "ABCD", "ABCX", "ABXX" and "AXXX", so an exact entry beats any X pattern.
        while (index < possibleAerodromeNames.size() && distantAerodromeFound == false) {
            aDistantAerodromesSet = distantAerodromesSetConstValuesProxy.getItemNoThrow(possibleAerodromeNames
                    .get(index));
            // On exit from the loop, aDistantAerodromesSet holds the set for the first hit, or
            // null if all four candidates missed.
            distantAerodromeFound = (aDistantAerodromesSet != null) ? true : false;
            ++index;
        }
        // Reached only when none of the four candidate keys has a set defined.
        if (distantAerodromeFound == false) {
            String MESSAGE = "No Distant Aerodromes Set defined for AirportName=[" + aerodrome.getValue() + "]";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE, exc);

            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return aDistantAerodromesSet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ReadOnlyList<LocalRuleReadOnlyInterface> getLocalRulesSet(AerodromeGroupNameReadOnlyInterface aerodromeGroupId)
            throws ENVProxyException {

        CDMW_LOG_FUNCTION(LOGGER, "");
        // Uses the DCPS group data, but the lookup below passes no stamp, unlike the other group
        // data reads in this class.
        DcpsProxyWithDefaultValues<AerodromeGroupData, AerodromeGroupNameReadOnlyInterface, AOAerodromeGroupDataReadOnlyInterface> aerodromeGroupDataDcpsProxy = ASPAerodromeDcpsProxyFactory
                .getInstance().getAerodromeGroupDataDcpsProxy();
        ReadOnlyList<LocalRuleReadOnlyInterface> anLocalRuleList = null;
        // The single-argument overload is called here, so which version is returned depends on the
        // proxy's default handling, not on a caller stamp.
        AOAerodromeGroupDataReadOnlyInterface anAOAerodromeGroupData = aerodromeGroupDataDcpsProxy
                .getItemNoThrow(aerodromeGroupId);
        // A group with no data in the proxy is reported as having no local rule set.
        if (anAOAerodromeGroupData == null) {
            String MESSAGE = "No local rules set defined for AerodromeGroupName=[" + aerodromeGroupId.getValue()
                    + "].";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);

            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        // Local rules come from the group's current configuration, so they change when the live
        // current configuration changes.
        AerodromeGroupConfigurationReadOnlyInterface anAerodromeGroupConfiguration = anAOAerodromeGroupData
                .getCurrentConfig();
        anLocalRuleList = anAerodromeGroupConfiguration.getLocalRules();

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return anLocalRuleList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AONextAerodromeGroupConfigReadOnlyInterface getNextConf(AirportNameReadOnlyInterface aerodrome,
            StampInterface stamp) throws ENVProxyException {
        CDMW_LOG_FUNCTION(LOGGER, "");

        AONextAerodromeGroupConfigReadOnlyInterface searchedNextAerodromeGroupConf = null;
        AOAerodromeGroupDataReadOnlyInterface theAOAeroGroupData = null;
        AerodromeGroupNameReadOnlyInterface theAerodromeGroupName = null;
        try {
            // Resolves the airport's group and its stamped data. Any ENVProxyException raised from
            // here to the end of the block is rewrapped below.
            AOAerodromeGroupDataReadOnlyInterface aoAerodromeGroupData = getAerodromeGroupOfAerodrome(aerodrome, stamp);
            theAerodromeGroupName = aoAerodromeGroupData.getKey();
            // The group data is read again using the key from the first result and the same stamp.
            theAOAeroGroupData = getAerodromeGroupData(theAerodromeGroupName, stamp);
            searchedNextAerodromeGroupConf = theAOAeroGroupData.getNextConfig();
        } catch (ENVProxyException e) {
            // Every lookup failure, including a missing group or bad stamp, is reported as
            // ENVDataNotFoundException about the next configuration, with the original exception
            // kept as its cause.
            String MESSAGE = "No Next Aerodrome config defined for AirportName,Stamp[CollectionVersion,ItemVersion]=["
                    + aerodrome.getValue()
                    + ",["
                    + stamp.getCollectionVersion()
                    + ","
                    + stamp.getItemVersion() + "]].";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE, e);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE, e);
            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return searchedNextAerodromeGroupConf;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AORunwayDataReadOnlyInterface getRunwayData(AirportNameReadOnlyInterface aerodrome,
            RunwayNameReadOnlyInterface runway, StampInterface stamp) throws ENVProxyException {
        CDMW_LOG_FUNCTION(LOGGER, "");

        AORunwayDataReadOnlyInterface searchedAORunway = null;
        AOAerodromeDataReadOnlyInterface searchedAOAerodrome = null;
        // A null aerodrome or stamp skips all lookups and leaves searchedAOAerodrome null, which
        // leads to the "No Aerodrome found" exception below.
        if (null != aerodrome && null != stamp) {
            final AerodromeGroupNameReadOnlyInterface aerodromeGroupName = getAerodromeGroupOfAerodrome(aerodrome,
                    stamp).getKey();
            final AOAerodromeGroupDataReadOnlyInterface aeroGroup = getAerodromeGroupData(aerodromeGroupName, stamp);
            final ReadOnlyList<AOAerodromeDataReadOnlyInterface> aerodromeList = aeroGroup.getAirports();
            final ReadOnlyIterator<AOAerodromeDataReadOnlyInterface> aerodromeListIterator = aerodromeList
                    .readOnlyIterator();

            while (aerodromeListIterator.hasNext()) {
                AOAerodromeDataReadOnlyInterface loopAOAerodrome = aerodromeListIterator.next();
                // Finds the airport's own entry inside its group's data by ICAO name, the same
                // match used by the QNH and transition level lookups.
                if (loopAOAerodrome.getAerodrome().getTheAerodromeId().getTheIcaoName().equals(aerodrome)) {
                    searchedAOAerodrome = loopAOAerodrome;
                    break;
                }
            }
        }

        // The airport was found in its group's data, so its runway list can be searched.
        if (searchedAOAerodrome != null) {
            ReadOnlyList<AORunwayDataReadOnlyInterface> staticRunways = searchedAOAerodrome.getRunways();

            ReadOnlyIterator<AORunwayDataReadOnlyInterface> itr = staticRunways.readOnlyIterator();

            while (itr.hasNext()) {
                AORunwayDataReadOnlyInterface loopAORunway = itr.next();
                // The first runway whose name equals the requested one is returned.
                if (loopAORunway.getRunway().getName().equals(runway)) {
                    searchedAORunway = loopAORunway;
                    break;
                }
            }
            // The airport exists but has no runway with this name for the given stamp.
            if (searchedAORunway == null) {

                ENVDataNotFoundException exc = new ENVDataNotFoundException(
                        "No Runway is not defined for AirportName,RunwayName,Stamp[CollectionVersion,ItemVersion]=["
                                + aerodrome.getValue() + "," + runway.getDesignator() + ",["
                                + stamp.getCollectionVersion() + "," + stamp.getItemVersion() + "]].");
                CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }
        } else {
            // Covers both the null-argument case and an airport absent from its group's airport
            // list; a null aerodrome is printed as the literal text null.
            ENVDataNotFoundException exc = new ENVDataNotFoundException("No Aerodrome found for AirportName=["
                    + ((aerodrome == null) ? "null" : aerodrome.getValue()) + "].");
            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return searchedAORunway;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public StampInterface getStampAerodrome() throws ENVProxyException {
        CDMW_LOG_FUNCTION(LOGGER, "");

        // Starts from the DCPS proxy's current collection stamp for aerodrome group data.
        StampInterface stampAerodrome = ASPAerodromeDcpsProxyFactory.getInstance().getAerodromeGroupDataDcpsProxy()
                .getCollectionStamp();
        // The factory may hold an initial collection stamp that is used as a fallback below.
        CollectionStampReadOnlyInterface storedStamp = ASPAerodromeDcpsProxyFactory.getInstance().getInitStamp();
        // Only when the proxy's collection version is -1 and a stored stamp exists is the stored
        // value copied into the returned stamp; otherwise the proxy stamp is returned as read.
        if ((stampAerodrome.getCollectionVersion() == -1) && (storedStamp != null)) {
            stampAerodrome.setCollectionVersion(storedStamp.getTheStamp());
        }

        CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return stampAerodrome;
    }

    /**
     * Retrieve the possible Aerodrome names for a given AerodromeName
     * 
     * @param aerodromeName aerodrome name for which we need to retrieve all possible aerodrome name
     * @return retrieve the list of all possible AerodromeName for a given aerodrome name
     * @exception ENVProxyException raised if parameters are not compliants.
     */
    private List<AirportNameReadOnlyInterface> retrievePossibleAerodromeNames(String aerodromeName)
            throws ENVProxyException {

        // These indices give the prefix lengths kept for the second, third and fourth candidates,
        // that is 3, 2 and 1 leading characters.
        final int INDEX_SECOND_POSSIBLE_NAME = 3;
        final int INDEX_THIRD_POSSIBLE_NAME = 2;
        final int INDEX_FOURTH_POSSIBLE_NAME = 1;
        String secondPossibleName = "";
        String thirdPossibleName = "";
        String fourthPossibleName = "";
        List<AirportNameReadOnlyInterface> possibleNames = new ArrayList<AirportNameReadOnlyInterface>();

        // The name is rejected unless it has exactly four characters, so the three substrings
        // below always stay in range.
        if (aerodromeName.length() != AERODROME_NAME_LENGTH) {
            String MESSAGE = "Incorrect aerodrome name given as parameter. The name must have four letters.";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get DistantAerodromeSet value", exc);

            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        // Each shorter prefix is padded with X back to four characters; "ABCD" gives "ABCX",
        // "ABXX" and "AXXX".
        secondPossibleName = aerodromeName.substring(0, INDEX_SECOND_POSSIBLE_NAME) + "X";
        thirdPossibleName = aerodromeName.substring(0, INDEX_THIRD_POSSIBLE_NAME) + "XX";
        fourthPossibleName = aerodromeName.substring(0, INDEX_FOURTH_POSSIBLE_NAME) + "XXX";

        // The list order, exact name first and then the candidates with one, two and three X
        // characters, is the priority getDistantAerodromeSet relies on.
        possibleNames.add(new AirportName(aerodromeName));
        possibleNames.add(new AirportName(secondPossibleName));
        possibleNames.add(new AirportName(thirdPossibleName));
        possibleNames.add(new AirportName(fourthPossibleName));

        return possibleNames;
    }

    /**
     * Generate a service failure based on valid parameters combination.
     * @param logMessage Log message optional parameter (if not set pass it as null).
     * @param debugMessage Debug message associated to throwable exception.
     * @param raise Exception optional parameter that can be raised.
     * @param cause Throwable optional parameter (if not set pass it as null).
     * @throws ENVProxyException the given exception, when raise is not null
     */

    private void serviceFailure(String logMessage, String debugMessage, ENVProxyException raise, Throwable cause)
            throws ENVProxyException {

        // Log the INFO message
        if (logMessage != null) {
            // The log message, debug detail and exception are handled independently, so a caller
            // can log without throwing, or throw without a cause.
            Logger.CDMW_DEBUG_NOALERT(LOGGER, logMessage);
        }

        // Log the details on error
        if (cause != null) {
            // The debug message is written only when a cause is supplied; with a null cause it is
            // ignored.
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, debugMessage, cause);
        }

        // With a non-null exception this method never returns normally, which lets callers use it
        // as the final step of a failure branch.
        if (raise != null) {
            // Raise the exception if required
            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, raise);
            throw raise;
        }
    }

}
