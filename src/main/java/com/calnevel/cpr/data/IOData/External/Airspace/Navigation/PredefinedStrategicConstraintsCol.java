/*
 * Wraps the whole list of predefined strategic constraints in one keyed object whose key is the
 * constant TRUE, so every instance reports the same key.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Container implementation for PredefinedStrategicConstraint list
 */
public class PredefinedStrategicConstraintsCol implements PredefinedStrategicConstraintsColReadOnlyInterface {

    /**
     * Stored by reference exactly as passed to the constructor.
     */
    private ReadOnlyList<PredefinedStrategicConstraintReadOnlyInterface> strategicConstraints = null;
    /**
     * Constructor
     * @param strategicConstraints 
     */
    public PredefinedStrategicConstraintsCol(ReadOnlyList<PredefinedStrategicConstraintReadOnlyInterface> strategicConstraints) {
        this.strategicConstraints = strategicConstraints;
    }

    /**
     * Get strategicConstraints
     * @return
     */
    @Override
    public ReadOnlyList<PredefinedStrategicConstraintReadOnlyInterface> getStrategicConstraints() {
        return strategicConstraints;
    }
    
    /**
     * Get key
     * @return
     */
    @Override
    public Boolean getKey() {
        // Every instance returns this same key, whatever list it holds.
        return Boolean.TRUE;
    }
}
