/*
 * Read-only view of a short context value, comparable to other context ids.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public interface ContextIdReadOnlyInterface extends Comparable<ContextIdReadOnlyInterface>
{
    short getValue();
}
