/*
 * Read-only contract for an ATSU, which ATSU implements. It offers getters for the unit's
 * settings, makes the name its DataWithKey key, and extends Comparable so units can be sorted. Two
 * size limits travel with it as constants; ATSU and ATSUsCol store whatever lists they are given
 * and do not check them against these.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.ControlAuthority;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.RNAVCapabilityLevel;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

/**
 * Extending both Comparable and DataWithKey means implementations supply compareTo and getKey;
 * ATSU bases both on the name. isReassessingPreActiveStateAfterRegression returns a boxed Boolean,
 * unlike the other flags, so callers must allow for null.
 */
public interface ATSUReadOnlyInterface extends Comparable<ATSUReadOnlyInterface>, DataWithKey<ATSUAirspaceReadOnlyInterface> {
    /**
     * maximum nr of airpaces/atsu entries
     */
    public static final short MAX_ATSU                   = 250;
    /**
     * maximum number of states an OE can be into for an ATSU
     */
    public static final short MAX_COORDINATION_STATES    = 6;
    
    /**
     * @return
     * DCTMax
     */
    public SPDistanceNmReadOnlyInterface getDCTMax();

    /**
     * @return
     * authority
     */
    public ControlAuthority getAuthority();

    /**
     * @return
     * is833Required
     */
    public boolean isIs833Required();

    /**
     * @return
     * itsRNAVCapabilityLevel
     */
    public RNAVCapabilityLevel getItsRNAVCapabilityLevel();

    /**
     * @return
     * isRVSMRequired
     */
    public boolean isIsRVSMRequired();

    /**
     * @return
     * configuration
     */
    public ATSUConfigurationUnitReadOnlyInterface getConfiguration();

    /**
     * @return
     * type
     */
    public ControlType getType();
    
    
    /**
     * @return
     * isModeSEquipped
     */
    public boolean isIsModeSEquipped();

    /**
     * @return
     * defaultPFL
     */
    public AltitudeWithUnitReadOnlyInterface getDefaultPFL();

    /**
     * @return
     * reassessingPreActiveStateAfterRegression
     */
    public Boolean isReassessingPreActiveStateAfterRegression();

    /**
     * @return
     * name => it is the only key of ATSU
     */
    public ATSUAirspaceReadOnlyInterface getName();
    
    /**
     * @return
     * closeAerodromes
     */
    public ReadOnlyList<AerodromeReadOnlyInterface> getCloseAerodromes();
    
    /**
     * @return defaultInitialResponsibilityOfAPLForATSU
     */
    public ResponsibilityReadOnlyInterface getDefaultInitialResponsibilityOfAPLForATSU();
}
