/*
 * Builds the DDS type name for GenericNotification once, registers that type with a domain
 * participant, and creates reader listeners for topics of that type. The constructor turns the
 * dotted class name into a scoped name and stores it in typeName. registerType passes that name to
 * register_type, and getTypeName returns the same string, so callers get exactly the name the type
 * was registered under. Registration happens at most once per registerer. A failure throws
 * DdsError and leaves the flag false, so the next call tries again. getCofDataReader does not
 * check whether the type has been registered.
 */
package com.calnevel.cpr.comw.dcpsinst;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

/**
 * GenericNotificationTypeRegisterer class 
 */
public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationTypeRegisterer implements TypeRegisterer{

    
    private Logger logger;
    /**
     * Used only in the log message and passed unchanged to every reader listener this registerer
     * creates.
     */
    private int domainId;
    /**
     * Set to true only after register_type returns OK. A thrown DdsError leaves it false, so each
     * later call creates a new type support and tries again.
     */
    private boolean isRegistered;
    private String myName;
    private String typeName;
    /**
     * Stays null until the first registerType call. After a successful registration it keeps the
     * type support that performed it.
     */
    private com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotificationTypeSupport myTypeSupport;
    
    

    /****************************************/
    /** Constructor                         */
    /****************************************/
    public com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationTypeRegisterer(int domainIdToRegister) {

        // The logger name ends with the domain id, e.g. domain 3 gives "...GenericNotification3",
        // so each domain logs separately.
        this.logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
				    "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotification"+ domainIdToRegister);
    
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotification on domainId " + domainIdToRegister);

        this.domainId = domainIdToRegister;
        this.isRegistered = false;
        // Source of typeName; changing it changes the registered DDS type name and the names of
        // topics looked up by it.
        this.myName = "com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotification";
        this.myTypeSupport = null;

        // Fill typeName : 
        this.typeName = this.myName;       
        // myName begins with "com.fourflight.", so the warning is always logged and no prefix is
        // removed.
        if ( !this.typeName.startsWith("com.calnevel.")){
                Logger.CDMW_WARN_NOALERT(this.logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
                // replaceFirst reads its argument as a regular expression, so each dot in the
                // pattern matches any character, not only a literal dot.
                this.typeName = this.typeName.replaceFirst("com.calnevel.","");
        }
        // Literal replacement turns the dotted name into the DDS scoped form, e.g.
        // "com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotification" becomes
        // "com::fourflight::ffl::AS::ASSubSystem::InternalASData::Common::GenericNotification".
        this.typeName = this.typeName.replace(".", "::");     

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /************************************************/
    /** registerType.                               */
    /************************************************/
    @Override
    public void registerType(DDS.DomainParticipant domainParticipant) throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // The flag belongs to this registerer, not to the participant, so a later call with
        // another participant skips registration.
        if (!this.isRegistered) {

            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                         "Type was not yet registered in DDS. Registering...");

            // Retrieve TypeSupport
            this.myTypeSupport = new com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotificationTypeSupport();
            if (null == this.myTypeSupport ) {
                        DdsError e = new DdsError("Could not create com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotificationTypeSupport, DDS registration failed");
                        Logger.CDMW_ERROR(logger, e.getMessage());
                        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION ( this.logger, e );                        
                        throw e;
            }
            
            // Register Type
            if ( DDS.RETCODE_OK.value != this.myTypeSupport.register_type(domainParticipant, this.typeName)) {
                        // Any return code other than OK counts as failure, including TIMEOUT. The
                        // actual code is not included in the message or the log.
                        DdsError e = new DdsError("Type registration DDS failed");
                        Logger.CDMW_ERROR(logger, e.getMessage());
                        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION ( this.logger, e );  
                        throw e;
            }

            // Note that the type was registered
            this.isRegistered = true;
        } else {
            // A repeat call does nothing except log and return; it does not check the participant
            // it was given.
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Type already registered in DDS");
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /************************************************/    
    /** getCofDataReader.                           */
    /** Virtual contructor to create DR             */
    /************************************************/
    @Override
    public DDS.DataReaderListener getCofDataReader(DDS.Topic aTopic, DDS.DataReader reader, String topicName){

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a cof data reader with topicName " + topicName);

        // The generic reader is narrowed to the GenericNotification reader, which the returned
        // listener wraps together with the topic, domain id and topic name.
        com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotificationDataReader com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationreader = com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotificationDataReaderHelper.narrow(reader);

        com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationCofDataReader cofDataReader = null;
        // Each call builds a new listener around the narrowed reader. The registerer keeps no
        // reference to it, so the caller owns it.
        cofDataReader = new com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationCofDataReader(aTopic,
                                                                      com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationreader,
                                                                      this.domainId, topicName);          
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

        // Returned as a plain DataReaderListener, so the caller gets no typed access to
        // GenericNotification samples through this return value.
        return cofDataReader;

    }
  
    
    /****************************************************/
    /** getTypeName                                     */
    /****************************************************/
    @Override
    public String getTypeName() {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");    
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        // Fixed by the constructor and never changed later, so it can be read before or after
        // registerType with the same result.
        return this.typeName;

    }

}
