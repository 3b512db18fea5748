/*
 * Comparable short-identifier view; MAX_LENGTH is a declared constant that is not enforced here.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public interface ATSUIdentifierReadOnlyInterface extends Comparable<ATSUIdentifierReadOnlyInterface> {

    short MAX_LENGTH = 255;

    short getValue();
}
