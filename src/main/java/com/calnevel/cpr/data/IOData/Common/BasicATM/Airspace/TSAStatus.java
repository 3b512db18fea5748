/*
 * Three states of a TSA: locked open, locked closed or unlocked.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public enum TSAStatus {

   LOCKED_OPEN,
   LOCKED_CLOSED,
   UNLOCKED
}
