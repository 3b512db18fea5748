/*
 * Read-only X.500 object name, with declared length bounds of 1 to 1000.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public interface X500ObjectNameReadOnlyInterface {

    public static final short MIN_LENGTH = 1;
    public static final short MAX_LENGTH = 1000;

    public String getName();
}
