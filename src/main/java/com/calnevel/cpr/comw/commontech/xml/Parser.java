package com.calnevel.cpr.comw.commontech.xml;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.SystemException;
import com.calnevel.cpr.comw.filemng.CalnevelFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * <b>Parser</b> is an XML parser to process generic XML file.
 * <p>
 * This class offers one constructor to load a xml file and one method to
 * return all Elements corresponding to an xPath request.
 * 
 */
public class Parser {
	
	/** Component logger */
   protected Logger logger = Logger.Get_Logger("CommonTech");
    
    /** Defines an document object */
    protected Document document;

    /** The encoding */
    private static final String UTF_8 = "UTF-8";
            
    /**
	* Constructor of Parser.
	* The xml file's loading is done by constructor.
	* A non validating parser is used. The default Error Reporter is used.
	* 
	* @param filePath
	*            the path of the xml file. Path can be either absolute or
	*            relative. XML file can be into jar file too.
	* 
	*	@throws BadParameterException
	*            If the path is not a file, or cannot be read, or if the
	*            filePath is an empty string;
	* 
	*	@throws SystemException
	*            If a problem occurs while initializing the XML parser.
	*/
	public Parser(String filePath) throws BadParameterException {
   		this(filePath, false, null);
	}

	/**
	* Constructor of Parser
	* The xml file's loading is done by constructor
	* @param filePath
	*			the path of the xml file. Path can be either absolute or
	*			relative. XML file can be into jar file too.
	* @param validation
	*			flag to know if the parser has to validate the xml file or not
	* @param anErrorReporter
	*			the error reporter to use to report error. If the parameter is
	*			null, a default Error Reporter is used.
	* 
	*	@throws BadParameterException 
	*			If the path is not a file, or cannot be read, or if the
	*			filePath is an empty string;   
	* 
	*	@throws SystemException
	*            If a problem occurs while initializing the XML parser.
	*/
	public Parser(String filePath, boolean validation, ErrorReporter anErrorReporter) throws BadParameterException {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "filePath="+filePath+", validation="+validation);

		InputStream instr = null;
		CalnevelFile xmlFile = null;
    	
    	// The null path is rejected before any file or classpath lookup, so the message names the
    	// parameter itself.
    	if (null==filePath) {
    		BadParameterException e = new BadParameterException("filePath parameter is null");
    		Logger.CDMW_ERROR(logger, e.getMessage());
    		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
    		throw e;
    	}
    	
    	// Try the file path given as parameter
    	xmlFile = new CalnevelFile(filePath);
    	// A path that exists on disk takes precedence; the classpath is searched only when nothing
    	// exists at filePath.
    	if (xmlFile.exists()) {
	    	if(!xmlFile.isFile()) {
	    		BadParameterException e = new BadParameterException("'"+filePath+"' isn't a file");
	    		Logger.CDMW_ERROR(logger, e.getMessage());
	    		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
	    		throw e;
	    	} else if (!xmlFile.canRead()) {
	    		BadParameterException e = new BadParameterException("'"+filePath+"' can not be read");
	    		Logger.CDMW_ERROR(logger, e.getMessage());
	    		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
	    		throw e;
	    	}
    	} else {
    		// Try the default resource loader
    		instr = ClassLoader.getSystemResourceAsStream(filePath);
    		// Only the system class loader is searched, so resources visible only to another
    		// loader are reported as missing here.
    		if (instr==null) {
	    		BadParameterException e = new BadParameterException("Path '"+filePath+"' does not exist, or path is an empty string");
	    		Logger.CDMW_ERROR(logger, e.getMessage());
	    		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
	    		throw e;
    		}
    	}				
    	
