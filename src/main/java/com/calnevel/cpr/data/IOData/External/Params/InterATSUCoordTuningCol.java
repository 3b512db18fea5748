/*
 * Wraps one read-only list of inter-ATSU coordination parameter records, each of which carries its
 * own ATSU-pair identifier.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class InterATSUCoordTuningCol implements InterATSUCoordTuningColReadOnlyInterface {

    private ReadOnlyList<InterATSUCoordTuningReadOnlyInterface> coordParameters = null;

    /**
     * @param coordParameters
     */
    public InterATSUCoordTuningCol(ReadOnlyList<InterATSUCoordTuningReadOnlyInterface> coordParameters) {
        super();
        this.coordParameters = coordParameters;
    }

    public ReadOnlyList<InterATSUCoordTuningReadOnlyInterface> getCoordParameters() {
        return coordParameters;
    }
    
    /**
     * Builds a new Integer equal to 1 on every call, so all instances share the key value 1.
     * Because each call makes a distinct object, compare keys with equals, not ==.
     */
    public Integer getKey() {
        return new Integer(1);
    }

}
