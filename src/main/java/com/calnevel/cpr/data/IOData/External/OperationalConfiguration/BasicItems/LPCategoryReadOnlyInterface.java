/*
 * Read-only view of an LP category, keyed by its category name and comparable with other
 * categories.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPCategoryNameReadOnlyInterface;

/**
 * Fields declared in this interface, such as MAX_LP_CATEGORIES with value 30, are implicitly
 * public static final. Callers read them through the interface name without an instance.
 */
public interface LPCategoryReadOnlyInterface extends DataWithKey<LPCategoryNameReadOnlyInterface>, Comparable<LPCategoryReadOnlyInterface> {

    // ----------------------------------------------------------------------
    // PUBLIC ABSTRACT FUNCTIONS
    // ----------------------------------------------------------------------
    public LPCategoryNameReadOnlyInterface getName();


    // ----------------------------------------------------------------------
    // PUBLIC CONSTANTS
    // ----------------------------------------------------------------------
    short MAX_LP_CATEGORIES = 30;

}
