package com.calnevel.cpr.env.conf.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CompatibleRulesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RolesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamiliesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamilyReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Read access to role definitions, compatible rules and role families. Only the role lookups and
 * the compatible rules declare ENVProxyException. The two role family methods declare no checked
 * exception, so they cannot report a lookup failure that way.
 */
public interface RoleAccess {

  /** read the data of a role indicated by its name
   * @param name The role name
   * @return def definition of the role
   * @throws ENVProxyException if the role can't be found
   */
  public RoleReadOnlyInterface getRoleDef(RoleNameReadOnlyInterface name) throws ENVProxyException;

  /** read the list of data of all the roles
   * @return the collection of all the roles
   * @throws ENVProxyException if the roles can't be retrieved
   */
  public RolesColReadOnlyInterface getAllRoles() throws ENVProxyException;

  /**
   * @return the collection of all the compatible rules
   */
  public CompatibleRulesColReadOnlyInterface getCompatibleRules() throws ENVProxyException;

  /**
   * @return the list of all the RoleFamilies defined in the system
   */
  public RoleFamiliesColReadOnlyInterface getAllRoleFamilies();

  /** Read the list of RoleFamily for a given OE
   * @param theOE
   * @return the role families containing the role of the OE
   */
  public ReadOnlyList<RoleFamilyReadOnlyInterface> getRoleFamilyOfOE(OEReadOnlyInterface theOE);

}
