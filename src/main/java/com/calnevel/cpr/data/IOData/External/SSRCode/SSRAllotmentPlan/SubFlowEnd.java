/*
 * Tagged union for one end of a sub-flow: either an aerodrome filter name or an ATSU filter name,
 * chosen by kind. Both names are stored as given, but each getter returns its value only when kind
 * matches and throws UnsupportedOperationException otherwise.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

public class SubFlowEnd implements SubFlowEndReadOnlyInterface {
	private final SubFlowEndType kind;
	
	private final AirportFilterNameReadOnlyInterface aerodromeName;
	private final ATSUFilterNameReadOnlyInterface aTSUName;

	/**
	 * A null kind makes both name getters throw NullPointerException from their switches.
	 */
	public SubFlowEnd(SubFlowEndType kind, AirportFilterNameReadOnlyInterface pAerodromeName,
			ATSUFilterNameReadOnlyInterface aTSUName) {
		this.kind = kind;
		aerodromeName = pAerodromeName;
		this.aTSUName = aTSUName;
	}
	
	@Override
	public SubFlowEndType getKind() {
		return kind;
	}
	@Override
	public AirportFilterNameReadOnlyInterface getAerodromeName() {
		AirportFilterNameReadOnlyInterface ret;
		switch (kind) {
			case AERODROME_NAME:
				ret = aerodromeName;
				break;
			default:
				throw new UnsupportedOperationException();
		}
		return ret;
	}
	@Override
	public ATSUFilterNameReadOnlyInterface getATSUName() {
		ATSUFilterNameReadOnlyInterface ret;
		switch (kind) {
			case ATSU_NAME:
				ret = aTSUName;
				break;
			default:
				throw new UnsupportedOperationException();
		}
		return ret;
	}
}
