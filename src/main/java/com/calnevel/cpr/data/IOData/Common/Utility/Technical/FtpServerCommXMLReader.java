/*
 * Turns a DOM element with address and port attributes into a read-only FTP server connection
 * object, wrapping null input and parse failures in AoCreationException; buildAOFromDomElement is
 * an instance route to the same static buildAO.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class FtpServerCommXMLReader
{
	public FtpServerCommXMLReader()
	{	
	}

	public static final FtpServerCommReadOnlyInterface buildAO ( Element element ) throws AoCreationException
	{
		if (element == null)
			throw new AoCreationException (" FtpServerCommXMLReader : element parameter is null ");
		 
		FtpServerCommReadOnlyInterface ao = null;
		// Déclaration des composants de l'objet
		String address = null; 
		short port = -1;
		
		 
		try
		{
			address = element.getAttribute ( "address" );
			// The port must be a decimal in short range, -32768 to 32767: "21" parses, while
			// "40000" or an absent attribute throws NumberFormatException, which becomes an
			// AoCreationException.
			port = Short.parseShort(element.getAttribute("port"));			

				// Création de l'objet
			ao = new FtpServerComm( address, port );
			
		}
		catch ( DOMException ex )
		{
		    throw new AoCreationException ( " FtpServerCommXMLReader : DOMException : DOMString overloaded " , ex );
		}
		catch ( NumberFormatException ex )
		{
			throw new AoCreationException ( " FtpServerCommXMLReader : NumberFormatException ", ex );
		}

		return ao;
	}

	
	public FtpServerCommReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException
	{
	    return buildAO ( element );
	}
}
