/*
 * Wraps a read-only list of predefined procedure legs. getKey always returns Boolean.TRUE, so
 * every instance presents the same key through DataWithKey.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class ProcLegsPreDefCol implements ProcLegsPreDefColReadOnlyInterface {

	private ReadOnlyList<ProcLegPreDefReadOnlyInterface> procLegsPreDef = null;
	
	public ProcLegsPreDefCol(final ReadOnlyList<ProcLegPreDefReadOnlyInterface> procLegsPreDef) {
		
		this.procLegsPreDef = procLegsPreDef;
	}
	
	@Override
	public ReadOnlyList<ProcLegPreDefReadOnlyInterface> getProcLegsPreDef() {
		return this.procLegsPreDef;
	}
	
	@Override
	public Boolean getKey() {
		return Boolean.TRUE;
	}

}
