package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/**
 * internal technical identifier associated to an elementary volume in order to organize them within a geographical AO (ReadOnly).
 */
public class ElementaryVolumeId
implements ElementaryVolumeIdReadOnlyInterface {

	private final int identifier;
	
	/**
	 * Default Constructor
	 * @param identifier
	 */
	public ElementaryVolumeId(int identifier) {
		this.identifier = identifier;
	}
	
	/**
	 * getter of property identifier
	 * @return the identifier
	 */
	@Override
	public int getIdentifier() {
		return identifier;
	}

	/**
	 * Uses an explicit three-way comparison rather than subtraction, which would overflow. For
	 * example, Integer.MIN_VALUE - 1 wraps to a positive number and would invert the order.
	 */
	@Override
	public int compareTo(ElementaryVolumeIdReadOnlyInterface o) {
		int result = 0;
		ElementaryVolumeIdReadOnlyInterface comparable = o;
		
		if (result==0) {
			result = (this.identifier < comparable.getIdentifier()) ? -1 
					: (this.identifier == comparable.getIdentifier()) ? 0 : 1;
		}
		
		return result;
	}
	
	@Override
	public int hashCode(){
		// The identifier itself is the hash. This is consistent with equals, which compares only
		// the identifier.
		return this.identifier;
	}
	
	/**
	 * Only ElementaryVolumeId instances can be equal, while compareTo accepts any implementation.
	 * So a comparison result of 0 against another implementation does not imply equals.
	 */
	@Override
	public boolean equals(Object obj) {
		return (this == obj) 
				? true 
				: (obj instanceof ElementaryVolumeId) 
						? this.identifier == ((ElementaryVolumeId) obj).getIdentifier() 
						: false;
	}
	
	@Override
	public String toString(){
		return new Integer(this.identifier).toString();
	}
}
