/*
 * Adds the DME fix and end fix, as significant-point keys rather than point objects, to the shared
 * leg values.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

public interface AFLegReadOnlyInterface extends AFLegAbstractReadOnlyInterface{
    SignificantPointKeyReadOnlyInterface getDMEFix();
    SignificantPointKeyReadOnlyInterface getEndFix();
}
