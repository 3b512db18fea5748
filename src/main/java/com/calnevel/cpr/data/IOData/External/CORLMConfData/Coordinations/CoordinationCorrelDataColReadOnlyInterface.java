/*
 * Read-only view of the correlation entry collection, exposing its list and a Boolean DataWithKey
 * key, which the shown implementation fixes at TRUE.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface CoordinationCorrelDataColReadOnlyInterface extends DataWithKey<Boolean> {
	ReadOnlyList<CoordinationCorrelDataReadOnlyInterface> getCoordinationCorrelParamList();
}
