package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 
 * Aircraft type.
 */
public class AircraftType implements AsterixEncodable
{

    /**
     * @return the type
     */
    public String getType()
    {
        return type;
    }

    /**
	* Aircraft type
    */
    private boolean isModified = true;
    private ByteBuffer buffer = null;
    /**
     * Holds exactly four characters from construction on; serialize reads charAt(0) to charAt(3)
     * and relies on that length.
     */
    private String type = null;

    /**
	 * Default private constructor
	 * 
	*/
    private AircraftType()
    {
        // Starts as four spaces, so serialize yields a four-byte item even if setType is never
        // called.
        char[] tab = new char[4];
        Arrays.fill(tab, ' ');
        type = new String(tab);
    }

    /**
    * Creates an instance of AircraftType.
    * 
    * @return the instance of AircraftType.
    */
    public static AircraftType create()
    {
        return new AircraftType();
    }

    /**
    * Sets the aircraft type.
    * 
    * @param data
    *            the string to transmit.
    * 
    */
    public void setType(String data)
    {
        char[] type2 = new char[4];
        // Keeps at most four characters and pads the rest with spaces, so "AB1" becomes "AB1 " and
        // "AB123" becomes "AB12". A null data throws NullPointerException.
        int size = data.length() > 4 ? 4 : data.length();

        isModified = true;
        Arrays.fill(type2, ' ');
        System.arraycopy(data.toCharArray(), 0, type2, 0, size);
        type = new String(type2);
    }

    /**
    *
    * This methods serialize the object
    */
    @Override
    public ByteBuffer serialize() throws SerializeException
    {

        if (this.isModified)
        {

            // One byte per character, four bytes in all. The buffer is returned with its position
            // at the end, not flipped.
            buffer = ByteBuffer.allocate(4);

            // char sequence
            for (int i = 0; i < 4; i++)
            {
                Unsigned.putUnsignedByte(buffer, type.charAt(i));
            }
        }

        return buffer;
    }

    /**
    * Dump the object.
    * 
    * @see java.lang.Object#toString()
    * @return object dump
    */
    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        String NEW_LINE = "\n";
        result.append(" AIRCRAFT TYPE {");
        result.append(NEW_LINE);
        result.append("  Type: ");
        result.append(this.type);
        result.append(NEW_LINE);
        result.append(" }");
        return result.toString();

    }

}
