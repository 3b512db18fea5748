/*
 * Read-only view of an airline name, keyed and ordered by its string, with a length constant of
 * 80.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface AirlineNameReadOnlyInterface extends DataWithKey<String>, Comparable<AirlineNameReadOnlyInterface> {
  public static final short MAX_LENGTH = 80;
public String getValue();
}
