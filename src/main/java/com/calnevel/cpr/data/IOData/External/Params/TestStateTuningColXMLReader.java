/*
 * Reads a TestStateTuningCol element into a TestStateTuningCol holding one entry for each direct
 * testStateParams child. Each entry is built by TestStateTuningXMLReader.buildAO, which also
 * records it in that reader's static map. readAllItems keeps the inherited read result in static
 * fields, so after one successful read the file is not parsed again for any instance.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TestStateTuningColXMLReader extends XmlReader<TestStateTuningColReadOnlyInterface> {





	/**
	 * Static and guarded by the class lock in readAllItems. Once set, every instance returns that
	 * first result, whatever XMLFilePath it was built with.
	 */
	private static boolean isInitialized = false;
	private static List<TestStateTuningColReadOnlyInterface> items = null;

	/**
	 * Constructs from the nameArea of its instanciations and the path of the
	 * file.
	 * 
	 * @param XMLFilePath
	 * 
	 * @throws BadParameterException -
	 * Raised if nameArea = null or "" or if XMLFileName and ConstValuesAnchor
	 * are not valid
	 */

	public TestStateTuningColXMLReader(			
			String XMLFilePath
	)throws BadParameterException {

		super("TestStateTuningCol", XMLFilePath, "/TestStateTuningCol|/*/TestStateTuningCol");

	}

	public final static TestStateTuningColReadOnlyInterface buildAO(
						Element element)
		throws AoCreationException {

		// Verifications
		if (element == null) {
			throw(new AoCreationException(" TestStateTuningColXMLReader" +
				" : element parameter is null "));
			}
		TestStateTuningColReadOnlyInterface ao = null;
		Element elem= element;
		NodeList elements = null;
		ArrayList<TestStateTuningReadOnlyInterface> testStateParamsList = new ArrayList<TestStateTuningReadOnlyInterface>();
		TestStateTuningReadOnlyInterface testStateParams = null;


		try {

			// testStateParams (direct children only)
			elements=  element.getElementsByTagName("testStateParams");
			// getElementsByTagName returns matches at every depth, so the parent check below keeps
			// only direct children. For example, a testStateParams nested inside another wrapper
			// element is skipped. An element with no direct matches produces an empty list.
			for (int index = 0; index <  elements.getLength(); index++){
				elem = (Element) elements.item(index);
				if (element.equals(elem.getParentNode())) {
					testStateParams = TestStateTuningXMLReader.buildAO(elem);
							testStateParamsList.add(testStateParams);
				}
			}


			ao = new TestStateTuningCol(
				testStateParamsList);


		} catch (DOMException ex) {
			throw(new AoCreationException(" TestStateTuningColXMLReader" +
				" : DOMException : DOMString overloaded ", ex));
		} catch (NumberFormatException ex){throw(new AoCreationException(" TestStateTuningColXMLReader" +
			" : NumberFormatException ", ex));
		}


		return ao;

	}

	@Override
	public TestStateTuningColReadOnlyInterface buildAOFromDomElement(
									Element element)
		throws AoCreationException {

		return this.buildAO(element);
	}
	
	@Override
	// Items are read once and then cached for all instances
	public synchronized List<TestStateTuningColReadOnlyInterface> readAllItems() throws ReadException,
	AoCreationException {
		// The synchronized modifier only locks this one reader. This class-level block is what
		// serialises the first read across all instances. If super.readAllItems throws,
		// isInitialized stays false, so a later call tries the read again.
		synchronized (TestStateTuningColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}

			return items;
		}
	}
	
	
	}
