/*
 * Encodes a plan number as a two-byte unsigned field, and toString gives a readable dump of it.
 * create() builds an instance, setPlnNumber stores the number, and serialize writes it.
 */
package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

public class PlnNumber implements AsterixEncodable {

	private boolean isModified = true;
	private ByteBuffer buffer = null;
	/**
	 * Stays -1 until setPlnNumber is called, and serialize passes it on unchanged.
	 */
	private int planeNumber = -1;

	public int getPlaneNumber() {
		return planeNumber;
	}

	private PlnNumber() {
	}

	public static PlnNumber create() {
		return new PlnNumber();
	}

	public void setPlnNumber(int data) {
		isModified = true;
		planeNumber = data;
	}

	@Override
	public ByteBuffer serialize() throws SerializeException {
		// isModified starts true and nothing resets it, so each call allocates and fills a fresh
		// two-byte buffer instead of reusing the last one.
		if (isModified) {
			buffer = ByteBuffer.allocate(2);
			Unsigned.putUnsignedShort(buffer, planeNumber);
		}
		// The buffer is returned without a flip here.
		return buffer;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String NEW_LINE = "\n";

		result.append(" PLN NUMBER {");
		result.append(NEW_LINE);
		result.append("  Plane Number: ");
		result.append(planeNumber);
		result.append(NEW_LINE);
		result.append(" }");
		return result.toString();
	}
}
