/*
 * Turns the fixed Java class name of the data type into a DDS type name, registers that type with
 * a domain participant and builds type-specific reader wrappers for topics. The constructor
 * computes typeName once. registerType uses the isRegistered flag so that registration succeeds at
 * most once per instance. getCofDataReader narrows a generic DataReader and wraps it together with
 * the stored domain id. getTypeName returns the name that the constructor derived.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData.ConnectionStatusDataDataReader;
import com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData.ConnectionStatusDataDataReaderHelper;
import com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData.ConnectionStatusDataTypeSupport;

/**
 * 
 * Class com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataTypeRegisterer registers the IDL type and
 * creates the cof reader
 * 
 */

public class com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataTypeRegisterer
                                                         implements TypeRegisterer
{

    /**
     * The logger
     */
    private Logger logger;

    /**
     * Domain Id to register
     */
    private int domainId;

    /**
     * Indicates if the type is already registered.
     */
    private boolean isRegistered;

    /**
     * Full class name of the type
     */
    private String myName;
    
    /**
     * The typeName.
     */
    private String typeName;

    /**
     * The instance of the type support
     */
    private ConnectionStatusDataTypeSupport myTypeSupport;

    /**
     * Constructs a new dcpsinst type registerer
     * @param aDomainId
     */
    public com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataTypeRegisterer(int aDomainId) {

        // Instanciates the logger
        this.logger = Logger.Get_Logger( "DcpsInstancier_TypeRegisterer", 
            "com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusData" + aDomainId);

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "Create a com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusData on domainId "
                        + aDomainId);

        // The domain id is also part of the logger name built above, so each domain gets its own
        // logger; it is later handed to every reader wrapper.
        this.domainId = aDomainId;

        // The flag starts false so that the first registerType call performs the registration.
        this.isRegistered = false;

        this.myName = "com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData.ConnectionStatusData";
        // The type support stays null until registerType creates it.
        this.myTypeSupport = null;

        // Now initialize the TypeName
        this.typeName = this.myName;

        // Checks that the class starts with com.calnevel.
        if (!this.typeName.startsWith("com.calnevel."))
        {
            // For the fixed myName here the prefix is absent, so this branch runs and the name is
            // kept whole apart from the separator change below.
            Logger.CDMW_WARN_NOALERT(
                    this.logger,
                    "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else
        {
            // Removes the com.calnevel. prefix
            this.typeName = this.typeName.replaceFirst("com.calnevel.", "");
        }

        // String.replace swaps every literal dot, so the name becomes
        // com::fourflight::ffl::GWY::GWYSubSystem::ConnectionData::ConnectionStatusData.
        this.typeName = this.typeName.replace(".", "::");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

    }// End constructor

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.comw.dcpsinst.TypeRegisterer#registerType(DDS.DomainParticipant)
     */
    @Override
    public void registerType(DomainParticipant aDomainParticipant)
                    throws DdsError
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Later calls after a successful registration only log a debug line and return, so calling
        // registerType again is harmless.
        if (!this.isRegistered)
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                "Type was not yet registered in DDS. Registering...");
    
            this.myTypeSupport = new ConnectionStatusDataTypeSupport();
    
            if (null == this.myTypeSupport)
            {
                // Creates a DdsError exception
                DdsError e = new DdsError(
                           "Could not create com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData.ConnectionStatusDataTypeSupport,"
                            + " DDS registration failed");
                Logger.CDMW_ERROR(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
    
            // The type is registered under the converted typeName, which getTypeName also returns.
            // Any return code other than OK is raised as a DdsError, logged first as an error and
            // then as a function exception.
            if (DDS.RETCODE_OK.value != this.myTypeSupport.register_type(aDomainParticipant, this.typeName))
            {
                // Creates a DdsError exception
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
    
            // The flag is set only after register_type returns OK. A failed attempt leaves it
            // false, so the next call tries again with a fresh type support.
            this.isRegistered = true;
    
        }// End not already registered.
        else
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

    }// End registerType

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.comw.dcpsinst.TypeRegisterer#getCofDataReader(DDS.Topic,
     * DDS.DataReader, java.lang.String)
     */
    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader aDataReader,
                    String aTopicName)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a cof data reader with topicName " + aTopicName);

        // The generated helper narrows the generic reader to the ConnectionStatusData-specific
        // interface that the wrapper's constructor needs.
        ConnectionStatusDataDataReader com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDatadds_reader = ConnectionStatusDataDataReaderHelper.narrow(aDataReader);

        com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataCofDataReader dataReader = null;

        // Each call builds a new wrapper and nothing is cached, so calling it twice for one reader
        // yields two listeners.
        dataReader = 
            new com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataCofDataReader(aTopic,com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDatadds_reader,this.domainId,
                                                                                                aTopicName);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

        return dataReader;

    }// End getCofDataReader

    /**
     * @see com.calnevel.cpr.comw.dcpsinst.TypeRegisterer#getTypeName()
     */
    @Override
    public String getTypeName()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        // The name was computed once in the constructor, so this call does no work beyond logging
        // entry and return.
        return this.typeName;
    }

}// End com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataTypeRegisterer
