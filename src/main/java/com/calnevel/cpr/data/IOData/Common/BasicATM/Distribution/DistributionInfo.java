/*
 * Holds the kind-specific payload of one distribution. An instance stores every field, but each
 * accessor except getKind answers only for the kinds it serves and throws
 * UnsupportedOperationException for the rest. The constructor takes all payloads at once and fixes
 * the kind, so callers must read getKind before picking an accessor. For EXTERNAL_DUPLICATION and
 * IOP_DUPLICATION only getKind returns a value.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution;

public class DistributionInfo implements DistributionInfoReadOnlyInterface {

    private final DistributionKindEnum kind;
	/** Only valid if : getKind() == POINT_FLIGHT. */
    private final PointFlightSessionIdReadOnlyInterface pointSessId;
    /**
     * The constructor replaces this array with a copy of its argument, so its length is whatever
     * the caller passed, not MAX_RESP_CTRL_TRAV.
     */
    private short[] rankRespTravForControl = new short[ServedOEdataReadOnlyInterface.MAX_RESP_CTRL_TRAV];
    private short[] rankRespTravForVicinity = new short[ServedOEdataReadOnlyInterface.MAX_RESP_VICIN_TRAV];
    private final DuplicationInfoReadOnlyInterface duplicationData;
    private final GeneralInfoReadOnlyInterface generalData;

	/** Only valid if : getKind() == CONSULTATION or kind == IOP_INFORMATION. */
    private final short dummyDistributionInfo;
	
	

	/**
	 * Both arrays must be non-null even when the kind does not use them, since clone on null
	 * throws NullPointerException; the other references are kept as given.
	 */
	public DistributionInfo(DistributionKindEnum kind, PointFlightSessionIdReadOnlyInterface pointSessId,
			short[] rankRespTravForControl, short[] rankRespTravForVicinity,
			DuplicationInfoReadOnlyInterface duplicationData, GeneralInfoReadOnlyInterface generalData,
			short dummyDistributionInfo) {
		super();
		this.kind = kind;
		this.pointSessId = pointSessId;
		// Copying keeps later writes to the caller's array from changing this object.
		this.rankRespTravForControl = rankRespTravForControl.clone();
		this.rankRespTravForVicinity = rankRespTravForVicinity.clone();
		this.duplicationData = duplicationData;
		this.generalData = generalData;
		this.dummyDistributionInfo = dummyDistributionInfo;
	}
	

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.DistributionInfoReadOnlyInterface#getPointSessId()
	 */
	@Override
	public PointFlightSessionIdReadOnlyInterface getPointSessId() {
		// Example: with kind CONTROL this call throws, while getRankRespTravForControl returns a
		// fresh copy of the ranks.
		switch(kind) {
		case POINT_FLIGHT:
			return pointSessId;
		default:
			throw new UnsupportedOperationException();
		}		
	} // of getPointSessId 



	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.DistributionInfoReadOnlyInterface#getRankRespTravForControl()
	 */
	@Override
	public short[] getRankRespTravForControl() {
		switch(kind) {
		case CONTROL:
			// A copy is returned so callers cannot alter the stored ranks.
			return rankRespTravForControl.clone();
		default:
			throw new UnsupportedOperationException();
		}	
	} // of getRankRespTravForControl 

	
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.DistributionInfoReadOnlyInterface#getRankRespTravForVicinity()
	 */
	@Override
	public short[] getRankRespTravForVicinity() {
		switch(kind) {
		case VICINITY:
			return rankRespTravForVicinity.clone();
		default:
			throw new UnsupportedOperationException();
		}	
	} // of getRankRespTravForVicinity 

	
	
	
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.DistributionInfoReadOnlyInterface#getDuplicationData()
	 */
	@Override
	public DuplicationInfoReadOnlyInterface getDuplicationData() {
		switch(kind) {
		case DUPLICATION:
			return duplicationData ;
		default:
			throw new UnsupportedOperationException();
		}	
	} // of getDuplicationData 

	
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.DistributionInfoReadOnlyInterface#getGeneralData()
	 */
	@Override
	public GeneralInfoReadOnlyInterface getGeneralData() {
		// Only INFORMATION reaches the return; the value is whatever reference the constructor
		// received, null included.
		switch(kind) {
		case INFORMATION:
			return generalData ;
		default:
			throw new UnsupportedOperationException();
		}	
  } // of getGeneralData 


 /* (non-Javadoc)
 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.DistributionInfoReadOnlyInterface#getKind()
 */
@Override
public DistributionKindEnum getKind() {
	return kind;
}

/* (non-Javadoc)
 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.DistributionInfoReadOnlyInterface#getDummyDistributionInfo()
 */
@Override
public short getDummyDistributionInfo() {
	// Two kinds share this field, so two case labels fall through to one return.
	switch(kind) {
	case CONSULTATION:
	case IOP_INFORMATION:
		return dummyDistributionInfo;
	default:
		throw new UnsupportedOperationException();
	}	
} // of getDummyDistributionInfo
	
} // of class DistributionInfo
