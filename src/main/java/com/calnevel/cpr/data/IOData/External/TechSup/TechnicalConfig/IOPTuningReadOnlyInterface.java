package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;

/**
 * Specific signature of the IOPTuning data.
 *
 */
public interface IOPTuningReadOnlyInterface extends DataWithKey<Boolean> {

    /**
     * Dummy key value.
     * @return the dummy key
     */
    boolean isDummyKey();

    /**
    * The value of the IOPDifferenceBetweenEOBT attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
    *
    * @return     The value of the IOPDifferenceBetweenEOBT attribute or <code>null</code>.
    */
    SPDurationSecondsReadOnlyInterface getTheIOPDifferenceBetweenEOBT();

     /**
    * The value of the IOPMaxManagerChgeWaitingTime attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
    *
    * @return     The value of the IOPMaxManagerChgeWaitingTime attribute or <code>null</code>.
    */
    SPDurationSecondsReadOnlyInterface getTheIOPMaxManagerChgeWaitingTime();

     /**
    * The value of the IOPMaxSFPLDeprivedTime attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
    *
    * @return     The value of the IOPMaxSFPLDeprivedTime attribute or <code>null</code>.
    */
    SPDurationSecondsReadOnlyInterface getTheIOPMaxSFPLDeprivedTime();

     /**
    * The value of the IOPPointAcknowledgementTimeout attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
    *
    * @return     The value of the IOPPointAcknowledgementTimeout attribute or <code>null</code>.
    */
    SPDurationSecondsReadOnlyInterface getTheIOPPointAcknowledgementTimeout();

     /**
    * The value of the IOPRecoveryTime attribute.
    * A duration is a number of minutes and is associated to the symbolic class
     * <code>SPDurationMinutes</code>.
     * This attribute may be null.
    *
    * @return     The value of the IOPRecoveryTime attribute or <code>null</code>.
    */
    SPDurationMinutesReadOnlyInterface getTheIOPRecoveryTime();

     /**
    * The value of the IOPRequestRetry attribute.
     * This attribute may be null.
    *
    * @return     The value of the IOPRequestRetry attribute or <code>null</code>.
    */
    SPUnsignedShortReadOnlyInterface getTheIOPRequestRetry();

     /**
    * The value of the IOPTimeDistribFOId attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
    *
    * @return     The value of the IOPTimeDistribFOId attribute or <code>null</code>.
    */
    SPDurationSecondsReadOnlyInterface getTheIOPTimeDistribFOId();

     /**
    * The value of the IOPWaitForFO attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
    *
    * @return     The value of the IOPWaitForFO attribute or <code>null</code>.
    */
    SPDurationSecondsReadOnlyInterface getTheIOPWaitForFO();

     /**
    * The value of the IOPWaitForFOUpdate attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
    *
    * @return     The value of the IOPWaitForFOUpdate attribute or <code>null</code>.
    */
    SPDurationSecondsReadOnlyInterface getTheIOPWaitForFOUpdate();

     /**
    * The value of the StaticENVDataReleaseID attribute.
    *
    * @return     The value of the StaticENVDataReleaseID attribute.
    */
    int getTheStaticENVDataReleaseID();

     /**
    * The value of the InitialIOPNetworkConnexionAuthorization attribute.
    *
    * @return     The value of the InitialIOPNetworkConnexionAuthorization attribute.
    */
    boolean isTheInitialIOPNetworkConnexionAuthorization();

     /**
    * The value of the IOPInternalPolling attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
    *
    * @return     The value of the IOPInternalPolling attribute or <code>null</code>.
    */
    SPDurationSecondsReadOnlyInterface getTheIOPInternalPolling();

     /**
    * The value of the IOPVerificationPeriod attribute.
    *
    * @return     The value of the IOPVerificationPeriod attribute.
    */
    int getTheIOPVerificationPeriod();

     /**
    * The value of the FOInputEligRoleList attribute.
     * This attribute may be null.
    *
    * @return     The value of the FOInputEligRoleList attribute or <code>null</code>.
    */
    ReadOnlyList<RoleReadOnlyInterface> getTheFOInputEligRoleList();
}
