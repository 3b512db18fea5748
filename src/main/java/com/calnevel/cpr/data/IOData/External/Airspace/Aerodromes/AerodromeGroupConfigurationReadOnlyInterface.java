/*
 * Declares read-only access to an aerodrome group configuration, plus two short constants named
 * MAX_INCOMPATIBLE_SID_STAR and MAX_NB_LOCAL_RULES.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayUsageReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.SIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.LocalRules.LocalRuleReadOnlyInterface;

public interface AerodromeGroupConfigurationReadOnlyInterface {
	
	/**
	 * Interface fields are implicitly public static final. These are short constants, 300 and 50,
	 * and the implementing class in this package stores its lists without comparing them to either
	 * value.
	 */
	short	MAX_INCOMPATIBLE_SID_STAR  = 300;
	short	MAX_NB_LOCAL_RULES         = 50;
	

	AerodromeGroupConfigNameReadOnlyInterface getName();

	ReadOnlyList<RunwayUsageReadOnlyInterface> getRunways();

	ReadOnlyList<LocalRuleReadOnlyInterface> getLocalRules();

	ReadOnlyList<SIDReadOnlyInterface> getInconpatibleSIDs();

	ReadOnlyList<STARReadOnlyInterface> getInconpatibleSTARs();

	boolean isIsDefault();

}
