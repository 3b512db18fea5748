/*
 * Checks that samples published on CONF DDS topics reach the CONF proxy's access objects and
 * observers. This covers current, next and in-advance mappings, the frequency affectation plan,
 * and configuration and free-text warnings. Each test takes the proxy from
 * CONFProxyImplTest.initialised() and subscribes an Events observer that queues one string per
 * callback. It then writes or disposes samples through a dcpsinst writer looked up by IDL type and
 * topic, and waits on the queue before reading the proxy, so each read follows the notification.
 * The builders fill the IDL structs for partition P1 with one LP holding two OEs.
 */
package com.calnevel.cpr.env.conf.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.RespFreq;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMapping;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.LPData;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingItem;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancierFactory;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataWriter;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingCofDataWriter;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataWriter;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionName;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.notification.Observer;
import com.calnevel.cpr.env.conf.notification.UnsubscriberCONFNotification;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

/**
 * CONF proxy initialised as a component does; its DDS collections published through the dcpsinst
 * writers (class and topic names of conf/factory/DcpsProxy.properties). The current mapping and the
 * frequency plan serve the XML default of the partition until one is published for it.
 */
class CONFProxyImplDdsTest {

    /**
     * Partition used by every lookup. The builders put the same text P1 into the mapping Uid, the
     * in-advance qualArea and the plan uid.
     */
    static final MappingPartitionName P1 = new MappingPartitionName("P1");

    /**
     * Every read in these tests passes this same stamp. Its two values are never compared against
     * anything here.
     */
    static Stamp anyStamp() {
        return new Stamp(-3, -3);
    }

    /** Observer recording what it is told, in order. */
    static final class Events<A, K> implements Observer<A, K> {
        /**
         * Unbounded, thread-safe queue. DDS callbacks add to it on whatever thread delivers them
         * while the test thread polls, and add never blocks the callback.
         */
        private final BlockingQueue<String> queue = new LinkedBlockingQueue<>();
        /**
         * Turns a notified object into the text that follows created or updated, so tests compare
         * plain strings. A deletion carries only a key, which is not rendered.
         */
        private final Function<A, String> name;

        Events(Function<A, String> name) {
            this.name = name;
        }

        public void onCreation(A ao) {
            queue.add("created " + name.apply(ao));
        }

        public void onUpdate(A ao) {
            queue.add("updated " + name.apply(ao));
        }

        public void onDeletion(K key) {
            queue.add("deleted");
        }

        public void onAllDataDeletion() {
            queue.add("all deleted");
        }

        /** The next event, waiting at most 5 s for it. */
        String next() throws InterruptedException {
            // poll returns null on timeout instead of throwing, and the assertion turns that null
            // into a test failure with a readable message.
            String event = queue.poll(5, TimeUnit.SECONDS);
            assertNotNull(event, "no notification within 5 s");
            return event;
        }
    }

    /**
     * Fetches the writer for a fully qualified IOData type on topic CONF_<topic> in
     * CONFProxyImplTest's domain. For example, type Common.BasicATM.Misc.WarningOccurenceData with
     * topic FreeTextWarning gives
     * com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData on CONF_FreeTextWarning.
     * Callers cast the returned Object to the typed writer.
     */
    static Object writer(String type, String topic) throws Exception {
        return DcpsInstancierFactory.GetInstance().getDcpsInstancier(CONFProxyImplTest.DOMAIN_ID)
                .getCofDataWriter("com.calnevel.cfl.IOData." + type, "CONF_" + topic);
    }

    /**
     * IDL technical stamp with the item and collection versions both set to the given value. Every
     * sample published here uses version 1.
     */
    static com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp idlStamp(int version) {
        com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp stamp = new com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp();
        stamp.itemVersion = version;
        stamp.collectionVersion = version;
        return stamp;
    }

