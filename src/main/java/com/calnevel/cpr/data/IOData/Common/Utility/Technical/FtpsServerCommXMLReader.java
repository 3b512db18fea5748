/*
 * Reads address, port, isVerificationWithinPki, localKeystore and encryptionAlgorithms from one
 * DOM element and passes them in that order to FtpsServerComm. Only the port is parsed as a number
 * and only the flag as a boolean; the other three stay text. Null input and DOM or number errors
 * become AoCreationException, and buildAOFromDomElement forwards to the static buildAO.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class FtpsServerCommXMLReader
{
	public FtpsServerCommXMLReader()
	{
	}

	public static final FtpsServerCommReadOnlyInterface buildAO ( Element element ) throws AoCreationException
	{
		if (element == null)
			throw new AoCreationException (" FtpsServerCommXMLReader : element parameter is null ");

		FtpsServerCommReadOnlyInterface ao = null;
		// Déclaration des composants de l'objet

		String   address = null;
		short    port = -1;
		boolean  isVerificationWithinPki = true;
		String   localKeystore = null;
		String   encryptionAlgorithms = null;

		try
		{
			address = element.getAttribute ( "address" );
			port = Short.parseShort(element.getAttribute("port"));			
			// parseBoolean never throws: only "true" in any letter case gives true, and any other
			// text, including an absent attribute, gives false, so the initial true never survives
			// this line.
			isVerificationWithinPki = Boolean.parseBoolean(element.getAttribute("isVerificationWithinPki"));
			localKeystore = element.getAttribute ( "localKeystore" );
			encryptionAlgorithms = element.getAttribute ( "encryptionAlgorithms" );

				// Création de l'objet
			ao = new FtpsServerComm( address, port, isVerificationWithinPki, localKeystore, encryptionAlgorithms );
			
		}
		catch ( DOMException ex )
		{
		    throw new AoCreationException ( " FtpsServerCommXMLReader : DOMException : DOMString overloaded " , ex );
		}
		catch ( NumberFormatException ex )
		{
			throw new AoCreationException ( " FtpsServerCommXMLReader : NumberFormatException ", ex);
		}

		return ao;
	}


	public FtpsServerCommReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException
	{
	    return buildAO ( element );
	}
}
