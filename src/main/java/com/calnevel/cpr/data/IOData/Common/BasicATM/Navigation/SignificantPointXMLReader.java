package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

//-----------------------------------------------------------------------------------------------------------
//
//  nom de la classe  :  SignificantPointXMLReader
//
//  description       :  Classe de lecture du Value Object : SignificantPoint
//-----------------------------------------------------------------------------------------------------------

public class SignificantPointXMLReader implements ConstValuesReader<SignificantPointReadOnlyInterface> {

	//------------------------------------------------------------------------------------------
	//
	// Attributs de la classe SignificantPointXMLReader
	//
	//------------------------------------------------------------------------------------------
	private static Map<SignificantPointKeyReadOnlyInterface, SignificantPointReadOnlyInterface> map = new HashMap<SignificantPointKeyReadOnlyInterface, SignificantPointReadOnlyInterface>();

	//------------------------------------------------------------------------------------------
	//
	// Méthodes de la classe SignificantPointXMLReader
	//
	//------------------------------------------------------------------------------------------

	//------------------------------------------------------------------------------------------
   // Méthode permettant de récupérer l'objet valeur depuis la map de valeurs
	//----------------------------------------------------------------------------------------

   public final static SignificantPointReadOnlyInterface getAO(SignificantPointKeyReadOnlyInterface key){
	   // Returns null when no point with an equal key has been built yet. Matching relies on the
	   // key type's equals and hashCode.
	   return map.get(key);
   }

   //------------------------------------------------------------------------------------------
   // Méthode permettant de récupérer la map de valeurs
   //----------------------------------------------------------------------------------------

   public final static Map<SignificantPointKeyReadOnlyInterface, SignificantPointReadOnlyInterface> getAllInstances(){
	   // Returns the same static map that buildAO writes into, not a snapshot.
	   return map;
   }


	/* **********************************************************************************************
	* ---------------------------------- static buildAO ----------------------------------
	*
	* Cette méthode statique :
	*
	*      1- Permet de construire un objet SignificantPointReadOnlyInterface à
	*      		partir de l'élément DOM passé en paramètre en récupérant les valeurs
	*      		des attributs.
	*     2- puis cette méthode retourne l'objet SignificantPointReadOnlyInterface
	*         créé .
	*
	*		@input :
	          - element  : élément DOM associé à la balise SignificantPoint du fichier XMI
	*
	*     @output : l'objet SignificantPointReadOnlyInterface créé à partir de
	*              l'objet Element passé en paramètre (element).
	*
	***********************************************************************************************/
   @SuppressWarnings("null")
   public final static SignificantPointReadOnlyInterface buildAO(Element element) throws AoCreationException {

	   if(element == null) {
	     throw new AoCreationException(" SignificantPointXMLReader : element parameter is null ");
	   }

	   SignificantPointReadOnlyInterface ao = null;

	   Element elem = element;

	   /* ------------------------------------------------
	    * Déclaration des attributs de l'objet Proxy SignificantPoint
	    * ------------------------------------------------
	    */
	   SignificantPointType type = null;
	   SignificantPointKeyReadOnlyInterface significantPointUID = null;
	   PointCategoryRestriction catRestriction = null;
	   PointLayerRestriction layerRestriction = null;
	   /* ------------------------------------------------ */
	   try {
		 /* ----------------------------
		  *  Lecture de l'attribut type :
		  *  ----------------------------
		  */

		 if(element.getAttribute("type").equals("")) {
			 // type is mandatory. A missing attribute reads as an empty string, so absent and
			 // empty are both rejected here.
			 throw new AoCreationException(" SignificantPointXMLReader : type can not be resolved (no specified value) ");
		 }

		 // An unknown non-empty value makes valueOf throw IllegalArgumentException, which the
		 // last catch below wraps.
		 type = SignificantPointType.valueOf(element.getAttribute("type"));
		 /* --------------------------------------------
		  * Lecture de la sous-structure : significantPointUID
		  * --------------------------------------------
		  */
		  elem = (Element)element.getElementsByTagName("significantPointUID").item(0);
		  // Uses the first significantPointUID anywhere under element. This key is what other
		  // readers look the point up by.
		  significantPointUID = SignificantPointKeyXMLReader.buildAO(elem);
		  /* --------------------------------------------
		   * Lecture de l'attribut catRestriction :
		   * --------------------------------------------
		   */

		 if(!element.getAttribute("catRestriction").equals("")) {
			 // catRestriction is optional. A missing or empty attribute leaves it null.
			 catRestriction = PointCategoryRestriction.valueOf(element.getAttribute("catRestriction"));
		 }
		 /* --------------------------------------------
		  * Lecture de l'attribut layerRestriction :
		  * --------------------------------------------
		  */

		 if(!element.getAttribute("layerRestriction").equals("")) {
			 // layerRestriction is optional. A missing or empty attribute leaves it null.
			 layerRestriction = PointLayerRestriction.valueOf(element.getAttribute("layerRestriction"));
		 }

		 ao = new SignificantPoint(type,significantPointUID,catRestriction,layerRestriction);
		 // Each point built is registered under its key. A later point with an equal key replaces
		 // the earlier one, and lookups only see points built so far.
		 map.put(ao.getKey(), ao);
	   }
	   catch (DOMException ex) {
			 throw new AoCreationException(" SignificantPointXMLReader : DOMException : DOMString overloaded ",ex);
	   }
	   catch (NumberFormatException ex) {
			 throw new AoCreationException(" SignificantPointXMLReader : NumberFormatException ",ex);
	   }
	   catch (IllegalArgumentException ex) {
			 throw new AoCreationException(" SignificantPointXMLReader : IllegalArgumentException ",ex);
	   }

	   return ao;

	}

   //------------------------------------------------------------------------------------------
   // Méthode permettant de créer l'objet AO SignificantPointReadOnlyInterface depuis l'objet DOM
   //----------------------------------------------------------------------------------------
   public SignificantPointReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	    return buildAO(element);
   }

   //------------------------------------------------------------------------------------------
   // Méthode permettant d'avoir l'identifiant de la classe SignificantPoint
   //----------------------------------------------------------------------------------------
   @Override
   public String getInstanceIdentifier() {
		// Identifier under which this reader's items are known.
		return "SignificantPoint";
   }

   //------------------------------------------------------------------------------------------
   // Méthode permettant de lire tous les objets de la classe SignificantPoint dans la map des valeurs
   //----------------------------------------------------------------------------------------
   @Override
   public List<SignificantPointReadOnlyInterface> readAllItems() throws ReadException,AoCreationException {
	   // Copies the current map values into a new list. Order follows HashMap iteration, not
	   // document order, and later map changes do not affect the returned list.
	   Collection<SignificantPointReadOnlyInterface> collection = getAllInstances().values();
	   return new ArrayList<SignificantPointReadOnlyInterface>(collection);
   }

   public void setParser() throws BadParameterException {

   }

}
