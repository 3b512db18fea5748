/*
 * Serves role data from the constant-values proxies: the whole role collection, one role by name,
 * the compatible rules and the role families wrapped in new collection objects, and the families
 * that contain an OE's role. The two lookups that can miss, the all-roles fetch and the by-name
 * fetch, turn a null from getItemNoThrow into an ENVDataNotFoundException. That exception is
 * logged at debug level and through the function logger before it is thrown. getRoleFamilyOfOE
 * builds on getAllRoleFamilies, so both read the same family proxy.
 */
package com.calnevel.cpr.env.conf.proxy;

import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CompatibleRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CompatibleRulesCol;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CompatibleRulesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RolesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamiliesCol;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamiliesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamilyReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;

public class RoleAccessImpl extends InterfaceImpl  implements RoleAccess {

  /** Smart logger */
  private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

  /** All roles
   * @throws ENVProxyException if the roles can't be retrieved
   * @see com.calnevel.cpr.env
   * .conf.proxy.RoleAccess.getAllRoles
   */
  @Override
  public RolesColReadOnlyInterface getAllRoles() throws ENVProxyException {
    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

    // The whole role collection is held as a single item in its proxy and is fetched here with the
    // key 1.
    RolesColReadOnlyInterface allRoles =
      CONFConstValuesProxyFactory.getInstance()
        .getRolesColConstValuesProxy().getItemNoThrow(1);

    // A null means the collection item is absent. It is reported as not found rather than being
    // returned as null.
    if(allRoles == null) {
      String message = "Unable to retrieve all the roles.";
      ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
      cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
      cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
      throw exc;
    }

    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return allRoles;
  }

  /** getCompatibleRules 
   * @see com.calnevel.cpr.env.conf.proxy.RoleAccess.getCompatibleRules
   */
  @Override
  public CompatibleRulesColReadOnlyInterface getCompatibleRules() throws ENVProxyException {

    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

    ReadOnlyList<CompatibleRuleReadOnlyInterface> allCompatibleRules =
      CONFConstValuesProxyFactory.getInstance().getCompatibleRuleConstValuesProxy().getAllItems();

    // A new CompatibleRulesCol wraps the proxy's list on every call, and there is no null check on
    // that list before wrapping it.
    CompatibleRulesColReadOnlyInterface compatibleRulesCol = new CompatibleRulesCol(allCompatibleRules); 
    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

    return compatibleRulesCol;
  }



  /** Role
   * @param name The role name
   * @throws ENVProxyException if no role is defined for the given name
   * @see com.calnevel.cpr.env
   * .conf.proxy.RoleAccess.getRoleDef
   */
  @Override
  public RoleReadOnlyInterface getRoleDef(RoleNameReadOnlyInterface name) throws ENVProxyException {
    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

    // Same null-means-missing pattern as getAllRoles, but keyed by the role name.
    RoleReadOnlyInterface roleDef =
      CONFConstValuesProxyFactory.getInstance()
        .getRoleConstValuesProxy().getItemNoThrow(name);

    if(roleDef == null) {
      // Includes the designator in the message; a null name would throw a NullPointerException
      // here before any exception is built.
      String message = "No Role defined for the given Role Name: " + name.getDesignator() + ".";
      ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
      cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
      cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
      throw exc;
    }

    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

    return roleDef;
  }

  /** @see com.calnevel.cpr.env.conf.proxy.RoleAccess.getAllRoleFamilies
   */
  @Override
  public RoleFamiliesColReadOnlyInterface getAllRoleFamilies() {
    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
    // Unlike the methods above, this declares no checked exception and does no null check. It
    // relies on getAllItems to return a list.
    ReadOnlyList<RoleFamilyReadOnlyInterface> allRoleFamilies = CONFConstValuesProxyFactory.getInstance().getRoleFamilyConstValuesProxy().getAllItems();

	// Wraps the list in a new RoleFamiliesCol on every call, so getRoleFamilyOfOE gets a fresh
	// wrapper each time it calls this method.
	RoleFamiliesColReadOnlyInterface allRoleFamiliesCol = new RoleFamiliesCol(allRoleFamilies);

	cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return allRoleFamiliesCol;
  }

  /** @see com.calnevel.cpr.env.conf.proxy.RoleAccess.getRoleFamilyOfOE
   */
  @Override
  public ReadOnlyList<RoleFamilyReadOnlyInterface> getRoleFamilyOfOE(OEReadOnlyInterface theOE) {
    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
    // Starts empty, so an OE whose role is in no family gets an empty list, not null.
    ArrayList<RoleFamilyReadOnlyInterface> result  = new ArrayList<RoleFamilyReadOnlyInterface>(); 

    // Goes through getAllRoleFamilies rather than the proxy directly, so this method also logs
    // that call's entry and return.
    RoleFamiliesColReadOnlyInterface allRolesFamilies = getAllRoleFamilies();
    ReadOnlyList<RoleFamilyReadOnlyInterface> allRolesFamiliesList = allRolesFamilies.getRoleFamilies();

    ReadOnlyIterator<RoleFamilyReadOnlyInterface> iter = allRolesFamiliesList.readOnlyIterator();
    while(iter.hasNext()) {

      RoleFamilyReadOnlyInterface def = iter.next();
      ReadOnlyList<RoleReadOnlyInterface> roleList = def.getList();

      ReadOnlyIterator<RoleReadOnlyInterface> iter2 = roleList.readOnlyIterator();
      // Scans every role of every family without breaking after a match. A family is added once
      // per matching role, so a family that lists the OE's role twice appears twice in the result.
      while(iter2.hasNext()) {
        RoleReadOnlyInterface def2 = iter2.next();

        // A role matches when compareTo returns 0 against the OE's role. For example, with
        // families A = [R1, R2] and B = [R3] and an OE whose role is R2, the result is [A].
        // theOE.getRoleOf() is called again for every role checked.
        if(def2.compareTo(theOE.getRoleOf()) == 0) {
          result.add(def);				
        }
      }
    }
    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return result;
  }

}
