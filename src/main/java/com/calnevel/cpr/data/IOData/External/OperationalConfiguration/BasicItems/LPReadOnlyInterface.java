/*
 * Read-only view of an LP. Its name is the DataWithKey key, and it exposes the identifier,
 * category, mapping partition name and automatic-transfer-rules flag.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;

public interface LPReadOnlyInterface extends DataWithKey<LPNameReadOnlyInterface>, Comparable<LPReadOnlyInterface> {

    LPNameReadOnlyInterface getName();

    LPCategoryReadOnlyInterface getCategory();

    LPIdReadOnlyInterface getIdentifier();

    MappingPartitionNameReadOnlyInterface getTheMappingPartition();

    boolean isUseAutomaticTransferRules();

    // ----------------------------------------------------------------------
    // PUBLIC CONSTANTS
    // ----------------------------------------------------------------------
    short MAX_LP = 420;
    /**
     * Like MAX_LP above it, MAX_LP_TARGETS is an implicitly public static final short constant,
     * here with value 20.
     */
    short MAX_LP_TARGETS = 20;
}
