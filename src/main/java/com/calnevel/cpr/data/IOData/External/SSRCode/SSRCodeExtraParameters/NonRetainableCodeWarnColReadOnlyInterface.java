package com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Collection of attribute NonRetainableCodeWarn. This collection class allows regrouping a number
 * of attribute NonRetainableCodeWarnReadOnlyInterface objects.
 * 
 * @see NonRetainableCodeWarnColReadOnlyInterface
 * @see NonRetainableCodeWarnReadOnlyInterface
 **/
public interface NonRetainableCodeWarnColReadOnlyInterface extends DataWithKey<Boolean> {	
	
	/**
	 * List of NonRetainableCodeWarn interface.
	 * 
	 * @return List of NonRetainableCodeWarn interface.
	 * @see NonRetainableCodeWarnReadOnlyInterface
	 * @see NonRetainableCodeWarnColReadOnlyInterface
	 **/
	public ReadOnlyList<NonRetainableCodeWarnReadOnlyInterface> getInterATSUList();
}
