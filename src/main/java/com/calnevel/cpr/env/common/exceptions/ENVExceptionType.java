package com.calnevel.cpr.env.common.exceptions;

/**
 * Enum describing the type of an exception thrown by ENV proxy.
 */
public enum ENVExceptionType {

  /**
   * Exception thrown when ENV proxy is not inialized.
   */
  PROXY_NOT_INITIALIZED,

  /**
   * Exception thrown when data does not exist in database.
   */
  NO_DATA,

  /**
   * Exception thrown when data is not unique (ie there are several data that
   * would be selected by the filter)
   */
  DATA_NOT_UNIQUE,

  /**
   * Exception thrown when the proxy init failed (either because proxy already
   * initialized or because proxy init method throwed an exception)
   */
  PROXY_INIT_FAILED,

  /**
   * Exception thrown when the initialization of a DDS access has failed or the
   * DDS access is closed or invalid.
   */
  DDS_ACCESS_FAILED,

  /**
   * Exception thrown when the collection stamp is less than the previous one
   */
  BAD_STAMP,

  /**
   * Exception thrown when a method is not implemented
   */
  NOT_IMPLEMENTED,

  /**
   * Exception thrown when the parameter is not correct for the method called
   */
  BAD_PARAMETER,

  /**
   * Exception thrown when the specific reload of data from DDS failed.
   */
  RELOAD_FAILED

}
