package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//-----------------------------------------------------------------------------------------------------------
//
//  nom de la classe  :  SignificantPointsColXMLReader
//
//  description       :  Classe de lecture du Value Object : SignificantPointsCol
//-----------------------------------------------------------------------------------------------------------

public class SignificantPointsColXMLReader extends XmlReader<SignificantPointsColReadOnlyInterface> {

	//------------------------------------------------------------------------------------------
	//
	// Attributs de la classe SignificantPointsColXMLReader
	//
	//------------------------------------------------------------------------------------------
	private static boolean isInitialized = false;
	/**
	 * Both fields are static, so the cached items are shared by every instance whatever file path
	 * it was given.
	 */
	private static List<SignificantPointsColReadOnlyInterface> items = null;

	//------------------------------------------------------------------------------------------
	//
	// Méthodes de la classe SignificantPointsColXMLReader
	//
	//------------------------------------------------------------------------------------------

	/* **********************************************************************************************
	* ---------------------------------- SignificantPointsColXMLReader ----------------------------------
	*
	*
	*      Constructeur de la classe SignificantPointsColXMLReader
	*
	***********************************************************************************************/
   public SignificantPointsColXMLReader(String XMLFilePath) throws BadParameterException {
	        // The last argument selects SignificantPointsCol either as the document root or as a
	        // direct child of the root.
	        super("SignificantPointsCol",XMLFilePath,"/SignificantPointsCol|/*/SignificantPointsCol");
   }

   /* **********************************************************************************************
    * ---------------------------------- static buildAO ----------------------------------
    *
    * Cette méthode statique :
    *
    *      1- Permet de construire un objet SignificantPointsColReadOnlyInterface à
    *      		partir de l'élément DOM passé en paramètre en récupérant les valeurs
    *      		des attributs.
    *     2- puis cette méthode retourne l'objet SignificantPointsColReadOnlyInterface
    *         créé .
    *
    *		@input :
              - element  : élément DOM associé à la balise SignificantPointsCol du fichier XMI
    *
    *     @output : l'objet SignificantPointsColReadOnlyInterface créé à partir de
    *              l'objet Element passé en paramètre (element).
    *
    ***********************************************************************************************/
    public final static SignificantPointsColReadOnlyInterface buildAO(Element element) throws AoCreationException {

	   if(element == null) {
	     throw new AoCreationException(" SignificantPointsColXMLReader : element parameter is null ");
	   }

	   SignificantPointsColReadOnlyInterface ao = null;

	   Element elem = element;
	   NodeList elements = null;
	   
	   ArrayList<SignificantPointReadOnlyInterface> listsignificantPoints = new ArrayList<SignificantPointReadOnlyInterface>();
	   SignificantPointReadOnlyInterface significantPoints = null;

	   /* ------------------------------------------------ */
	   try {
		 /* --------------------------------------------
		  * Lecture de la sous-structure : significantPoints
		  * --------------------------------------------
		  */
		 elements = element.getElementsByTagName("significantPoints");
		 for (int i=0; i<elements.getLength(); i++) {
			elem = (Element)elements.item(i);
			// Only direct children of element are taken. Nested significantPoints elements found
			// by the subtree search are skipped, and document order is kept.
			if (element.equals(elem.getParentNode())){
				// Building each point also registers it in SignificantPointXMLReader's map. That
				// registration is what route and couple readers later resolve references against.
				significantPoints = SignificantPointXMLReader.buildAO(elem);
				listsignificantPoints.add(significantPoints);
			}
		 }

		 // With no matching children, the collection is built with an empty list.
		 ao = new SignificantPointsCol(listsignificantPoints);
	   }
	   catch (DOMException ex) {
			 throw new AoCreationException(" SignificantPointsColXMLReader : DOMException : DOMString overloaded ",ex);
	   }
	   catch (NumberFormatException ex) {
			 throw new AoCreationException(" SignificantPointsColXMLReader : NumberFormatException ",ex);
	   }

	   return ao;

	}

	//------------------------------------------------------------------------------------------
    // Méthode permettant de créer l'objet AO SignificantPointsColReadOnlyInterface depuis l'objet DOM
    //----------------------------------------------------------------------------------------
    @Override
    public SignificantPointsColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
 	    // Instance entry point required by XmlReader; delegates to the static builder.
 	    return buildAO(element);
    }

	//------------------------------------------------------------------------------------------
    // Méthode permettant de lire tous les objets SignificantPointsCol, lus une seule fois puis conservés
    //----------------------------------------------------------------------------------------
	@Override
	public synchronized List<SignificantPointsColReadOnlyInterface> readAllItems() throws ReadException,
			AoCreationException {
		// The file is read on the first call only. Later calls return the same list.
		synchronized (SignificantPointsColXMLReader.class) {
			if(!isInitialized) {
				items = super.readAllItems();
				// The flag is set only after a successful read. If super.readAllItems throws, the next
				// call tries again.
				isInitialized=true;
			}
			return items;
		}
	}
}
