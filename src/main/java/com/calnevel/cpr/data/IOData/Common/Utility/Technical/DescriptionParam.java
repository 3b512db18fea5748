/*
 * Holds one string parameter set at construction; nothing here checks it against the
 * MAX_PARAM_LENGTH of 16.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public class DescriptionParam implements DescriptionParamReadOnlyInterface {

    private final String value;

    public DescriptionParam(String value) {
        super();
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
