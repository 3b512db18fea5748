/*
 * Failure categories that a WngBuilderException can carry through its two-argument constructor.
 */
package com.calnevel.cpr.comw.wngbuilder.wngbuilderexception;

public enum WngBuilderExceptionType {
	MAX_NUM_OE_REACHED,
	ENV_PROXY_EXCEPTION,
	INPUT_WARNING_NAME_ERROR,
	INPUT_OE_LIST_ERROR,
	INPUT_RESPONSIBILITY_LIST_ERROR,
	INPUT_FLIGHT_PLAN_INDICATOR_ERROR,
	INPUT_PARTITION_NAME_ERROR,
	INPUT_FLIGHT_KEY_ERROR
}
