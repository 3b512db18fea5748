package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;

/**
 * Support class for IOPTuning class.
 *
 */
public class IOPTuning implements IOPTuningReadOnlyInterface {
    /**
     * The only key of this object. getKey() boxes it into a Boolean, so there are at most two
     * distinct keys: all instances built with the same flag share a key and compare as equal.
     */
    private final boolean dummyKey;

    /**
     * The value of the IOPDifferenceBetweenEOBT attribute.
     * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
     */
    private final SPDurationSecondsReadOnlyInterface theIOPDifferenceBetweenEOBT;

    /**
     * The value of the IOPMaxManagerChgeWaitingTime attribute.
     * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
     */
    private final SPDurationSecondsReadOnlyInterface theIOPMaxManagerChgeWaitingTime;

    /**
     * The value of the IOPMaxSFPLDeprivedTime attribute.
     * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
     */
    private final SPDurationSecondsReadOnlyInterface theIOPMaxSFPLDeprivedTime;

    /**
     * The value of the IOPPointAcknowledgementTimeout attribute.
     * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
     */
    private final SPDurationSecondsReadOnlyInterface theIOPPointAcknowledgementTimeout;

    /**
     * The value of the IOPRecoveryTime attribute.
     * A duration is a number of minutes and is associated to the symbolic class
     * <code>SPDurationMinutes</code>.
     * This attribute may be null.
     */
    private final SPDurationMinutesReadOnlyInterface theIOPRecoveryTime;

    /**
     * The value of the IOPRequestRetry attribute.
     * This attribute may be null.
     */
    private final SPUnsignedShortReadOnlyInterface theIOPRequestRetry;

    /**
     * The value of the IOPTimeDistribFOId attribute.
     * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
     */
    private final SPDurationSecondsReadOnlyInterface theIOPTimeDistribFOId;

    /**
     * The value of the IOPWaitForFO attribute.
     * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
     */
    private final SPDurationSecondsReadOnlyInterface theIOPWaitForFO;

    /**
     * The value of the IOPWaitForFOUpdate attribute.
     * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
     */
    private final SPDurationSecondsReadOnlyInterface theIOPWaitForFOUpdate;

    /**
     * The value of the StaticENVDataReleaseID attribute.
     */
    private final int theStaticENVDataReleaseID;

    /**
     * The value of the InitialIOPNetworkConnexionAuthorization attribute.
     */
    private final boolean theInitialIOPNetworkConnexionAuthorization;

    /**
     * The value of the IOPInternalPolling attribute.
     * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
     * This attribute may be null.
     */
    private final SPDurationSecondsReadOnlyInterface theIOPInternalPolling;

    /**
     * The value of the IOPVerificationPeriod attribute.
     */
    private final int theIOPVerificationPeriod;

    /**
     * The value of the FOInputEligRoleList attribute.
     * This attribute may be null.
     */
    private ReadOnlyList<RoleReadOnlyInterface> theFOInputEligRoleList = null;

