/*
 * Two integer limits, implicitly public static final, shared by all implementers.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public interface ConstantsReadOnlyInterface {

    int MAX_QA = 125;

    int MAX_OE_ON_LP = 150;
}
