package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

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
 * 
 * <code>RolesColXMLReader</code> is a class extending <code>XmlReader</code>.<br>
 * It reads a valid XML file and generates RolesCol objects holding Role objects (<code>Role</code>).<br>
 */

public class RolesColXMLReader extends XmlReader<RolesColReadOnlyInterface>{

  /**
   * The cache is static, so after the first successful read every instance returns that same list,
   * whatever file path it was built with.
   */
  private static boolean isInitialized = false;
  private static List<RolesColReadOnlyInterface> items = null;
  
  /**
   * The XPath union matches a RolesCol element that is either the document root or a direct child
   * of the root.
   */
  public RolesColXMLReader(String XMLFilePath) throws BadParameterException
  {
    /** Class construction.
     * @param XMLFilePath path of the XML file to read
     */

    super("RolesCol",XMLFilePath,"/RolesCol|/*/RolesCol");
  } 
  
  /**
   * Builds a RolesCol from the direct "roles" children of the given element.
   *
   * @param element
   * @return <code>RolesColReadOnlyInterface</code> built from <code>Element</code>
   * @throws AoCreationException
   */

  public static final RolesColReadOnlyInterface buildAO(Element element) throws AoCreationException
  {
           // null Element test

           if( element == null) 
                { 
                  throw new AoCreationException(" RolesColXMLReader : element parameter is null ");
                }
           // definition of return result
        
           RolesColReadOnlyInterface ao = null; 
           // definition  and init of parameters
           Element elem = element;
           // definition  and init of parameters
           NodeList elements = null;
           // Stays empty when the element has no direct roles children; a RolesCol is still built
           // with the empty list.
           ArrayList<RoleReadOnlyInterface> rolesList = new ArrayList<RoleReadOnlyInterface>();
           RoleReadOnlyInterface role = null;
           
           // basic attributes mapping and components creation
        
           try 
           {
             
             // getElementsByTagName returns roles at any depth; the parent check below keeps only
             // direct children, so nested collections are not merged in.
             elements = element.getElementsByTagName("roles");
             
             // for each elements in collection running through
             for( int index = 0; index < elements.getLength(); index++)
                {   
                  // get element at node number "index"
                  elem = (Element)elements.item(index);
    
                  // if Document or Element is the direct parent
                  // because buildAO use getElementsByTagName: grand-father nodes are found
                  if( element.equals(elem.getParentNode()) )
                  {
                    // Build role value with item
                    role = RoleXMLReader.buildAO(elem);
                    // RoleXMLReader.buildAO also stores each role in its shared map, so later
                    // readers can resolve it by name; one failing role aborts the whole
                    // collection.
                    rolesList.add(role);
                  }
                  // else it's a composite
                  // do nothing
                } // For each existing element in array

            ao = new RolesCol(rolesList);
          
           
           } // end try
           
           
           // catch DOM exception
          catch (DOMException ex) 
              {
                throw new AoCreationException(" RolesColXMLReader : DOMException : DOMString overloaded ", ex); 
              } 

           // catch Integer format exception
          catch (NumberFormatException ex) 
             {
              throw new AoCreationException(" RolesColXMLReader : NumberFormatException ", ex); 
             } 

         // return result 
         return ao;
        } // end buildAO

  @Override
  public RolesColReadOnlyInterface buildAOFromDomElement(Element element)
      throws AoCreationException {
    return buildAO(element);
  }

  @Override
  synchronized public List<RolesColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
  {
    // The flag is set only after the read returns, so a failed read leaves it false and the next
    // call tries again.
    synchronized (RolesColXMLReader.class)
    {
      if (!isInitialized)
      {
        items = super.readAllItems();
        isInitialized = true;
      }
      
      // Every caller gets the same list object, not a copy.
      return items;
    }
  }

}
