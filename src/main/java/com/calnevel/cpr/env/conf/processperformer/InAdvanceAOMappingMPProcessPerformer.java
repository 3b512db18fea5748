/*
 * Collects the in-advance mappings whose UID points at one given mapping partition, with items
 * handed in one at a time through performProcess and the kept ones read back through getResult.
 * Each matching item is also checked against the collection version of the in-advance mapping
 * proxy, and a mismatch throws ENVBadStampException. The list only grows, so getResult is meant to
 * be read after the items have been processed.
 */
package com.calnevel.cpr.env.conf.processperformer;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.ProcessPerformer;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOInAdvanceMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.conf.factory.CONFDcpsProxyFactory;

public class InAdvanceAOMappingMPProcessPerformer implements
        ProcessPerformer<AOInAdvanceMappingReadOnlyInterface> {

    /**
     * Written only by performProcess and never cleared, so it holds every accepted item for the
     * lifetime of this performer.
     */
    private final ArrayList<AOInAdvanceMappingReadOnlyInterface> inAdvanceMappings;

    private final MappingPartitionReadOnlyInterface mappingPartition;

    /**
     * Only its collection version is used, and only once an item has matched the partition.
     */
    private final StampInterface stamp;

    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    public InAdvanceAOMappingMPProcessPerformer(
            MappingPartitionReadOnlyInterface mappingPartition,
            StampInterface theStamp) {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        this.mappingPartition = mappingPartition;
        this.stamp = theStamp;

        this.inAdvanceMappings = new ArrayList<AOInAdvanceMappingReadOnlyInterface>();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

    }

    // ------------------------- Getter methods -------------------------------

    public ReadOnlyList<AOInAdvanceMappingReadOnlyInterface> getResult() {

        Logger.CDMW_DEBUG_NOALERT(LOGGER, this.inAdvanceMappings.size() + " "
                + "In-Advance Mapping(s) retrived in DDS for the QA: "
                + this.mappingPartition.getPartitionName().getDesignator()
                + ".");

        ArrayList<AOInAdvanceMappingReadOnlyInterface> copyInAdvanceMappings = new ArrayList<AOInAdvanceMappingReadOnlyInterface>();

        // The caller receives the internal list itself, so items added by later performProcess
        // calls also show up in a list already returned.
        copyInAdvanceMappings = this.inAdvanceMappings;
        return copyInAdvanceMappings;
    }

    // --------------------------- ProcessPerformer ---------------------------------------

    public void performProcess(AOInAdvanceMappingReadOnlyInterface item) {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // An In advance mapping is selected if the partition it concerns is
        // the partition desired by the QA.
        if (item.getUid() != null) {

            // Items with a null UID are skipped without any version check.
            MappingPartitionReadOnlyInterface mappingPartitionOfMapping = item
                    .getUid().getTheMP();

            if (mappingPartitionOfMapping.equals(this.mappingPartition)) {

                // Check the requested collection version
                final int requestedCV = stamp.getCollectionVersion();
                // Read again for every matching item. For example, with a requested version of 5,
                // an item is kept while the proxy reports 5, but the call throws once the proxy
                // reports 6.
                final int proxyCV = CONFDcpsProxyFactory.getInstance()
                        .getInAdvanceMappingDcpsProxy().getCollectionStamp()
                        .getCollectionVersion();

                // A requested collection version of -3 skips the version check
                if ((requestedCV != -3) && (requestedCV != proxyCV)) {

                    String message = "Bad Collection version: "
                            + requestedCV + " instead of " + proxyCV + ".";

                    Logger.CDMW_DEBUG_NOALERT(LOGGER, message);

                    ENVBadStampException exc = new ENVBadStampException(message);

                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

                    // Thrown before the add, so the failing item is not kept, while items accepted
                    // earlier stay in the list.
                    throw exc;
                }

                this.inAdvanceMappings.add(item);
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }
}