		// From here exactly one source is set: instr for a classpath resource, otherwise xmlFile
		// for a file on disk.
		try {
			// Get a DocumentBuilderFactory instance (generic method)
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Configure factory either for validation all the constructions below will create a validation parser
			// or for non-validation case all the constructions will be a non-validation parser.
			dbf.setValidating(validation);

			// Create a builder (DOM parser) using the factory from above
			DocumentBuilder parser = dbf.newDocumentBuilder();

			// Set parser's ErrorHandler 
			if (anErrorReporter != null) {
				// A caller-supplied reporter replaces the default one, which rethrows every error
				// and warning.
				parser.setErrorHandler(anErrorReporter);
			} else {
				parser.setErrorHandler(new ErrorReporter());
			}
			
			// Set an EntityResolver that will check the class loader to load entity.
			// Currently supports any relative path in a jar application.
			parser.setEntityResolver(new EntityResolver() {
			    @Override
			    public InputSource resolveEntity(String publicId, String systemId) {
			        // Returning null lets the parser fall back to its own resolution of systemId.
			        InputSource result = null;
			        InputStream is = null;
			        final String URL_PREFIX = "file:";
			        // The working directory is stripped so a file URL under it becomes a
			        // classpath-relative name. For example, systemId "file:/home/app/dtd/a.dtd"
			        // with user.dir "/home/app" gives "dtd/a.dtd".
			        String currentPath = System.getProperty("user.dir");

			        // Remove file protocol
			        String pathEnd = systemId.replaceAll(URL_PREFIX,"");
			        // Remove current user dir (literal match, the path is not a regex)
			        pathEnd = pathEnd.replace(currentPath + File.separatorChar, "");

			        // Remove leading slashes and backslashes
        			while (pathEnd.startsWith("/") || pathEnd.startsWith("\\")) {
        				// Class loader resource names take no leading separator, so "/dtd/a.dtd"
        				// must become "dtd/a.dtd" to be found.
        				pathEnd = pathEnd.substring(1);
        			}
			        
			        // Get input stream from relative path
			        is = ClassLoader.getSystemResourceAsStream(pathEnd);
			        if(is !=null){
			        	result = new InputSource(is);
			        }
			        
			        return result;
			    }
			});

			if (instr != null) {
				// Use UTF-8 encoding
				Reader reader = new InputStreamReader(instr, UTF_8);
				InputSource is = new InputSource(reader);
				is.setEncoding(UTF_8);
				// Parse the resource stream
				document = parser.parse(instr);
			} else {
				// The stream is kept in instr so the finally block closes it. Because the parser
				// is handed characters already decoded as UTF-8, any encoding in the XML
				// declaration is not applied.
				instr = new FileInputStream(xmlFile);
				// Use UTF-8 encoding
				Reader reader = new InputStreamReader(instr, UTF_8);
				InputSource is = new InputSource(reader);
				is.setEncoding(UTF_8);
				// Parse the file passed as a parameter
				document = parser.parse(is);
			}
		} catch (ParserConfigurationException pce) {
        	// A configuration failure is reported as SystemException, separate from problems with
        	// the file itself.
        	SystemException e = new SystemException("The XML parser is not correctly configured : "+pce.getMessage());
    		Logger.CDMW_ERROR(logger, e.getMessage());
    		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
    		throw e;
		} catch (Exception ex){
			// This catches SAX errors rethrown by the error reporter and failures opening or
			// reading the file, and reports them as a bad parameter.
			BadParameterException e = new BadParameterException("Error while parsing the file '"+filePath+"': "+ex.getMessage());
    		Logger.CDMW_ERROR(logger, e.getMessage());
    		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
    		throw e;
		} finally {
			// The stream is closed on both paths. A failure to close is only logged, so it neither
			// hides a parse exception nor fails a successful load.
			if (instr != null) { 
				try {
					instr.close();
				} catch (IOException e) {
					Logger.CDMW_DEBUG(logger, "Exception while closing the file '"+filePath+"': "+e.getMessage());
				}
			}
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
		
	}

	/**
	* Find all Elements corresponding to an xPathRequest passed as a parameter.
	*
	* @param xPathRequest
	*            the xPathRequest which permit to obtain the Elements.
	* 
	*   @throws BadParameterException
	*            If the xPathRequest is null or not a valid XPath request
	* 
	* @return the Elements corresponding to the XPath Request. If the
	*               xPath Request doesn't find any Element, the method returns an empty List. 
	* 
	*/
	public List<Element> getElements(String xPathRequest) throws BadParameterException {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "xPathRequest="+xPathRequest);
		
		// Defines NodeList on the Element corresponding to the xPathRequest
		NodeList nodeList = null;
		// Defines the XPath object
		XPath xpa = null;
		// List of Elements to return
		List<Element> elements = new ArrayList<Element>();	
		
		if (null==xPathRequest) {
			BadParameterException e = new BadParameterException("xPathRequest parameter is null");
    		Logger.CDMW_ERROR(logger, e.getMessage());
    		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
    		throw e;
		}
		
		// A fresh XPath is created per call, so calls share no evaluator state.
		xpa = XPathFactory.newInstance().newXPath();
		try {
			// The expression is evaluated against the document loaded by the constructor and must
			// yield a node set.
			nodeList = (NodeList)xpa.evaluate(xPathRequest, document, XPathConstants.NODESET);
		} catch (XPathExpressionException xpe) {
			BadParameterException e = new BadParameterException(xPathRequest+" is not a valid XPath request: "+xpe.getMessage());
    		Logger.CDMW_ERROR(logger, e.getMessage());
    		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
    		throw e;
		}
		
		// When nothing matches, an empty list is returned rather than null.
		if (nodeList != null) {
			// Attach nodes to the list 'elements'
			for (int i=0; i<nodeList.getLength(); i++) {
				// Every selected node is cast to Element, so an expression selecting attributes or
				// text nodes throws ClassCastException.
				elements.add((Element)nodeList.item(i));
			}	
		}
		String message = elements.size()+" elements matches the XPath request";
		Logger.CDMW_DEBUG_5(logger, message);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, message);
		
    return elements;
	}
	
}
