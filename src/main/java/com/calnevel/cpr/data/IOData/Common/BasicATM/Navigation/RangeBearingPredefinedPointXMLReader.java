/*
 * Builds a range-and-bearing predefined point from a DOM element. Range and bearing come from the
 * element's own attributes, and the optional reference point is resolved through
 * SignificantPointXMLReader. The reference is found by rebuilding a significant point key from the
 * name attribute and position child of the first significantPointUID under the first
 * ref-referencePoint. Number-parsing and DOM failures, and a key with no registered point, all end
 * as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/* AO: RangeBearingPredefinedPoint
 * The RangeBearingPredefinedPointXMLReader is a static class effectively managing the AO
 * RangeBearingPredefinedPoint.  It is used to retrieve the representation of 
 * this AO. The source for this transformation is a xml Dom elements list. If the 
 * representation cannot be built, an AoCreationException is thrown.
 */
public class RangeBearingPredefinedPointXMLReader {


   
       /**
        * Precondition: element carries numeric range and bearing attributes. The reference-point
        * part may be absent.
        */
       public final static RangeBearingPredefinedPointReadOnlyInterface buildAO(Element element) throws AoCreationException {
        
        // PredefinedPointXMLReader relies on this check: when it finds no rangeBearingDesc it
        // passes null here and receives this exception.
        if (element == null) throw new AoCreationException(" RangeBearingPredefinedPointXMLReader : element parameter is null ");

        RangeBearingPredefinedPointReadOnlyInterface ao = null;
        Element elem = element;
 
        DistanceNmReadOnlyInterface range= null;
 
        AngleDegreesReadOnlyInterface bearing= null;
 
        SignificantPointReadOnlyInterface referencePoint= null;
        
        
       try {    
            float rangeValue = -1.0f;
            // Missing or non-numeric text makes parseFloat throw NumberFormatException, which is
            // wrapped below. For example, range="12.5" gives DistanceNm(12.5f), and the initial -1
            // is always overwritten or never used.
            rangeValue = Float.parseFloat( element.getAttribute("range"));
            range = new DistanceNm(rangeValue); 
            
        short bearingValue = -1;
            // The bearing is parsed as a short, so a value outside -32768..32767 or a fraction
            // such as 90.5 fails with NumberFormatException. For example, bearing="270" gives
            // AngleDegrees(270).
            bearingValue = Short.parseShort( element.getAttribute("bearing"));
            bearing = new AngleDegrees(bearingValue);         
            
            NodeList referencePointNodeList = element.getElementsByTagName("ref-referencePoint");
            // Without ref-referencePoint, or with one that lacks significantPointUID,
            // referencePoint stays null and the point is still built.
            if(referencePointNodeList.getLength()>0)
            {
                NodeList keyList = ((Element) referencePointNodeList.item(0)).getElementsByTagName("significantPointUID");
                if(keyList.getLength()>0)
                {
                    SignificantPointKeyReadOnlyInterface key = null;
            
                    elem = (Element) keyList.item( 0 );
                    String keyValue = keyList.item(0).getTextContent();
                    SignificantPointName pointName = null;
                    // An empty or absent name attribute leaves pointName null in the key.
                    if(!elem.getAttribute("name").equals(""))
                    {
                        pointName = new SignificantPointName(elem.getAttribute("name"));
                    }
                    GeoPoint2DReadOnlyInterface position = GeoPoint2DXMLReader.buildAO((Element) elem.getElementsByTagName("position").item(0));
                    key = new SignificantPointKey(pointName, position);

                    // Only points that SignificantPointXMLReader can already resolve are found, so
                    // a reference must be resolvable there before this runs.
                    referencePoint = SignificantPointXMLReader.getAO(key);
                    if(referencePoint==null)
                    {
                        // The text content of significantPointUID appears only in this message and
                        // is not part of the key.
                        throw new AoCreationException(" RangeBearingPredefinedPointXMLReader : referencePoint [key= " + keyValue + "] can not be resolved by SignificantPointXMLReader ");
                    }
                }
            }
              
            ao = new RangeBearingPredefinedPoint (range, bearing, referencePoint);         
            return ao;
            
       } catch (DOMException ex) {
           // Wrapped so that callers, including PredefinedPointXMLReader, see only
           // AoCreationException.
           throw new AoCreationException(" RangeBearingPredefinedPointXMLReader : DOMException : DOMString overloaded ", ex);
       } catch (NumberFormatException ex) {
           throw new AoCreationException(" RangeBearingPredefinedPointXMLReader : NumberFormatException ", ex);
       }
        
     
    }



    /**
     * Delegates to the static builder.
     */
    public RangeBearingPredefinedPointReadOnlyInterface buildAOFromDomElement( Element element ) throws AoCreationException {

        return buildAO( element );
    }
    
    
        
   
        
                      
      
}
