/*
 * Holds one enumeration condition: a data item, a comparator, extra parameters and the compared
 * values kept as a single string.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: struct EnumerationExpression.
public final class EnumerationExpression {
    public EnumerationDataItem dataItemKind = EnumerationDataItem.from_int(0);
    public Parameter[] extraParameters = new Parameter[0];
    /**
     * Starts as Comparator_EQUALS, ordinal 0.
     */
    public Comparator theComparator = Comparator.from_int(0);
    public String values = "";

    public EnumerationExpression() {
    }
}
