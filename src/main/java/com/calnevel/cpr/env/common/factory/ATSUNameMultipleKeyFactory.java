/*
 * Supplies the keys of an ATSU as a one-element list holding its inner name, as the
 * MultipleKeysFactory contract asks; each call is bracketed by entry and return log records.
 */
package com.calnevel.cpr.env.common.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

/**
 * Provides the ATSU name of an ATSU as its single key.
 */
public class ATSUNameMultipleKeyFactory implements MultipleKeysFactory<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> {
  private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

  @Override
  public ReadOnlyList<ATSUNameReadOnlyInterface> getMultipleKeys(final ATSUReadOnlyInterface anAO) {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
    // A new list is built on every call, so each ATSU gets its own key list.
    final ArrayList<ATSUNameReadOnlyInterface> allNames = new ArrayList<ATSUNameReadOnlyInterface>();

    // Two getters are chained, the ATSU's name object and then its inner name; a null at either
    // level raises a NullPointerException.
    final ATSUNameReadOnlyInterface currentATSUName = anAO.getName().getName();
    allNames.add(currentATSUName);

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

    return allNames;
  }

}
