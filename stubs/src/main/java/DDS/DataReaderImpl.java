/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the generic base of the
 * per-type DataReader classes.
 */
package DDS;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Typed reader of T, history depth 1: it keeps the latest sample of each instance it knows, with
 * the sample, view and instance states of DCPS. Made by Subscriber.create_datareader through the
 * type's TypeSupport; a late-joining reader gets the instances already written, not read.
 * @param <T> the topic type
 */
public abstract class DataReaderImpl<T> implements DataReader {

    /** The reader's view of one instance. */
    private static final class Entry {
        final TopicData.Instance instance;
        /** The latest sample's data, null when it was taken. */
        Object sample;
        boolean valid;
        int sampleState;
        int viewState = NEW_VIEW_STATE.value;
        int instanceState;
        int disposedGeneration;
        Time_t source;
        Time_t reception;
        long sequence;

        Entry(TopicData.Instance instance) {
            this.instance = instance;
        }
    }

    private TopicData data;

    private Class<?> type;

    private DataReaderQos qos;

    private DataReaderListener listener;

    private int mask;

    private boolean notifyPending;

    private final Map<Long, Entry> entries = new LinkedHashMap<>();

    /** Made by the TypeSupport; wired by the subscriber. */
    protected DataReaderImpl() {
    }

    /** Wires the reader and gives it the instances already written (domain monitor held). */
    void bind(Topic aTopic, Class<?> aType, DataReaderQos aQos) {
        data = aTopic.data;
        type = aType;
        qos = copyQos(aQos);
        for (TopicData.Instance i : data.byHandle.values()) {
            if (i.lastData != null && (i.state == ALIVE_INSTANCE_STATE.value
                    || i.state == NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value)) {
                Entry e = new Entry(i);
                entries.put(i.handle, e);
                newSample(e, i.lastData, true);
            }
        }
        data.readers.add(this);
    }

    /** A sample was written to the instance (domain monitor held). */
    void onSample(TopicData.Instance i) {
        Entry e = entries.computeIfAbsent(i.handle, h -> new Entry(i));
        if (e.instanceState != ALIVE_INSTANCE_STATE.value) {
            e.viewState = NEW_VIEW_STATE.value;
        }
        newSample(e, i.lastData, true);
        dataAvailable();
    }

    /** The instance is no longer alive (domain monitor held). */
    void onStateChange(TopicData.Instance i) {
        Entry e = entries.get(i.handle);
        if (e == null || e.instanceState == i.state) {
            return;
        }
        if (e.sample != null && e.valid && e.sampleState == NOT_READ_SAMPLE_STATE.value) {
            e.instanceState = i.state;
            e.sequence = data.domain.nextSequence();
        } else {
            newSample(e, i.anyData(), false);
        }
        dataAvailable();
    }

    private void newSample(Entry e, Object sample, boolean valid) {
        TopicData.Instance i = e.instance;
        e.sample = sample;
        e.valid = valid;
        e.sampleState = NOT_READ_SAMPLE_STATE.value;
        e.instanceState = i.state;
        e.disposedGeneration = i.disposedGeneration;
        e.source = i.source;
        e.reception = i.reception;
        e.sequence = data.domain.nextSequence();
    }

    /** Calls on_data_available on the dispatcher, once for changes not yet told (monitor held). */
    private void dataAvailable() {
        if (notifyPending || listener == null || (mask & DATA_AVAILABLE_STATUS.value) == 0) {
            return;
        }
        notifyPending = true;
        data.domain.dispatch(() -> {
            DataReaderListener l;
            synchronized (data.domain) {
                notifyPending = false;
                l = (mask & DATA_AVAILABLE_STATUS.value) != 0 ? listener : null;
            }
            if (l != null) {
                l.on_data_available(this);
            }
        });
    }

