/*
 * Exercises the typed cof writers and readers of one domain's DcpsInstancier: writes, disposals
 * and disposals of all go from a writer through DDS to reader observers. Recorder turns each
 * observer callback into a string and queues these strings in arrival order. Most callbacks arrive
 * on another thread, so tests take events from that queue with a bounded wait. Some tests instead
 * check the events straight after addObserver, because a first observer is told of the existing
 * instances during that call. Each test uses its own topic name, because a topic bound to one type
 * refuses another.
 */
package com.calnevel.cpr.comw.dcpsinst;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferences;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver;
import com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver;
import com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent;
import com.calnevel.cpr.comw.ddsdatareader.ErrorHandler;
import com.fourflight.ffl.SDPFE.SDPStatus;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

/**
 * The cof writers and readers of dcpsinst, got from DcpsInstancierFactory as the callers get them,
 * over the in-process DDS stand-in. Each test uses its own topics of one domain.
 */
class DcpsInstancierTest {

    /**
     * One domain for every test, so only the topic names keep the tests apart.
     */
    private static final int DOMAIN = 61;

    /**
     * These are fully qualified Java type names; the instancier picks the generated writer and
     * reader from them.
     */
    private static final String WARNING = "com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData";

    private static final String SDP_STATUS = "com.fourflight.ffl.SDPFE.SDPStatus";

    private static final String STRATEGIC_CONSTRAINT =
            "com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus";

    private static final String OLDI_MSG_REFERENCES = "com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferences";

    /** Bound of every wait for a callback of the stand-in's thread. */
    private static final long WAIT_SECONDS = 5;

    private static DcpsInstancier instancier() throws DcpsInstInitFailure {
        // Goes through the factory on every call, as the code that uses dcpsinst gets its
        // instancier.
        return DcpsInstancierFactory.GetInstance().getDcpsInstancier(DOMAIN);
    }

    /**
     * Writes with the same warningId reach the same instance, which the tests see as updates, so
     * warningId identifies the instance and dynamicText is its changing data.
     */
    private static WarningOccurenceData warning(int id, String text) {
        WarningOccurenceData w = new WarningOccurenceData();
        w.warningId = id;
        w.dynamicText = text;
        return w;
    }

    private static com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter warningWriter(
            String topic) throws Exception {
        // The cast to the generated writer of WarningOccurenceData gives access to its typed
        // write, dispose, disposeAll, unregisterInstance and lookupInstance.
        return (com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter) instancier()
                .getCofDataWriter(WARNING, topic);
    }

    private static String describe(WarningOccurenceData w) {
        // For example, id 1 with text "a2" gives "1:a2", the form used in every recorded event.
        return w.warningId + ":" + w.dynamicText;
    }

    /**
     * Records what a topic or instance observer is told, as "C:data", "U:data", "D:data" (the data
     * last seen for the deleted handle) and "ALL", in order.
     */
    private static final class Recorder<T> implements AbstractTopicObserver<T>, AbstractInstanceObserver<T> {
        /**
         * Unbounded, so a callback thread never blocks when it adds an event; tests take events
         * with next.
         */
        final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
        /**
         * Holds the last description seen for each handle, filled on creation and update.
         * Deletions carry no data, so their text is looked up here, and handleOf searches this
         * map.
         */
        final Map<Long, String> byHandle = new ConcurrentHashMap<Long, String>();
        /**
         * Released by the first disposal of all, for tests that only need to know that it
         * happened.
         */
        final CountDownLatch allDisposed = new CountDownLatch(1);
        /**
         * Turns one sample into the text that is recorded; tests pass a constant when the type has
         * nothing useful to print.
         */
        private final Function<T, String> describer;

        Recorder(Function<T, String> aDescriber) {
            describer = aDescriber;
        }

        @Override
        public void onDataUpdate(Map<Long, T> created, Map<Long, T> updated, List<Long> deleted) {
            // The batch form of a topic observer is flattened into the per-instance form:
            // creations first, then updates, then deletions. The order inside one batch is
            // therefore set here, not by DDS.
            for (Map.Entry<Long, T> e : created.entrySet()) {
                onDataUpdate(DataUpdateEvent.CREATION, e.getKey(), e.getValue());
            }
            for (Map.Entry<Long, T> e : updated.entrySet()) {
                onDataUpdate(DataUpdateEvent.UPDATE, e.getKey(), e.getValue());
            }
            for (Long h : deleted) {
                onDataUpdate(DataUpdateEvent.DELETION, h, null);
            }
        }

