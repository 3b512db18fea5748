package com.calnevel.cpr.comw.astxenc.record;

/**
 * The enumeration representing Asterix252 family type.
 *
 */
public enum FamilyAsterix252Enum {
  /**
   * Name: CONNECTION_MESSAGE, ID: 0x01.
   */
  CONNECTION_MESSAGE(0x01),
  /**
   * Name: SERVICE_MESSAGE, ID: 0x02.
   */
  SERVICE_MESSAGE(0x02);
  /** family. */
  private int family;

  /**
   * Each constant stores a fixed numeric family code, 0x01 or 0x02.
   */
  private FamilyAsterix252Enum(int aFamily) {
    family = aFamily;

  }

  /**
   * Returns that numeric code, for example 2 for SERVICE_MESSAGE.
   */
  public int family() {
    return family;
  }

}
