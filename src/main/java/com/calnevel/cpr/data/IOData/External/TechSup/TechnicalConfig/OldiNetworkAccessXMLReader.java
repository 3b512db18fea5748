/*
 * Assembles an OldiNetworkAccess from one DOM element by combining four parts. The FMTP parameters
 * and the physical communication are built by their own readers from the first fmtpParams and
 * physicalComm descendants. The OLDI LM process is looked up by name through
 * ProcessStaticXMLReader, and a list of LPs is looked up by name through LPXMLReader. Any name
 * that one of these lookups returns null for stops the build with AoCreationException. Unlike the
 * collection readers, this class keeps no map or cache of its own and needs no instance, since
 * buildAO is static.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OldiNetworkAccessXMLReader {

	/*
	 * Constants
	 */
	private final static String NULL_ELEMENT_EXCEPTION_MESSAGE      	= " OldiNetworkAccessXMLReader : element parameter is null ";
	private final static String DOM_EXCEPTION_MESSAGE                   = " OldiNetworkAccessXMLReader : DOMException : DOMString overloaded ";
	private final static String NUMBER_FORMAT_EXCEPTION_MESSAGE         = " OldiNetworkAccessXMLReader : NumberFormatException ";

	
	/** tag names of the object fields*/
	private final static String PHYSICAL_COMM_XML_READER_CONST			= "physicalComm";
	private final static String FMTP_PARAMS_XML_READER_CONST			= "fmtpParams";
	private final static String OLDI_LM_PROCESS_XML_READER_CONST		= "ref-OldiLMProcess";
	/*
	 *  Constants end
	 */
	

	/**
	 * Instantiate a OldiNetworkAccess from a Dom Element
	 */
	public final static OldiNetworkAccessReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null)
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		OldiNetworkAccessReadOnlyInterface ao = null;
		Element elem=element;

		FmtpCommReadOnlyInterface fmtpParams=null;
		NetworkCommReadOnlyInterface physicalComm=null;
		ProcessStaticReadOnlyInterface oldiLMProcess=null;
		ArrayList<LPReadOnlyInterface> listLPsList= new ArrayList<LPReadOnlyInterface>();
		LPReadOnlyInterface lpItem=null;
		

		try {
			
			// Only the first match at any depth is used. item(0) gives null when the tag is
			// absent, and that null is passed straight to the part reader.
			elem=(Element)element.getElementsByTagName(FMTP_PARAMS_XML_READER_CONST).item(0);
			fmtpParams=FmtpCommXMLReader.buildAO(elem);

			elem=(Element)element.getElementsByTagName(PHYSICAL_COMM_XML_READER_CONST).item(0);
			physicalComm=NetworkCommXMLReader.buildAO(elem);

			// The element must contain a ref-OldiLMProcess descendant, because its first match is
			// dereferenced without a null test. If that descendant has no name child, the process
			// stays null in the built object.
			elem=(Element)element.getElementsByTagName(OLDI_LM_PROCESS_XML_READER_CONST).item(0);
			 
			NodeList ps_keyList = elem.getElementsByTagName("name");
			if (ps_keyList.getLength()>0) {    			
				// get process name token
				elem=(Element) ps_keyList.item(0);
				String keyValue=ps_keyList.item(0).getTextContent();
				TechObjectNameReadOnlyInterface 	ps_name = new TechObjectName(keyValue);				
				oldiLMProcess=ProcessStaticXMLReader.getAO(ps_name);
				if (oldiLMProcess==null) {
					String MESSAGE=" OldiNetworkAccessXMLReader : OLDI LM Process [key= " + keyValue + "] can not be resolved by ProcessStaticXMLReader ";
					throw new AoCreationException(MESSAGE);
				}
			}


			// parse xml: read all the lps items
			NodeList LPsListNodeList =element.getElementsByTagName("ref-LPsList");
			if (LPsListNodeList.getLength()>0) {    			
				// Every ref-LPsList at any depth is read, in document order, and only its first
				// name child counts. For example, entries naming LP1, LP2 and LP1 give a
				// three-item list with LP1 twice, since nothing removes duplicates.
				for(int i=0;i<LPsListNodeList.getLength();i++) {
					NodeList keyList = ((Element)LPsListNodeList.item(i)).getElementsByTagName("name");
					if (keyList.getLength()>0) {    			
						LPNameReadOnlyInterface key=null;
						// get LP name token
						elem=(Element) keyList.item(0);
						String keyValue=keyList.item(0).getTextContent();
						key=new LPName(keyValue);
						
						// resolve the LP through LPXMLReader
						lpItem=LPXMLReader.getAO(key);
						// One unresolved LP name aborts the whole build, so this method never
						// creates an OldiNetworkAccess with a partial LP list.
						if (lpItem==null) {
							String MESSAGE=" OldiNetworkAccessXMLReader : LPsList [key= " + keyValue + "] can not be resolved by LPXMLReader ";
							throw new AoCreationException(MESSAGE);
						}
						
						listLPsList.add(lpItem);
					}
				}	
			}	
			
			ao = new OldiNetworkAccess(fmtpParams, physicalComm, listLPsList, oldiLMProcess);
			
		}	catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex){
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}

		return ao;
	}

	/**
	 * Instanciate a new OldiNetworkAccess from an Element and returns it.
	 */
	 public OldiNetworkAccessReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}
	
}
