/*
 * Read-only view of a COP definition, where the kind decides which getter works.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedPointReadOnlyInterface;

public interface COPDefinitionReadOnlyInterface {
	/**
	 * Kind associated with this instance
	 */
	COPKind getKind();

	/**
	 * In COPDefinition this throws UnsupportedOperationException unless the kind is
	 * PREDEFINED_POINT.
	 */
	PredefinedPointReadOnlyInterface getDefinedCOP();

	/**
	 * In COPDefinition this throws UnsupportedOperationException unless the kind is
	 * TRANSITION_POINT.
	 */
	boolean isDummy();
}
