/*
 * Correlation states of an SFPL, covering not yet correlated, correlated, post-correlated, and
 * manual, automatic and cause-specific decorrelation.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.CorrelationData;

/*CORREL STATES*/
public enum SFPLCorrelationReport {

   NOT_YET_CORRELATED,
   CORRELATED,
   MANUALLY_DECORRELATED,
   DECORRELATED_FOR_SSR_CODE_CHANGE,
   DECORRELATED_FOR_LOST_TRACK,
   POST_CORRELATED,
   AUTOMATICALLY_DECORRELATED
}
