package com.calnevel.cpr.env.conf.proxy;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;
import com.calnevel.cpr.env.conf.factory.CONFDcpsProxyFactory;

/**
 * Each lookup first resolves the Mapping Partition (Qualification Area or System Partition) from
 * the const values proxies. It then reads that partition's Current Mapping from the DCPS proxy at
 * the caller's stamp. Any step that finds nothing throws ENVDataNotFoundException after a debug
 * log and a function-exception log.
 */
public class CurrentMappingAccessImpl extends InterfaceImpl
implements CurrentMappingAccess {

    /**
     * One logger shared by every instance, under the COMW_ENV name.
     */
    private static cdmw.logging.Logger LOGGER =
        cdmw.logging.Logger.Get_Logger("COMW_ENV");

    /* ************************************************************************ */
    /*                               Public Methods                             */
    /*                          from CurrentMappingAccess                       */
    /* ************************************************************************ */

    /**
     * Get the current version of Current Mapping corresponding to the specified
     * Qualification Area Name
     * or System Partition Name.
     * @param theMappingPartitionName The Name of the requested Current Mapping.
     * @return The current version of Current Mapping corresponding to the specified
     * Qualification Area Name
     * or System Partition Name.
     */
    public AOMappingReadOnlyInterface getCurrentMapping (
            MappingPartitionNameReadOnlyInterface theMappingPartitionName,
            StampInterface theStamp)
            throws ENVProxyException {
        
        // The name is resolved to a Mapping Partition first, so an unknown name throws before any
        // DCPS read.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        
        // Check whether the given MappingPartition exists in the instance.
        MappingPartitionReadOnlyInterface mappingPartition = getMappingPartitionFromName(
                theMappingPartitionName);
        
        AOMappingReadOnlyInterface currentMapping =
            getCurrentMappingByMP(mappingPartition, theStamp);
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
        return currentMapping;
    }

    /**
     * Get the Default Communication Responsibility of the given LP.
     * @param theLP The LP from which to retrieve the Default Communication
     *              Responsibility.
     * @return The Default Communication Responsibility corresponding to the given
     * LP.
     */
    public ResponsibilityReadOnlyInterface getDefaultComRespOf (
            LPReadOnlyInterface theLP,
            StampInterface theStamp)
            throws ENVProxyException {
        
        // The partition comes from the LP's own Mapping Partition name, not from the mapping data.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        ResponsibilityReadOnlyInterface theDefaultComResp=null;
        
        // Determine the Qualification AREA or System Partition corresponding to theLP.
        MappingPartitionReadOnlyInterface mappingPartition =
        CONFConstValuesProxyFactory.getInstance ().getQualificationAreaOrSystemPartitionConstValuesProxy ()
            .getItem (theLP.getTheMappingPartition());
        
        // No partition means no Current Mapping can be chosen, so the lookup stops here.
        if (mappingPartition == null) {
            // LP not defined in the Partition.
            String message = "No Qualification Area defined for the given LP: " + theLP.getName ().getDesignator () + ".";
            ENVDataNotFoundException exc =
                new ENVDataNotFoundException(message);
            cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message,exc);
            
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
            throw exc;
        }
        // get the current mapping for the corresponding Mapping Partition.
        AOMappingReadOnlyInterface currentMapping =
            getCurrentMappingByMP(mappingPartition, theStamp);
        
        
        // The mapping item is the LP's entry in the current mapping for the caller's stamp.
        AOMappingItemReadOnlyInterface mappingItem = currentMapping.getMappingItemOfLP (theLP.getName ());
        theDefaultComResp = mappingItem.getDefaultComResp ();
        
        // An LP whose mapping item has no Default Communication Responsibility is reported as not
        // found, never returned as null.
        if (theDefaultComResp == null) {
            // LP not contained in the Current Mapping.
            String message = "No Default communication responsibility defined for the given LP: " + theLP.getName ().getDesignator () + ".";
            ENVDataNotFoundException exc =
                    new ENVDataNotFoundException(message);
                cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message,exc);
                
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
                throw exc;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
        return theDefaultComResp;
    }

    /**
     * Get the EXE LP of the specified Responsibility.
     * @param theResp The Responsibility from which to retrieve the corresponding
     *                LP.
     * @return The EXE LP corresponding to the specified Responsibility.
     */
    public LPReadOnlyInterface getExeLPOfResp (
            ResponsibilityReadOnlyInterface theResp,
            StampInterface theStamp)
            throws ENVProxyException {
        
        // Unlike the LP lookups, the partition here is found from the Responsibility itself,
        // through the Responsibility proxy.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        
        LPReadOnlyInterface exeLP = null;
        
        // Determine the Qualification AREA corresponding to the given Responsibility.
        MappingPartitionReadOnlyInterface mappingPartition =
        CONFConstValuesProxyFactory.getInstance ().getQualificationAreaOrSystemPartitionRespConstValuesProxy ()
            .getItem (theResp);
        
        // No partition for this Responsibility, so no mapping can be consulted.
        if (mappingPartition == null) {
            // LP not defined in the Partition.
            String message = "No Qualification Area defined for the given Responsibility: " + theResp.getName ().getDesignator () + ".";
            ENVDataNotFoundException exc =
                new ENVDataNotFoundException(message);
            cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message,exc);
            
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
            throw exc;
        }
        // get the current mapping for the corresponding Mapping Partition.
        AOMappingReadOnlyInterface currentMapping =
            getCurrentMappingByMP(mappingPartition, theStamp);
        
        // The EXE LP is taken from the current mapping, so it can differ between stamps.
        exeLP = currentMapping.getExeLPOfResp(theResp);
        
        // A null EXE LP becomes ENVDataNotFoundException; callers never receive null.
        if (exeLP == null) {
            // LP not contained in the Current Mapping.
            String message = "No EXE LP defined for the given Responsibility: " + theResp.getName ().getDesignator () + ".";
            ENVDataNotFoundException exc =
                    new ENVDataNotFoundException(message);
                cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message,exc);
                
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
                throw exc;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
        return exeLP;
    }

    /**
     * Get the LP in which the specified parameter OE is operationally
     * mapped.
     * @param theOE The OE for which to retrieve the LP in
     *              which it is mapped.
     * @return The LP in which the specified parameter OE is operationally
     * mapped.
     */
    public LPReadOnlyInterface getLPOfOE (
            OEReadOnlyInterface theOE, StampInterface theStamp)
            throws ENVProxyException {
        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        
        LPReadOnlyInterface theLP = null;
        
        // Determine the Qualification AREA or System Partition corresponding to the given OE.
        MappingPartitionReadOnlyInterface mappingPartition =
        CONFConstValuesProxyFactory.getInstance ().getMappingPartitionByOEConstValuesProxy ()
            .getItem (theOE);
        
        
        // The first lookup only covers partitions known by OE. A null there is not yet an error:
        // the system partition OE table is tried next, with getItemNoThrow, so a miss comes back
        // as null rather than as an exception.
        if (mappingPartition == null) {
            // Maybe it is a system partition OE
            mappingPartition = CONFConstValuesProxyFactory.getInstance ()
                    .getSystemPartitionOEConstValuesProxy ().getItemNoThrow (theOE);
            // Both lookups missed, so the OE belongs to no Mapping Partition and the current
            // mapping is never read.
            if(mappingPartition == null){
                String message = "No MappingPartition defined for the given OE: " + theOE.getName ().getDesignator () + ".";
                cdmw.logging.Logger.CDMW_DEBUG_NOALERT(LOGGER,message);
                
                ENVDataNotFoundException exc =
                    new ENVDataNotFoundException(message);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
                throw exc;
            }
        }
        
        AOMappingReadOnlyInterface currentMapping =
            getCurrentMappingByMP(mappingPartition, theStamp);
        
        // The LP is searched by OE name within the chosen partition's mapping only.
        theLP = currentMapping.getLPOfOE (theOE.getName());
        
        // The OE has a partition but sits in no mapping item of that partition's current mapping.
        if (theLP == null) {
            // OE not contained in any MappingItem of the current Mapping.
            String message = "No LP defined for the given OE: " + theOE.getName ().getDesignator () + ".";
            ENVDataNotFoundException exc =
                    new ENVDataNotFoundException(message);
                cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message,exc);
                
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
                throw exc;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
        return theLP;
    }

    /**
     * Get the List of Item corresponding to the specified parameter
     * Responsibility belonging to all LPs.
     * @param theResp The Responsibility for which to retrieve
     *                the corresponding List of Items.
     * @return The List of Items corresponding to the specified parameter
     * Responsibility.
     */
    public ReadOnlyList < AOMappingItemReadOnlyInterface > getMappingOfResp (
            ResponsibilityReadOnlyInterface theResp,
            StampInterface theStamp)
            throws ENVProxyException {
        
        // Same partition resolution as getExeLPOfResp, through the Responsibility proxy.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        
        ReadOnlyList < AOMappingItemReadOnlyInterface > items = null;
        
        // Determine the Qualification AREA corresponding to the given Responsibility.
        MappingPartitionReadOnlyInterface mappingPartition =
        CONFConstValuesProxyFactory.getInstance ().getQualificationAreaOrSystemPartitionRespConstValuesProxy ()
            .getItem (theResp);
        
        // A Responsibility outside every partition throws before the mapping is read.
        if (mappingPartition == null) {
            // Resp not defined in the Partition.
            String message = "No Qualification Area defined for the given Responsibility: " + theResp.getName ().getDesignator () + ".";
            ENVDataNotFoundException exc =
                new ENVDataNotFoundException(message);
            cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message,exc);
            
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
            throw exc;
        }
        // get the current mapping for the corresponding Mapping Partition.
        AOMappingReadOnlyInterface currentMapping =
            getCurrentMappingByMP(mappingPartition, theStamp);
        
        // The items are returned as the mapping gives them, with no not-found check. Callers must
        // handle whatever getItems returns.
        items = currentMapping.getItems (theResp);
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
        return items;
    }

    /**
     * Get the List of OEs associated to the specified parameter LP Name.
     * @param theLP The Name of the LP for which to retrieve the corresponding
     *              List of OEs.
     * @return The List of OEs associated to the specified parameter LP Name.
     */
    public ReadOnlyList < OEReadOnlyInterface > getOEsofLP (
            LPReadOnlyInterface theLP, StampInterface theStamp)
            throws ENVProxyException {
        
        // The partition is resolved from the LP's Mapping Partition name, as in
        // getDefaultComRespOf.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        ArrayList<OEReadOnlyInterface> mappedOEs = null;
        
        // Determine the Qualification AREA or the System_AREA corresponding to the given LP.
        MappingPartitionReadOnlyInterface mappingPartition =
        CONFConstValuesProxyFactory.getInstance ().getQualificationAreaOrSystemPartitionConstValuesProxy ()
            .getItem (theLP.getTheMappingPartition ());
        
        // An LP whose partition is unknown has no OEs to list, and this is reported as not found.
        if (mappingPartition == null) {
            String message = "No OEs defined for the given LP: " + theLP.getName ().getDesignator () + ".";
            ENVDataNotFoundException exc =
                new ENVDataNotFoundException(message);
            cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
            throw exc;
        }
        // get the current mapping for the corresponding Mapping Partition.
        AOMappingReadOnlyInterface currentMapping =
            getCurrentMappingByMP(mappingPartition, theStamp);
        
        AOMappingItemReadOnlyInterface mappingItem = currentMapping.getMappingItemOfLP (theLP.getName ());
        
        ReadOnlyList < OEReadOnlyInterface > preDefMappingItemROIList =
            mappingItem.getMappedOEs ();
        // Only an ArrayList result is passed on. Any other ReadOnlyList implementation leaves
        // mappedOEs null, and null is what the caller gets.
        if (preDefMappingItemROIList instanceof ArrayList) {
            mappedOEs = 
            (ArrayList<OEReadOnlyInterface>) preDefMappingItemROIList;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
        return mappedOEs;
    }

    /**
     * Get the Mapping Collection stamp associated with the Current Mapping.
     * @return The Mapping Collection stamp associated with the Current Mapping.
     */
    public CollectionStampReadOnlyInterface getStampCurrentMapping () 
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        // The stamp is the collection version of the Current Mapping DCPS topic, wrapped in a new
        // CollectionStamp.
        StampInterface currentMappingStamp =
            CONFDcpsProxyFactory.getInstance()
                .getCurrentMappingDcpsProxy()
                    .getCollectionStamp();
        CollectionStampReadOnlyInterface stamp = new CollectionStamp(
                    currentMappingStamp.getCollectionVersion());
        CollectionStampReadOnlyInterface storedStamp =
            CONFDcpsProxyFactory.getInstance().getInitStamp();
        // A collection version of -1 is not returned as read: the stamp kept by
        // CONFDcpsProxyFactory as its init stamp replaces it when one is stored. With no stored
        // stamp, the -1 stamp is returned unchanged.
        if(stamp.getTheStamp()==-1
                &&
           storedStamp!=null){
            stamp=storedStamp;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
        return stamp;
    }

    /* ************************************************************************ */
    /*                         Private Methods                                  */
    /* ************************************************************************ */

    private AOMappingReadOnlyInterface getCurrentMappingByMP(
            MappingPartitionReadOnlyInterface theMappingPartition,
            StampInterface theStamp)
            throws ENVProxyException {
        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        
        AOMappingReadOnlyInterface currentMapping = null;
        // getItemNoThrow reports an unknown partition as null, but a bad stamp still arrives as
        // BadStampException. Both cases are handled here.
        try{
            currentMapping =
                        CONFDcpsProxyFactory.getInstance().getCurrentMappingDcpsProxy()
                        .getItemNoThrow(theMappingPartition, theStamp);
            // The partition exists in configuration but has no Current Mapping for this stamp.
            if(currentMapping == null){
                // MappingPartitionName not contained in the Current Mapping Map.
                String message = "No Current Mapping defined for the given Mapping Partition: " + theMappingPartition.getPartitionName ().getDesignator () +".";
                ENVDataNotFoundException exc =
                    new ENVDataNotFoundException(message);
                cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);
                
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
                throw exc;
            }
        }
        catch(BadStampException e){
            // The wrapped exception gets an empty message. The detail lives in the
            // BadStampException kept as its cause.
            String message = "";
            ENVBadStampException exc =
                new ENVBadStampException(message,e);
            cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"",e);
            
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
            throw exc;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
        return currentMapping;
    }
    
    /**
     * This method has no throws clause, so ENVDataNotFoundException must be unchecked. That is why
     * callers declaring only ENVProxyException still propagate it.
     */
    private MappingPartitionReadOnlyInterface getMappingPartitionFromName(
            MappingPartitionNameReadOnlyInterface mappingPartitionName) {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        
        // The same proxy serves Qualification Areas and System Partitions, so either kind of name
        // is accepted.
        MappingPartitionReadOnlyInterface mappingPartition =
        CONFConstValuesProxyFactory.getInstance().getQualificationAreaOrSystemPartitionConstValuesProxy().getItem(
                mappingPartitionName);
        
        // An unknown partition name throws here, before any Current Mapping read is attempted.
        if (mappingPartition == null) {
            // MappingPartition not defined.
            String message = "No MappingPartition defined for the given name: " + mappingPartitionName.getDesignator () + ".";
            ENVDataNotFoundException dataNotFoundExc =
                new ENVDataNotFoundException(message);
            cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);
            
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,dataNotFoundExc);
            throw dataNotFoundExc;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
        return mappingPartition;
    }
}
