/*
 * Plain designator view, not Comparable, with a declared MAX_LENGTH constant.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public interface IOPPartnerNameReadOnlyInterface {

    short MAX_LENGTH = 4;

    String getDesignator();

}
