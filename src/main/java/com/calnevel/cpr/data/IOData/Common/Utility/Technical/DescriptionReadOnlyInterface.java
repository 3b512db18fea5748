/*
 * Read-only view of a description: its identifier, parameter list and two texts.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface DescriptionReadOnlyInterface {

    /**
     * Declared limit of 8 parameters, next to a 256-character text limit; both are plain
     * constants.
     */
    short MAX_PARAMS = 8;

    short MAX_DESCRIPTION_TEXT_LENGTH = 256;

    DescriptionIdReadOnlyInterface getIdentifier();

    ReadOnlyList<DescriptionParamReadOnlyInterface> getParameters();

    String getBasicText();

    String getTechnical();
}