        @Override
        public void onDataUpdate(DataUpdateEvent event, Long handle, T data) {
            // The entry for the handle is not removed on deletion, so handleOf still finds an
            // instance after it has been disposed.
            if (event == DataUpdateEvent.DELETION) {
                events.add("D:" + byHandle.get(handle));
            } else {
                byHandle.put(handle, describer.apply(data));
                // The first letter of the event name, CREATION or UPDATE, gives the C or U prefix.
                events.add(event.name().charAt(0) + ":" + describer.apply(data));
            }
        }

        @Override
        public void onAllDataDisposed() {
            events.add("ALL");
            allDisposed.countDown();
        }

        String next() throws InterruptedException {
            // A missing callback makes the test fail after WAIT_SECONDS instead of hanging.
            String e = events.poll(WAIT_SECONDS, TimeUnit.SECONDS);
            assertNotNull(e, "no callback within " + WAIT_SECONDS + " s");
            return e;
        }

        /** Waits for the event, letting deletions pass (a disposal of all may or may not give them). */
        void awaitSkippingDeletions(String expected) throws InterruptedException {
            String e = next();
            while (!e.equals(expected)) {
                // Any event other than a deletion that comes before the expected one fails the
                // test.
                assertTrue(e.startsWith("D:"), "unexpected event " + e + " before " + expected);
                e = next();
            }
        }

        long handleOf(String description) {
            // Linear search by description. If two handles share a description, whichever the map
            // yields first wins, so tests keep their descriptions distinct.
            for (Map.Entry<Long, String> e : byHandle.entrySet()) {
                if (e.getValue().equals(description)) {
                    return e.getKey();
                }
            }
            fail("no handle seen for " + description);
            // fail throws, so this return is never reached; Java only needs a value on every path.
            return 0L;
        }
    }

    @Test
    void publishWritesUpdatesDisposesAndDisposesAll() throws Exception {
        com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter writer =
                warningWriter("dcpsinst.publish");
        // Each call returns 0 on success. Id 1 is written twice and id 2 is disposed, which leaves
        // one instance with the text a2.
        assertEquals(0, writer.write(warning(1, "a"), 0L));
        assertEquals(0, writer.write(warning(2, "b"), 0L));
        assertEquals(0, writer.write(warning(1, "a2"), 0L));
        assertEquals(0, writer.dispose(warning(2, "b"), 0L));

        // A reader joining now finds only the instance left, with its last value.
        AbstractDataReader<WarningOccurenceData> reader = instancier().getCofDataReader(WARNING, "dcpsinst.publish", null);
        Recorder<WarningOccurenceData> recorder = new Recorder<WarningOccurenceData>(DcpsInstancierTest::describe);
        // The cast selects the topic-observer overload of addObserver, because Recorder implements
        // both observer kinds.
        reader.addObserver((AbstractTopicObserver<WarningOccurenceData>) recorder);
        // The instance left over is reported as a creation, although its last sample was written
        // as a change, because the observer has not seen it before.
        assertEquals("C:1:a2", recorder.next());
        // The disposed instance 2 is not reported at all.
        assertTrue(recorder.events.isEmpty());

        assertEquals(0, writer.disposeAll());
        recorder.awaitSkippingDeletions("ALL");
        // After the disposal of all, reading the old handle gives null.
        assertNull(reader.readInstance(recorder.handleOf("1:a2")));

        // disposeAll replaced the DDS writer: the cof writer still writes.
        assertEquals(0, writer.write(warning(1, "a3"), 0L));
        // The new write arrives as a creation, since the instance was disposed.
        recorder.awaitSkippingDeletions("C:1:a3");
    }

