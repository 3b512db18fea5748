package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

  /**
   * Reader building ModifiableAircraftPerformancesCol objects from an XML file.
   * Each ModifiableAircraftPerformancesList child element is deserialized into a
   * ModifiableAircraftPerformancesReadOnlyInterface.
     * @see XmlReader
     *
     */


      public class ModifiableAircraftPerformancesColXMLReader extends XmlReader<ModifiableAircraftPerformancesColReadOnlyInterface> {



    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE
            = " ModifiableAircraftPerformancesColXMLReader : element parameter is null " ;

    private static final String DOM_EXCEPTION_MESSAGE
            = " ModifiableAircraftPerformancesColXMLReader : DOMException : DOMString overloaded " ;

    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE
            = " ModifiableAircraftPerformancesColXMLReader : NumberFormatException " ;

    /**
     * Root tag name given to the base reader.
     */
    private static final String MODIFIABLE_AIRCRAFT_PERFORMANCES_COL_XML_READER_CONST =
            "ModifiableAircraftPerformancesCol" ;

    /**
     * Tag of each entry element. Only entries that are direct children of the collection element
     * are read.
     */
    private static final String
    MODIFIABLE_AIRCRAFT_PERFORMANCES_LIST_XML_READER_CONST = "ModifiableAircraftPerformancesList" ;

    /**
     * In XPath this union matches the collection either as the document root or as a child of the
     * root element.
     */
    private static final String
    _MODIFIABLE__AIRCRAFT__PERFORMANCES__COL_MODIFIABLEAIRCRAFTPERFORMANCESCOL_XML_READER_CONST =
            "/ModifiableAircraftPerformancesCol|/*/ModifiableAircraftPerformancesCol" ;





      /**
       * This cache state is static, so it is shared by all instances of this class whatever file
       * path each was built with.
       */
      private static boolean isInitialized = false ;

      private static List<ModifiableAircraftPerformancesColReadOnlyInterface> items = null ;








      /**
       * Construct a ModifiableAircraftPerformancesColXMLReader
       * pointing to the given XML file.
       * @param XMLFilePath path of the XML file
       * @throws BadParameterException invalid parameter
       */

        public ModifiableAircraftPerformancesColXMLReader(String XMLFilePath)
        throws BadParameterException {
        // The base reader receives the root tag, the file path and the XPath selector, in that
        // order.
        super(
                MODIFIABLE_AIRCRAFT_PERFORMANCES_COL_XML_READER_CONST,
                XMLFilePath,
                _MODIFIABLE__AIRCRAFT__PERFORMANCES__COL_MODIFIABLEAIRCRAFTPERFORMANCESCOL_XML_READER_CONST
        );
        }


        /**
         * Build a ModifiableAircraftPerformancesCol from a DOMElement.
         * @param element XML representation of element (XML format)
         * @return the object
         * @throws AoCreationException the element cannot be converted to the object
         */


        public static final ModifiableAircraftPerformancesColReadOnlyInterface buildAO(Element element)
        throws AoCreationException {

        if ( element == null ){
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE) ;
        }

        ModifiableAircraftPerformancesColReadOnlyInterface ao = null ;


             NodeList elements = null ;
             Element elem = element ;
        ArrayList<ModifiableAircraftPerformancesReadOnlyInterface>
                listModifiableAircraftPerformancesList =
                new ArrayList<ModifiableAircraftPerformancesReadOnlyInterface>() ;
        ModifiableAircraftPerformancesReadOnlyInterface
                modifiableAircraftPerformancesList = null ;


        try{
                // getElementsByTagName returns matching elements at every depth, which is why each
                // hit is checked against its parent below.
                elements = element.getElementsByTagName(
                        MODIFIABLE_AIRCRAFT_PERFORMANCES_LIST_XML_READER_CONST
                );
                // Entries are visited in document order, and that order is kept in the resulting
                // list.
                for (int index = 0 ; index < elements.getLength() ; index++ ){
                    // The cast always holds, since getElementsByTagName returns only Element
                    // nodes.
                    elem = (Element)elements.item(index) ;
                    // only direct children of the element are taken into account
                    if ( element.equals(elem.getParentNode())) {
                        // A failing entry throws AoCreationException and aborts the whole
                        // collection, and entries are not deduplicated.
                        modifiableAircraftPerformancesList
                                = ModifiableAircraftPerformancesXMLReader.buildAO(elem) ;
                        listModifiableAircraftPerformancesList.add(modifiableAircraftPerformancesList) ;
                    }
                }


          // With no matching child entries, the collection is built from an empty list rather than
          // failing.
          ao = new ModifiableAircraftPerformancesCol(listModifiableAircraftPerformancesList);

      } catch (DOMException ex) {
          throw  new AoCreationException(DOM_EXCEPTION_MESSAGE, ex) ;}
      catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex) ;}

        return ao ;
  }


    @Override
    public ModifiableAircraftPerformancesColReadOnlyInterface buildAOFromDomElement(
            Element element
    ) throws AoCreationException {


        return ModifiableAircraftPerformancesColXMLReader.buildAO(element);

    }

      /**
       * Return the list of ModifiableAircraftPerformancesCol objects read from XML
       * These objects are built at the first call to the method, for future calls, the objects
       * are held in memory and returned
       * @return the List of Ao
       * @throws ReadException Error reading files
       * @throws AoCreationException Error Creating objects from files
       */


        @Override
        public synchronized List<ModifiableAircraftPerformancesColReadOnlyInterface> readAllItems()
        throws ReadException, AoCreationException {
        // isInitialized is set only after a successful read, so a read that throws leaves it false
        // and the next call tries again.
        synchronized( ModifiableAircraftPerformancesColXMLReader.class ){
        if( !isInitialized ){
            items = super.readAllItems() ;

            isInitialized = true ;
        }

        // The same list reference is returned on every call after the first read.
        return items ;
        }
        }
  }
