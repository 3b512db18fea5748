/*
 * Exercises the ACR proxy singleton, initialised once for the class, through its performance
 * access and its airline rules access. The tests look up a performance by aircraft type, including
 * a synonym that resolves to its reference type. They also take the default performance for a wake
 * category, read airline performance preferences, and list the types matching a wildcard pattern.
 * Every test reads the same singleton and depends on the data set loaded by that one init.
 */
package com.calnevel.cpr.env.acr.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AirlineName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignator;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformanceHolder;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformanceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.ModifiableAircraftPerformancesHolder;
import com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePerformancePreferencesReadOnlyInterface;
import com.calnevel.cpr.env.acr.proxy.PerfosAccess;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * ACR proxy initialised as a component does (DATASET_HOME at the dataset, dataset/acr.xml).
 */
class ACRProxyImplTest {

    @BeforeAll
    static void init() {
        ACRProxyImpl.getInstance().init(new org.omg.Components.SessionContext() { });
    }

    /**
     * Fills both holders through getPerformance and joins the two held type designators with a
     * slash, so one string shows whether the plain and the modifiable performance agree; with an
     * unknown type, getPerformance throws before the holders are read.
     */
    private static String typeOf(PerfosAccess perfos, String type) {
        AircraftPerformanceHolder perf = new AircraftPerformanceHolder();
        ModifiableAircraftPerformancesHolder modifiable = new ModifiableAircraftPerformancesHolder();
        perfos.getPerformance(new ICAOAircraftTypeDesignator(type), perf, modifiable);
        return perf.getHeld().getAircraftType().getValue() + "/" + modifiable.getHeld().getAircraftType().getValue();
    }

    @Test
    void performanceOfTypeAndOfSynonymUnknownTypeGivesNoData() {
        PerfosAccess perfos = ACRProxyImpl.getInstance().getPerfosAccess();
        assertEquals("A321/A321", typeOf(perfos, "A321"));
        // A20N is a synonym of the reference type A320
        assertEquals("A320/A320", typeOf(perfos, "A20N"));
        // An unknown designator is reported as an ENVProxyException of kind NO_DATA rather than as
        // empty holders.
        ENVProxyException e = assertThrows(ENVProxyException.class, () -> typeOf(perfos, "ZZZZ"));
        assertEquals(ENVExceptionType.NO_DATA, e.getExceptionKind());
    }

    @Test
    void defaultPerformanceOfWakeCategoryAndAirlinePreferences() {
        AircraftPerformanceHolder perf = new AircraftPerformanceHolder();
        ACRProxyImpl.getInstance().getPerfosAccess().getDefaultPerformance(AircraftTurbulence.HEAVY, perf,
                new ModifiableAircraftPerformancesHolder());
        // The default for HEAVY comes back as a type of the data set whose own wake category,
        // checked next, matches the one asked for.
        assertEquals("B744", perf.getHeld().getAircraftType().getValue());
        assertEquals(AircraftTurbulence.HEAVY, perf.getHeld().getAcTypeData().getWakeTurbulenceCategory());

        AirlinePerformancePreferencesReadOnlyInterface prefs = ACRProxyImpl.getInstance().getAirlineRulesAccess()
                .getAirlinePerformancePreferences(new AirlineName("DLH"), new ICAOAircraftTypeDesignator("B744"));
        // The first airline's preferences for the type give a low-mass speed of 2700 at
        // low-altitude cruise; the second airline has none for that type, and its lookup throws.
        assertEquals(2700, prefs.getCruise().getLowAltitudeCruiseSpeed().getLowMassSpeed().getValue());
        assertThrows(ENVProxyException.class, () -> ACRProxyImpl.getInstance().getAirlineRulesAccess()
                .getAirlinePerformancePreferences(new AirlineName("AFR"), new ICAOAircraftTypeDesignator("B744")));
    }

    @Test
    void typesMatchingPattern() {
        PerfosAccess perfos = ACRProxyImpl.getInstance().getPerfosAccess();
        // As the expected sets show, ? stands for one character and * for any run of characters; a
        // pattern without a match gives an empty list, not an exception.
        assertEquals(Set.of("A320", "A321"), types(perfos.getAircraftTypes(new ICAOAircraftTypeDesignator("A32?"))));
        assertEquals(Set.of("B744"), types(perfos.getAircraftTypes(new ICAOAircraftTypeDesignator("B*"))));
        assertEquals(Set.of(), types(perfos.getAircraftTypes(new ICAOAircraftTypeDesignator("C*"))));
    }

    /**
     * Gathers the type strings into a TreeSet, so the comparison ignores list order and repeated
     * types.
     */
    private static Set<String> types(ReadOnlyList<AircraftPerformanceReadOnlyInterface> list) {
        Set<String> result = new TreeSet<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(list.get(i).getAircraftType().getValue());
        }
        return result;
    }
}
