/*
 * Read-only contract for warning types: getters for name, text, priority and domain, ordered
 * through Comparable and keyed by warning name through DataWithKey.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface AbstractWarningTypeReadOnlyInterface
extends Comparable<AbstractWarningTypeReadOnlyInterface>,
        DataWithKey<WarningNameReadOnlyInterface>{
    
	public WarningNameReadOnlyInterface getTheWarningName();
	public String getText();
	public WarningPriority getThePriority();
	public WarningDomain getTheDomain();
	
}
