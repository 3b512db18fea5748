/*
 * Wraps a login name string and derives ordering, equality and hashing from that string alone, so
 * names can be sorted and used as keys.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts;

public class UserName implements UserNameReadOnlyInterface {

	/** Name of user. */
	private final String name;

	/**
	 * Instantiates a new user name.
	 * 
	 * @param name
	 *            the name (max {@value #MAX_LENGTH} characters).
	 */
	public UserName(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int compareTo(UserNameReadOnlyInterface o) {
		int result = 0;
		UserNameReadOnlyInterface comparable = o;
		if (result == 0) {
			// Lexicographic by UTF-16 code unit, so "Bob" sorts before "alice" because 'B' (66) is
			// below 'a' (97).
			result = this.name.compareTo(comparable.getName());
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {

		// Matches any UserNameReadOnlyInterface implementation with an equal name, not only
		// UserName instances.
		return this == obj ? true
		        : obj instanceof UserNameReadOnlyInterface ? compareTo((UserNameReadOnlyInterface) obj) == 0 : false;
	}

	@Override
	public int hashCode() {

		return name.hashCode();
	}

}
