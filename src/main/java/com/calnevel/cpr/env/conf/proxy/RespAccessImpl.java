/*
 * Serves responsibility definitions from the constant-values proxy that
 * CONFConstValuesProxyFactory hands out: the whole list, one definition looked up by name, or the
 * subset of a qualification area's own responsibilities that need a frequency. Every method logs
 * its entry and its return through the shared LOGGER. The name lookup also logs its failure at
 * debug level and through the function logger before throwing.
 */
package com.calnevel.cpr.env.conf.proxy;

import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;

public class RespAccessImpl extends InterfaceImpl implements RespAccess {

  private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

  /**
   * @see com.calnevel.cpr.env.conf.proxy.RespAccess.getAllResponsibilities
   */
  @Override
  public ReadOnlyList<ResponsibilityReadOnlyInterface> getAllResponsibilities() throws ENVProxyException {
    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

    // The list is fetched from the proxy on every call and handed back as is, with no null check
    // or caching in this class.
    ReadOnlyList<ResponsibilityReadOnlyInterface> allResponsibilities =
        CONFConstValuesProxyFactory.getInstance().getRespConstValuesProxy().getAllItems();

    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return allResponsibilities;

  } // end of getAllResponsibilities

  /**
   * @param theResp The responsability name
   * @throws ENVProxyException if no responsability is defined for the given name
   * @see com.calnevel.cpr.env.conf.proxy.RespAccess.getRespDef
   */
  @Override
  public ResponsibilityReadOnlyInterface getRespDef(RespNameReadOnlyInterface theResp) throws ENVProxyException {
    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

    // getItemNoThrow reports a missing name by returning null rather than throwing, so the check
    // below is what turns an unknown name into an exception for the caller.
    ResponsibilityReadOnlyInterface respDef =
        CONFConstValuesProxyFactory.getInstance().getRespConstValuesProxy().getItemNoThrow(theResp);

    if(respDef == null) {
      // The message includes the name's designator so the log shows which lookup failed; a null
      // theResp would fail here with a NullPointerException instead.
      String message = "No Responsability defined for the given Responsability Name: " + theResp.getDesignator() + ".";  
      ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
      cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
      // Logging the exception before throwing closes the function trace with an exception record
      // instead of a return record.
      cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
      throw exc;
    }
    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return respDef;

  } // end getRespDef

  /**
   * @see com.calnevel.cpr.env.conf.proxy.RespAccess.getRespRequiringFreq
   */
  @Override
  public ReadOnlyList<ResponsibilityReadOnlyInterface> getRespRequiringFreq(QualificationAreaReadOnlyInterface theQA) throws ENVProxyException {
    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

    // Reads from the given area rather than from the proxy, so only responsibilities attached to
    // that area are considered; a null theQA throws a NullPointerException here.
    ReadOnlyList<ResponsibilityReadOnlyInterface> respsOfQA = theQA.getResps();

    ArrayList<ResponsibilityReadOnlyInterface> respRequiringFreq = new ArrayList<ResponsibilityReadOnlyInterface>();

    // Keeps the area's order. For example, if the area lists R1, R2 and R3 and only R2 and R3
    // require a frequency, the result is [R2, R3]. If none do, an empty list is returned, not
    // null.
    for(int i=0; i < respsOfQA.size(); i++) {
      ResponsibilityReadOnlyInterface aRespOfQA = respsOfQA.get(i);
      if(aRespOfQA.isRequiringFreq()) {
        //we have found a responsability needing frequency
        respRequiringFreq.add(aRespOfQA);
      }
    }

    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return respRequiringFreq;

  }

}
