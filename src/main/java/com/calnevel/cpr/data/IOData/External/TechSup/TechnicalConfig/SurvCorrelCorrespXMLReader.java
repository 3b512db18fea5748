/*
 * Builds a SurvCorrelCorresp from one XML element. The channel name comes from an attribute, and
 * the surveillance system is looked up by name through SurveillanceSystemXMLReader.getAO, so those
 * systems must be built before this runs. It keeps no state and registers nothing.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Track.SurvSystName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Track.SurvSystNameReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;


public class SurvCorrelCorrespXMLReader
{
  public SurvCorrelCorrespXMLReader(){
  }

	
	
	public final static SurvCorrelCorrespReadOnlyInterface buildAO(Element element) throws AoCreationException {		
		if (element == null) {
			throw new AoCreationException(" SurvCorrelCorrespXMLReader : element parameter is null ");
		}
		
		SurvCorrelCorrespReadOnlyInterface ao = null;
		

		TechObjectNameReadOnlyInterface correlDistribChannelName = null;

		SurveillanceSystemReadOnlyInterface theSurvSys = null;

		try {
			String correlDistribChannelNameValue = null;
			// The attribute name starts with a capital C. A missing attribute yields an empty
			// string, which becomes the name without any error.
			correlDistribChannelNameValue = element.getAttribute("CorrelDistribChannelName");
			correlDistribChannelName = new TechObjectName(correlDistribChannelNameValue);
		
			NodeList theSurvSysNodeList = element.getElementsByTagName("ref-theSurvSys");
	
			// Only the first ref-theSurvSys and the first name inside it are used. If either is
			// absent, theSurvSys stays null and the object is still built.
			if ( theSurvSysNodeList.getLength() > 0 ) {
				NodeList keyList = ((Element) theSurvSysNodeList.item(0)).getElementsByTagName("name");
				if ( keyList.getLength() > 0 ) {
					SurvSystNameReadOnlyInterface key = null;
					// The full text content, with any surrounding whitespace, becomes the
					// SurvSystName key.
					String keyValue = keyList.item(0).getTextContent();
					key = new SurvSystName(keyValue);
				
					theSurvSys = SurveillanceSystemXMLReader.getAO(key);

					if ( theSurvSys == null ) {
						// A reference to an unknown system fails the whole build, unlike a missing
						// reference; the handlers below do not catch this exception.
						throw new AoCreationException(" SurvCorrelCorrespXMLReader : theSurvSys [key= "+keyValue+"] can not be resolved by SurveillanceSystemXMLReader ");
					}
				}
			}
			ao = new SurvCorrelCorresp(correlDistribChannelName,theSurvSys);

		}
		catch (DOMException ex)  {
			throw new AoCreationException(" SurvCorrelCorrespXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex) {  
			throw new AoCreationException(" SurvCorrelCorrespXMLReader : NumberFormatException ", ex);
		}		
	
		return ao;	
	}
	
	
	
	public SurvCorrelCorrespReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		return buildAO(element);
	}

}
