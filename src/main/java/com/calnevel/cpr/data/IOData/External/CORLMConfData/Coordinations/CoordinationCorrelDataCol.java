/*
 * Wraps the list of correlation entries as one keyed item whose key is the constant Boolean.TRUE,
 * so every instance has the same key.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class CoordinationCorrelDataCol implements CoordinationCorrelDataColReadOnlyInterface {
	/**
	 * Keeps the caller's list reference as given; the constructor does no null check.
	 */
	private ReadOnlyList<CoordinationCorrelDataReadOnlyInterface> coordinationCorrelParamList = null;


	public CoordinationCorrelDataCol(ReadOnlyList<CoordinationCorrelDataReadOnlyInterface> coordinationCorrelParamList) {
		this.coordinationCorrelParamList = coordinationCorrelParamList;
	}


	@Override
	public ReadOnlyList<CoordinationCorrelDataReadOnlyInterface> getCoordinationCorrelParamList() {
		return coordinationCorrelParamList;
	}


	@Override
	public Boolean getKey() {
		return Boolean.TRUE;
	}
}
