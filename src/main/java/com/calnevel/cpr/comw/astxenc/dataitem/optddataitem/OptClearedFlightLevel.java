/*
 * Holds an optional ClearedFlightLevel with a presence flag, so an encoder can carry the item or
 * leave it out. value(param) stores the item and marks it present, and nothing() clears both. The
 * getter refuses to return an absent item, and serialize and toString read the same flag and
 * field.
 */
package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

public class OptClearedFlightLevel implements AsterixEncodable {

	/**
	 * Meaningful only while discriminator is true; nothing() resets it to null.
	 */
	private ClearedFlightLevel value;

	private boolean discriminator = false;

	private OptClearedFlightLevel() {

	}

	public static OptClearedFlightLevel create() {
		return new OptClearedFlightLevel();
	}

	public ClearedFlightLevel value() throws NotAvailableObjectException {
		ClearedFlightLevel result = value;
		// Tests the flag, not the field, so a null stored through the setter still counts as
		// present and is returned.
		if (false == discriminator) {
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
		return result;
	}

	public void value(ClearedFlightLevel param) {
		// Any argument, null included, makes the item present.
		discriminator = true;
		value = param;
	}

	public boolean discriminator() {
		return discriminator;
	}

	public void nothing() {
		discriminator = false;
		value = null;
	}

	/**
	 * Delegates to the wrapped item and traces the bytes, so a value must have been set first;
	 * callers can test discriminator() beforehand.
	 */
	@Override
	public ByteBuffer serialize() throws SerializeException {
		ByteBuffer result = null;
		result = value.serialize();
		TraceAccess.getInstance().debugInternal("serialize OptClearedFlightLevel", " item");
		TraceAccess.getInstance().dumpBuffer(result);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String NEW_LINE = "\n";

		result.append(" OptClearedFlightLevel {");
		result.append(NEW_LINE);

		// An absent item prints as Empty instead of the stored field.
		if (false == discriminator) {
			result.append("  Empty");
		} else {
			result.append(value);
		}

		result.append(NEW_LINE);
		result.append(" }");
		return result.toString();
	}
}
