/*
 * A composite mapping identity made of a name, a kind, a partition and a configuration unit.
 * compareTo, equals, hashCode and toString are defined so that instances can act as keys. Ordering
 * and equality use the name, kind and partition; the unit is carried but never compared.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;

public class MappingUID
	implements MappingUIDReadOnlyInterface {
	
	private final MappingNameReadOnlyInterface name;
	
	private final MappingOrigin kind;
	
	private final MappingPartitionNameReadOnlyInterface mappingPartition;
	
	private final ATSUNameReadOnlyInterface confUnit;
	
	public MappingUID(final MappingNameReadOnlyInterface name, final MappingOrigin kind, final MappingPartitionNameReadOnlyInterface mappingPartition, final ATSUNameReadOnlyInterface confUnit) {
		super();
		
		this.name = name;
		this.kind = kind;
		this.mappingPartition = mappingPartition;
		this.confUnit = confUnit;
	}
	
	public MappingNameReadOnlyInterface getName() {
		return name;
	}
	public MappingOrigin getKind() {
		return kind;
	}
	public MappingPartitionNameReadOnlyInterface getMappingPartition() {
		return mappingPartition;
	}
	public ATSUNameReadOnlyInterface getConfUnit() {
		return confUnit;
	}
	
	
    /**
     * The name decides first, then the kind in MappingOrigin declaration order, then the
     * partition. For example, equal names with kinds NEXT and PRE_DEF give a negative result.
     */
    public int compareTo(final MappingUIDReadOnlyInterface o) {
        int result = 0;
        MappingUIDReadOnlyInterface comparable = o;
        if(result == 0)
        	result = name.compareTo( comparable.getName() );
        if(result == 0)
        	result = kind.compareTo( comparable.getKind() );
        if(result == 0)
        	result = mappingPartition.compareTo( comparable.getMappingPartition() );
        return result;
    }
    
    /**
     * Equal only to another MappingUID whose compareTo result is 0; other implementations of the
     * interface are never equal, even with the same fields.
     */
    @Override
    public boolean equals(Object obj) {
    	return ( this == obj)
    		? true
    		: ( (obj instanceof MappingUID) && ( (compareTo( (MappingUID)obj ) == 0) ) );
    }
    
    /**
     * Uses only the name, which compareTo checks first, so UIDs that differ just in kind or
     * partition share a hash and are told apart by equals.
     */
    @Override
    public int hashCode() {
        return getName().hashCode();
    }
    
    /**
     * Prints only the name, so two UIDs that differ in kind or partition print alike.
     */
    @Override
    public String toString() {
        return getName().toString();
    }
}
