/*
 * Holds one predefined configuration of an aerodrome group: a name, a default flag, the runway
 * usages, the local rules, and the SIDs and STARs listed as incompatible. Each is supplied to the
 * constructor and returned by a getter. No setters exist, so nothing changes after construction.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayUsageReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.SIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.LocalRules.LocalRuleReadOnlyInterface;

public class AerodromeGroupConfiguration implements AerodromeGroupConfigurationReadOnlyInterface {

	/**
	 * The lists are stored as given, with no size check against MAX_INCOMPATIBLE_SID_STAR or
	 * MAX_NB_LOCAL_RULES from the interface, so a list longer than those values is accepted here.
	 */
	public AerodromeGroupConfiguration(AerodromeGroupConfigNameReadOnlyInterface name, boolean isDefault,
			ReadOnlyList<RunwayUsageReadOnlyInterface> runways,
			ReadOnlyList<LocalRuleReadOnlyInterface> localRules, ReadOnlyList<SIDReadOnlyInterface> inconpatibleSIDs,
			ReadOnlyList<STARReadOnlyInterface> inconpatibleSTARs) {
		super();
		this.name = name;
		this.isDefault = isDefault;
		this.runways = runways;
		this.localRules = localRules;
		this.inconpatibleSIDs = inconpatibleSIDs;
		this.inconpatibleSTARs = inconpatibleSTARs;
	}

	private final AerodromeGroupConfigNameReadOnlyInterface  name;
	@Override
	public AerodromeGroupConfigNameReadOnlyInterface getName() {
		return name;
	}
	
	/**
	 * The list fields are non-final and initialised to null, but the constructor body runs after
	 * those initialisers and assigns every one. Each field therefore holds exactly the argument
	 * passed in, null included.
	 */
	private ReadOnlyList<RunwayUsageReadOnlyInterface>       runways               = null;
	@Override
	public ReadOnlyList<RunwayUsageReadOnlyInterface> getRunways() {
		return runways;
	}

	private ReadOnlyList<LocalRuleReadOnlyInterface>      localRules            = null;
	@Override
	public ReadOnlyList<LocalRuleReadOnlyInterface> getLocalRules() {
		return localRules;
	}

	private ReadOnlyList<SIDReadOnlyInterface>       inconpatibleSIDs      = null;
	@Override
	public ReadOnlyList<SIDReadOnlyInterface> getInconpatibleSIDs() {
		return inconpatibleSIDs;
	}

	private ReadOnlyList<STARReadOnlyInterface>       inconpatibleSTARs     = null;
	@Override
	public ReadOnlyList<STARReadOnlyInterface> getInconpatibleSTARs() {
		return inconpatibleSTARs;
	}

	private final boolean isDefault;
	@Override
	public boolean isIsDefault() {
		return isDefault;
	}
	
}
