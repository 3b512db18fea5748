/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the data of one topic in
 * one domain, shared by its writers and readers.
 */
package DDS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A topic of a domain: its type, its instances (latest sample each), its readers and its Topic
 * objects. Guarded by the domain's monitor.
 */
final class TopicData {

    /** An instance of the topic, as writers see it. */
    static final class Instance {
        final long handle;
        final Object keyData;
        Object lastData;
        /** 0 until first written, then an instance state. */
        int state;
        int disposedGeneration;
        Time_t source;
        Time_t reception;
        final Set<DataWriterImpl<?>> writers = new LinkedHashSet<>();

        Instance(long handle, Object keyData) {
            this.handle = handle;
            this.keyData = keyData;
        }

        /** @return the data an invalid sample carries (its key fields are right) */
        Object anyData() {
            return lastData != null ? lastData : keyData;
        }
    }

    /** A failed operation's return code. */
    static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    final Domain domain;
    final String name;
    final String typeName;
    final TypeSupportImpl<?> typeSupport;
    final Map<Object, Instance> byKey = new HashMap<>();
    final Map<Long, Instance> byHandle = new LinkedHashMap<>();
    final List<DataReaderImpl<?>> readers = new ArrayList<>();
    final List<Topic> topicObjects = new ArrayList<>();
    int allDataDisposedCount;

    TopicData(Domain domain, String name, String typeName, TypeSupportImpl<?> typeSupport) {
        this.domain = domain;
        this.name = name;
        this.typeName = typeName;
        this.typeSupport = typeSupport;
    }

    /**
     * Finds the instance of data (by key) or of handle.
     * @param create whether an unknown instance of data is made
     */
    Instance resolve(Object data, long handle, boolean create) throws Failure {
        Instance byH = null;
        if (handle != HANDLE_NIL.value) {
            byH = byHandle.get(handle);
            if (byH == null) {
                throw new Failure(RETCODE_BAD_PARAMETER.value);
            }
            if (data == null) {
                return byH;
            }
        } else if (data == null) {
            throw new Failure(RETCODE_BAD_PARAMETER.value);
        }
        if (!typeSupport.type.isInstance(data)) {
            throw new Failure(RETCODE_BAD_PARAMETER.value);
        }
        Object key = typeSupport.keyOf(data);
        Instance i = byKey.get(key);
        if (byH != null && byH != i) {
            throw new Failure(RETCODE_PRECONDITION_NOT_MET.value);
        }
        if (i == null && create) {
            i = new Instance(domain.newHandle(), Values.copy(data));
            byKey.put(key, i);
            byHandle.put(i.handle, i);
        }
        return i;
    }

    long register(DataWriterImpl<?> writer, Object data) throws Failure {
        Instance i = resolve(data, HANDLE_NIL.value, true);
        i.writers.add(writer);
        return i.handle;
    }

    void write(DataWriterImpl<?> writer, Object data, long handle, Time_t source) throws Failure {
        if (data == null) {
            throw new Failure(RETCODE_BAD_PARAMETER.value);
        }
        Instance i = resolve(data, handle, true);
        i.writers.add(writer);
        if (i.state == NOT_ALIVE_DISPOSED_INSTANCE_STATE.value && i.lastData != null) {
            i.disposedGeneration++;
        }
        i.state = ALIVE_INSTANCE_STATE.value;
        i.lastData = Values.copy(data);
        i.source = copyTime(source);
        i.reception = Domain.now();
        for (DataReaderImpl<?> r : readers) {
            r.onSample(i);
        }
    }

    void dispose(DataWriterImpl<?> writer, Object data, long handle, Time_t source) throws Failure {
        Instance i = resolve(data, handle, true);
        i.writers.add(writer);
        changeState(i, NOT_ALIVE_DISPOSED_INSTANCE_STATE.value, source);
    }

    void unregister(DataWriterImpl<?> writer, Object data, long handle, Time_t source) throws Failure {
        Instance i = resolve(data, handle, false);
        if (i == null) {
            throw new Failure(RETCODE_BAD_PARAMETER.value);
        }
        if (!i.writers.remove(writer)) {
            throw new Failure(RETCODE_PRECONDITION_NOT_MET.value);
        }
        if (i.writers.isEmpty() && i.state == ALIVE_INSTANCE_STATE.value) {
            changeState(i, NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value, source);
        }
    }

    /** Unregisters every instance the writer registered (the writer is going away). */
    void unregisterAll(DataWriterImpl<?> writer) {
        Time_t now = Domain.now();
        for (Instance i : byHandle.values()) {
            if (i.writers.remove(writer) && i.writers.isEmpty() && i.state == ALIVE_INSTANCE_STATE.value) {
                changeState(i, NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value, now);
            }
        }
    }

    /** Disposes every instance and raises the all-data-disposed status of every Topic object. */
    void disposeAll() {
        allDataDisposedCount++;
        for (Topic t : topicObjects) {
            t.raiseAllDataDisposed();
        }
        Time_t now = Domain.now();
        for (Instance i : byHandle.values()) {
            if (i.state == ALIVE_INSTANCE_STATE.value || i.state == NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value) {
                changeState(i, NOT_ALIVE_DISPOSED_INSTANCE_STATE.value, now);
            }
        }
    }

    private void changeState(Instance i, int state, Time_t source) {
        if (i.state == state) {
            return;
        }
        i.state = state;
        i.source = copyTime(source);
        i.reception = Domain.now();
        for (DataReaderImpl<?> r : readers) {
            r.onStateChange(i);
        }
    }

    private static Time_t copyTime(Time_t t) {
        return t == null ? Domain.now() : new Time_t(t.sec, t.nanosec);
    }
}
