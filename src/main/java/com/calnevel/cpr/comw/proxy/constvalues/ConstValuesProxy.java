/*
 * Read-only access to every loaded item, plus the identifier naming this proxy instance.
 */
package com.calnevel.cpr.comw.proxy.constvalues;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface ConstValuesProxy<tAO>
{
    public ReadOnlyList<tAO> getAllItems();

    public String getInstanceIdentifier();

}
