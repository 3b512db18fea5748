package com.calnevel.cpr.comw.astxenc.utility;

import java.nio.ByteBuffer;

/**
 * Puts unsigned values into a byte buffer: each method writes, at the buffer's position and in
 * big-endian order, the low 8, 16 or 32 bits of the value given (higher bits are masked off, not
 * refused).
 */
public final class Unsigned {

	private Unsigned() {
	}

	/**
	 * Relative put of the low 8 bits of a value.
	 * 
	 * @param buffer
	 *            the buffer written
	 * @param value
	 *            the value, only its low 8 bits are written
	 */
	public static void putUnsignedByte(ByteBuffer buffer, int value) {
		buffer.put((byte) (value & 0xFF));
	}

	/**
	 * Relative big-endian put of the low 16 bits of a value.
	 * 
	 * @param buffer
	 *            the buffer written
	 * @param value
	 *            the value, only its low 16 bits are written
	 */
	public static void putUnsignedShort(ByteBuffer buffer, int value) {
		buffer.put((byte) ((value >> 8) & 0xFF));
		buffer.put((byte) (value & 0xFF));
	}

	/**
	 * Relative big-endian put of the low 32 bits of a value.
	 * 
	 * @param buffer
	 *            the buffer written
	 * @param value
	 *            the value, only its low 32 bits are written
	 */
	public static void putUnsignedInt(ByteBuffer buffer, long value) {
		buffer.put((byte) ((value >> 24) & 0xFF));
		buffer.put((byte) ((value >> 16) & 0xFF));
		buffer.put((byte) ((value >> 8) & 0xFF));
		buffer.put((byte) (value & 0xFF));
	}
}
