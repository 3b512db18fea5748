package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * 
 * ARTAS Unit-Assigned Track Number.
 */
public class ArtasTrackNumber implements AsterixEncodable
{

    /**
     * @return the nbOfElements
     */
    public int getNbOfElements()
    {
        return nbOfElements;
    }

    /*
	* ARTAS Unit and track Number.
	*/
    private boolean isModified = true;
    private ByteBuffer buffer = null;
    private int[] trackNumber = null;
    /**
     * Sets the buffer size in serialize. It has to equal artasUnit.length, and trackNumber has to
     * be at least as long. Otherwise the puts overflow the buffer, leave it partly unwritten, or
     * index past trackNumber.
     */
    private int nbOfElements = 0;
    private byte[] artasUnit = null;

    /**
	 * Default private constructor
	 * 
	*/
    private ArtasTrackNumber()
    {
        // All arrays start empty and nbOfElements is 0, so serialize before any setter yields a
        // zero-length buffer.
        artasUnit = new byte[nbOfElements];
        trackNumber = new int[nbOfElements];
    }

    /**
    * Creates an instance of ArtasTrackNumber.
    * 
    * @return the instance of ArtasTrackNumber.
    */
    public static ArtasTrackNumber create()
    {
        return new ArtasTrackNumber();
    }

    /**
    * Gets the ARTAS Unit.
    * 
    * @return the ARTAS Unit.
    */
    public byte[] getArtasUnit()
    {
        byte[] arrayToReturn = new byte[artasUnit.length];
        System.arraycopy(artasUnit, 0, arrayToReturn, 0, arrayToReturn.length);
        return arrayToReturn;
    }

    /**
    * Gets the track number.
    * 
    * @return the track number.
    */
    public int[] getTrackNumber()
    {
        int[] arrayToReturn = new int[trackNumber.length];
        System.arraycopy(trackNumber, 0, arrayToReturn, 0,
                arrayToReturn.length);
        return arrayToReturn;
    }

    /**
    * Sets the number of elements.
    * 
    * @param size
    *            the number of elements.
    * 
    */
    public void setNbOfElements(int size)
    {
        this.isModified = true;
        this.nbOfElements = size;
    }

    /**
    * Sets the track numbers array.
    * 
    * @param data
    *            the track numbers array.
    * 
    */
    public void setTrackNumber(int[] data)
    {
        this.isModified = true;
        // Copies the array so later changes to the caller's array do not reach this item. A null
        // data throws NullPointerException.
        this.trackNumber = new int[data.length];
        System.arraycopy(data, 0, trackNumber, 0, trackNumber.length);

    }

    /**
    * Sets the ARTAS Unit array.
    * 
    * @param data
    *            the ARTAS Unit.
    * 
    */
    public void setArtasUnit(byte[] data)
    {
        this.isModified = true;
        this.artasUnit = new byte[data.length];
        System.arraycopy(data, 0, artasUnit, 0, artasUnit.length);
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

            // per element: ARTAS unit (1 byte) + track number (15 bits) and FX bit
            int size = nbOfElements * 3;
            // Two elements take 2 * 3 = 6 bytes, for example.
            this.buffer = ByteBuffer.allocate(size);
            // FX stays 1 on every element but the last, signalling that another element follows.
            short fx = 1;

            for (int i = 0; i < artasUnit.length; i++)
            {
                this.buffer.put(artasUnit[i]);
                if (i == (artasUnit.length - 1))
                {
                    fx = 0;
                }
                // The track number is shifted left over the FX bit. Track 100 gives 201 when more
                // elements follow and 200 for the last one. Track numbers therefore have to fit 15
                // bits, from 0 to 32767.
                Unsigned.putUnsignedShort(this.buffer,
                (trackNumber[i]) << 1 | fx);

            }

            // Later calls return this same buffer until a setter marks the item modified again.
            // Its position is left at the end.
            this.isModified = false;
        }
        TraceAccess.getInstance().debugInternal("serialize ArtasTrackNumber",
                " item");
        TraceAccess.getInstance().dumpBuffer(this.buffer);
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
        result.append(" ArtasTrackNumber {");
        result.append(NEW_LINE);

        for (int i = 0; i < artasUnit.length; i++)
        {
            result.append("  ArtasUnit[" + i + "]");
            result.append(this.artasUnit[i]);
            result.append(NEW_LINE);
            result.append("  TrackNumber[" + i + "]");
            result.append(trackNumber[i]);
            result.append(NEW_LINE);
        }
        result.append(" }");
        return result.toString();

    }

}
