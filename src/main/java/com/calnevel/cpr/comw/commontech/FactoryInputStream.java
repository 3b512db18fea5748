package com.calnevel.cpr.comw.commontech;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;

/**
 * InputStream that returns a default value for every read operation.
 */
public class FactoryInputStream extends InputStream {
	/**
	 * Error message returned by the various read_XX_array methods when one of
	 * the following parameters are out of bounds:
	 * <li>offset
	 * <li>length
	 * <li>value.length
	 */
	private static final String CANNOT_MARSHALL_OUT_OF_BOUNDS = "Cannot marshall as indices for array" +
	" are out bounds.";

	/**
	 * Error message returned by the various read_XX_array methods when
	 * <CODE>null</CODE> is passed as the array to be filled.
	 */
		private static final String CANNOT_MARSHALL_NULL_ARRAY = "Cannot marshall result into null" +
			" array.";

	/**
	 * Variable that keeps track of whether a call to read_boolean should return true
	 * or false.
	 */
	private boolean boolValue;
    
    /**
     * The ORB used to create the Any values returned by read_any.
     */
    private ORB orb;    

    /**
     * Constructor that sets the boolValue to be false
     */
    public FactoryInputStream() {
    	this.boolValue = false;
    	// The no-argument init returns the shared singleton ORB, so every instance uses the same
    	// ORB. It is only used here as a factory for Any values.
    	orb = ORB.init();
    }

    /**
     * Constructor that sets the boolValue to be that which was passed in.
     */
    public FactoryInputStream(boolean defBoolValue) {
    	// Every read_boolean call, and every slot filled by read_boolean_array, gets this one
    	// value for the life of the stream.
    	this.boolValue = defBoolValue;
    	orb = ORB.init();
    }

	/**
	 * Accesses the orb
	 * @return orb
	 */
	public ORB getOrb() {
		return orb;
	}
    
	public org.omg.CORBA.Object read_Object() {
		// Object references and type codes always read as null, so callers must accept null for
		// both.
		return null;
	}

	public org.omg.CORBA.TypeCode read_TypeCode() {
		return null;
	}

