/*
 * Exercises WngBuilder against the real configuration, parameter and rules proxies, which are
 * initialised once before any test and shared through one static builder. The buildWarning tests
 * check that a warning takes the static data of its type, the caller's text, flight id and
 * aerodrome. They also check its concerned OE list, which merges the caller's OEs with those of
 * the type's distribution rule. Other tests check that bad arguments are refused by error type
 * before any look-up. The remaining tests call the setters and addOEs on empty warnings from the
 * data factory, including how duplicates are dropped and where the OE count cap lies.
 */
package com.calnevel.cpr.comw.wngbuilder.wngbuilder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevel.IODataFactory.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceDataFactory;
import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.FlightKey;
import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.OptLocalUID;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOEStatus;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningDomain;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningPriority;
import com.calnevel.cfl.IOData.Common.BasicATM.OperationalConfiguration.OptMappingPartitionName;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.wngbuilder.wngbuilderexception.WngBuilderException;
import com.calnevel.cpr.comw.wngbuilder.wngbuilderexception.WngBuilderExceptionType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.Aerodrome;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.Runway;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.LocalUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.env.conf.proxy.RespAccess;
import com.calnevel.cpr.env.conf.factory.CONFProxyImpl;
import com.calnevel.cpr.env.param.factory.PARAMProxyImpl;
import com.calnevel.cpr.env.rules.factory.RulesProxyImpl;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.Components.SessionContext;

/**
 * WngBuilder on the real CONF, PARAM and RULES proxies, initialised on the dataset (DATASET_HOME
 * names the project's dataset folder).
 */
class WngBuilderTest {

    /**
     * The proxies are process-wide singletons whose first init fixes their DDS domain: the same
     * domain as the env proxies' own tests (package com.calnevel.cpr.env), whichever test class runs first.
     */
    private static final int DOMAIN = 14;

    /**
     * An empty anonymous session context, only passed to the proxies' init calls.
     */
    private static final SessionContext CONTEXT = new SessionContext() { };

    private static WngBuilder builder;

    @BeforeAll
    static void initProxies() throws Exception {
        // All three proxies are initialised before the builder is constructed from the same
        // singleton instances, so every test builds on loaded configuration, parameters and rules.
        CONFProxyImpl.getInstance().init(CONTEXT, DOMAIN);
        PARAMProxyImpl.getInstance().init(CONTEXT);
        RulesProxyImpl.getInstance().init(CONTEXT, DOMAIN);
        builder = new WngBuilder(CONFProxyImpl.getInstance(), PARAMProxyImpl.getInstance(), RulesProxyImpl.getInstance());
    }

    /**
     * Each OE is SERVED and its index is its position in the arguments, so oes("OE1", "OE2") gives
     * indexes 0 and 1.
     */
    private static ServedOE[] oes(String... names) {
        ServedOE[] list = new ServedOE[names.length];
        for (int i = 0; i < names.length; i++) {
            list[i] = new ServedOE(names[i], ServedOEStatus.ServedOEStatus_SERVED, (short) i);
        }
        return list;
    }

    /**
     * Joins the OE names with single spaces and trims the trailing one, so a whole list and its
     * order are compared as one string such as "OE9 OE2 OE1".
     */
    private static String names(ServedOE[] list) {
        StringBuilder s = new StringBuilder();
        for (ServedOE oe : list) {
            s.append(oe.OE).append(' ');
        }
        return s.toString().trim();
    }

    /** The aerodrome LFPG, as a component would hand it over (only its id is read). */
    private static Aerodrome lfpg() throws Exception {
        ArrayList<RunwayReadOnlyInterface> runways = new ArrayList<RunwayReadOnlyInterface>();
        runways.add(new Runway(new RunwayName("09L"), null, null, null, null, null, null, null, null, null));
        return new Aerodrome(new AirportUID(new AirportName("LFPG"), new AirportFullTextName("PARIS CHARLES DE GAULLE")),
                null, null, null, null, null, null, false, null, null, null, false, false, null, null, null, runways, null);
    }

