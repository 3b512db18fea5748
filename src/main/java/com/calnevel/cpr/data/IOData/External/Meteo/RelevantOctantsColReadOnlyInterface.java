/*
 * Read-only contract for the relevant octants holder, keyed by a Boolean through DataWithKey,
 * exposing its octant list.
 */
package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.OctantReadOnlyInterface;

public interface RelevantOctantsColReadOnlyInterface extends DataWithKey<Boolean> {
  ReadOnlyList<OctantReadOnlyInterface> getTheRelevantOctantsList();

}
