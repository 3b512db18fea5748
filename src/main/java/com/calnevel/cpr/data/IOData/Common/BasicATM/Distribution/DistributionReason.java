/*
 * Holds one distribution reason: a text, a priority and a DistributionInfo payload, all fixed by
 * the constructor and returned unchanged by the getters.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution;

public class DistributionReason implements DistributionReasonReadOnlyInterface {

	 private final String reasonText;
	 private final short priority;
	 private final DistributionInfoReadOnlyInterface supinfo;
	   
	

	/**
	 * No checks are made here, so neither the MAX_LENGTH_REASON_TEXT limit nor a null value is
	 * enforced; each argument goes straight into its field.
	 */
	public DistributionReason(String reasonText, short priority,
			DistributionInfoReadOnlyInterface supinfo) {
		super();
		this.reasonText = reasonText;
		this.priority = priority;
		this.supinfo = supinfo;
	}


	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.DistributionReasonReadOnlyInterface#getReasonText()
	 */
	@Override
	public String getReasonText() {
		return reasonText;
	}


	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.DistributionReasonReadOnlyInterface#getPriority()
	 */
	@Override
	public short getPriority() {
		return priority;
	}


	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.DistributionReasonReadOnlyInterface#getSupinfo()
	 */
	@Override
	public DistributionInfoReadOnlyInterface getSupinfo() {
		return supinfo;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// A null text or supinfo prints as the word null through string concatenation.
		return "DistributionReason [reasonText=" + reasonText + ", priority="
				+ priority + ", supinfo=" + supinfo + "]";
	}
	


} // of class DistributionReason
