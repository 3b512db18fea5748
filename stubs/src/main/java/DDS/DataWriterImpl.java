/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the generic base of the
 * per-type DataWriter classes.
 */
package DDS;

import java.util.function.Consumer;

/**
 * Typed writer of T. Samples are copied when written, so later changes of the caller's object
 * don't reach readers. Made by Publisher.create_datawriter through the type's TypeSupport.
 * @param <T> the topic type
 */
public abstract class DataWriterImpl<T> implements DataWriter {

    private Publisher publisher;

    private Topic topic;

    private TopicData data;

    private boolean deleted;

    /** Made by the TypeSupport; wired by the publisher. */
    protected DataWriterImpl() {
    }

    void bind(Publisher aPublisher, Topic aTopic) {
        publisher = aPublisher;
        topic = aTopic;
        data = aTopic.data;
    }

    /** Unregisters the writer's instances; the writer can't be used after (domain monitor held). */
    void delete() {
        data.unregisterAll(this);
        deleted = true;
    }

    /** {@inheritDoc} */
    @Override
    public Topic get_topic() {
        return topic;
    }

    /** {@inheritDoc} */
    @Override
    public Publisher get_publisher() {
        return publisher;
    }

    /**
     * Registers the instance of data for this writer.
     * @param instance the sample giving the key
     * @return the instance handle, HANDLE_NIL on error
     */
    public long register_instance(T instance) {
        synchronized (data.domain) {
            try {
                check();
                return data.register(this, instance);
            } catch (TopicData.Failure f) {
                return HANDLE_NIL.value;
            }
        }
    }

    /**
     * @param instance the sample giving the key
     * @return the handle of its instance in the topic, HANDLE_NIL if unknown
     */
    public long lookup_instance(T instance) {
        synchronized (data.domain) {
            try {
                check();
                TopicData.Instance i = data.resolve(instance, HANDLE_NIL.value, false);
                return i == null ? HANDLE_NIL.value : i.handle;
            } catch (TopicData.Failure f) {
                return HANDLE_NIL.value;
            }
        }
    }

    /**
     * Writes a sample: its instance becomes alive with this sample as the latest.
     * @param instance_data the sample
     * @param handle its instance handle or HANDLE_NIL
     * @return a return code
     */
    public int write(T instance_data, long handle) {
        return write_w_timestamp(instance_data, handle, null);
    }

    /**
     * As write, with the source timestamp given.
     * @param instance_data the sample
     * @param handle its instance handle or HANDLE_NIL
     * @param source_timestamp the source timestamp (null: now)
     * @return a return code
     */
    public int write_w_timestamp(T instance_data, long handle, Time_t source_timestamp) {
        synchronized (data.domain) {
            try {
                check();
                data.write(this, instance_data, handle, source_timestamp);
                return RETCODE_OK.value;
            } catch (TopicData.Failure f) {
                return f.code;
            }
        }
    }

    /**
     * Disposes the instance.
     * @param instance_data the sample giving the key (or null with a handle)
     * @param handle the instance handle or HANDLE_NIL
     * @return a return code
     */
    public int dispose(T instance_data, long handle) {
        return dispose_w_timestamp(instance_data, handle, null);
    }

    /**
     * As dispose, with the source timestamp given.
     * @param instance_data the sample giving the key (or null with a handle)
     * @param handle the instance handle or HANDLE_NIL
     * @param source_timestamp the source timestamp (null: now)
     * @return a return code
     */
    public int dispose_w_timestamp(T instance_data, long handle, Time_t source_timestamp) {
        synchronized (data.domain) {
            try {
                check();
                data.dispose(this, instance_data, handle, source_timestamp);
                return RETCODE_OK.value;
            } catch (TopicData.Failure f) {
                return f.code;
            }
        }
    }

    /**
     * Unregisters the instance for this writer; alive and without writers, it becomes
     * NOT_ALIVE_NO_WRITERS (a disposed instance stays disposed).
     * @param instance_data the sample giving the key (or null with a handle)
     * @param handle the instance handle or HANDLE_NIL
     * @return a return code (PRECONDITION_NOT_MET if this writer did not register it)
     */
    public int unregister_instance(T instance_data, long handle) {
        return unregister_instance_w_timestamp(instance_data, handle, null);
    }

    /**
     * As unregister_instance, with the source timestamp given.
     * @param instance_data the sample giving the key (or null with a handle)
     * @param handle the instance handle or HANDLE_NIL
     * @param source_timestamp the source timestamp (null: now)
     * @return a return code
     */
    public int unregister_instance_w_timestamp(T instance_data, long handle, Time_t source_timestamp) {
        synchronized (data.domain) {
            try {
                check();
                data.unregister(this, instance_data, handle, source_timestamp);
                return RETCODE_OK.value;
            } catch (TopicData.Failure f) {
                return f.code;
            }
        }
    }

    /**
     * Gives a sample with the key fields of the instance.
     * @param out receives the sample (a copy)
     * @param handle the instance handle
     * @return RETCODE_OK, or RETCODE_BAD_PARAMETER for an unknown handle
     */
    @SuppressWarnings("unchecked")
    protected int getKeyValue(Consumer<T> out, long handle) {
        T key;
        synchronized (data.domain) {
            TopicData.Instance i = data.byHandle.get(handle);
            if (deleted) {
                return RETCODE_ALREADY_DELETED.value;
            }
            if (i == null) {
                return RETCODE_BAD_PARAMETER.value;
            }
            key = (T) Values.copy(i.keyData);
        }
        out.accept(key);
        return RETCODE_OK.value;
    }

    private void check() throws TopicData.Failure {
        if (deleted) {
            throw new TopicData.Failure(RETCODE_ALREADY_DELETED.value);
        }
    }
}
