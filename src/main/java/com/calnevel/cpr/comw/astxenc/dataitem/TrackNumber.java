package com.calnevel.cpr.comw.astxenc.dataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

// Track Number
// 2 Octet

/**
 * Track Number
 *
 */
public class TrackNumber implements AsterixEncodable
{
	/**
	 * serialize data is modify
	 */
	private boolean			isModified = true;
	/**
	 * cache the buffer
	 */
	private ByteBuffer		buffer = null;

	/**
	 * Service type 0-15 uint_4
	 */
	private int				sttn = 0;
	/**
	 * trackNumber uint_12
	 */
	private int				trackNumber = 0;

	/**
	 * get the service type
	 * @return service type
	 */
	public int getSttn()
	{
		return sttn;
	}

	/**
	 * get Track Number
	 * @return trackNumber
	 */
	public int getTrackNumber()
	{
		return trackNumber;
	}

	private TrackNumber()
	{

	}

	/**
	 * constructor from data
	 * @return TrackNumber object
	 */
	public static TrackNumber create()
	{
		return new TrackNumber();
	}

	/**
	 * set STTN 4 bits
	 * @param data the assigned value
	 */
	public void setSttn(final int data)
	{
		// No range check is done here; keeping sttn to 4 bits is up to the caller.
		isModified = true;
		this.sttn = data;
	}

	/**
	 * set trackNumber 12 bits
	 * @param data the assigned value
	 */
	public void setTrackNumber(final int data)
	{
		isModified = true;
		this.trackNumber = data;
	}

	/**
	 * Serialize the object to a ByteBuffer containing binary data.
	 * the length is 2 bytes.
	 * @return data in the interesting object
	 */
	public ByteBuffer serialize() throws SerializeException
	{
		//Service Type STTN in the upper 4 bits
		final int	sttnPosition = 12;

		int				valueToSet;

		if (isModified)
		{
			// The buffer is rebuilt only after a setter ran; otherwise the same cached instance is
			// returned and shared by all callers.
			buffer = ByteBuffer.allocate(2);

			// STTN fills bits 12 to 15 and the track number bits 0 to 11, e.g. sttn 3 and track
			// number 100 give 0x3064. Neither field is masked, so sttn must stay within 0 to 15
			// and the track number within 0 to 4095, or the two overlap.
			valueToSet = this.trackNumber | (this.sttn << sttnPosition);
			Unsigned.putUnsignedShort(buffer, valueToSet);

			isModified = false;
		}
		TraceAccess.getInstance().debugInternal("serialize TrackNumber", " item");
		TraceAccess.getInstance().dumpBuffer(buffer);

		return buffer;
	}

	/**
	 * get the information 
	 */
	public String toString()
	{
		final String		NEW_LINE;
		final StringBuilder	result;

		NEW_LINE = "\n";

		result = new StringBuilder();

		result.append(" TrackNumber {");

		result.append(NEW_LINE);

		result.append("  Sttn: ");
		result.append(this.sttn);
		result.append(NEW_LINE);

		result.append("  Track Identifier: ");
		result.append(this.trackNumber);
		result.append(NEW_LINE);

		result.append(" }");

		return result.toString();
	}
}
