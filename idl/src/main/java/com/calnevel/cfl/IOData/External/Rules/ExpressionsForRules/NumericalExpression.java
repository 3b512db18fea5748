/*
 * Holds one numerical condition: the value union, a comparator and extra parameters.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: struct NumericalExpression.
public final class NumericalExpression {
    /**
     * Starts with discriminator NumericalDataItem_AFL and an empty flight-level array.
     */
    public NumericalExpressionKind expressionKind = new NumericalExpressionKind();
    public Parameter[] extraParameter = new Parameter[0];
    public Comparator theComparator = Comparator.from_int(0);

    public NumericalExpression() {
    }
}
