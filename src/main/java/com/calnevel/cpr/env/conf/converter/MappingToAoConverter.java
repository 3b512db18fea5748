/*
 * Converts a DDS Mapping into an AOMapping. Scalar fields are copied and optional fields are read
 * only when their discriminator is set. buildAOItems resolves each LP, its default communication
 * responsibility, its mapped OEs and its copies against the static configuration proxies. A
 * second, lookup-free loop builds the plain AOLPData list, and a tech stamp and a mapping
 * partition named by the Uid are then required. The assembled AOMapping is validated by
 * checkMapping before it is returned, and every failure surfaces as an AoCreationException
 * subclass.
 */
package com.calnevel.cpr.env.conf.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.LPData;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingConfOE;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingItem;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestId;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOCopiedLPInfo;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOCopiedLPInfoReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOCopy;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOCopyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOLPData;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOLPDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMapping;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingItem;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPId;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.MappingOrigin;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.MappingType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.TargetLPCopyInfo;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.TargetLPCopyInfoReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.env.conf.converter.exceptions.NoStampAoCreationException;
import com.calnevel.cpr.env.conf.converter.exceptions.OEMappedOnSeveralLPsAoCreationException;
import com.calnevel.cpr.env.conf.converter.exceptions.SeveralExeLPsForRespAoCreationException;
import com.calnevel.cpr.env.conf.converter.exceptions.SeveralMappingItemsForLPAoCreationException;
import com.calnevel.cpr.env.conf.converter.exceptions.UndefinedLPAoCreationException;
import com.calnevel.cpr.env.conf.converter.exceptions.UndefinedQualificationAreaAoCreationException;
import com.calnevel.cpr.env.conf.converter.exceptions.UndefinedResponsibilityAoCreationException;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;

import java.util.TreeMap;

/**
 * Converter from DDS Mapping Data structure
 * into application objects AOMapping. 
 *
 *
 */
