package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayAreaDesignator;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueId;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//-----------------------------------------------------------------------------------------------------------
//
//  nom de la classe  :  RouteGeoDefinitionXMLReader
//
//  description       :  Classe de lecture du Value Object : RouteGeoDefinition
//-----------------------------------------------------------------------------------------------------------

public class RouteGeoDefinitionXMLReader {

	//------------------------------------------------------------------------------------------
	//
	// Méthodes de la classe RouteGeoDefinitionXMLReader
	//
	//------------------------------------------------------------------------------------------

	/* **********************************************************************************************
	* ---------------------------------- static buildAO ----------------------------------
	*
	* Cette méthode statique :
	*
	*      1- Permet de construire un objet RouteGeoDefinitionReadOnlyInterface à
	*      		partir de l'élément DOM passé en paramètre en récupérant les valeurs
	*      		des attributs.
	*     2- puis cette méthode retourne l'objet RouteGeoDefinitionReadOnlyInterface
	*         créé .
	*
	*		@input :
	          - element  : élément DOM associé à la balise RouteGeoDefinition du fichier XMI
	*
	*     @output : l'objet RouteGeoDefinitionReadOnlyInterface créé à partir de
	*              l'objet Element passé en paramètre (element).
	*
	***********************************************************************************************/
   public final static RouteGeoDefinitionReadOnlyInterface buildAO(Element element) throws AoCreationException {

	   // A null element is rejected before any DOM access, so the DOM calls below can assume a
	   // live element.
	   if(element == null) {
	     throw new AoCreationException(" RouteGeoDefinitionXMLReader : element parameter is null ");
	   }

	   RouteGeoDefinitionReadOnlyInterface ao = null;

	   Element elem = element;

	   RouteGeoDefinitionKind discriminant = null;
	   NodeList elements = null;
	   ArrayList<OrderedSignificantPointReadOnlyInterface> listSignificantPoints = new ArrayList<OrderedSignificantPointReadOnlyInterface>();
	   OrderedSignificantPointReadOnlyInterface significantPoints = null;
	   AirwayReadOnlyInterface airway = null;
	   AirwayPortionReadOnlyInterface portionOfAirway = null;

	   /* ------------------------------------------------ */
	   try {
		 // getElementsByTagName("*") lists every descendant in document order, so item(0) is the
		 // first child element. Its tag name is taken as the discriminant.
		 elem = (Element) element.getElementsByTagName("*").item(0);
		 if (elem == null) {
		 	throw new AoCreationException(" RouteGeoDefinitionXMLReader : discriminant can not be resolved (no element) ");
		 }

		 /* ----------------------------
		  *  Lecture du discriminant :
		  *  ----------------------------
		  */
          try {
            discriminant = RouteGeoDefinitionKind.valueOf(elem.getTagName());
          } catch (IllegalArgumentException ex) {
            throw new AoCreationException(" RouteGeoDefinitionXMLReader : discriminant has an unknown value ", ex);
          }

          /* ---------------------------------------------------------
           * Lecture de la liste des sous-structures associées au
           * discriminant => ajout dans la collection associée
           * ---------------------------------------------------------
           */
          switch(discriminant){
             // Only significantPoints elements whose parent is the discriminant element are kept.
             // Deeper ones found by the subtree search are skipped. The list keeps document order.
             case POINTS :
            	 elements = element.getElementsByTagName("significantPoints");
         		 for (int i=0; i<elements.getLength(); i++) {
         			Element significantPointsElem = (Element)elements.item(i);
         			if (elem.equals(significantPointsElem.getParentNode())){
         				significantPoints = OrderedSignificantPointXMLReader.buildAO(significantPointsElem);
         				listSignificantPoints.add(significantPoints);
         			}
         		 }
            	 break;
             case AIRWAY :
            	 // Only the first ref-airway in the subtree is used. If it is absent, or has no
            	 // theAirwayUid, airway stays null and no error is raised.
            	 NodeList airwayNodeList = element.getElementsByTagName("ref-airway");
                 if(airwayNodeList.getLength()>0) {
                	 NodeList keyList = ((Element)airwayNodeList.item(0)).getElementsByTagName("theAirwayUid");
                     if(keyList.getLength()>0){
                    	 AirwayUniqueIdReadOnlyInterface key = null;
            			 elem=(Element)keyList.item(0);
            			 String keyValue = keyList.item(0).getTextContent();

            			 AirwayName theName = null;
            			 // getAttribute returns an empty string for a missing attribute, so a
            			 // missing name and an empty name both give a null name in the key.
            			 if(!elem.getAttribute("theName").equals("")) {
            				 theName = new AirwayName(elem.getAttribute("theName"));
            			 }

            			 AirwayAreaDesignator area = null;
            			 if(!elem.getAttribute("area").equals("")) {
            				 area = new AirwayAreaDesignator(elem.getAttribute("area"));
            			 }

            			 key = new AirwayUniqueId(theName,area);

                         // The key is built only from theName and area. The element's text content
                         // is used only in the error message. Lookup succeeds only for airways
                         // already loaded by AirwayXMLReader.
                         airway = AirwayXMLReader.getAO(key);

                         if(airway == null){
             				 throw new AoCreationException(" RouteGeoDefinitionXMLReader : airway [key= "+keyValue+"] can not be resolved by AirwayXMLReader ");
             			 }
                    }
                }
      		    break;
             // Uses the first portionOfAirway anywhere under element, not only under the
             // discriminant element.
             case PORTION_OF_AIRWAY :
            	 elem = (Element) element.getElementsByTagName("portionOfAirway").item(0);
     			 portionOfAirway = AirwayPortionXMLReader.buildAO(elem);
      		    break;

             // Any enum constant other than the three handled ends here. A tag name that matches
             // no constant is refused above, when the discriminant is read.
             default : throw new AoCreationException(" RouteGeoDefinitionXMLReader : discriminant has an unknown value ");
           }

          // Only the member matching the discriminant is filled. The others stay null, or an empty
          // list for points.
          return new RouteGeoDefinition(discriminant,listSignificantPoints,airway,portionOfAirway);
	   }
	   catch (DOMException ex) {
			 throw new AoCreationException(" RouteGeoDefinitionXMLReader : DOMException : DOMString overloaded ",ex);
	   }
	   catch (NumberFormatException ex) {
			 throw new AoCreationException(" RouteGeoDefinitionXMLReader : NumberFormatException ",ex);
	   }

	}

   //------------------------------------------------------------------------------------------
   // Méthode permettant de créer l'objet AO RouteGeoDefinitionReadOnlyInterface depuis l'objet DOM
   //----------------------------------------------------------------------------------------
   public RouteGeoDefinitionReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	    // Instance entry point; delegates to the static builder.
	    return buildAO(element);
   }

}
