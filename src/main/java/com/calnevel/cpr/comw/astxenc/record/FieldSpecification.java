/*
 * Encodes which data items a record carries as a bitmap of two or three bytes. The constructor
 * registers a fixed set of items as absent, callers flip flags through setPresence, and serialize
 * turns the flags into bytes. Each byte holds seven item bits, highest bit first, with its lowest
 * bit set when another byte follows. The length field is only filled in by serialize, so getLenght
 * is meaningful only after that call.
 */
package com.calnevel.cpr.comw.astxenc.record;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.dataitem.DataItemIDEnum;
import com.calnevel.cpr.comw.astxenc.utility.BitInsertion;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.Map;

/**
 * Field Specification.
 * 
 */
class FieldSpecification implements AsterixEncodable {

    /**
     * Presence of each data item.
     */
    private Map<DataItemIDEnum, Boolean> frn32Presence = new Hashtable<DataItemIDEnum, Boolean>();

    /**
     * Field Specification size.
     */
    private int lenght;

    /**
     * Field Specification size.
     * 
     * @return the lenght
     */
    public int getLenght() {
        // Stays 0 until serialize has run, then holds the 2 or 3 bytes it last wrote.
        return lenght;
    }

    /**
     * Private constructor.
     */
    private FieldSpecification() {

        // Every item starts absent so that serialize and isPresent find an entry for each
        // registered key.
        frn32Presence.put(DataItemIDEnum.DI_032_010, false);
        frn32Presence.put(DataItemIDEnum.DI_032_015, false);

        frn32Presence.put(DataItemIDEnum.DI_032_035, false);
        frn32Presence.put(DataItemIDEnum.DI_032_020, false);

        frn32Presence.put(DataItemIDEnum.DI_032_040, false);
        frn32Presence.put(DataItemIDEnum.DI_032_050, false);

        frn32Presence.put(DataItemIDEnum.DI_032_060, false);
        frn32Presence.put(DataItemIDEnum.DI_032_400, false);

        frn32Presence.put(DataItemIDEnum.DI_032_410, false);
        frn32Presence.put(DataItemIDEnum.DI_032_430, false);

        frn32Presence.put(DataItemIDEnum.DI_032_435, false);
        frn32Presence.put(DataItemIDEnum.DI_032_440, false);

        frn32Presence.put(DataItemIDEnum.DI_032_450, false);
        frn32Presence.put(DataItemIDEnum.DI_032_460, false);

        frn32Presence.put(DataItemIDEnum.DI_032_480, false);
        frn32Presence.put(DataItemIDEnum.DI_032_490, false);

        frn32Presence.put(DataItemIDEnum.DI_032_500, false);
    }

    /**
     * Factory method to create a new Field Specification.
     * 
     * @return the created instance.
     */
    public static FieldSpecification create() {
        return new FieldSpecification();
    }

    /**
     * Set the item presence.
     * 
     * @param key the item to set.
     * @param isPresent if the item is present.
     */
    public void setPresence(DataItemIDEnum key, boolean isPresent) {
        frn32Presence.put(key, isPresent);
    }


    /**
     * Is item present.
     * 
     * @param key the item to check.
     * @return true if the item is present.
     */
    public boolean isPresent(DataItemIDEnum key) {
        // Unboxes the stored flag, so the key must have an entry from the constructor or from
        // setPresence.
        return frn32Presence.get(key);
    }

    /**
     * {@inheritDoc}
     * 
     * @throws SerializeException
     */
    @Override
    public ByteBuffer serialize() throws SerializeException {

        int toSerializeFirstByte = 0;
        // The lowest bit of the first byte is always set, because a second byte is always written.
        int firstExtent = 0x1;

        int secondExtent = 0;
        int toSerializeSecondByte = 0;

        int toSerializeThirdByte = 0;

        // A third byte is needed only when one of these five items is present, and then the second
        // byte's lowest bit announces it.
        if ((frn32Presence.get(DataItemIDEnum.DI_032_430)) || (frn32Presence.get(DataItemIDEnum.DI_032_435))
                || (frn32Presence.get(DataItemIDEnum.DI_032_460)) || (frn32Presence.get(DataItemIDEnum.DI_032_490))
                || (frn32Presence.get(DataItemIDEnum.DI_032_500))) {

            lenght = 3;
            secondExtent |= 0x1;

        }
        else {
            lenght = 2;
        }

        ByteBuffer result = ByteBuffer.allocate(lenght);

        // Bits are combined with OR, so the map's iteration order does not change the result.
        for (DataItemIDEnum frn : frn32Presence.keySet()) {
            if (frn32Presence.get(frn)) {
                if (frn.identifier() <= 7) {
                    // The identifier counts down from the top bit: identifier 1 gives index 7
                    // (0x80), and identifier 3 gives index 5 (0x20). With the extension bit this
                    // makes a first byte of 0x21.
                    toSerializeFirstByte |= BitInsertion.MASK_BYTE_ARRAY[BitInsertion.BYTE_LENGTH - frn.identifier()];
                }
                else if ((7 < frn.identifier()) && (frn.identifier() <= 14)) {
                    // Identifiers 8 to 14 are shifted by 7, so identifier 10 maps to index 5 and
                    // sets 0x20 in the second byte.
                    toSerializeSecondByte |= BitInsertion.MASK_BYTE_ARRAY[BitInsertion.BYTE_LENGTH
                            - (frn.identifier() - 7)];
                }
                else if (frn.identifier() > 14) {
                    // The third byte is filled even when only two bytes are written, so any bits
                    // set here are dropped if none of the five items is present.
                    toSerializeThirdByte |= BitInsertion.MASK_BYTE_ARRAY[BitInsertion.BYTE_LENGTH
                            - (frn.identifier() - 14)];
                }
            }
        }

        toSerializeFirstByte |= firstExtent;
        toSerializeSecondByte |= secondExtent;

        Unsigned.putUnsignedByte(result, toSerializeFirstByte);
        Unsigned.putUnsignedByte(result, toSerializeSecondByte);

        if (lenght == 3) {
            Unsigned.putUnsignedByte(result, toSerializeThirdByte);
        }

        // dumpBuffer reads the backing array, so the buffer position left after the writes does
        // not affect the trace.
        TraceAccess.getInstance().debugInternal("serialize FieldSpecification", " item");
        TraceAccess.getInstance().dumpBuffer(result);

        return result;
    }



}
