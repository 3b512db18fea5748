/*
 * A named mapping partition that also carries the list of frequencies available to it. The name,
 * responsibilities and OEs go to the MappingPartition constructor, and only the frequency list is
 * stored here. Ordering, equality, hashing and keyed lookup all come from the partition name held
 * by the superclass.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

public class QualificationArea extends MappingPartition implements
		QualificationAreaReadOnlyInterface {

	/**
	 * Assigned only by the constructor, which overwrites the null initializer, so a null here
	 * means null was passed in.
	 */
	private ReadOnlyList<FrequencyReadOnlyInterface> availFreqs = null;	
	
	public QualificationArea(final MappingPartitionNameReadOnlyInterface partitionName, 
			final ReadOnlyList<ResponsibilityReadOnlyInterface> resps, 
			final ReadOnlyList<OEReadOnlyInterface> OEs, 
			final ReadOnlyList<FrequencyReadOnlyInterface> availFreqs ){
		super(partitionName, resps, OEs);
		
		this.availFreqs = availFreqs;
	}
		
	public ReadOnlyList<FrequencyReadOnlyInterface> getAvailFreqs() {
		return availFreqs;
	}
	
	@Override
	public int compareTo(MappingPartitionReadOnlyInterface o) {
		return super.compareTo(o);
	}	
	
	@Override 
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// The instanceof test rejects null and every other MappingPartition subtype. A
		// SystemPartition with the same name is therefore never equal to a QualificationArea.
		if (!(obj instanceof QualificationArea)) return false;
		return compareTo((QualificationArea)obj) == 0;
	}	
	
	@Override
	public MappingPartitionNameReadOnlyInterface getKey() {
		return getPartitionName();
	}
	
	@Override
	public int hashCode() {
		return getKey().hashCode();
	}
	
	public String toString() {
		String res = "";
		res += getPartitionName().toString();
		return res;
	}	
}
