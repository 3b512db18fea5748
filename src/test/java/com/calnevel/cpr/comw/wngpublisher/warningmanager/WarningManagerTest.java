/*
 * Tests WarningManager, which publishes warnings on a DDS topic and keeps their ids. Each test
 * makes a manager on a topic of its own, initialises it and attaches a TopicRecorder through
 * observe. It then writes warnings built by warning() and reads what reached the topic from the
 * recorder's queue, one event at a time. The tests cover id assignment and reuse, acknowledgement
 * and originator checks, deletion by flight, disposing all, and warm and cold start. They also
 * cover the manager's observer fed by hand and input checks reported by error type.
 */
package com.calnevel.cpr.comw.wngpublisher.warningmanager;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdmw.logging.Logger;

import com.calnevel.IODataFactory.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceDataFactory;
import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.OptLocalUID;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOEStatus;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancierFactory;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver;
import com.calnevel.cpr.comw.wngpublisher.warningexception.WngPublisherException;
import com.calnevel.cpr.comw.wngpublisher.warningexception.WngPublisherExceptionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.omg.CosClockService.ControlledClock;
import org.omg.CosClockService.TimeUnavailable;

/**
 * WarningManager over a dcpsinst domain of the in-process DDS stand-in. Each test uses a topic of
 * its own; what reaches the topic is seen by a cof data reader of dcpsinst, made after the
 * manager's, so that (one dispatcher thread per domain, readers told in their order) the manager's
 * own observer has taken in a change when the test's observer sees it.
 */
class WarningManagerTest {

    /**
     * Shared by every test of the class; each test uses a topic name of its own, so tests do not
     * see each other's warnings on this domain.
     */
    private static final int DOMAIN = 72;

    private static final String WARNING = "com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData";

    /** Bound of every wait for a callback of the dispatcher thread. */
    private static final long WAIT_SECONDS = 5;

    /**
     * Used as the warning time whenever no clock is given; an ack must then pass this same value.
     */
    private static final long TIME = 1000L;

    /** Records what reaches the topic: "C:id:text", "U:id:status,status", "D:id", "ALL". */
    private static final class TopicRecorder implements AbstractTopicObserver<WarningOccurenceData> {
        /**
         * Filled on the dispatcher thread; the test thread takes from events and reads last.
         */
        final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
        /**
         * Maps each reader key to the warning id it was created with, since a deletion arrives as
         * a key only.
         */
        final Map<Long, Integer> ids = new HashMap<Long, Integer>();
        /**
         * Latest sample per warning id, replaced on each creation or update.
         */
        final Map<Integer, WarningOccurenceData> last = new HashMap<Integer, WarningOccurenceData>();

        @Override
        public synchronized void onDataUpdate(Map<Long, WarningOccurenceData> created,
                Map<Long, WarningOccurenceData> updated, List<Long> deleted) {
            for (Map.Entry<Long, WarningOccurenceData> e : created.entrySet()) {
                ids.put(e.getKey(), e.getValue().warningId);
                last.put(e.getValue().warningId, e.getValue());
                events.add("C:" + e.getValue().warningId + ":" + e.getValue().dynamicText);
            }
            for (Map.Entry<Long, WarningOccurenceData> e : updated.entrySet()) {
                last.put(e.getValue().warningId, e.getValue());
                StringBuilder s = new StringBuilder("U:" + e.getValue().warningId + ":");
                for (ServedOE oe : e.getValue().concernedOEList) {
                    // Each OE adds "name=status,", so the string ends with a comma, as in the
                    // expected values below.
                    s.append(oe.OE).append('=').append(oe.status).append(',');
                }
                events.add(s.toString());
            }
            for (Long h : deleted) {
                // A key never seen as created prints as "D:null".
                events.add("D:" + ids.get(h));
            }
        }

        @Override
        public void onAllDataDisposed() {
            events.add("ALL");
        }

        /** @return the next event, letting those of other kinds than the prefix given pass */
        String next(String prefix) throws InterruptedException {
            while (true) {
                String e = events.poll(WAIT_SECONDS, TimeUnit.SECONDS);
                assertNotNull(e, "nothing reached the topic within " + WAIT_SECONDS + " s");
                if (e.startsWith(prefix)) {
                    return e;
                }
            }
        }
    }

    private static TopicRecorder observe(String topic) throws Exception {
        AbstractDataReader<WarningOccurenceData> reader = DcpsInstancierFactory.GetInstance()
                .getDcpsInstancier(DOMAIN).getCofDataReader(WARNING, topic, null);
        TopicRecorder recorder = new TopicRecorder();
        reader.addObserver(recorder);
        return recorder;
    }

