/*
 * Holds one expression item as a tagged union over six branches: five condition types and an
 * operator. Each setter stores its value and moves the discriminator to its own kind. Getters
 * never check the discriminator, and setting one branch leaves the others as they were, so readers
 * must check discriminator() first to know which getter is meaningful.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: union Expr.
public final class Expr {
    /**
     * from_int(0) returns ExpressionItemKind_STRING_DATA_ITEM, so a fresh Expr reports the string
     * branch, which holds the default StringExpression.
     */
    private ExpressionItemKind __discriminator = ExpressionItemKind.from_int(0);
    /**
     * Every branch starts as a default object, so each getter returns non-null even for a branch
     * that was never set.
     */
    private BooleanExpression __aBooleanCondition = new BooleanExpression();
    private NumericalExpression __aNumericalCondition = new NumericalExpression();
    private StringExpression __aStringCondition = new StringExpression();
    private TimeExpression __aTimeCondition = new TimeExpression();
    private EnumerationExpression __anEnumCondition = new EnumerationExpression();
    private Operator __theOperator = Operator.from_int(0);

    public Expr() {
    }

    /** @return the kind of the branch held */
    public ExpressionItemKind discriminator() {
        return __discriminator;
    }

    /**
     * Returns the stored object whatever the discriminator says.
     */
    public BooleanExpression aBooleanCondition() {
        return __aBooleanCondition;
    }

    public void aBooleanCondition(BooleanExpression value) {
        // For example, after aBooleanCondition(x), discriminator() returns
        // ExpressionItemKind_BOOL_DATA_ITEM, while aStringCondition() still returns its earlier
        // value.
        __discriminator = ExpressionItemKind.ExpressionItemKind_BOOL_DATA_ITEM;
        __aBooleanCondition = value;
    }

    public NumericalExpression aNumericalCondition() {
        return __aNumericalCondition;
    }

    public void aNumericalCondition(NumericalExpression value) {
        __discriminator = ExpressionItemKind.ExpressionItemKind_NUMERICAL_DATA_ITEM;
        __aNumericalCondition = value;
    }

    public StringExpression aStringCondition() {
        return __aStringCondition;
    }

    public void aStringCondition(StringExpression value) {
        __discriminator = ExpressionItemKind.ExpressionItemKind_STRING_DATA_ITEM;
        __aStringCondition = value;
    }

    public TimeExpression aTimeCondition() {
        return __aTimeCondition;
    }

    public void aTimeCondition(TimeExpression value) {
        __discriminator = ExpressionItemKind.ExpressionItemKind_TIME_DATA_ITEM;
        __aTimeCondition = value;
    }

    public EnumerationExpression anEnumCondition() {
        return __anEnumCondition;
    }

    public void anEnumCondition(EnumerationExpression value) {
        __discriminator = ExpressionItemKind.ExpressionItemKind_ENUM_DATA_ITEM;
        __anEnumCondition = value;
    }

    public Operator theOperator() {
        return __theOperator;
    }

    public void theOperator(Operator value) {
        // The operator branch is tagged ExpressionItemKind_OPERATOR_DATA_ITEM; no setter here
        // produces ExpressionItemKind_EXPRESSION_LEVEL.
        __discriminator = ExpressionItemKind.ExpressionItemKind_OPERATOR_DATA_ITEM;
        __theOperator = value;
    }
}
