package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

/**
 * Only two directions exist; RELEASE precedes ALLOCATE in ordinal order.
 */
public enum SSRCodeUpdateType {
  RELEASE,        // Release SSR code(s)
  ALLOCATE        // Allocate SSR code(s)
}
