/*
 * Comparable read-only message identifier that holds a short id.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public interface FDOMessageUIDReadOnlyInterface extends Comparable<FDOMessageUIDReadOnlyInterface> {
	public short getId();
}
