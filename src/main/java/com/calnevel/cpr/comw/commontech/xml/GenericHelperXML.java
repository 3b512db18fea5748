package com.calnevel.cpr.comw.commontech.xml;

/**
 * <b>GenericHelperXML</b> is a helper to process generic XML application
 * <p>
 * This class offers methods to built a XML file
 */

public class GenericHelperXML {

    /**
     * Generate a xml file. Currently does nothing.
     *
     * @param id
     *            identifier corresponding to the xml file
     * @param element
     *            elements of the xml file
     *
     */
    public static void Write(String id, Object... element) {
    }

}
