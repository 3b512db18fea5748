/*
 * Represents an LP category identified by its name alone. The name is the key, the sort order, and
 * the basis of equals and hashCode.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPCategoryNameReadOnlyInterface;

public class LPCategory implements LPCategoryReadOnlyInterface {


    private final LPCategoryNameReadOnlyInterface name;


    public LPCategory(LPCategoryNameReadOnlyInterface name) {

        this.name = name;

    }


    public LPCategoryNameReadOnlyInterface getName() {
        return name;
    }


    @Override
    public LPCategoryNameReadOnlyInterface getKey() {
        return getName();
    }


    @Override
    public int compareTo(LPCategoryReadOnlyInterface o) {
        int result = 0;
        LPCategoryReadOnlyInterface comparable = o;

        if (result == 0)
            {
            // Delegates to the name's compareTo; a null name on either side throws
            // NullPointerException.
            result = name.compareTo(comparable.getName());
        }
        return result;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof LPCategory)) {
            return false;
        }
        // Equality is defined through compareTo, so it holds exactly when the two names compare as
        // 0.
        return (compareTo((LPCategory) obj) == 0);
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }


}
