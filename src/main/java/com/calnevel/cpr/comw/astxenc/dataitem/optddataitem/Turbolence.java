/*
 * Turns an AircraftTurbulence category into a one-byte code for encoding. create() starts with the
 * factory default category and setTurbolence replaces it. serialize maps the category's value()
 * through a switch to one of the four short constants. toString prints the category's own text.
 */
package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.IODataFactory.cfl.IOData.Common.BasicATM.Aircraft.AircraftTurbulenceFactory;
import com.calnevel.cfl.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;
import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * Encodes an AircraftTurbulence category as a single byte chosen from the constants above.
 */
public class Turbolence implements AsterixEncodable {

	public static final short LIGHT = 76;
	public static final short MEDIUM = 77;
	public static final short HEAVY = 72;
	public static final short SUPER = 74;

	private boolean isModified = true;
	private ByteBuffer buffer = null;
	/**
	 * Starts with the factory default rather than null, so serialize works before any setter is
	 * called.
	 */
	private AircraftTurbulence turbolence = AircraftTurbulenceFactory.create();

	public AircraftTurbulence getTurbolence() {
		return turbolence;
	}

	private Turbolence() {
	}

	public static Turbolence create() {
		return new Turbolence();
	}

	/**
	 * A null data is stored as it is, and serialize and toString then throw NullPointerException
	 * when they call its methods.
	 */
	public void setTurbolence(AircraftTurbulence data) {
		isModified = true;
		turbolence = data;
	}

	@Override
	public ByteBuffer serialize() throws SerializeException {
		if (isModified) {
			buffer = ByteBuffer.allocate(1);
			// Each call allocates a new one-byte buffer, because isModified starts true and is
			// never cleared. A category outside the four cases falls to default and writes
			// nothing, which leaves the single byte as the zero that ByteBuffer.allocate gives.
			switch (turbolence.value()) {
			case AircraftTurbulence._AircraftTurbulence_SUPER:
				Unsigned.putUnsignedByte(buffer, SUPER);
				break;
			case AircraftTurbulence._AircraftTurbulence_HEAVY:
				Unsigned.putUnsignedByte(buffer, HEAVY);
				break;
			case AircraftTurbulence._AircraftTurbulence_MEDIUM:
				Unsigned.putUnsignedByte(buffer, MEDIUM);
				break;
			case AircraftTurbulence._AircraftTurbulence_LIGHT:
				Unsigned.putUnsignedByte(buffer, LIGHT);
				break;
			default:
				break;
			}
		}

		return buffer;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String NEW_LINE = "\n";

		result.append(" AIRCRAFT TURBOLENCE {");
		result.append(NEW_LINE);
		result.append("  Turbolence: ");
		result.append(turbolence.toString());
		result.append(NEW_LINE);
		result.append(" }");
		return result.toString();
	}
}
