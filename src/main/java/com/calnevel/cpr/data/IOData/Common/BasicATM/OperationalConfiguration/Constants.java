/*
 * Empty class that gives a concrete type carrying the ConstantsReadOnlyInterface limits.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public class Constants implements ConstantsReadOnlyInterface {

}
