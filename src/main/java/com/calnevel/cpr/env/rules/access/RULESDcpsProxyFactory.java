/*
 * Builds and holds, for the whole process, the DDS-backed proxies that serve the rules data: four
 * rule topics read through proxies with default values, and a warning topic read through a plain
 * proxy. init must run first. It gets a data reader for each topic from the instancier for the ENV
 * domain, using the type, topic and cache-size property keys, and wraps each reader in a proxy
 * with a converter and an error handler. Every getter except the stamp accessors calls checkInit,
 * so proxies are handed out only after all five have been built. Any checked failure during
 * building is logged and rethrown as an ENVProxyException of type PROXY_INIT_FAILED.
 */
package com.calnevel.cpr.env.rules.access;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule;
import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.dcpsinst.ClassTypeUnknown;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstInitFailure;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancier;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancierFactory;
import com.calnevel.cpr.comw.dcpsinst.DdsError;
import com.calnevel.cpr.comw.dcpsinst.TopicAlreadyUsed;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxy;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningOccurenceDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForVicinityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOGeneralInfoRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;
import com.calnevel.cpr.env.common.proxy.converter.WarningOccurenceDataToAoConverter;
import com.calnevel.cpr.env.common.proxy.errorhandler.ENVDDSErrorHandler;
import com.calnevel.cpr.env.common.proxy.errorhandler.ENVErrorHandler;
import com.calnevel.cpr.env.rules.constvaluesreader.AODistributionRuleForControlConstValuesReader;
import com.calnevel.cpr.env.rules.constvaluesreader.AODistributionRuleForVicinityConstValuesReader;
import com.calnevel.cpr.env.rules.constvaluesreader.AOGeneralInfoRuleConstValuesReader;
import com.calnevel.cpr.env.rules.constvaluesreader.AOMaintainedDuplicationRuleConstValuesReader;
import com.calnevel.cpr.env.rules.converter.DDSDistriRulesToAO;
import com.calnevel.cpr.env.rules.converter.DDSDistriVicinityRulesToAO;
import com.calnevel.cpr.env.rules.converter.DDSGeneralInfoRulesToAO;
import com.calnevel.cpr.env.rules.converter.DDSMaintainedDuplicationRulesToAO;

import java.util.Properties;

import org.omg.Components.SessionContext;

/**
 * Use getInstance to reach the single instance, since the constructor is private; the proxy fields
 * start null and are filled by init.
 */
public class RULESDcpsProxyFactory
{
	/**
	 * Created eagerly when the class is loaded, before LOGGER is assigned below, because static
	 * initializers run in textual order.
	 */
	private static RULESDcpsProxyFactory instance = new RULESDcpsProxyFactory();
	private DcpsProxyWithDefaultValues<DistributionRuleForControl, RuleKeyNameReadOnlyInterface, AODistributionRuleForControlReadOnlyInterface>  controlDistributionRulesDcpsProxy;
	private DcpsProxyWithDefaultValues<GeneralInfoRule, RuleKeyNameReadOnlyInterface, AOGeneralInfoRulesReadOnlyInterface>  generalInfoRulesDcpsProxy;
    /**
     * Written only at the end of init, after all five proxy fields. Because it is volatile, a
     * thread that reads true in checkInit also sees the proxy fields assigned before that write.
     */
    private volatile boolean initialized;
	private DcpsProxyWithDefaultValues<MaintainedDuplicationRule, RuleKeyNameReadOnlyInterface, AOMaintainedDuplicationRuleReadOnlyInterface>  maintainedDuplicationRulesDcpsProxy;
	/**
	 * Unlike the rule proxies, this one is built without a const-values reader, so it supplies no
	 * default values.
	 */
	private DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> rulesWarningDcpsProxy;
    private DcpsProxyWithDefaultValues<DistributionRuleForVicinity, RuleKeyNameReadOnlyInterface, AODistributionRuleForVicinityReadOnlyInterface> vicinityDistributionRulesDcpsProxy;
    /**
     * These four stamps are separate from the stamps passed to init. They are set only through the
     * setters below and stay null until then, and no method here reads them itself.
     */
    private CollectionStampReadOnlyInterface vicinityDistRuleInitStamp;
    private CollectionStampReadOnlyInterface maintainedDupRulesInitStamp;
    private CollectionStampReadOnlyInterface controlDistRuleInitStamp;
    private CollectionStampReadOnlyInterface generalInfoRuleInitStamp;
    
