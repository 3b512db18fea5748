package com.calnevel.cpr.comw.astxenc.dataitem252;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.BitInsertion;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * Connection Service Identification Implementation.
 */
public class ServiceIdentification252 implements AsterixEncodable {

	/** Flag indication whether to re-serialize. */
	private boolean isModified = true;

	/** Bit position of service flag. */
	private int serviceBitPosition;

	/** Bit position of background service flag. */
	private static final int BS_BIT_POSITION = 11;

	/** Bit position of complementary service 1 flag. */
	private static final int C1_BIT_POSITION = 10;

	/** Bit position of complementary service 2 flag. */
	private static final int C2_BIT_POSITION = 8;

	/** Bit position of complementary service 3 flag. */
	private static final int C3_BIT_POSITION = 7;

	/** Bit position of complementary service 4 flag. */
	private static final int C4_BIT_POSITION = 6;

	/** Bit position of complementary service 5 flag. */
	private static final int C5_BIT_POSITION = 5;

	/** Buffer containing serialized data. */
	private ByteBuffer buffer = null;

	/** Default constructor. */
	private ServiceIdentification252() {

		// no service
		serviceBitPosition = 0;
	}

	/**
	 * Construction of instance. <br>
	 * Preconditions: <i>none</i>.
	 * 
	 * @return Instance of ServiceIdentification252
	 */
	public static ServiceIdentification252 create() {
		return new ServiceIdentification252();
	}

	/**
	 * Sets background service presence
	 * {@link ServiceIdentification252#serviceBitPosition}.
	 */
	public void setBS() {

		/* set the modified flag */
		isModified = true;
		// Only one service is held at a time. Each setter replaces whatever position was stored
		// before, so setting C1 after BS drops BS.
		serviceBitPosition = BS_BIT_POSITION;
	}

	/**
	 * Sets complementary service 1 presence
	 * {@link ServiceIdentification252#serviceBitPosition}.
	 */
	public void setComplemantaryS1() {

		/* set the modified flag */
		isModified = true;
		serviceBitPosition = C1_BIT_POSITION;
	}

	/**
	 * Sets complementary service 2 presence
	 * {@link ServiceIdentification252#serviceBitPosition}.
	 */
	public void setComplemantaryS2() {

		/* set the modified flag */
		isModified = true;
		serviceBitPosition = C2_BIT_POSITION;
	}

	/**
	 * Sets complementary service 3 presence
	 * {@link ServiceIdentification252#serviceBitPosition}.
	 */
	public void setComplemantaryS3() {

		/* set the modified flag */
		isModified = true;
		serviceBitPosition = C3_BIT_POSITION;
	}

	/**
	 * Sets complementary service 4 presence
	 * {@link ServiceIdentification252#serviceBitPosition}.
	 */
	public void setComplemantaryS4() {

		/* set the modified flag */
		isModified = true;
		serviceBitPosition = C4_BIT_POSITION;
	}

	/**
	 * Sets complementary service 5 presence
	 * {@link ServiceIdentification252#serviceBitPosition}.
	 */
	public void setComplemantaryS5() {

		/* set the modified flag */
		isModified = true;
		serviceBitPosition = C5_BIT_POSITION;
	}

	/**
	 * Unset background service presence
	 * {@link ServiceIdentification252#serviceBitPosition}.
	 */
	public void unsetBS() {

		/* set the modified flag */
		isModified = true;
		// Every unset method clears the stored position to 0 whichever service it names, so
		// unsetBS also removes a complementary service that was set.
		serviceBitPosition = 0;
	}

	/**
	 * Unset complementary service 1 presence
	 * {@link ServiceIdentification252#serviceBitPosition}.
	 */
	public void unsetComplemantaryS1() {

		/* set the modified flag */
		isModified = true;
		serviceBitPosition = 0;
	}

	/**
	 * Unset complementary service 2 presence
	 * {@link ServiceIdentification252#serviceBitPosition}.
	 */
	public void unsetComplemantaryS2() {

		/* set the modified flag */
		isModified = true;
		serviceBitPosition = 0;
	}

	/**
	 * Unset complementary service 3 presence
	 * {@link ServiceIdentification252#serviceBitPosition}.
	 */
	public void unsetComplemantaryS3() {

		/* set the modified flag */
		isModified = true;
		serviceBitPosition = 0;
	}

	/**
	 * Unset complementary service 4 presence
	 * {@link ServiceIdentification252#serviceBitPosition}.
	 */
	public void unsetComplemantaryS4() {

		/* set the modified flag */
		isModified = true;
		serviceBitPosition = 0;
	}

	/**
	 * Unset complementary service 5 presence
	 * {@link ServiceIdentification252#serviceBitPosition}.
	 */
	public void unsetComplemantaryS5() {

		/* set the modified flag */
		isModified = true;
		serviceBitPosition = 0;
	}