    /** {@inheritDoc} A listener set while unread samples exist is called for them. */
    @Override
    public int set_listener(DataReaderListener aListener, int aMask) {
        synchronized (data.domain) {
            listener = aListener;
            mask = aMask;
            for (Entry e : entries.values()) {
                if (e.sample != null && e.sampleState == NOT_READ_SAMPLE_STATE.value) {
                    dataAvailable();
                    break;
                }
            }
        }
        return RETCODE_OK.value;
    }

    /** {@inheritDoc} */
    @Override
    public int get_qos(DataReaderQosHolder aQos) {
        if (aQos == null) {
            return RETCODE_BAD_PARAMETER.value;
        }
        aQos.value = copyQos(qos);
        return RETCODE_OK.value;
    }

    /**
     * Reads or takes samples (copies); NOT_READ samples come first, then in arrival order.
     * @param out receives the samples as an array of the type's class (empty when none)
     * @param info receives the infos, one per sample
     * @param max the most samples to give, LENGTH_UNLIMITED for all
     * @param handle HANDLE_NIL for all instances, else that instance only
     * @param sampleStates sample state mask
     * @param viewStates view state mask
     * @param instanceStates instance state mask
     * @param take whether the samples are removed from the reader
     * @return RETCODE_OK, RETCODE_NO_DATA, or RETCODE_BAD_PARAMETER (unknown handle, null holder)
     */
    @SuppressWarnings("unchecked")
    protected int readSamples(Consumer<T[]> out, SampleInfoSeqHolder info, int max, long handle,
            int sampleStates, int viewStates, int instanceStates, boolean take) {
        if (out == null || info == null || max < LENGTH_UNLIMITED.value) {
            return RETCODE_BAD_PARAMETER.value;
        }
        List<Entry> found = new ArrayList<>();
        Object[] samples;
        SampleInfo[] infos;
        synchronized (data.domain) {
            if (handle != HANDLE_NIL.value && !data.byHandle.containsKey(handle)) {
                return RETCODE_BAD_PARAMETER.value;
            }
            for (Entry e : entries.values()) {
                if (e.sample != null && (handle == HANDLE_NIL.value || e.instance.handle == handle)
                        && (e.sampleState & sampleStates) != 0 && (e.viewState & viewStates) != 0
                        && (e.instanceState & instanceStates) != 0) {
                    found.add(e);
                }
            }
            found.sort(Comparator.<Entry>comparingInt(e -> e.sampleState == NOT_READ_SAMPLE_STATE.value ? 0 : 1)
                    .thenComparingLong(e -> e.sequence));
            if (max != LENGTH_UNLIMITED.value && found.size() > max) {
                found = found.subList(0, max);
            }
            samples = (Object[]) Array.newInstance(type, found.size());
            infos = new SampleInfo[found.size()];
            for (int n = 0; n < found.size(); n++) {
                Entry e = found.get(n);
                samples[n] = Values.copy(e.sample);
                SampleInfo s = new SampleInfo();
                s.sample_state = e.sampleState;
                s.view_state = e.viewState;
                s.instance_state = e.instanceState;
                s.valid_data = e.valid;
                s.source_timestamp = new Time_t(e.source.sec, e.source.nanosec);
                s.reception_timestamp = new Time_t(e.reception.sec, e.reception.nanosec);
                s.instance_handle = e.instance.handle;
                s.disposed_generation_count = e.disposedGeneration;
                s.sample_rank = 0;
                infos[n] = s;
                e.sampleState = READ_SAMPLE_STATE.value;
                e.viewState = NOT_NEW_VIEW_STATE.value;
                if (take) {
                    e.sample = null;
                    if (e.instanceState != ALIVE_INSTANCE_STATE.value) {
                        entries.remove(e.instance.handle);
                    }
                }
            }
        }
        out.accept((T[]) samples);
        info.value = infos;
        return infos.length > 0 ? RETCODE_OK.value : RETCODE_NO_DATA.value;
    }

    private static DataReaderQos copyQos(DataReaderQos q) {
        DataReaderQos c = new DataReaderQos();
        if (q != null && q.resource_limits != null) {
            c.resource_limits.max_instances = q.resource_limits.max_instances;
        }
        return c;
    }
}
