/*
 * A mapping identified by a partition-name UID, adding a name, a mapping type and the latest
 * request id to the shared fields of AbstractMapping. getKey and compareTo both rest on that UID
 * alone, so the key and the sort order agree.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

public class Mapping 
	extends AbstractMapping
	implements MappingReadOnlyInterface{
	private final MappingNameReadOnlyInterface name;
	private final MappingType theMappingType;
	private final MappingPartitionNameReadOnlyInterface uid; // UID - Partition name (no origin, no kind)
	private final RequestIdReadOnlyInterface theLatestRequestId;
	
	/**
	 * The first argument and the last three are kept here along with the request id; the seven
	 * arguments between them go to the base constructor unchanged.
	 */
	public Mapping(final StampReadOnlyInterface techStamp, final RequestIdReadOnlyInterface theLatestRequestId, final String reason, final MappingOrigin origin, final boolean isDefault, final boolean isUpdated, final ReadOnlyList<MappedOEReadOnlyInterface> mappedOEs, final ReadOnlyList<LPDataReadOnlyInterface> LPs, final MappingPartitionNameReadOnlyInterface uid, final MappingNameReadOnlyInterface name, final MappingType theMappingType) {
		super(techStamp, reason, origin, isDefault, isUpdated, mappedOEs, LPs);
		this.uid = uid;
		this.name = name;
		this.theMappingType = theMappingType;
		this.theLatestRequestId = theLatestRequestId;
	}
    
    /**
     * Returns the same object as getUid, so a key taken from here matches what compareTo orders
     * by.
     */
    public MappingPartitionNameReadOnlyInterface getKey() {
    	return getUid();
    }

	public RequestIdReadOnlyInterface getTheLatestRequestId() {
		return this.theLatestRequestId;
	}
    
	/**
	 * Compares only the UID, so two mappings that share a partition name compare as 0 even if they
	 * differ in stamp, reason, origin, flags, name or type. The test on result before the UID step
	 * always passes, because result starts at 0. The base compareTo is not consulted.
	 */
	public int compareTo(final MappingReadOnlyInterface o) {
		int result = 0;
        MappingReadOnlyInterface comparable = o;
        if(result == 0)
        	result = uid.compareTo( comparable.getUid() );
		return result;
	}
	
	public MappingNameReadOnlyInterface getName() {
		return name;
	}
	public MappingType getTheMappingType() {
		return theMappingType;
	}
	public MappingPartitionNameReadOnlyInterface getUid() {
		return uid;
	}
}
