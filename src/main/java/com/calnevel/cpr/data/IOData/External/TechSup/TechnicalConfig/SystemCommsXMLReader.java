/*
 * Builds a system communications object from one DOM element by reading the local FMTP id
 * attribute and passing each child element to its own reader. Repeated children (correlation,
 * surveillance, alignment and OLDI entries) are gathered into read-only lists, while the AFTN,
 * EAMI and IOP parts are read from a single element each. DOM and number-format errors raised
 * while reading are rethrown as AoCreationException, so callers see one failure type. The instance
 * method only forwards to the static builder.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SystemCommsXMLReader
{

/**
 * parse and read a DOM node to create a SystemComms.
 * 
 * @param element node to read
 * @return initialized instance
 * @throws AoCreationException
 */
public static final SystemCommsReadOnlyInterface buildAO(Element element) throws AoCreationException{
	if(element==null){
		throw new AoCreationException(" SystemCommsXMLReader : element parameter is null ");
	}
	SystemCommsReadOnlyInterface ao=null;
	Element elem=element;
	NodeList elements=null;

	FmtpIdReadOnlyInterface localOldiFmtpId=null;
	ArrayList<SurvCorrelCorrespReadOnlyInterface> listcorrelComms=new ArrayList<SurvCorrelCorrespReadOnlyInterface>();
	SurvCorrelCorrespReadOnlyInterface correlComms=null;
	ArrayList<SurveillanceCommReadOnlyInterface> listtheSurveillanceComm=new ArrayList<SurveillanceCommReadOnlyInterface>();
	SurveillanceCommReadOnlyInterface theSurveillanceComm=null;
	ArrayList<AlignmentCommReadOnlyInterface> listconnectedSystemForAlignment=new ArrayList<AlignmentCommReadOnlyInterface>();
	AlignmentCommReadOnlyInterface connectedSystemForAlignment=null;
	AftnNetworkAccessReadOnlyInterface theAftnComm=null;
	ArrayList<OldiNetworkAccessReadOnlyInterface> listtheOldiComms=new ArrayList<OldiNetworkAccessReadOnlyInterface>();
	OldiNetworkAccessReadOnlyInterface theOldiComms=null;
	EamiCommReadOnlyInterface theeAMIComm=null;
	IOPCommsReadOnlyInterface theIOPComms=null;

	try{
		String value=null;

		// The attribute text goes straight to the FmtpId constructor; a NumberFormatException from
		// it is wrapped by the catch below.
		value=element.getAttribute("localOldiFmtpId");
		localOldiFmtpId=new FmtpId(value);

		elements=element.getElementsByTagName("correlComms");
		for(int index_correlComms=0;index_correlComms<elements.getLength();index_correlComms++){
			elem=(Element)elements.item(index_correlComms);
       		// getElementsByTagName returns every descendant in document order, so this parent
       		// check keeps only direct children; for example a correlComms nested inside a
       		// theSurveillanceComm element is skipped here.
       		if (element.equals(elem.getParentNode())){
				correlComms=SurvCorrelCorrespXMLReader.buildAO(elem);
				listcorrelComms.add(correlComms);
			}
		}
		elements=element.getElementsByTagName("theSurveillanceComm");
		for(int index_theSurveillanceComm=0;index_theSurveillanceComm<elements.getLength();index_theSurveillanceComm++){
			elem=(Element)elements.item(index_theSurveillanceComm);
       		if (element.equals(elem.getParentNode())){
				theSurveillanceComm=SurveillanceCommXMLReader.buildAO(elem);
				listtheSurveillanceComm.add(theSurveillanceComm);
			}
		}
		elements=element.getElementsByTagName("connectedSystemForAlignment");
		for(int index_connectedSystemForAlignment=0;index_connectedSystemForAlignment<elements.getLength();index_connectedSystemForAlignment++){
			elem=(Element)elements.item(index_connectedSystemForAlignment);
       		if (element.equals(elem.getParentNode())){
				connectedSystemForAlignment=AlignmentCommXMLReader.buildAO(elem);
				listconnectedSystemForAlignment.add(connectedSystemForAlignment);
			}
		}
		// Unlike the list loops, this takes the first matching descendant at any depth, with no
		// parent check and no null guard before the call.
		elem=(Element)element.getElementsByTagName("theAftnComm").item(0);
		theAftnComm=AftnNetworkAccessXMLReader.buildAO(elem);
		elements=element.getElementsByTagName("theOldiComms");
		for(int index_theOldiComms=0;index_theOldiComms<elements.getLength();index_theOldiComms++){
			elem=(Element)elements.item(index_theOldiComms);
       		if (element.equals(elem.getParentNode())){
				theOldiComms=OldiNetworkAccessXMLReader.buildAO(elem);
				listtheOldiComms.add(theOldiComms);
			}
		}
		elem=(Element)element.getElementsByTagName("theeAMIComm").item(0);
		theeAMIComm=EamiCommXMLReader.buildAO(elem);
		elem=(Element)element.getElementsByTagName("theIOPComms").item(0);
		// Only the IOP part is guarded; when the element is absent theIOPComms stays null and is
		// passed on as null.
		if(elem!=null)
			theIOPComms=IOPCommsXMLReader.buildAO(elem);
		// Lists keep document order of the matching direct children and may be empty when no such
		// child exists.
		ao=new SystemComms(localOldiFmtpId,listcorrelComms,listtheSurveillanceComm,listconnectedSystemForAlignment,theAftnComm,listtheOldiComms,theeAMIComm,theIOPComms);
	}catch(DOMException ex){
		throw new AoCreationException(" SystemCommsXMLReader : DOMException : DOMString overloaded ",ex);
	}catch(NumberFormatException ex){
		throw new AoCreationException(" SystemCommsXMLReader : NumberFormatException ",ex);
	}

	// Reached only when construction succeeded, so ao is never null here.
	return ao;
}

/**
 *  parse and read a DOM node to create a SystemComms.
 * 
 * @param element node to read
 * @return initialized instance
 * @throws AoCreationException
 */
public  SystemCommsReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	// Delegates to the static builder so the same logic serves callers holding a reader instance.
	return buildAO(element);
}
}
