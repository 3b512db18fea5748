/*
 * Builds an aerodrome correlation volume from the radius and height attributes of a DOM element,
 * each parsed as a float and wrapped as DistanceNm and AltitudeFeet. Both attributes are required:
 * a missing one reads as an empty string, Float.parseFloat throws NumberFormatException, and that
 * is rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class AerodromeCorrelVolXMLReader {
  
  
	public static final AerodromeCorrelVolReadOnlyInterface buildAO(Element element) 
							throws AoCreationException {    
    if (element == null) {
        throw new AoCreationException(" AerodromeCorrelVolXMLReader : element parameter is null ");
    }
    AerodromeCorrelVolReadOnlyInterface ao = null;
    DistanceNmReadOnlyInterface radius = null;
    AltitudeFeetReadOnlyInterface height = null;
    try {
      // The -1.0f start value is never used, since a failed parse throws instead of keeping it;
      // for example radius="5.5" gives 5.5f.
      float radiusValue = -1.0f;
      radiusValue = Float.parseFloat(element.getAttribute("radius"));
      radius = new DistanceNm(radiusValue);
      
      // No range check is made here, so a negative or zero height passes straight to AltitudeFeet.
      float heightValue = -1.0f;
      heightValue = Float.parseFloat(element.getAttribute("height"));
      height = new AltitudeFeet(heightValue);
      
      ao = new AerodromeCorrelVol(radius, height);
    } catch (DOMException ex) {
      throw new AoCreationException(" AerodromeCorrelVolXMLReader : DOMException : DOMString overloaded ", ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(" AerodromeCorrelVolXMLReader : NumberFormatException ", ex);
    }
    return(ao);
    
  }
  /**
   * Instance entry point that delegates to the static buildAO.
   */
  public AerodromeCorrelVolReadOnlyInterface buildAOFromDomElement(Element element) 
								throws AoCreationException{
    return(buildAO(element));
  }
}