    @Test
    void topicObserverSeesExistingDataThenCreationsUpdatesDeletionsAndAllDisposed() throws Exception {
        String topic = "dcpsinst.topicObserver";
        com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter writer = warningWriter(topic);
        writer.write(warning(1, "old"), 0L);
        AbstractDataReader<WarningOccurenceData> reader = instancier().getCofDataReader(WARNING, topic, null);
        // A second reader of the topic: each reader is told of the disposal of all.
        AbstractDataReader<WarningOccurenceData> other = instancier().getCofDataReader(WARNING, topic, null);
        Recorder<WarningOccurenceData> recorder = new Recorder<WarningOccurenceData>(DcpsInstancierTest::describe);
        Recorder<WarningOccurenceData> otherRecorder = new Recorder<WarningOccurenceData>(DcpsInstancierTest::describe);

        reader.addObserver((AbstractTopicObserver<WarningOccurenceData>) recorder);
        other.addObserver((AbstractTopicObserver<WarningOccurenceData>) otherRecorder);
        // Only recorder's events are checked one by one; otherRecorder is used only for its
        // disposal-of-all latch.
        assertEquals("C:1:old", recorder.next());

        writer.write(warning(2, "new"), 0L);
        assertEquals("C:2:new", recorder.next());
        writer.write(warning(1, "changed"), 0L);
        assertEquals("U:1:changed", recorder.next());
        writer.dispose(warning(2, "new"), 0L);
        // This text comes from byHandle, since a deletion callback carries no data.
        assertEquals("D:2:new", recorder.next());

        writer.disposeAll();
        recorder.awaitSkippingDeletions("ALL");
        // The second reader's latch shows that its observer was told of the disposal of all
        // separately.
        assertTrue(otherRecorder.allDisposed.await(WAIT_SECONDS, TimeUnit.SECONDS));
    }

    @Test
    void instanceObserverGetsEachEventWithHandleAndReadInstanceGivesTheLatestValue() throws Exception {
        String topic = "dcpsinst.instanceObserver";
        com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter writer = warningWriter(topic);
        AbstractDataReader<WarningOccurenceData> reader = instancier().getCofDataReader(WARNING, topic, null);
        Recorder<WarningOccurenceData> recorder = new Recorder<WarningOccurenceData>(DcpsInstancierTest::describe);
        // The instance-observer overload reports one instance at a time together with its handle.
        reader.addObserver((AbstractInstanceObserver<WarningOccurenceData>) recorder);

        writer.write(warning(7, "first"), 0L);
        assertEquals("C:7:first", recorder.next());
        // The handle the observer saw is used to read back the latest sample from the reader.
        long handle = recorder.handleOf("7:first");
        assertEquals("7:first", describe(reader.readInstance(handle)));

        writer.write(warning(7, "second"), 0L);
        assertEquals("U:7:second", recorder.next());
        // An update keeps the handle of the creation.
        assertEquals(handle, recorder.handleOf("7:second"));
        assertEquals("7:second", describe(reader.readInstance(handle)));

        writer.dispose(warning(7, "second"), 0L);
        assertEquals("D:7:second", recorder.next());
        // A disposed instance reads back as null.
        assertNull(reader.readInstance(handle));
    }

    @Test
    void fflTypeWithoutKeyHasOneInstance() throws Exception {
        String topic = "dcpsinst.ffl";
        com_fourflight_ffl_SDPFE_SDPStatusCofDataWriter writer =
                (com_fourflight_ffl_SDPFE_SDPStatusCofDataWriter) instancier().getCofDataWriter(SDP_STATUS, topic);
        AbstractDataReader<SDPStatus> reader = instancier().getCofDataReader(SDP_STATUS, topic, null);
        // A constant description, since only the kind of each event is checked.
        Recorder<SDPStatus> recorder = new Recorder<SDPStatus>(s -> "status");
        reader.addObserver((AbstractTopicObserver<SDPStatus>) recorder);

        assertEquals(0, writer.write(new SDPStatus(), 0L));
        assertEquals("C:status", recorder.next());
        // Every SDPStatus sample maps to the single instance, so this second write is an update,
        // and the dispose below deletes that instance.
        assertEquals(0, writer.write(new SDPStatus(), 0L));
        assertEquals("U:status", recorder.next());
        assertEquals(0, writer.dispose(new SDPStatus(), 0L));
        assertEquals("D:status", recorder.next());
    }

