package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 
 * Departure airport code.
 */
public class Adep implements AsterixEncodable
{

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
	* Departure Airport
    */
    private boolean isModified = true;
    private ByteBuffer buffer = null;
    /**
     * Holds exactly four characters from construction on; serialize reads charAt(0) to charAt(3)
     * and relies on that length.
     */
    private String name = null;

    /**
	 * Default private constructor
	 * 
	*/
    private Adep()
    {
        // Starts as four spaces, so serialize yields a four-byte item even if setName is never
        // called.
        char[] tab = new char[4];
        Arrays.fill(tab, ' ');
        name = new String(tab);
    }

    /**
    * Creates an instance of Adep.
    * 
    * @return the instance of Adep.
    */
    public static Adep create()
    {
        return new Adep();
    }

    /**
    * Sets the departure airport name.
    * 
    * @param data
    *            the string to transmit.
    * 
    */
    public void setName(String data)
    {
        char[] name2 = new char[4];
        // Keeps at most four characters and pads the rest with spaces, so "ABC" becomes "ABC " and
        // "ABCDE" becomes "ABCD". A null data throws NullPointerException.
        int size = data.length() > 4 ? 4 : data.length();

        isModified = true;
        Arrays.fill(name2, ' ');
        System.arraycopy(data.toCharArray(), 0, name2, 0, size);
        name = new String(name2);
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
                Unsigned.putUnsignedByte(buffer, name.charAt(i));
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
        result.append(" ADEP {");
        result.append(NEW_LINE);
        result.append("  name: ");
        result.append(this.name);
        result.append(NEW_LINE);
        result.append(" }");
        return result.toString();

    }

}
