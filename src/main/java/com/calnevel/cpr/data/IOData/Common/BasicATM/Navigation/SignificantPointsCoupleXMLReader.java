/*
 * Builds a SignificantPointsCouple from a DOM element by resolving its ref-firstPoint and
 * ref-secondPoint references to points already registered by SignificantPointXMLReader. For each
 * reference, the first significantPointUID element gives a name attribute and an optional position
 * element, which together form the SignificantPointKey looked up in SignificantPointXMLReader's
 * shared map. The referenced points must therefore have been built by
 * SignificantPointXMLReader.buildAO before this runs; otherwise the lookup returns null and
 * creation fails. DOM and number-format errors are rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.utils.AODataFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//-----------------------------------------------------------------------------------------------------------
//
//  nom de la classe  :  SignificantPointsCoupleXMLReader
//
//  description       :  Classe de lecture du Value Object : SignificantPointsCouple
//-----------------------------------------------------------------------------------------------------------

public class SignificantPointsCoupleXMLReader {

	//------------------------------------------------------------------------------------------
	//
	// Méthodes de la classe SignificantPointsCoupleXMLReader
	//
	//------------------------------------------------------------------------------------------

	/* **********************************************************************************************
	* ---------------------------------- static buildAO ----------------------------------
	*
	* Cette méthode statique :
	*
	*      1- Permet de construire un objet SignificantPointsCoupleReadOnlyInterface à
	*      		partir de l'élément DOM passé en paramètre en récupérant les valeurs
	*      		des attributs.
	*     2- puis cette méthode retourne l'objet SignificantPointsCoupleReadOnlyInterface
	*         créé .
	*
	*		@input :
	          - element  : élément DOM associé à la balise SignificantPointsCouple du fichier XMI
	*
	*     @output : l'objet SignificantPointsCoupleReadOnlyInterface créé à partir de
	*              l'objet Element passé en paramètre (element).
	*
	***********************************************************************************************/
    public final static SignificantPointsCoupleReadOnlyInterface buildAO(Element element) throws AoCreationException {

	   // A null element is refused at once, before any DOM call, so the caller gets an
	   // AoCreationException instead of a NullPointerException.
	   if(element == null) {
	     throw new AoCreationException(" SignificantPointsCoupleXMLReader : element parameter is null ");
	   }

	   SignificantPointsCoupleReadOnlyInterface ao = null;

	   Element elem = element;

	   /* ------------------------------------------------
	    * Déclaration des attributs de l'objet Proxy SignificantPointsCouple
	    * ------------------------------------------------
	    */
	   SignificantPointReadOnlyInterface firstPoint = null;
	   SignificantPointReadOnlyInterface secondPoint = null;
	   /* ------------------------------------------------ */
	   try {

           /* -------------------------------------
            *  Résolution de la ref-firstPoint:
            * ----------------------------------
            */
		NodeList firstPointNodeList = element.getElementsByTagName("ref-firstPoint");
           // getElementsByTagName searches all descendants, not only direct children, so the first
           // ref-firstPoint anywhere below element is used. If there is none, firstPoint stays
           // null and no error is raised.
           if(firstPointNodeList.getLength()>0) {
        	   NodeList keyList = ((Element)firstPointNodeList.item(0)).getElementsByTagName("significantPointUID");
               // A ref-firstPoint with no significantPointUID inside it is skipped in the same
               // way, which leaves firstPoint null.
               if(keyList.getLength()>0){
            	   SignificantPointKeyReadOnlyInterface key = null;
            	   elem=(Element)keyList.item(0);
            	   // keyValue is the whole text content of the UID element, including the text of
            	   // nested elements such as position. It serves only in the failure message.
            	   String keyValue = keyList.item(0).getTextContent();

            	   SignificantPointName firstPointName = null;
		           // getAttribute returns an empty string for an absent attribute, so a missing or
		           // empty name gives a key with a null name.
		           if(!elem.getAttribute("name").equals("")) {
		        	   firstPointName = new SignificantPointName(elem.getAttribute("name"));
		           }

		           GeoPoint2D firstPointPosition = null;
		           // position is taken from the descendants of the UID element; when it is absent
		           // the key carries a null position.
		           Element positionElem = (Element)((Element)keyList.item(0)).getElementsByTagName("position").item(0);
		           if(positionElem != null) {
		        	   firstPointPosition = AODataFactory.getGeoPoint2D(positionElem);
		           }

		           key = new SignificantPointKey(firstPointName,firstPointPosition);

            	   // The map lookup finds a point only if one was stored under a key equal to this
            	   // name and position pair.
            	   firstPoint = SignificantPointXMLReader.getAO(key);

            	   // An unresolved reference is a hard failure, unlike a missing reference, which
            	   // only leaves the point null.
            	   if(firstPoint == null){
        				 throw new AoCreationException(" SignificantPointsCoupleXMLReader : firstPoint [key= "+keyValue+"] can not be resolved by SignificantPointXMLReader ");
        			 }
               }
           }

           /* -------------------------------------
            *  Résolution de la ref-secondPoint:
            * ----------------------------------
            */
           NodeList secondPointNodeList = element.getElementsByTagName("ref-secondPoint");
           if(secondPointNodeList.getLength()>0) {
        	   NodeList keyList = ((Element)secondPointNodeList.item(0)).getElementsByTagName("significantPointUID");
               if(keyList.getLength()>0){
            	   SignificantPointKeyReadOnlyInterface key = null;
            	   elem=(Element)keyList.item(0);
            	   String keyValue = keyList.item(0).getTextContent();

            	   SignificantPointName secondPointName = null;
		           if(!elem.getAttribute("name").equals("")) {
		        	   secondPointName = new SignificantPointName(elem.getAttribute("name"));
		           }

		           GeoPoint2D secondPointPosition = null;
		           Element positionElem = (Element)((Element)keyList.item(0)).getElementsByTagName("position").item(0);
		           if(positionElem != null) {
		        	   secondPointPosition = AODataFactory.getGeoPoint2D(positionElem);
		           }
		           // For the second point only, the message key is rebuilt when both parts are
		           // present: designator, latitude value and longitude value joined by commas. If
		           // either part is missing, the raw text content is kept.
		           if(secondPointName != null && secondPointPosition != null) {
		        	   keyValue = secondPointName.getDesignator()+","+secondPointPosition.getLatitude().getValue()+","+secondPointPosition.getLongitude().getValue();
		           }
		           // The key is built from the same two parts, in the same order, as the first
		           // point's key, so both references resolve against the same map.
		           key = new SignificantPointKey(secondPointName,secondPointPosition);

		           secondPoint = SignificantPointXMLReader.getAO(key);

            	   if(secondPoint == null){
        				 throw new AoCreationException(" SignificantPointsCoupleXMLReader : secondPoint [key= "+keyValue+"] can not be resolved by SignificantPointXMLReader ");
        			 }
               }
           }

           // Either point may still be null here when its reference element or its
           // significantPointUID was absent.
           ao = new SignificantPointsCouple(firstPoint,secondPoint);
	   }
	   catch (DOMException ex) {
			 throw new AoCreationException(" SignificantPointsCoupleXMLReader : DOMException : DOMString overloaded ",ex);
	   }
	   catch (NumberFormatException ex) {
			 throw new AoCreationException(" SignificantPointsCoupleXMLReader : NumberFormatException ",ex);
	   }

	   return ao;

	}

    //------------------------------------------------------------------------------------------
    // Méthode permettant de créer l'objet AO SignificantPointsCoupleReadOnlyInterface depuis l'objet DOM
    //----------------------------------------------------------------------------------------
    public SignificantPointsCoupleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
 	    // Instance entry point that delegates to the static builder, so a caller holding a reader
 	    // object goes through exactly the same checks.
 	    return buildAO(element);
    }

}
