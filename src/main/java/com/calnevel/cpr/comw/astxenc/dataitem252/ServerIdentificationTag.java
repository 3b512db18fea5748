package com.calnevel.cpr.comw.astxenc.dataitem252;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * I252/010 SIC/SAC System Identification Code / System Area Code Implementation.
 */
public class ServerIdentificationTag implements AsterixEncodable {


    /** Flag indication whether to re-serialize. */
    private boolean     isModified = true;

    /** Buffer containing serialized data. */
    private ByteBuffer  buffer     = null;

    /** System identification code */
    private short sic = 0;

    /** System area code */
    private short sac = 0;

    /**
     * Getter for {@link ServerIdentificationTag#sic}.
     * @return System Identification Code
     */
    public short getSic() {
        return sic;
    }

    /**
     * Getter for {@link ServerIdentificationTag#sac}.
     * @return System Area Code
     */
    public short getSac() {
        return sac;
    }

    /** Default Constructor. */
    private ServerIdentificationTag() {

    }

    /**
     * Construction of instance. Allocating memory and set default values.
     * <br>
     * Preconditions: <i>none</i>.
     * 
     * @return Instance of ServerIdentificationTag
     */
    public static ServerIdentificationTag create() {
        return new ServerIdentificationTag();
    }

    /**
     * Setter for {@link ServerIdentificationTag#sic}.
     * @param data System Identification Code
     */
    public void setSIC(final short data) {

        /* set the modified flag */
        isModified = true;
        // Setting either code marks the item modified, so the next serialize allocates a new
        // buffer instead of reusing the last one.
        sic = data;
    }

    /**
     * Setter for {@link ServerIdentificationTag#sac}.
     * @param data System Area Code
     */
    public void setSAC(final short data) {

        /* set the modified flag */
        isModified = true;
        sac = data;
    }

    @Override
    public ByteBuffer serialize() throws SerializeException {

        // Both codes start at 0, so serializing before any setter yields two zero bytes.
        if (isModified) {
            // Allocate memory for buffer.
            // SAC and SIC, one byte each.
            buffer = ByteBuffer.allocate(2);

            /* I252-010 item */
                Unsigned.putUnsignedByte(buffer, sac);
                // SAC is written before SIC, although the setters and toString list SIC first.
                // Swapping these writes changes the byte order of the encoded item, with each code
                // taking one byte.
                Unsigned.putUnsignedByte(buffer, sic);
            

            isModified = false;
        }

        TraceAccess.getInstance().debugInternal("serialize DataSourceIdentifier", " item");
        TraceAccess.getInstance().dumpBuffer(buffer);

        // Without a change since the last call, this is the same buffer instance that was returned
        // before.
        return buffer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        final String NEW_LINE = "\n";

        result.append(" ServerIdentificationTag {");
        result.append(NEW_LINE);
        result.append("  System Identification Code: ");
        result.append(sic);
        result.append(NEW_LINE);
        result.append("  System Area Code: ");
        result.append(sac);
        result.append(NEW_LINE);
        result.append(" }");

        return result.toString();
    }
}