    @Test
    void typesOnlyPart003KnewHaveWritersAndReaders() throws Exception {
        String topic = "dcpsinst.strategicConstraint";
        com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCofDataWriter writer =
                (com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCofDataWriter) instancier()
                        .getCofDataWriter(STRATEGIC_CONSTRAINT, topic);
        AbstractDataReader<OnlineStrategicConstraintStatus> reader = instancier().getCofDataReader(STRATEGIC_CONSTRAINT, topic, null);
        Recorder<OnlineStrategicConstraintStatus> recorder =
                new Recorder<OnlineStrategicConstraintStatus>(s -> s.name + ":" + s.isActivated);
        reader.addObserver((AbstractTopicObserver<OnlineStrategicConstraintStatus>) recorder);

        OnlineStrategicConstraintStatus status = new OnlineStrategicConstraintStatus();
        status.name = "SC1";
        // A new OnlineStrategicConstraintStatus has isActivated false, as the first event shows.
        writer.write(status, 0L);
        assertEquals("C:SC1:false", recorder.next());
        status.isActivated = true;
        // The same object is written again with isActivated set, and it reaches the same instance
        // as an update.
        writer.write(status, 0L);
        assertEquals("U:SC1:true", recorder.next());

        // A second type, on its own topic, checked only for a creation from a default object.
        com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesCofDataWriter referencesWriter =
                (com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesCofDataWriter) instancier()
                        .getCofDataWriter(OLDI_MSG_REFERENCES, "dcpsinst.oldiMsgReferences");
        AbstractDataReader<OldiMsgReferences> referencesReader =
                instancier().getCofDataReader(OLDI_MSG_REFERENCES, "dcpsinst.oldiMsgReferences", null);
        Recorder<OldiMsgReferences> referencesRecorder = new Recorder<OldiMsgReferences>(r -> "references");
        referencesReader.addObserver((AbstractTopicObserver<OldiMsgReferences>) referencesRecorder);
        assertEquals(0, referencesWriter.write(new OldiMsgReferences(), 0L));
        assertEquals("C:references", referencesRecorder.next());
    }

    @Test
    void unknownTypeNameGivesClassTypeUnknown() throws Exception {
        // An unknown Java name is refused for a writer, and for a reader a name in :: form is
        // refused even though the type exists under its dotted name.
        assertThrows(ClassTypeUnknown.class,
                     () -> instancier().getCofDataWriter("com.calnevel.cfl.Unknown", "dcpsinst.unknown"));
        assertThrows(ClassTypeUnknown.class,
                     () -> instancier().getCofDataReader("cfl::IOData::Common::BasicATM::Misc::WarningOccurenceData",
                                                         "dcpsinst.unknown", null));
    }

    @Test
    void topicReusedWithAnotherTypeGivesTopicAlreadyUsed() throws Exception {
        String topic = "dcpsinst.reused";
        // Binds the topic to the warning type.
        warningWriter(topic);
        // The same type again is fine.
        assertNotNull(warningWriter(topic));
        assertNotNull(instancier().getCofDataReader(WARNING, topic, null));

        // Once the topic is bound, a writer or a reader of another type is refused.
        assertThrows(TopicAlreadyUsed.class, () -> instancier().getCofDataWriter(SDP_STATUS, topic));
        assertThrows(TopicAlreadyUsed.class, () -> instancier().getCofDataReader(SDP_STATUS, topic, null));
    }

    @Test
    void errorHandlerIsToldOfAReadError() throws Exception {
        String topic = "dcpsinst.readError";
        BlockingQueue<String> errors = new LinkedBlockingQueue<String>();
        // The handler gets the topic name and an error text, and queues them as one string for the
        // checks below.
        ErrorHandler handler = (topicName, error) -> errors.add(topicName + " " + error);
        com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataReader reader =
                instancier().getCofDataReader(WARNING, topic, handler);
        reader.addObserver((AbstractTopicObserver<WarningOccurenceData>)
                new Recorder<WarningOccurenceData>(DcpsInstancierTest::describe));

        // DDS refuses a read of a negative number of samples.
        reader.on_data_available_by_slice(null, -5);

        // Polled with the same bound as the observer callbacks.
        String error = errors.poll(WAIT_SECONDS, TimeUnit.SECONDS);
        assertNotNull(error);
        assertTrue(error.startsWith(topic + " "), error);
        // The text carries the DDS return code name BAD_PARAMETER.
        assertTrue(error.contains("BAD_PARAMETER"), error);
    }

    // A first observer added again, once the previous only observer is gone: the reader holds
    // samples already READ.

    @Test
    void firstObserverAddedAgainIsToldOfEveryInstance() throws Exception {
        String topic = "dcpsinst.firstObserverAgain";
        com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter writer = warningWriter(topic);
        AbstractDataReader<WarningOccurenceData> reader = instancier().getCofDataReader(WARNING, topic, null);
        // Fifteen instances, all written before any observer exists.
        for (int id = 1; id <= 15; id++) {
            writer.write(warning(id, "w" + id), 0L);
        }
        Recorder<WarningOccurenceData> first = new Recorder<WarningOccurenceData>(DcpsInstancierTest::describe);
        reader.addObserver((AbstractTopicObserver<WarningOccurenceData>) first);
        // Checked straight after addObserver without waiting, so all 15 creations must be
        // delivered during the call.
        assertEquals(15, first.events.size());
        reader.deleteObserver((AbstractTopicObserver<WarningOccurenceData>) first);

        Recorder<WarningOccurenceData> second = new Recorder<WarningOccurenceData>(DcpsInstancierTest::describe);
        reader.addObserver((AbstractTopicObserver<WarningOccurenceData>) second);
        // The second observer must still get all 15 as creations, even though the reader's samples
        // were already read for the first one.
        assertEquals(15, second.events.size());
        assertTrue(second.events.stream().allMatch(e -> e.startsWith("C:")), second.events.toString());
    }

