/*
 * Checks the RULES proxy end to end. The XML rules of the dataset (control responsibility, LOA,
 * eligibility, warning distribution, coordination and transfer state) are read back, and the four
 * distribution rule kinds are also fed through DDS writers. Tests run in @Order: the before-init
 * and failed-init checks first, then lookups, then publishing tests. Each publishing test
 * subscribes an Events observer, writes rules built by rule() through writer(), waits for the
 * notifications and polls the access with eventually(). The last test needs every earlier
 * publishing test to have published its kind's predefined keys.
 */
package com.calnevel.cpr.env.rules.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.RuleStatus;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancierFactory;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataWriter;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataWriter;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataWriter;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataWriter;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CORLMAndFPMServiceType;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ENVServiceType;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FDPSServiceType;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.TSUPServiceType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules.ControlRespRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules.CoordinationStateRuleSetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules.EnvDataCateg;
import com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.TransferStateRulesSetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForVicinityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOGeneralInfoRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.AbstractRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyName;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.notification.Observer;
import com.calnevel.cpr.env.conf.factory.CONFProxyImpl;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.proxy.ControlDistRulesAccess;
import com.calnevel.cpr.env.rules.proxy.DuplicationDistRuleAccess;
import com.calnevel.cpr.env.rules.proxy.EligibilityRulesAccess;
import com.calnevel.cpr.env.rules.proxy.GeneralInfoRulesAccess;
import com.calnevel.cpr.env.rules.proxy.ResponsibilityRulesAccess;
import com.calnevel.cpr.env.rules.proxy.WarningDistributionRuleAccess;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.WarningDistributionRuleReadOnlyInterface;
import com.calnevel.cpr.env.rules.proxy.VicinityDistRulesAccess;

import java.util.ArrayList;
import java.util.List;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.function.Function;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.omg.Components.SessionContext;

