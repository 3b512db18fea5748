/*
 * Holds one boolean condition: a data item, a comparator, extra parameters and the boolean value
 * to compare with.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: struct BooleanExpression.
public final class BooleanExpression {
    public BooleanDataItem dataItemKind = BooleanDataItem.from_int(0);
    public Parameter[] extraParameter = new Parameter[0];
    /**
     * from_int(0) returns Comparator_EQUALS.
     */
    public Comparator theComparator = Comparator.from_int(0);
    public boolean value;

    public BooleanExpression() {
    }
}
