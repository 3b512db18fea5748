/*
 * Builds an Apron from a DOM element out of three parts: its name attribute, an optional airport
 * key taken from an Aerodrome.theAerodromeId element, and a list of stands resolved from
 * ref-stands references. Stands are not parsed here. They are looked up by a composite key in
 * StandXMLReader's registry, so stands must already be built before any apron that refers to them
 * is read. Resolution failures and DOM or number-format errors surface as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ApronXMLReader {
        
    // Exception handling messages
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " ApronXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " ApronXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " ApronXMLReader : NumberFormatException ";
	
	//Constant parameters
	private static final String THE_ICAO_NAME_XML_READER_CONST = "theIcaoName";
	private static final String THE_FULL_TEXT_NAME_XML_READER_CONST = "theFullTextName";
	private static final String NAME_XML_READER_CONST = "name";
	

    static final public ApronReadOnlyInterface buildAO(Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }
        // Variables to keep readonly interface
        ApronReadOnlyInterface ao = null;
        // Variables to keep attributes
        //Retrieving the element
    	Element elem = element;
        //get stand
    	ArrayList<StandReadOnlyInterface> stands = new ArrayList<StandReadOnlyInterface>();
    	StandReadOnlyInterface stand = null;
    	 // Exception handling
        try {
        	//Getting Apron attributes
        	String designatorName = null;
        	//Getting name value
        	designatorName =element.getAttribute(NAME_XML_READER_CONST);
	        // The search covers all descendants in document order. If the apron has no
	        // Aerodrome.theAerodromeId of its own ahead of its ref-stands, the first one inside a
	        // ref-stands element is taken. With no match at all, apronKey stays null.
	        NodeList keyList = element.getElementsByTagName("Aerodrome.theAerodromeId");
	        AirportUIDReadOnlyInterface apronKey = null;
	    	if (keyList.getLength() > 0){
	    		elem = (Element)keyList.item(0);
	            AirportNameReadOnlyInterface theIcaoName = null;
	            // An absent attribute comes back as an empty string, and an empty value leaves
	            // that part of the key null instead of wrapping an empty name.
	            if (!elem.getAttribute(THE_ICAO_NAME_XML_READER_CONST).equals("")) {
	             	   theIcaoName = new AirportName(elem.getAttribute(THE_ICAO_NAME_XML_READER_CONST));
	             }
	            AirportFullTextNameReadOnlyInterface theFullTextName = null; 
	            if (!elem.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST).equals("")){
	               	theFullTextName = new AirportFullTextName(elem.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST));
	            }
	            apronKey = new AirportUID(theIcaoName, theFullTextName);
	        }
            
	        ApronName name = new ApronName(designatorName);
	        NodeList standsNodeList = element.getElementsByTagName("ref-stands");
	        if (standsNodeList.getLength() > 0){
		    	// A ref-stands element contributes to the stand list only when it carries an
		    	// Aerodrome.theAerodromeId. One without it is ignored entirely.
		    	for (int i = 0; i < standsNodeList.getLength(); i++){
			        //Reads the airportKey
			        keyList = ((Element)standsNodeList.item(i)).getElementsByTagName("Aerodrome.theAerodromeId");
			    	if (keyList.getLength() > 0){
			    		AirportUIDReadOnlyInterface key = null;
			    		//Getting value(s) for airportKey
			            elem = (Element)keyList.item(0);
			            //Getting value for AirportUID::theIcaoName
			            //Getting attributes value for atomic type
			            AirportNameReadOnlyInterface theIcaoName = null;
			            if (!elem.getAttribute(THE_ICAO_NAME_XML_READER_CONST).equals("")) {
			               	   theIcaoName = new AirportName(elem.getAttribute(THE_ICAO_NAME_XML_READER_CONST));
			               }
			            //Getting value for AirportUID::theFullTextName
			            //Getting attributes value for atomic type
			            AirportFullTextNameReadOnlyInterface theFullTextName = null; 
			            if (!elem.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST).equals("")){
			               	theFullTextName = new AirportFullTextName(elem.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST));
			              }
			            key = new AirportUID(theIcaoName, theFullTextName);
			            
		            //Get stand
		            keyList = ((Element)standsNodeList.item(i)).getElementsByTagName(NAME_XML_READER_CONST);
		            // The stand name is the text of the first name descendant of the reference.
		            if (keyList.getLength() > 0){
		            	stand=null;
				    	//Retrieving text value for Stand.name
		            	String standName = keyList.item(0).getTextContent();
		        		// The airport ICAO name is required here because it forms the front of the
		        		// lookup key.
		        		if (theIcaoName == null){
		        			throw new AoCreationException(" ApronXMLReader: Stand [name=" + standName
		        				+ "] has no ICAO name and can not be resolved by StandXMLReader ");
		        		}
		        		// The lookup key is the ICAO name followed directly by the stand name,
		        		// with no separator. For example, ICAO name AAAA and stand 12 give AAAA12.
		        		// A key that StandXMLReader cannot resolve makes the whole apron fail.
		        		stand = StandXMLReader.getAO(key.getTheIcaoName().getValue() + standName);
		        		if (stand == null){
			    	        String MESSAGE = " ApronXMLReader: Stand [key=" +
			    	        	key.getTheIcaoName().getValue() + standName + "] can not be resolved by StandXMLReader ";
			    	        throw new AoCreationException(MESSAGE);
			    		}
		            }
		            //Add stand to the list
		            stands.add(stand);		            
			    }
		    }
	    }
            //Creates the readonly interface
	        ao = new Apron(name, stands, apronKey);
        }
        catch (DOMException ex) {
            // DOM and number-format errors are rethrown with their cause. Resolution errors raised
            // above propagate as they are.
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        }
        catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }
        return ao;
    }


    /**
     * Instance form of buildAO with the same result and exceptions.
     */
    public ApronReadOnlyInterface buildAOFromDomElement(Element element)
	        throws AoCreationException {
	
	    return ApronXMLReader.buildAO(element);
	
	}



}
