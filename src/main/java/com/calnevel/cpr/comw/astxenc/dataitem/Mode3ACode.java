package com.calnevel.cpr.comw.astxenc.dataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 3A muted code
 *
 */
public class Mode3ACode implements AsterixEncodable
{
	/**
	 * SSR Code
	 */
	private byte[]			ssrCode = new byte[4];

	/**
	 * serialize data is modify
	 */
	private boolean			isModified;

	/**
	 * cache the buffer
	 */
	private ByteBuffer		buffer;

	/**
	 * constructor from aterix data
	 * @return Mode3ACode object
	 */
	public static Mode3ACode create()
	{
		return new Mode3ACode();
	}

	private Mode3ACode()
	{
		isModified = true;
		buffer = null;
		// The code starts empty, so serialize writes 0 until setMode3ACode is called.
		ssrCode = new byte[0];
	}

	/**
	 * get the 3A code
	 * @return 3A code octet
	 */
	public byte[] getMode3ACode()
	{
		final int	size;
		byte[]	result;

		size = ssrCode.length;
		result = new byte[size];

		System.arraycopy(ssrCode, 0, result, 0, size);

		return result;
	}
	/**
	 * set the 3A code
	 * @param aSSRCode 3A code octet to set
	 */
	public void setMode3ACode(final byte[] aSSRCode)
	{
		// The array is copied in here and out in the getter, so a caller's array never shares
		// storage with the stored code.
		int	size = aSSRCode.length;

		isModified = true;

		ssrCode = new byte[size];
		System.arraycopy(aSSRCode, 0, ssrCode, 0, size);
	}

	/**
	 * the length is 2 bytes
	 * @return data in the interesting object
	 */
	public ByteBuffer serialize() throws SerializeException
	{
		int	value;
		final int	FACTOR = 9;
		final int	MULTIPLIER = 3;

		if (isModified)
		{
			buffer = ByteBuffer.allocate(2);

			value = 0;
			// Elements are shifted by 9, 6, 3 and 0 bits, packing four 3-bit digits into 12 bits,
			// e.g. {7,7,0,0} gives 7<<9 | 7<<6 = 4032. They are ORed without a mask, so each must
			// be 0 to 7 and at most four are expected.
			for  (int i = 0; i < ssrCode.length; i++)
			{
				int	temp = FACTOR - MULTIPLIER * i;

				value |= ssrCode[i] << temp;
			}

			Unsigned.putUnsignedShort(buffer, value);

			isModified = false;
		}

		TraceAccess.getInstance().debugInternal("serialize Mode3ACode", " item");
		TraceAccess.getInstance().dumpBuffer(buffer);

		return buffer;
	}

	/**
	 * print data to screen
	 */
	@Override
	public String toString()
	{

		final String		NEW_LINE;
		final StringBuilder	result;

		NEW_LINE = "\n";

		result = new StringBuilder();

		result.append(" Track Mode {");
		result.append(NEW_LINE);

		for (int i = 0; i < ssrCode.length; ++i)
		{
			result.append(ssrCode[i]);
			result.append(" ");
		}
		result.append(NEW_LINE);
		result.append(" }");

		return result.toString();
	}

	/**
	 * to compare two Mode3ACode.
	 * @param obj
	 * @return true if they are same
	 */
	@Override
	public boolean equals(Object obj)
	{	
		if (!(obj instanceof Mode3ACode))
		{
			return false;
		}
		Mode3ACode other = (Mode3ACode)obj;

		return Arrays.equals(this.ssrCode, other.ssrCode);
	}
	/**
	 * Hashes the same array contents that equals compares, so equal codes give equal hashes.
	 */
	@Override
	public int hashCode()
	{
		return Arrays.hashCode(ssrCode);
	}
}
