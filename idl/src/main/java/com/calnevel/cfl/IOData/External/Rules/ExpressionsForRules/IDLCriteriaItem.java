/*
 * Holds one criteria item as a tagged union: either an Expr under ItemKind_EXPRESSION or a name
 * string under ItemKind_MACRO. Each setter switches the discriminator to its own branch.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: union IDLCriteriaItem.
public final class IDLCriteriaItem {
    /**
     * from_int(0) returns ItemKind_EXPRESSION, so a fresh item reports the expression branch with
     * a default Expr.
     */
    private ItemKind __discriminator = ItemKind.from_int(0);
    private Expr __expr = new Expr();
    private String __name = "";

    public IDLCriteriaItem() {
    }

    /** @return the kind of the branch held */
    public ItemKind discriminator() {
        return __discriminator;
    }

    /**
     * Returns the stored Expr even when the discriminator is ItemKind_MACRO.
     */
    public Expr expr() {
        return __expr;
    }

    public void expr(Expr value) {
        __discriminator = ItemKind.ItemKind_EXPRESSION;
        __expr = value;
    }

    public String name() {
        return __name;
    }

    public void name(String value) {
        __discriminator = ItemKind.ItemKind_MACRO;
        __name = value;
    }
}
