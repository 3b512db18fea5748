/*
 * Holds the settings of one air traffic services unit. The constructor stores each argument in a
 * field set once, and the getters return those same references without checks or copies. The name
 * is the identity throughout: getKey returns it, compareTo orders by it, and equals and hashCode
 * look at nothing else. So two units built with different settings but the same name count as the
 * same. The configuration, close aerodromes and default responsibility are held by reference, so
 * their contents are whatever the caller's objects hold.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.ControlAuthority;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.RNAVCapabilityLevel;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

public class ATSU implements ATSUReadOnlyInterface {

    //***************************************************************************
    //                             VARIABLES
    //***************************************************************************
    private final SPDistanceNmReadOnlyInterface dCTMax;
    private final ControlAuthority authority;
    private final ATSUConfigurationUnitReadOnlyInterface configuration;
    private final boolean is833Required;
    private final RNAVCapabilityLevel itsRNAVCapabilityLevel;
    private final boolean isRVSMRequired;
    private final ControlType type;
    /**
     * Boxed, but filled from a primitive boolean constructor argument, so it is never null and the
     * unboxing in isIsModeSEquipped cannot fail.
     */
    private final Boolean isModeSEquipped;
    private final AltitudeWithUnitReadOnlyInterface defaultPFL;
    /**
     * Boxed and taken from a Boolean argument, so it can be null; the getter returns it unchanged,
     * so a caller using it directly as a condition must handle null first.
     */
    private final Boolean reassessingPreActiveStateAfterRegression ;
    private final ATSUAirspaceReadOnlyInterface name;
    /**
     * Not final unlike the other fields, but only the constructor assigns it; it keeps the
     * caller's list reference, which may be null.
     */
    private ReadOnlyList<AerodromeReadOnlyInterface> closeAerodromes = null;
    private final ResponsibilityReadOnlyInterface defaultInitialResponsibilityOfAPLForATSU;


    //***************************************************************************
    //                             CONSTRUCTION
    //***************************************************************************
    public ATSU(SPDistanceNmReadOnlyInterface DCTMax,
                ControlAuthority authority,
                ControlType type,
                boolean is833Required,
                boolean isModeSEquipped, 
                RNAVCapabilityLevel itsRNAVCapabilityLevel,
                boolean isRVSMRequired,
                AltitudeWithUnitReadOnlyInterface defaultPFL,
                Boolean reassessingPreActiveStateAfterRegression,
                ATSUConfigurationUnitReadOnlyInterface configuration,
                ATSUAirspaceReadOnlyInterface name,
                ReadOnlyList<AerodromeReadOnlyInterface> closeAerodromes,
                ResponsibilityReadOnlyInterface defaultInitialResponsibilityOfAPLForATSU) {

        super();

        // Arguments arrive in a different order than the fields are declared, and several are
        // booleans close together (is833Required, isModeSEquipped, then isRVSMRequired after the
        // RNAV level), so a swapped call still compiles; check the parameter list when adding or
        // reordering arguments.
        this.dCTMax=DCTMax ;
        this.name=name;
        this.authority=authority;
        this.is833Required=is833Required;
        this.itsRNAVCapabilityLevel=itsRNAVCapabilityLevel;
        this.isRVSMRequired=isRVSMRequired;
        this.configuration = configuration;
        this.type=type;
        this.isModeSEquipped=isModeSEquipped;
        this.defaultPFL=defaultPFL;
        this.reassessingPreActiveStateAfterRegression=reassessingPreActiveStateAfterRegression;   
        this.closeAerodromes=closeAerodromes;
        this.defaultInitialResponsibilityOfAPLForATSU=defaultInitialResponsibilityOfAPLForATSU;
    }


    //***************************************************************************
    //                              METHOD
    //***************************************************************************
    /**
     * @return
     * the comparison key
     */
    @Override
    public ATSUAirspaceReadOnlyInterface getKey() {
        // The DataWithKey key is the name itself, so keyed lookups agree with equals and hashCode,
        // which also use only the name.
        return getName();
    }

    /**
     * @return
     * name => it is the only key of ATSU
     */
    @Override
    public ATSUAirspaceReadOnlyInterface getName() {
        return name;
    }

    /**
     * @return
     * DCTMax
     */
    @Override
    public SPDistanceNmReadOnlyInterface getDCTMax() {
        return dCTMax;
    }

    /**
     * @return
     * authority
     */
    @Override
    public ControlAuthority getAuthority() {
        return authority;
    }

    /**
     * @return
     * is833Required
     */
    @Override
    public boolean isIs833Required() {
        return is833Required;
    }

    /**
     * @return
     * itsRNAVCapabilityLevel
     */
    @Override
    public RNAVCapabilityLevel getItsRNAVCapabilityLevel() {
        return itsRNAVCapabilityLevel;
    }

    /**
     * @return
     * isRVSMRequired
     */
    @Override
    public boolean isIsRVSMRequired() {
        return isRVSMRequired;
    }

    /**
     * @return
     * configuration
     */
    @Override
    public ATSUConfigurationUnitReadOnlyInterface getConfiguration() {
        return configuration;
    }

    /**
     * @return
     * isModeSEquipped
     */
    @Override
    public boolean isIsModeSEquipped() {
        return isModeSEquipped;
    }

    /**
     * @return
     * defaultPFL
     */
    @Override
    public AltitudeWithUnitReadOnlyInterface getDefaultPFL() {
        return defaultPFL;
    }

    /**
     * @return
     * closeAerodromes
     */
    @Override
    public ReadOnlyList<AerodromeReadOnlyInterface> getCloseAerodromes() {
        return closeAerodromes;
    }

    /**
     * @return
     * type
     */
     @Override
    public ControlType getType() {
        return type;
    }

    @Override
    public int compareTo(ATSUReadOnlyInterface o) {
        int l_result = 0;

        final ATSUReadOnlyInterface l_myComparable = o;
        // Compare Atsu Name
        if (l_result == 0) {
            // Ordering depends only on the name and dereferences this.name, so it needs a non-null
            // name; an object of another ATSUReadOnlyInterface class with the same name compares
            // as 0 here even though equals returns false for it.
            l_result = this.name.compareTo(l_myComparable.getName());
        }
        return l_result;
    }

    @Override
    public Boolean isReassessingPreActiveStateAfterRegression() {
        return reassessingPreActiveStateAfterRegression;
    }


    @Override
    public ResponsibilityReadOnlyInterface getDefaultInitialResponsibilityOfAPLForATSU() {
        return defaultInitialResponsibilityOfAPLForATSU;
    }

    @Override
    public String toString() {
        // Prints only the name and, like compareTo, requires it to be non-null.
        return getName().toString();
    }

    // .................................... equals & hashcode method ..............................
    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // Only the name feeds the hash, matching equals: with PRIME 31 and a start of 1, a name
        // hashing to 7 gives 31 + 7 = 38, and a null name gives 31.
        result = PRIME * result + ((this.name == null) ? 0 : this.name.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean ret;

        ret = true;
        if (this == obj) {
            ret = true;
        } else if ((obj == null) || (getClass() != obj.getClass())) {
            ret = false;
        } else {
            // The getClass test above means only exact ATSU instances can be equal; names are then
            // compared null-safely, with two null names counting as equal.
            final ATSU other = (ATSU) obj;
            if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
                ret = false;
            }
        }
        return ret;
    }
}
