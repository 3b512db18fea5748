/*
 * Records one warning occurrence: its warningId and timeStamp, the type data in offLineData,
 * dynamicText, the OEs concerned, and optional links to a flight, aerodrome, partition and other
 * identifiers. WarningOccurenceDataTypeSupport passes warningId to its superclass alongside this
 * class.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: struct WarningOccurenceData.
public final class WarningOccurenceData {
    public OptCharSeq IFPLId = new OptCharSeq();
    public OptCharSeq IOPId = new OptCharSeq();
    /**
     * Starts as an empty array rather than null, so a fresh sample has no concerned OEs.
     */
    public ServedOE[] concernedOEList = new ServedOE[0];
    public com.calnevel.cfl.IOData.Common.Utility.Technical.OptStamp ddsTopicStamp = new com.calnevel.cfl.IOData.Common.Utility.Technical.OptStamp();
    public String dynamicText = "";
    public WarningTypeData offLineData = new WarningTypeData();
    public com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp techStamp = new com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp();
    public com.calnevel.cfl.IOData.Common.BasicATM.Airspace.OptAirportName theAerodrome = new com.calnevel.cfl.IOData.Common.BasicATM.Airspace.OptAirportName();
    public OptObject theFDOMessageID = new OptObject();
    public OptFlightKey theFlightKey = new OptFlightKey();
    public com.calnevel.cfl.IOData.Common.BasicATM.OperationalConfiguration.OptMappingPartitionName thePartition = new com.calnevel.cfl.IOData.Common.BasicATM.OperationalConfiguration.OptMappingPartitionName();
    public com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.OptLocalUID theSFPLId = new com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.OptLocalUID();
    /**
     * Both timeStamp and warningId default to 0.
     */
    public long timeStamp;
    public int warningId;

    public WarningOccurenceData() {
    }
}
