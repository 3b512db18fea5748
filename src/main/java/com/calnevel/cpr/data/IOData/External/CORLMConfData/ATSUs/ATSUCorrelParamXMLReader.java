/*
 * Converts an element's three attributes into ATSU correlation parameters. dynTemporalThreshold
 * and tempCritCorel are read as whole seconds into DurationSeconds, and geoCritCorrel as a float
 * into DistanceNm. A missing or non-numeric attribute makes parsing throw NumberFormatException,
 * which is rethrown as AoCreationException, so no partly built object is returned. The class keeps
 * no state, and the instance method only forwards to the static one.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSeconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class ATSUCorrelParamXMLReader {

    /** ********* Static method *** this method can be called externally ********* */

    /**
     * Build Application Object
     * 
     * @param element
     *            element
     * @return ATSUCorrelParamReadOnlyInterface
     * @throws AoCreationException
     */
    final static public ATSUCorrelParamReadOnlyInterface buildAO(
            final Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(
                    " ATSUCorrelParamXMLReader : element parameter is null ");
        }
        ATSUCorrelParamReadOnlyInterface ao = null;
        // ///////////////////////////////////////////////// Local fields
        // variables
        DurationSecondsReadOnlyInterface dynTemporalThreshold = null;
        DistanceNmReadOnlyInterface geoCritCorrel = null;
        DurationSecondsReadOnlyInterface tempCritCorel = null;
        // ///////////////////////////////////////////// General try_catch block

        try {
            int dynTemporalSeconds = -1;
            // Example: dynTemporalThreshold="30" gives 30 seconds. "30.5" is rejected because
            // parseInt accepts only integers.
            dynTemporalSeconds = Integer.parseInt(element
                    .getAttribute("dynTemporalThreshold"));
            dynTemporalThreshold = new DurationSeconds(dynTemporalSeconds);
            float geoCritCorrelValue = -1;
            // Example: geoCritCorrel="2.5" gives a distance of 2.5. Unlike the two time values,
            // fractions are allowed here.
            geoCritCorrelValue = Float.parseFloat(element
                    .getAttribute("geoCritCorrel"));
            geoCritCorrel = new DistanceNm(geoCritCorrelValue);
            int tempCritSeconds = -1;
            // Read after the other two, so a bad value here is reported only if both earlier
            // attributes parsed.
            tempCritSeconds = Integer.parseInt(element
                    .getAttribute("tempCritCorel"));
            tempCritCorel = new DurationSeconds(tempCritSeconds);
            // //////////////////////////////////////////// Create AO
            ao = new ATSUCorrelParam(
                    dynTemporalThreshold, geoCritCorrel, tempCritCorel);

        }
        catch (DOMException ex) {
            throw new AoCreationException(
                    " ATSUCorrelParamXMLReader : DOMException : DOMString overloaded ",
                    ex);
        }
        catch (NumberFormatException ex) {
            // The message names only the exception type; the detail of the parse failure stays in
            // the attached cause.
            throw new AoCreationException(
                    " ATSUCorrelParamXMLReader : NumberFormatException ", ex);
        }
        return ao;
    }

    public ATSUCorrelParamReadOnlyInterface buildAOFromDomElement(
            final Element element) throws AoCreationException {
        return buildAO(element);
    }

}// End of class
