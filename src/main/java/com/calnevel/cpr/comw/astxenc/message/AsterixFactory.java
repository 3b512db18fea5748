/*
 * Builds category-32 messages the same way: one category byte of 32, a two-byte length counting
 * the full message, then the serialized record bytes. Records are serialized before anything is
 * written, so the exact size is known at allocation. The result comes back with its position at
 * the end, not flipped.
 */
package com.calnevel.cpr.comw.astxenc.message;

import com.calnevel.cpr.comw.astxenc.record.Asterix32Record;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Class AsterixFactory
 */
public class AsterixFactory {

	/**
	 * Private constructor, so only the static methods are used.
	 */
	private AsterixFactory() {
		super();
	}

	public static final ByteBuffer createMessage( Asterix32Record mfp ) throws SerializeException {
		ByteBuffer result = null;
		ByteBuffer bufferMFP = null;
		int CATEGORY = 32;
		int CAT_LEN_SIZE = 3;
		int size = 0;

		bufferMFP = mfp.serialize();

		// The length covers the category byte and the 2-byte length, so a 20-byte record gives 23.
		size = bufferMFP.capacity() + CAT_LEN_SIZE;
		result = ByteBuffer.allocate(size);

		Unsigned.putUnsignedByte(result,CATEGORY);
		Unsigned.putUnsignedShort(result, size);

		// Flip resets position to 0, so put copies the written record bytes rather than none.
		bufferMFP.flip();
		result.put( bufferMFP );

		return result;
	}


	/**
	 * Sizes add up per record: records of 20 and 8 bytes give 3 + 20 + 8 = 31 as the length field.
	 */
	public static final ByteBuffer createMessage( ArrayList<Asterix32Record> mfp ) throws SerializeException {
		ByteBuffer result = null;
		ArrayList<ByteBuffer> buffersMFP = new ArrayList<ByteBuffer>();
		int CATEGORY = 32;
		int CAT_LEN_SIZE = 3;
		int size = CAT_LEN_SIZE;

		for ( Asterix32Record record : mfp ) {
			ByteBuffer bufferMFP = record.serialize();
			size += bufferMFP.capacity();
			buffersMFP.add( bufferMFP );
		}
		result = ByteBuffer.allocate(size);

		Unsigned.putUnsignedByte(result,CATEGORY);
		Unsigned.putUnsignedShort(result, size);

		// Records are copied in list order, right after the 3 header bytes.
		for ( ByteBuffer bufferMFP : buffersMFP ) {
			bufferMFP.flip();
			result.put( bufferMFP );
		}

		return result;
	}

}
