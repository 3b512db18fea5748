/*
 * Type of a Mapping, stored as given and read back through getTheMappingType.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

public enum MappingType {
    CURRENT,
    NEXT
}
