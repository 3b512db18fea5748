/*
 * FactoryInputStream acts as a CORBA input stream that reads no bytes and yields default values
 * instead: zero numbers, empty strings and sequences, a space character, null objects, and
 * booleans set by the constructor flag. It is driven through the ORB's AnyHolder and
 * StringSeqHelper in the same way that IDL-generated code reads a value. Array reads fill only the
 * requested range and raise MARSHAL for bad bounds or a null array.
 */
package com.calnevel.cpr.comw.commontech;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.StringSeqHelper;

class FactoryInputStreamTest {

	@Test
	void defaultValuesReadThroughTheOrb() {
		FactoryInputStream in = new FactoryInputStream();
		// as an IDL helper reads a value: an Any made by the ORB, a sequence, scalars
		AnyHolder any = new AnyHolder();
		// The Any read this way holds a long of value 0.
		any._read(in);
		assertEquals(0, any.value.extract_long());
		// The sequence length reads as 0, so the helper returns an empty array.
		assertEquals(0, StringSeqHelper.read(in).length);
		assertEquals("", in.read_string());
		assertEquals(' ', in.read_char());
		assertEquals(0, in.read_long());
		assertEquals(0.0, in.read_double());
		assertFalse(in.read_boolean());
		assertNull(in.read_Object());
		assertTrue(new FactoryInputStream(true).read_boolean());
	}

	@Test
	void arraysAreFilledWithinBounds() {
		FactoryInputStream in = new FactoryInputStream(true);
		char[] chars = { 'a', 'b', 'c', 'd' };
		// Offset 1 and length 2 fill only indices 1 and 2, leaving 'a' and 'd' untouched.
		in.read_char_array(chars, 1, 2);
		assertArrayEquals(new char[] { 'a', ' ', ' ', 'd' }, chars);
		boolean[] flags = new boolean[2];
		in.read_boolean_array(flags, 0, 2);
		assertArrayEquals(new boolean[] { true, true }, flags);
		// 2 + 3 runs past the array length of 4.
		assertThrows(MARSHAL.class, () -> in.read_long_array(new int[4], 2, 3));
		assertThrows(MARSHAL.class, () -> in.read_octet_array(new byte[4], -1, 1));
		// A null array is refused even when the length is 0.
		assertThrows(MARSHAL.class, () -> in.read_short_array(null, 0, 0));
	}
}
