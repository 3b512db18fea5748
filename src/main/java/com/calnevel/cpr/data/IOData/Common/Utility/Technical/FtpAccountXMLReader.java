/*
 * Builds a read-only FTP account object from one DOM element by reading its login and password
 * attributes. The static buildAO does all the work, and buildAOFromDomElement only forwards to it,
 * so both give the same result and throw the same errors. A null element, or a DOMException or
 * NumberFormatException raised while reading or building, surfaces as an AoCreationException, and
 * the last two keep the original exception as its cause.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class FtpAccountXMLReader
{
	private static final String                   NULL_ELEMENT_EXCEPTION_MESSAGE     = " FtpAccountXMLReader : element parameter is null ";
	private static final String                   DOM_EXCEPTION_MESSAGE              = " FtpAccountXMLReader : DOMException : DOMString overloaded ";
	private static final String                   NUMBER_FORMAT_EXCEPTION_MESSAGE    = " FtpAccountXMLReader : NumberFormatException ";

	/**
	 * Names of the attributes read from the element; renaming them changes which XML this reader
	 * accepts.
	 */
	private static final String                   LOGIN_XML_READER_CONST             = "login" ;
	private static final String                   PASSWORD_XML_READER_CONST          = "password" ;

	
	public FtpAccountXMLReader()
	{	
	}

	public static final FtpAccountReadOnlyInterface buildAO ( Element element ) throws AoCreationException
	{
	    if (element == null) {  // Vérificaiton des paramètres
	    	throw new AoCreationException ( NULL_ELEMENT_EXCEPTION_MESSAGE );
	    }
	    
	    FtpAccountReadOnlyInterface ao = null;

				// Déclaration des composants de l'objet
			LoginNameReadOnlyInterface login = null; 
			String password = null;

		try
		{
			// The login text is wrapped in LoginName while the password stays a plain string; any
			// exception other than the two caught below leaves the method unwrapped.
			login = new LoginName ( element.getAttribute ( LOGIN_XML_READER_CONST   ) );
			password = element.getAttribute ( PASSWORD_XML_READER_CONST   );
			
				// Création de l'objet
			ao = new FtpAccount( login, password );
		}
		catch ( DOMException ex )
		{
		    throw new AoCreationException ( DOM_EXCEPTION_MESSAGE, ex );
		}
		catch ( NumberFormatException ex )
		{
			throw new AoCreationException ( NUMBER_FORMAT_EXCEPTION_MESSAGE, ex );
		}

		return ao;
	}
	
	
	public FtpAccountReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException
	{
	    return buildAO ( element );
	}
}