    @Test
    void buildWarningGivesTheTypesDataAndTheConcernedOEs() throws Exception {
        RespAccess resps = CONFProxyImpl.getInstance().getRespAccess();
        ArrayList<ResponsibilityReadOnlyInterface> responsibilities = new ArrayList<ResponsibilityReadOnlyInterface>();
        responsibilities.add(resps.getRespDef(new RespName("RESP_N")));
        responsibilities.add(resps.getRespDef(new RespName("RESP_S")));

        WarningOccurenceData w = builder.buildWarning("W_ENV", "runway closed", new LocalUID("42"), null, null, lfpg(),
                responsibilities, oes("OE9"));

        // Static data of the type (param.xml).
        assertEquals("W_ENV", w.offLineData.theWarningName);
        assertEquals("env", w.offLineData.text.value());
        assertSame(WarningPriority.WarningPriority_MAJOR, w.offLineData.thePriority);
        assertSame(WarningDomain.WarningDomain_ENV, w.offLineData.theDomain);
        assertEquals("WF_ENV", w.offLineData.family);
        assertEquals("runway closed", w.dynamicText);
        // The LocalUID passed as flight id comes back as the character array of theSFPLId, and the
        // aerodrome as its airport name "LFPG".
        assertArrayEquals("42".toCharArray(), w.theSFPLId.value());
        assertArrayEquals("LFPG".toCharArray(), w.theAerodrome.value());
        // The caller's OE, then those of the distribution rule of WF_ENV (rules.xml: always OE1 and
        // OE2, OE1 again for LFPG; the EXEC OEs of RESP_N and RESP_S are OE1 and OE2), each once.
        assertEquals("OE9 OE2 OE1", names(w.concernedOEList));
        // This index 2 is set by the builder for the OE it takes from the rule; oes() only made
        // OE9, at index 0.
        assertEquals(2, w.concernedOEList[1].theOEIndex);
        assertSame(ServedOEStatus.ServedOEStatus_SERVED, w.concernedOEList[2].status);
    }

    @Test
    void aResponsibilityWithNoOEForTheRuleRoleIsSkipped() throws Exception {
        RespAccess resps = CONFProxyImpl.getInstance().getRespAccess();
        ArrayList<ResponsibilityReadOnlyInterface> responsibilities = new ArrayList<ResponsibilityReadOnlyInterface>();
        // RESP_B has only a PLAN OE (OE3) and the rule of WF_ENV serves EXEC, so CONF finds no OE
        // for that pair; RESP_N's EXEC OE is OE1.
        responsibilities.add(resps.getRespDef(new RespName("RESP_B")));
        responsibilities.add(resps.getRespDef(new RespName("RESP_N")));

        WarningOccurenceData w = builder.buildWarning("W_ENV", "runway closed", null, null, null, lfpg(),
                responsibilities, oes("OE9"));

        // RESP_B adds nothing and OE2 still comes from the rule's fixed part, so the list equals
        // the one built with RESP_N and RESP_S.
        assertEquals("OE9 OE2 OE1", names(w.concernedOEList));
    }

    @Test
    void anUnknownWarningNameIsRefused() {
        // With null responsibility and OE lists the arguments pass the input checks, so the
        // unknown name reaches the proxy look-up and its failure is reported as
        // ENV_PROXY_EXCEPTION.
        WngBuilderException e = assertThrows(WngBuilderException.class,
                () -> builder.buildWarning("NO_SUCH_WARNING", "text", null, null, null, null, null, null));
        assertSame(WngBuilderExceptionType.ENV_PROXY_EXCEPTION, e.getErrorType());
    }

    @Test
    void badArgumentsOfBuildWarningAreRefusedBeforeAnyLookUp() {
        // An empty name is refused by its own type, not by a failed look-up.
        assertSame(WngBuilderExceptionType.INPUT_WARNING_NAME_ERROR, assertThrows(WngBuilderException.class,
                () -> builder.buildWarning("", "text", null, null, null, null, null, null)).getErrorType());
        // An empty OE array is refused, unlike a null one. Because the name is unknown, this also
        // shows the input check runs before the look-up.
        assertSame(WngBuilderExceptionType.INPUT_OE_LIST_ERROR, assertThrows(WngBuilderException.class,
                () -> builder.buildWarning("NO_SUCH_WARNING", "text", null, null, null, null, null, new ServedOE[0]))
                .getErrorType());
        // Likewise an empty responsibility list is refused, while a null one passes, as the
        // previous test shows.
        assertSame(WngBuilderExceptionType.INPUT_RESPONSIBILITY_LIST_ERROR, assertThrows(WngBuilderException.class,
                () -> builder.buildWarning("NO_SUCH_WARNING", "text", null, null, null, null,
                        new ArrayList<ResponsibilityReadOnlyInterface>(), null)).getErrorType());
    }

