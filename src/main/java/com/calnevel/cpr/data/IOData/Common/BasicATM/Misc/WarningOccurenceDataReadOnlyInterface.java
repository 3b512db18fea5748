/*
 * Read-only contract for a warning occurrence, combining StampedDataWithKey keyed by warning
 * identifier with ordering among occurrences. It declares the getters that WarningOccurenceData
 * implements and two constants, MAX_WARNING_TEXT_LENGTH of 240 and MAX_WARNING_NUMBER of 2000.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.IFPLIdentifierReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.FlightKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.IOPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.LocalUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.EvotTimeReadOnlyInterface;

public	interface						WarningOccurenceDataReadOnlyInterface
extends		StampedDataWithKey<WarningIdReadOnlyInterface>, Comparable<WarningOccurenceDataReadOnlyInterface> {

	short MAX_WARNING_TEXT_LENGTH = 240;

	short MAX_WARNING_NUMBER = 2000;

	public WarningIdReadOnlyInterface getWarningId ();

	/**
	 * Technical stamp from the Utility package, a different type from the proxy stamp that
	 * WarningOccurenceData.getStamp builds from it.
	 */
	public StampReadOnlyInterface getTechStamp ();

	public EvotTimeReadOnlyInterface getTimeStamp ();

	public String getDynamicText ();

	public LocalUIDReadOnlyInterface getTheSFPLId ();

	public MappingPartitionNameReadOnlyInterface getThePartition ();

	/**
	 * OE entries concerned by the warning, each with a name, a status and an index.
	 */
	public ReadOnlyList<ServedOEReadOnlyInterface> getConcernedOEList ();

	public WarningTypeDataReadOnlyInterface getOffLineData ();

	public StampReadOnlyInterface getDdsTopicStamp ();

	public AirportNameReadOnlyInterface getTheAerodrome ();

	public FDOMessageUIDReadOnlyInterface getTheFDOMessageID ();

	public IFPLIdentifierReadOnlyInterface getIFPLId ();

	public IOPUIDReadOnlyInterface getIOPUID ();

	public FlightKeyReadOnlyInterface getTheFlightKey ();
}
