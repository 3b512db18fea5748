/*
 * Tests DcpsProxy and DcpsProxyWithDefaultValues against GeneralInfoRule samples written to a
 * topic through the dcpsinst writer. The proxy reads the same topic through a cof data reader and
 * turns each sample into a Rule through CONVERTER. It tells an Events recorder of each creation,
 * update and deletion. Tests take those calls back from the recorder's queue with a bounded wait,
 * because they arrive on the dispatcher thread, and only then check what the proxy serves. Any
 * error reported to the proxy fails the test, and each test uses its own topic and unregisters its
 * proxy at the end.
 */
package com.calnevel.cpr.comw.proxy.dcps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancier;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancierFactory;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataWriter;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.proxy.common.DataNotFoundException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import DDS.HANDLE_NIL;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Items published on a topic and served by the DDS proxies through a dcpsinst cof data reader
 * and a converter, as the env DCPS proxy factories join them.
 */
class DcpsProxyTest {

    /**
     * The type name given to the instancier; both the writer and the reader are looked up by it
     * together with a topic name.
     */
    private static final String TYPE = "com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule";

    /** A domain of this test's own, so no other test's topics are seen. */
    private static final int DOMAIN = 61;

    /** Bound of every wait for the stand-in's dispatcher thread. */
    private static final long WAIT_SECONDS = 5;

    private static DcpsInstancier instancier;

    /** The application object the proxies serve: a rule index and its reason. */
    static final class Rule implements StampedDataWithKey<String> {
        final String index;
        final String reason;
        final Stamp stamp;

        Rule(String index, String reason, Stamp stamp) {
            this.index = index;
            this.reason = reason;
            this.stamp = stamp;
        }

        @Override
        public String getKey() {
            return index;
        }

        @Override
        public StampReadOnlyInterface getStamp() {
            return stamp;
        }
    }

    /**
     * Copies the index and reason, and builds the stamp from the sample's item and collection
     * versions.
     */
    private static final DdsDataTypeToAoConverter<GeneralInfoRule, Rule> CONVERTER =
            data -> new Rule(data.theIndex, data.reason, new Stamp(data.techStamp.itemVersion, data.techStamp.collectionVersion));

    /** Records what the observers are told, in order. */
    static final class Events implements CreationObserver<Rule>, UpdateObserver<Rule>, DeletionObserver<String> {
        /**
         * Unbounded and thread-safe, so observer calls on the dispatcher thread can add events
         * while the test thread polls.
         */
        final BlockingQueue<String> queue = new LinkedBlockingQueue<>();

        @Override
        public void onCreation(Rule item) {
            queue.add("created " + item.index + " " + item.reason);
        }

        @Override
        public void onUpdate(Rule item) {
            queue.add("updated " + item.index + " " + item.reason);
        }

        @Override
        public void onDeletion(String key) {
            queue.add("deleted " + key);
        }

        @Override
        public void onAllDataDeletion() {
            queue.add("all deleted");
        }

        /**
         * Takes the oldest recorded call, waiting up to WAIT_SECONDS; a timeout fails the test
         * with a message instead of returning null.
         */
        String next() throws InterruptedException {
            String event = queue.poll(WAIT_SECONDS, TimeUnit.SECONDS);
            assertTrue(event != null, "no observer call within " + WAIT_SECONDS + " s");
            return event;
        }
    }

    /**
     * Turns any error a proxy reports into an AssertionError thrown from the handler, on whichever
     * thread calls it.
     */
    private static final ErrorHandler FAIL_ON_ERROR = (type, message) -> {
        throw new AssertionError("proxy error " + type + ": " + message);
    };

    @BeforeAll
    static void instancier() throws Exception {
        instancier = DcpsInstancierFactory.GetInstance().getDcpsInstancier(DOMAIN);
    }

    private static com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataWriter writer(String topic)
            throws Exception {
        // The cast gives the typed writer used for write and dispose; any other writer class for
        // TYPE would fail with ClassCastException.
        return (com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataWriter) instancier.getCofDataWriter(TYPE, topic);
    }

