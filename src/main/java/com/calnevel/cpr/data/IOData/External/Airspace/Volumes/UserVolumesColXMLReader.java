/*
 * Turns a UserVolumesCol XML element into a read-only collection of user volumes. The constructor
 * gives XmlReader the root name, the file path and a path expression that picks UserVolumesCol
 * either as the document root or one level below it. buildAOFromDomElement forwards to the static
 * buildAO, which passes every direct userVolumes child to UserVolumeXMLReader. readAllItems keeps
 * the first successful result in static fields, so every instance of the class shares it.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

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
 *  <b>Description:<br><br></b><i>Reading  UserVolumesCol data from xml file
 *                            <br><br></i>
 *
 *
 *
 *  <br>
 *  <b>Usage:<br><br></b>
 * <pre>(Example of use:
 *   - Init:
 *       String XMLFilePath="";
 *       UserVolumesColXMLReader theUserVolumesColXMLReader_instance = new
 *                              UserVolumesColXMLReader(XMLFilePath);
 *
 *   - Read:
 *       List<UserVolumesColReadOnlyInterface> list = theUserVolumesColXMLReader_instance.readAllItems();
 *
 *</pre>
 */

public class UserVolumesColXMLReader extends XmlReader<UserVolumesColReadOnlyInterface>
{
    /**
     * Shared by all instances. It is set only after a read completes, so a read that throws leaves
     * it false and the next call tries again.
     */
    static private  boolean isInitialized=false;

  /**
   * Result of the first successful read. Later calls return this same list, even from an instance
   * built with another file path.
   */
  static  private   List<UserVolumesColReadOnlyInterface> items= null;

     public UserVolumesColXMLReader(String XMLFilePath) throws BadParameterException
    {
        super("UserVolumesCol", XMLFilePath, "/UserVolumesCol|/*/UserVolumesCol" );
    }



   /**
    * Static, so other readers can build a collection from a nested element without an instance. A
    * null element fails at once.
    */
   static public final UserVolumesColReadOnlyInterface buildAO(Element element) throws AoCreationException
    {
      if (element==null ) throw new AoCreationException(" UserVolumesColXMLReader : element parameter is null ");

      UserVolumesColReadOnlyInterface      ao=null;

      ///////////////////////////////////////////////////   Local fields variables

     Element elem=element;

     NodeList elements=null;

     ArrayList<UserVolumeReadOnlyInterface>  userVolumesList=new ArrayList();

     UserVolumeReadOnlyInterface userVolume=null;


     ////////////////////////////////////////////////// General try_catch block

     try
     {
     //////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////// Read element : userVolumes
     elements=element.getElementsByTagName("userVolumes");
      // getElementsByTagName returns matches at any depth in document order, so nested userVolumes
      // elements appear in this list too.
      for(int index=0;index<elements.getLength(); index++)
      {
         elem=(Element) elements.item(index);
         // Keeps only direct children. With three userVolumes children and one deeper match, the
         // list gets three entries.
         if (element.equals(elem.getParentNode() ) )
         {
             userVolume=UserVolumeXMLReader.buildAO(elem) ;
             userVolumesList.add(userVolume);}
           }


////////////////////////////////////////////////// Create AO




        ao=new UserVolumesCol(userVolumesList);

      }
      catch(DOMException ex)
      {
        // DOM errors and any NumberFormatException raised while building a volume both become
        // AoCreationException, so callers handle one checked type.
        throw new AoCreationException(" UserVolumesColXMLReader : DOMException : DOMString overloaded ",ex);
      }

      catch(NumberFormatException ex)
      {
        throw new AoCreationException(" UserVolumesColXMLReader : NumberFormatException ",ex);
      }

     return ao;
    } // end of static method




    @Override
    public UserVolumesColReadOnlyInterface buildAOFromDomElement(Element element)throws AoCreationException
    {
       return buildAO(element);
    }
    /**
     * Method overridden for singleton-like behaviour
     */
    @Override
    public synchronized List<UserVolumesColReadOnlyInterface> readAllItems()
            throws ReadException, AoCreationException {
        // Locks on the class, not just the instance, because the cached fields are static and two
        // instances could otherwise parse at the same time.
        synchronized (UserVolumesColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
    }
}// End of class
