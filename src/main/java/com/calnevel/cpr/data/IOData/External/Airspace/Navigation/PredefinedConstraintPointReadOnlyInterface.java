package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/**
 * Predefined point where a strategic constraint begins
 * */
public interface PredefinedConstraintPointReadOnlyInterface {
    /**
     * get the predefined reference point
     * @return 
     */
     public PredefinedPointReadOnlyInterface getReferencePoint();
    
     /**
     * get the distance between the reference point and where the target 
     * segment starts
     * @return 
     */
     public DistanceNmReadOnlyInterface getDistance();
    
     /**
     * boolean indicating the way the distance field should be used :
     * - true if the distance should be applied 'after' the reference point 
     * when following the planned route
     * - false if the distance should be applied 'before' the reference point 
     * when following the planned route
     * @return 
     */
     public boolean isIsAfter() ;
}
