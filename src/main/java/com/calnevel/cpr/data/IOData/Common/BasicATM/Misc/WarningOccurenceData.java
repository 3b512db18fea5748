/*
 * Records one raised warning: its identifier, two stamps, a time, free text, the flight,
 * partition, aerodrome and message references it concerns, the OE entries it involves, and its
 * type data. The constructor fills every field once; concernedOEList is the only field not
 * declared final, but nothing here reassigns it. The warning identifier is the key and the only
 * ordering criterion. getStamp builds a new proxy stamp from the technical stamp's item and
 * collection versions.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.IFPLIdentifierReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.FlightKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.IOPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.LocalUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.EvotTimeReadOnlyInterface;

public	class		WarningOccurenceData
implements	WarningOccurenceDataReadOnlyInterface {

	

	private final WarningIdReadOnlyInterface warningId;

	/**
	 * Returned by getDdsTopicStamp; getStamp ignores it and reads techStamp instead.
	 */
	private final StampReadOnlyInterface ddsTopicStamp;

	/**
	 * Supplies the item and collection versions that getStamp copies into each new Stamp; if it is
	 * null, getStamp throws NullPointerException.
	 */
	private final StampReadOnlyInterface techStamp;

	private final EvotTimeReadOnlyInterface timeStamp;

	private final String dynamicText;

	private final LocalUIDReadOnlyInterface theSFPLId;

	private final MappingPartitionNameReadOnlyInterface thePartition;

	private final AirportNameReadOnlyInterface theAerodrome;

	private final FDOMessageUIDReadOnlyInterface theFDOMessageID;

	/**
	 * Not final, but assigned only in the constructor; the getter hands back this same list
	 * reference.
	 */
	private ReadOnlyList<ServedOEReadOnlyInterface> concernedOEList = null;

	private final WarningTypeDataReadOnlyInterface offLineData;

	private final IOPUIDReadOnlyInterface iOPId;

	private final IFPLIdentifierReadOnlyInterface iFPLId;

	private final FlightKeyReadOnlyInterface theFlightKey;

	/**
	 * Parameters come in a different order from the fields: iOPId, iFPLId and theFlightKey precede
	 * theFDOMessageID. ddsTopicStamp and techStamp share one type, so swapping them still
	 * compiles.
	 */
	public WarningOccurenceData (final WarningIdReadOnlyInterface warningId,
			final StampReadOnlyInterface ddsTopicStamp,
			final StampReadOnlyInterface techStamp,
			final EvotTimeReadOnlyInterface timeStamp, final String dynamicText,
			final LocalUIDReadOnlyInterface theSFPLId,
			final MappingPartitionNameReadOnlyInterface thePartition,
			final AirportNameReadOnlyInterface theAerodrome,
			final IOPUIDReadOnlyInterface iOPId,
			final IFPLIdentifierReadOnlyInterface iFPLId,
			final FlightKeyReadOnlyInterface theFlightKey,
			final FDOMessageUIDReadOnlyInterface theFDOMessageID,
			final ReadOnlyList<ServedOEReadOnlyInterface> concernedOEList,
			final WarningTypeDataReadOnlyInterface offLineData) {

		this.warningId = warningId;
		this.ddsTopicStamp = ddsTopicStamp;
		this.techStamp = techStamp;
		this.timeStamp = timeStamp;
		this.dynamicText = dynamicText;
		this.theSFPLId = theSFPLId;
		this.thePartition = thePartition;
		this.theAerodrome = theAerodrome;
		this.theFDOMessageID = theFDOMessageID;
		this.concernedOEList = concernedOEList;
		this.offLineData = offLineData;
		this.iOPId = iOPId;
		this.iFPLId = iFPLId;
		this.theFlightKey = theFlightKey;
	}

	@Override
	public WarningIdReadOnlyInterface getWarningId () {
		return this.warningId;
	}

	@Override
	public StampReadOnlyInterface getTechStamp () {
		return this.techStamp;
	}

	@Override
	public EvotTimeReadOnlyInterface getTimeStamp () {
		return this.timeStamp;
	}

	@Override
	public String getDynamicText () {
		return this.dynamicText;
	}

	@Override
	public LocalUIDReadOnlyInterface getTheSFPLId () {
		return this.theSFPLId;
	}

	@Override
	public MappingPartitionNameReadOnlyInterface getThePartition () {
		return this.thePartition;
	}

	@Override
	public ReadOnlyList<ServedOEReadOnlyInterface> getConcernedOEList () {
		return this.concernedOEList;
	}

	@Override
	public WarningTypeDataReadOnlyInterface getOffLineData () {
		return this.offLineData;
	}

	@Override
	public StampReadOnlyInterface getDdsTopicStamp () {
		return this.ddsTopicStamp;
	}

	@Override
	public AirportNameReadOnlyInterface getTheAerodrome () {
		return this.theAerodrome;
	}

	@Override
	public FDOMessageUIDReadOnlyInterface getTheFDOMessageID () {
		return this.theFDOMessageID;
	}

	/**
	 * Returns the warning identifier as the key, the same value that compareTo orders by.
	 */
	@Override
	public WarningIdReadOnlyInterface getKey () {
		return getWarningId();
	}

	/**
	 * The return type is fully qualified because the proxy StampReadOnlyInterface shares its
	 * simple name with the imported technical one. Each call reads techStamp twice and allocates a
	 * new Stamp, so repeated calls return distinct objects.
	 */
	public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp () {
		return new Stamp (getTechStamp().getItemVersion(),
				getTechStamp().getCollectionVersion());
	}

	@Override
	public IFPLIdentifierReadOnlyInterface getIFPLId () {

		return this.iFPLId;
	}

	@Override
	public IOPUIDReadOnlyInterface getIOPUID () {

		return this.iOPId;
	}

	@Override
	public FlightKeyReadOnlyInterface getTheFlightKey () {

		return this.theFlightKey;
	}

	/**
	 * Delegates to the warning identifiers' compareTo; with WarningId values this is numeric
	 * order, so id 5 sorts before id 12. A null other or a null warningId throws
	 * NullPointerException.
	 */
	@SuppressWarnings({"null"})
	@Override
	public int compareTo (final WarningOccurenceDataReadOnlyInterface other) {

		int result = 0;
		final WarningOccurenceDataReadOnlyInterface comparable = other;

		if (result == 0) {

            result = this.warningId.compareTo(comparable.getWarningId());
		}

		return result;
	}
}
