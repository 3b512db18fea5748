package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.dataitem.Mode3ACode;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * 
 * Allocated SSR Codes.
 */
public class AllocatedSSRCodes implements AsterixEncodable
{

    private boolean isModified = true;
    private ByteBuffer buffer = null;
    /**
     * This is never null. It starts empty, and setCodes always replaces it with a new array of at
     * most five codes.
     */
    private Mode3ACode[] codes = null;

    /**
	 * Default private constructor
	 * 
	*/
    private AllocatedSSRCodes()
    {
        codes = new Mode3ACode[0];
    }

    /**
    * Creates an instance of AllocatedSSRCodes.
    * 
    * @return the instance of AllocatedSSRCodes.
    */
    public static AllocatedSSRCodes create()
    {
        return new AllocatedSSRCodes();
    }

    /**
    * Sets the allocated SSR codes.
    * 
    * @param data
    *            the array data: Mode3ACode[].
    * 
    */
    public void setCodes(Mode3ACode[] data)
    {
        isModified = true;
        final int MAX_SIZE = 5;
        if (data.length > MAX_SIZE)
        {
            // Codes beyond the fifth are dropped, so seven codes keep only the first five. A null
            // data throws NullPointerException.
            codes = new Mode3ACode[MAX_SIZE];
        }
        else
        {
            codes = new Mode3ACode[data.length];
        }
        // Copies the references so later changes to the caller's array do not alter this item. The
        // Mode3ACode objects themselves stay shared.
        System.arraycopy(data, 0, codes, 0, codes.length);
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
            // An empty list produces a zero-length buffer with no repetition factor byte at all.
            if (codes.length > 0)
            {
                ByteBuffer bufferCode = null;

                // Repetition factor (1 byte) + 2 bytes per Mode3ACode
                int size = 1 + (2 * codes.length);
                // With five codes this is 1 + 2 * 5 = 11 bytes. Each code's serialize has to
                // supply exactly two bytes, or the puts no longer match this size.
                this.buffer = ByteBuffer.allocate(size);

                // Filled the number of elements
                Unsigned.putUnsignedByte(this.buffer, codes.length);

                // Filled the Spare bits & MODE-3A code
                for (int i = 0; i < codes.length; i++)
                {
                    bufferCode = codes[i].serialize();
                    // Makes the code's written bytes readable. Without it, put copies from the end
                    // position and transfers nothing.
                    bufferCode.flip();
                    this.buffer.put(bufferCode);
                }
            }
            else
            {
                // no code to send
                this.buffer = ByteBuffer.allocate(0);
            }

        }
        return this.buffer;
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
        result.append(" ALLOCATED SSR CODES {");
        result.append(NEW_LINE);
        result.append("  Repetition Factor: ");
        result.append(codes.length);
        result.append(NEW_LINE);
        for (int i = 0; i < codes.length; i++)
        {
            result.append(codes[i].toString());
            result.append(NEW_LINE);
        }
        result.append(" }");
        return result.toString();

    }

    /**
    * Gets the allocated SSR codes.
    * 
    * @return the allocated SSR codes.
    */
    public Mode3ACode[] getCodes()
    {
        // Returns a copy, so callers cannot replace entries in the stored array.
        Mode3ACode[] arrayToReturn = new Mode3ACode[codes.length];
        System.arraycopy(codes, 0, arrayToReturn, 0, arrayToReturn.length);
        return arrayToReturn;
    }

}
