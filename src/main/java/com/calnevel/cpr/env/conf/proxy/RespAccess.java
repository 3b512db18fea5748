package com.calnevel.cpr.env.conf.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * This interface provides the services to access to the Responsibility
 */
public interface RespAccess {

  /**
   * Get the responsibility Object from its name.
   * 
   * @param respName The respName of the searched responsibility
   * @return ResponsibilityReadOnlyInterface
   * @throws ENVProxyException if the responsibility cannot be retrieved
   */
  public ResponsibilityReadOnlyInterface
      getRespDef(RespNameReadOnlyInterface respName) throws ENVProxyException;


  /**
   * Get the list of responsabilities required frequency.
   * 
   * @param theQA the Qualification Area whose responsibilities are searched.
   * @return the list of responsibilities using frequency.
   * @throws ENVProxyException if the responsibilities cannot be retrieved
   */
  public ReadOnlyList<ResponsibilityReadOnlyInterface> getRespRequiringFreq(
      QualificationAreaReadOnlyInterface theQA) throws ENVProxyException;

  /**
   * Get the list of all responsibilities.
   * 
   * @return the list of responsibilities.
   * @throws ENVProxyException if the responsibilities cannot be retrieved
   */
  public ReadOnlyList<ResponsibilityReadOnlyInterface> getAllResponsibilities() throws ENVProxyException;
}
