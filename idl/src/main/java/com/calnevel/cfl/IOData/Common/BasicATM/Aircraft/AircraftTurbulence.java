package com.calnevel.cfl.IOData.Common.BasicATM.Aircraft;

/**
 * IDL enum AircraftTurbulence (IDL-to-Java mapping): one instance per enumerator, ordinal = value().
 */
public final class AircraftTurbulence implements java.io.Serializable {

	private static final String[] NAMES = {
		"AircraftTurbulence_SUPER",
		"AircraftTurbulence_HEAVY",
		"AircraftTurbulence_MEDIUM",
		"AircraftTurbulence_LIGHT",
	};

	/** Ordinal of AircraftTurbulence_SUPER. */
	public static final int _AircraftTurbulence_SUPER = 0;
	/** Enumerator AircraftTurbulence_SUPER. */
	public static final AircraftTurbulence AircraftTurbulence_SUPER = new AircraftTurbulence(_AircraftTurbulence_SUPER);
	/** Ordinal of AircraftTurbulence_HEAVY. */
	public static final int _AircraftTurbulence_HEAVY = 1;
	/** Enumerator AircraftTurbulence_HEAVY. */
	public static final AircraftTurbulence AircraftTurbulence_HEAVY = new AircraftTurbulence(_AircraftTurbulence_HEAVY);
	/** Ordinal of AircraftTurbulence_MEDIUM. */
	public static final int _AircraftTurbulence_MEDIUM = 2;
	/** Enumerator AircraftTurbulence_MEDIUM. */
	public static final AircraftTurbulence AircraftTurbulence_MEDIUM = new AircraftTurbulence(_AircraftTurbulence_MEDIUM);
	/** Ordinal of AircraftTurbulence_LIGHT. */
	public static final int _AircraftTurbulence_LIGHT = 3;
	/** Enumerator AircraftTurbulence_LIGHT. */
	public static final AircraftTurbulence AircraftTurbulence_LIGHT = new AircraftTurbulence(_AircraftTurbulence_LIGHT);

	private final int value;

	private AircraftTurbulence(int value) {
		this.value = value;
	}

	/**
	 * @return the ordinal of this enumerator
	 */
	public int value() {
		return value;
	}

	/**
	 * @param value an ordinal
	 * @return the enumerator of that ordinal
	 * @throws org.omg.CORBA.BAD_PARAM if no enumerator has that ordinal
	 */
	public static AircraftTurbulence from_int(int value) {
		switch (value) {
		case _AircraftTurbulence_SUPER:
			return AircraftTurbulence_SUPER;
		case _AircraftTurbulence_HEAVY:
			return AircraftTurbulence_HEAVY;
		case _AircraftTurbulence_MEDIUM:
			return AircraftTurbulence_MEDIUM;
		case _AircraftTurbulence_LIGHT:
			return AircraftTurbulence_LIGHT;
		default:
			throw new org.omg.CORBA.BAD_PARAM("AircraftTurbulence: no enumerator " + value);
		}
	}

	/**
	 * @return the enumerator's constant name
	 */
	@Override
	public String toString() {
		return NAMES[value];
	}

	private Object readResolve() {
		return from_int(value);
	}
}
