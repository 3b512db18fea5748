/*
 * Describes one system instance: its name, interoperability and OCATS flags, mission, proximity,
 * protocol type, and the lists of ATSUs, LPs and system configuration units it owns. Every value
 * is set once in the constructor and returned unchanged by its getter. The name alone drives
 * ordering, equality, hashing and the lookup key, so two instances with the same name are treated
 * alike by sorted or hashed collections.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.ATSUCapability;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.SystemMission;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceProximity;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;

public class SystemInstance implements SystemInstanceReadOnlyInterface {

	private final SystemInstanceNameReadOnlyInterface name;
	
	/**
	 * Kept as a Boolean, so a null argument is stored and returned as is, unlike the OCATS flag
	 * below.
	 */
	private final Boolean isInterOperable;

	private final SystemMission mission;

	private ReadOnlyList<LPReadOnlyInterface> systemLPs = null;  //those LP which might send FL to, or accept FL from, ECD from, the subscripted SI
	
	private ReadOnlyList<ATSUReadOnlyInterface> aTSUs = null; //the aTSUs that belong to this SI
	private ReadOnlyList<SystemConfigurationUnitReadOnlyInterface> systemConfigurationUnits = null;
	
	private final SystemInstanceProximity proximity;

	private final ATSUCapability theProtocolType;
	
	/**
	 * Primitive, so the Boolean constructor argument is unboxed on assignment and a null value
	 * throws NullPointerException; isIsOCATS boxes it again.
	 */
	private final boolean isOCATS;
	
	public SystemInstance(final SystemInstanceNameReadOnlyInterface name, 			
			final Boolean isInterOperable, 
			final SystemInstanceProximity proximity,
			final SystemMission mission,
			final ATSUCapability theProtocolType,
			final Boolean isOCATS,
			final ReadOnlyList<ATSUReadOnlyInterface> ATSUs,
			final ReadOnlyList<LPReadOnlyInterface> systemLPs,
			final ReadOnlyList<SystemConfigurationUnitReadOnlyInterface> systemConfigurationUnits) {
		this.name = name;				
		this.isInterOperable = isInterOperable;
		this.mission = mission;
		this.systemLPs = systemLPs;
		this.aTSUs = ATSUs;
		this.systemConfigurationUnits = systemConfigurationUnits;
		this.proximity = proximity;
		this.theProtocolType = theProtocolType;
		this.isOCATS = isOCATS;
	}

	@Override
	public SystemInstanceNameReadOnlyInterface getName() {
		return name;
	}

	@Override
	public Boolean isIsInterOperable() {
		return isInterOperable;
	}

	@Override
	public ReadOnlyList<SystemConfigurationUnitReadOnlyInterface> getSystemConfigurationUnits() {
		return systemConfigurationUnits;
	}

	@Override
	public ReadOnlyList<ATSUReadOnlyInterface> getATSUs() {
		return aTSUs;
	}

	@Override
	public SystemMission getMission() {
		return mission;
	}

	@Override
	public ReadOnlyList<LPReadOnlyInterface> getSystemLPs() {
		return systemLPs;
	}
	
	@Override
	public ATSUCapability getTheProtocolType() {
		return theProtocolType;
	}

	@Override
	public SystemInstanceProximity getProximity() {
		return proximity;
	}

	@Override
	public Boolean isIsOCATS() {
		return isOCATS;
	}	

	@Override
	public int compareTo(SystemInstanceReadOnlyInterface o) {
		// Only the names are compared. For example, two instances with the same name but different
		// ATSU lists return 0 here.
		int result = 0;
		final SystemInstanceReadOnlyInterface comparable = o;
		if (result == 0) {
			result = name.compareTo(comparable.getName());
		}
		return result;
	}

	@Override
	public SystemInstanceNameReadOnlyInterface getKey() {
		return getName();
	}

	@Override 
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// The instanceof test excludes null and other implementations of the read-only interface,
		// so only SystemInstance objects can be equal.
		if (!(obj instanceof SystemInstance)) return false;
		return compareTo((SystemInstance)obj) == 0;
	}
	
	@Override
	public int hashCode() {
		// Hashes only the name, the same field that equals compares.
		return getKey().hashCode();
	}
}
