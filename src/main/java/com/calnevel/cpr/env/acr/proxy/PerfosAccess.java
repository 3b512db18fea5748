/*
 * Declares the read-only aircraft performance queries: performance for a given ICAO type or for a
 * default turbulence category, global aircraft parameters, the aircraft class collection and a
 * list of performances related to a source aircraft type. Every method may fail with
 * ENVProxyException.
 */
package com.calnevel.cpr.env.acr.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformanceHolder;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformanceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.ModifiableAircraftPerformancesHolder;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.AircraftClassesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters.AircraftParametersReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface  PerfosAccess {

    /**
     * Returns nothing, so the only outputs the signature offers are the two holder arguments, one
     * for read-only and one for modifiable performances.
     */
    public abstract void getPerformance(ICAOAircraftTypeDesignatorReadOnlyInterface aircraftType,
            AircraftPerformanceHolder acrPerformances,
            ModifiableAircraftPerformancesHolder modifiablePerformancesHolder)
            throws ENVProxyException;
    public abstract AircraftParametersReadOnlyInterface getGlobalAircraftParameters()
                throws ENVProxyException;

    /**
     * Uses the same holder-based output as getPerformance, but selects by a turbulence category
     * instead of an aircraft type.
     */
    public abstract void getDefaultPerformance(final AircraftTurbulence defaultAircraftCategory,
            AircraftPerformanceHolder acrPerformances,
            ModifiableAircraftPerformancesHolder modifiablePerformancesHolder)
        throws ENVProxyException;

    public abstract AircraftClassesColReadOnlyInterface getAircraftClass()
            throws ENVProxyException;

    public abstract ReadOnlyList<AircraftPerformanceReadOnlyInterface> getAircraftTypes(
            final ICAOAircraftTypeDesignatorReadOnlyInterface sourceAircraft)
        throws ENVProxyException;
}
