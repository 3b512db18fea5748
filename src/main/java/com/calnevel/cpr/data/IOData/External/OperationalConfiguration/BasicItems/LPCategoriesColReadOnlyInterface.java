/*
 * Gives read-only access to the configured LP categories as a ReadOnlyList.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface LPCategoriesColReadOnlyInterface {

    public ReadOnlyList<LPCategoryReadOnlyInterface> getLPCategories();

}
