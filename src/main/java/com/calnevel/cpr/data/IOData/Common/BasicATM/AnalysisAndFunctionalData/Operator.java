/*
 * Logical operators for expressions: conjunction, disjunction and negation.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.AnalysisAndFunctionalData;

public enum Operator {

   AND_OP,
   OR_OP,
   NOT_OP
}
