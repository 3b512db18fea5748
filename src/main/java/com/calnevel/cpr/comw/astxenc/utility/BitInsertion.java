package com.calnevel.cpr.comw.astxenc.utility;

/**
 * Insert a bit in a byte.
 * 
 */
public class BitInsertion {

	
	//***********************************************************************************************************
	// Class Properties
	//***********************************************************************************************************
	
	/**
	 * Defines number of bits in a byte.
	 */
	public static final int BYTE_LENGTH = 8;
	
	/**
	 * Defines low bits mask array.
	 */
	public static final int MASK_BIT_ARRAY[] = new int[]{	
		0x00,	//0000 0000
		0x01,	//0000 0001
		0x03,	//0000 0011
		0x07,	//0000 0111
		0x0F,	//0000 1111
		0x1F,	//0001 1111
		0x3F,	//0011 1111
		0x7F,	//0111 1111
		0xFF	//1111 1111
		};
	

	/**
	 * Defines bit position mask array.
	 */
	public static final int MASK_BYTE_ARRAY[] = new int[]{	
		0x01,	//0000 0001
		0x02,	//0000 0010
		0x04,	//0000 0100
		0x08,	//0000 1000
		0x10,	//0001 0000
		0x20,	//0010 0000
		0x40,	//0100 0000
		0x80	//1000 0000
		};
	
	//***********************************************************************************************************
	// Constructor
	//***********************************************************************************************************

	/**
	 * Private Constructor.
	 */
	private BitInsertion(){
	}
	
	
	//***********************************************************************************************************
	// Methods
	//***********************************************************************************************************
	
	
	/**
	 * Set a bit in position bitIndex in byteValue.
	 * 
	 * @param byteValue the byte to update.
	 * @param bitIndex the index of the bit to update.
	 * @param bitValue the flag to set it
	 * @return a byteValue with the updated bit.
	 */
	public static int setByteBit(int byteValue, int bitIndex, boolean bitValue){
		
		// bitIndex must lie in 0..7, or the mask lookup throws ArrayIndexOutOfBoundsException.
		int result = byteValue;
		
		// get correct mask
		int maskedBit = true == bitValue ? MASK_BYTE_ARRAY[bitIndex] : ~MASK_BYTE_ARRAY[bitIndex];
		
		// update bit
		if (true == bitValue){
			result = byteValue | maskedBit;
		} else {
			// The inverted mask keeps every other bit: clearing bit 2 of 0x0F gives 0x0B.
			result = byteValue & maskedBit;
		}

		// return new value
		return result;
	}	

	/**
	 * Add the intValue to byteValue in bit position starting at bitIndex.
	 * @param byteValue the starting byte.
	 * @param bitIndex the first available bit.
	 * @param bitLength the number of bit to write.
	 * @param intValue the value to set.
	 * @return the updated byteValue.
	 * @throws IndexOutOfBoundsException
	 */
	public static int setByteValue(int byteValue, int bitIndex, int bitLength, int intValue) throws IndexOutOfBoundsException{

		int result = byteValue;

		// get masks
		int first = MASK_BIT_ARRAY[bitIndex];
		// first keeps the bits below bitIndex and second the bits from bitIndex + bitLength up.
		// Most bad indexes fail at these lookups with ArrayIndexOutOfBoundsException, a subclass
		// of the declared exception.
		int second = ~MASK_BIT_ARRAY[bitIndex + bitLength];
		
		// nothing to do if bitLength is 0
		if (0 == bitLength){
			// This return comes before the range check, so bitIndex 8 with length 0 is accepted.
			return result;
		}
		
		// check index range
		if (	0   > bitIndex ||
				7   < bitIndex ||
				BYTE_LENGTH < bitIndex + bitLength ||
				0   > bitLength
				){
			
			// Reached mainly for a negative bitLength, whose sum with bitIndex can still be a
			// valid lookup.
			throw new IndexOutOfBoundsException();
		}
		
		first &= byteValue;
		second &= byteValue;
		
		// update value
		result = (intValue << bitIndex) | first | second;	
		
		// intValue is not masked, so it must fit in bitLength bits. Example: byte 0xFF, index 2,
		// length 3, value 5 gives 0x14 | 0x03 | 0xE0 = 0xF7.
		return result;
	}


}
