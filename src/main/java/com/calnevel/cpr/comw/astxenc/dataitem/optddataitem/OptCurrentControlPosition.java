/*
 * Wraps an optional CurrentControlPosition behind a discriminator flag that records whether a
 * value was supplied. Setting a value raises the flag, and nothing() drops both flag and value.
 * Reading an absent value logs a warning and throws, while serialize hands encoding to the wrapped
 * item.
 */
package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

public class OptCurrentControlPosition implements AsterixEncodable {

	/**
	 * Holds a usable item only while discriminator is true.
	 */
	private CurrentControlPosition value;

	private boolean discriminator = false;

	private OptCurrentControlPosition() {

	}

	public static OptCurrentControlPosition create() {
		return new OptCurrentControlPosition();
	}

	public CurrentControlPosition value() throws NotAvailableObjectException {
		CurrentControlPosition result = value;
		// Presence is decided by the flag alone, so a null passed to the setter is returned as the
		// value.
		if (false == discriminator) {
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
		return result;
	}

	public void value(CurrentControlPosition param) {
		// Raises the flag before storing, whatever param is, null included.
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
	 * Encoding is the wrapped item's own serialize output plus a trace dump, which needs a value
	 * to be present.
	 */
	@Override
	public ByteBuffer serialize() throws SerializeException {
		ByteBuffer result = null;
		result = value.serialize();
		TraceAccess.getInstance().debugInternal("serialize OptCurrentControlPosition", " item");
		TraceAccess.getInstance().dumpBuffer(result);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String NEW_LINE = "\n";

		result.append(" OptCurrentControlPosition {");
		result.append(NEW_LINE);

		// Prints Empty rather than the field when no value was set.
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
