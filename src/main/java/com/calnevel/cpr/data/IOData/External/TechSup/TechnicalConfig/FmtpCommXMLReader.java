package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSeconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * XMLReader class for the FmtpCommDataInterface information object
 *
 * @see FmtpCommDataInterface
 */
public class FmtpCommXMLReader {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " FmtpCommXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " FmtpCommXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " FmtpCommXMLReader : NumberFormatException ";

	/**
	 * XMLReader string constant representing attribute timeoutConnexion in the XML element
	 */
	private static final String TIMEOUT_CONNEXION_XML_READER_CONST = "timeoutConnexion";
	
	/**
	 * XMLReader string constant representing attribute timeoutReception  in the XML element
	 */
	private static final String TIMEOUT_RECEPTION_XML_READER_CONST = "timeoutReception";
	
	/**
	 * XMLReader string constant representing attribute remoteFmtpID in the XML element
	 */
	private static final String REMOTE_FMTP_ID_XML_READER_CONST = "remoteFmtpId";
	
	/**
	 * XMLReader string constant representing attribute heartbeatPeriod in the XML element
	 */
	private static final String HEARTBEAT_PERIOD_XML_READER_CONST = "heartbeatPeriod";
	 
	/**
	 * Data reader for the AO.
	 * @param in_oElement : The XML document element to create the AO from
	 * @return An initialized instance of the AO.
	 * @exception AoCreationException
	 */
	public static final FmtpCommReadOnlyInterface buildAO(Element in_oElement) throws AoCreationException {
		// A null element is rejected first, so callers always get an AoCreationException and never
		// a NullPointerException from the attribute reads below.
		if( in_oElement == null ){
			throw new AoCreationException( FmtpCommXMLReader.NULL_ELEMENT_EXCEPTION_MESSAGE );
		}	
		FmtpCommReadOnlyInterface ao = null;
		FmtpIdReadOnlyInterface remoteFmtpId = null;
		DurationSecondsReadOnlyInterface timeoutConnexion=null;
		DurationSecondsReadOnlyInterface timeoutReception=null;
		DurationSecondsReadOnlyInterface heartbeatPeriod=null;
		try {									
			String remoteFmtpIdValue = null;
			{				
					// The id text goes to FmtpId as read, with no checks here.
					remoteFmtpIdValue = in_oElement.getAttribute(REMOTE_FMTP_ID_XML_READER_CONST );
				remoteFmtpId = new FmtpId( remoteFmtpIdValue );				
			}
			int timeoutConnexionSeconds=-1;
			{
				// The timeout must be a decimal int. A non-numeric or absent value makes parseInt
				// throw, and the catch below turns that into an AoCreationException.
				timeoutConnexionSeconds = Integer.parseInt(in_oElement.getAttribute(TIMEOUT_CONNEXION_XML_READER_CONST)); 				
				timeoutConnexion= new DurationSeconds(timeoutConnexionSeconds);
			}
			int timeoutReceptionSeconds=-1;
			{
				timeoutReceptionSeconds =  Integer.parseInt(in_oElement.getAttribute(TIMEOUT_RECEPTION_XML_READER_CONST  ));
				timeoutReception= new DurationSeconds(timeoutReceptionSeconds);
			}
			int heartbeatPeriodSeconds=-1;
			{
				heartbeatPeriodSeconds =  Integer.parseInt(in_oElement.getAttribute(HEARTBEAT_PERIOD_XML_READER_CONST  ));
				heartbeatPeriod= new DurationSeconds(heartbeatPeriodSeconds);				
			}
			
			
			// The AO is built only after all four values have parsed, so a bad attribute never
			// yields a partly filled AO.
			ao = new FmtpComm(remoteFmtpId, timeoutConnexion, timeoutReception,  heartbeatPeriod);

		} catch (DOMException ex) {
			// Both kinds of DOM and parse failure leave this method only as AoCreationException,
			// with the cause attached.
			throw new AoCreationException( FmtpCommXMLReader.DOM_EXCEPTION_MESSAGE, ex);
		}catch (NumberFormatException ex) {
			throw new AoCreationException( FmtpCommXMLReader.NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
		return ao;
	}
		
	/**
	 * Data reader for the AO.
	 *
	 * @param in_oElement : The XML document element to create the AO from
	 * @return An initialized instance of the AO.
	 * @exception AoCreationException
	 */
	public FmtpCommReadOnlyInterface buildAOFromDomElement( Element in_oElement) throws AoCreationException {
		// Instance entry point that only delegates to the static buildAO.
		return FmtpCommXMLReader.buildAO(in_oElement);
	}	
	
	

}
