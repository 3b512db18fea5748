/*
 * Describes a group of aerodromes keyed by its identifier. The constructor stores the identifier,
 * the aMANEquipped flag and three ReadOnlyLists (predefined configurations, member aerodromes and
 * ATSUs), and the getters return them unchanged. getKey, compareTo, equals and hashCode all read
 * only the identifier, so two groups with the same identifier but different lists count as equal
 * and sort together.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public class AerodromeGroup implements AerodromeGroupReadOnlyInterface {

	public AerodromeGroup(final AerodromeGroupNameReadOnlyInterface identifier, boolean aMANEquipped,
            final ReadOnlyList<AerodromeGroupConfigurationReadOnlyInterface> predefinedConfigurations,
	        final ReadOnlyList<AerodromeReadOnlyInterface> groupAerodromes,
	        final ReadOnlyList<ATSUReadOnlyInterface> aTSUsForAerodromeGroup) {
		
		super();
		this.identifier = identifier;
		this.aMANEquipped = aMANEquipped;
		this.predefinedConfigurations = predefinedConfigurations;
		this.groupAerodromes = groupAerodromes;
		this.aTSUsForAerodromeGroup = aTSUsForAerodromeGroup;
	}
	
	
	private final AerodromeGroupNameReadOnlyInterface identifier;

	@Override
	public AerodromeGroupNameReadOnlyInterface getIdentifier() {
		return identifier;
	}
	

	private final boolean aMANEquipped;
	@Override
	public boolean isAMANEquipped() {
		return aMANEquipped;
	}
	
	
	private ReadOnlyList<AerodromeGroupConfigurationReadOnlyInterface> predefinedConfigurations = null;

	@Override
	public ReadOnlyList<AerodromeGroupConfigurationReadOnlyInterface> getPredefinedConfigurations() {
		return predefinedConfigurations;
	}
	
	
	private ReadOnlyList<AerodromeReadOnlyInterface> groupAerodromes = null;
	@Override
	public ReadOnlyList<AerodromeReadOnlyInterface> getGroupAerodromes() {
		return groupAerodromes;
	}

	private ReadOnlyList<ATSUReadOnlyInterface> aTSUsForAerodromeGroup = null;
	@Override
	public ReadOnlyList<ATSUReadOnlyInterface> getATSUsForAerodromeGroup() {
		return aTSUsForAerodromeGroup;
	}

	
	@Override
	public AerodromeGroupNameReadOnlyInterface getKey() {
		return getIdentifier();
	}

	@Override
	public int compareTo(final AerodromeGroupReadOnlyInterface o) {
		int result = 0;
		
		// getKey().compareTo throws NullPointerException if this group's identifier is null,
		// whereas equals and hashCode accept a null identifier. Because o is typed by the
		// interface, a group of another implementing class with the same key compares as 0, even
		// though equals, which checks getClass, says the two differ.
		result = getKey().compareTo(o.getKey());
		
		return result;
	}
	
	@Override
	public boolean equals(final Object obj) {
		boolean ret = true;
		if (this != obj) {
			if (obj == null || getClass() != obj.getClass()) {
				ret = false;
			} else {
				final AerodromeGroup other = (AerodromeGroup) obj;
				if (identifier == null ? other.identifier != null : !identifier.equals(other.identifier)) {
					ret = false;
				} 
			}
		}
		
		return ret;	
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// With PRIME 31 and result starting at 1, the hash is 31 + identifier.hashCode(), or 31
		// when identifier is null. This matches equals, which treats two null identifiers as
		// equal.
		result = PRIME * result + (identifier == null ? 0 : identifier.hashCode());
		
		return result;
	}
	
}