public class MappingToAoConverter 
    implements DdsDataTypeToAoConverter<Mapping, AOMappingReadOnlyInterface>
{
    /** the logger */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    
    /**
     * @see com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter#buildAOFromDataType(
     * java.lang.Object)
     * @param data converted data
     * @return Built AO
     * @throws AoCreationException exception occurred during build
     */
    @Override
    public AOMappingReadOnlyInterface buildAOFromDataType( Mapping data )           
            throws AoCreationException            
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // The Uid is logged at entry so that any later failure in the debug trace can be tied to
        // the mapping being converted.
        Logger.CDMW_DEBUG_NOALERT(LOGGER, "Conversion of the Corba mapping Uid=" + data.Uid + " into an AOMapping.");
        
        boolean isDefault = data.isDefault;
        
        // reason stays null unless the optional DDS field carries a value, and that null is passed
        // on unchanged to the AOMapping.
        String reason = null;
        if (data.reason.discriminator())
        {
            reason = data.reason.value();
        }
        
        // The DDS enum is mapped to the application enum through its constant name, so both enums
        // must declare the same constant names.
        MappingOrigin origin = MappingOriginToAoConverter.buildAOFromDataType(data.origin);

        // Items are built before the stamp and partition checks, so an undefined LP,
        // responsibility or OE is reported ahead of a missing stamp.
        ArrayList<AOMappingItemReadOnlyInterface> aoItems = buildAOItems(data.LPs, data.mappedOEs);

        // retrieve LPs
        ArrayList<AOLPDataReadOnlyInterface> aoLPs = new ArrayList<AOLPDataReadOnlyInterface>();
        // Unlike buildAOItems, this loop only wraps identifiers and names and makes no proxy
        // lookup, so an AOLPData can name an LP or responsibility that has no static definition.
        for (int i = 0; i < data.LPs.length; i++)                
        {
            LPId lpId = new LPId (data.LPs[i].identifier);
            LPName lpName = new LPName (data.LPs[i].name);
            // An absent optional default communication responsibility becomes a null RespName
            // rather than an error.
            RespName defaultComResp = data.LPs[i].defaultComResp.discriminator()
                    ? new RespName (data.LPs[i].defaultComResp.value())
                            : null;
            
            // compute the targetLPs
            ArrayList<TargetLPCopyInfoReadOnlyInterface> targetLPs
                = new ArrayList<TargetLPCopyInfoReadOnlyInterface>();
            // Each copy target is kept with its areAllOEsCopiedToTarget flag, in the order the DDS
            // array gives.
            for (int j = 0; j < data.LPs[i].targetLPs.length; j++)
            {
                targetLPs.add(new TargetLPCopyInfo(
                        new LPId (data.LPs[i].targetLPs[j].targetLP),
                        data.LPs[i].targetLPs[j].areAllOEsCopiedToTarget));
            }
            // aoLPs keeps the same order as data.LPs, and therefore the same order as the items
            // built by buildAOItems.
            aoLPs.add(new AOLPData(lpId, lpName, defaultComResp, targetLPs));
        }

        
        MappingName name = new MappingName(data.name);
        
        StampReadOnlyInterface techStamp = null;
        // The tech stamp is mandatory: without it the mapping cannot be converted and
        // NoStampAoCreationException is thrown.
        if (data.techStamp.discriminator()) 
        {
            
            // The stamp pairs the item version with a CollectionStamp wrapping the collection
            // version.
            techStamp = new Stamp(data.techStamp.value().itemVersion,
               new CollectionStamp(data.techStamp.value().collectionVersion));
        }
        else
        {
            String message = "No stamp available in the mapping written in DDS: Uid="
                + data.Uid + ".";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
            NoStampAoCreationException exc = 
                    new NoStampAoCreationException(message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;        
        }
        
        boolean isUpdated = data.isUpdated;
        
        // The mapping type goes through the same enum-name translation as the origin.
        MappingType theMappingType = MappingTypeToAoConverter.buildAOFromDataType(data.theMappingType);
        
        // The mapping partition is looked up under a name built from the mapping Uid, not from the
        // mapping name.
        MappingPartitionNameReadOnlyInterface mappingPartitionName = new MappingPartitionName(data.Uid);
        MappingPartitionReadOnlyInterface mappingPartition = CONFConstValuesProxyFactory.getInstance().
            getQualificationAreaOrSystemPartitionConstValuesProxy().getItem(mappingPartitionName);
        // A null result means no qualification area or system partition carries that name, and the
        // conversion fails.
        if (mappingPartition == null)
        {
            String message = 
                "No Qualification Area defined for the given Mapping Partition Name:"
                + data.Uid + ".";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, message );
            UndefinedQualificationAreaAoCreationException exc = 
                    new UndefinedQualificationAreaAoCreationException(message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // The latest request id is optional; when absent, null is passed to the AOMapping.
        RequestId id = null;
        if (data.theLatestRequestId.discriminator() )
        {
             id = new RequestId(
                data.theLatestRequestId.value().value,
                data.theLatestRequestId.value().name);
        }           


        // The argument order must match the AOMapping constructor, which takes the items before
        // the name and the LP data last.
        AOMappingReadOnlyInterface aoMapping = new AOMapping(
            isDefault,
            reason,
            origin,
            aoItems,
            name,
            techStamp,
            id,
            isUpdated,
            theMappingType,
            mappingPartition,
                aoLPs);
            
        // Validation runs on the finished object, so a mapping that breaks a uniqueness rule is
        // built but never returned.
        checkMapping(aoMapping);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return aoMapping;
    }
    
    /**
     * Converts the mapped LPs and their OEs to mapping items.
     * @param mappedLPs the LPs of the mapping
     * @param mappedOEs the mapping items of the OEs
     * @return the resulting list of mapping items
     * @throws AoCreationException thrown in case alphanumeric object creation fails
     */
    protected static ArrayList<AOMappingItemReadOnlyInterface> buildAOItems(
        LPData[] mappedLPs,
        MappingItem[] mappedOEs)
        throws AoCreationException    
    {
        // Builds one AOMappingItem per LPData, in array order, by scanning every MappingItem and
        // every LPData again for each LP. Example: for LPs with ids 1 and 2 and an item with LP 1
        // and targetLPsForCopy {2}, the OE is mapped on LP 1 and copied on LP 2.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");       
        ArrayList<AOMappingItemReadOnlyInterface> aoItems = new ArrayList<AOMappingItemReadOnlyInterface>();
        
        // For each lp of the mapping
        for (int i = 0; i < mappedLPs.length; i++)
        {
            LPData aLPData = mappedLPs[i];
            // The name is used to look up the static LP, while the identifier is used to match
            // mapping items and copy targets.
            LPNameReadOnlyInterface aMappedLPName = new LPName(aLPData.name);
            LPIdReadOnlyInterface aMappedLPId = new LPId(aLPData.identifier);

            // First retrieve mapped LP as static data
            LPReadOnlyInterface mappedLP =
                CONFConstValuesProxyFactory.getInstance().getLPConstValuesProxy().
                            getItemNoThrow(aMappedLPName);
            // Any LP missing from the static configuration aborts the whole conversion with
            // UndefinedLPAoCreationException.
            if (mappedLP == null)
            {
                String message = "No LP defined for the given LP Name: "
                    + aMappedLPName.getDesignator() + ".";
                Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
                UndefinedLPAoCreationException exc = 
                        new UndefinedLPAoCreationException(message);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }

            // Then retrieve the default com resp for the lp
            ResponsibilityReadOnlyInterface defaultComResp = null;
            // A default communication responsibility is resolved only when one is given, and a
            // given but unknown name is an error.
            if (aLPData.defaultComResp.discriminator())
            {
                RespNameReadOnlyInterface defaultComRespName = new RespName(
                    aLPData.defaultComResp.value());
                defaultComResp =
                    CONFConstValuesProxyFactory.getInstance().getRespConstValuesProxy().
                            getItemNoThrow(defaultComRespName);
                if (defaultComResp == null)
                {
                    String message = "No Responsibility defined for the given Responsibility Name: "
                            + aLPData.defaultComResp.value() + ".";
                    Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
                    UndefinedResponsibilityAoCreationException exc = 
                            new UndefinedResponsibilityAoCreationException(message);
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                    throw exc;
                }
            }
            else
            {
                defaultComResp = null;
            }

            // Both lists are rebuilt for every LP, so each item only sees OEs mapped on or copied
            // to its own LP.
            ArrayList<OEReadOnlyInterface> oesMappedOnLP =
                new ArrayList<OEReadOnlyInterface>();
            ArrayList<OEReadOnlyInterface> oesCopiedOnLP =
                new ArrayList<OEReadOnlyInterface>();

            // Map oes on the lp
            for (int j = 0; j < mappedOEs.length; j++)
            {
                MappingItem aMappingItem = mappedOEs[j];
                LPIdReadOnlyInterface lpOfOE = new LPId((aMappingItem.LP));

                OEReadOnlyInterface anAOMappedOE;
                // An OE counts as mapped on this LP when the LPId of its mapping item equals this
                // LP's identifier.
                if (lpOfOE.equals(aMappedLPId))
                {
                    MappingConfOE aMappedOE = aMappingItem.OE;
                    anAOMappedOE = MappedOEToAoConverter.buildAOFromDataType(aMappedOE);
                    oesMappedOnLP.add(anAOMappedOE);
                }

                // The copy check runs whether or not the OE is mapped here, so an OE may be mapped
                // on one LP and copied on others.
                short[] targetLPsForCopy = aMappingItem.targetLPsForCopy;
                for (int k =0; k < aMappingItem.targetLPsForCopy.length; k++)
                {
                    // The raw short is compared with this LP's id value, and each matching entry
                    // adds the OE once more to the copied list.
                    if (targetLPsForCopy[k] == aMappedLPId.getValue())
                    {
                        MappingConfOE aCopiedOE = aMappingItem.OE;
                        anAOMappedOE = MappedOEToAoConverter.buildAOFromDataType(aCopiedOE);
                        oesCopiedOnLP.add(anAOMappedOE);
                    }
                }
            }

            // The LPs whose OEs are copied onto the current LP are found by scanning every
            // LPData's copy targets for this LP's identifier.
            ArrayList<AOCopiedLPInfoReadOnlyInterface> lpsCopiedOnLP =
                new ArrayList<AOCopiedLPInfoReadOnlyInterface>();

            // Map copied lps on the lp
            // For each LPData in the mappingData
            for (int j = 0; j < mappedLPs.length; j++) 
            {
                LPData aSourceLPData = mappedLPs[j];
                // For each TargetLPCopyInfo of this LPData
                for (int k = 0; k < aSourceLPData.targetLPs.length; k++)
                {
                    com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.
                        TargetLPCopyInfo aTargetLPCopyInfoOfSourceLP = aSourceLPData.targetLPs[k];
                    LPIdReadOnlyInterface aTargetLPId = new LPId(aTargetLPCopyInfoOfSourceLP.targetLP);
                    // Check whether the copy target is the current lp
                    if (aTargetLPId.equals(aMappedLPId))
                    {
                        // The flag belongs to the source LP's copy entry, which records whether
                        // all of its OEs go to this target.
                        boolean areAllOEsCopied = aTargetLPCopyInfoOfSourceLP.areAllOEsCopiedToTarget;

                        // Get the sourceLP from its name
                        LPNameReadOnlyInterface aSourceLPName = new LPName(aSourceLPData.name);
                        // The source LP is looked up by name even though the error message below
                        // reports its identifier.
                        LPReadOnlyInterface aSourceLP =
                            CONFConstValuesProxyFactory.getInstance().getLPConstValuesProxy().
                                getItemNoThrow(aSourceLPName);
                        // A copy source missing from the static configuration is treated like an
                        // undefined mapped LP.
                        if (aSourceLP == null)
                        {
                            String message = "No LP defined for the given LP Id: "
                                + aSourceLPData.identifier + ".";
                            Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
                            UndefinedLPAoCreationException exc = 
                                        new UndefinedLPAoCreationException(message);
                            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                            throw exc;
                        }
                        lpsCopiedOnLP.add(new AOCopiedLPInfo(areAllOEsCopied, aSourceLP));
                    }
                }
            }

            // The OE copies and the LP copies for this LP are grouped into a single AOCopy
            // attached to the item.
            AOCopyReadOnlyInterface copies = new AOCopy(oesCopiedOnLP, lpsCopiedOnLP);
            // Items are appended in the same order as mappedLPs, and no item is skipped, even one
            // with no OEs.
            aoItems.add(new AOMappingItem(
                    mappedLP, defaultComResp, oesMappedOnLP, copies));
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return aoItems;
    }
    
    /**
     * Performs a certain number of controls on this mapping.
     */
    private void checkMapping(AOMappingReadOnlyInterface mapping) throws AoCreationException
    {
        // Walks all items once and fills three TreeMaps that detect duplicates; the first rule
        // broken throws and stops the check. TreeMap uses natural ordering, so every key type here
        // must be comparable.
        ReadOnlyList<AOMappingItemReadOnlyInterface> items = mapping.getItems();
        
        // Initialization
        TreeMap<OENameReadOnlyInterface, LPReadOnlyInterface> lpOfOE =
            new TreeMap<OENameReadOnlyInterface, LPReadOnlyInterface>();
        // Keys are the responsibilities of control-and-tactical OEs and values are the LP that
        // first holds one of them.
        TreeMap<ResponsibilityReadOnlyInterface, LPReadOnlyInterface> exeLPOfResp =
            new TreeMap<ResponsibilityReadOnlyInterface, LPReadOnlyInterface>();
        // Keys are LP names, so two items for the same LP name break the rule even when they are
        // different objects.
        TreeMap<LPNameReadOnlyInterface, AOMappingItemReadOnlyInterface> itemOfLP =
            new TreeMap<LPNameReadOnlyInterface, AOMappingItemReadOnlyInterface>();
     
        // Parsing items to check the mapping
        for (int i = 0; i < items.size(); i++)
        {
            AOMappingItemReadOnlyInterface anItem = items.get(i);
            LPReadOnlyInterface aLP = anItem.getMappedLP();
            LPNameReadOnlyInterface aLPName = aLP.getName();
            
            // Ensures that there is just one item for each LP
            if (itemOfLP.containsKey(aLPName))
            {
                // Each mapped LP may appear in only one item.
                throw new SeveralMappingItemsForLPAoCreationException(
                    aLPName.getDesignator());
            }
            itemOfLP.put(aLPName, anItem);
            
            // Only mapped OEs are checked here; OEs that are just copied onto an LP are not
            // counted.
            ReadOnlyList<OEReadOnlyInterface> mappedOEs = anItem.getMappedOEs();
            // Ensures that each OE is mapped on only one LP
            for (int j = 0; j < mappedOEs.size(); j++)
            {
                OEReadOnlyInterface anOE = mappedOEs.get(j);
                // Uniqueness is judged by OE name, so the same name listed twice on one LP is also
                // rejected.
                OENameReadOnlyInterface anOEName = anOE.getName();
                RoleReadOnlyInterface roleOfOE = anOE.getRoleOf();
                if (lpOfOE.containsKey(anOEName) )
                {
                    throw new OEMappedOnSeveralLPsAoCreationException(
                        anOEName.getDesignator());
                }
                // The stored LP is not read back; only the presence of the key matters for the
                // check.
                lpOfOE.put(anOEName, aLP);
                
                // Ensures that, for each exe resp, there is at MOST only one
                // LP which contains resp executor
                if (roleOfOE.isControl() && roleOfOE.isTactical())
                {
                    // The rule applies only to OEs whose role is both control and tactical; any
                    // other OE is ignored here.
                    ResponsibilityReadOnlyInterface respOfOE = anOE.getResponsibleOf();
                    // A second such OE with the same responsibility is rejected even when it sits
                    // on the same LP as the first.
                    if (exeLPOfResp.containsKey(respOfOE))
                    {
                        throw new SeveralExeLPsForRespAoCreationException(
                            respOfOE.getName().getDesignator());
                    }
                    exeLPOfResp.put(respOfOE, aLP);
                }
            }
        }
    } 
}