    private static AbstractDataReader<GeneralInfoRule> reader(String topic) throws Exception {
        return instancier.getCofDataReader(TYPE, topic, null);
    }

    /**
     * Sets only the index, reason and item version, so the collection version keeps its default;
     * it relies on the GeneralInfoRule constructor having created techStamp.
     */
    private static GeneralInfoRule rule(String index, String reason, int version) {
        GeneralInfoRule rule = new GeneralInfoRule();
        rule.theIndex = index;
        rule.reason = reason;
        rule.techStamp.itemVersion = version;
        return rule;
    }

    @Test
    void servesPublishedItemsAndTellsObservers() throws Exception {
        String topic = "PXT_GeneralInfoRules";
        com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataWriter writer = writer(topic);
        // R1 is written before the proxy is built, so it checks the proxy's first load rather than
        // a live update.
        writer.write(rule("R1", "before", 1), HANDLE_NIL.value);

        Events events = new Events();
        // The same recorder is passed three times, as creation, update and deletion observer, so
        // one queue shows the order of all three kinds of call.
        DcpsProxy<GeneralInfoRule, String, Rule> proxy =
                new DcpsProxy<>(reader(topic), 10, CONVERTER, FAIL_ON_ERROR, events, events, events);
        // what the topic held at construction is served at once, and told as created
        assertEquals("created R1 before", events.next());
        assertEquals("before", proxy.getItem("R1").reason);

        writer.write(rule("R2", "new", 1), HANDLE_NIL.value);
        // Each write is awaited through events.next() before the proxy is queried; querying right
        // after write could still see the previous state.
        assertEquals("created R2 new", events.next());
        assertEquals("new", proxy.getItem("R2").reason);
        assertEquals(1, proxy.getItem("R2").getStamp().getItemVersion());

        // The same key with version 2 is reported as an update, not a second creation.
        writer.write(rule("R2", "changed", 2), HANDLE_NIL.value);
        assertEquals("updated R2 changed", events.next());
        assertEquals("changed", proxy.getItem("R2").reason);

        // Disposing R2 removes it from the proxy, and the deletion is reported by key only.
        writer.dispose(rule("R2", "", 0), HANDLE_NIL.value);
        assertEquals("deleted R2", events.next());
        assertThrows(DataNotFoundException.class, () -> proxy.getItem("R2"));
        assertNull(proxy.getItemNoThrow("R2"));
        // Only R1 is left after R2's deletion, hence one item.
        assertEquals(1, proxy.getNbItems());
        proxy.unregisterObserversAndProxy();
    }

    @Test
    void servesDefaultValuesUntilTheTopicDeliversThem() throws Exception {
        String topic = "PXT_GeneralInfoRulesWithDefaults";
        // Supplies a single Rule D1 with stamp 0,0 as the default value; setParser does nothing
        // here.
        ConstValuesReader<Rule> defaults = new ConstValuesReader<Rule>() {
            @Override
            public List<Rule> readAllItems() {
                return List.of(new Rule("D1", "default", new Stamp(0, 0)));
            }

            @Override
            public String getInstanceIdentifier() {
                return "PXT_defaults";
            }

            @Override
            public void setParser() {
            }
        };
        Events events = new Events();
        // Takes the same arguments as DcpsProxy, plus the defaults reader placed before the
        // observers.
        DcpsProxyWithDefaultValues<GeneralInfoRule, String, Rule> proxy = new DcpsProxyWithDefaultValues<>(
                reader(topic), 10, CONVERTER, FAIL_ON_ERROR, defaults, events, events, events);
        StampInterface any = new Stamp(-3, -3);
        // the empty topic: the default value is served
        assertEquals("created D1 default", events.next());
        assertEquals("default", proxy.getItem("D1", any).reason);

        writer(topic).write(rule("D1", "published", 1), HANDLE_NIL.value);
        // the published value replaces the default one: an update for the observers
        assertEquals("updated D1 published", events.next());
        assertEquals("published", proxy.getItem("D1", new Stamp(-3, -3)).reason);
        proxy.unregisterObserversAndProxy();
    }
}
