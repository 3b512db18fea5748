/*
 * Reads PredefinedATSUPFLConditionCol objects from XML. buildAO builds one condition per direct
 * thePFLConditions child through PredefinedATSUPFLConditionXMLReader and wraps the list in a
 * PredefinedATSUPFLConditionCol. The constructor hands XmlReader the instance name and a path
 * expression. readAllItems loads once through XmlReader and keeps the result in static fields for
 * every later call.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;


public class PredefinedATSUPFLConditionColXMLReader extends XmlReader<PredefinedATSUPFLConditionColReadOnlyInterface>{
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " PredefinedATSUPFLConditionColXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " PredefinedATSUPFLConditionColXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " PredefinedATSUPFLConditionColXMLReader : NumberFormatException ";
	/**
	 * Two alternatives joined by |: the collection as the document root, or as a child of any root
	 * element.
	 */
	private static final String _PREDEFINEDATSUPFL__CONDITION__COL_PREDEFINEDATSUPFLCONDITIONCOL_XML_READER_CONST = "/PredefinedATSUPFLConditionCol|/*/PredefinedATSUPFLConditionCol";
	private static final String PREDEFINEDATSUPFL_CONDITION_COL_XML_READER_CONST = "PredefinedATSUPFLConditionCol";
	private static final String THEPFL_CONDITIONS_XML_READER_CONST = "thePFLConditions";

	  /**
	   * Shared by every instance, whatever XML path each was given; once set, no later call
	   * rereads a file.
	   */
	  private static boolean isInitialized = false; 
	  private static List<PredefinedATSUPFLConditionColReadOnlyInterface> items = null; 
	  public PredefinedATSUPFLConditionColXMLReader(String XMLFilePath) throws BadParameterException {
			super(PREDEFINEDATSUPFL_CONDITION_COL_XML_READER_CONST, XMLFilePath, _PREDEFINEDATSUPFL__CONDITION__COL_PREDEFINEDATSUPFLCONDITIONCOL_XML_READER_CONST);
	  }

	
	public static final PredefinedATSUPFLConditionColReadOnlyInterface buildAO(Element element) throws AoCreationException {
  	if (element == null) {
			throw new AoCreationException (NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		PredefinedATSUPFLConditionColReadOnlyInterface ao = null;
		
		NodeList elements = null;
		Element elem = element;
		ArrayList<PredefinedATSUPFLConditionReadOnlyInterface> listthePFLConditions = new ArrayList<PredefinedATSUPFLConditionReadOnlyInterface>();
		PredefinedATSUPFLConditionReadOnlyInterface pflCondition = null;
        try {
			
			// Returns every descendant with this tag, so the parent check below is what limits the
			// list to direct children.
			elements = element.getElementsByTagName(THEPFL_CONDITIONS_XML_READER_CONST);
			
			for (int index_thePFLConditions = 0; index_thePFLConditions < elements.getLength(); index_thePFLConditions++ ) {
				elem = (Element)(elements.item(index_thePFLConditions));
				if(element.equals(elem.getParentNode())) {
					
					// An AoCreationException for any one condition propagates, and no collection
					// is returned.
					pflCondition = PredefinedATSUPFLConditionXMLReader.buildAO(elem);
						listthePFLConditions.add(pflCondition);
				}
			}       	
			ao = 
				new PredefinedATSUPFLConditionCol(
					listthePFLConditions
			);
        } catch (DOMException ex) {
            throw new AoCreationException (DOM_EXCEPTION_MESSAGE, ex);
        } catch (NumberFormatException ex) {
        	throw new AoCreationException (NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }
								
		return ao ;
	}

	public PredefinedATSUPFLConditionColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}	
	
	/**
	 * The method lock guards this instance and the class lock serialises calls across instances. A
	 * failed first read leaves isInitialized false, so the next call retries.
	 */
	public synchronized List<PredefinedATSUPFLConditionColReadOnlyInterface> readAllItems() throws ReadException,AoCreationException{

		synchronized (PredefinedATSUPFLConditionColXMLReader.class) {
			if (!isInitialized){
				items = super.readAllItems();
				isInitialized = true;
			}
			
			// Later callers receive the same list object as the first caller.
			return items;
		}
	}
}
