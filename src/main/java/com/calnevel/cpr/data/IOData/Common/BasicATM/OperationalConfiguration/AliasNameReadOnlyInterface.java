/*
 * Comparable alias view; MIN_LENGTH and MAX_LENGTH are declared length bounds.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public interface AliasNameReadOnlyInterface extends Comparable<AliasNameReadOnlyInterface> {

    short MIN_LENGTH = 1;
    short MAX_LENGTH = 30;

    String getDesignator();
}
