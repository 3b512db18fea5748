/*
 * Holds an optional Turbolence for encoding, and a boolean flag rather than a null check decides
 * whether it is present. A holder from create() starts empty. value(param) fills it, nothing()
 * empties it again, and value() throws until it is filled. serialize() returns whatever the held
 * Turbolence produces, after writing it to the trace.
 */
package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * Optional Turbolence item. Presence is decided by the discriminator flag, not by value being
 * non-null.
 */
public class OptTurbolence implements AsterixEncodable {

	private Turbolence value;

	private boolean discriminator = false;

	private OptTurbolence() {

	}

	public static OptTurbolence create() {
		return new OptTurbolence();
	}

	/**
	 * Throws NotAvailableObjectException, with a trace warning, when nothing has been set.
	 */
	public Turbolence value() throws NotAvailableObjectException {
		Turbolence result = value;
		if (false == discriminator) {
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
		return result;
	}

	/**
	 * Marks presence even if param is null.
	 */
	public void value(Turbolence param) {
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

	@Override
	public ByteBuffer serialize() throws SerializeException {
		ByteBuffer result = null;
		// No presence check happens here, so an empty holder, whose value is null, throws
		// NullPointerException at this call.
		result = value.serialize();
		TraceAccess.getInstance().debugInternal("serialize OptTurbolence", " item");
		TraceAccess.getInstance().dumpBuffer(result);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String NEW_LINE = "\n";

		result.append(" OptTurbolence {");
		result.append(NEW_LINE);

		if (false == discriminator) {
			result.append("  Empty");
		} else {
			// A present Turbolence prints through its own toString, which shows the stored
			// AircraftTurbulence. A value marked present but null prints as null.
			result.append(value);
		}

		result.append(NEW_LINE);
		result.append(" }");
		return result.toString();
	}
}
