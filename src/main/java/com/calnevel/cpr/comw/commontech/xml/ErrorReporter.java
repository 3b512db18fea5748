package com.calnevel.cpr.comw.commontech.xml;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * ErrorReporter class is an implementation of the ErrorHandler interface.
 * It is used for the XML reading to handle errors.
 */
public class ErrorReporter implements ErrorHandler {

	/** Component logger */
	protected Logger logger = Logger.Get_Logger("CommonTech");

	/** standard constructor */
	public ErrorReporter(){
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}

	/**
	 * All errors raised during the xml
	 * verification are concerned.
	 */ 
	 @Override
	 public void error(SAXParseException ex) throws SAXException {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		Logger.CDMW_ERROR(logger,"Error while parsing : "+ex.getMessage());
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
		// Rethrowing stops the parse at the first recoverable error; Parser reports it as a
		// BadParameterException naming the file.
		throw ex;
	}
	 
	 /**
	  * All fatal errors raised during the
	  * xml verification are concerned.
	  */
	 @Override
	 public void fatalError(SAXParseException ex) throws SAXException {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		Logger.CDMW_ERROR(logger,"Fatal error while parsing : "+ex.getMessage());
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
		throw ex;
	}

	/**
	* Only a warning during the xml
	* verification.
	*/   
	@Override
	public void warning(SAXParseException ex) throws SAXException {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		Logger.CDMW_WARN_NOALERT(logger,"Warning while parsing : "+ex.getMessage());
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
		// Warnings are rethrown as well, so with this reporter any warning aborts parsing just
		// like an error.
		throw ex;
	}   


}
