package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/**
 * Segment affected by a predefined strategic constraint
 * * */
public interface PredefinedTargetSegmentReadOnlyInterface {
    
    /**
     * get the point where this target segment starts
     * @return 
     */
    public PredefinedConstraintPointReadOnlyInterface getTargetStartPoint();
    
    /**
     * length of the target segment
     * @return 
     */
    public DistanceNmReadOnlyInterface getLength();
    
}
