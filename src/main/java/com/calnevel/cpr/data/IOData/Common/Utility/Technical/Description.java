/*
 * Holds a description made of an identifier, a read-only parameter list and two texts. All are
 * taken in the constructor and returned unchanged by the getters, and there are no setters.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class Description implements DescriptionReadOnlyInterface {

    private final DescriptionIdReadOnlyInterface identifier;
    /**
     * Not final; the constructor overwrites the null initializer, so the getter returns null only
     * when null was passed in.
     */
    private ReadOnlyList<DescriptionParamReadOnlyInterface> parameters = null;
    private final String basicText;
    private final String technical;

    /**
     * Stores its arguments as given, without checking them against MAX_PARAMS, MAX_PARAM_LENGTH or
     * MAX_DESCRIPTION_TEXT_LENGTH.
     */
    public Description(DescriptionIdReadOnlyInterface identifier, ReadOnlyList<DescriptionParamReadOnlyInterface> parameters, String basicText,
            String technical) {
        super();
        this.identifier = identifier;
        this.parameters = parameters;
        this.basicText = basicText;
        this.technical = technical;
    }

    @Override
    public DescriptionIdReadOnlyInterface getIdentifier() {
        return identifier;
    }

    @Override
    public ReadOnlyList<DescriptionParamReadOnlyInterface> getParameters() {
        return parameters;
    }

    @Override
    public String getBasicText() {
        return basicText;
    }

    @Override
    public String getTechnical() {
        return technical;
    }
}
