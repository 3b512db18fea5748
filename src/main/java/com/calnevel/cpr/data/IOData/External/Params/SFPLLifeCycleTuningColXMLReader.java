/*
 * Reads SFPLLifeCycleTuningCol elements and caches the result of reading the whole file. buildAO
 * builds one collection object from an element and hands its optional lifeCycleParams child to
 * SFPLLifeCycleTuningXMLReader, which also registers the built parameters in its own static map.
 * readAllItems reads through the superclass once and returns the same cached list on every later
 * call.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SFPLLifeCycleTuningColXMLReader extends XmlReader<SFPLLifeCycleTuningColReadOnlyInterface> { 
	
	public SFPLLifeCycleTuningColXMLReader(String XMLFilePath) throws BadParameterException {
		super("SFPLLifeCycleTuningCol", XMLFilePath , "/SFPLLifeCycleTuningCol|/*/SFPLLifeCycleTuningCol");
	}

	/**
	 * Static, so this flag and the list below are shared by every instance of this class. The flag
	 * becomes true only after a read returns normally, so a read that throws is retried on the
	 * next call.
	 */
	private static boolean isInitialized=false;
	private static List<SFPLLifeCycleTuningColReadOnlyInterface> items = null;
	
	public final static SFPLLifeCycleTuningColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (null == element) {
			throw new AoCreationException(" SFPLLifeCycleTuningColXMLReader : element parameter is null ");
	    }
		SFPLLifeCycleTuningColReadOnlyInterface ao = null;
		Element elem = element;
		
		SFPLLifeCycleTuningReadOnlyInterface lifeCycleParams = null;
		
		try {
			
			elem = (Element)element.getElementsByTagName("lifeCycleParams").item(0);
			// lifeCycleParams is optional: when the tag is absent, the collection is built with
			// null instead of failing.
			if(elem != null) {
				lifeCycleParams = SFPLLifeCycleTuningXMLReader.buildAO(elem); 
			}
			return (new SFPLLifeCycleTuningCol(lifeCycleParams));
		
		} catch (DOMException ex) {
			throw new AoCreationException(" SFPLLifeCycleTuningColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" SFPLLifeCycleTuningColXMLReader : NumberFormatException ", ex);
		}
	}


	public SFPLLifeCycleTuningColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	public synchronized List<SFPLLifeCycleTuningColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException 
	{
		// Locking the class object, and not only this instance, keeps two instances from both
		// running the first read into the shared static cache.
		synchronized (SFPLLifeCycleTuningColXMLReader.class)
		{
			if(!isInitialized) 
			{
				items = super.readAllItems();
				isInitialized=true;
			}
			return items;
		}
	}
}
