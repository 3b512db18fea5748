package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * 
 * Cleared flight Level.
 */
public class ClearedFlightLevel implements AsterixEncodable
{

    /**
     * @return the value
     */
    public int getValue()
    {
        return value;
    }

    /*
	* Cleared flight Level.
	*/
    private boolean isModified = true;
    private ByteBuffer buffer = null;
    /**
     * Held in whole flight levels; serialize applies the scaling.
     */
    private int value = 0;

    /**
	 * Default private constructor
	 * 
	*/
    private ClearedFlightLevel()
    {

    }

    /**
    * Creates an instance of ClearedFlightLevel.
    * 
    * @return the instance of ClearedFlightLevel.
    */
    public static ClearedFlightLevel create()
    {
        return new ClearedFlightLevel();
    }

    /**
    * Sets the cleared flight level.
    * 
    * @param data
    *            the cleared flight level.
    * 
    */
    public void setValue(int data)
    {
        this.isModified = true;
        this.value = data;
    }

    /**
    *
    * This methods serialize the object
    */
    @Override
    public ByteBuffer serialize() throws SerializeException
    {
        int valueToSet = 0;
        final int LSB = 4;

        if (this.isModified == true)
        {
            // Two bytes, returned with the position at the end.
            this.buffer = ByteBuffer.allocate(2);
            // Factor 4 - LSB - (Bin16 VALUE)
            valueToSet = this.value * LSB;
            Unsigned.putUnsignedShort(this.buffer, valueToSet);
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
        result.append(" CURRENT CLEARED FLIGHT LEVEL {");
        result.append(NEW_LINE);
        result.append("  value: ");
        result.append(this.value);
        result.append(NEW_LINE);
        result.append(" }");
        return result.toString();

    }

}
