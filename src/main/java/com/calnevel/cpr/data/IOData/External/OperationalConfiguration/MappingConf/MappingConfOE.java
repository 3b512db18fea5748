/*
 * An OE entry with a name and an index, ordered first by name and then by index. It is the element
 * type of copied OE lists and the OE held inside each mapped entry.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEIndexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;

public class MappingConfOE
	implements MappingConfOEReadOnlyInterface {
	private final OENameReadOnlyInterface name;
	private final OEIndexReadOnlyInterface theOEIndex;
	
	public MappingConfOE(final OENameReadOnlyInterface name, final OEIndexReadOnlyInterface theOEIndex) {
		super();
		this.name = name;
		this.theOEIndex = theOEIndex;
	}
	
	public OENameReadOnlyInterface getName() {
		return name;
	}
	public OEIndexReadOnlyInterface getTheOEIndex() {
		return theOEIndex;
	}
	
	/**
	 * The index decides only when the names compare equal; for example, equal names with a lower
	 * index give a negative result. A null argument throws NullPointerException at
	 * comparable.getName().
	 */
	public int compareTo(final MappingConfOEReadOnlyInterface o) {
		int result = 0;
        MappingConfOEReadOnlyInterface comparable = o;
        if(result == 0)
        	result = name.compareTo( comparable.getName() );
        if(result == 0)
        	result = theOEIndex.compareTo( comparable.getTheOEIndex() );
        return result;
	}
}
