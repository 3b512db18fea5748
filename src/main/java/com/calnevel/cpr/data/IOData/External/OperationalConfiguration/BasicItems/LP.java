/*
 * Holds an LP's identifier, name, category, mapping partition name and automatic-transfer-rules
 * flag, all in final fields set once by the constructor. The DataWithKey key is the name, and
 * equals and hashCode use that name. compareTo orders by identifier first and name second.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;

public class LP implements LPReadOnlyInterface {

    private final LPIdReadOnlyInterface identifier;
    private final LPNameReadOnlyInterface name;
    private final LPCategoryReadOnlyInterface category;
    private final MappingPartitionNameReadOnlyInterface theMappingPartition;
    private final boolean useAutomaticTransferRules;

    /**
     * The parameter order differs from the field order: category is the last argument, after the
     * boolean flag.
     */
    public LP(LPIdReadOnlyInterface identifier, LPNameReadOnlyInterface name, MappingPartitionNameReadOnlyInterface theMappingPartition, boolean useAutomaticTransferRules, LPCategoryReadOnlyInterface category) {

        this.identifier = identifier;
        this.name = name;
        this.category = category;
        this.theMappingPartition = theMappingPartition;
        this.useAutomaticTransferRules = useAutomaticTransferRules;
    }

    @Override
    public LPNameReadOnlyInterface getName() {
        return name;
    }

    public LPCategoryReadOnlyInterface getCategory() {
        return category;
    }

    @Override
    public MappingPartitionNameReadOnlyInterface getTheMappingPartition() {
        return theMappingPartition;
    }

    @Override
    public boolean isUseAutomaticTransferRules() {
        return useAutomaticTransferRules;
    }

    @Override
    public int compareTo(LPReadOnlyInterface o) {
        int result = 0;
        LPReadOnlyInterface comparable = o;

        // Identifiers are compared first; names break ties only when two LPs share an identifier.
        // For example, ids 3 and 5 order by id whatever their names.
        if (result == 0)
            result = identifier.compareTo(comparable.getIdentifier());
        if (result == 0)
            result = name.compareTo(comparable.getName());

        return result;
    }

    public LPIdReadOnlyInterface getIdentifier() {
        return identifier;
    }

    @Override
    public LPNameReadOnlyInterface getKey() {
        return getName();
    }

    @Override
    public int hashCode() {
        // Hashes the name key, the same value equals compares, so LPs with equal names get equal
        // hashes.
        return getKey().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof LP)) {
            return false;
        }
        return getKey().equals(((LP) obj).getKey());
    }
}
