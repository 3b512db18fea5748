/*
 * Read-only access to a list of warning types, as implemented by WarningTypesCol.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface WarningTypesColReadOnlyInterface {
    ReadOnlyList<WarningTypeReadOnlyInterface> getWarningTypes();
}
