package com.calnevel.cpr.comw.astxenc.dataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

// COM Service Identification
// 2 Octet

/**
 * Service Identification  (I032/015)
 *
 */
public class ServiceIdentification implements AsterixEncodable
{
	/**
	 * serialize data is modify
	 */
	private boolean				isModified = true;

	/**
	 * cache the buffer
	 */
	private ByteBuffer			buffer = null;

	/**
	 * Held as short, but each is written as a single byte, so only 0 to 255 is usable.
	 */
	private short				sic = 0;
	private short				sac = 0;

	/**
	 * get System Identification Code(SIC)
	 * @return uint_8 System Identification Code
	 */
	public short getSic()
	{
		return sic;
	}

	/**
	 * get System Area Code(SAC)
	 * @return uint_8 System Area Code
	 */
	public short getSac()
	{
		return sac;
	}

	private ServiceIdentification()
	{

	}

	/**
	 * constructor from data
	 * @return ServiceIdentification object
	 */
	public static ServiceIdentification create()
	{
		return new ServiceIdentification();
	}

	/**
	 * Set System Identification Code(SIC)
	 */
	public void setSIC(final short data)
	{
		isModified = true;
		this.sic = data;
	}

	/**
	 * Set System Area Code(SAC)
	 */
	public void setSAC(final short data)
	{
		isModified = true;
		this.sac = data;
	}

	/**
	 * serialize data to binnary
	 * @return ByteBuffer with serialized data
	 */
	public ByteBuffer serialize() throws SerializeException
	{
		//		uint_8 SAC  System Area Code
		//		uint_8 SIC  System Identification Code

		if (isModified)
		{
			// SAC goes in the first byte and SIC in the second, the reverse of the getter and
			// toString order; swapping these lines changes the wire layout.
			buffer = ByteBuffer.allocate(2);

			Unsigned.putUnsignedByte(buffer, this.sac);
			Unsigned.putUnsignedByte(buffer, this.sic);

			isModified = false;

		}
		// Trace output runs on every call, including when the cached buffer is returned unchanged.
		TraceAccess.getInstance().debugInternal("serialize DataSourceIdentifier", " item");
		TraceAccess.getInstance().dumpBuffer(buffer);

		return buffer;
	}

	/**
	 * print data to screen
	 */
	public String toString()
	{
		final StringBuilder	result;
		final String NEW_LINE = "\n";

		result = new StringBuilder();

		result.append(" ServiceIdentification {");

		result.append(NEW_LINE);

		result.append("  System Identification Code: ");
		result.append(this.sic);
		result.append(NEW_LINE);

		result.append("  System Area Code: ");
		result.append(this.sac);
		result.append(NEW_LINE);

		result.append(" }");

		return result.toString();
	}
}
