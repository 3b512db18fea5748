package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/**
 * Internal technical identifier of an elementary volume and of its kind (ReadOnly).
 */
public interface ElementaryVolumeIdentifierAndKindReadOnlyInterface
extends Comparable<ElementaryVolumeIdentifierAndKindReadOnlyInterface> {

	/**
	 * getter of property identifier
	 * @return the identifier
	 */
	public ElementaryVolumeIdReadOnlyInterface getIdentifier();

	/**
	 * getter of property evKind.
	 * @return the evKind
	 */
	public ElementaryVolumeKind getEvKind();
	
}
