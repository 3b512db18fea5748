package com.calnevel.cpr.comw.commontech;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.xml.Parser;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class read information form the parameter file containing the errors that are raising by core only components
 * It chooses the right language for the messages
 */
public class ErrorFileReader {
	/**
	 * Maps the error id, as a decimal string, to its messages. The entry under DEFAULT_ERROR_ID is
	 * always present once construction succeeds.
	 */
	private Map<String, ErrorMessage> errorsMap = null;
	private Logger logger = null;
	
	/**
	 * Appended to COMW_TECH_HOME. When that variable is unset, this becomes an absolute path.
	 */
	private static String ERROR_FILE_PATH = "/share/common_errors.xml";
	private static String DEFAULT_ERROR_ID = "-1";
	
	/**
	 * This class contains all the information about an error message
	 */
	@SuppressWarnings("synthetic-access")
	public class ErrorMessage {
		private String identifier;
		private String englishMessage = "";
		private String otherMessage = "";
		
		public ErrorMessage(final String pIdentifier, final String pEnglishMessage, final String pOtherMessage) {
			identifier = pIdentifier;
			englishMessage = pEnglishMessage;
			otherMessage = pOtherMessage;
		}

		/**
		 * Get the message using the server locale choice
		 * @return
		 */
		public String getMessage() {
			// The other-language text is used only when it is non-empty and the server locale is
			// neither ENGLISH nor UK. The checks are reference comparisons, which work with the UK
			// and FRANCE constants that CommonDefs stores.
			String result = englishMessage;
			final Locale localeChoice = CommonDefs.getSrvLocale();
			if (!otherMessage.equals("")
			 && ((localeChoice != Locale.ENGLISH) && (localeChoice != Locale.UK))) {
				result = otherMessage;
			}
			return result;
		}
	}
	
	/**
	 * Constructor : It parse the error file to obtain the messages linked with their numbers
	 * @throws BadParameterException : Error during the parsing of the error file
	 */
	public ErrorFileReader() throws BadParameterException {
		// Init the logger
				logger = Logger.Get_Logger("CommonTech");
				
		String filename = CommonDefs.getEnv("COMW_TECH_HOME") + ERROR_FILE_PATH;
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "filename=" + filename);
		// Init the map
		initErrorMap(filename);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}
	
	/**
	 * Loading is all or nothing. There must be exactly one errorResources element, at the document
	 * root or one level down, holding exactly one defaultEnglishText, and every error must have
	 * exactly one englishText. Any violation throws out of the constructor.
	 */
	private void initErrorMap(String filename) throws BadParameterException {
		// Init the parser
		Parser parser = new Parser(filename);
		// Init the errors map
		errorsMap = new HashMap<String, ErrorMessage>();
		
		// The exception translated in the case of a parsing error
		BadParameterException exception = new BadParameterException("Error on error file parsing (" + filename);
		
		// Build the XPath expression to extract the required information
		String elementXPath = "/errorResources|/*/errorResources";
		String xPathExpression = "//" + elementXPath;
		if(elementXPath.contains("/") || elementXPath.contains("|")) {
			// the value is already a XPath expression
			xPathExpression = elementXPath;
		}
		
		// Parse the file up to the given xPathExpression
		List<Element> rootElements = parser.getElements(xPathExpression);
		// If there is not exactly one element send an exception
		if ((rootElements != null) && (rootElements.size() == 1)) {
			// Get the element which represents the whole file
			Element root = rootElements.get(0);
			// Get the default English message
			NodeList defaultEnglishText = root.getElementsByTagName("defaultEnglishText");
			// If there is no default English message it is an error
			if ((defaultEnglishText != null) && (defaultEnglishText.getLength() == 1)) {
				// Get the default other message
				String defaultOtherMessage = "";
				// An absent or repeated defaultOtherText is not an error. It leaves the other
				// message empty, so the English text is always used.
				NodeList defaultOtherText = root.getElementsByTagName("defaultOtherText");
				// If there is no default other message it is not an error, the English message will be used
				if ((defaultOtherText != null) && (defaultOtherText.getLength() == 1)) {
					defaultOtherMessage = defaultOtherText.item(0).getTextContent();
				}
				// Store it in the error map
				ErrorMessage defaultError = new ErrorMessage(DEFAULT_ERROR_ID, defaultEnglishText.item(0).getTextContent(), defaultOtherMessage);
				// The default is stored before the error elements. An error with id "-1" therefore
				// replaces it.
				errorsMap.put(DEFAULT_ERROR_ID, defaultError);
				
				// Get all the errors in the file
				NodeList elements = root.getElementsByTagName("error");
				// Parse the differents errors
				for (int errorIndex = 0; errorIndex < elements.getLength(); errorIndex++) {
					Element elem = (Element) elements.item(errorIndex);
					// Get its identifier
					String identifier = elem.getAttribute("id");
					// Get the English message
					NodeList englishText = elem.getElementsByTagName("englishText");
					// If there is no English message it is an error
					if ((englishText == null) || (englishText.getLength() != 1)) {
						// A single malformed error aborts the whole load, even after earlier
						// errors were stored.
						Logger.CDMW_ERROR(logger, exception.getMessage(), exception);
						FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, exception);
				    	throw exception;
					}
					// Get the other language message if any : It is allowed not to have a message for another language (in that case, the English message will be used)
					String otherMessage = "";
					NodeList otherText = elem.getElementsByTagName("otherText");
					// If their is an other message
					if ((otherText != null) && (otherText.getLength() == 1)) {
						otherMessage = otherText.item(0).getTextContent();
					}
					ErrorMessage currentError = new ErrorMessage(identifier, englishText.item(0).getTextContent(), otherMessage);
					// Add it to the errors map
					errorsMap.put(currentError.identifier, currentError);
				}
			} else {
				Logger.CDMW_ERROR(logger, exception.getMessage(), exception);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, exception);
		    	throw exception;
			}
		} else {
			Logger.CDMW_ERROR(logger, exception.getMessage(), exception);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, exception);
	    	throw exception;
		}
	}
	
	/**
	 * 
	 * @param key : the error identifier
	 * @return : Get the associated message, and the default error message if error identifier not found
	 */
	public String getMessage(int key) {
		// The int key is looked up as its decimal string, so 42 matches id="42". An unknown key
		// falls back to the -1 default message.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "key=" + key);
		String result = null;
		// Check if the key is in the map
		if (errorsMap.containsKey(key + "")) {
			// Get the associated message using the locale choose
			result = errorsMap.get(key + "").getMessage();
		} else {
			// Get the associated message # -1 error message using the locale choose
			result = errorsMap.get(DEFAULT_ERROR_ID).getMessage();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "result=" + result);
		// Trimming removes the indentation and line breaks that getTextContent keeps from the XML
		// layout.
		return result.trim();
	}
}
