package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CoupleOfRespsReadOnlyInterface;

/**
 * Entry linking a COP and FL range to a couple of responsibilities.
 * To be read only model
 */
public interface DefaultCoupleOfRespForAPLReadOnlyInterface extends DataWithKey<Long>{

    //Constants
    final short MAX_PAIR_OF_RESP = 5000;   // value for maximum table length

    /**
     * In DefaultCoupleOfRespForAPL this value is also returned by getKey.
     */
    Long getIdentifier();

    /**
     * Each entry links this FL range and COP to one couple of responsibilities.
     */
    FlightLevelRangeReadOnlyInterface getTheFLRange();

    CoupleOfRespsReadOnlyInterface getTheCoupleOfResponsibilities();

    PredefinedPointReadOnlyInterface getTheCOP();

}
