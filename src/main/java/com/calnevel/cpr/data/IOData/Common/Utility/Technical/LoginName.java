package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The login of an FTP account
 */
public class LoginName implements LoginNameReadOnlyInterface {

	private final String name;

	/**
	 * LoginName does not override equals, so two instances with the same name are unequal under
	 * equals.
	 */
	public LoginName(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Compare to an another LoginName
	 * 
	 * @param o
	 *            The other LoginName we want to compare to
	 * 
	 * @return
	 * 
	 *         <pre>
	 * a negative integer, zero, or a positive integer as this LoginName is less than, 
	 * equal to, or greater than the specified LoginName
	 *         </pre>
	 */
	public int compareTo(LoginNameReadOnlyInterface o) {
		// Case-sensitive String ordering; throws NullPointerException if either name is null.
		return name.compareTo(o.getName());
	}

}
