package com.calnevel.cfl.IOData.Common.BasicATM.EqptAndSSR;

/**
 * IDL enum EquipmentStatus (IDL-to-Java mapping): one instance per enumerator, ordinal = value().
 */
public final class EquipmentStatus implements java.io.Serializable {

	private static final String[] NAMES = {
		"EquipmentStatus_EQUIPPED",
		"EquipmentStatus_NOT_EQUIPPED",
		"EquipmentStatus_UNKNOWN",
		"EquipmentStatus_EXEMPTED",
	};

	/** Ordinal of EquipmentStatus_EQUIPPED. */
	public static final int _EquipmentStatus_EQUIPPED = 0;
	/** Enumerator EquipmentStatus_EQUIPPED. */
	public static final EquipmentStatus EquipmentStatus_EQUIPPED = new EquipmentStatus(_EquipmentStatus_EQUIPPED);
	/** Ordinal of EquipmentStatus_NOT_EQUIPPED. */
	public static final int _EquipmentStatus_NOT_EQUIPPED = 1;
	/** Enumerator EquipmentStatus_NOT_EQUIPPED. */
	public static final EquipmentStatus EquipmentStatus_NOT_EQUIPPED = new EquipmentStatus(_EquipmentStatus_NOT_EQUIPPED);
	/** Ordinal of EquipmentStatus_UNKNOWN. */
	public static final int _EquipmentStatus_UNKNOWN = 2;
	/** Enumerator EquipmentStatus_UNKNOWN. */
	public static final EquipmentStatus EquipmentStatus_UNKNOWN = new EquipmentStatus(_EquipmentStatus_UNKNOWN);
	/** Ordinal of EquipmentStatus_EXEMPTED. */
	public static final int _EquipmentStatus_EXEMPTED = 3;
	/** Enumerator EquipmentStatus_EXEMPTED. */
	public static final EquipmentStatus EquipmentStatus_EXEMPTED = new EquipmentStatus(_EquipmentStatus_EXEMPTED);

	private final int value;

	private EquipmentStatus(int value) {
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
	public static EquipmentStatus from_int(int value) {
		switch (value) {
		case _EquipmentStatus_EQUIPPED:
			return EquipmentStatus_EQUIPPED;
		case _EquipmentStatus_NOT_EQUIPPED:
			return EquipmentStatus_NOT_EQUIPPED;
		case _EquipmentStatus_UNKNOWN:
			return EquipmentStatus_UNKNOWN;
		case _EquipmentStatus_EXEMPTED:
			return EquipmentStatus_EXEMPTED;
		default:
			throw new org.omg.CORBA.BAD_PARAM("EquipmentStatus: no enumerator " + value);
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