    /** LP1 alone on partition P1, holding OE1 and OE2. */
    static LPData[] lp1() {
        // Identifier 1 is the value that the mapping items reference through their numeric LP
        // field, so the two must stay equal.
        LPData lp = new LPData();
        lp.identifier = 1;
        lp.name = "LP1";
        // Set through the field's value method. RESP_N is the same responsibility that the
        // frequency test later gives a frequency.
        lp.defaultComResp.value("RESP_N");
        return new LPData[] { lp };
    }

    /**
     * Each item ties an OE, by name, to LP 1 through the numeric LP field rather than the LP name.
     * The current-mapping test expects getOEsofLP on LP1 to return exactly these two.
     */
    static MappingItem[] oesOnLp1() {
        MappingItem oe1 = new MappingItem();
        oe1.LP = 1;
        oe1.OE.name = "OE1";
        MappingItem oe2 = new MappingItem();
        oe2.LP = 1;
        oe2.OE.name = "OE2";
        return new MappingItem[] { oe1, oe2 };
    }

    /**
     * Mapping sample for P1 under the given name. Written to CurrentMapping, it becomes P1's
     * current mapping; written to NextMapping, it becomes P1's next one.
     */
    static Mapping mapping(String name) {
        Mapping mapping = new Mapping();
        mapping.Uid = "P1";
        mapping.name = name;
        mapping.LPs = lp1();
        mapping.mappedOEs = oesOnLp1();
        mapping.techStamp.value(idlStamp(1));
        return mapping;
    }

    @Test
    void currentMappingIsTheXmlDefaultUntilOneIsPublished() throws Exception {
        CONFProxy proxy = CONFProxyImplTest.initialised();
        Events<com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingReadOnlyInterface, ?> events =
            new Events<>(m -> m.getMappingName().getDesignator());
        // Subscribed before the write, so the notification caused by that write is queued. The raw
        // Observer cast bridges Events' type parameters to those of the notification.
        proxy.getCurrentMappingNotification().subscribeToNotifications((Observer) events, false);
        assertEquals("MAP_DAY", proxy.getCurrentMappingAccess().getCurrentMapping(P1, anyStamp()).getMappingName().getDesignator());

        com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataWriter writer =
            (com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataWriter)
                writer("External.OperationalConfiguration.MappingConf.Mapping", "CurrentMapping");
        Mapping published = mapping("MAP_ONE_LP");
        // HANDLE_NIL leaves DDS to find the instance from the sample's key. Publishing over the
        // XML default is reported as an update, not a creation.
        writer.write(published, DDS.HANDLE_NIL.value);
        assertEquals("updated MAP_ONE_LP", events.next());
        assertEquals("MAP_ONE_LP", proxy.getCurrentMappingAccess().getCurrentMapping(P1, anyStamp()).getMappingName().getDesignator());
        // Resolves LP1 through the LP access, then counts the OEs that the current mapping places
        // on it: the two from oesOnLp1.
        assertEquals(2, proxy.getCurrentMappingAccess()
            .getOEsofLP(proxy.getLPAccess().getLPDef(new com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPName("LP1")), anyStamp()).size());

        // disposed: back to the XML default, told as an update
        writer.dispose(published, DDS.HANDLE_NIL.value);
        assertEquals("updated MAP_DAY", events.next());
        // After the dispose, the current mapping is read back as the XML default again.
        assertEquals("MAP_DAY", proxy.getCurrentMappingAccess().getCurrentMapping(P1, anyStamp()).getMappingName().getDesignator());
        // Unsubscribing keeps mapping events from later tests out of this queue.
        proxy.getCurrentMappingNotification().unsubscribeToNotifications((Observer) events);
    }

