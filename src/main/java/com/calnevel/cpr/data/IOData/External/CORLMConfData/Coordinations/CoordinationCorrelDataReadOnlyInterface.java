/*
 * Read-only view of one correlation entry, keyed by its couple of resps through DataWithKey and
 * Comparable to other entries so that lists of them can be sorted.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CoupleOfRespsReadOnlyInterface;

public interface CoordinationCorrelDataReadOnlyInterface extends DataWithKey<CoupleOfRespsReadOnlyInterface>, Comparable<CoordinationCorrelDataReadOnlyInterface> {
    CoupleOfRespsReadOnlyInterface getTheCoupleOfResps();

    CoordinationCorrelParamReadOnlyInterface getTheCoordinationCorrelParam();
}
