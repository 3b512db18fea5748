package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;

/**
 * Object containing the result of "copy operations between Qualification areas. " in mapping
 */
public interface AOCopyReadOnlyInterface {
  /**
   *
   * @return list of OELight not displayed by MC if same copy OE already exists.
   */
  ReadOnlyList<OEReadOnlyInterface> getCopiedOEs();

  /**
   * list of <AOCopiedLPInfo> for all LPs which have all the totality of their OE copied by the copy operation
   */
  ReadOnlyList<AOCopiedLPInfoReadOnlyInterface> getCopiedLPs();

}
