package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/**
 * Internal technical identifier of an elementary volume and of its kind (ReadOnly).
 */
public class ElementaryVolumeIdentifierAndKind
implements ElementaryVolumeIdentifierAndKindReadOnlyInterface {

	private final ElementaryVolumeIdReadOnlyInterface identifier;
	private final ElementaryVolumeKind evKind;
	
	
	/**
	 * Default constructor.
	 * @param identifier
	 * @param evKind
	 */
	public ElementaryVolumeIdentifierAndKind(ElementaryVolumeIdReadOnlyInterface identifier,
			ElementaryVolumeKind evKind) {
		this.identifier = identifier;
		this.evKind = evKind;
	}
	
	/**
	 * getter of property identifier
	 * @return the identifier
	 */
	@Override
	public ElementaryVolumeIdReadOnlyInterface getIdentifier() {
		return identifier;
	}

	/**
	 * getter of property evKind.
	 * @return the evKind
	 */
	@Override
	public ElementaryVolumeKind getEvKind(){
		return evKind; 
	}

	/**
	 * Orders by identifier, then by kind in enum declaration order. For example, (5,
	 * VOLUME_WITH_SLOPE) sorts before (6, CYLINDRIC_VOLUME), and (5, CYLINDRIC_VOLUME) sorts
	 * before (5, VOLUME_WITH_SLOPE).
	 */
	@Override
	public int compareTo(ElementaryVolumeIdentifierAndKindReadOnlyInterface o) {
		int result = 0;
		ElementaryVolumeIdentifierAndKindReadOnlyInterface comparable = o;
		
		// identifier first
		if (result==0) {
			result = this.identifier.compareTo(comparable.getIdentifier());
		}

		if (result==0) {
			// then kind
			result = this.evKind.compareTo(comparable.getEvKind());
		}
		
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		
		// trivial case
		if (obj == this) {
			result = true;
		} else {
			// Any implementation of the interface can match. The identifiers are compared with
			// their own equals, which for ElementaryVolumeId needs the same class.
			if (obj instanceof ElementaryVolumeIdentifierAndKindReadOnlyInterface) {
				ElementaryVolumeIdentifierAndKindReadOnlyInterface comparable = (ElementaryVolumeIdentifierAndKindReadOnlyInterface) obj;
				result = getIdentifier().equals(comparable.getIdentifier())
						&& (getEvKind() == comparable.getEvKind());
			}
		}
		
		return result;
	}
	
	@Override
	public int hashCode(){
		// Only the numeric id is hashed. The same id with different kinds collides, which stays
		// consistent with equals.
		return getIdentifier().getIdentifier();
	}
}
