/*
 * Answers the warning builder's questions about warnings by reading three environment proxies:
 * PARAM for warning type data and free-text served OEs, RULES for warning distribution rules, and
 * CONF for finding an OE from a responsibility and a role. Each public method takes a fresh access
 * object from its proxy on every call, walks read-only lists, and copies what it finds into new
 * ServedOE, Role or WarningTypeData values. The OE-returning methods fill a scratch array of
 * SWDesignConstants.MAX_OE slots and return a copy trimmed to the number of slots filled. Each
 * ENVProxyException is logged and rethrown as a WngBuilderException of type ENV_PROXY_EXCEPTION.
 * The list that getRoles returns has the element type that getOEbyRespAndRole takes as its role
 * argument, so one can feed the other.
 */
package com.calnevel.cpr.comw.wngbuilder.env;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOEStatus;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyListIterator;
import com.calnevel.cpr.comw.wngbuilder.interfaces.ENVInterface;
import com.calnevel.cpr.comw.wngbuilder.utility.SWDesignConstants;
import com.calnevel.cpr.comw.wngbuilder.wngbuilderexception.WngBuilderException;
import com.calnevel.cpr.comw.wngbuilder.wngbuilderexception.WngBuilderExceptionType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningDomain;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningPriority;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeData;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEIndexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.Role;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleMappingType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.FreeTextServedOEsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamilyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.ENVWarningKind;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.EnvElementaryRuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.EnvElementaryRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.SpecificWarningDistributionRuleDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.WarningDistributionKind;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.WarningDistributionRuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.WarningDistributionRuleReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.conf.factory.CONFProxy;
import com.calnevel.cpr.env.conf.proxy.OEAccess;
import com.calnevel.cpr.env.param.factory.PARAMProxy;
import com.calnevel.cpr.env.param.proxy.WarningDataAccess;
import com.calnevel.cpr.env.rules.factory.RULESProxy;
import com.calnevel.cpr.env.rules.proxy.WarningDistributionRuleAccess;

/**
 * Environment Interface implementation.
 */
public class ENVInterfaceImpl implements ENVInterface
{

    /**
     * Source of OEAccess; only getOEbyRespAndRole reads it.
     */
    private CONFProxy confProxy;
    /**
     * Source of WarningDataAccess, read by getStaticWarningData and getFreeTextServedOEs.
     */
    private PARAMProxy paramProxy;
    /**
     * Source of WarningDistributionRuleAccess, read by getOEsFromWarningDistributionRule and
     * getRoles.
     */
    private RULESProxy rulesProxy;
    /**
     * Named logger shared by every method for function tracing and debug output.
     */
    private Logger logger;
    
    /**
     * Stores the three proxies as given, with no null check. Access objects are taken from them
     * later, once per method call, so a null proxy only fails, with a NullPointerException, when a
     * method that needs it runs.
     */
    public ENVInterfaceImpl(CONFProxy confProxyParam, PARAMProxy paramProxyParam, RULESProxy rulesProxyParam)
    {
        confProxy = confProxyParam;
        paramProxy = paramProxyParam;
        rulesProxy = rulesProxyParam;
        logger = Logger.Get_Logger("ENVInterfaceImpl");
    }
    