    /**
     * IOP tuning parameters.
     *
     * @param dummyKey           Boolean dummy discriminator used as the key
     *
     * @param theIOPDifferenceBetweenEOBT The value of the IOPDifferenceBetweenEOBT
     * attribute. A duration is a number of seconds
     * and is associated to the symbolic class <code>SPDurationSeconds</code>.
     * The parameter may be <code>null</code> or a value.
     *
     * @param theIOPMaxManagerChgeWaitingTime The value of the IOPMaxManagerChgeWaitingTime
     * attribute. A duration is a number of seconds
     * and is associated to the symbolic class <code>SPDurationSeconds</code>.
     * The parameter may be <code>null</code> or a value.
     *
     * @param theIOPMaxSFPLDeprivedTime The value of the IOPMaxSFPLDeprivedTime
     * attribute. A duration is a number of seconds
     * and is associated to the symbolic class <code>SPDurationSeconds</code>.
     * The parameter may be <code>null</code> or a value.
     *
     * @param theIOPPointAcknowledgementTimeout The value of the IOPPointAcknowledgementTimeout
     * attribute. A duration is a number of seconds
     * and is associated to the symbolic class <code>SPDurationSeconds</code>.
     * The parameter may be <code>null</code> or a value.
     *
     * @param theIOPRecoveryTime The value of the IOPRecoveryTime attribute.
     * A duration is a number of minutes and is associated to the symbolic class
     * <code>SPDurationMinutes</code>.
     * The parameter may be <code>null</code> or a value.
     *
     * @param theIOPRequestRetry The value of the IOPRequestRetry attribute.
     * The parameter may be <code>null</code> or a value.
     *
     * @param theIOPTimeDistribFOId The value of the IOPTimeDistribFOId attribute.
     * A duration is a number of seconds
     * and is associated to the symbolic class <code>SPDurationSeconds</code>.
     * The parameter may be <code>null</code> or a value.
     *
     * @param theIOPWaitForFO The value of the IOPWaitForFO attribute.
     * A duration is a number of seconds
     * and is associated to the symbolic class <code>SPDurationSeconds</code>.
     * The parameter may be <code>null</code> or a value.
     *
     * @param theIOPWaitForFOUpdate The value of the IOPWaitForFOUpdate attribute.
     * A duration is a number of seconds
     * and is associated to the symbolic class <code>SPDurationSeconds</code>.
     * The parameter may be <code>null</code> or a value.
     *
     * @param theStaticENVDataReleaseID The value of the StaticENVDataReleaseID
     * attribute.
     *
     * @param theInitialIOPNetworkConnexionAuthorization The value of the InitialIOPNetworkConnexionAuthorization
     * attribute.
     *
     * @param theIOPInternalPolling The value of the IOPInternalPolling
     * attribute. A duration is a number of seconds
     * and is associated to the symbolic class <code>SPDurationSeconds</code>.
     * The parameter may be <code>null</code> or a value.
     *
     * @param theIOPVerificationPeriod The value of the IOPVerificationPeriod
     * attribute.
     *
     * @param theFOInputEligRoleList The value of the FOInputEligRoleList attribute.
     * The parameter may be <code>null</code> or a value.
     *
     */
    public IOPTuning(boolean dummyKey,
            SPDurationSecondsReadOnlyInterface theIOPDifferenceBetweenEOBT,
            SPDurationSecondsReadOnlyInterface theIOPMaxManagerChgeWaitingTime,
            SPDurationSecondsReadOnlyInterface theIOPMaxSFPLDeprivedTime,
            SPDurationSecondsReadOnlyInterface theIOPPointAcknowledgementTimeout,
            SPDurationMinutesReadOnlyInterface theIOPRecoveryTime,
            SPUnsignedShortReadOnlyInterface theIOPRequestRetry,
            SPDurationSecondsReadOnlyInterface theIOPTimeDistribFOId,
            SPDurationSecondsReadOnlyInterface theIOPWaitForFO,
            SPDurationSecondsReadOnlyInterface theIOPWaitForFOUpdate,
            int theStaticENVDataReleaseID,
            boolean theInitialIOPNetworkConnexionAuthorization,
            SPDurationSecondsReadOnlyInterface theIOPInternalPolling,
            int theIOPVerificationPeriod,
            ReadOnlyList<RoleReadOnlyInterface> theFOInputEligRoleList)
     {
        // Explicit call to Object's constructor; this class extends nothing else.
        super();

        this.dummyKey = dummyKey;
        // Every reference below is stored exactly as passed, with no null check. The seconds,
        // minutes and short attributes stay null when absent, and each getter then returns null.
        this.theIOPDifferenceBetweenEOBT = theIOPDifferenceBetweenEOBT;
        this.theIOPMaxManagerChgeWaitingTime = theIOPMaxManagerChgeWaitingTime;
        this.theIOPMaxSFPLDeprivedTime = theIOPMaxSFPLDeprivedTime;
        this.theIOPPointAcknowledgementTimeout = theIOPPointAcknowledgementTimeout;
        this.theIOPRecoveryTime = theIOPRecoveryTime;
        this.theIOPRequestRetry = theIOPRequestRetry;
        this.theIOPTimeDistribFOId = theIOPTimeDistribFOId;
        this.theIOPWaitForFO = theIOPWaitForFO;
        this.theIOPWaitForFOUpdate = theIOPWaitForFOUpdate;
        // The int and boolean attributes have no "absent" state. A zero or false passed here is
        // stored and returned like any other value.
        this.theStaticENVDataReleaseID = theStaticENVDataReleaseID;
        this.theInitialIOPNetworkConnexionAuthorization = theInitialIOPNetworkConnexionAuthorization;
        this.theIOPInternalPolling = theIOPInternalPolling;
        this.theIOPVerificationPeriod = theIOPVerificationPeriod;
        // The list is kept by reference and not copied, so it may be null. Any change made through
        // the caller's list would be visible through the getter.
        this.theFOInputEligRoleList = theFOInputEligRoleList;
    }

    /**
     * Dummy key value.
     * @return the dummy key
     */
    @Override
    public boolean isDummyKey() {
        // Used both by callers and by getKey(), so changing it also changes ordering and identity.
        return this.dummyKey;
    }

    /**
    * The value of the IOPDifferenceBetweenEOBT attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
    *
    * @return     The value of the IOPDifferenceBetweenEOBT attribute or <code>null</code>.
    */
    @Override
    public SPDurationSecondsReadOnlyInterface getTheIOPDifferenceBetweenEOBT() {

        // May return null. Callers must test for null before reading the duration.
        return this.theIOPDifferenceBetweenEOBT;
    }

     /**
    * The value of the IOPMaxManagerChgeWaitingTime attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
    *
    * @return     The value of the IOPMaxManagerChgeWaitingTime attribute or <code>null</code>.
    */
    @Override
    public SPDurationSecondsReadOnlyInterface getTheIOPMaxManagerChgeWaitingTime() {

        return this.theIOPMaxManagerChgeWaitingTime;
    }

     /**
    * The value of the IOPMaxSFPLDeprivedTime attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
    *
    * @return     The value of the IOPMaxSFPLDeprivedTime attribute or <code>null</code>.
    */
    @Override
    public SPDurationSecondsReadOnlyInterface getTheIOPMaxSFPLDeprivedTime() {

        return this.theIOPMaxSFPLDeprivedTime;
    }

