package com.calnevel.cpr.comw.astxenc.dataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

// User Number
// 2 Octet

/**
 * User Number
 *
 */
public class UserNumber implements AsterixEncodable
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
	 * 0 - 65535  uint_16
	 */
	private int			userNumber = 0;

	/**
	 * get userNumber
	 * @return user number
	 */
	public int getUserNumber()
	{
		return userNumber;
	}

	private UserNumber()
	{

	}

	/**
	 * constructor from data
	 * @return UserNumber object
	 */
	public static UserNumber create()
	{
		return new UserNumber();
	}

	/**
	 * set userNumber
	 * @param data the new value
	 */
	public void setUserNumber(final int data)
	{
		isModified = true;

		this.userNumber = data;
	}

	/**
	 * Serialize the object to a ByteBuffer containing binary data.
	 * the length is 2 bytes.
	 * @return data in the interesting object
	 */
	public ByteBuffer serialize() throws SerializeException
	{
		// Rebuilt only after setUserNumber; later calls return the same cached instance to every
		// caller.
		if (isModified)
		{
			buffer = ByteBuffer.allocate(2);

			// Written as two bytes, so only 0 to 65535 fits.
			Unsigned.putUnsignedShort(buffer, this.userNumber);

			isModified = false;

		}
		TraceAccess.getInstance().debugInternal("serialize UserNumber", " item");
		TraceAccess.getInstance().dumpBuffer(buffer);

		return buffer;
	}

	/**
	 * get the information of UserNumber
	 */
	public String toString()
	{
		final StringBuilder	result;
		final String NEW_LINE = "\n";

		result = new StringBuilder();

		result.append(" UserNumber {");

		result.append(NEW_LINE);

		result.append("  user number: ");
		result.append(this.userNumber);
		result.append(NEW_LINE);

		result.append(" }");

		return result.toString();
	}
}