    @Test
    void setFlightKeyPartitionNameAndFlightPlanIndicatorFillTheWarning() throws Exception {
        WarningOccurenceData w = WarningOccurenceDataFactory.create();
        FlightKey key = new FlightKey();
        key.theCallsign = "AFR123";
        OptMappingPartitionName partition = new OptMappingPartitionName();
        partition.value("PART1");
        OptLocalUID sfpl = new OptLocalUID();
        sfpl.value("42".toCharArray());

        // Each setter returns true once it has stored its value; the flight key is wrapped as an
        // optional whose discriminator is then true.
        assertTrue(builder.setFlightKey(w, key));
        assertTrue(builder.setPartitionName(w, partition));
        assertTrue(builder.setFlightPlanIndicator(w, sfpl));

        assertTrue(w.theFlightKey.discriminator());
        assertEquals("AFR123", w.theFlightKey.value().theCallsign);
        assertEquals("PART1", w.thePartition.value());
        assertArrayEquals("42".toCharArray(), w.theSFPLId.value());
    }

    @Test
    void absentKeysAndNamesAreRefused() {
        WarningOccurenceData w = WarningOccurenceDataFactory.create();
        // A null flight key, optional values with no value set and a null OE list are each refused
        // with their own error type.
        assertSame(WngBuilderExceptionType.INPUT_FLIGHT_KEY_ERROR,
                assertThrows(WngBuilderException.class, () -> builder.setFlightKey(w, null)).getErrorType());
        assertSame(WngBuilderExceptionType.INPUT_PARTITION_NAME_ERROR, assertThrows(WngBuilderException.class,
                () -> builder.setPartitionName(w, new OptMappingPartitionName())).getErrorType());
        assertSame(WngBuilderExceptionType.INPUT_FLIGHT_PLAN_INDICATOR_ERROR, assertThrows(WngBuilderException.class,
                () -> builder.setFlightPlanIndicator(w, new OptLocalUID())).getErrorType());
        assertSame(WngBuilderExceptionType.INPUT_OE_LIST_ERROR,
                assertThrows(WngBuilderException.class, () -> builder.addOEs(w, null)).getErrorType());
    }

    @Test
    void addOEsAddsTheNewOnesOnce() throws Exception {
        WarningOccurenceData w = WarningOccurenceDataFactory.create();
        w.concernedOEList = oes("OE1", "OE2");

        // The call still returns true although one given OE is already present and another is
        // given twice.
        assertTrue(builder.addOEs(w, oes("OE3", "OE2", "OE4", "OE3")));

        // Of OEs repeated in the list the last is kept; those already there are not added again.
        assertEquals("OE1 OE2 OE4 OE3", names(w.concernedOEList));
    }

    @Test
    void addOEsAddsNoneWhenTheyWouldPassTheCap() throws Exception {
        WarningOccurenceData w = WarningOccurenceDataFactory.create();
        // 669 OEs plus two new ones would make 671, which is refused as a whole. One more makes
        // 670 and is accepted, so the cap lies at 670.
        String[] full = new String[669];
        for (int i = 0; i < full.length; i++) {
            full[i] = "OE" + i;
        }
        w.concernedOEList = oes(full);

        WngBuilderException e = assertThrows(WngBuilderException.class, () -> builder.addOEs(w, oes("NEW1", "NEW2")));

        assertSame(WngBuilderExceptionType.MAX_NUM_OE_REACHED, e.getErrorType());
        // The failed call leaves the list at 669 entries, so a refusal adds none of the given OEs.
        assertEquals(669, w.concernedOEList.length);
        assertTrue(builder.addOEs(w, oes("NEW1")));
        assertEquals(670, w.concernedOEList.length);
    }
}
