/*
 * Turns a DOM element into a POGOUID read-only object. The object is built from a POGOName taken
 * from the designator attribute, plus up to two aerodromes (ref-ADEP, ref-ADES) and two runways
 * (ref-ADEPRunway, ref-ADESRunway). Each aerodrome reference becomes an AirportUID key from the
 * theIcaoName and theFullTextName attributes and is resolved through AerodromeXMLReader.getAO.
 * Each runway reference resolves its aerodrome the same way, then picks a runway by name from that
 * aerodrome's runway list. An absent reference section leaves its part null, but a present one
 * whose aerodrome lookup returns null aborts the build with AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.POGOName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.POGONameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;


public class POGOUIDXMLReader{

	/**
	 * Message texts for the AoCreationException thrown by buildAO; each paired prefix and suffix
	 * is joined around the key value that failed to resolve.
	 */
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " POGOUIDXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " POGOUIDXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " POGOUIDXMLReader : NumberFormatException ";
	private static final String AERODROME_UNRESOLVED_EXCEPTION_MESSAGE = " POGOUIDXMLReader: Aerodrome [key=";	
	private static final String AERODROME_UNRESOLVED_EXCEPTION_ISSUE_MESSAGE = "] can not be resolved by AerodromeXMLReader ";	
	private static final String ADEP_EXCEPTION_MESSAGE1 = " POGOUIDXMLReader : ADEP [key= ";	
	private static final String ADEP_EXCEPTION_MESSAGE2 = "] can not be resolved by AerodromeXMLReader ";	
	private static final String ADES_EXCEPTION_MESSAGE1 = " POGOUIDXMLReader : ADES [key= ";	
	private static final String ADES_EXCEPTION_MESSAGE2 = "] can not be resolved by AerodromeXMLReader ";	
	/**
	 * Attribute names read from a key element; under DOM an absent attribute reads as the empty
	 * string, which leaves that AirportUID part null.
	 */
	private static final String THEICAONAME_XML_READER_CONST = "theIcaoName";
	private static final String THEFULLTEXTNAME_XML_READER_CONST = "theFullTextName";
	/**
	 * Tag names looked up with getElementsByTagName, which searches every descendant in document
	 * order, not only direct children.
	 */
	private static final String AIRPORT_ID_REF_CONST = "ref-ADEP";
	private static final String AIRPORT_ID_VALUE_CONST = "theAerodromeId";
	/**
	 * Matched as one literal tag name, dot included.
	 */
	private static final String AERODROME_ID_XML_READER_CONST = "Aerodrome.theAerodromeId";
	private static final String ADEPRUNWAY_XML_READER_CONST = "ref-ADEPRunway";
	private static final String ADESRUNWAY_XML_READER_CONST = "ref-ADESRunway";
	private static final String NAME_XML_READER_CONST = "name";
	private static final String ADES_CONST = "ref-ADES";
	private static final String DESIGNATOR = "designator";
	/**
	 * Each of the four reference blocks uses only the first matching element at each level, so
	 * extra ref-ADEP or name elements are ignored. Example: a ref-ADEP whose theAerodromeId has
	 * theIcaoName but no theFullTextName gives the key AirportUID(name, null). If getAO returns
	 * null for that key the method throws, but with no ref-ADEP at all adep simply stays null and
	 * the POGOUID is still built.
	 */
	public static final POGOUIDReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException (NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		POGOUIDReadOnlyInterface ao = null;
		
		Element elem = element;
		POGONameReadOnlyInterface designatorAO = null;
		AerodromeReadOnlyInterface adep = null;
		RunwayReadOnlyInterface adepRunway = null;
		AerodromeReadOnlyInterface ades = null;
		RunwayReadOnlyInterface adesRunway = null;
		POGOName name = null;
		NodeList ADEPNodeList = null;
		NodeList ADEPRunwayNodeList = null;
		NodeList ADESRunwayNodeList = null;
		NodeList ADESNodeList = null;
		NodeList keyList = null;
		String keyValue = null;
		String designatorValue = null;
        try {			
		
			// A missing designator attribute yields the empty string, and POGOName is still
			// constructed from it.
			designatorValue = element.getAttribute(DESIGNATOR);
			name = new POGOName(designatorValue);
		
			ADEPNodeList = element.getElementsByTagName(AIRPORT_ID_REF_CONST);
			if(ADEPNodeList.getLength() > 0){
				// The key element sits inside the first ref-ADEP; a ref-ADEP without
				// theAerodromeId leaves adep null without error.
				keyList = ((Element)(ADEPNodeList.item(0))).getElementsByTagName(AIRPORT_ID_VALUE_CONST);
				if(keyList.getLength() > 0){
					AirportUIDReadOnlyInterface key = null;
					elem = (Element)keyList.item(0);
					// The text content only names the key in the error message; the lookup itself
					// uses the attributes below.
					keyValue = keyList.item(0).getTextContent();	
                    AirportName adepIcaoName = null;
                    // Only non-empty attributes make a name part, so a key can have one part,
                    // both, or neither.
                    if(! elem.getAttribute(THEICAONAME_XML_READER_CONST).equals(""))
                    	adepIcaoName = new AirportName(elem.getAttribute(THEICAONAME_XML_READER_CONST));
                    AirportFullTextName adepFullTextName = null;
                    if(! elem.getAttribute(THEFULLTEXTNAME_XML_READER_CONST).equals(""))
                    	adepFullTextName	= new AirportFullTextName(elem.getAttribute(THEFULLTEXTNAME_XML_READER_CONST));
                    key = new AirportUID(adepIcaoName,adepFullTextName);
					// A null lookup result fails the whole build instead of leaving adep null.
					adep = AerodromeXMLReader.getAO(key);
					if(adep == null)
						throw new AoCreationException (ADEP_EXCEPTION_MESSAGE1 + keyValue + ADEP_EXCEPTION_MESSAGE2);			
				}
			}

			ADEPRunwayNodeList = element.getElementsByTagName(ADEPRUNWAY_XML_READER_CONST);
			if(ADEPRunwayNodeList.getLength() > 0){
				// The runway's aerodrome key comes from the Aerodrome.theAerodromeId element, read
				// the same way as for ref-ADEP.
				keyList = ((Element)(ADEPRunwayNodeList.item(0))).getElementsByTagName(AERODROME_ID_XML_READER_CONST);
				if(keyList.getLength() > 0){
					AirportUIDReadOnlyInterface key = null;
					elem = (Element)keyList.item(0);
                    AirportName adepRunwayIcaoName = null;
                    if(! elem.getAttribute(THEICAONAME_XML_READER_CONST).equals(""))
                    	adepRunwayIcaoName = new AirportName(elem.getAttribute(THEICAONAME_XML_READER_CONST));
                    AirportFullTextName	adepRunwayFullTextName = null;
                    if(! elem.getAttribute(THEFULLTEXTNAME_XML_READER_CONST).equals(""))
                    	adepRunwayFullTextName	= new AirportFullTextName(elem.getAttribute(THEFULLTEXTNAME_XML_READER_CONST));
                    key = new AirportUID(adepRunwayIcaoName,adepRunwayFullTextName);					
					// keyList is reused to find the runway name anywhere under ref-ADEPRunway;
					// with no name element the aerodrome is never looked up and adepRunway stays
					// null.
					keyList = ((Element)(ADEPRunwayNodeList.item(0))).getElementsByTagName(NAME_XML_READER_CONST);
					if(keyList.getLength() > 0){
						adepRunway = null;
						RunwayReadOnlyInterface testedAo = null;
						RunwayNameReadOnlyInterface	runwayNameRoi = null;
						// keyValue now holds the runway name text, used both for RunwayName and in
						// the error message below.
						keyValue = keyList.item(0).getTextContent();	
						RunwayName runwayName = new RunwayName(keyValue);
						AerodromeReadOnlyInterface 	aoRoi		= AerodromeXMLReader.getAO(key);
						if(aoRoi == null) 
						    throw new AoCreationException (AERODROME_UNRESOLVED_EXCEPTION_MESSAGE + keyValue + AERODROME_UNRESOLVED_EXCEPTION_ISSUE_MESSAGE);
												
						ReadOnlyList<RunwayReadOnlyInterface> aoRoiList = aoRoi.getRunways();
						// Scans every runway without breaking, so when several share the name the
						// last one wins. Runways with a null name are skipped, and no match leaves
						// adepRunway null without error.
						for( int j = 0 ; j < aoRoiList.size() ; j++ ){
							testedAo = aoRoiList.get(j);
							RunwayNameReadOnlyInterface relativeTestedAo = testedAo.getName();
							if( (relativeTestedAo != null) && (relativeTestedAo.equals(runwayName)) ){
								adepRunway = testedAo;
							}	
						}												
					}
				}
			}

			// Same resolution as the ref-ADEP block, filling ades.
			ADESNodeList =  element.getElementsByTagName(ADES_CONST);
			if(ADESNodeList.getLength() > 0){
				keyList = ((Element)(ADESNodeList.item(0))).getElementsByTagName(AIRPORT_ID_VALUE_CONST);
			if(keyList.getLength() > 0){
				AirportUIDReadOnlyInterface key = null;
				elem = (Element)keyList.item(0);
				keyValue = keyList.item(0).getTextContent();	
				AirportName adesIcaoName = null;
				if(! elem.getAttribute(THEICAONAME_XML_READER_CONST).equals(""))
					adesIcaoName = new AirportName(elem.getAttribute(THEICAONAME_XML_READER_CONST));
				AirportFullTextName adesFullTextName = null;
				if(! elem.getAttribute(THEFULLTEXTNAME_XML_READER_CONST).equals(""))
					adesFullTextName	= new AirportFullTextName(elem.getAttribute(THEFULLTEXTNAME_XML_READER_CONST));
				key = new AirportUID(adesIcaoName,adesFullTextName);					
				// As for adep, a null lookup result aborts the build.
				ades = AerodromeXMLReader.getAO(key);
				if(ades == null) 
					throw new AoCreationException (ADES_EXCEPTION_MESSAGE1 + keyValue + ADES_EXCEPTION_MESSAGE2);
						
					}
				}

			// Same steps as the ref-ADEPRunway block, filling adesRunway from the ref-ADESRunway
			// element.
			ADESRunwayNodeList = element.getElementsByTagName(ADESRUNWAY_XML_READER_CONST);
			if(ADESRunwayNodeList.getLength() > 0){
				keyList = ((Element)(ADESRunwayNodeList.item(0))).getElementsByTagName(AERODROME_ID_XML_READER_CONST);
				if(keyList.getLength() > 0){
					AirportUIDReadOnlyInterface key = null;
					elem = (Element)keyList.item(0);
					AirportName adesRunwayIcaoName = null;
					if(! elem.getAttribute(THEICAONAME_XML_READER_CONST).equals(""))
						adesRunwayIcaoName = new AirportName(elem.getAttribute(THEICAONAME_XML_READER_CONST));
					AirportFullTextName	adesRunwayFullTextName = null;
					if(! elem.getAttribute(THEFULLTEXTNAME_XML_READER_CONST).equals(""))
						adesRunwayFullTextName	= new AirportFullTextName(elem.getAttribute(THEFULLTEXTNAME_XML_READER_CONST));
					key = new AirportUID(adesRunwayIcaoName,adesRunwayFullTextName);										
					keyList = ((Element)(ADESRunwayNodeList.item(0))).getElementsByTagName(NAME_XML_READER_CONST);
					if(keyList.getLength() > 0){
						adesRunway = null;
						RunwayReadOnlyInterface testedAo = null;
						RunwayNameReadOnlyInterface	runwayNameRoi = null;
						keyValue = keyList.item(0).getTextContent();	
						RunwayName runwayName = new RunwayName(keyValue);
						AerodromeReadOnlyInterface 	aoRoi		= AerodromeXMLReader.getAO(key);
						if(aoRoi == null) 
						    throw new AoCreationException (AERODROME_UNRESOLVED_EXCEPTION_MESSAGE + keyValue + AERODROME_UNRESOLVED_EXCEPTION_ISSUE_MESSAGE);
							
						ReadOnlyList<RunwayReadOnlyInterface> aoRoiList = aoRoi.getRunways();
						// Last matching runway wins; no match leaves adesRunway null.
						for( int j = 0 ; j < aoRoiList.size() ; j++ ){
							testedAo = aoRoiList.get(j);
							RunwayNameReadOnlyInterface relativeTestedAo = testedAo.getName();
							if( (relativeTestedAo != null) && (relativeTestedAo.equals(runwayName)) ){
								adesRunway = testedAo;
							}
						}
					}
				}
			}
		
			// Reached only when every present reference resolved; any of the four reference parts
			// may still be null here.
			ao =  
				new POGOUID(
					name,
					adep,
					adepRunway,
					ades,
					adesRunway
				);
		} catch (DOMException ex) {
		    // DOM errors raised while reading attributes or text are rethrown as
		    // AoCreationException with the cause kept; other runtime exceptions pass through
		    // unchanged.
		    throw new AoCreationException (DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			// A NumberFormatException from any constructor called above is wrapped the same way.
			throw new AoCreationException (NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}

		// Never null here, since the only path to this line assigns a new POGOUID.
		return ao ; 
	}

    /**
     * Instance form of buildAO for callers holding a reader object; it adds no state or checks.
     */
    public POGOUIDReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}	
}
