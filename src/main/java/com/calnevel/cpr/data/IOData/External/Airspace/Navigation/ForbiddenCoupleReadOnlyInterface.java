package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsCoupleReadOnlyInterface;

/**
 * interface class that contains complete description of a forbidden points couple read only interface
 *
 */
public interface ForbiddenCoupleReadOnlyInterface extends DataWithKey<SignificantPointsCoupleReadOnlyInterface>, Comparable<ForbiddenCoupleReadOnlyInterface>
{
    /**
     * gets the forbidden point Couple
     * @return         SignificantPointsCoupleReadOnlyInterface Structure 
     */
    SignificantPointsCoupleReadOnlyInterface getTheCouple();
    
    
    /**
     * the Maximum number of forbidden couple of points
     */
    public final static short MAX_FORBIDDEN_POINTS_SEQUENCES = 1000;
}
