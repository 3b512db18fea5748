/*
 * Converts a DistributionRuleForVicinity DDS sample into a read-only
 * AODistributionRuleForVicinity. It wraps the key, reason, priority, status, origin and stamp in
 * value types and resolves the role-family and role names through the rules const-values proxies.
 * The conversion method first rejects a null sample, then builds the scalar parts and resolves
 * every family name and every role name in array order. It then reads the optional multi-criteria
 * and request id, and only then creates the AO. Any unresolved name ends the call with an
 * exception and no AO is returned.
 */
package com.calnevel.cpr.env.rules.converter;

import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity;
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
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForVicinity;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForVicinityReadOnlyInterface;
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
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.converter.exceptions.UndefinedRoleAoCreationException;
import com.calnevel.cpr.env.rules.converter.exceptions.UndefinedRoleFamilyAoCreationException;

/**
 * Converter for VicinityRules from DDS message type to AO type.
 */

public class DDSDistriVicinityRulesToAO
    implements
        DdsDataTypeToAoConverter<DistributionRuleForVicinity, AODistributionRuleForVicinityReadOnlyInterface>
{

    /**
     * Logger instance
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    
    /**
     * <p>Purpose:</p> 
     *         This method converts the DDS DataType into AODistributionRuleForVicinity.
     *       
     * @exception AoCreationException When any AO value cannot be built.
     * @return Return the AODistributionRuleForVicinityReadOnlyInterface.
     * 
     * @see AODistributionRuleForVicinityReadOnlyInterface
     */
    @Override
    public AODistributionRuleForVicinityReadOnlyInterface buildAOFromDataType(DistributionRuleForVicinity data) throws AoCreationException
    {
        // A null sample is rejected before any field access with a plain AoCreationException,
        // whose message is logged at debug level without an alert.
        if(data == null)
        {
            String message = "RULESProxy/VicinityRule/converterDDSToAo/attribut given is null.";
            AoCreationException exc = new AoCreationException(message);
            Logger.CDMW_DEBUG_NOALERT(LOGGER,message);
            throw exc;
        }
        // Every local starts as null and is assigned below. roleFamily and role hold the name
        // currently being resolved, so a failure message can report it.
        RuleKeyNameReadOnlyInterface                                            ruleKeyName             = null;  
        DistributionReasonTextReadOnlyInterface                         reason                       = null; 
        DistribRulePriorityReadOnlyInterface                        priority                   = null; 
        RuleStatus                                                            status                     = null;
        RuleOrigin                                                       origin                   = null;
        StampReadOnlyInterface                                                  techStamp                  = null;
        ArrayList<RoleFamilyReadOnlyInterface>            targetFamily         = null;
        String                                                              roleFamily                 = null;
        ArrayList<RoleReadOnlyInterface>                                targetRoles            = null;
        String                                                              role                       = null;
        RuleItemReadOnlyInterface                                           multiCriteria              = null; 
        // Both proxies are obtained before any field is converted, so the factory is queried even
        // when the sample later fails on an unknown name.
        ConstValuesProxyIndexedByPrimaryKey<RoleFamilyNameReadOnlyInterface, 
                                            RoleFamilyReadOnlyInterface>  roleFamiliesConstValuesProxy          = 
                                                                                                                  RULESConstValuesProxyFactory.getInstance().getRoleFamiliesConstValuesProxy();
        ConstValuesProxyIndexedByPrimaryKey<RoleNameReadOnlyInterface, 
                                                RoleReadOnlyInterface>      roleConstValuesProxy               = 
                                                                                                                      RULESConstValuesProxyFactory.getInstance().getRoleConstValuesProxy();  
        // Debug trace naming the rule key, so that later failure messages in this call can be
        // matched to the rule.
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"RULESProxy/VicinityRule/converterDDSToAo/Conversion of rule " + data.theIndex );
        
        // key name
        ruleKeyName           = new  RuleKeyName (data.theIndex); 
        // reason
        reason           = new  DistributionReasonText(data.reason); 
        // priority
        priority           = new  DistribRulePriority(data.priority); 
        // status
        status           = RuleStatus.valueOf(data.status.toString().substring(data.status.getClass().getSimpleName().length()+1));
        // origin
        origin            = RuleOrigin.valueOf(data.origin.toString().substring(data.origin.getClass().getSimpleName().length()+1));
        // tech stamp
        techStamp           = new Stamp(data.techStamp.itemVersion,new CollectionStamp(data.techStamp.collectionVersion));
 
        targetFamily=new ArrayList<RoleFamilyReadOnlyInterface>();
        //DDS linkies only to role family name
        String[] sArrayRoleFamilyNameRole = data.roleFamilies;
        // Role families here are a mandatory array, not an optional union: every entry must
        // resolve, and an empty array gives an empty list. A null array would make the length
        // access throw NullPointerException.
        for(int ind=0; ind < sArrayRoleFamilyNameRole.length; ind++) 
        {
            roleFamily = sArrayRoleFamilyNameRole[ind];
            RoleFamilyReadOnlyInterface roleFamilyItem =  roleFamiliesConstValuesProxy.getItemNoThrow(new RoleFamilyName(roleFamily));
            // getItemNoThrow reports a missing family as null. The first unknown name is logged
            // together with the name itself and thrown as UndefinedRoleFamilyAoCreationException,
            // so the remaining names are skipped.
            if(roleFamilyItem == null)
            {
                String message = "RULESProxy/VicinityRule/converterDDSToAo/Unable to found the role familiy " + roleFamily; 
                UndefinedRoleFamilyAoCreationException exc = new UndefinedRoleFamilyAoCreationException(message);
                Logger.CDMW_DEBUG_NOALERT(LOGGER,message);
                throw exc;
            }
            // Resolved families keep the array order, and a name repeated in the array is added
            // once per occurrence.
            targetFamily.add(roleFamilyItem);
        }
        
        targetRoles=new ArrayList<RoleReadOnlyInterface>();
        //DDS linkies only to role name
        String[] sArrayRoleNames = data.roles;
        // Roles follow the same rule as families: each name in data.roles must resolve, and an
        // empty array leaves targetRoles empty.
        for(int ind=0;ind < sArrayRoleNames.length;ind++) 
        {
            role = sArrayRoleNames[ind];
           
            RoleReadOnlyInterface roleItem = roleConstValuesProxy.getItemNoThrow(new RoleName(role));
            // A missing role stops the conversion with UndefinedRoleAoCreationException carrying
            // the role name in its message.
            if(roleItem == null)
            {
                String message = "RULESProxy/VicinityRule/converterDDSToAo/Unable to found the role " + role;
                UndefinedRoleAoCreationException exc = new UndefinedRoleAoCreationException(message);
                Logger.CDMW_DEBUG_NOALERT(LOGGER,message);
                throw exc;
            }
            targetRoles.add(roleItem);  
        }            
 
        // multi criteria        
        if(data.multiCriteria.discriminator())
        {
            // Read only when the optional union is set; otherwise multiCriteria stays null and the
            // AO is built without criteria.
            multiCriteria = CriteriaConverter.buildSFPLSegmentFilter(data.multiCriteria.value());
        }
        //theLatestRequestId can be a 'null' value
        RequestId id = null;
        if(data.theLatestRequestId.discriminator())
        {
            // The request id is built from the value and name of the optional union member;
            // without it the AO receives null.
            id = new RequestId(data.theLatestRequestId.value().value,data.theLatestRequestId.value().name);
        } 
        
        // No try block surrounds this method, so exceptions from the proxies, CriteriaConverter,
        // the substring calls or the valueOf lookups used for status and origin reach the caller
        // unchanged. Status and origin were mapped by dropping the class simple name plus one
        // separator character from toString.
        return  new AODistributionRuleForVicinity(ruleKeyName,
                                                      reason,
                                                      priority,			    		
                                                      status,               
                                                      origin,               
                                                      data.isUpdated,            
                                                      techStamp,                       
                                                      id,                   
                                                      targetFamily,             
                                                      targetRoles,
                                                      multiCriteria);
    }

}
