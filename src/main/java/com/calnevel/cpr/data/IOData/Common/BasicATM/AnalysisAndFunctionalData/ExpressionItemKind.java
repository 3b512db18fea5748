/*
 * Kinds of item an expression can hold: string, numerical, time, enum and boolean data items, an
 * operator item, or an expression level.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.AnalysisAndFunctionalData;

public enum ExpressionItemKind {

   STRING_DATA_ITEM,
   NUMERICAL_DATA_ITEM,
   TIME_DATA_ITEM,
   ENUM_DATA_ITEM,
   BOOL_DATA_ITEM,
   OPERATOR_DATA_ITEM,
   EXPRESSION_LEVEL
}
