/*
 * Declares the read-only view of one LP's data that AOLPData implements: identifier, name, default
 * responsibility name and target LP copy list. It offers getters only, with no setters.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.TargetLPCopyInfoReadOnlyInterface;

public interface AOLPDataReadOnlyInterface {
  public LPIdReadOnlyInterface getIdentifier();
  public LPNameReadOnlyInterface getName();
  public RespNameReadOnlyInterface getDefaultComResp();
  public ReadOnlyList<TargetLPCopyInfoReadOnlyInterface> getTargetLPs();
}
