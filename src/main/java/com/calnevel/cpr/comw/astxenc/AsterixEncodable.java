package com.calnevel.cpr.comw.astxenc;

import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * object support Asterix encoding should implement this interface.
 *
 */
public interface AsterixEncodable
{
	/**
	 * Serialize the object to a ByteBuffer containing binary data.
	 * @return data in the interesting object.
	 */
	ByteBuffer serialize() throws SerializeException;

	/**
	 * get the information
	 */
	public String toString();

}
