/*
 * Wraps a read-only list of LP categories. The constructor keeps the given list reference and
 * getLPCategories hands it back unchanged.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class LPCategoriesCol implements LPCategoriesColReadOnlyInterface {

    private ReadOnlyList<LPCategoryReadOnlyInterface> lPCategories = null;

    /**
     * The parameter is spelled LPCategories and the field lPCategories; the assignment copies only
     * the reference.
     */
    public LPCategoriesCol(ReadOnlyList<LPCategoryReadOnlyInterface> LPCategories) {

        this.lPCategories = LPCategories;

    }

    @Override
    public ReadOnlyList<LPCategoryReadOnlyInterface> getLPCategories() {
        return lPCategories;
    }

}
