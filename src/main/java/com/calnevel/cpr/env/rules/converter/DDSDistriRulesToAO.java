/*
 * Converts a DistributionRuleForControl received as a DDS sample into a read-only
 * AODistributionRuleForControl. It wraps the scalar fields in value types and resolves the
 * role-family and role names against the rules const-values proxies. The single conversion method
 * runs top to bottom. Optional fields (multi-criteria, role families, latest request id) are read
 * only when their discriminator is set. Any unresolved name aborts the whole conversion with an
 * exception, and the AO is built only after every part succeeds.
 */
package com.calnevel.cpr.env.rules.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestId;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForControl;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriority;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyName;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.DistributionReasonText;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.DistributionReasonTextReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamilyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleStatus;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.converter.exceptions.NullRuleAoCreationException;
import com.calnevel.cpr.env.rules.converter.exceptions.UndefinedRoleAoCreationException;
import com.calnevel.cpr.env.rules.converter.exceptions.UndefinedRoleFamilyAoCreationException;

/**
*
* Converter for DistributionRules from DDS message type to AO type.
*/

public class DDSDistriRulesToAO implements DdsDataTypeToAoConverter<DistributionRuleForControl,AODistributionRuleForControlReadOnlyInterface>
{
   /**
    * Static logger of the COMW_ENV category, shared by every instance and used for the entry
    * trace, for debug messages on failure and for exception tracing.
    */
   private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
   