     /**
    * The value of the IOPPointAcknowledgementTimeout attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
    *
    * @return     The value of the IOPPointAcknowledgementTimeout attribute or <code>null</code>.
    */
    @Override
    public SPDurationSecondsReadOnlyInterface getTheIOPPointAcknowledgementTimeout() {

        return this.theIOPPointAcknowledgementTimeout;
    }

     /**
    * The value of the IOPRecoveryTime attribute.
    * A duration is a number of minutes and is associated to the symbolic class
     * <code>SPDurationMinutes</code>.
    *
    * @return     The value of the IOPRecoveryTime attribute or <code>null</code>.
    */
    @Override
    public SPDurationMinutesReadOnlyInterface getTheIOPRecoveryTime() {

        // Unlike the other durations, this one is counted in minutes, not seconds. For example, a
        // value of 2 means 120 seconds.
        return this.theIOPRecoveryTime;
    }

     /**
    * The value of the IOPRequestRetry attribute.
    *
    * @return     The value of the IOPRequestRetry attribute or <code>null</code>.
    */
    @Override
    public SPUnsignedShortReadOnlyInterface getTheIOPRequestRetry() {

        // May return null when no retry count was given.
        return this.theIOPRequestRetry;
    }

     /**
    * The value of the IOPTimeDistribFOId attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
    *
    * @return     The value of the IOPTimeDistribFOId attribute or <code>null</code>.
    */
    @Override
    public SPDurationSecondsReadOnlyInterface getTheIOPTimeDistribFOId() {

        return this.theIOPTimeDistribFOId;
    }

     /**
    * The value of the IOPWaitForFO attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
    *
    * @return     The value of the IOPWaitForFO attribute or <code>null</code>.
    */
    @Override
    public SPDurationSecondsReadOnlyInterface getTheIOPWaitForFO() {

        return this.theIOPWaitForFO;
    }

     /**
    * The value of the IOPWaitForFOUpdate attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
    *
    * @return     The value of the IOPWaitForFOUpdate attribute or <code>null</code>.
    */
    @Override
    public SPDurationSecondsReadOnlyInterface getTheIOPWaitForFOUpdate() {

        return this.theIOPWaitForFOUpdate;
    }

     /**
    * The value of the StaticENVDataReleaseID attribute.
    *
    * @return     The value of the StaticENVDataReleaseID attribute.
    */
    @Override
    public int getTheStaticENVDataReleaseID() {

        // Always returns the int given at construction. Zero is a possible stored value, not a
        // marker for "absent".
        return this.theStaticENVDataReleaseID;
    }

     /**
    * The value of the InitialIOPNetworkConnexionAuthorization attribute.
    *
    * @return     The value of the InitialIOPNetworkConnexionAuthorization attribute.
    */
    @Override
    public boolean isTheInitialIOPNetworkConnexionAuthorization() {

        return this.theInitialIOPNetworkConnexionAuthorization;
    }

     /**
    * The value of the IOPInternalPolling attribute.
    * A duration is a number of seconds and is associated to the symbolic class
     * <code>SPDurationSeconds</code>.
    *
    * @return     The value of the IOPInternalPolling attribute or <code>null</code>.
    */
    @Override
    public SPDurationSecondsReadOnlyInterface getTheIOPInternalPolling() {

        return this.theIOPInternalPolling;
    }

     /**
    * The value of the IOPVerificationPeriod attribute.
    *
    * @return     The value of the IOPVerificationPeriod attribute.
    */
    @Override
    public int getTheIOPVerificationPeriod() {

        // Plain int with no unit type attached, unlike the duration attributes.
        return this.theIOPVerificationPeriod;
    }

     /**
    * The value of the FOInputEligRoleList attribute.
    *
    * @return     The value of the FOInputEligRoleList attribute or <code>null</code>.
    */
    @Override
    public ReadOnlyList<RoleReadOnlyInterface> getTheFOInputEligRoleList() {

        // Returns the same list instance the constructor received, or null.
        return this.theFOInputEligRoleList;
    }

    /**
     * Returns the unique identifier of this object.
     *
     * @return The key that identifies the object.
     */
    @Override
    public Boolean getKey() {
        // Autoboxed from the primitive flag. Two objects with equal flags give equal keys.
        return isDummyKey();
    }

    /**
     * Compares the key of this data to the key of the supplied data.
     *
     * @param   o   The data to be compared.
     *
     * @return  A negative integer, zero, or a positive integer as this object
     *          is less than, equal to, or greater than the specified object.
     */
    public int compareTo(IOPTuningReadOnlyInterface o) {

        // Ordering depends only on the dummy key. All tuning attributes are ignored, so two
        // instances with different settings but the same flag return 0.
        int result = 0;

        // Boolean ordering puts false before true. For example, a false key compared with a true
        // key gives a negative result. A null o throws NullPointerException.
        result = this.getKey().compareTo(o.getKey());

        return result;
    }
}
