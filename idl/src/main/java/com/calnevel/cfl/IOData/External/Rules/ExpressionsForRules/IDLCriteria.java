/*
 * Holds one criteria node as a tagged union. The node is either an operator, under
 * CriteriaKind_OPERATOR, or an ordered list of items, under any other kind. Each setter updates
 * the discriminator together with its value. Getters return the stored field whatever the
 * discriminator says.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: union IDLCriteria.
public final class IDLCriteria {
    /**
     * from_int(0) returns CriteriaKind_CONTROL_RESPONSIBILITY_CRITERIA, so a fresh instance
     * reports the item-list branch with an empty array.
     */
    private CriteriaKind __discriminator = CriteriaKind.from_int(0);
    private Operator __criteriaOperator = Operator.from_int(0);
    private IDLCriteriaItem[] __orderedItems = new IDLCriteriaItem[0];

    public IDLCriteria() {
    }

    /** @return the kind of the branch held */
    public CriteriaKind discriminator() {
        return __discriminator;
    }

    public Operator criteriaOperator() {
        return __criteriaOperator;
    }

    public void criteriaOperator(Operator value) {
        __discriminator = CriteriaKind.CriteriaKind_OPERATOR;
        __criteriaOperator = value;
    }

    public IDLCriteriaItem[] orderedItems() {
        return __orderedItems;
    }

    public void orderedItems(IDLCriteriaItem[] value) {
        // The one-argument form always tags the list as
        // CriteriaKind_CONTROL_RESPONSIBILITY_CRITERIA; use the two-argument form for the other
        // list kinds.
        __discriminator = CriteriaKind.CriteriaKind_CONTROL_RESPONSIBILITY_CRITERIA;
        __orderedItems = value;
    }

    public void orderedItems(CriteriaKind discriminator, IDLCriteriaItem[] value) {
        // CriteriaKind_OPERATOR belongs to the operator branch, so it is rejected here; any of the
        // other six kinds is accepted as given.
        if (discriminator == CriteriaKind.CriteriaKind_OPERATOR) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        __discriminator = discriminator;
        __orderedItems = value;
    }
}
