/*
 * Read-only view of the shared mapping fields, with getters only. It does not extend Comparable,
 * so the compareTo in AbstractMapping is reached only through the class or its subtypes.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

public interface AbstractMappingReadOnlyInterface {
	
	public abstract StampReadOnlyInterface getTechStamp();
	
	public abstract String getReason();
	
	public abstract MappingOrigin getOrigin();
	
	public abstract boolean isIsDefault();
	
	public abstract boolean isIsUpdated();
	
	public abstract ReadOnlyList<MappedOEReadOnlyInterface> getMappedOEs();
	
	public abstract ReadOnlyList<LPDataReadOnlyInterface> getLPs();
}
