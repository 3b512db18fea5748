package com.calnevel.cpr.comw.astxenc.dataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * System Service Characters in Human Readable Form (Presented as a Variable String)
 *
 */
public class NameOfElement implements AsterixEncodable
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
	 * the length of description
	 */
	private int			length = 0;
	/**
	 * description string
	 */
	private String		name = "";

	/**
	 * get the description of name
	 * @return name description
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * get the length of description
	 * @return length of description
	 */
	public int getLength()
	{
		return length;
	}

	/**
	 * Instances come only from create(); a new one holds an empty name of length 0.
	 */
	private NameOfElement()
	{

	}

	/**
	 * constructor from data
	 * @return NameOfElement object
	 */
	public static NameOfElement create()
	{
		return new NameOfElement();
	}

	/**
	 * Set the value of description
	 * @param aString characters of the description
	 */
	public void setName(final String aString)
	{
		// Name and length are always set together here, since serialize sizes the buffer from
		// length and reads that many characters.
		isModified = true;

		this.name = aString;
		this.length = name.length();
	}

	/**
	 * serialize data to binnary
	 * @return ByteBuffer with serialized data
	 */
	public ByteBuffer serialize() throws SerializeException
	{
		// Rebuilt only after setName; otherwise the cached buffer is returned, and no trace output
		// is written.
		if(isModified)
		{
			// Layout is a 2-byte length followed by one byte per character, so an empty name still
			// serializes to 2 bytes.
			this.buffer = ByteBuffer.allocate(2 + length);

			Unsigned.putUnsignedShort(buffer, length);

			for(int index = 0; index < length; index++)
			{
				Unsigned.putUnsignedByte(buffer, name.charAt(index));
			}
			isModified = false;
		}
		return this.buffer;
	}

	/**
	 * get the information (in text) 
	 */
	public String toString()
	{
		final StringBuilder	result;
		final String NEW_LINE = "\n";

		result = new StringBuilder();

		result.append("  {");

		result.append(NEW_LINE);

		result.append("   COM-NameLen: ");
		result.append(this.length);
		result.append(NEW_LINE);

		if(0 == this.length)
		{
			result.append("   COM-Name: Empty");
		}
		else
		{
			result.append("   COM-Name: ");
			result.append("\"");
			result.append(this.name);
			result.append("\"");
		}

		result.append(NEW_LINE);

		result.append("  }");

		return result.toString();
	}
}