/**
 * RULES proxy as a component uses it, on the XML rules of the dataset and on the distribution rules
 * published through the dcpsinst writers (class and topic names of rules/factory/DcpsProxy.properties);
 * needs DATASET_HOME at the project's dataset folder. The proxy is a singleton: the tests before init
 * run first. Each rule collection serves the predefined rules until every predefined key has been
 * published, then the published ones.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RulesProxyImplTest {

    /** The domain all env tests of the JVM use (ENVProxyImpl's domain id is shared). */
    static final int DOMAIN_ID = 14;

    static final SessionContext CONTEXT = new SessionContext() { };

    /** Collection stamps of the first init, one per distribution rule kind. */
    static final int CONTROL_STAMP = 10, DUPLICATION_STAMP = 20, GENERAL_INFO_STAMP = 30, VICINITY_STAMP = 40;

    /**
     * Static, because JUnit creates a new instance of the class for each test method and an
     * instance field would be false again in every test.
     */
    private static boolean initialised;

    /**
     * The RULES proxy, initialised as a component does: the first time with a collection stamp per
     * distribution rule kind, then without (a repeated init changes nothing).
     */
    static RULESProxy rules() {
        // Only the first call passes the four stamps, one per distribution rule kind; the last
        // test checks that each collection still reports its own stamp.
        if (!initialised) {
            RulesProxyImpl.getInstance().init(CONTEXT, DOMAIN_ID, new CollectionStamp(CONTROL_STAMP),
                    new CollectionStamp(DUPLICATION_STAMP), new CollectionStamp(GENERAL_INFO_STAMP), new CollectionStamp(VICINITY_STAMP));
            initialised = true;
        }
        // Runs on every call, even right after the first init, so each test also goes through a
        // repeated plain init.
        RulesProxyImpl.getInstance().init(CONTEXT, DOMAIN_ID);
        return RulesProxyImpl.getInstance();
    }

    /** The items of a read-only list, through a naming function, in list order. */
    static <T> List<String> names(ReadOnlyList<T> list, Function<T, String> name) {
        // Unlike the CONF test's version, this keeps order and duplicates, so assertions can check
        // priority order, for example CR_N1 before CR_N2 on CV_N.
        List<String> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(name.apply(list.get(i)));
        }
        return result;
    }

    /** A stamp asking for the latest versions. */
    static Stamp anyStamp() {
        // Both parts are -3, the value the METEO test also passes as its collection stamp.
        return new Stamp(-3, -3);
    }

    /** The dcpsinst writer of a distribution rule type, on the topic the RULES proxy reads. */
    static Object writer(String type) throws Exception {
        // The type name is the cfl DistributionRules package plus the class name, and the topic is
        // RULES_ plus the same name. For example, writer("GeneralInfoRule") returns the writer for
        // topic RULES_GeneralInfoRule.
        return DcpsInstancierFactory.GetInstance().getDcpsInstancier(DOMAIN_ID)
                .getCofDataWriter("com.calnevel.cfl.IOData.External.Rules.DistributionRules." + type, "RULES_" + type);
    }

    /** Sets the fields all distribution rule types share, the way a rule editor publishes them. */
    static <T> T rule(T data, String index, boolean active) throws Exception {
        // Uses reflection so one helper serves all four rule classes through their public fields.
        // getField throws NoSuchFieldException when a class lacks a field, and set throws
        // IllegalArgumentException when the value's type does not fit the field.
        data.getClass().getField("theIndex").set(data, index);
        data.getClass().getField("reason").set(data, "ONLINE");
        data.getClass().getField("priority").set(data, 1);
        // Only the status depends on the argument; Events prints it in its update events as
        // RuleStatus_ACTIVE or RuleStatus_INACTIVE do through getStatus().
        data.getClass().getField("status").set(data, active ? RuleStatus.RuleStatus_ACTIVE : RuleStatus.RuleStatus_INACTIVE);
        data.getClass().getField("origin").set(data, RuleOrigin.RuleOrigin_ONLINE);
        // The fully qualified name is needed because the cfl Stamp is a different class from the
        // comw Stamp imported above; item and collection version are both 1.
        data.getClass().getField("techStamp").set(data, new com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp(1, 1));
        return data;
    }

    /** A general information rule; its ATSU (for the segment filter) must be known even without filter. */
    static GeneralInfoRule generalInfo(String index, boolean active) throws Exception {
        GeneralInfoRule data = rule(new GeneralInfoRule(), index, active);
        data.ATSUForSegmentFilter = "PARIS";
        return data;
    }

    /** The keys of the given rules. */
    static Set<String> keys(ReadOnlyList<? extends AbstractRuleReadOnlyInterface> rules) {
        // Returns a set, because the tests check which rules are active, not their order.
        return new HashSet<>(names(rules, r -> r.getTheIndex().getDesignator()));
    }

    /** Waits at most 5 s for the value to become the expected one, then checks it. */
    static <T> void eventually(T expected, Supplier<T> value) throws InterruptedException {
        // Polls every 10 ms until the value matches or 5 s pass, then asserts once more, so a
        // timeout fails with the last value seen.
        long end = System.currentTimeMillis() + 5000;
        while (!expected.equals(value.get()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(expected, value.get());
    }

    /** Observer recording what it is told. */
    static final class Events<A extends AbstractRuleReadOnlyInterface>
            implements Observer<A, RuleKeyNameReadOnlyInterface> {
        /**
         * A LinkedBlockingQueue, so notifications can be added from any thread while next() waits
         * on the queue in the test thread.
         */
        private final BlockingQueue<String> queue = new LinkedBlockingQueue<>();

        public void onCreation(A ao) {
            queue.add("created " + ao.getTheIndex().getDesignator());
        }

        public void onUpdate(A ao) {
            // The update event includes the status, so a test can tell an activation from a
            // deactivation of the same key.
            queue.add("updated " + ao.getTheIndex().getDesignator() + " " + ao.getStatus());
        }

        public void onDeletion(RuleKeyNameReadOnlyInterface key) {
            queue.add("deleted " + key.getDesignator());
        }

        public void onAllDataDeletion() {
            queue.add("all deleted");
        }

        /**
         * The next n distinct events, in any order, waiting at most 5 s for each: rules published
         * together may reach the proxy in one batch or in several, and a batch can be told again.
         */
        Set<String> next(int n) throws InterruptedException {
            // Collects into a set, so a repeated event adds nothing and the loop keeps waiting
            // until n different events have arrived. An unexpected event still counts toward n and
            // then fails the caller's equality check.
            Set<String> events = new HashSet<>();
            while (events.size() < n) {
                String event = queue.poll(5, TimeUnit.SECONDS);
                // poll returns null after 5 s without an event, and the failure message lists the
                // events received so far.
                assertNotNull(event, "no notification within 5 s, got " + events);
                events.add(event);
            }
            return events;
        }
    }

    @Test
    @Order(1)
    void getterBeforeInitIsRefused() {
        // This must run before rules() is first called in the JVM, since it checks the singleton's
        // state before any init.
        ENVProxyException e = assertThrows(ENVProxyException.class,
                () -> RulesProxyImpl.getInstance().getLOAAccess());
        assertEquals(ENVExceptionType.PROXY_NOT_INITIALIZED, e.getExceptionKind());
    }

    @Test
    @Order(2)
    void missingCollectionFileFailsInit() {
        Properties props = new Properties();
        String missing = System.getenv("DATASET_HOME") + "/missing.xml";
        // Both XML paths point at the missing file, so init fails on either collection.
        props.setProperty("rules.MacroCriteriasCol.XMLFilePath", missing);
        props.setProperty("rules.TSUPEligRulesCols.XMLFilePath", missing);
        ENVProxyException e = assertThrows(ENVProxyException.class,
                () -> RULESConstValuesProxyFactory.getInstance().init(props));
        assertEquals(ENVExceptionType.PROXY_INIT_FAILED, e.getExceptionKind());
    }

    @Test
    @Order(3)
    void controlRulesByControlVolumeAdepAndAdes() {
        ResponsibilityRulesAccess access = rules().getResponsibilityRulesAccess();
        // Renders a rule as its key, then >, then the responsibility of its first RespData entry,
        // for example CR_N1>RESP_N.
        Function<ControlRespRuleReadOnlyInterface, String> rule = r -> r.getTheIndex().getDesignator() + ">"
                + r.getRespDataList().get(0).getResp().getName().getDesignator();

        // two rules on CV_N, in priority order
        assertEquals(List.of("CR_N1>RESP_N", "CR_N2>RESP_B"),
                names(access.getControlRespRulesFromCV(new AirspaceVolumeName("CV_N")), rule));
        assertEquals(List.of("CR_S>RESP_S"), names(access.getControlRespRulesFromCV(new AirspaceVolumeName("CV_S")), rule));
        // LFPG is looked up as a departure airport and LFPO, below, as an arrival airport.
        assertEquals(List.of("CR_DEP>RESP_N"), names(access.getControlRespRulesFromADEP(new AirportName("LFPG")), rule));
        assertEquals(List.of("CR_ARR>RESP_S"), names(access.getControlRespRulesFromADES(new AirportName("LFPO")), rule));
    }

    @Test
    @Order(4)
    void controlRulesMissingOrWithoutCriteria() {
        ResponsibilityRulesAccess access = rules().getResponsibilityRulesAccess();
        // a volume without rules, and an ADES rule not found as ADEP
        assertThrows(ENVDataNotFoundException.class, () -> access.getControlRespRulesFromCV(new AirspaceVolumeName("CV_B")));
        assertThrows(ENVDataNotFoundException.class, () -> access.getControlRespRulesFromADEP(new AirportName("LFPO")));
        // A null airport gives an ENVProxyException of kind NO_DATA, not an
        // ENVDataNotFoundException.
        assertEquals(ENVExceptionType.NO_DATA,
                assertThrows(ENVProxyException.class, () -> access.getControlRespRulesFromADES(null)).getExceptionKind());
    }

    @Test
    @Order(5)
    void loaBetweenTwoResponsibilities() {
        // LOA lookups take responsibility objects, so the CONF proxy is initialised on the same
        // domain to supply them.
        CONFProxyImpl.getInstance().init(CONTEXT, DOMAIN_ID);
        ResponsibilityReadOnlyInterface north = CONFProxyImpl.getInstance().getRespAccess().getRespDef(new RespName("RESP_N"));
        ResponsibilityReadOnlyInterface south = CONFProxyImpl.getInstance().getRespAccess().getRespDef(new RespName("RESP_S"));
        ResponsibilityReadOnlyInterface brest = CONFProxyImpl.getInstance().getRespAccess().getRespDef(new RespName("RESP_B"));

        // one LOA each way, told apart by the order of the responsibilities
        assertEquals(240, rules().getLOAAccess().getLOA(north, brest).getCommonDefaultXFL().getValue().getValue());
        assertEquals(260, rules().getLOAAccess().getLOA(brest, north).getCommonDefaultXFL().getValue().getValue());
        // No LOA is defined between RESP_N and RESP_S in either order used here.
        assertThrows(ENVDataNotFoundException.class, () -> rules().getLOAAccess().getLOA(north, south));
        // A null responsibility is refused with kind NO_DATA, just as a null airport is for
        // control rules.
        assertEquals(ENVExceptionType.NO_DATA,
                assertThrows(ENVProxyException.class, () -> rules().getLOAAccess().getLOA(north, null)).getExceptionKind());
    }

    @Test
    @Order(6)
    void eligibilityRules() {
        EligibilityRulesAccess access = rules().getEligibilityRulesAccess();
        // a rule found by any of its transactions or commands
        assertEquals("E_SFPL1", access.getSFPLEligibilityRules(FDPSServiceType.ALTITUDE).getTheIndex().getDesignator());
        // ALTITUDE and ACK_REVISION both lead to the same rule, E_SFPL1.
        assertEquals("E_SFPL1", access.getSFPLEligibilityRules(FDPSServiceType.ACK_REVISION).getTheIndex().getDesignator());
        assertEquals("E_SFPL2", access.getSFPLEligibilityRules(FDPSServiceType.ACP_COORD).getTheIndex().getDesignator());
        assertEquals(List.of("OE1"), names(access.getTSUPEligibilityRules(TSUPServiceType.APPLI_STOP).getAllowedOes(),
                oe -> oe.getName().getDesignator()));
        assertEquals("E_CORLM2",
                access.getCORLMAndFPMEligibilityRules(CORLMAndFPMServiceType.DECORRELATE).getTheIndex().getDesignator());
        assertEquals(List.of("CV_N"), names(access.getEligibilityArea(new RespName("RESP_N")), v -> v.getDesignator()));
        // The commands come back in list order, COPY_OE before COPY_LP, as ENVServiceType constant
        // names.
        assertEquals(List.of("COPY_OE", "COPY_LP"),
                names(rules().getENVEligibilityRulesAccess().getEnvEligRule(EnvDataCateg.CONF).getCommands(), ENVServiceType::name));
    }

    @Test
    @Order(7)
    void eligibilityRulesMissing() {
        EligibilityRulesAccess access = rules().getEligibilityRulesAccess();
        // Service types without a rule are reported by exception, not by a null result.
        assertThrows(ENVDataNotFoundException.class, () -> access.getSFPLEligibilityRules(FDPSServiceType.ABORT_DIALOGUE));
        assertThrows(ENVDataNotFoundException.class, () -> access.getTSUPEligibilityRules(TSUPServiceType.LCOMM_STOP));
        assertThrows(ENVDataNotFoundException.class,
                () -> access.getCORLMAndFPMEligibilityRules(CORLMAndFPMServiceType.EXCLUDE_FPM));
        assertThrows(ENVDataNotFoundException.class,
                () -> rules().getENVEligibilityRulesAccess().getEnvEligRule(EnvDataCateg.METEO));
    }

    @Test
    @Order(7)
    void warningDistributionRulesByWarningName() {
        WarningDistributionRuleAccess access = rules().getWarningDistributionRuleAccess();
        WarningDistributionRuleReadOnlyInterface env = access.getWarningDistributionRule(new WarningName("W_ENV"));
        assertEquals(List.of("OE1", "OE2"), names(env.getAlwaysServedOEs(), oe -> oe.getName().getDesignator()));
        assertEquals(List.of("EXEC"), names(env.getRuleItems().get(0).getServedRoles(), r -> r.getName().getDesignator()));
        assertEquals(List.of("OE3"), names(access.getWarningDistributionRule(new WarningName("W_SFPL")).getAlwaysServedOEs(),
                oe -> oe.getName().getDesignator()));
        // the rule of an aerodrome's ENV warnings
        assertEquals(env, access.getAirportWarningDistributionRule(new AirportName("LFPG")));
        assertThrows(ENVDataNotFoundException.class, () -> access.getWarningDistributionRule(new WarningName("NO_SUCH_WARNING")));
    }

    @Test
    @Order(8)
    void coordinationAndTransferStateRulesOfAnAtsu() {
        ATSUName paris = new ATSUName("PARIS");
        ReadOnlyList<TransferStateRulesSetReadOnlyInterface> transfer = rules().getCoordTransRulesAccess().getTransferStateRule(paris);
        assertEquals(1, transfer.size());
        // Each transfer state rule is rendered as its triggering event, then its main changed
        // coordination state, in list order.
        assertEquals(List.of("RELEASE NEAR_EXE", "NORMAL_ASSUMPTION ENTERED"), names(transfer.get(0).getTransferStateRules(),
                r -> r.getTriggerredEvent() + " " + r.getChangedCoordState().getMainChangedCoordState()));
        ReadOnlyList<CoordinationStateRuleSetReadOnlyInterface> coord = rules().getCoordTransRulesAccess().getCoordinationStateRule(paris);
        assertEquals(1, coord.size());
        assertEquals(List.of("ASSUMED", "RELEASED"),
                names(coord.get(0).getCoordStateRule(), r -> r.getChangedTransferState().name()));
    }

    @Test
    @Order(9)
    void activeControlRulesPredefinedUntilPublishedThenPublishedAndNotified() throws Exception {
        ControlDistRulesAccess access = rules().getControlDistRulesAccess();
        Events<AODistributionRuleForControlReadOnlyInterface> events = new Events<>();
        // Subscribed before any write, so every notification caused by this test is queued.
        rules().getDistributionRuleNotification().subscribeToNotifications(events, false);
        // predefined: DC1 active, DC2 inactive
        assertEquals(Set.of("DC1"), keys(access.getActiveControlDistRules(anyStamp())));

        com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataWriter writer =
            (com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataWriter)
                writer("DistributionRuleForControl");
        // DC3 is a new key, while DC1 and DC2 rewrite the predefined keys with the opposite
        // status.
        DistributionRuleForControl dc3 = rule(new DistributionRuleForControl(), "DC3", true);
        dc3.roles = new String[] { "EXEC" };
        writer.write(rule(new DistributionRuleForControl(), "DC1", false), DDS.HANDLE_NIL.value);
        writer.write(rule(new DistributionRuleForControl(), "DC2", true), DDS.HANDLE_NIL.value);
        writer.write(dc3, DDS.HANDLE_NIL.value);

        // every predefined key published: the published set replaces the predefined one
        assertEquals(Set.of("updated DC1 INACTIVE", "updated DC2 ACTIVE", "created DC3"), events.next(3));
        // A notification can arrive before the access shows the change, so the active set is
        // polled: DC1 is now inactive, DC2 active, and DC3 new.
        eventually(Set.of("DC2", "DC3"), () -> keys(access.getActiveControlDistRules(anyStamp())));
        // The EXEC role set in dc3.roles comes back as its first target role.
        assertEquals("EXEC", access.getControlDistRule(new RuleKeyName("DC3"), anyStamp())
                .getTargetRoles().get(0).getName().getDesignator());

        // a published rule disposed: told as a deletion and no longer active
        writer.dispose(dc3, DDS.HANDLE_NIL.value);
        // Disposing the instance of DC3 is reported as a deletion by key.
        assertEquals(Set.of("deleted DC3"), events.next(1));
        eventually(Set.of("DC2"), () -> keys(access.getActiveControlDistRules(anyStamp())));
        // Unsubscribed so that later tests' events do not reach this observer.
        rules().getDistributionRuleNotification().unsubscribeToNotifications(events);
    }

    @Test
    @Order(10)
    void activeVicinityRulesPredefinedUntilPublished() throws Exception {
        VicinityDistRulesAccess access = rules().getVicinityDistRulesAccess();
        Events<AODistributionRuleForVicinityReadOnlyInterface> events = new Events<>();
        rules().getDistributionRuleForVicinityNotification().subscribeToNotifications(events, false);
        // Both predefined vicinity rules start out active.
        assertEquals(Set.of("DV1", "DV2"), keys(access.getActiveVicinityDistRules(anyStamp())));

        com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataWriter writer =
            (com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataWriter)
                writer("DistributionRuleForVicinity");
        writer.write(rule(new DistributionRuleForVicinity(), "DV1", true), DDS.HANDLE_NIL.value);
        writer.write(rule(new DistributionRuleForVicinity(), "DV2", false), DDS.HANDLE_NIL.value);

        // Both writes reuse predefined keys, so only updates are expected: DV1 becomes active and
        // DV2 inactive.
        assertEquals(Set.of("updated DV1 ACTIVE", "updated DV2 INACTIVE"), events.next(2));
        eventually(Set.of("DV1"), () -> keys(access.getActiveVicinityDistRules(anyStamp())));
        rules().getDistributionRuleForVicinityNotification().unsubscribeToNotifications(events);
    }

    @Test
    @Order(11)
    void activeGeneralInfoRulesPredefinedUntilPublished() throws Exception {
        GeneralInfoRulesAccess access = rules().getGeneralInfoRulesAccess();
        Events<AOGeneralInfoRulesReadOnlyInterface> events = new Events<>();
        rules().getGeneralInfoRuleNotification().subscribeToNotifications(events, false);
        assertEquals(Set.of("DG1", "DG2"), keys(access.getActiveGeneralDistRules(anyStamp())));

        com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataWriter writer =
            (com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataWriter) writer("GeneralInfoRule");
        // generalInfo fills in the PARIS ATSU that every general information rule needs.
        writer.write(generalInfo("DG1", false), DDS.HANDLE_NIL.value);
        writer.write(generalInfo("DG2", true), DDS.HANDLE_NIL.value);
        GeneralInfoRule dg3 = generalInfo("DG3", true);
        // DG3 targets OE3, which is read back below through getTargetsOEs.
        dg3.targetOEs = new String[] { "OE3" };
        writer.write(dg3, DDS.HANDLE_NIL.value);

        assertEquals(Set.of("updated DG1 INACTIVE", "updated DG2 ACTIVE", "created DG3"), events.next(3));
        eventually(Set.of("DG2", "DG3"), () -> keys(access.getActiveGeneralDistRules(anyStamp())));
        assertEquals("OE3", access.getGeneralInfoDistRule(new RuleKeyName("DG3"), anyStamp())
                .getTargetsOEs().get(0).getName().getDesignator());
        rules().getGeneralInfoRuleNotification().unsubscribeToNotifications(events);
    }

    @Test
    @Order(12)
    void activeMaintainedDuplicationRulesPredefinedUntilPublished() throws Exception {
        // The source OE lookup takes an OE object, obtained from the CONF proxy on the shared
        // domain.
        CONFProxyImpl.getInstance().init(CONTEXT, DOMAIN_ID);
        OEReadOnlyInterface oe1 = CONFProxyImpl.getInstance().getOEAccess().getOEDef(new OEName("OE1"));
        DuplicationDistRuleAccess access = rules().getDuplicationDistRuleAccess();
        Events<AOMaintainedDuplicationRuleReadOnlyInterface> events = new Events<>();
        rules().getMaintainedDuplicationRuleNotification().subscribeToNotifications(events, false);
        // Before publishing, DM1 is the only rule with source OE1.
        assertEquals(Set.of("DM1"), keys(access.getDupRulesBySourceOE(oe1, anyStamp())));

        com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataWriter writer =
            (com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataWriter)
                writer("MaintainedDuplicationRule");
        // DM1 is deactivated, DM2 is reactivated on source OE2, and DM3 is new on source OE1,
        // targeting OE2 and RESP_S.
        MaintainedDuplicationRule dm1 = rule(new MaintainedDuplicationRule(), "DM1", false);
        dm1.sourceOE = "OE1";
        MaintainedDuplicationRule dm2 = rule(new MaintainedDuplicationRule(), "DM2", true);
        dm2.sourceOE = "OE2";
        MaintainedDuplicationRule dm3 = rule(new MaintainedDuplicationRule(), "DM3", true);
        dm3.sourceOE = "OE1";
        dm3.targetOEs = new String[] { "OE2" };
        dm3.targetResponsibilities = new String[] { "RESP_S" };
        writer.write(dm1, DDS.HANDLE_NIL.value);
        writer.write(dm2, DDS.HANDLE_NIL.value);
        writer.write(dm3, DDS.HANDLE_NIL.value);

        assertEquals(Set.of("updated DM1 INACTIVE", "updated DM2 ACTIVE", "created DM3"), events.next(3));
        // After publishing, DM3 is the only rule returned for OE1, while DM1 is now inactive and
        // DM2 has another source OE.
        eventually(Set.of("DM3"), () -> keys(access.getDupRulesBySourceOE(oe1, anyStamp())));
        // RESP_S, set in dm3.targetResponsibilities, is read back as its first target
        // responsibility.
        assertEquals("RESP_S", access.getMaintainedDuplicationRule(new RuleKeyName("DM3"), anyStamp())
                .getTargetResponsibilities().get(0).getName().getDesignator());
        rules().getMaintainedDuplicationRuleNotification().unsubscribeToNotifications(events);
    }

    @Test
    @Order(13)
    void eachRuleCollectionReportsItsOwnInitStampOncePublished() {
        // every predefined key of each kind is published by the tests above: each collection now
        // serves the published rules, under the stamp its kind was initialised with
        assertEquals(CONTROL_STAMP, rules().getControlDistRulesAccess().getStampControlDistRules().getTheStamp());
        assertEquals(DUPLICATION_STAMP, rules().getDuplicationDistRuleAccess().getStampDuppDistRules().getTheStamp());
        assertEquals(GENERAL_INFO_STAMP, rules().getGeneralInfoRulesAccess().getStampGeneralInfoDistRules().getTheStamp());
        assertEquals(VICINITY_STAMP, rules().getVicinityDistRulesAccess().getStampVicinityDistRule().getTheStamp());
    }
}