   /**
    *Purpose:<p> 
    *Convert DDS type to AO type allocated on heap.
    */
   @Override
   public com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForControlReadOnlyInterface buildAOFromDataType(DistributionRuleForControl data) throws AoCreationException
   {
       // Traces entry into the conversion; a matching exception trace is emitted just before each
       // throw below.
       FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
            
      AODistributionRuleForControlReadOnlyInterface theRule = null;
      
      try
      {
	      // A null sample is rejected before any field is dereferenced, so the caller gets a
	      // NullRuleAoCreationException instead of a NullPointerException.
	      if(data==null)
	      {
              throw  new NullRuleAoCreationException("DistributionRuleForControl is null");              
	      }
	
	      RuleItemReadOnlyInterface multiCriteria = null;  
	      // Multi-criteria is an optional union: when the discriminator is false the AO receives a
	      // null criteria item, otherwise the value is converted by CriteriaConverter.
	      if(data.multiCriteria.discriminator())
	      {
	          multiCriteria = CriteriaConverter.buildSFPLSegmentFilter(data.multiCriteria.value());
	      }
	      
	      DistributionReasonTextReadOnlyInterface text= new DistributionReasonText(data.reason);
	      
	      RuleKeyNameReadOnlyInterface name = new RuleKeyName(data.theIndex);
	      
	       // The status is mapped by text. The code expects toString to begin with the class
	       // simple name followed by one separator character, so substring(n + 1), for a simple
	       // name of length n, keeps only the constant part, which RuleStatus.valueOf then looks
	       // up. For example, a simple name of 6 characters gives substring(7). A toString shorter
	       // than that makes substring throw StringIndexOutOfBoundsException.
	       RuleStatus status = RuleStatus.valueOf(data.status.toString().substring(data.status.getClass().getSimpleName().length() + 1));
	       // Origin is mapped the same way as status, through RuleOrigin.valueOf.
	       RuleOrigin origin = RuleOrigin.valueOf(data.origin.toString().substring(data.origin.getClass().getSimpleName().length() + 1));
	   	    
           // The technical stamp keeps both the item version and the collection version, the
           // latter wrapped in its own CollectionStamp.
           StampReadOnlyInterface techStamp = new Stamp(data.techStamp.itemVersion, new CollectionStamp(data.techStamp.collectionVersion));
           
           ConstValuesProxyIndexedByPrimaryKey<RoleFamilyNameReadOnlyInterface, RoleFamilyReadOnlyInterface>
                      roleFamiliesConstValuesProxy = RULESConstValuesProxyFactory.getInstance().getRoleFamiliesConstValuesProxy();
           // Starts empty so that an absent role-family field gives the AO an empty list rather
           // than null.
           ArrayList<RoleFamilyReadOnlyInterface> targetFamily = new ArrayList<RoleFamilyReadOnlyInterface>();
           if(data.roleFamily.discriminator())
           {
	           String[] sArrayRoleFamilyNameRole = data.roleFamily.value();
	           // Names are resolved in array order and the families keep that order; a duplicate
	           // name is looked up and added again each time it appears.
	           for(int ind=0;ind < sArrayRoleFamilyNameRole.length;ind++) 
	           {
	               RoleFamilyReadOnlyInterface roleFamily = roleFamiliesConstValuesProxy.getItemNoThrow(new RoleFamilyName(sArrayRoleFamilyNameRole[ind]));
	               // getItemNoThrow signals an unknown name with null, which is turned here into
	               // an UndefinedRoleFamilyAoCreationException; the first unknown name stops the
	               // loop and no AO is built.
	               if(roleFamily == null)
	               {
    	               String message = "Unable to convert DDS rule.";
    	               Logger.CDMW_DEBUG_NOALERT(LOGGER,message);
                       UndefinedRoleFamilyAoCreationException exc = new UndefinedRoleFamilyAoCreationException(message);
                       FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
                       throw exc;
	               }
	               targetFamily.add(roleFamily);
	           }
           }
           
           ConstValuesProxyIndexedByPrimaryKey<RoleNameReadOnlyInterface, RoleReadOnlyInterface>
                      roleConstValuesProxy = RULESConstValuesProxyFactory.getInstance().getRoleConstValuesProxy();
           ArrayList<RoleReadOnlyInterface> targetRoles = new ArrayList<RoleReadOnlyInterface>();
           // Roles are a plain array rather than an optional union, so only its length is tested;
           // an empty array leaves targetRoles empty.
           if(data.roles.length > 0)
           {
               String[] sArrayRoleNames = data.roles;
               for(int ind=0;ind < sArrayRoleNames.length;ind++) 
               {
	               RoleReadOnlyInterface role = roleConstValuesProxy.getItemNoThrow(new RoleName(sArrayRoleNames[ind]));
	               // An unknown role name aborts the conversion with
	               // UndefinedRoleAoCreationException, logged at debug level and traced before it
	               // is thrown.
	               if(role == null)
	               {
    	              String message = "Unable to convert DDS Distribution Rule for Control : RoleList could not be created";
                      Logger.CDMW_DEBUG_NOALERT(LOGGER,message);
                      UndefinedRoleAoCreationException exc = new UndefinedRoleAoCreationException(message);
                      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
                      throw exc;
	               }
                   targetRoles.add(role);
               }
           }             
           
           RequestId id = null;
           // The latest request id is optional; when it is absent the AO is built with a null id.
           if(data.theLatestRequestId.discriminator())
           {
               id = new RequestId(data.theLatestRequestId.value().value, data.theLatestRequestId.value().name);
           }
           
           DistribRulePriorityReadOnlyInterface distributionRulePriority = new DistribRulePriority(data.priority);
              
           // Reached only after every lookup has succeeded, so the AO never holds a partially
           // resolved role or family list.
           theRule =  new AODistributionRuleForControl(name
                                                                             ,text
                                                                             ,distributionRulePriority            
                                                                             ,status
                                                                             ,origin
                                                                             ,data.isUpdated
                                                                             ,techStamp
                                                                             ,id
                                                                             ,targetFamily
                                                                             ,targetRoles
                                                                             ,multiCriteria);
      } catch(ENVProxyException e)
      {
          // Only ENVProxyException and its subtypes raised in the try block are caught. They are
          // wrapped in an AoCreationException that keeps the original as its cause, and the
          // original exception is the one traced.
          String message = "Unable to build AO from data type.";
          Logger.CDMW_DEBUG_NOALERT(LOGGER,message);
          AoCreationException exc = new AoCreationException(message, e);
          FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,e);
          throw exc;
      }
      
      // Non-null on this path, since every failure above leaves the method by an exception.
      return theRule ;
   }

}