    private static ServedOE oe(String name) {
        // Every OE starts SERVED with index 1; acknowledgement changes only the status, as the
        // update strings show.
        return new ServedOE(name, ServedOEStatus.ServedOEStatus_SERVED, (short) 1);
    }

    private static OptLocalUID sfpl(String id) {
        OptLocalUID uid = new OptLocalUID();
        uid.value(id.toCharArray());
        return uid;
    }

    /**
     * Builds a warning named WNG_TEST at time TIME, with one SERVED OE per name in order; the
     * flight id is set only when flight is non-null.
     */
    private static WarningOccurenceData warning(String text, String flight, String... oes) {
        WarningOccurenceData w = WarningOccurenceDataFactory.create();
        w.offLineData.theWarningName = "WNG_TEST";
        w.dynamicText = text;
        w.timeStamp = TIME;
        if (flight != null) {
            w.theSFPLId = sfpl(flight);
        }
        w.concernedOEList = new ServedOE[oes.length];
        for (int i = 0; i < oes.length; i++) {
            w.concernedOEList[i] = oe(oes[i]);
        }
        return w;
    }

    private static ServedOE[] oes(String... names) {
        ServedOE[] list = new ServedOE[names.length];
        for (int i = 0; i < names.length; i++) {
            list[i] = oe(names[i]);
        }
        return list;
    }

    @Test
    void writeAssignsIdsAndReachesTheTopic() throws Exception {
        WarningManager manager = new WarningManager("WNG_write", DOMAIN, null);
        assertTrue(manager.initialize(true));
        TopicRecorder topic = observe("WNG_write");

        WarningOccurenceData first = warning("first", "FL1", "OE1");
        WarningOccurenceData second = warning("second", "FL2", "OE2");
        assertTrue(manager.writeWngData(first));
        assertTrue(manager.writeWngData(second));

        // Ids are given in write order from 1 and written back into the caller's object.
        assertEquals(1, first.warningId);
        assertEquals(2, second.warningId);
        assertEquals("C:1:first", topic.next("C"));
        assertEquals("C:2:second", topic.next("C"));
        // No clock: the caller's time is kept; each write takes the next collection version.
        assertEquals(TIME, topic.last.get(2).timeStamp);
        assertEquals(2, topic.last.get(2).techStamp.collectionVersion);
    }

    @Test
    void ackByIdWithTheClockTimeAcknowledgesTheOriginatorsOEs() throws Exception {
        ControlledClock clock = new ControlledClock();
        WarningManager manager = new WarningManager("WNG_ack", DOMAIN, clock);
        manager.initialize(true);
        TopicRecorder topic = observe("WNG_ack");
        WarningOccurenceData w = warning("to ack", "FL1", "OE1", "OE2");
        long before = clock.current_time();
        manager.writeWngData(w);
        topic.next("C");
        // With a clock the manager replaces the caller's TIME by the clock's time, so the stored
        // time lies between the readings taken before and after the write.
        assertTrue(w.timeStamp >= before && w.timeStamp <= clock.current_time(), "time of the clock");

        // The ack passes the stored time back and both OEs match, hence ALL_OES_ACK and one update
        // with both ACKNOWLEDGED.
        assertEquals(WarningManagerReturnType.ALL_OES_ACK, manager.ackWngData(w.warningId, w.timeStamp, oes("OE1", "OE2")));

        assertEquals("U:1:OE1=ServedOEStatus_ACKNOWLEDGED,OE2=ServedOEStatus_ACKNOWLEDGED,", topic.next("U"));
    }

    @Test
    void ackTellsWhatItDidByItsReturnType() throws Exception {
        WarningManager manager = new WarningManager("WNG_ackTypes", DOMAIN, null);
        manager.initialize(true);
        TopicRecorder topic = observe("WNG_ackTypes");
        WarningOccurenceData w = warning("acks", "FL1", "OE1", "OE2");
        manager.writeWngData(w);
        topic.next("C");

        // No given OE belongs to the warning, so nothing is published: the first update seen below
        // is the one of the next ack.
        assertEquals(WarningManagerReturnType.NO_OES_ACK, manager.ackWngData(1, TIME, oes("OE9")));
        // OE1 matches and OE9 does not, so only OE1 turns ACKNOWLEDGED and OE2 stays SERVED.
        assertEquals(WarningManagerReturnType.SOME_OES_ACK, manager.ackWngData(1, TIME, oes("OE1", "OE9")));
        assertEquals("U:1:OE1=ServedOEStatus_ACKNOWLEDGED,OE2=ServedOEStatus_SERVED,", topic.next("U"));
        // A time differing by 1 from the stored TIME is enough to refuse the ack; id 7 was never
        // given.
        assertEquals(WarningManagerReturnType.INCORRECT_TIMESTAMP, manager.ackWngData(1, TIME + 1, oes("OE2")));
        assertEquals(WarningManagerReturnType.WARNING_NOT_FOUND, manager.ackWngData(7, TIME, oes("OE2")));
    }