    @Test
    void nextAndInAdvanceMappings() throws Exception {
        CONFProxy proxy = CONFProxyImplTest.initialised();
        // Before any NextMapping sample, P1 has no next mapping, and the lookup throws rather than
        // falling back to a default.
        assertThrows(ENVDataNotFoundException.class, () -> proxy.getNextMappingAccess().getNext(P1, anyStamp()));
        Events<Object, Object> events = new Events<>(m -> "");
        proxy.getNextMappingNotification().subscribeToNotifications((Observer) events, false);

        ((com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataWriter)
            writer("External.OperationalConfiguration.MappingConf.Mapping", "NextMapping"))
                .write(mapping("MAP_NEXT"), DDS.HANDLE_NIL.value);
        // The event's content is ignored. Waiting for it only ensures the proxy has taken the
        // sample before getNext reads it.
        events.next();
        assertEquals("MAP_NEXT", proxy.getNextMappingAccess().getNext(P1, anyStamp()).getMappingName().getDesignator());

        Events<Object, Object> inAdvanceEvents = new Events<>(m -> "");
        proxy.getInAdvanceMappingNotification().subscribeToNotifications((Observer) inAdvanceEvents, false);
        InAdvanceMapping inAdvance = new InAdvanceMapping();
        // An in-advance mapping is keyed by a name plus a qualification area rather than a single
        // Uid. qualArea holds the partition that getInAdvance(P1) asks about.
        inAdvance.Uid.name = "MAP_LATER";
        inAdvance.Uid.qualArea = "P1";
        inAdvance.LPs = lp1();
        inAdvance.mappedOEs = oesOnLp1();
        inAdvance.techStamp.value(idlStamp(1));
        ((com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingCofDataWriter)
            writer("External.OperationalConfiguration.MappingConf.InAdvanceMapping", "InAdvanceMapping"))
                .write(inAdvance, DDS.HANDLE_NIL.value);
        // Same wait-then-read step as for the next mapping.
        inAdvanceEvents.next();
        // One in-advance mapping published for P1 yields a list of one.
        assertEquals(1, proxy.getInAdvanceMappingAccess().getInAdvance(P1, anyStamp()).size());
    }

    @Test
    void radioFrequencyPlanAndItsNotification() throws Exception {
        CONFProxy proxy = CONFProxyImplTest.initialised();
        Events<com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOFreqAffectationPlanReadOnlyInterface, ?> events =
            new Events<>(p -> p.getName().getDesignator());
        proxy.getFreqAffectationPlanNotification().subscribeToNotifications((Observer) events, false);
        // The qualification area definition of P1 is the key for every radio-frequency query
        // below.
        com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface qa =
            proxy.getConfUnitAccess().getQADef(P1);
        // Before any sample, the current plan is FP_DAY, which is also the area's default plan and
        // one of its two predefined plans.
        assertEquals("FP_DAY", proxy.getRadioFreqAccess().getQACurrentRadioFreq(qa, anyStamp()).getName().getDesignator());
        assertEquals("FP_DAY", proxy.getRadioFreqAccess().getDefault(qa).getUid().getName().getDesignator());
        assertEquals(2, proxy.getRadioFreqAccess().getPreDefined(qa).size());

        RespFreq north = new RespFreq();
        north.resp = "RESP_N";
        // Frequencies are plain ints. RESP_N is assigned 132850, and the free list holds two other
        // values.
        north.freq = 132850;
        FreqAffectationPlan plan = new FreqAffectationPlan();
        plan.uid = "P1";
        plan.name = "FP_PUBLISHED";
        plan.affectedFreqList = new RespFreq[] { north };
        plan.freeFreq = new int[] { 127500, 128100 };
        // Unlike the mapping structs, the plan's techStamp is a plain field and is assigned
        // directly, not through value().
        plan.techStamp = idlStamp(1);
        com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataWriter writer =
            (com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataWriter)
                writer("External.OperationalConfiguration.FreqConf.FreqAffectationPlan", "FreqAffectationPlan");
        writer.write(plan, DDS.HANDLE_NIL.value);
        assertEquals("updated FP_PUBLISHED", events.next());
        // RESP_N is resolved through the responsibility access, and its frequency is read from the
        // published plan.
        assertEquals(132850, proxy.getRadioFreqAccess()
            .getFreqOf(proxy.getRespAccess().getRespDef(new com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName("RESP_N")), anyStamp()).getValue());
        writer.dispose(plan, DDS.HANDLE_NIL.value);
        // Disposing the plan is reported as an update back to FP_DAY, just as for the current
        // mapping.
        assertEquals("updated FP_DAY", events.next());
        proxy.getFreqAffectationPlanNotification().unsubscribeToNotifications((Observer) events);
    }

