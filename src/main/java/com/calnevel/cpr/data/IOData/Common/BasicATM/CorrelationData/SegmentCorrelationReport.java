/*
 * Correlation states of a segment; unlike SFPLCorrelationReport it uses NOT_CORRELATED and a plain
 * DECORRELATED state.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.CorrelationData;

public enum SegmentCorrelationReport {

   NOT_CORRELATED,
   CORRELATED,
   MANUALLY_DECORRELATED,
   DECORRELATED_FOR_SSR_CODE_CHANGE,
   DECORRELATED_FOR_LOST_TRACK,
   DECORRELATED,
   POST_CORRELATED
}