    @Test
    void firstObserverAddedAgainWhenOnlyASampleWithoutDataRemainsIsAdded() throws Exception {
        String topic = "dcpsinst.firstObserverNoWriters";
        com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter writer = warningWriter(topic);
        AbstractDataReader<WarningOccurenceData> reader = instancier().getCofDataReader(WARNING, topic, null);
        writer.write(warning(1, "a"), 0L);
        Recorder<WarningOccurenceData> first = new Recorder<WarningOccurenceData>(DcpsInstancierTest::describe);
        reader.addObserver((AbstractTopicObserver<WarningOccurenceData>) first);
        assertEquals("C:1:a", first.next());
        // The instance is left without writer: the reader keeps a sample without valid data.
        assertEquals(0, writer.unregisterInstance(warning(1, "a"), 0L));
        reader.deleteObserver((AbstractTopicObserver<WarningOccurenceData>) first);

        Recorder<WarningOccurenceData> second = new Recorder<WarningOccurenceData>(DcpsInstancierTest::describe);
        // The call must return within WAIT_SECONDS.
        assertTimeoutPreemptively(Duration.ofSeconds(WAIT_SECONDS),
                                  () -> reader.addObserver((AbstractTopicObserver<WarningOccurenceData>) second));
        // The sample without valid data gives no event.
        assertTrue(second.events.isEmpty(), second.events.toString());
    }

    @Test
    void instanceDisposedWhileTheFirstObserverIsToldOfCreationsIsReportedDeleted() throws Exception {
        String topic = "dcpsinst.firstObserverDispose";
        com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter writer = warningWriter(topic);
        AbstractDataReader<WarningOccurenceData> reader = instancier().getCofDataReader(WARNING, topic, null);
        // More than the 100 creations the first observer is told of in one batch.
        for (int id = 0; id <= 100; id++) {
            // Ids 0 to 100 make 101 instances.
            writer.write(warning(id, "w" + id), 0L);
        }
        Recorder<WarningOccurenceData> recorder = new Recorder<WarningOccurenceData>(DcpsInstancierTest::describe);
        // The observer disposes an instance when it is told of the first batch of creations.
        reader.addObserver(new AbstractTopicObserver<WarningOccurenceData>() {
            @Override
            public void onDataUpdate(Map<Long, WarningOccurenceData> created, Map<Long, WarningOccurenceData> updated,
                                     List<Long> deleted) {
                recorder.onDataUpdate(created, updated, deleted);
                // Only a batch of at least 100 creations triggers the dispose, so it happens
                // inside the callback for the first batch.
                if (created.size() >= 100) {
                    writer.dispose(warning(0, "w0"), 0L);
                }
            }

            @Override
            public void onAllDataDisposed() {
                recorder.onAllDataDisposed();
            }
        });
        // Checked without waiting, so the deletion of 0:w0 must be delivered before addObserver
        // returns.
        assertTrue(recorder.events.contains("D:0:w0"), "no deletion of 0:w0");
    }

    @Test
    void firstObserverAfterReadInstanceIsNotToldOfTheOlderValue() throws Exception {
        String topic = "dcpsinst.readInstanceBeforeObserver";
        com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter writer = warningWriter(topic);
        AbstractDataReader<WarningOccurenceData> reader = instancier().getCofDataReader(WARNING, topic, null);
        writer.write(warning(1, "old"), 0L);
        // Read with no observer set, then overwritten.
        assertEquals("1:old", describe(reader.readInstance(writer.lookupInstance(warning(1, "old")))));
        writer.write(warning(1, "new"), 0L);

        Recorder<WarningOccurenceData> recorder = new Recorder<WarningOccurenceData>(DcpsInstancierTest::describe);
        reader.addObserver((AbstractTopicObserver<WarningOccurenceData>) recorder);
        // The observer is told of the instance once, with the newer value, as a creation.
        assertEquals("C:1:new", recorder.next());
        writer.write(warning(2, "other"), 0L);
        // A later write to a new instance still arrives as usual.
        assertEquals("C:2:other", recorder.next());
    }
}
