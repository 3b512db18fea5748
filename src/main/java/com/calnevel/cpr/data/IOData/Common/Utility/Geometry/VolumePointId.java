/*
 * Validated identifier for a volume point: the constructor throws AoCreationException for strings
 * longer than MAX_LENGTH_VOL_PT_ID (6) or containing anything but ASCII letters and digits, and
 * equality, hashing and ordering all use the identifier string.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VolumePointId implements VolumePointIdReadOnlyInterface{
	private final String identifier;

	/**
	 * A null identifier fails with NullPointerException at length(). For example, "AB12" passes,
	 * "ABC1234" fails the length check (7 > 6), and "AB-1" fails the pattern.
	 */
	public VolumePointId(String identifier) throws AoCreationException {
		super();
		this.identifier = identifier;
		if (identifier.length()> VolumePointIdReadOnlyInterface.MAX_LENGTH_VOL_PT_ID)
			throw new AoCreationException("the string dedicatedCodeForRequest is too long : length = "+ identifier.length() +
					" > "+VolumePointIdReadOnlyInterface.MAX_LENGTH_VOL_PT_ID);
		Matcher test = ALPHANUMERIC.matcher(identifier);
		boolean matcher = test.matches();
		if (!matcher)
			throw new AoCreationException("the string dedicatedCodeForRequest is not composed by [A-Za-z0-9]");

	}
	
	public String getIdentifier() {
		return identifier;
	}

	private static final Pattern ALPHANUMERIC = Pattern.compile("[A-Za-z0-9]*");


	

	/**
	 * Case-sensitive lexicographic String order, so uppercase sorts before lowercase: "Z1" comes
	 * before "a1".
	 */
	public int compareTo(VolumePointIdReadOnlyInterface o) {
		return this.getIdentifier().compareTo (	o.getIdentifier());
	}
	/**
	 * Only VolumePointId instances can be equal; another implementation with the same identifier
	 * compares as 0 but is not equal.
	 */
	public boolean equals(Object obj) {
		if (this == obj)		return true;
		if (obj instanceof VolumePointId)
			return this.identifier.equals(((VolumePointId)obj).getIdentifier());
		return false;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return identifier.hashCode();
	}

	
	
}
