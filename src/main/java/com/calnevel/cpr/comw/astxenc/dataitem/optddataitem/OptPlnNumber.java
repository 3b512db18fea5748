/*
 * Wraps one PlnNumber with a separate presence flag, so a plan number can be left out of an
 * encoded message. A holder from create() starts empty. value(param) fills it, nothing() empties
 * it, and value() reads it only while it is filled. serialize() passes the work to the held
 * PlnNumber and traces the bytes that come back.
 */
package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * Optional PlnNumber. The discriminator, not the reference, says whether a plan number is
 * available.
 */
public class OptPlnNumber implements AsterixEncodable {

	private PlnNumber value;

	private boolean discriminator = false;

	private OptPlnNumber() {

	}

	public static OptPlnNumber create() {
		return new OptPlnNumber();
	}

	/**
	 * Throws NotAvailableObjectException, after a trace warning, until a value is set.
	 */
	public PlnNumber value() throws NotAvailableObjectException {
		PlnNumber result = value;
		if (false == discriminator) {
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
		return result;
	}

	/**
	 * Sets presence to true whatever param is, null included.
	 */
	public void value(PlnNumber param) {
		discriminator = true;
		value = param;
	}

	public boolean discriminator() {
		return discriminator;
	}

	/**
	 * Clearing the flag makes value() throw again until the next value(param).
	 */
	public void nothing() {
		discriminator = false;
		value = null;
	}

	@Override
	public ByteBuffer serialize() throws SerializeException {
		ByteBuffer result = null;
		// The discriminator is not checked here, so when value is null, as after create() or
		// nothing(), this call throws NullPointerException.
		result = value.serialize();
		TraceAccess.getInstance().debugInternal("serialize OptPlnNumber", " item");
		TraceAccess.getInstance().dumpBuffer(result);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String NEW_LINE = "\n";

		result.append(" OptPlnNumber {");
		result.append(NEW_LINE);

		// A value marked present but null prints as null, because StringBuilder.append(Object)
		// writes null for a null reference.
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
