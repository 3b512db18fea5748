/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: a domain, shared by all
 * participants of the process with the same domain id.
 */
package DDS;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A domain: its topics (by name), its instance handles, and its single daemon dispatcher thread,
 * on which every listener of the domain is called in order. All state of the domain is guarded by
 * the domain object's monitor.
 */
final class Domain {

    private static final Map<Integer, Domain> DOMAINS = new ConcurrentHashMap<>();

    /** Topics by name. */
    final Map<String, TopicData> topics = new HashMap<>();

    private long lastHandle;

    private long lastSequence;

    private final ExecutorService dispatcher;

    private Domain(int id) {
        this.dispatcher = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "DDS-domain-" + id + "-dispatcher");
            t.setDaemon(true);
            return t;
        });
    }

    /** @return the domain of this id, made on first use */
    static Domain get(int id) {
        return DOMAINS.computeIfAbsent(id, Domain::new);
    }

    /** @return a new instance handle (positive, unique in the domain) */
    long newHandle() {
        return ++lastHandle;
    }

    /** @return the next sample sequence number (the domain's arrival order) */
    long nextSequence() {
        return ++lastSequence;
    }

    /** Runs a listener call on the dispatcher thread; what it throws is dropped. */
    void dispatch(Runnable call) {
        dispatcher.execute(() -> {
            try {
                call.run();
            } catch (RuntimeException | Error e) {
                System.err.println("DDS stand-in: a listener threw " + e);
            }
        });
    }

    /** @return the current time */
    static Time_t now() {
        Instant i = Instant.now();
        return new Time_t((int) i.getEpochSecond(), i.getNano());
    }
}
