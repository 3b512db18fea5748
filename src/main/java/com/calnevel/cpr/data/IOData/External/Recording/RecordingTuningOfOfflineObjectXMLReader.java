/*
 * Turns a recordingTuningPerObject element into a read-only pairing of an offline object id and a
 * recording tuning. Both values come straight from attributes and are wrapped without any lookup.
 * Unlike the other readers, the class has no base reader and no registry, and
 * RecordingConfigXMLReader calls its static buildAO for each child element.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class RecordingTuningOfOfflineObjectXMLReader{


/* Public  Methods */ 
 	

/**
	 * Build AO method
	 *
	 */
public static final RecordingTuningOfOfflineObjectReadOnlyInterface buildAO(Element element) throws AoCreationException {
	if (element==null){
		throw new AoCreationException(" RecordingTuningOfOfflineObjectXMLReader : element parameter is null "); 
	}
	RecordingTuningOfOfflineObjectReadOnlyInterface ao=null ;



	OfflineObjectIdReadOnlyInterface anObject = null;
	RecordingTuningReadOnlyInterface aRecordingTuning = null;
	try {


			/*Retrieving anObject name*/
			/*Retrieving name att anObject */
			String anObjectName = null;
			// getAttribute returns an empty string when the attribute is absent, so a missing
			// anObject produces an id built from "" rather than an error.
			anObjectName = element.getAttribute("anObject");
anObject = new OfflineObjectId( anObjectName );

			/*Retrieving aRecordingTuning name*/
			/*Retrieving name att aRecordingTuning */
			String recordingTuningName = null;
			recordingTuningName = element.getAttribute("aRecordingTuning");
// The tuning is built only from its name taken from the attribute; it is not resolved against any
// registry, so an unknown name is accepted.
aRecordingTuning = new RecordingTuning( recordingTuningName );

			ao = new RecordingTuningOfOfflineObject( anObject, aRecordingTuning );
			return ao ;
	} catch (DOMException ex) {
	    throw new AoCreationException  (" RecordingTuningOfOfflineObjectXMLReader : DOMException : DOMString overloaded ", ex);
	 } catch (NumberFormatException ex) {
	    throw new AoCreationException  (" RecordingTuningOfOfflineObjectXMLReader : NumberFormatException ", ex);
	 }
 }



/**
	 * Build AO method using DOM Element as parameter
 	*/


public RecordingTuningOfOfflineObjectReadOnlyInterface  buildAOFromDomElement (Element element) throws AoCreationException  {
	// Delegates to the static buildAO, so both entry points parse the same way.
	return this.buildAO(element);
}


}
