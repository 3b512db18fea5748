package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Interface of PredefinedStrategicConstraintsCol
 */
public interface PredefinedStrategicConstraintsColReadOnlyInterface extends DataWithKey<Boolean>  {
    /**
     * The maximal number of predefined strategic constraints
     */
    public static final short MAX_STRATEGIC_CONSTRAINT = 3000;


    /**
     * Get theStrategicConstraints
     * @return
     */
    public ReadOnlyList<PredefinedStrategicConstraintReadOnlyInterface> getStrategicConstraints();

}