    /**
     * Assigned after the instance already exists, so the constructor cannot rely on it; see the
     * null check there.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    
    /**
     * Throws ENVProxyException with PROXY_NOT_INITIALIZED if init has not completed; otherwise
     * returns the proxy built by initDistribRulesForControl.
     */
    public DcpsProxyWithDefaultValues<DistributionRuleForControl, RuleKeyNameReadOnlyInterface, AODistributionRuleForControlReadOnlyInterface> getControlDistributionRulesDcpsProxy() throws ENVProxyException
    {
        checkInit();
    	return controlDistributionRulesDcpsProxy;
    }
    
  /**
   * Guarded by checkInit like the other proxy getters; the proxy is built by initGeneralInfoRules.
   */
  public DcpsProxyWithDefaultValues<GeneralInfoRule, RuleKeyNameReadOnlyInterface, AOGeneralInfoRulesReadOnlyInterface> getGeneralInfoRulesDcpsProxy() throws ENVProxyException
    {
        checkInit();
        return generalInfoRulesDcpsProxy;
    }

	/**
	 * Always returns the one eagerly built instance; callers must still call init on it before
	 * using the proxy getters.
	 */
	public static RULESDcpsProxyFactory getInstance()
	{
		return instance;
	}
  
    
    /**
     * Returns the maintained duplication proxy only after a completed init, else throws through
     * checkInit.
     */
    public DcpsProxyWithDefaultValues<MaintainedDuplicationRule, RuleKeyNameReadOnlyInterface, AOMaintainedDuplicationRuleReadOnlyInterface> getMaintainedDuplicationRules()throws ENVProxyException
    {
        checkInit();
        return maintainedDuplicationRulesDcpsProxy;
    }
    
    /**
     * Returns the vicinity proxy only after a completed init, else throws through checkInit.
     */
    public DcpsProxyWithDefaultValues<DistributionRuleForVicinity, RuleKeyNameReadOnlyInterface, AODistributionRuleForVicinityReadOnlyInterface> getVicinityDistributionRulesDcpsProxy() throws ENVProxyException
    {
        checkInit();
    	return vicinityDistributionRulesDcpsProxy;
    }

	/**
	 * Returns the warning proxy; it is the last one built by init, so it is set whenever the flag
	 * is true.
	 */
	public DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> getRulesWarningDcpsProxy() throws ENVProxyException
	{
        checkInit();
        return rulesWarningDcpsProxy;
	}

    /**
     * The stamp accessors skip checkInit and may return null if the matching setter was never
     * called.
     */
    public CollectionStampReadOnlyInterface getControlDistRuleInitStamp(){
      return controlDistRuleInitStamp;
    }

  public CollectionStampReadOnlyInterface getGeneralInfoRuleInitStamp(){
        return generalInfoRuleInitStamp;
      }

    public CollectionStampReadOnlyInterface getMaintainedDupRulesInitStamp(){
      return maintainedDupRulesInitStamp;
    }

    public CollectionStampReadOnlyInterface getVicinityDistRuleInitStamp(){
      return vicinityDistRuleInitStamp;      
    }

	/**
	 * Builds the proxies in a fixed order and sets the initialized flag only if every step
	 * returns. If one step throws, the later steps do not run and the flag keeps its value, so on
	 * a first call the getters keep refusing. A null stamp selects the proxy constructor without a
	 * stamp; a non-null one passes its getTheStamp value. The stamps are not stored in the
	 * InitStamp fields.
	 */
	public void init(Properties properties, SessionContext sessionContext, CollectionStampReadOnlyInterface controlCollStamp, CollectionStampReadOnlyInterface vicinityCollStamp, CollectionStampReadOnlyInterface generalCollStamp, CollectionStampReadOnlyInterface maintainedCllStamp) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

