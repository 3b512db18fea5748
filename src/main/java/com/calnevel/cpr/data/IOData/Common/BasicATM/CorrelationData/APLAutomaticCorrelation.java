/*
 * Automatic correlation setting: disabled, enabled without restriction, or enabled with a VFR
 * restriction.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.CorrelationData;

public enum APLAutomaticCorrelation {

   DISABLED,
   ENABLED_NO_RESTRICTION,
   ENABLED_VFR_RESTRICTION
}
