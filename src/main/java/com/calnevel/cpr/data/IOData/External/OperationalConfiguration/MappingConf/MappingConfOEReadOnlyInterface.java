/*
 * Read-only view of an OE entry, Comparable to itself, with MappingConfOE supplying the order by
 * name and then index.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEIndexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;

public interface MappingConfOEReadOnlyInterface 
	extends Comparable<MappingConfOEReadOnlyInterface> {
	public OENameReadOnlyInterface getName();
	public OEIndexReadOnlyInterface getTheOEIndex();
}
