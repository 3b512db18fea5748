/*
 * Keeps an optional SupplementaryFlightData and a flag telling whether it is set. The setter
 * stores the item and raises the flag, nothing() lowers the flag and drops the item, and the
 * getter throws NotAvailableObjectException when the flag is down. serialize passes straight
 * through to the stored item's own encoding.
 */
package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

public class OptSupplementaryFlightData implements AsterixEncodable {

	/**
	 * Only valid while the flag is raised; cleared to null by nothing().
	 */
	private SupplementaryFlightData value;

	private boolean discriminator = false;

	private OptSupplementaryFlightData() {

	}

	public static OptSupplementaryFlightData create() {
		return new OptSupplementaryFlightData();
	}

	public SupplementaryFlightData value() throws NotAvailableObjectException {
		SupplementaryFlightData result = value;
		// The flag, not a null check, decides availability, so a stored null counts as set.
		if (false == discriminator) {
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
		return result;
	}

	public void value(SupplementaryFlightData param) {
		// Even a null param marks the item as set.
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
	 * Returns whatever the stored item encodes, after tracing it, so it relies on a value being
	 * present.
	 */
	@Override
	public ByteBuffer serialize() throws SerializeException {
		ByteBuffer result = null;
		result = value.serialize();
		TraceAccess.getInstance().debugInternal("serialize OptSupplementaryFlightData", " item");
		TraceAccess.getInstance().dumpBuffer(result);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String NEW_LINE = "\n";

		result.append(" OptSupplementaryFlightData {");
		result.append(NEW_LINE);

		// When the flag is down, the output reads Empty instead of the field.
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