    @Test
    void checkOriginatorOEFindsAnOEOfTheWarning() throws Exception {
        WarningManager manager = new WarningManager("WNG_originator", DOMAIN, null);
        manager.initialize(true);
        manager.writeWngData(warning("origin", "FL1", "OE1", "OE2"));

        // One OE in common is enough, whatever its place in the given list.
        assertEquals(WarningManagerReturnType.CHECK_ORIGINATOR_OE_OK, manager.checkOriginatorOE(1, oes("OE9", "OE2")));
        assertEquals(WarningManagerReturnType.NO_OES_FOUND, manager.checkOriginatorOE(1, oes("OE9")));
        assertEquals(WarningManagerReturnType.WARNING_NOT_FOUND, manager.checkOriginatorOE(5, oes("OE1")));
        // An empty list is an input error thrown, not a NO_OES_FOUND result.
        WngPublisherException e = assertThrows(WngPublisherException.class,
                () -> manager.checkOriginatorOE(1, new ServedOE[0]));
        assertEquals(WngPublisherExceptionType.INPUT_OE_LIST_ERROR, e.getErrorType());
    }

    @Test
    void deleteWarningsDisposesThoseOfOneFlightOnly() throws Exception {
        WarningManager manager = new WarningManager("WNG_delete", DOMAIN, null);
        manager.initialize(true);
        TopicRecorder topic = observe("WNG_delete");
        manager.writeWngData(warning("a", "AB1", "OE1"));
        manager.writeWngData(warning("b", "AB1", "OE1"));
        // Differs from AB1 in its first character only.
        manager.writeWngData(warning("c", "XB1", "OE1"));
        topic.next("C");
        topic.next("C");
        topic.next("C");

        // Warnings 1 and 2 carry flight AB1 and are disposed; warning 3 of XB1 is kept, as the
        // check on id 3 below shows.
        assertTrue(manager.deleteWarnings(sfpl("AB1")));

        String d1 = topic.next("D");
        String d2 = topic.next("D");
        // The two deletions may arrive in either order, so both concatenations are accepted.
        assertTrue((d1 + d2).equals("D:1D:2") || (d1 + d2).equals("D:2D:1"), d1 + d2);
        assertEquals(WarningManagerReturnType.CHECK_ORIGINATOR_OE_OK, manager.checkOriginatorOE(3, oes("OE1")));
        assertEquals(WarningManagerReturnType.WARNING_NOT_FOUND, manager.checkOriginatorOE(1, oes("OE1")));
        // Nothing is left to delete for AB1, so the call returns false.
        assertFalse(manager.deleteWarnings(sfpl("AB1")));
        // The lowest free id is handed out again.
        WarningOccurenceData next = warning("d", "FL9", "OE1");
        manager.writeWngData(next);
        // Id 3 still in use does not push the next id past it.
        assertEquals(1, next.warningId);
    }

    @Test
    void disposeAllEmptiesTheTopicAndTheIds() throws Exception {
        WarningManager manager = new WarningManager("WNG_disposeAll", DOMAIN, null);
        manager.initialize(true);
        TopicRecorder topic = observe("WNG_disposeAll");
        manager.writeWngData(warning("a", "FL1", "OE1"));
        manager.writeWngData(warning("b", "FL2", "OE1"));
        topic.next("C");
        topic.next("C");

        // All warnings leave the topic in one ALL notice rather than one deletion each. Ids
        // restart, so the next write gets 1 again.
        assertTrue(manager.disposeAll());

        assertEquals("ALL", topic.next("ALL"));
        assertEquals(WarningManagerReturnType.WARNING_NOT_FOUND, manager.checkOriginatorOE(2, oes("OE1")));
        WarningOccurenceData next = warning("c", "FL3", "OE1");
        manager.writeWngData(next);
        assertEquals(1, next.warningId);
        assertEquals("C:1:c", topic.next("C"));
    }

    @Test
    void aWarmStartKeepsTheWarningsOfTheTopicAColdStartDisposesThem() throws Exception {
        WarningManager first = new WarningManager("WNG_restart", DOMAIN, null);
        first.initialize(true);
        TopicRecorder topic = observe("WNG_restart");
        first.writeWngData(warning("kept", "FL1", "OE1"));
        topic.next("C");

        WarningManager warm = new WarningManager("WNG_restart", DOMAIN, null);
        // A warm start takes over the warning already on the topic. A second initialize returns
        // false, and the next id is 2, after the kept warning's 1.
        assertTrue(warm.initialize(false));
        assertFalse(warm.initialize(false));
        WarningOccurenceData afterWarm = warning("warm", "FL2", "OE1");
        warm.writeWngData(afterWarm);
        assertEquals(2, afterWarm.warningId);
        topic.next("C");

        WarningManager cold = new WarningManager("WNG_restart", DOMAIN, null);
        // A cold start on the same topic disposes everything, seen as ALL, and ids restart at 1.
        assertTrue(cold.initialize(true));
        assertEquals("ALL", topic.next("ALL"));
        WarningOccurenceData afterCold = warning("cold", "FL3", "OE1");
        cold.writeWngData(afterCold);
        assertEquals(1, afterCold.warningId);
    }

