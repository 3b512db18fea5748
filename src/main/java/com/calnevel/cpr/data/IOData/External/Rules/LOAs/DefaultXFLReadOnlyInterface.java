package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;

/**
 * A read only access to {@link DefaultXFL}
 * 
 *
 */
public interface DefaultXFLReadOnlyInterface {

	/**
	 * Get the default XFL value. Makes sense only if kind is {@link DefaultXFLKind#FIXED_VALUE}
	 * or {@link DefaultXFLKind#SUPER_FIXED_VALUE}.
	 * Otherwise an {@link UnsupportedOperationException} is thrown. 
	 * @return the default XFL value
	 */
	public AltitudeFLReadOnlyInterface getValue();

	/**
	 * Get the default XFL kind
	 * @return XFL kind
	 */
	public DefaultXFLKind getKind();

	/**
	 * Knowing if the ELO value is the dummy value.
	 * @return true if the ELO value is the dummy value, false in other cases
	 * 
	 * Make sense only for ELO default values otherwise throw an {@link UnsupportedOperationException}
	 */
	public boolean isDummy();
}
