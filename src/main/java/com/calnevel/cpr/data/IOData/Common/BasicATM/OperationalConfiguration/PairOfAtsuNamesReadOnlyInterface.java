package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/**PairOfAtsuNames interface (ReadOnly) */
public interface PairOfAtsuNamesReadOnlyInterface extends Comparable<PairOfAtsuNamesReadOnlyInterface> {

/**
 * Get the value of atsu1 -field
 * @return atsu1 The value of the atsu1 field
 */
ATSUNameReadOnlyInterface getAtsu1();

/**
 * Get the value of atsu2 -field
 * @return atsu2 The value of the atsu2 field
 */
ATSUNameReadOnlyInterface getAtsu2();

} // end of interface
