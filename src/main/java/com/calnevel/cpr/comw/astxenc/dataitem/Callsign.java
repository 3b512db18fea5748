package com.calnevel.cpr.comw.astxenc.dataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;
import java.util.Arrays;

// COM Callsign
// 7 Octet

/**
 * CallSign class
 *
 */
public class Callsign implements AsterixEncodable
{
	/**
	 * String of Callsign
	 */
	private String	identification;
	/**
	 * serialize data is modify
	 */
	private boolean	isModified;
	/**
	 * cache the buffer
	 */
	private ByteBuffer	buffer;

	/**
	 * get Identification 
	 * @return  Identification 
	 */
	public String getIdentification()
	{
		return identification;
	}

	private Callsign()
	{
		// The identification is always held as exactly 7 characters padded with spaces, so
		// serialize can read positions 0 to 6 without a length check.
		char[]	temp = new char[7];

		isModified = true;
		buffer = null;

		Arrays.fill(temp, ' ');
		identification = new String(temp);
	}

	/**
	 * constructor from data
	 * @return Callsign object
	 */
	public static Callsign create()
	{
		return new Callsign();
	}

	/**
	 * Set Identification datafield , if length > 7 will cut down off
	 * @param aIdentification identification string
	 */
	public void setIdentification(String aIdentification)
	{
		char[]	temp = new char[7];

		// Longer input keeps only its first 7 characters; shorter input is padded with spaces,
		// e.g. "AB12" becomes "AB12   ".
		int	size = aIdentification.length() > 7 ? 7 : aIdentification.length(); 

		isModified = true;

		Arrays.fill(temp, ' ');

		System.arraycopy(aIdentification.toCharArray(), 0, temp, 0, size);
		identification = new String(temp);
	}

	/**
	 * Serialize the object to a ByteBuffer containing binary data.
	 * the length is 7 bytes
	 * @return data in the interesting object
	 */
	@Override
	public ByteBuffer serialize() throws SerializeException
	{
		// sizeOf(uint_8)*7 = 7

		if (isModified)
		{
			// Rebuilt only after a setter ran; one write per character fills the 7-byte buffer.
			buffer = ByteBuffer.allocate(7);

			for(int index = 0; index < 7; index++)
			{
				Unsigned.putUnsignedByte(buffer, identification.charAt(index));
			}

			isModified = false;
		}

		TraceAccess.getInstance().debugInternal("serialize Callsign", " item");
		TraceAccess.getInstance().dumpBuffer(buffer);

		return buffer;
	}

	/**
	 *  get the information callsign
	 */
	public String toString()
	{
		final StringBuilder	result;
		final String NEW_LINE = "\n";

		result = new StringBuilder();

		result.append("  Callsign {");    

		result.append(NEW_LINE);

		result.append("   COR-CSN: ");
		result.append("\"");
		result.append(identification);
		result.append("\"");
		result.append(NEW_LINE);  

		result.append("  }");

		return result.toString();
	}

}
