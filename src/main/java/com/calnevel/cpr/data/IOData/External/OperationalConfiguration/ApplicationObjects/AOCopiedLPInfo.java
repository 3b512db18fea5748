package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;

/**
 * Contains the information of if a copied LP contains the totality of the OEs of a given copied Mapping and the copied LP info.
 */
public class AOCopiedLPInfo implements AOCopiedLPInfoReadOnlyInterface {
  /**
   * Flag and LP are fixed at construction; the flag tells whether copiedLP carries every OE of the
   * copied mapping.
   */
  private final boolean areAllOEsCopied;
  private final LPReadOnlyInterface copiedLP;

  public AOCopiedLPInfo(final boolean areAllOEsCopied, final LPReadOnlyInterface copiedLP) {
    super();
    this.areAllOEsCopied = areAllOEsCopied;
    this.copiedLP = copiedLP;
  }

  @Override
  public boolean isAreAllOEsCopied() {
    return this.areAllOEsCopied;
  }

  @Override
  public LPReadOnlyInterface getCopiedLP() {
    return this.copiedLP;
  }

}