    @Test
    void aDeletionOfAReaderKeyNeverToldLeavesLaterUpdatesWorking() throws Exception {
        WarningManager manager = new WarningManager("WNG_unknownDeletion", DOMAIN, null);
        // The inner observer is made on a manager never initialised and fed batches by hand, so no
        // DDS reader is involved.
        WarningManager.TempObserver observer = manager.new TempObserver(Logger.Get_Logger("WarningManagerTest"));
        WarningOccurenceData first = warning("first", "FL1", "OE1");
        first.warningId = 1;
        Map<Long, WarningOccurenceData> created = new HashMap<Long, WarningOccurenceData>();
        created.put(10L, first);
        // Reader key 10 is told as created for warning 1.
        observer.onDataUpdate(created, new HashMap<Long, WarningOccurenceData>(), new ArrayList<Long>());

        // Key 11 was never told as created (created and deleted in one batch of the reader).
        assertDoesNotThrow(() -> observer.onDataUpdate(new HashMap<Long, WarningOccurenceData>(),
                new HashMap<Long, WarningOccurenceData>(), List.of(11L)));
        WarningOccurenceData second = warning("second", "FL2", "OE1");
        second.warningId = 2;
        Map<Long, WarningOccurenceData> later = new HashMap<Long, WarningOccurenceData>();
        later.put(12L, second);
        // A later creation must still be taken in after the unknown deletion.
        assertDoesNotThrow(() -> observer.onDataUpdate(later, new HashMap<Long, WarningOccurenceData>(), new ArrayList<Long>()));
    }

    @Test
    void badInputsAndAMissingTimeAreRefusedWithTheirType() throws Exception {
        WarningManager manager = new WarningManager("WNG_refused", DOMAIN, null);
        // These checks run on a manager never initialised, and each refusal carries the error type
        // of the input at fault.
        assertSame(WngPublisherExceptionType.INPUT_WARNING_NAME_ERROR, refusal(() -> {
            WarningOccurenceData w = warning("no name", "FL1", "OE1");
            // Without offLineData there is no warning name, which is reported as a name error.
            w.offLineData = null;
            manager.writeWngData(w);
        }));
        assertSame(WngPublisherExceptionType.INPUT_TIMESTAMP_ERROR, refusal(() -> {
            WarningOccurenceData w = warning("before", "FL1", "OE1");
            // With no clock the caller's time is kept, so a negative one is refused.
            w.timeStamp = -1;
            manager.writeWngData(w);
        }));
        // Id 0, time 0 and a null OE list are each refused for an ack.
        assertSame(WngPublisherExceptionType.INPUT_WARNINGID_ERROR, refusal(() -> manager.ackWngData(0, TIME, oes("OE1"))));
        assertSame(WngPublisherExceptionType.INPUT_TIMESTAMP_ERROR, refusal(() -> manager.ackWngData(1, 0, oes("OE1"))));
        assertSame(WngPublisherExceptionType.INPUT_OE_LIST_ERROR, refusal(() -> manager.ackWngData(1, TIME, null)));
        // An OptLocalUID with no value set gives no flight to match.
        assertSame(WngPublisherExceptionType.INPUT_SFPLID_ERROR, refusal(() -> manager.deleteWarnings(new OptLocalUID())));

        // A clock that always throws TimeUnavailable makes writing fail with TIME_UNAVAILABLE, not
        // with an input error.
        WarningManager noTime = new WarningManager("WNG_refused", DOMAIN, new ControlledClock() {
            @Override
            public long current_time() throws TimeUnavailable {
                throw new TimeUnavailable();
            }
        });
        assertSame(WngPublisherExceptionType.TIME_UNAVAILABLE,
                refusal(() -> noTime.writeWngData(warning("no time", "FL1", "OE1"))));
        // disposeAll on a manager never initialised is refused.
        assertThrows(WngPublisherException.class, () -> new WarningManager("WNG_unused", DOMAIN, null).disposeAll());
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so lambdas calling the manager's
     * methods fit assertThrows.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * Runs the call, asserts it throws WngPublisherException and returns that exception's error
     * type.
     */
    private static WngPublisherExceptionType refusal(Call call) {
        return assertThrows(WngPublisherException.class, call::run).getErrorType();
    }
}