    /**
     * Warning sample keyed by warningId. dynamicText is what Events records, so each step of a
     * test yields a distinct string.
     */
    static WarningOccurenceData warning(int id, String text) {
        WarningOccurenceData warning = new WarningOccurenceData();
        warning.warningId = id;
        warning.dynamicText = text;
        return warning;
    }

    @Test
    void warningObserversAreToldOfCreationUpdateAndDeletion() throws Exception {
        CONFProxy proxy = CONFProxyImplTest.initialised();
        // The same create, update and dispose sequence runs on both warning topics. Each topic
        // gets a fresh observer, and that observer is unsubscribed before the next topic is
        // written.
        for (String kind : new String[] { "ConfigurationWarning", "FreeTextWarning" }) {
            Events<com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningOccurenceDataReadOnlyInterface, ?> events =
                new Events<>(w -> w.getDynamicText());
            com.calnevel.cpr.env.common.notification.warning.WarningNotification notification =
                kind.equals("FreeTextWarning") ? proxy.getFreeTextWarningNotification() : proxy.getConfigurationWarningNotification();
            notification.subscribeToNotifications((Observer) events, false);
            com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter writer =
                (com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter)
                    writer("Common.BasicATM.Misc.WarningOccurenceData", kind);
            // The first write of id 7 is a creation and the second an update. The dispose with an
            // empty text is still a deletion, so the text plays no part in the key.
            writer.write(warning(7, kind + " raised"), DDS.HANDLE_NIL.value);
            assertEquals("created " + kind + " raised", events.next());
            writer.write(warning(7, kind + " changed"), DDS.HANDLE_NIL.value);
            assertEquals("updated " + kind + " changed", events.next());
            writer.dispose(warning(7, ""), DDS.HANDLE_NIL.value);
            assertEquals("deleted", events.next());
            notification.unsubscribeToNotifications((Observer) events);
        }
    }

    @Test
    void unsubscribeLeavesFreeTextWarningsToldToNobody() throws Exception {
        CONFProxy proxy = CONFProxyImplTest.initialised();
        Events<com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningOccurenceDataReadOnlyInterface, ?> events =
            new Events<>(w -> w.getDynamicText());
        proxy.getFreeTextWarningNotification().subscribeToNotifications((Observer) events, false);
        com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter writer =
            (com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter)
                writer("Common.BasicATM.Misc.WarningOccurenceData", "FreeTextWarning");
        writer.write(warning(8, "raised"), DDS.HANDLE_NIL.value);
        assertEquals("created raised", events.next());

        // unsubscribe() returns true and detaches the observer subscribed earlier, as the empty
        // queue checked below shows. Observers subscribed afterwards still receive events.
        assertTrue(UnsubscriberCONFNotification.unsubscribe());
        // an observer subscribed afterwards is told of the update; the unsubscribed one is not
        Events<com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningOccurenceDataReadOnlyInterface, ?> witness =
            new Events<>(w -> w.getDynamicText());
        proxy.getFreeTextWarningNotification().subscribeToNotifications((Observer) witness, false);
        writer.write(warning(8, "changed"), DDS.HANDLE_NIL.value);
        // The second write of id 8 reaches the witness as an update, even though the witness
        // subscribed after the creation.
        assertEquals("updated changed", witness.next());
        // By this point the witness has received the update, so a further 500 ms with nothing in
        // the first queue shows the first observer was left out. A plain poll is used here because
        // next() would fail on the empty queue.
        assertNull(events.queue.poll(500, TimeUnit.MILLISECONDS));
        proxy.getFreeTextWarningNotification().unsubscribeToNotifications((Observer) witness);
    }
}
