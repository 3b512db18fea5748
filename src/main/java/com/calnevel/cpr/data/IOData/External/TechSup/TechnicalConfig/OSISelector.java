/*
 * Immutable holder for one selector String, set once in the constructor and returned unchanged.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * @stereotype SystemData
 *
 */
public class OSISelector  implements OSISelectorReadOnlyInterface {

	private final String selector;

	public OSISelector(final String selector){
		this.selector = selector;
	}

	public String getSelector() {
		return selector;
	}
}
