package com.calnevel.cpr.env.common.proxy.constvaluesproxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/** 
 * This interface defines the multiple key factory type of the MultipleValuesMap.
 *
 * @param <tKey> Parameter specifying the key type used to retrieve the AO.
 * @param <tAO> Parameter specifying the Application Object type the Multiple key factory returns.
 */
public interface MultipleKeysFactory<tKey extends Comparable<tKey>, tAO> {

    /**
     * Gets a list of multiple keys for the specified Application Object.
     * 
     * @param ao The application Object.
     * 
     * @return A list of multiple keys for this Application Object
     */
    ReadOnlyList<tKey> getMultipleKeys(final tAO ao);
}
