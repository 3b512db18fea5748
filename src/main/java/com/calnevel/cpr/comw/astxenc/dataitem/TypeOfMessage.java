package com.calnevel.cpr.comw.astxenc.dataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

// Type of Message
// 1 Octet

/**
 * Type of Message ( I032/020 )
 *
 */
public class TypeOfMessage implements AsterixEncodable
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
	 * category of the datasource
	 */
	private byte family = 1;
	/**
	 * Type of data 0-15 uint_4
	 */
	private byte nature = 0;

	/**
	 * get Family
	 * @return Family of TypeOfMessage
	 */
	public byte getFamily()
	{
		return family;
	}

	/**
	 * get Nature
	 * @return Nature of TypeOfMessage
	 */
	public byte getNature()
	{
		return nature;
	}

	/**
	 * A new instance starts with family 1 and nature 0, so it serializes to 0x10 before any setter
	 * is called.
	 */
	private TypeOfMessage()
	{

	}

	/**
	 * constructor from data
	 * @return TypeOfMessage object
	 */
	public static TypeOfMessage create()
	{
		return new TypeOfMessage();
	}

	/**
	 * set Family 4 bits
	 * @param data the new value
	 */
	public void setFamily(final byte data)
	{
		isModified = true;

		this.family = data;
	}

	/**
	 * set Nature 4 bits
	 * @param data the new value
	 */
	public void setNature(final byte data)
	{
		isModified = true;

		this.nature = data;
	}


	/**
	 * Serialize the object to a ByteBuffer containing binary data.
	 * the length is 1 bytes.
	 * @return data in the interesting object
	 */
	public ByteBuffer serialize() throws SerializeException
	{
		// family in the upper 4 bits, nature in the lower 4 bits
		final int	familyPosition = 4;

		byte			valueToSet;

		if (isModified)
		{
			// Rebuilt only when a setter ran since the last call; otherwise the cached buffer is
			// returned.
			buffer = ByteBuffer.allocate(1);

			// Family takes the upper 4 bits and nature the lower 4, e.g. family 1 and nature 2
			// give 0x12. Nature must be 0 to 15: it is ORed without a mask, and a negative byte
			// sign-extends over the family bits.
			valueToSet = (byte)((this.family << familyPosition) | this.nature);
			Unsigned.putUnsignedByte(buffer, valueToSet);

			isModified = false;

		}
		TraceAccess.getInstance().debugInternal("serialize TypeOfMessage", " item");
		TraceAccess.getInstance().dumpBuffer(buffer);

		return buffer;
	}

	/**
	 *  get the information
	 */
	public String toString()
	{
		final StringBuilder	result;
		final String NEW_LINE = "\n";

		result = new StringBuilder();

		result.append(" TypeOfMessage {");

		result.append(NEW_LINE);

		result.append("  Family: ");
		result.append(this.family);
		result.append(NEW_LINE);

		result.append("  Nature: ");
		result.append(this.nature);
		result.append(NEW_LINE);

		result.append(" }");

		return result.toString();
	}
}