	/**
	 * Determine is background service present.
	 * 
	 * @return True if present. False if not present.
	 */
	public boolean isBSPresent() {

		// Because a single position is stored, at most one of the presence checks returns true.
		return (serviceBitPosition == BS_BIT_POSITION) ? true : false;
	}

	/**
	 * Determine is complementary service 1 present.
	 * 
	 * @return True if present. False if not present.
	 */
	public boolean isComplementaryS1Present() {

		return (serviceBitPosition == C1_BIT_POSITION) ? true : false;
	}

	/**
	 * Determine is complementary service 2 present.
	 * 
	 * @return True if present. False if not present.
	 */
	public boolean isComplementaryS2Present() {

		return (serviceBitPosition == C2_BIT_POSITION) ? true : false;
	}

	/**
	 * Determine is complementary service 3 present.
	 * 
	 * @return True if present. False if not present.
	 */
	public boolean isComplementaryS3Present() {

		return (serviceBitPosition == C3_BIT_POSITION) ? true : false;
	}

	/**
	 * Determine is complementary service 4 present.
	 * 
	 * @return True if present. False if not present.
	 */
	public boolean isComplementaryS4Present() {

		return (serviceBitPosition == C4_BIT_POSITION) ? true : false;
	}

	/**
	 * Determine is complementary service 5 present.
	 * 
	 * @return True if present. False if not present.
	 */
	public boolean isComplementaryS5Present() {

		return (serviceBitPosition == C5_BIT_POSITION) ? true : false;
	}

	@Override
	public ByteBuffer serialize() throws SerializeException {

		// Any position other than 0, 11 or 10 takes the two-byte form. The setters only ever store
		// 0, 5, 6, 7, 8, 10 or 11.
		if (isModified) {
			// Allocate memory for buffer: one or two bytes.
			int bitPosFirstByte;
			int toSerializeFirstByte = 0;
			int firstExtent = 0;
			int toSerializeSecondByte = 0;

			// Position 0 means no service and encodes as one zero byte.
			if (0 == serviceBitPosition) {
				// if no service present - set one byte of 0
				buffer = ByteBuffer.allocate(1);

				Unsigned.putUnsignedByte(buffer, toSerializeFirstByte);

			} else if ((BS_BIT_POSITION == serviceBitPosition)
					|| (C1_BIT_POSITION == serviceBitPosition)) {
				// if present in first byte - insert into one byte
				buffer = ByteBuffer.allocate(1);

				// NOTE: Values are declared one based. Mask vector is zero
				// based;
				// that's coming from BS_BIT_POSITION....C1_BIT_POSITION;
				bitPosFirstByte = serviceBitPosition - 8 - 1;
				// The mask index is the position minus nine: BS (11) uses index 2 and C1 (10) uses
				// index 1. Both fit in one byte with no extension.
				toSerializeFirstByte |= BitInsertion.MASK_BYTE_ARRAY[bitPosFirstByte];

				Unsigned.putUnsignedByte(buffer, toSerializeFirstByte);

			} else {
				// C2 to C5 need a second byte, so the first byte carries only the extension bit
				// (value 1) and no service bit.
				firstExtent = 1;
				// creates a buffer of two bytes
				buffer = ByteBuffer.allocate(2);

				// firstExtent must be set
				toSerializeFirstByte |= firstExtent;
				// extent must be sent in first byte
				Unsigned.putUnsignedByte(buffer, toSerializeFirstByte);

				// NOTE: Values are declared one based. Mask vector is zero
				// based;
				// that's coming from C2_BIT_POSITION....C5_BIT_POSITION;
				toSerializeSecondByte |= BitInsertion.MASK_BYTE_ARRAY[serviceBitPosition - 1];

				// Here the mask index is the position minus one: C2 (8) uses index 7, C3 (7) index
				// 6, C4 (6) index 5 and C5 (5) index 4. The second byte holds exactly one service
				// bit.
				Unsigned.putUnsignedByte(buffer, toSerializeSecondByte);
			}

			isModified = false;
		}

		TraceAccess.getInstance()
				.debugInternal("serialize DataSourceIdentifier", " item");
		TraceAccess.getInstance().dumpBuffer(buffer);

		// Until a setter or unset call runs again, the buffer from the previous call is returned
		// as is.
		return buffer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder();
		final String newLine = "\n";

		result.append(" ServiceIdentification {");
		result.append(newLine);
		result.append("  Background service presence: ");
		result.append(isBSPresent());
		result.append(newLine);
		result.append("  Complementary service 1 presence: ");
		result.append(isComplementaryS1Present());
		result.append(newLine);
		result.append("  Complementary service 2 presence: ");
		result.append(isComplementaryS2Present());
		result.append(newLine);
		result.append("  Complementary service 3 presence: ");
		result.append(isComplementaryS3Present());
		result.append(newLine);
		result.append("  Complementary service 4 presence: ");
		result.append(isComplementaryS4Present());
		result.append(newLine);
		result.append("  Complementary service 5 presence: ");
		result.append(isComplementaryS5Present());
		result.append(newLine);
		result.append(" }");

		return result.toString();
	}

}
