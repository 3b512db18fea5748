/*
 * Wraps serialized category-252 records in one message: a category byte of 252, a two-byte length
 * equal to the whole message size, then the record bytes in list order. Each overload serializes
 * first, sizes the output from buffer capacities, writes the header, then copies each flipped
 * record buffer. The returned buffer's position is left at its end, so callers flip it before
 * reading.
 */
package com.calnevel.cpr.comw.astxenc.message;

import com.calnevel.cpr.comw.astxenc.record.Asterix252Record;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Class Asterix252Factory
 */
public class Asterix252Factory {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private Asterix252Factory() {
		super();
	}

	public static final ByteBuffer createMessage( Asterix252Record scm ) throws SerializeException {
		ByteBuffer result = null;
		ByteBuffer bufferSCM = null;
		int CATEGORY = 252;
		int CAT_LEN_SIZE = 3;
		int size = 0;

		bufferSCM = scm.serialize();

		// The length field counts the 3 header bytes too, so a 10-byte record gives 13.
		size = bufferSCM.capacity() + CAT_LEN_SIZE;
		result = ByteBuffer.allocate(size);

		Unsigned.putUnsignedByte(result,CATEGORY);
		Unsigned.putUnsignedShort(result, size);

		// Flip so that put copies the record bytes from position 0 up to what serialize wrote.
		bufferSCM.flip();
		result.put( bufferSCM );

		return result;
	}


	/**
	 * Every record is serialized before allocation because the header length must be known first;
	 * an empty list yields only the 3-byte header, with length 3.
	 */
	public static final ByteBuffer createMessage( ArrayList<Asterix252Record> scm ) throws SerializeException {
		ByteBuffer result = null;
		ArrayList<ByteBuffer> buffersSCM = new ArrayList<ByteBuffer>();
		int CATEGORY = 252;
		int CAT_LEN_SIZE = 3;
		int size = CAT_LEN_SIZE;

		for ( Asterix252Record record : scm ) {
			ByteBuffer bufferSCM = record.serialize();
			size += bufferSCM.capacity();
			buffersSCM.add( bufferSCM );
		}
		result = ByteBuffer.allocate(size);

		Unsigned.putUnsignedByte(result,CATEGORY);
		Unsigned.putUnsignedShort(result, size);

		for ( ByteBuffer bufferSCM : buffersSCM ) {
			bufferSCM.flip();
			result.put( bufferSCM );
		}

		return result;
	}

}
