package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/**
 * Predefined point where a strategic constraint begins
 * */
public class PredefinedConstraintPoint implements PredefinedConstraintPointReadOnlyInterface{
    //==============================FIELDS====================================
    /**
     * reference point
     */
    private final PredefinedPointReadOnlyInterface referencePoint;
    
    /**
     * distance from the reference point
     */
    private final DistanceNmReadOnlyInterface distance;
    
    /**
     * true if the distance applies after the reference point
     */
    private final boolean isAfter;
    
    //============================CONSTRUCTOR=================================
    /**
     * The constructor with parameters
     * @param distance
     * @param isAfter
     * @param referencePoint 
     */
    public PredefinedConstraintPoint(final DistanceNmReadOnlyInterface distance,final boolean isAfter,final PredefinedPointReadOnlyInterface referencePoint){
        // Arguments arrive as distance, direction flag, then reference point. With isAfter false
        // and a 5 NM distance, the point lies 5 NM before the reference point along the planned
        // route. With true, it lies 5 NM after it.
        this.referencePoint = referencePoint;
        this.distance = distance;
        this.isAfter = isAfter;
    }
    
    //=================================GETTERS===================================
    @Override
    public PredefinedPointReadOnlyInterface getReferencePoint(){
        return referencePoint;
    }

    @Override
    public DistanceNmReadOnlyInterface getDistance() {
        return distance;
    }

    @Override
    public boolean isIsAfter() {
        return isAfter;
    }
    
    
}
