package com.calnevel.cpr.comw.astxenc.dataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

// Time of Meassage
// 3 octets

/**
 * Time Of Message Reception of Position format UTC
 *
 */
public class TimeOfMessage implements AsterixEncodable
{
	/**
	 * serialize data is modify
	 */
	private boolean		isModified = true;
	/**
	 * cache the buffer
	 */
	private ByteBuffer	buffer = null;

	/**
	 * value of TimeOfMessage
	 */
	private int			time = 0;

	/**
	 * get the time of message
	 * @return  time of message
	 */
	public int getTime()
	{
		return time;
	}

	private TimeOfMessage()
	{

	}

	/**
	 * constructor from data
	 * @return TimeOfMessage object
	 */
	public static TimeOfMessage create()
	{
		return new TimeOfMessage();
	}

	/**
	 * set the variable time
	 * @param data
	 */
	public void setTime(final int data)
	{
		isModified = true;
		this.time = data;
	}

	/**
	 * Serialize the object to a ByteBuffer containing binary data.
	 * the length is 3 bytes.
	 * @return data in the interesting object
	 */
	public ByteBuffer serialize() throws SerializeException
	{
		//int uint_24  Time Of Message
		//Resolution: 1/128 s
		final int	LSB = 128;

		int				value;
		final int	maskFirstByte = 0xFF0000;
		final int	positionShift = 16;
		final int	maskLastTwoBytes = 0xFFFF;

		// Time is scaled by 128 to get units of 1/128 s, e.g. time 10 gives 1280 = 0x000500,
		// written as bytes 00 05 00.
		value = this.time * LSB;

		if (isModified)
		{
			// The buffer is rebuilt only after setTime; otherwise the cached one is returned.
			this.buffer = ByteBuffer.allocate(3);
			// Only the low 24 bits are written, high byte first, so time must stay below 131072
			// (2^24 / 128) or its top bits are lost.
			this.buffer.put((byte)((value & maskFirstByte) >> positionShift));
			this.buffer.putShort((short)(value & maskLastTwoBytes));

			isModified = false;

		}
		TraceAccess.getInstance().debugInternal("serialize TimeOfMessage", " item");
		TraceAccess.getInstance().dumpBuffer(this.buffer);

		return this.buffer;

	}

	/**
	 * get the information 
	 */
	public String toString()
	{
		final StringBuilder	result;
		final String NEW_LINE = "\n";

		result = new StringBuilder();

		result.append(" TimeOfMessage {");

		result.append(NEW_LINE);

		result.append("  Time: ");
		result.append(this.time);
		result.append(NEW_LINE);

		result.append(" }");

		return result.toString();
	}
}
