package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * A request identifier: the value and the name of an IDL enumeration member.
 */
public class RequestId implements RequestIdReadOnlyInterface {

	private final int value;
	private final String name;

	/**
	 * @param value the enumeration value (1, 2, 3...)
	 * @param name the enumeration name
	 */
	public RequestId(int value, String name) {
		this.value = value;
		this.name = name;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Equal when value and name are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof RequestId)) {
			return false;
		}
		final RequestId other = (RequestId) o;
		return value == other.value && (name == null ? other.name == null : name.equals(other.name));
	}

	@Override
	public int hashCode() {
		return 31 * value + ((name == null) ? 0 : name.hashCode());
	}

	@Override
	public String toString() {
		return name;
	}
}