		initDistribRulesForControl(properties, sessionContext, controlCollStamp);
		initDistribRulesForVicinity(properties, sessionContext, vicinityCollStamp);
		initGeneralInfoRules(properties, sessionContext, generalCollStamp);
		initMaintainedDuplicationRules(properties, sessionContext, maintainedCllStamp);
		// The warning proxy takes no stamp, unlike the four rule proxies.
		initRulesWarning(properties, sessionContext);
		
		// Set last, so a failure in any earlier step leaves the getters blocked instead of
		// exposing a partly built set.
		initialized=true;

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}

    /**
     * Only stores the reference; it does not affect init or the proxies already built.
     */
    public void setControlDistRuleInitStamp(CollectionStampReadOnlyInterface controlDistRuleInitStamp){
      this.controlDistRuleInitStamp = controlDistRuleInitStamp;
    }

    public void setGeneralInfoRuleInitStamp(CollectionStampReadOnlyInterface generalDistRuleInitStamp){
        this.generalInfoRuleInitStamp = generalDistRuleInitStamp;
      }

    public void setMaintainedDupRulesInitStamp(CollectionStampReadOnlyInterface maintainedDupRulesInitStamp){
      this.maintainedDupRulesInitStamp = maintainedDupRulesInitStamp;
    }

    public void setVicinityDistRuleInitStamp(CollectionStampReadOnlyInterface vicinityDistRuleInitStamp){
      this.vicinityDistRuleInitStamp = vicinityDistRuleInitStamp;
    }

    
	/**
	 * When getInstance's static field is initialized, LOGGER has not been assigned yet, so it is
	 * null here.
	 */
	private RULESDcpsProxyFactory()
	{
        // Fetches the logger for the constructor's use; the static initializer of LOGGER then
        // assigns it again with the same name.
        if (LOGGER == null)
        {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }
	}
	
	
	/**
	 * Logs the error and then throws, so callers never receive a null proxy from an uninitialized
	 * factory.
	 */
	private void checkInit() throws ENVProxyException
	{
        if (!initialized)
        {
        	String message = "RULESDcpsProxyFactory not initialized.";
        	Logger.CDMW_ERROR(LOGGER, message );
            
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_NOT_INITIALIZED, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
	}
	
	/**
	 * Gets the instancier for the ENV domain, builds the converter, both error handlers and the
	 * const-values reader, opens the data reader from the rules.distribruleforcontrol.*
	 * properties, then creates the proxy. Each checked failure is passed to throwInitFailed.
	 */
	private void initDistribRulesForControl(Properties properties, SessionContext sessionContext, CollectionStampReadOnlyInterface controlCollStamp) throws ENVProxyException
	{
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"RULESProxy/initDistribRulesForControl");
        try
        {
            DcpsInstancierFactory dcpsInstancierFactory = DcpsInstancierFactory.GetInstance();
            // The domain id comes from ENVProxyImpl, so that must be set up before init is called.
            DcpsInstancier dcpsInstancier = dcpsInstancierFactory.getDcpsInstancier(ENVProxyImpl.getDomainId());
            DdsDataTypeToAoConverter<DistributionRuleForControl, AODistributionRuleForControlReadOnlyInterface> distribRuleToAoConverter
                = new DDSDistriRulesToAO();
            
            // The ENVErrorHandler goes to the proxy, while the ENVDDSErrorHandler goes to the data
            // reader; both report through the same session context.
            ENVErrorHandler errorHandler = new ENVErrorHandler(sessionContext);
            ENVDDSErrorHandler errorDDSHandler = new ENVDDSErrorHandler(sessionContext);

			AODistributionRuleForControlConstValuesReader aoDistributionRulesForControlConstValuesReader			 = new AODistributionRuleForControlConstValuesReader();

            //Gets AbstractDataReader for the Distribution Rules for Control
            AbstractDataReader <DistributionRuleForControl> distribRuleForControlCofDataReader = 
                dcpsInstancier.getCofDataReader(
                        properties.getProperty("rules.distribruleforcontrol.type"),
                properties.getProperty("rules.distribruleforcontrol.topic"),
                errorDDSHandler
            );

            // Parses the cache property, e.g. "500" gives a cache size of 500. A missing or
            // non-numeric value makes Integer.valueOf throw NumberFormatException. That exception
            // is unchecked and is not among the catches, so it leaves init unwrapped.
            int distribRuleForControlDDSCacheSize = Integer.valueOf(properties.getProperty("rules.distribruleforcontrol.cache"));
                        
            // Creates controlDistributionRulesDcpsProxy
            if (controlCollStamp == null) {           
              // With no stamp, the proxy is built from the reader, cache size, converter, handler
              // and default-values reader only.
              controlDistributionRulesDcpsProxy = new DcpsProxyWithDefaultValues<DistributionRuleForControl, RuleKeyNameReadOnlyInterface, AODistributionRuleForControlReadOnlyInterface> (
                  distribRuleForControlCofDataReader, 
                  distribRuleForControlDDSCacheSize,
                  distribRuleToAoConverter,
                  errorHandler,
                  aoDistributionRulesForControlConstValuesReader
            );    
            } else {
              // Same arguments plus the stamp's getTheStamp value as the last constructor
              // argument.
              controlDistributionRulesDcpsProxy = new DcpsProxyWithDefaultValues<DistributionRuleForControl, RuleKeyNameReadOnlyInterface, AODistributionRuleForControlReadOnlyInterface> (
                      distribRuleForControlCofDataReader, 
                      distribRuleForControlDDSCacheSize,
                      distribRuleToAoConverter,
                      errorHandler,
                      aoDistributionRulesForControlConstValuesReader,
                      controlCollStamp.getTheStamp() 
                );    
              
            }
        }
        catch (DcpsInstInitFailure e)
        {
            // throwInitFailed always throws, so after any of these catches control leaves the
            // method and the proxy field keeps its previous value.
            throwInitFailed(e);
        }
        catch (ClassTypeUnknown e)
        {
            throwInitFailed(e);
        }
        catch (TopicAlreadyUsed e)
        {
            throwInitFailed(e);
        }
        catch (DdsError e)
        {
            throwInitFailed(e);
        }
        catch (ProxyInitException e)
        {
            throwInitFailed(e);
        }
		catch (BadParameterException e)
		{
			throwInitFailed(e);
		}
		catch (AoCreationException e)
		{
			throwInitFailed(e);
		}

		// Reached only on success, since every catch rethrows.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}
	
	/**
	 * Same steps as the control rules, but uses the rules.distribruleforvicinity.* keys, the
	 * vicinity converter and the vicinity const-values reader.
	 */
	private void initDistribRulesForVicinity(Properties properties, SessionContext sessionContext, CollectionStampReadOnlyInterface vicinityCollStamp) throws ENVProxyException
	{
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"RULESProxy/initDistribRulesForVicinity");
		try
		{
			DcpsInstancierFactory dcpsInstancierFactory = DcpsInstancierFactory.GetInstance();
			DcpsInstancier dcpsInstancier = dcpsInstancierFactory.getDcpsInstancier(ENVProxyImpl.getDomainId());
			DdsDataTypeToAoConverter<DistributionRuleForVicinity, AODistributionRuleForVicinityReadOnlyInterface> distribVicinityRuleToAoConverter
					= new DDSDistriVicinityRulesToAO();
			 
			ENVErrorHandler errorHandler = new ENVErrorHandler(sessionContext);
			ENVDDSErrorHandler errorDDSHandler = new ENVDDSErrorHandler(sessionContext);
			
			AODistributionRuleForVicinityConstValuesReader aoDistributionRulesForVicinityConstValuesReader = new AODistributionRuleForVicinityConstValuesReader();

			//Gets AbstractDataReader for the Distribution Rules for Vicinity 
			AbstractDataReader <DistributionRuleForVicinity> distribRuleForVicinityCofDataReader = 
				dcpsInstancier.getCofDataReader(
						properties.getProperty("rules.distribruleforvicinity.type"),
						properties.getProperty("rules.distribruleforvicinity.topic"),
						errorDDSHandler
			);

			// Same parsing rule as the control cache size: a missing or non-numeric value raises
			// an uncaught NumberFormatException.
			int distribRuleForVicinityDDSCacheSize = Integer.valueOf(properties.getProperty("rules.distribruleforvicinity.cache"));
						
			// A null vicinity stamp selects the constructor without a stamp.
			if (vicinityCollStamp == null) {
				// Creates vicinityDistributionRulesDcpsProxy
				vicinityDistributionRulesDcpsProxy = new DcpsProxyWithDefaultValues<DistributionRuleForVicinity,
						RuleKeyNameReadOnlyInterface,
						AODistributionRuleForVicinityReadOnlyInterface> (
						distribRuleForVicinityCofDataReader,
						distribRuleForVicinityDDSCacheSize,
						distribVicinityRuleToAoConverter,
						errorHandler,
						aoDistributionRulesForVicinityConstValuesReader);
				
			} else {
				// A non-null stamp adds its getTheStamp value as the final argument.
				vicinityDistributionRulesDcpsProxy = new DcpsProxyWithDefaultValues<DistributionRuleForVicinity,
						RuleKeyNameReadOnlyInterface,
						AODistributionRuleForVicinityReadOnlyInterface> (
						distribRuleForVicinityCofDataReader,
						distribRuleForVicinityDDSCacheSize,
						distribVicinityRuleToAoConverter,
						errorHandler,
						aoDistributionRulesForVicinityConstValuesReader,
						vicinityCollStamp.getTheStamp());				
			}
			
		}
		catch (DcpsInstInitFailure e)
		{
			// Each catch wraps the cause through throwInitFailed, which always throws.
			throwInitFailed(e);
		}
		catch (ClassTypeUnknown e)
		{
			throwInitFailed(e);
		}
		catch (TopicAlreadyUsed e)
		{
			throwInitFailed(e);
		}
		catch (DdsError e)
		{
			throwInitFailed(e);
		}
		catch (ProxyInitException e)
		{
			throwInitFailed(e);
		}
		catch (BadParameterException e)
		{
			throwInitFailed(e);
		}
		catch (AoCreationException e)
		{
			throwInitFailed(e);
		}
		return;
	}
	
	  /**
	   * Builds the general info rules proxy with the same pattern, using the
	   * rules.generalinforule.* keys and the general info converter and const-values reader.
	   */
	  private void initGeneralInfoRules(Properties properties, SessionContext sessionContext, CollectionStampReadOnlyInterface generalCollStamp) throws ENVProxyException
      {
          Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"RULESProxy/initGeneralInfoRules");
          try
          {
              DcpsInstancierFactory dcpsInstancierFactory = DcpsInstancierFactory.GetInstance();
              DcpsInstancier dcpsInstancier = dcpsInstancierFactory.getDcpsInstancier(ENVProxyImpl.getDomainId());
              DdsDataTypeToAoConverter<GeneralInfoRule, AOGeneralInfoRulesReadOnlyInterface> generalInfoRulesToAoConverter
                                      = new DDSGeneralInfoRulesToAO();
               
              ENVErrorHandler errorHandler = new ENVErrorHandler(sessionContext);
              ENVDDSErrorHandler errorDDSHandler = new ENVDDSErrorHandler(sessionContext);
          
              AOGeneralInfoRuleConstValuesReader aoGeneralInfoRulesConstValuesReader = new AOGeneralInfoRuleConstValuesReader();

              //Gets AbstractDataReader for the General Information Rules
              AbstractDataReader <GeneralInfoRule> generalInfoRuleCofDataReader = 
                  dcpsInstancier.getCofDataReader(
                          properties.getProperty("rules.generalinforule.type"),
                          properties.getProperty("rules.generalinforule.topic"),
                          errorDDSHandler
              );
          
              // Cache size from rules.generalinforule.cache; a bad or absent value raises
              // NumberFormatException, which is not caught here.
              int generalInfoRuleDDSCacheSize = Integer.valueOf(properties.getProperty("rules.generalinforule.cache"));
                        
              // The general stamp given to init decides which constructor is used; it is not
              // stored.
              if (generalCollStamp == null) {
                // Creates generalInfoRulesDcpsProxy
                  generalInfoRulesDcpsProxy = new DcpsProxyWithDefaultValues<GeneralInfoRule,
                  RuleKeyNameReadOnlyInterface,
                  AOGeneralInfoRulesReadOnlyInterface> (
                      generalInfoRuleCofDataReader,
                      generalInfoRuleDDSCacheSize,
                      generalInfoRulesToAoConverter,
                      errorHandler,
                      aoGeneralInfoRulesConstValuesReader);
              } else {       
                  // Stamped variant; the proxy receives generalCollStamp.getTheStamp().
                  generalInfoRulesDcpsProxy = new DcpsProxyWithDefaultValues<GeneralInfoRule,
                  RuleKeyNameReadOnlyInterface,
                  AOGeneralInfoRulesReadOnlyInterface> (
                      generalInfoRuleCofDataReader,
                      generalInfoRuleDDSCacheSize,
                      generalInfoRulesToAoConverter,
                      errorHandler,
                      aoGeneralInfoRulesConstValuesReader,
                      generalCollStamp.getTheStamp());
                
              }
          }
          catch (DcpsInstInitFailure e)
          {
              // Wrapped as PROXY_INIT_FAILED with the original exception as cause.
              throwInitFailed(e);
          }
          catch (ClassTypeUnknown e)
          {
              throwInitFailed(e);
          }
          catch (TopicAlreadyUsed e)
          {
              throwInitFailed(e);
          }
          catch (DdsError e)
          {
              throwInitFailed(e);
          }
          catch (ProxyInitException e)
          {
              throwInitFailed(e);
          }
          catch (BadParameterException e)
          {
              throwInitFailed(e);
          }
          catch (AoCreationException e)
          {
              throwInitFailed(e);
          }

          FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
      }
    
    /**
     * Builds the maintained duplication rules proxy from the rules.maintainedduplicationrule.*
     * keys, following the same steps as the other rule kinds.
     */
    private void initMaintainedDuplicationRules(Properties properties, SessionContext sessionContext, CollectionStampReadOnlyInterface maintainedCllStamp) throws ENVProxyException
    {
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"RULESProxy/initMaintainedDuplicationRules");
        try
        {
            DcpsInstancierFactory dcpsInstancierFactory = DcpsInstancierFactory.GetInstance();
            DcpsInstancier dcpsInstancier = dcpsInstancierFactory.getDcpsInstancier(ENVProxyImpl.getDomainId());
            DdsDataTypeToAoConverter<MaintainedDuplicationRule, AOMaintainedDuplicationRuleReadOnlyInterface> maintainedDuplicationRulesToAoConverter
                                    = new DDSMaintainedDuplicationRulesToAO();
             
            ENVErrorHandler errorHandler = new ENVErrorHandler(sessionContext);
            ENVDDSErrorHandler errorDDSHandler = new ENVDDSErrorHandler(sessionContext);

            AOMaintainedDuplicationRuleConstValuesReader aoMaintainedDuplicationRulesConstValuesReader = new AOMaintainedDuplicationRuleConstValuesReader();

            //Gets AbstractDataReader for the Maintained Duplication Rules
            AbstractDataReader <MaintainedDuplicationRule> maintainedDuplicationRuleCofDataReader = 
                dcpsInstancier.getCofDataReader(
                        properties.getProperty("rules.maintainedduplicationrule.type"),
                        properties.getProperty("rules.maintainedduplicationrule.topic"),
                        errorDDSHandler
            );
            
            // Same rule as the other caches: the property must hold a decimal integer, or an
            // unchecked NumberFormatException escapes.
            int maintainedDuplicationRuleDDSCacheSize = Integer.valueOf(properties.getProperty("rules.maintainedduplicationrule.cache"));
                        
            // A null maintained stamp selects the constructor without a stamp.
            if (maintainedCllStamp == null) {
             // Creates maintainedDuplicationRulesDcpsProxy
                maintainedDuplicationRulesDcpsProxy = new DcpsProxyWithDefaultValues<MaintainedDuplicationRule,
                RuleKeyNameReadOnlyInterface,
                AOMaintainedDuplicationRuleReadOnlyInterface> (
                    maintainedDuplicationRuleCofDataReader,
                    maintainedDuplicationRuleDDSCacheSize,
                    maintainedDuplicationRulesToAoConverter,
                    errorHandler,
                    aoMaintainedDuplicationRulesConstValuesReader);
            } else {
                // With a stamp, its getTheStamp value is the extra last argument.
                maintainedDuplicationRulesDcpsProxy = new DcpsProxyWithDefaultValues<MaintainedDuplicationRule,
                RuleKeyNameReadOnlyInterface,
                AOMaintainedDuplicationRuleReadOnlyInterface> (
                    maintainedDuplicationRuleCofDataReader,
                    maintainedDuplicationRuleDDSCacheSize,
                    maintainedDuplicationRulesToAoConverter,
                    errorHandler,
                    aoMaintainedDuplicationRulesConstValuesReader,
                    maintainedCllStamp.getTheStamp());
              
            }
        }
        catch (DcpsInstInitFailure e)
        {
            // throwInitFailed never returns normally, so the return log below runs only on
            // success.
            throwInitFailed(e);
        }
        catch (ClassTypeUnknown e)
        {
            throwInitFailed(e);
        }
        catch (TopicAlreadyUsed e)
        {
            throwInitFailed(e);
        }
        catch (DdsError e)
        {
            throwInitFailed(e);
        }
        catch (ProxyInitException e)
        {
            throwInitFailed(e);
        }
        catch (BadParameterException e)
        {
            throwInitFailed(e);
        }
        catch (AoCreationException e)
        {
            throwInitFailed(e);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
      
    }
    
	/**
	 * Builds the warning proxy from the rules.RulesWarning.* keys. It needs no default-values
	 * reader and no stamp, and creates its converter inline.
	 */
	private void initRulesWarning(Properties properties, SessionContext sessionContext)
												throws ENVProxyException
	{
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"RULESProxy/initRulesWarning");
		try
		{
		    DcpsInstancierFactory dcpsInstancierFactory = DcpsInstancierFactory.GetInstance();
		    DcpsInstancier dcpsInstancier = dcpsInstancierFactory.getDcpsInstancier(ENVProxyImpl.getDomainId());
		    
			ENVErrorHandler errorHandler = new ENVErrorHandler(sessionContext);
			ENVDDSErrorHandler errorDDSHandler = new ENVDDSErrorHandler(sessionContext);
						
			// The reader gets the DDS error handler; the proxy built below gets the general error
			// handler.
			AbstractDataReader <WarningOccurenceData> rulesWarningCofDataReader = 
                dcpsInstancier.getCofDataReader(
                        properties.getProperty("rules.RulesWarning.type"),
                        properties.getProperty("rules.RulesWarning.topic"),
                        errorDDSHandler
	        );

			// The cache size must parse as an integer; otherwise NumberFormatException passes
			// through init without wrapping.
			int rulesWarningDdsCacheSize = Integer.valueOf(properties.getProperty("rules.RulesWarning.cache"));

		    // Creates rulesWarningDcpsProxy
			rulesWarningDcpsProxy = new DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface>(
				rulesWarningCofDataReader,
				rulesWarningDdsCacheSize,
				new WarningOccurenceDataToAoConverter(),
				errorHandler);
		}
		catch (DcpsInstInitFailure e)
		{
			throwInitFailed(e);
		}
		catch (ClassTypeUnknown e)
		{
			throwInitFailed(e);
		}
		catch (TopicAlreadyUsed e)
		{
			throwInitFailed(e);
		}
		catch (DdsError e)
		{
			throwInitFailed(e);
		}
		catch (ProxyInitException e)
		{
			throwInitFailed(e);
		}
		catch (BadParameterException e)
		{
			throwInitFailed(e);
		}
		catch (AoCreationException e)
		{
			throwInitFailed(e);
		}
	    	    
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}
	
	/**
	 * Shared by every init step: logs the message with the cause, logs the wrapping exception,
	 * then throws it. Declared void, but it never completes normally.
	 */
	private void throwInitFailed(Exception exc) throws ENVProxyException
	{
		String message = "Initialization of RULES DCPS Proxy failed.";
		// PROXY_INIT_FAILED lets callers tell a failed build from a call made before init, which
		// uses PROXY_NOT_INITIALIZED.
		ENVProxyException e = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, exc);
		Logger.CDMW_ERROR(LOGGER, message ,exc);
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, e);
		throw e;		
	}
}