    /**
     * Get the specific referenced warning type data.
     * 
     * @param warningName: find the warning type data with this name
     * @return WarningTypeData, return the warning type data
     */
    @Override
    public WarningTypeData getStaticWarningData(WarningName warningName) throws WngBuilderException    
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "getStaticWarningData:");
        Logger.CDMW_DEBUG_NOALERT(this.logger, "getStaticWarningData method:");
        
        // Init
        WarningTypeData warningTypeData = null;
        
        Logger.CDMW_DEBUG_NOALERT(this.logger, "get the WarningDataAccess from PARAM proxy");
        try {
            // A new access object is fetched on every call. An ENVProxyException from here or from
            // the lookup below ends the method through the catch.
            WarningDataAccess warningDataAccess = this.paramProxy.getWarningDataAccess();

            Logger.CDMW_DEBUG_NOALERT(this.logger, "get the WarningType associated to the warningName");
            // The returned warning type is dereferenced at once with no null check, so the lookup
            // must either find a type for this name or throw.
            WarningTypeReadOnlyInterface warningTypeROI = warningDataAccess.getStaticWarningData(warningName);
            
            // Only the family's identifier goes into the result; the family object itself is not
            // kept.
            WarningFamilyReadOnlyInterface familyROI = warningTypeROI.getFamily();
            WarningFamilyNameReadOnlyInterface familyNameROI = familyROI.getFamilyId();

            // The cast throws ClassCastException at run time if the object returned is not a
            // WarningName.
            WarningName warningId = (WarningName)warningTypeROI.getTheWarningName();
            WarningDomain domain = warningTypeROI.getTheDomain();
            WarningPriority priority = warningTypeROI.getThePriority();
                     
            String text = warningTypeROI.getText();

            Logger.CDMW_DEBUG_NOALERT(this.logger, "istantiate the WarningTypeData with the returned WarningType values");
            // The constructor takes id, text, priority, domain, family name, which is not the
            // order the values are read above; keep that order when adding or moving fields.
            warningTypeData = new WarningTypeData(warningId, text, priority, domain, familyNameROI);
        } catch (ENVProxyException e) {
            Logger.CDMW_DEBUG_3(this.logger, "An exception was caught in the getStaticWarningData method: " + e.getMessage());
            // Only the proxy's message is carried into the new exception; the original exception
            // is not passed on as a cause.
            throw new WngBuilderException("An ENVProxyException was caught in the getStaticWarningData method: " + e.getMessage(), 
                                           WngBuilderExceptionType.ENV_PROXY_EXCEPTION);
        }
        Logger.CDMW_DEBUG_NOALERT(this.logger, "return the WarningType");
        // Non-null on normal return, since the only path out of the try that does not throw
        // assigns it.
        return warningTypeData;
    }
    
     /**
     * Get Served OE from sending Function 
     * 
     * @param warningName: this is the Warning Name
     * @param optAerodrome: this is the Aerodrome of the Warning
	 * @param optMappingPartition : this is the Mapping Partition of the Warning
     * @return ServedOE[]: an array of served OE
     */
    @Override
    public ServedOE[] getOEsFromWarningDistributionRule(WarningName warningName, AerodromeReadOnlyInterface optAerodrome, MappingPartitionReadOnlyInterface optMappingPartition) throws WngBuilderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "getOEsFromWarningDistributionRule:");
        Logger.CDMW_DEBUG_NOALERT(this.logger, "getWarningDistributionRule method:");

        // Init
        ServedOE[] servedOE = new ServedOE[SWDesignConstants.MAX_OE];
        // One-element array used as a mutable counter, so the private helpers can advance the same
        // fill position that this method reads. After all loops its value is the number of OEs
        // collected and the length of the result.
        short[] indexValue = {0};
        // Left null only when the try throws, and then the method throws instead of returning it.
        ServedOE[] servedOEList = null;

        Logger.CDMW_DEBUG_NOALERT(this.logger, "get the WarningDistributionRuleAccess from RULES proxy");
        try {
            WarningDistributionRuleAccess warningDistributionRuleAccess = this.rulesProxy.getWarningDistributionRuleAccess();

            Logger.CDMW_DEBUG_NOALERT(this.logger, "get the OEs from the WarningDistributionRuleAccess");
            // The rule yields OEs from two sources, read in this order: its always-served list,
            // then the ENV elementary rules of its rule items. The order of the result follows
            // this fill order.
            WarningDistributionRuleReadOnlyInterface warningDistributionRuleROI = warningDistributionRuleAccess.getWarningDistributionRule(warningName);
            
            // Always-served OEs are added first and without conditions; the aerodrome and
            // partition arguments do not filter them.
            ReadOnlyList<OEReadOnlyInterface> alwaysServedOEs = warningDistributionRuleROI.getAlwaysServedOEs();
            ReadOnlyListIterator<OEReadOnlyInterface> alwaysServedOEsIterator = alwaysServedOEs.readOnlyListIterator();
            
            // Iterate through
            while (alwaysServedOEsIterator.hasNext()) 
            {
                OEReadOnlyInterface oeObject = alwaysServedOEsIterator.next();
                
                OENameReadOnlyInterface oeNameROI = oeObject.getName();
                String oeName = oeNameROI.getDesignator();

                // Every OE collected in this class is marked SERVED; no other status is produced
                // here.
                ServedOEStatus servedOEStatus = ServedOEStatus.ServedOEStatus_SERVED;
                
                OEIndexReadOnlyInterface oeIndex = oeObject.getTheOEIndex();
                short theOEIndex = oeIndex.getValue();
                                
                ServedOE servedOEObject = new ServedOE
                (   
                    oeName,
                    servedOEStatus,
                    theOEIndex
                );
                
                // Set the index (this is a primitive to have a value by reference)
                if(indexValue[0] >= SWDesignConstants.MAX_OE) {
                    // The cap test runs after the ServedOE is built, so the OE that finds the
                    // array full is dropped. The break only ends this always-served loop; the rule
                    // items below still run, and their helpers stop at the same test.
                    Logger.CDMW_DEBUG_NOALERT( this.logger, "WngBuilder - buildWarning: Max number of OEs reached" );
                    break;
                }        
                servedOE[indexValue[0]] = servedOEObject;
                indexValue[0]++;
            }
            
            // Rule items are processed in list order. Each adds OEs only through its specific
            // data, and only when that data is of the ENV kind.
            ReadOnlyList<WarningDistributionRuleItemReadOnlyInterface> warningDistributionRuleItemROI = warningDistributionRuleROI.getRuleItems();
            ReadOnlyListIterator<WarningDistributionRuleItemReadOnlyInterface> warningDistributionRuleItemItarator = warningDistributionRuleItemROI.readOnlyListIterator();
            
            // Iterate through the WarningDistributionRuleItems
            while (warningDistributionRuleItemItarator.hasNext()) 
            {
                WarningDistributionRuleItemReadOnlyInterface warningDistributionRuleItem = warningDistributionRuleItemItarator.next();
                
                SpecificWarningDistributionRuleDataReadOnlyInterface specificWarningDistributionRuleData = warningDistributionRuleItem.getSFPLorENVWarningData();
                
                // A null specific data is only logged in the else branch below, and the item adds
                // nothing.
                if(specificWarningDistributionRuleData != null)
                {
                    // SFPL data is only logged; it adds no OE to the result.
                    if(specificWarningDistributionRuleData.getKind() ==  WarningDistributionKind.SFPL)
                    {
                        Logger.CDMW_DEBUG_NOALERT(this.logger, "WarningDistributionKind is an SFPL");                        
                    }
                    
                    // Kinds other than SFPL and ENV fail both tests and add nothing.
                    if(specificWarningDistributionRuleData.getKind() == WarningDistributionKind.ENV)
                    {                       
                        ReadOnlyList<EnvElementaryRuleReadOnlyInterface> envElementaryRuleROI = specificWarningDistributionRuleData.getENVWarning();
                        ReadOnlyListIterator<EnvElementaryRuleReadOnlyInterface> envElementaryRuleIterator = envElementaryRuleROI.readOnlyListIterator();
                        
                        // Iterate through the EnvElementaryRules
                        while (envElementaryRuleIterator.hasNext()) 
                        {
                            EnvElementaryRuleReadOnlyInterface envElementaryRule = envElementaryRuleIterator.next();
                            
                            // One iterator over the rule's served OEs is made per elementary rule
                            // and passed to whichever helpers run below. Each helper advances it,
                            // so OEs already taken by one helper are not seen by the next.
                            ReadOnlyList<OEReadOnlyInterface> oeList = envElementaryRule.getServedOEs();
                            ReadOnlyListIterator<OEReadOnlyInterface> oeListIterator = oeList.readOnlyListIterator();
    
                            EnvElementaryRuleItemReadOnlyInterface envElementaryRuleItemROI = envElementaryRule.getItem();
                            
                            // With an aerodrome given, OEs are added only if the rule item is of
                            // AERODROME kind and names the same ICAO aerodrome.
                            if(optAerodrome != SWDesignConstants.NULL_OBJECT)
                            {
                                getOEAerodrome(envElementaryRuleItemROI, optAerodrome, oeListIterator, servedOE, indexValue);
                            }

                            // The partition test runs after the aerodrome test on the same
                            // iterator. If both filters are given and the aerodrome helper has
                            // matched, the iterator has already been consumed, so this call adds
                            // nothing more for that rule.
                            if(optMappingPartition != SWDesignConstants.NULL_OBJECT)
                            {
                                getOEMappingPartition(envElementaryRuleItemROI, optMappingPartition, oeListIterator, servedOE, indexValue);
                            }
                            
                            // Both Aerodrome and Mapping Partition are null
                            if(optAerodrome == SWDesignConstants.NULL_OBJECT && optMappingPartition == SWDesignConstants.NULL_OBJECT)
                            {
                                // With neither filter given, every served OE of every ENV
                                // elementary rule is added, whatever the kind of the rule item.
                                // For example, two always-served OEs and one ENV rule serving
                                // three OEs give a result of five entries in that order, provided
                                // MAX_OE is at least five.
                                getOEAerodromeAndMappingPartition(oeListIterator, servedOE, indexValue);
                            }
                        }
                    }
                }
                else
                {    
                    Logger.CDMW_DEBUG_NOALERT(this.logger, "WarningDistributionRuleData is NULL");                        
                }
            }
            
            //
            // Define and initialize the returned array
            //
            servedOEList = new ServedOE[indexValue[0]];
            // Copies only the filled prefix, so the result has no null slots and its length equals
            // the count, which is zero when nothing was collected.
            System.arraycopy(servedOE, 0, servedOEList, 0, servedOEList.length); 
        } catch (ENVProxyException e) {
            Logger.CDMW_DEBUG_3(this.logger, "An exception was caught in the getOEsFromWarningDistributionRule method: " + e.getMessage());
            // Same wrapping as the other public methods; only the method name in the message
            // differs.
            throw new WngBuilderException("An ENVProxyException was caught in the getOEsFromWarningDistributionRule method: " + 
                                           e.getMessage(), WngBuilderExceptionType.ENV_PROXY_EXCEPTION);
        }
        Logger.CDMW_DEBUG_NOALERT(this.logger, "return the OEs list");
        return servedOEList;
    }
    
    /**
     * Get OE functions
     * 
     * @param theResp
     * @param theRole
     * @return ServedOE[]
     */
    @Override
    public ServedOE[] getOEbyRespAndRole(ReadOnlyList<ResponsibilityReadOnlyInterface> theResp, ReadOnlyList<Role> theRole) throws WngBuilderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "getOEbyRespAndRole:");
        Logger.CDMW_DEBUG_NOALERT(this.logger, "getOEbyRespAndRole method:");
        
        ServedOE[] servedOEList = null; 
        // Scratch array of MAX_OE slots. indexValue is both the next free slot and, at the end,
        // the count returned. It is a plain local because no helper needs to advance it.
        ServedOE[] servedOE = new ServedOE[SWDesignConstants.MAX_OE];
        short indexValue = 0;

        // Get a Owe access commponent to recover the OEs from the server
        Logger.CDMW_DEBUG_NOALERT(this.logger, "get the OEAccess from CONF proxy");
        try {            
            // An ENVProxyException from fetching the access or from a lookup aborts the whole
            // method. ENVDataNotFoundException is caught pair by pair below, before it can reach
            // the outer catch.
            OEAccess oeAccess = this.confProxy.getOEAccess();
                 
            Logger.CDMW_DEBUG_NOALERT(this.logger, "get the OE from the given Responsability and Role");
            
            // An empty responsibility list or an empty role list means no lookup runs and a
            // zero-length array is returned.
            ReadOnlyListIterator<ResponsibilityReadOnlyInterface> theRespIterator = theResp.readOnlyListIterator();
            while (theRespIterator.hasNext()) {
                ResponsibilityReadOnlyInterface responsabilityROI = theRespIterator.next(); 
                // The role iterator is made anew for each responsibility, so every role is paired
                // with every responsibility.
                ReadOnlyListIterator<Role> theRoleIterator = theRole.readOnlyListIterator();
                while(theRoleIterator.hasNext()){
                    // Each Role is cast to its read-only interface for the CONF lookup. The cast
                    // throws ClassCastException if an element does not implement that interface.
                    RoleReadOnlyInterface roleROI = (RoleReadOnlyInterface)theRoleIterator.next();
                    
                    // One lookup per responsibility and role pair, in responsibility-major order.
                    // For example, 2 responsibilities and 3 roles give 6 lookups and at most 6
                    // OEs. Pairs for which CONF finds no OE (ENVDataNotFoundException) are skipped,
                    // and duplicates are kept.
                    OEReadOnlyInterface oeROI;
                    try {
                        oeROI = oeAccess.getOEbyRespAndRole(responsabilityROI, roleROI);
                    } catch (ENVDataNotFoundException e) {
                        Logger.CDMW_DEBUG_NOALERT(this.logger, "No OE for this Responsability and Role: " + e.getMessage());
                        continue;
                    }

                    // Check the oeROI value to don't save NULL elements
                    if(oeROI != SWDesignConstants.NULL_OBJECT)
                    {
                        // Reached only when the lookup returned an OE other than NULL_OBJECT;
                        // other results are skipped without being logged.
                        OENameReadOnlyInterface oeNameROI = oeROI.getName();
                        String oeName = oeNameROI.getDesignator();
        
                        ServedOEStatus servedOEStatus = ServedOEStatus.ServedOEStatus_SERVED;
                        
                        OEIndexReadOnlyInterface oeIndex = oeROI.getTheOEIndex();
                        short theOEIndex = oeIndex.getValue();
                                        
                        ServedOE servedOEObject = new ServedOE
                        (   
                            oeName,
                            servedOEStatus,
                            theOEIndex
                        );

                        // The cap check follows construction, so the OE that finds the array full
                        // is discarded. The break ends only the role loop: each remaining
                        // responsibility still runs lookups until one of them yields an OE, and
                        // then breaks again.
                        if(indexValue >= SWDesignConstants.MAX_OE) {
                            Logger.CDMW_DEBUG_NOALERT( this.logger, "WngBuilder - buildWarning: Max number of OEs reached" );
                            break;
                        }        
                        servedOE[indexValue] = servedOEObject;
                        indexValue++;
                    }
                }
            }
            //
            // Define and initialize the returned array
            //
            servedOEList = new ServedOE[indexValue];
            // Trimmed copy of the filled slots, so the result holds exactly the OEs found and no
            // null entries.
            System.arraycopy(servedOE, 0, servedOEList, 0, servedOEList.length);    
            } 
        catch (ENVProxyException e) {
            Logger.CDMW_DEBUG_3(this.logger, "An exception was caught in the getOEbyRespAndRole method: " + e.getMessage());
            throw new WngBuilderException("An ENVProxyException was caught in the getOEbyRespAndRole method: " + 
                                           e.getMessage(), WngBuilderExceptionType.ENV_PROXY_EXCEPTION);
        }
        Logger.CDMW_DEBUG_NOALERT(this.logger, "return the ServedOE object");
        return servedOEList;
    }
    
    /**
     * Get the roles servedOEs from Roles and Role Families
     *      
     * @param warningName: find the warning type data with this name
     * @return ReadOnlyList<Role>
     */
    @Override
    public ReadOnlyList<Role> getRoles(WarningName warningName) throws WngBuilderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "getRoles:");
        Logger.CDMW_DEBUG_NOALERT(this.logger, "getRoles method:");
        
        // Local variables
        ArrayList<Role> role = new ArrayList<Role>();

        Logger.CDMW_DEBUG_NOALERT(this.logger, "get the WarningDistributionRuleAccess from RULES proxy");
        try {
            // The role list declared above is filled across all rule items and returned as the
            // ReadOnlyList. On a proxy failure it is dropped and the exception is rethrown.
            WarningDistributionRuleAccess warningDistributionRuleAccess = this.rulesProxy.getWarningDistributionRuleAccess();

            Logger.CDMW_DEBUG_NOALERT(this.logger, "get the roles from the WarningDistributionRuleAccess");
            // Unlike getOEsFromWarningDistributionRule, this reads no always-served OEs and no ENV
            // data, only the served roles and served role families of each rule item.
            WarningDistributionRuleReadOnlyInterface warningDistributionRuleROI = warningDistributionRuleAccess.getWarningDistributionRule(warningName);
            
            ReadOnlyList<WarningDistributionRuleItemReadOnlyInterface> warningDistributionRuleItemROI = warningDistributionRuleROI.getRuleItems();
            ReadOnlyListIterator<WarningDistributionRuleItemReadOnlyInterface> warningDistributionRuleItemItarator = warningDistributionRuleItemROI.readOnlyListIterator();
            
            // Iterate through the RuleItems
            while (warningDistributionRuleItemItarator.hasNext()) 
            {
                WarningDistributionRuleItemReadOnlyInterface warningDistributionRuleItem = warningDistributionRuleItemItarator.next();
                
                // For each item its direct roles are added before the roles of its families.
                // Duplicates are not removed, so a role served directly and through a family
                // appears twice.
                ReadOnlyList<RoleReadOnlyInterface> roleROI = warningDistributionRuleItem.getServedRoles();
                ReadOnlyListIterator<RoleReadOnlyInterface> roleROIIterator = roleROI.readOnlyListIterator();
                
                // Iterate through the Roles
                while (roleROIIterator.hasNext()) 
                {
                    RoleReadOnlyInterface roleElementROI = roleROIIterator.next();
                    
                    RoleNameReadOnlyInterface roleName = roleElementROI.getName();
                    
                    boolean control = roleElementROI.isControl();
                    boolean aman = roleElementROI.isIsAMAN();
                    boolean dman = roleElementROI.isIsDMAN();
                    boolean fdo = roleElementROI.isIsFDO();
                    boolean tactical = roleElementROI.isTactical();
                    boolean isTechSup = roleElementROI.isIsTechSup();
                    boolean isDatalink = roleElementROI.isIsDatalink();
                    
                    RoleMappingType roleMappingType = roleElementROI.getMappingType();
                    
                    // The Role constructor takes control, AMAN, DMAN, FDO, tech support, mapping
                    // type, name, tactical, datalink, which is not the order the values are read
                    // above. Swapping two booleans would still compile but would change the role.
                    Role roleElement = new Role(
                        control,
                        aman,
                        dman,
                        fdo,
                        isTechSup,
                        roleMappingType,
                        roleName,
                        tactical,
                        isDatalink
                    );
                    
                    // Add the role to the list
                    role.add(roleElement);
                }

                // Each family is expanded into its member roles, which are copied in the same way
                // as direct roles and added after them.
                ReadOnlyList<RoleFamilyReadOnlyInterface> roleFamilyList = warningDistributionRuleItem.getServedRoleFamilies();
                ReadOnlyListIterator<RoleFamilyReadOnlyInterface> roleFamilyListIterator = roleFamilyList.readOnlyListIterator();

                while(roleFamilyListIterator.hasNext()) {
                    RoleFamilyReadOnlyInterface roleFamilyROI = roleFamilyListIterator.next();
                    
                    ReadOnlyList<RoleReadOnlyInterface> roleList =  roleFamilyROI.getList();
                    ReadOnlyListIterator<RoleReadOnlyInterface> roleListIterator = roleList.readOnlyListIterator();
                                        
                    // Iterate through the Roles
                    while( roleListIterator.hasNext()) {
                        RoleReadOnlyInterface roleElementFamilyROI = roleListIterator.next();
                        RoleNameReadOnlyInterface roleName = roleElementFamilyROI.getName();
                    
                        boolean control = roleElementFamilyROI.isControl();
                        boolean aman = roleElementFamilyROI.isIsAMAN();
                        boolean dman = roleElementFamilyROI.isIsDMAN();
                        boolean fdo = roleElementFamilyROI.isIsFDO();
                        boolean tactical = roleElementFamilyROI.isTactical();
                        boolean isTechSup = roleElementFamilyROI.isIsTechSup();
                        boolean isDatalink = roleElementFamilyROI.isIsDatalink();
                        
                        RoleMappingType roleMappingType = roleElementFamilyROI.getMappingType();
                        
                        // Same argument order as the copy of direct roles; keep the two blocks in
                        // step if the Role constructor changes.
                        Role roleElementFamily = new Role(
                            control,
                            aman,
                            dman,
                            fdo,
                            isTechSup,
                            roleMappingType,
                            roleName,
                            tactical,
                            isDatalink
                        );
                        // Add the role to the list
                        role.add(roleElementFamily);
                    }
                }
            }
        } catch (ENVProxyException e) {
            Logger.CDMW_DEBUG_3(this.logger, "An exception was caught in the getRoles method: " + e.getMessage());
            throw new WngBuilderException("An ENVProxyException was caught in the getRoles method: " + 
                                          e.getMessage(), WngBuilderExceptionType.ENV_PROXY_EXCEPTION);
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, "return the roles list");
        // Empty when the rule has no items, or when its items serve no roles and no families;
        // never null on normal return.
        return role;
    }
    
    /**
     * Get the Free Text Served OEs
     *      
     * @return ServedOE[]
     */
    @Override
    public ServedOE[] getFreeTextServedOEs() throws WngBuilderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "getFreeTextServedOEs:");
        Logger.CDMW_DEBUG_NOALERT(this.logger, "getFreeTextServedOEs method:");

        // Init
        ServedOE[] servedOE = new ServedOE[SWDesignConstants.MAX_OE];
        ServedOE[] servedOEList = null; 
        short indexValue = 0;

        //
        // Get the WarningDataAccess
        //
        Logger.CDMW_DEBUG_NOALERT(this.logger, "get the WarningDataAccess from PARAM proxy");
        try {            
            // Same per-call fetch as getStaticWarningData; an ENVProxyException here or below goes
            // to the catch.
            WarningDataAccess warningDataAccess = this.paramProxy.getWarningDataAccess();

            //
            // Get the FreeTextServed
            //
            Logger.CDMW_DEBUG_NOALERT(this.logger, "get the FreeTextServed from the WarningDataAccess");
            // The free-text served OEs are one PARAM entry and do not depend on any warning name.
            FreeTextServedOEsReadOnlyInterface freeTextServedOesInterface = warningDataAccess.getFreeTextServedOEs();
                
            ReadOnlyList<OEReadOnlyInterface> oeList = freeTextServedOesInterface.getServedOEs();
            ReadOnlyListIterator<OEReadOnlyInterface> oeListIterator = oeList.readOnlyListIterator();

            // Iterate through
            while (oeListIterator.hasNext()) 
            {
                OEReadOnlyInterface oeObject = oeListIterator.next();
                
                OENameReadOnlyInterface oeNameROI = oeObject.getName();
                String oeName = oeNameROI.getDesignator();

                ServedOEStatus servedOEStatus = ServedOEStatus.ServedOEStatus_SERVED;
                
                OEIndexReadOnlyInterface oeIndex = oeObject.getTheOEIndex();
                short theOEIndex = oeIndex.getValue();
                                
                ServedOE servedOEObject = new ServedOE
                (   
                    oeName,
                    servedOEStatus,
                    theOEIndex
                );
                
                // Same cap rule as elsewhere: the OE that finds the array full is dropped and the
                // loop ends.
                if(indexValue >= SWDesignConstants.MAX_OE) {
                    Logger.CDMW_DEBUG_NOALERT( this.logger, "WngBuilder - buildWarning: Max number of OEs reached" );
                    break;
                }        
                servedOE[indexValue] = servedOEObject;
                indexValue++;
            }
            //
            // Define and initialize the returned array
            //
            servedOEList = new ServedOE[indexValue];
            // Trimmed copy, zero-length when the list has no OEs.
            System.arraycopy(servedOE, 0, servedOEList, 0, servedOEList.length);           
        } catch (ENVProxyException e) {
            Logger.CDMW_DEBUG_3(this.logger, "An exception was caught in the getFreeTextServedOEs method: " + e.getMessage());
            throw new WngBuilderException("An ENVProxyException was caught in the getFreeTextServedOEs method: " + 
                                           e.getMessage(), WngBuilderExceptionType.ENV_PROXY_EXCEPTION);
        }
        Logger.CDMW_DEBUG_NOALERT(this.logger, "return the OEs list");
        return servedOEList;
    }
 
    //
    // Local support functions (private)
    //
    private void getOEAerodrome(EnvElementaryRuleItemReadOnlyInterface envElementaryRuleItemROI, AerodromeReadOnlyInterface optAerodrome, ReadOnlyListIterator<OEReadOnlyInterface> oeListIterator, ServedOE[] servedOE, short[] indexValue)
    {        
        // Adds OEs only for items of AERODROME kind. For any other kind the iterator and the
        // counter are left untouched, so the mapping-partition helper can still read the same
        // iterator.
        if(envElementaryRuleItemROI.getKind() ==  ENVWarningKind.AERODROME)
        {                            
            AerodromeReadOnlyInterface aerodrome = envElementaryRuleItemROI.getConcernedAerodrome();
            
            // A rule item with no concerned aerodrome matches nothing.
            if(aerodrome != SWDesignConstants.NULL_OBJECT)
            {
                // Aerodromes are matched by the string value of their ICAO name keys, not by
                // object identity.
                AirportUIDReadOnlyInterface key = optAerodrome.getKey();
                AirportUIDReadOnlyInterface key2 = aerodrome.getKey();
                String name1 = key.getTheIcaoName().getValue();
                String name2 = key2.getTheIcaoName().getValue();
    
                // String.equals is case-sensitive, so names that differ only in case do not match.
                if(name1.equals(name2))
                {
                    // Iterate through
                    while (oeListIterator.hasNext()) 
                    {
                        // Consumes the shared iterator to its end, or until the cap, so a helper
                        // called later for the same elementary rule sees no OEs.
                        OEReadOnlyInterface oeObject = oeListIterator.next();
                        
                        OENameReadOnlyInterface oeNameROI = oeObject.getName();
                        String oeName = oeNameROI.getDesignator();
        
                        ServedOEStatus servedOEStatus = ServedOEStatus.ServedOEStatus_SERVED;
                        
                        OEIndexReadOnlyInterface oeIndex = oeObject.getTheOEIndex();
                        short theOEIndex = oeIndex.getValue();
                                        
                        ServedOE servedOEObject = new ServedOE
                        (   
                            oeName,
                            servedOEStatus,
                            theOEIndex
                        );                        
                        // Set the index (this is a primitive to have a value by reference)
                        if(indexValue[0] >= SWDesignConstants.MAX_OE) {
                            Logger.CDMW_DEBUG_NOALERT( this.logger, "WngBuilder - buildWarning: Max number of OEs reached" );
                            break;
                        }        
                        // indexValue[0] is the caller's counter. Advancing it here is what makes
                        // the caller's final trim include these OEs, and it keeps later writes
                        // from overwriting them.
                        servedOE[indexValue[0]] = servedOEObject;
                        indexValue[0]++;
                    }
                }
            }
        } 
    }
    
    private void getOEMappingPartition(EnvElementaryRuleItemReadOnlyInterface envElementaryRuleItemROI, MappingPartitionReadOnlyInterface optMappingPartition, ReadOnlyListIterator<OEReadOnlyInterface> oeListIterator, ServedOE[] servedOE, short[] indexValue)
    {
        // Same steps as getOEAerodrome, for items of MAPPING_PARTITION kind, matching on the
        // partition designator instead of the ICAO name.
        if(envElementaryRuleItemROI.getKind() ==  ENVWarningKind.MAPPING_PARTITION)
        {                                            
            MappingPartitionReadOnlyInterface mappingPartition = envElementaryRuleItemROI.getConcernedMappingPartition();
            
            // A rule item with no concerned partition matches nothing.
            if(mappingPartition != SWDesignConstants.NULL_OBJECT)
            {
                // The caller's partition is dereferenced without a check here; the caller only
                // calls this helper when that partition is not NULL_OBJECT.
                String name1 = optMappingPartition.getPartitionName().getDesignator();
                String name2 = mappingPartition.getPartitionName().getDesignator();
                
                if(name1.equals(name2))
                {
                    // Iterate through
                    while (oeListIterator.hasNext()) 
                    {
                        OEReadOnlyInterface oeObject = oeListIterator.next();
                        
                        OENameReadOnlyInterface oeNameROI = oeObject.getName();
                        String oeName = oeNameROI.getDesignator();
        
                        ServedOEStatus servedOEStatus = ServedOEStatus.ServedOEStatus_SERVED;
                        
                        OEIndexReadOnlyInterface oeIndex = oeObject.getTheOEIndex();
                        short theOEIndex = oeIndex.getValue();
                                        
                        ServedOE servedOEObject = new ServedOE
                        (   
                            oeName,
                            servedOEStatus,
                            theOEIndex
                        );
                        
                        // Set the index (this is a primitive to have a value by reference)
                        if(indexValue[0] >= SWDesignConstants.MAX_OE) {
                            Logger.CDMW_DEBUG_NOALERT( this.logger, "WngBuilder - buildWarning: Max number of OEs reached" );
                            break;
                        }        
                        // Writes into the caller's array at the shared position, so these OEs
                        // follow whatever the caller and earlier helpers have already added.
                        servedOE[indexValue[0]] = servedOEObject;
                        indexValue[0]++;
                    }
                }
            }
        } 
    }
    
    /**
     * Used only when the caller has neither an aerodrome nor a partition. It adds every remaining
     * OE from the iterator and does not check the kind of the rule item.
     */
    private void getOEAerodromeAndMappingPartition(ReadOnlyListIterator<OEReadOnlyInterface> oeListIterator, ServedOE[] servedOE, short[] indexValue)
    {
        // Iterate through
        while (oeListIterator.hasNext()) 
        {
            OEReadOnlyInterface oeObject = oeListIterator.next();
            
            OENameReadOnlyInterface oeNameROI = oeObject.getName();
            String oeName = oeNameROI.getDesignator();
                        
            ServedOEStatus servedOEStatus = ServedOEStatus.ServedOEStatus_SERVED;
            
            OEIndexReadOnlyInterface oeIndex = oeObject.getTheOEIndex();
            short theOEIndex = oeIndex.getValue();
                            
            ServedOE servedOEObject = new ServedOE
            (   
                oeName,
                servedOEStatus,
                theOEIndex
            );
        
            // Set the index (this is a primitive to have a value by reference)
            if(indexValue[0] >= SWDesignConstants.MAX_OE) {
                // Cap reached: this helper stops. The caller may still call a helper for a later
                // elementary rule, and that call builds one OE and then stops at this same test.
                Logger.CDMW_DEBUG_NOALERT( this.logger, "WngBuilder - buildWarning: Max number of OEs reached" );
                break;
            }        
            // Shares the caller's counter through the one-element array, just as the other two
            // helpers do.
            servedOE[indexValue[0]] = servedOEObject;
            indexValue[0]++;
        }
    }
}
