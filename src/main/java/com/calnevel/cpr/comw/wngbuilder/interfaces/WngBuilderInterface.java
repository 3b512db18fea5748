/*
 * Declares how a WarningOccurenceData is created and later amended: buildWarning assembles it from
 * name, description, identifiers, stamp, partition, aerodrome, responsibilities and optional OEs,
 * and each add or set method takes an existing warning as its first argument and reports a boolean
 * outcome. All five operations may throw WngBuilderException.
 */
package com.calnevel.cpr.comw.wngbuilder.interfaces;

import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.FlightKey;
import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.OptLocalUID;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cfl.IOData.Common.BasicATM.OperationalConfiguration.OptMappingPartitionName;
import com.calnevel.cfl.IOData.Common.Utility.Technical.OptStamp;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.wngbuilder.wngbuilderexception.WngBuilderException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.LocalUID;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;

public interface WngBuilderInterface {

	/**
	 * SemanticCheck accepts a null OE array here but rejects an empty one or one above 670
	 * entries.
	 */
	WarningOccurenceData buildWarning(String name, String description, LocalUID localUID, OptStamp stamp, MappingPartitionReadOnlyInterface partition, AerodromeReadOnlyInterface aerodrome, ReadOnlyList<ResponsibilityReadOnlyInterface> responsibilities, ServedOE[] optOEList) throws WngBuilderException;

	/**
	 * SemanticCheck.addOEs rejects a null array as well.
	 */
	boolean addOEs(WarningOccurenceData warning, ServedOE[] optOEList) throws WngBuilderException;

	/**
	 * SemanticCheck rejects a null indicator or one whose discriminator() is false.
	 */
	boolean setFlightPlanIndicator(WarningOccurenceData warning, OptLocalUID flightPlanIndicator) throws WngBuilderException;

	boolean setFlightKey(WarningOccurenceData warning, FlightKey flightKey) throws WngBuilderException;

	boolean setPartitionName(WarningOccurenceData warning, OptMappingPartitionName partitionName) throws WngBuilderException;

}
