package com.calnevel.cpr.comw.astxenc.fieldspecast252;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.dataitem252.DataItemID;
import com.calnevel.cpr.comw.astxenc.utility.BitInsertion;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Definition of Class FieldSpecification
 */
public abstract class FieldSpecificationAst252 implements AsterixEncodable {
	private Map<DataItemID, Boolean> frn252Presence;
	
	/**
	 * Zero until serialize runs, then always 1, since the spec is written as a single byte.
	 */
	private int lenght; 

    public int getLenght() {
		return lenght;
	}

    /**
     * Stores information about fist field reference number of record specified in map passed as an argument 
     * @param frnPresence First Field Reference Number Map
     */
	protected void  setFieldSpecificationAst252( Map<DataItemID, Boolean> frnPresence ) {
		// Keeps the given map itself rather than a copy, so later changes through either reference
		// are shared.
		this.frn252Presence = frnPresence;
	}
	
	protected Map<DataItemID, Boolean> getFieldSpecificationAst252( ) {
		return this.frn252Presence;
	}

	public void setPresence( DataItemID key, boolean isPresent ) {
		this.frn252Presence.put(key, isPresent);
	}

	/**
	 * A key missing from the map reads as not present.
	 */
	public boolean isPresent( DataItemID key ) {
		boolean result = false;
		Boolean resObj = this.frn252Presence.get(key);
		
		if ( resObj != null )  {
			result = resObj.booleanValue();
		}
		
		return result;
	}
	
	@Override
	public ByteBuffer serialize() throws SerializeException {
		ByteBuffer result = null;
		int toSerialize = 0;int firstExtent = 0;
		
		this.lenght = 1;
		result = ByteBuffer.allocate(this.lenght);
		
		for( DataItemID frn : frn252Presence.keySet() ) {
			// Bits are OR-ed together, so HashMap iteration order never changes the byte.
			// Identifiers above 7 are skipped. Identifier 1 takes MASK_BYTE_ARRAY[7] and
			// identifier 7 takes [1].
			if( frn252Presence.get(frn).booleanValue() && frn.identifier() <= 7 ) {
				/*generates a byte, containing in each set bit the presence
				 * of the corresponding FRN item*/
				toSerialize |= BitInsertion.MASK_BYTE_ARRAY[BitInsertion.BYTE_LENGTH - frn.identifier()];
			}
		}
		toSerialize |= firstExtent;
		Unsigned.putUnsignedByte(result, toSerialize);
		//TODO taking into account FX flag, it serializes first FRN of record

		TraceAccess.getInstance().debugInternal("serialize FieldSpecification", " item" );
		TraceAccess.getInstance().dumpBuffer(result);
		return result;
	}
}
