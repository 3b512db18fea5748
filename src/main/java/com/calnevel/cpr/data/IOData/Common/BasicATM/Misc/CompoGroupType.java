/*
 * Two-valued group type enum with constants FT and LB.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public enum CompoGroupType {
  FT,  
  LB;  
}
