package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/** Attributes of a reminder reason */
public class ReminderReason implements ReminderReasonReadOnlyInterface {

	/** the Reason */
	private final String theReason;

	/**
	 * Constructor
	 * 
	 * @param theReason
	 *            The Reason
	 */
	public ReminderReason(String theReason) {
		// The reason is stored as given. Null is accepted, and the length is not checked against
		// MAX_LENGTH_REMINDER_REASON.
		this.theReason = theReason;
	}

	/**
	 * @return theReason
	 */
	@Override
	public String getTheReason() {
		return theReason;
	}

	/**
	 * Compare this object and comparable obj
	 * 
	 * @param o
	 *            the object of type ReminderReasonReadOnlyInterface to compare
	 * @return an integer indicating the comparison :
	 *         <ul>
	 *         <li><0 : this is less important than obj</li>
	 *         <li>=0 : this and obj are equal</li>
	 *         <li>> 0 : this is more important than obj</li>
	 *         </ul>
	 */
	public int compareTo(ReminderReasonReadOnlyInterface o) {
		int result = 0;
		String otherTheReason = o.getTheReason();
		// Orders by String.compareTo, i.e. lexicographically by character. A null reason on either
		// side throws NullPointerException.
		result = theReason.compareTo(otherTheReason);
		return result;

	}

	/**
	 * Generates a string with ReminderReason data
	 * 
	 */
	@Override
	public String toString() {
		// Returns null when the reason is null.
		return theReason;
	}

	/**
	 * Hashcode based on content
	 * 
	 * @return the computed hash code
	 */
	// CHECKSTYLE : IGNORE MagicNumber FOR 2 LINES : MagicNumber does not apply
	// here
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null reason hashes to 31 (31 * 1 + 0). This matches equals, which treats two null
		// reasons as equal.
		result = prime * result + ((theReason == null) ? 0 : theReason.hashCode());
		return result;
	}

	/**
	 * Equals based on content
	 * 
	 * @param obj
	 *            the reference object with which to compare.
	 * @return <code>true</code> if this object is the same as the
	 *         <code>obj</code> argument; <code>false</code> otherwise.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null) {
			boolean res = true;
			if (this != obj) {
				// Requires an exact class match, so an instance of a subclass never equals a
				// ReminderReason.
				if (getClass() != obj.getClass()) {
					res = false;
				} else {
					final ReminderReason other = (ReminderReason) obj;
					res = checkReminderReasonEquals(other);
				}
			}
			return res;
		}
		return false;
	}

	/**
	 * Control if this object is equal to other and return the
	 * result
	 * 
	 * @param other
	 */
	private boolean checkReminderReasonEquals(ReminderReason other) {
		boolean equals;
		// attribute theReason
		if (theReason == null) {
			if (other.theReason != null) {
				equals = false;
			} else {
				equals = true;
			}
		} else if (!theReason.equals(other.theReason)) {
			equals = false;
			// not null and not equal
		} else {
			equals = true;
		}
		return equals;
	}

}
