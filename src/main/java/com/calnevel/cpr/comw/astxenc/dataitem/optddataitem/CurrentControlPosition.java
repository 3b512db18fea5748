package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * 
 * Current Control Position.
 */
public class CurrentControlPosition implements AsterixEncodable
{

    /**
     * @return the centre
     */
    public int getCentre()
    {
        return centre;
    }

    /**
     * @return the position
     */
    public int getPosition()
    {
        return position;
    }

    private boolean isModified = true;
    private ByteBuffer buffer = null;
    /**
     * Both start at -1, and the getters return -1 until the matching setter is called.
     */
    private int centre = -1;
    private int position = -1;

    /**
	 * Default private constructor
	 * 
	*/
    private CurrentControlPosition()
    {

    }

    /**
    * Creates an instance of CurrentControlPosition.
    * 
    * @return the instance of CurrentControlPosition.
    */
    public static CurrentControlPosition create()
    {
        return new CurrentControlPosition();
    }

    /**
    * Sets the current control position
    * 
    * @param data
    *            the current control position.
    * 
    */
    public void setPosition(int data)
    {
        this.isModified = true;
        this.position = data;
    }

    /**
     * Sets the current control centre
     * @param data the current control centre.
     */
    public void setCentre(int data)
    {
        // Either setter alone marks the item modified; the other field keeps its last value.
        this.isModified = true;
        this.centre = data;
    }

    
    /**
    *
    * This methods serialize the object
    */
    @Override
    public ByteBuffer serialize() throws SerializeException
    {

        if (this.isModified == true)
        {
            // Two bytes, centre first and then position. Swapping the two writes changes the byte
            // layout. serialize does not check whether either setter was called.
            this.buffer = ByteBuffer.allocate(2);
            Unsigned.putUnsignedByte(this.buffer, centre);
            Unsigned.putUnsignedByte(this.buffer, position);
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
        result.append(" CURRENT CONTROL POSITION {");
        result.append(NEW_LINE);
        result.append("  centre: ");
        result.append(this.centre);
        result.append(NEW_LINE);
        result.append("  position: ");
        result.append(this.position);
        result.append(NEW_LINE);
        result.append(" }");
        return result.toString();

    }


}
