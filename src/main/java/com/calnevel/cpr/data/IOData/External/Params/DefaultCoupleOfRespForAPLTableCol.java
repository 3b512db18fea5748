/*
 * Wraps a read-only list of COP and FL-range responsibility entries and returns it unchanged.
 * Unlike the tuning collections, it carries no key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Default implementation of interface DefaultCoupleOfRespForAPLTableColReadOnlyInterface
 */
public class DefaultCoupleOfRespForAPLTableCol implements DefaultCoupleOfRespForAPLTableColReadOnlyInterface {

    /**
     * The null initializer is always overwritten by the constructor, so the field holds exactly
     * the list passed in, including null if null was given.
     */
    private  ReadOnlyList<DefaultCoupleOfRespForAPLReadOnlyInterface> defaultCoupleOfRespForAPLTable = null;

    /**
     * Constructor
     * @param defaultCoupleOfRespForAPLTable table of entries
     */
    public DefaultCoupleOfRespForAPLTableCol(ReadOnlyList<DefaultCoupleOfRespForAPLReadOnlyInterface>defaultCoupleOfRespForAPLTable){
        this.defaultCoupleOfRespForAPLTable = defaultCoupleOfRespForAPLTable;
    }

    @Override
    public ReadOnlyList<DefaultCoupleOfRespForAPLReadOnlyInterface> getDefaultCoupleOfRespForAPLTable() {
        return defaultCoupleOfRespForAPLTable;
    }
}
