package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.Comparator;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * 
 * xml reader class for
 * <code>{@link SFPLSurvFilterCriteriaReadOnlyInterface}</code>. Its role is to
 * build a new object from xml parsing. {@.convention XMLReader }
 */

public class SFPLSurvFilterCriteriaXMLReader {

	/**
	 * Build an
	 * <code>{@link SFPLSurvFilterCriteriaReadOnlyInterface} </code> object from
	 * an xml element html element : <code>html: element </code>.
	 * 
	 * @param element
	 *            xml element.
	 * @return an <code> {@link SFPLSurvFilterCriteriaReadOnlyInterface} </code>
	 *         object containing the datas read.
	 *         
	 * <b> Main attributes being built are : </b>
	 *        <ul>
	 *        <li>a <code>java.lang.String</code> instance builded from <i>value</i>
	 *        	XML attribute</li>
	 *        <li><code>{@link SFPLSurvFilterCriteriaKind}</code> enumeration object 
	 *        	builded from the value of <i>criteriaKind</i> XML attribute</li>
	 *        <li><code>{@link Comparator}</code> enumeration object 
	 *        	builded from the value of <i>theComparator</i> XML attribute</li>
	 *        </ul>
	 * 
	 * <b>The following attributes ARE NOT built by this method : </b>
	 *        <ul>
	 *        <li> Nothing at all</li>
	 *        </ul>
	 * 
	 * @throws AoCreationException
	 *             if <code> element </code> parameter is <b>null</b> or if
	 *             errors encountered while reading xml tree elements
	 */
	public final static SFPLSurvFilterCriteriaReadOnlyInterface buildAO(
			Element element) throws AoCreationException {

		// Control parameter: checks if the element is null.
		if (element == null) {
			throw new AoCreationException(
					" SFPLSurvFilterCriteriaXMLReader : element parameter is null ");
		}

		SFPLSurvFilterCriteriaReadOnlyInterface ao = null;

		/*
		 * Fields
		 */
		String value = null;
		SFPLSurvFilterCriteriaKind criteriaKind = null;
		Comparator theComparator = null;

		// value is taken as is. An absent attribute gives "", which is passed on unchanged.
		try {

			// value builder: [To parse XML Attribut value]
			value = element.getAttribute("value");

			// criteriaKind builder: [To parse XML Attribut criteriaKind]
			if (element.getAttribute("criteriaKind").equals("")) {
				// getAttribute returns "" for an absent attribute. This check reports the missing
				// criteriaKind by name before valueOf is reached.
				throw new AoCreationException(
						" SFPLSurvFilterCriteriaXMLReader : criteriaKind can not"
								+ " be resolved (no specified value) ");
			}
			// The text must match a constant name exactly, case included. An unknown name makes
			// valueOf throw IllegalArgumentException, which is wrapped in AoCreationException below.
			criteriaKind = SFPLSurvFilterCriteriaKind.valueOf(element
					.getAttribute("criteriaKind"));

			// theComparator builder: [To parse XML Attribut theComparator]
			if (element.getAttribute("theComparator").equals("")) {
				throw new AoCreationException(
						" SFPLSurvFilterCriteriaXMLReader : theComparator can not"
								+ " be resolved (no specified value) ");
			}
			// The same exact-name rule applies here. An unknown comparator name is wrapped the
			// same way.
			theComparator = Comparator.valueOf(element
					.getAttribute("theComparator"));

			// Instantiates a SFPLSurvFilterCriteria
			ao = new SFPLSurvFilterCriteria(value, criteriaKind, theComparator);

		} catch (DOMException ex) {
			throw new AoCreationException(
					" SFPLSurvFilterCriteriaXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" SFPLSurvFilterCriteriaXMLReader : NumberFormatException ",
					ex);
		} catch (IllegalArgumentException ex) {
			throw new AoCreationException(" SFPLSurvFilterCriteriaXMLReader : IllegalArgumentException : unknown value ", ex);
		}

		return ao;
	}

	/**
	 * 
	 * 
	 * Global Facade entry point for building AO object
	 * from Dom Element
	 * 
	 * @param element
	 * @return <code>{@link SFPLSurvFilterCriteriaReadOnlyInterface} </code>
	 *         object
	 * @throws AoCreationException
	 *             if <code> element </code> parameter is <b>null</b> or if
	 *             errors encountered while reading xml tree elements
	 */
	public SFPLSurvFilterCriteriaReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		
		return buildAO(element);
	}
}
