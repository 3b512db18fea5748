/*
 * Groups a string data item, a comparator, comparison values and an optional extra Parameter. New
 * instances default to ordinal 0 of each enumeration, empty values and no parameter.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: struct StringExpression.
public final class StringExpression {
    public StringDataItem dataItemKind = StringDataItem.from_int(0);
    public OptParameter extraParameter = new OptParameter();
    public Comparator theComparator = Comparator.from_int(0);
    public String values = "";

    public StringExpression() {
    }
}
