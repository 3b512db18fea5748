/*
 * Read-only access to a single long value.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface EvotTimeReadOnlyInterface
{
   public long getValue();
}
