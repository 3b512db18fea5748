/*
 * Read-only parameter value, together with its declared length limit MAX_PARAM_LENGTH of 16.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public interface DescriptionParamReadOnlyInterface {

    short MAX_PARAM_LENGTH = 16;

    String getValue();
}
