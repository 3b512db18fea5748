/*
 * Identifies a letter of agreement by its upstream and downstream responsibilities, and derives
 * ordering, equality and hashing from that pair. Ordering compares upstream first, then
 * downstream. Equality accepts only LOAUid instances that compare as zero.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

/**
 * The implementation of {@link LOAUidReadOnlyInterface}.
 * 
 * 
 */
public class LOAUid implements LOAUidReadOnlyInterface {

	private static final int HASH_FACTOR = 31;
	private final ResponsibilityReadOnlyInterface upstreamResp;
	private final ResponsibilityReadOnlyInterface downstreamResp;

	/**
	 * Constructor from two instances of {@link ResponsibilityReadOnlyInterface}
	 * 
	 * @param upstreamResp
	 * @param downstreamResp
	 */
	public LOAUid(final ResponsibilityReadOnlyInterface upstreamResp,
			final ResponsibilityReadOnlyInterface downstreamResp) {
		this.upstreamResp = upstreamResp;
		this.downstreamResp = downstreamResp;
	}

	// -------------------- Comparable Implementation --------------------

	@Override
	public int compareTo(final LOAUidReadOnlyInterface o) {
		int result = 0;
		final LOAUidReadOnlyInterface comparable = o;

		if (0 == result) {
			// The result starts at zero, so the upstream comparison always runs. The downstream
			// comparison decides only on an upstream tie.
			result = upstreamResp.compareTo(comparable.getUpstreamResp());
		}

		if (0 == result) {
			result = downstreamResp.compareTo(comparable.getDownstreamResp());
		}

		return result;
	}

	@Override
	public ResponsibilityReadOnlyInterface getUpstreamResp() {
		return upstreamResp;
	}

	@Override
	public ResponsibilityReadOnlyInterface getDownstreamResp() {
		return downstreamResp;
	}

	@Override
	public int hashCode() {
		// Upstream is weighted by 31 so swapped pairs usually hash apart: upstream hash 2 and
		// downstream hash 5 give 5 + 31*2 = 67, while swapped they give 2 + 31*5 = 157. The sum
		// wraps on int overflow.
		return getDownstreamResp().hashCode() + HASH_FACTOR * getUpstreamResp().hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		return this == obj ? true : obj instanceof LOAUid ? compareTo((LOAUid) obj) == 0 : false;
	}

	@Override
	public String toString() {
		return getUpstreamResp().toString() + ","
				+ getDownstreamResp().toString();
	}
}
