/*
 * Builds a procedure-leg predefined type from a DOM element by reading the tag of its first
 * descendant as a ProcedureLegType and parsing only the matching leg payload. Each of the fifteen
 * handled kinds looks up the first descendant named after it with a Proc suffix, such as CFProc
 * for CF, and hands that element to its own leg reader. The parsed leg goes into its own slot, and
 * the other fourteen slots reach the ProcLegPreDefType constructor as null. Missing discriminants,
 * unknown names and DOM or number-format errors all surface as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/* AO: ProcLegPreDefType
 * The ProcLegPreDefTypeXMLReader is a static class effectively managing the AO
 * ProcLegPreDefType.  It is used to retrieve the representation of this AO. The source
 * for this transformation is a xml Dom elements list. If the representation cannot
 * be built, an AoCreationException is thrown.
 * ProcedureLegType enumeration indicating the ProcedureLeg predefined type.
 */
public class ProcLegPreDefTypeXMLReader {


    /**
     * Precondition: element is non-null and the tag of its first descendant names a
     * ProcedureLegType constant. The payload element is then located by tag anywhere in the
     * subtree.
     */
    public final static ProcLegPreDefTypeReadOnlyInterface buildAO(Element element) throws AoCreationException {

        if (element == null)
            throw new AoCreationException(" ProcLegPreDefTypeXMLReader : element parameter is null ");

        ProcLegPreDefTypeReadOnlyInterface ao = null;
        Element elem = element;

        // There are fifteen leg slots, one per handled kind. The switch fills at most one of them
        // and its default case throws, so all the others stay null.
        AFLegPreDefReadOnlyInterface afProc = null;

        CALegReadOnlyInterface caProc = null;

        CDLegPreDefReadOnlyInterface cdProc = null;

        CFLegPreDefReadOnlyInterface cfProc = null;

        CILegReadOnlyInterface ciProc = null;

        CRLegPreDefReadOnlyInterface crProc = null;

        DFLegPreDefReadOnlyInterface dfProc = null;

        FALegPreDefReadOnlyInterface faProc = null;

        FCLegPreDefReadOnlyInterface fcProc = null;

        FDLegPreDefReadOnlyInterface fdProc = null;

        TFLegPreDefReadOnlyInterface tfProc = null;

        VALegReadOnlyInterface vaProc = null;

        VDLegPreDefReadOnlyInterface vdProc = null;

        VILegReadOnlyInterface viProc = null;

        VRLegPreDefReadOnlyInterface vrProc = null;


        try {
            // First descendant in document order. Its tag must equal a ProcedureLegType constant;
            // any other name makes valueOf throw IllegalArgumentException, rethrown as
            // AoCreationException.
            elem = (Element) element.getElementsByTagName("*").item(0);
            // An element with no child elements cannot name a leg type and is rejected.
            if (elem == null) {
                throw new AoCreationException(" ProcLegPreDefTypeXMLReader : discriminant can not be resolved (no element) ");
            }
            ProcedureLegType discriminant;
            try {
                discriminant = ProcedureLegType.valueOf(elem.getTagName());
            } catch (IllegalArgumentException ex) {
                throw new AoCreationException(" ProcLegPreDefTypeXMLReader : discriminant has an unknown value ", ex);
            }
            switch (discriminant) {

                // For example, a first descendant tagged AF selects this case, which reads the
                // first AFProc element found under element and leaves every other slot null.
                case AF:
                    elem = (Element) element.getElementsByTagName("AFProc").item(0);
                    afProc = AFLegPreDefXMLReader.buildAO(elem);
                    break;

                // CA, CI, VA and VI use readers without PreDef in their names, while every other
                // kind uses a PreDef reader.
                case CA:
                    elem = (Element) element.getElementsByTagName("CAProc").item(0);
                    caProc = CALegXMLReader.buildAO(elem);
                    break;

                case CD:
                    elem = (Element) element.getElementsByTagName("CDProc").item(0);
                    cdProc = CDLegPreDefXMLReader.buildAO(elem);
                    break;

                // Lookup is by exact tag name, so a CF payload must be tagged CFProc; any other
                // spelling makes item(0) hand null to the reader.
                case CF:
                    elem = (Element) element.getElementsByTagName("CFProc").item(0);
                    cfProc = CFLegPreDefXMLReader.buildAO(elem);
                    break;

                case CI:
                    elem = (Element) element.getElementsByTagName("CIProc").item(0);
                    ciProc = CILegXMLReader.buildAO(elem);
                    break;

                case CR:
                    elem = (Element) element.getElementsByTagName("CRProc").item(0);
                    crProc = CRLegPreDefXMLReader.buildAO(elem);
                    break;

                case DF:
                    elem = (Element) element.getElementsByTagName("DFProc").item(0);
                    dfProc = DFLegPreDefXMLReader.buildAO(elem);
                    break;

                case FA:
                    elem = (Element) element.getElementsByTagName("FAProc").item(0);
                    faProc = FALegPreDefXMLReader.buildAO(elem);
                    break;

                case FC:
                    elem = (Element) element.getElementsByTagName("FCProc").item(0);
                    fcProc = FCLegPreDefXMLReader.buildAO(elem);
                    break;

                case FD:
                    elem = (Element) element.getElementsByTagName("FDProc").item(0);
                    fdProc = FDLegPreDefXMLReader.buildAO(elem);
                    break;

                // As in every case, the whole subtree is searched, so a TFProc nested deeper than
                // a direct child is still accepted and the first one in document order wins.
                case TF:
                    elem = (Element) element.getElementsByTagName("TFProc").item(0);
                    tfProc = TFLegPreDefXMLReader.buildAO(elem);
                    break;

                case VA:
                    elem = (Element) element.getElementsByTagName("VAProc").item(0);
                    vaProc = VALegXMLReader.buildAO(elem);
                    break;

                case VD:
                    elem = (Element) element.getElementsByTagName("VDProc").item(0);
                    vdProc = VDLegPreDefXMLReader.buildAO(elem);
                    break;

                case VI:
                    elem = (Element) element.getElementsByTagName("VIProc").item(0);
                    viProc = VILegXMLReader.buildAO(elem);
                    break;

                case VR:
                    elem = (Element) element.getElementsByTagName("VRProc").item(0);
                    vrProc = VRLegPreDefXMLReader.buildAO(elem);
                    break;

                // Reached only by a ProcedureLegType constant that has no case above.
                default:
                    throw new AoCreationException(" ProcLegPreDefTypeXMLReader : discriminant has an unknown value ");

            }
            // Arguments are positional and follow the declaration order of the slots above, and
            // that order must match the constructor's parameter list.
            ao = new ProcLegPreDefType(discriminant, afProc, caProc, cdProc, cfProc, ciProc, crProc, dfProc, faProc, fcProc, fdProc, tfProc, vaProc, vdProc, viProc, vrProc);
            return ao;

        } catch (DOMException ex) {
            // Wrapping here means callers handle only AoCreationException, whether the DOM call or
            // the nested leg reader raised one of these two exceptions.
            throw new AoCreationException(" ProcLegPreDefTypeXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" ProcLegPreDefTypeXMLReader : NumberFormatException ", ex);
        }


    }


    /**
     * Instance form of the static builder; it delegates unchanged.
     */
    public ProcLegPreDefTypeReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

        return buildAO(element);
    }


}
