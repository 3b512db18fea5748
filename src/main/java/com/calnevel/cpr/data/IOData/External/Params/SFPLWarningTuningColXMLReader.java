/*
 * Reads SFPLWarningTuningCol elements, at the root or one level down, into collection objects.
 * Each object holds an optional warningParams part built by SFPLWarningTuningXMLReader.buildAO.
 * That call also registers the part in the static map of SFPLWarningTuningXMLReader. readAllItems
 * caches the base reader's result in static fields. After the first successful call, every
 * instance returns that same list and never reads a file again, even if it was built with a
 * different path.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SFPLWarningTuningColXMLReader extends XmlReader<SFPLWarningTuningColReadOnlyInterface> {
  
	/**
	 * The flag and the list are static, so they are shared by all instances and guarded by the
	 * class lock below.
	 */
	private static boolean isInitialized = false;
	private static List<SFPLWarningTuningColReadOnlyInterface> items = null;
	
	// ***Constructors***

	public SFPLWarningTuningColXMLReader(String myXMLFilePath) throws BadParameterException {
		super("SFPLWarningTuningCol", myXMLFilePath, "/SFPLWarningTuningCol"
														+ "|/*/SFPLWarningTuningCol");                        
	}
	

	// ***Methods***

	public static final SFPLWarningTuningColReadOnlyInterface buildAO(Element theSFPLWarningTuningColElement) throws AoCreationException {
    
		if (theSFPLWarningTuningColElement == null) {
			throw new AoCreationException(" SFPLWarningTuningColXMLReader : element parameter is null ");
		}
    
		SFPLWarningTuningColReadOnlyInterface theAO = null;

		Element subElement = theSFPLWarningTuningColElement;
		SFPLWarningTuningReadOnlyInterface warningParams = null;
		 
		try {
			    	
			// An absent warningParams leaves the part null, and the collection is still built.
			subElement = (Element) theSFPLWarningTuningColElement.getElementsByTagName("warningParams").item(0);
			if (subElement != null) {
				warningParams = SFPLWarningTuningXMLReader.buildAO(subElement);
			
			}
							
			theAO = new SFPLWarningTuningCol(warningParams);
    
		} catch (DOMException dE) {
			throw new AoCreationException(" SFPLWarningTuningColXMLReader : DOMException : DOMString overloaded ", dE);
		} 
		catch (NumberFormatException nfE)
		{
			throw new AoCreationException(" SFPLWarningTuningColXMLReader : NumberFormatException ", nfE);
		}
        
		return theAO;
  }
  
  //Template Method
  @Override
  public SFPLWarningTuningColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	  	return SFPLWarningTuningColXMLReader.buildAO(element);
  }
  
/**
 * Reads the items only once and shares the cached list between all instances.
 */  
	@Override
	public synchronized List<SFPLWarningTuningColReadOnlyInterface> readAllItems() throws ReadException,
																						AoCreationException {
		// The method-level synchronized locks only this instance. The class lock is what stops two
		// instances from both filling the shared static fields.
		synchronized (SFPLWarningTuningColXMLReader.class) {
			if (isInitialized == false) {
				// If the base read throws, the flag stays false, so the next call tries again
				// instead of returning null.
				items = super.readAllItems();
				isInitialized = true;
			}
			// Each caller receives the same list object, not a copy.
			return items;
		}
	}

}
