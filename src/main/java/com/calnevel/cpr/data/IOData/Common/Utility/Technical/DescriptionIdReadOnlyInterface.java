/*
 * Read-only access to the int that identifies a description.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public interface DescriptionIdReadOnlyInterface {

    int getValue();
}
