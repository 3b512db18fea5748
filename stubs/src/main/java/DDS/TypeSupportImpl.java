/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the generic base of the
 * per-type TypeSupport classes.
 */
package DDS;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Type support of a topic type T: registers T under a type name in a participant, knows T's key
 * fields and makes T's typed readers and writers.
 * @param <T> the topic type
 */
public abstract class TypeSupportImpl<T> {

    /** The topic type's class. */
    final Class<T> type;

    /** Field paths of the key fields. */
    private final Field[][] keyPaths;

    /**
     * @param type the topic type's class
     * @param keyFields its key fields, dotted for nested ("flightKey.callsign"); none = one instance
     */
    protected TypeSupportImpl(Class<T> type, String... keyFields) {
        this.type = type;
        this.keyPaths = new Field[keyFields.length][];
        for (int k = 0; k < keyFields.length; k++) {
            String[] names = keyFields[k].split("\\.");
            Field[] path = new Field[names.length];
            Class<?> c = type;
            for (int n = 0; n < names.length; n++) {
                path[n] = Values.field(c, names[n]);
                c = path[n].getType();
            }
            keyPaths[k] = path;
        }
    }

    /**
     * Registers the type in the participant under typeName.
     * @param participant the participant
     * @param typeName the type name topics are made with
     * @return RETCODE_OK, RETCODE_BAD_PARAMETER (null argument) or RETCODE_PRECONDITION_NOT_MET
     *         (typeName registered there for another class)
     */
    public int register_type(DomainParticipant participant, String typeName) {
        if (participant == null || typeName == null) {
            return RETCODE_BAD_PARAMETER.value;
        }
        return participant.registerType(typeName, this);
    }

    /** @return a new typed reader, e.g. {@code new XDataReader()} */
    protected abstract DataReaderImpl<T> createDataReader();

    /** @return a new typed writer, e.g. {@code new XDataWriter()} */
    protected abstract DataWriterImpl<T> createDataWriter();

    /** @return the deep value of the key fields of data (one value for all when no key) */
    Object keyOf(Object data) {
        List<Object> key = new ArrayList<>();
        try {
            for (Field[] path : keyPaths) {
                Object v = data;
                for (Field f : path) {
                    v = v == null ? null : f.get(v);
                }
                key.add(Values.deepValue(v));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return key;
    }
}
