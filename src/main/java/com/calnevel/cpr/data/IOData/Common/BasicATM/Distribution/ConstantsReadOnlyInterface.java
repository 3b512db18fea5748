package com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution;

/**
 * Holds only constants. The distributed OE limit evaluates to 670, which fits in a short.
 */
public interface ConstantsReadOnlyInterface {
	

    /** Maximum number of distributed OE. */
	static final short MAX_POSSIBLE_DISTRIBUTED_OES = 630 + 40;
}
