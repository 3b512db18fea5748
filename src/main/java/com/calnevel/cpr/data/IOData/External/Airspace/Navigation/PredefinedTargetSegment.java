package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/**
 * Segment affected by a predefined strategic constraint
 * * */
public class PredefinedTargetSegment implements PredefinedTargetSegmentReadOnlyInterface{
    //==============================FIELDS====================================
    /**
     * length of the target segment
     */
    private final DistanceNmReadOnlyInterface length;
    
    /**
     * The point where this target segment starts
     */
    private final PredefinedConstraintPointReadOnlyInterface targetStartPoint;
    
    //============================CONSTRUCTOR=================================
    /**
     * The constructor with parameters
     * @param length
     * @param targetStartPoint 
     */
    public PredefinedTargetSegment(final DistanceNmReadOnlyInterface length,final PredefinedConstraintPointReadOnlyInterface targetStartPoint )  {
        // The segment is described by its start point and its length, with no end point stored.
        // Where it ends follows from applying the length from the start point. Both are kept as
        // passed, and either may be null here.
        this.length = length;
        this.targetStartPoint = targetStartPoint;
    }
    
    //=================================GETTERS===================================
    @Override
    public PredefinedConstraintPointReadOnlyInterface getTargetStartPoint() {
        return targetStartPoint;
    }

    @Override
    public DistanceNmReadOnlyInterface getLength() {
        return length;
    }
    
}
