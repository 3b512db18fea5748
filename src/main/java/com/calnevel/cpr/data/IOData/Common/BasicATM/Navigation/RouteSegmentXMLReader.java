package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//-----------------------------------------------------------------------------------------------------------
//
//  nom de la classe  :  RouteSegmentXMLReader
//
//  description       :  Classe de lecture du Value Object : RouteSegment
//-----------------------------------------------------------------------------------------------------------

public class RouteSegmentXMLReader {

	//------------------------------------------------------------------------------------------
	//
	// Déclaration des constantes
	//
	//------------------------------------------------------------------------------------------
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " RouteSegmentXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " RouteSegmentXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " RouteSegmentXMLReader : NumberFormatException ";

	/**
	 * These strings must match the XML tag and attribute names exactly; getElementsByTagName and
	 * getAttribute are case-sensitive.
	 */
	private static final String REF_STARTING_PT_XML_READER_CONST = "ref-startingPt";
	private static final String TURN_XML_READER_CONST = "turn";
	private static final String REF_ENDING_PT_XML_READER_CONST = "ref-endingPt";
	private static final String DIRECTION_XML_READER_CONST = "direction";
	private static final String SIGNIFICANT_POINTUID_XML_READER_CONST = "significantPointUID";
	private static final String ORDER_XML_READER_CONST = "order";

	//------------------------------------------------------------------------------------------
	//
	// Méthodes de la classe RouteSegmentXMLReader
	//
	//------------------------------------------------------------------------------------------

	/* **********************************************************************************************
	* ---------------------------------- static buildAO ----------------------------------
	*
	* Cette méthode statique :
	*
	*      1- Permet de construire un objet RouteSegmentReadOnlyInterface à
	*      		partir de l'élément DOM passé en paramètre en récupérant les valeurs
	*      		des attributs.
	*     2- puis cette méthode retourne l'objet RouteSegmentReadOnlyInterface
	*         créé .
	*
	*		@input :
	          - element  : élément DOM associé à la balise RouteSegment du fichier XMI
	*
	*     @output : l'objet RouteSegmentReadOnlyInterface créé à partir de
	*              l'objet Element passé en paramètre (element).
	*
	***********************************************************************************************/
   public final static RouteSegmentReadOnlyInterface buildAO(Element element) throws AoCreationException {

	   if(element == null) {
	     throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
	   }

	   // turn and direction are mandatory. A missing or empty attribute raises AoCreationException
	   // before valueOf is tried. An unknown non-empty value makes valueOf throw
	   // IllegalArgumentException, which is wrapped as AoCreationException.
	   RouteSegmentReadOnlyInterface ao = null;

	   Element elem = element;

	   /* ------------------------------------------------
	    * Déclaration des attributs de l'objet Proxy RouteSegment
	    * ------------------------------------------------
	    */
	   TurnTypes turn = null;
	   AirwayDirection direction = null;
	   // A missing order attribute reads as an empty string, which parseShort rejects. So do
	   // values outside -32768..32767. Either case is rethrown as AoCreationException by the
	   // NumberFormatException catch.
	   short order = -1;
	   SignificantPointReadOnlyInterface startingPt = null;
	   SignificantPointReadOnlyInterface endingPt = null;

	   /* ------------------------------------------------ */
	   try {
		 /* ----------------------------
		  *  Lecture de l'attribut turn :
		  *  ----------------------------
		  */
		 if(element.getAttribute(TURN_XML_READER_CONST).equals("")) {
			 throw new AoCreationException(" RouteSegmentXMLReader : turn can not be resolved (no specified value) ");
		 }
		 turn = TurnTypes.valueOf(element.getAttribute(TURN_XML_READER_CONST));

		 /* ---------------------------------
		  *  Lecture de l'attribut direction :
		  *  ---------------------------------
		  */
		 if(element.getAttribute(DIRECTION_XML_READER_CONST).equals("")) {
			 throw new AoCreationException(" RouteSegmentXMLReader : direction can not be resolved (no specified value) ");
		 }
		 direction = AirwayDirection.valueOf(element.getAttribute(DIRECTION_XML_READER_CONST));

		 /* ------------------------------
		  *  Lecture de l'attribut order :
		  *  -----------------------------
		  */

		 order = Short.parseShort(element.getAttribute(ORDER_XML_READER_CONST));

		 /* -------------------------------------
		  *  Résolution de la ref-startingPt:
		  * ----------------------------------
		  */
		 NodeList startingPtNodeList = element.getElementsByTagName(REF_STARTING_PT_XML_READER_CONST);
		 // Only the first ref-startingPt in the subtree and its first significantPointUID are
		 // used. With either missing, startingPt stays null and no error is raised.
		 if(startingPtNodeList.getLength()>0) {
			 NodeList keyList = ((Element)startingPtNodeList.item(0)).getElementsByTagName(SIGNIFICANT_POINTUID_XML_READER_CONST);
			 if(keyList.getLength()>0){
				 SignificantPointKeyReadOnlyInterface key = null;
				 elem=(Element)keyList.item(0);
				 key = SignificantPointKeyXMLReader.buildAO(elem);
				 // Resolution only finds points already registered by
				 // SignificantPointXMLReader.buildAO, so significant points must be loaded before
				 // segments.
				 startingPt = SignificantPointXMLReader.getAO(key);

				 if(startingPt == null){
					 // The message shows the key's designator, since the key carries no other
					 // printable form here.
					 String MESSAGE = " RouteSegmentXMLReader : startingPt [key= "+key.getName().getDesignator()+"] can not be resolved by SignificantPointXMLReader ";
					 throw new AoCreationException(MESSAGE);
				 }
			 }
		 }

		 /* -------------------------------------
		  *  Résolution de la ref-endingPt:
		  * ----------------------------------
		  */
		 NodeList endingPtNodeList = element.getElementsByTagName(REF_ENDING_PT_XML_READER_CONST);
		 // Same rules as for the starting point: an absent ref leaves endingPt null, and an
		 // unregistered key raises AoCreationException.
		 if(endingPtNodeList.getLength()>0) {
			 NodeList keyList = ((Element)endingPtNodeList.item(0)).getElementsByTagName(SIGNIFICANT_POINTUID_XML_READER_CONST);
			 if(keyList.getLength()>0){
				 SignificantPointKeyReadOnlyInterface key = null;
				 elem=(Element)keyList.item(0);
				 key = SignificantPointKeyXMLReader.buildAO(elem);
				 endingPt = SignificantPointXMLReader.getAO(key);

				 if(endingPt == null){
					 String MESSAGE = " RouteSegmentXMLReader : endingPt [key= "+key.getName().getDesignator()+"] can not be resolved by SignificantPointXMLReader ";
					 throw new AoCreationException(MESSAGE);
				 }
			 }
		 }

		 return new RouteSegment(turn,direction,order,startingPt,endingPt);
	   }
	   catch (DOMException ex) {
			 // DOM and number errors are wrapped so callers only need to handle
			 // AoCreationException.
			 throw new AoCreationException(DOM_EXCEPTION_MESSAGE,ex);
	   }
	   catch (NumberFormatException ex) {
			 throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);
	   }
	   catch (IllegalArgumentException ex) {
			 throw new AoCreationException(" RouteSegmentXMLReader : IllegalArgumentException ",ex);
	   }

	}

   //------------------------------------------------------------------------------------------
   // Méthode permettant de créer l'objet AO RouteSegmentReadOnlyInterface depuis l'objet DOM
   //----------------------------------------------------------------------------------------
   public RouteSegmentReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	    return buildAO(element);
   }

}
