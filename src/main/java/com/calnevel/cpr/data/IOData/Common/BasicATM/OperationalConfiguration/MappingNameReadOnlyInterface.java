/*
 * Comparable mapping-name view; MAX_LENGTH is declared here but not checked by MappingName.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public interface MappingNameReadOnlyInterface  extends Comparable<MappingNameReadOnlyInterface> {

    short MAX_LENGTH = 20;

    String getDesignator();

}
