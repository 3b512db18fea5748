/*
 * Read-only pair of a copied LP and a flag telling whether all its OEs were copied.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;

public interface AOCopiedLPInfoReadOnlyInterface {
  boolean isAreAllOEsCopied();

  LPReadOnlyInterface getCopiedLP();

}
