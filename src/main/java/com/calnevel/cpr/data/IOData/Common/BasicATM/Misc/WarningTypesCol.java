/*
 * Wraps the read-only list of warning types given to the constructor, and getWarningTypes returns
 * that same list reference.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class WarningTypesCol implements WarningTypesColReadOnlyInterface {
    /**
     * The constructor always overwrites this null initializer, so the field holds whatever list
     * was passed in, null included.
     */
    private ReadOnlyList<WarningTypeReadOnlyInterface> warningTypes=null;
    public WarningTypesCol(ReadOnlyList<WarningTypeReadOnlyInterface> pwarningType){
        warningTypes=pwarningType;
    }
    public ReadOnlyList<WarningTypeReadOnlyInterface> getWarningTypes(){
        return warningTypes;
    }
}
