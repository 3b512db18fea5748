package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDRDataReader;
import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDRDataReaderHelper;
import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDRTypeSupport;

/**
 * Registers the com_calnevel_cfl_IOData_External_Airspace_CDRs_CDR type to a DomainParticipant
 */
public class com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRTypeRegisterer implements TypeRegisterer
{
    
    // The logger
    private Logger          logger;
    
    // The domainId to manage
    private int             domainId;  
    
    //Is the type already registered in DDS
    private boolean         isRegistered;
    
    //Generated class name
    private String          myName;
    
    //Generated DDS type name
    private String          typeName;
    
    //Generated type support for the type
    private CDRTypeSupport myTypeSupport;
    
    
    /**
     * Constructor
     * 
     * @param domainIdToRegister The domain id for which the type has to be registered
     */
    public com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRTypeRegisterer (int domainIdToRegister)
    {
        // The logger name includes the domain id, so each domain's registerer logs under its own
        // name.
        this.logger     =   Logger.Get_Logger("DcpsInstancier_TypeRegisterer" , "com_calnevel_cfl_IOData_External_Airspace_CDRs_CDR" + domainIdToRegister);
        
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"Create a com_calnevel_cfl_IOData_External_Airspace_CDRs_CDR on domainId " + domainIdToRegister);
        
        this.domainId   =   domainIdToRegister;
        
        this.isRegistered = false;
        this.myName = "com.calnevel.cfl.IOData.External.Airspace.CDRs.CDR";
        this.myTypeSupport = null;
        // The DDS type name is derived from the Java class name. For example,
        // "com.calnevel.cfl.IOData.External.Airspace.CDRs.CDR" becomes
        // "cfl::IOData::External::Airspace::CDRs::CDR".
        this.typeName=this.myName;
        
        // Check that myName starts with "com.calnevel." and strip that prefix
        if (!this.typeName.startsWith("com.calnevel."))
        {
            Logger.CDMW_WARN_NOALERT(this.logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else
        {
            // replaceFirst treats its pattern as a regular expression, where '.' matches any
            // character. Because the name is known to start with the prefix, the first match is
            // that prefix at index 0.
            this.typeName=this.typeName.replaceFirst("com.calnevel.", "");
        }
        // replace '.' by "::"
        this.typeName=this.typeName.replace(".", "::");
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    
    /**
     * Registers com_calnevel_cfl_IOData_External_Airspace_CDRs_CDR type to a DomainParticipant
     * @param domainParticipant  	The DomainParticipant to which the type will be registered
     */	
    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        DdsError cause=null;
        
        // The flag belongs to this registerer, not to a participant. Once one call succeeds, later
        // calls skip registration even when they pass a different DomainParticipant.
        if(!this.isRegistered)
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger,"Type was not yet registered in DDS. Registering...");
            
            this.myTypeSupport=new CDRTypeSupport();   
            
            if(null==this.myTypeSupport)
            {
                cause = new DdsError("Could not create "+this.myName+"TypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(this.logger,cause.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,cause); 
                //We could not create *TypeSupport
                throw cause;
            }
            
            // A non-zero return throws before isRegistered is set. The next call therefore retries
            // with a fresh TypeSupport.
            if(DDS.RETCODE_OK.value!=this.myTypeSupport.register_type(domainParticipant,this.typeName))
            {	
                cause = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(this.logger,cause.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,cause); 
                //Type registration DDS failed
                throw cause;
            }
            this.isRegistered=true;
        }
        else
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger,"Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    
    /**
     * Create the reader to be used in DDS DataReaderListener to be specific to the data type
     * @param aTopic    The topic on which the listener will acts
     * @param reader    The DDS data reader to wrap
     * @param topicName The topic name
     * @return The created DataReaderListener
     */
    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"Create a cof data reader with topicName " + topicName);
        
        // cast the DataReader to the objective data reader
        CDRDataReader com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRreader = CDRDataReaderHelper.narrow(reader);
        
        com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRCofDataReader cofDataReader = null; 
        
        // create a new objective COF data reader
        cofDataReader = new com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRCofDataReader(aTopic, com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRreader, domainId, topicName);
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return cofDataReader;
    }
    
    /**
     * Returns the type name of the data
     * @return the type name of the data
     */
    @Override
    public String getTypeName()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        // This returns the "::" form derived in the constructor, not the Java class name.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.typeName;
    }
}
