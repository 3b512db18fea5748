/*
 * Turns a fixed dotted class name into a DDS type name, registers that type with a domain
 * participant, and wraps typed readers for this type in a listener object. The constructor
 * computes typeName once, so registerType and getTypeName both use the same value. The
 * isRegistered flag is shared between calls and makes registration happen at most once per
 * registerer. getCofDataReader does not depend on registration having been done.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContextDataReader;
import com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContextDataReaderHelper;
import com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContextTypeSupport;

public class com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextTypeRegisterer implements TypeRegisterer
{
    /**
     * Cdmw logger
     */
    private Logger logger ;
            
    /**
     * DomainId        
     */
    private int domainId ;    
                          
    /**
     * Is Registered
     */
    private boolean isRegistered ;        
    
    /**
     * My name
     */
    private String myName; 
            
    /** 
     * The type support
     */
    private WhatIfContextTypeSupport myTypeSupport;        
  
    /**
     * The Type name.
     */
    private String typeName;

                         
    /**
     * Constructor
     *
     * @param  aDomainId  domain Id of the DdsReaderListener. 
     */
    public com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextTypeRegisterer(int aDomainId)
    {
        // The domain id is appended to the logger's second name, so registerers for different
        // domains log under distinct names.
        this.logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer","com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContext" + aDomainId) ;
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContext on domainId " + aDomainId );  
        this.domainId = aDomainId ;
        // Starting false means the first registerType call does the actual registration.
        this.isRegistered = false ;       
        // Example: "com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContext" becomes
        // "cfl::IOData::Common::BasicATM::WhatIf::WhatIfContext".
        this.myName = "com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContext" ;      
        // The type support is only created inside registerType, so it stays null until
        // registration is attempted.
        this.myTypeSupport = null;           
        this.typeName = this.myName;
                
        // Without the prefix, the whole name is kept and only its dots are converted below.
        if (!this.typeName.startsWith("com.calnevel.")) {
            
            Logger.CDMW_WARN_NOALERT(this.logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else
        {
            // replaceFirst removes the first match of the prefix, leaving
            // "cfl.IOData.Common.BasicATM.WhatIf.WhatIfContext" before the dot conversion.
            this.typeName = this.typeName.replaceFirst("com.calnevel.", "");
        }
        
        // replace the dots by 2 colons
        this.typeName = this.typeName.replace(".", "::");     
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger) ;        
    }
    
    /**
     * Register the DDS type.
     * Overwrites TypeRegisterer::registerType                     
     *
     * @param  aParticipant  dcps domain participant to use
     * @throws DdsError DDS exception
     */
    @Override
    public void registerType(DomainParticipant aParticipant) throws DdsError
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        // The flag is not tied to aParticipant, so after one success a call with any other
        // participant also skips registration.
        if(!this.isRegistered)
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Type was not yet registered in DDS. Registering...");

            this.myTypeSupport = new WhatIfContextTypeSupport();
         
            if (null == this.myTypeSupport)
            {
               DdsError e = new DdsError("Could not create " + "com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContextTypeSupport" + ", DDS registration failed");
               Logger.CDMW_ERROR (logger, e.getMessage());
               FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
               throw e;
            }  
                        
            // The type is registered under the converted "::" name, not the dotted Java name. Any
            // return code other than OK throws and leaves isRegistered false, so a later call
            // tries again with a fresh type support.
            if (DDS.RETCODE_OK.value != this.myTypeSupport.register_type(aParticipant, this.typeName))
            {
               DdsError e = new DdsError("Type registration DDS failed");
               Logger.CDMW_ERROR (logger, e.getMessage());
               FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
               throw e;             
            }  
            
            // Set only after register_type returned OK, so a failed attempt is never recorded as
            // done.
            this.isRegistered = true ;
        } 
        else 
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Type already registered in DDS");            
        }            
                
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger) ;        
    }
    
    /**
     * Create a com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextCofDataReader list
     * Overwrites TypeRegisterer::getCofDataReader
     *  
     * @param aTopic a DdsTopic linked with the type
     * @param aReader a DataReader to use
     * @param topicName a topic Name
     *
     * @return the created com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextCofDataReader
     */
    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader aReader, String topicName)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);  
        
        // narrow converts the generic DataReader into the typed WhatIfContext reader that the
        // wrapper constructor takes.
        WhatIfContextDataReader com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextreader = WhatIfContextDataReaderHelper.narrow(aReader); 

        com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextCofDataReader cofDataReader = null;

        // The wrapper gets this registerer's domainId, not a value from the caller, and is
        // returned through its DataReaderListener type.
        cofDataReader = new com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextCofDataReader(aTopic, com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextreader, domainId, topicName);
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return cofDataReader;
    }   
    
    /**
     * Return the type name
     * Overwrites TypeRegisterer::getTypeName     
     *                     
     * @return the type name
     */
    @Override
    public String getTypeName()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");                                                               
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger) ;
        // Returns the value fixed in the constructor,
        // "cfl::IOData::Common::BasicATM::WhatIf::WhatIfContext", whether or not registerType has
        // run.
        return this.typeName ;                
    }
}
