/*
 * Builds an LOAUid from a DOM element. It reads the text of the first name element under
 * ref-upstreamResp and under ref-downstreamResp, and looks up each one with
 * ResponsibilityXMLReader.getAO. A side stays null when its reference tag or its name child is
 * missing. A name that resolves to nothing throws AoCreationException, so the responsibilities
 * have to be available from ResponsibilityXMLReader before this runs.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Creates an Object implementing the readonly interface.
 */
public class LOAUidXMLReader
{

	static public final LOAUidReadOnlyInterface buildAO (Element element) throws AoCreationException
	{

		if (element == null)
		{
			throw new AoCreationException (" LOAUidXMLReader : element parameter is null ");
		}

		LOAUidReadOnlyInterface ao = null;

		NodeList keyList;
		NodeList upstreamRespNodeList;
		ResponsibilityReadOnlyInterface upstreamResp = null;
		
		NodeList downstreamRespNodeList;
		ResponsibilityReadOnlyInterface downstreamResp = null;

		try
		{
			// getElementsByTagName searches all descendants, not only direct children, and only
			// item 0 in document order is used.
			upstreamRespNodeList = element.getElementsByTagName ("ref-upstreamResp");
					
			if (upstreamRespNodeList.getLength () > 0)
			{
				keyList = ((Element) upstreamRespNodeList.item (0)).getElementsByTagName ("name");
			
				if (keyList.getLength () > 0)
				{
					RespNameReadOnlyInterface key = null;
					String keyValue = keyList.item (0).getTextContent ();
					key  = new RespName (keyValue);

					upstreamResp	= ResponsibilityXMLReader.getAO(key);
					// A missing reference is tolerated, but a present name that getAO cannot
					// resolve is treated as an inconsistency rather than left as null.
					if (upstreamResp == null)
					{
						throw new AoCreationException(" LOAUidXMLReader : upstreamResp [key= " + keyValue + "] can not be resolved by ResponsibilityXMLReader ");
					}
				}
			}
			
			downstreamRespNodeList = element.getElementsByTagName ("ref-downstreamResp");
					
			if (downstreamRespNodeList.getLength () > 0)
			{
				keyList = ((Element) downstreamRespNodeList.item (0)).getElementsByTagName ("name");
			
				if (keyList.getLength () > 0)
				{
					RespNameReadOnlyInterface key = null;
					String keyValue = keyList.item (0).getTextContent ();
					key  = new RespName (keyValue);

					downstreamResp	= ResponsibilityXMLReader.getAO(key);
					if (downstreamResp == null)
					{
						throw new AoCreationException(" LOAUidXMLReader : downstreamResp [key= " + keyValue + "] can not be resolved by ResponsibilityXMLReader ");
					}
				}				
			}
			
			// Either argument may be null here, which happens when its reference element or name
			// child was absent.
			ao = new LOAUid(upstreamResp /* PRQA S 3045 1 */ , downstreamResp);

		}
		catch (DOMException ex)
		{
			throw new AoCreationException (" LOAUidXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex)
		{
			throw new AoCreationException (" LOAUidXMLReader : NumberFormatException ", ex);
		}

		return ao;
	}

  /* buildAOFromDomElement */
	public LOAUidReadOnlyInterface buildAOFromDomElement (Element element)
			throws AoCreationException
	{
		// This instance method lets the static builder be called through a reader object.
		return buildAO (element);
	}
}
