package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Table of entries linking a COP and FL range to a couple of responsibilities
 */
public interface DefaultCoupleOfRespForAPLTableColReadOnlyInterface {

    /**
     * Unlike the other collections here, this one carries no key.
     */
    ReadOnlyList<DefaultCoupleOfRespForAPLReadOnlyInterface> getDefaultCoupleOfRespForAPLTable();
}
