package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/**PairOfAtsuAliases interface (ReadOnly) */
public interface PairOfAtsuAliasesReadOnlyInterface extends Comparable<PairOfAtsuAliasesReadOnlyInterface> {

    /**
     * Get the value of aliasOfATSU1-field
     * @return aliasOfATSU1 The value of the aliasOfATSU1 field
     */
     AliasNameReadOnlyInterface getAliasOfATSU1();
    /**
     * Get the value of aliasOfATSU2-field
     * @return aliasOfATSU2 The value of the aliasOfATSU2 field
     */
     AliasNameReadOnlyInterface getAliasOfATSU2();

} // end of interface
