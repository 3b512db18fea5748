/*
 * Adds the DME fix and end fix, as significant-point objects, to the shared leg values.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

public interface AFLegPreDefReadOnlyInterface extends AFLegAbstractReadOnlyInterface{
    SignificantPointReadOnlyInterface getDMEFix();
    SignificantPointReadOnlyInterface getEndFix();
}
