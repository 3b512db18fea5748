/*
 * Names an aerodrome group configuration by one designator string that never changes after
 * construction.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class AerodromeGroupConfigName implements AerodromeGroupConfigNameReadOnlyInterface {
	
	private final String designator;

	public AerodromeGroupConfigName(final String designator) {
		super();
		this.designator = designator;
	}

	@Override
	public String getDesignator() {
		return designator;
	}
	/**
	 * Comparison
	 */
	@Override
	public boolean equals(final Object o) {
		// A null designator matches only the same instance. Otherwise the other object must be
		// this class or a subclass with an equal designator string.
		final boolean result = (o == this
				|| (o instanceof AerodromeGroupConfigName && designator != null
				    && designator.equals(((AerodromeGroupConfigName)o).getDesignator())));
		return result;
	}
	@Override
	public int hashCode() {
		return getDesignator().hashCode();
	}
}