	public Any read_any() {
		// The Any holds a long of 0 instead of being left without a value. Extracting a long from
		// it succeeds, while extracting any other type throws BAD_OPERATION.
		Any any = orb.create_any();
		any.insert_long(0);
		return any;
	}

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_boolean()
     */
    public boolean read_boolean() {
        return boolValue;
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_boolean_array(boolean[], int, int)
     */
    public void read_boolean_array(
        boolean[] value,
        int offset,
        int length) {
        // The null test comes first so value.length is never read on null. A length of 0 with
        // offset equal to value.length passes the bounds test and writes nothing.
        if (value == null) {
            throw (new MARSHAL(CANNOT_MARSHALL_NULL_ARRAY));
        } else if (((offset + length) > value.length) || (length < 0) || (offset < 0)) {
            throw (new MARSHAL(CANNOT_MARSHALL_OUT_OF_BOUNDS));
        } else {

            // Only slots offset to offset + length - 1 are written and the rest keep their
            // contents. Each slot goes through read_boolean, so a subclass that overrides the
            // single read also changes the array read.
            for (int i = offset; i < (offset + length); i++) {
                value[i] = read_boolean();
            }
        }
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_char()
     */
    public char read_char() {
        // Chars read as a space rather than as NUL. read_wchar and the char arrays inherit this
        // value.
        final char CHAR_SPACE = 0x20;
        return CHAR_SPACE;
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_char_array(char[], int, int)
     */
    public void read_char_array(char[] value, int offset, int length) {
        // Null and bounds rules are the same as read_boolean_array. For example, offset 2 and
        // length 3 on a 4-element array throw MARSHAL.
        if (value == null) {
            throw (new MARSHAL(CANNOT_MARSHALL_NULL_ARRAY));
        } else if (((offset + length) > value.length) || (length < 0) || (offset < 0)) {
            throw (new MARSHAL(CANNOT_MARSHALL_OUT_OF_BOUNDS));
        } else {

            for (int i = offset; i < (offset + length); i++) {
                value[i] = read_char();
            }
        }
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_double()
     */
    public double read_double() {
        return 0.0;
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_double_array(double[], int, int)
     */
    public void read_double_array(double[] value, int offset, int length) {
        if (value == null) {
            throw (new MARSHAL(CANNOT_MARSHALL_NULL_ARRAY));
        } else if (((offset + length) > value.length) || (length < 0) || (offset < 0)) {
            throw (new MARSHAL(CANNOT_MARSHALL_OUT_OF_BOUNDS));
        } else {

            for (int i = offset; i < (offset + length); i++) {
                value[i] = read_double();
            }
        }
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_float()
     */
    public float read_float() {
        return 0.0f;
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_float_array(float[], int, int)
     */
    public void read_float_array(float[] value, int offset, int length) {
        if (value == null) {
            throw (new MARSHAL(CANNOT_MARSHALL_NULL_ARRAY));
        } else if (((offset + length) > value.length) || (length < 0) || (offset < 0)) {
            throw (new MARSHAL(CANNOT_MARSHALL_OUT_OF_BOUNDS));
        } else {

            for (int i = offset; i < (offset + length); i++) {
                value[i] = read_float();
            }
        }
    }

	public int read_long() {
		// Signed and unsigned longs both read as 0.
		return 0;
	}

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_long_array(int[], int, int)
     */
    public void read_long_array(int[] value, int offset, int length) {
        if (value == null) {
            throw (new MARSHAL(CANNOT_MARSHALL_NULL_ARRAY));
        } else if (((offset + length) > value.length) || (length < 0) || (offset < 0)) {
            throw (new MARSHAL(CANNOT_MARSHALL_OUT_OF_BOUNDS));
        } else {

            for (int i = offset; i < (offset + length); i++) {
                value[i] = read_long();
            }
        }
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_longlong()
     */
    public long read_longlong() {
        return 0;
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_longlong_array(long[], int, int)
     */
    public void read_longlong_array(long[] value, int offset, int length) {
        if (value == null) {
            throw (new MARSHAL(CANNOT_MARSHALL_NULL_ARRAY));
        } else if (((offset + length) > value.length) || (length < 0) || (offset < 0)) {
            throw (new MARSHAL(CANNOT_MARSHALL_OUT_OF_BOUNDS));
        } else {

            for (int i = offset; i < (offset + length); i++) {
                value[i] = read_longlong();
            }
        }
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_octet()
     */
    public byte read_octet() {
        return 0;
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_octet_array(byte[], int, int)
     */
    public void read_octet_array(byte[] value, int offset, int length) {
        if (value == null) {
            throw (new MARSHAL(CANNOT_MARSHALL_NULL_ARRAY));
        } else if (((offset + length) > value.length) || (length < 0) || (offset < 0)) {
            throw (new MARSHAL(CANNOT_MARSHALL_OUT_OF_BOUNDS));
        } else {

            for (int i = offset; i < (offset + length); i++) {
                value[i] = read_octet();
            }
        }
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_short()
     */
    public short read_short() {
        return 0;
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_short_array(short[], int, int)
     */
    public void read_short_array(short[] value, int offset, int length) {
        if (value == null) {
            throw (new MARSHAL(CANNOT_MARSHALL_NULL_ARRAY));
        } else if (((offset + length) > value.length) || (length < 0) || (offset < 0)) {
            throw (new MARSHAL(CANNOT_MARSHALL_OUT_OF_BOUNDS));
        } else {

            for (int i = offset; i < (offset + length); i++) {
                value[i] = read_short();
            }
        }
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_string()
     */
    public String read_string() {
        // Strings read as empty, never as null, so callers can use the result without a null test.
        return new String();
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_ulong()
     */
    public int read_ulong() {
        return 0;
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_ulong_array(int[], int, int)
     */
    public void read_ulong_array(int[] value, int offset, int length) {
        if (value == null) {
            throw (new MARSHAL(CANNOT_MARSHALL_NULL_ARRAY));
        } else if (((offset + length) > value.length) || (length < 0) || (offset < 0)) {
            throw (new MARSHAL(CANNOT_MARSHALL_OUT_OF_BOUNDS));
        } else {

            for (int i = offset; i < (offset + length); i++) {
                value[i] = read_ulong();
            }
        }
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_ulonglong()
     */
    public long read_ulonglong() {
        return 0;
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_ulonglong_array(long[], int, int)
     */
    public void read_ulonglong_array(long[] value, int offset, int length) {
        if (value == null) {
            throw (new MARSHAL(CANNOT_MARSHALL_NULL_ARRAY));
        } else if (((offset + length) > value.length) || (length < 0) || (offset < 0)) {
            throw (new MARSHAL(CANNOT_MARSHALL_OUT_OF_BOUNDS));
        } else {

            for (int i = offset; i < (offset + length); i++) {
                value[i] = read_ulonglong();
            }
        }
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_ushort()
     */
    public short read_ushort() {
        return 0;
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_ushort_array(short[], int, int)
     */
    public void read_ushort_array(short[] value, int offset, int length) {
        if (value == null) {
            throw (new MARSHAL(CANNOT_MARSHALL_NULL_ARRAY));
        } else if (((offset + length) > value.length) || (length < 0) || (offset < 0)) {
            throw (new MARSHAL(CANNOT_MARSHALL_OUT_OF_BOUNDS));
        } else {

            for (int i = offset; i < (offset + length); i++) {
                value[i] = read_ushort();
            }
        }
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_wchar()
     */
    public char read_wchar() {
        // Delegating keeps wide and narrow chars equal, so changing read_char changes both.
        return read_char();
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_wchar_array(char[], int, int)
     */
    public void read_wchar_array(char[] value, int offset, int length) {
        if (value == null) {
            throw (new MARSHAL(CANNOT_MARSHALL_NULL_ARRAY));
        } else if (((offset + length) > value.length) || (length < 0) || (offset < 0)) {
            throw (new MARSHAL(CANNOT_MARSHALL_OUT_OF_BOUNDS));
        } else {

            for (int i = offset; i < (offset + length); i++) {
                value[i] = read_wchar();
            }
        }
    }

    /* (non-Javadoc)
     * @see org.omg.CORBA.portable.InputStream#read_wstring()
     */
    public String read_wstring() {
        return new String();
    }
}
