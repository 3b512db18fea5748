package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * 
 * Optional ADEP data item.
 */
public class OptAdep implements AsterixEncodable
{

    /*
	* Discriminated item value.
	*/
    private Adep value;

    /*
	* Discriminator of the value in the item.
	*/
    private boolean discriminator = false;

    /**
	 * Private constructor
	 * 
	*/
    private OptAdep()
    {

    }

    /**
	 * Create a instance of OptAdep.
	 * 
	 * @return the instance of OptAdep.
	*/
    public static OptAdep create()
    {
        // Starts absent, so value() throws until value(Adep) is called.
        return new OptAdep();
    }

    /**
	 * Gets the discriminated value.
	 * 
	 * @return the value.
	 * @exception NotAvailableObjectException
	 *                if the object is not available.
	 * 
	*/
    public Adep value() throws NotAvailableObjectException
    {
        // Presence is decided by the discriminator alone, not by a null check on the value.
        Adep result = this.value;
        if (false == this.discriminator)
        {
            TraceAccess.getInstance().warning(
                    "Try to get a not available object.");
            throw (new NotAvailableObjectException(
                    "Try to get a not available object."));
        }
        return result;
    }

    /**
	 * Sets the discriminated value.
	 * 
	 * @param param
	 *            the new value.
	 * 
	*/
    public void value(Adep param)
    {
        // Marks the item present even when param is null; only nothing() clears it again.
        this.discriminator = true;
        this.value = param;
    }

    /**
	 * Gets the object discriminator.
	 * 
	 * @return the discriminator.
	 * 
	*/
    public boolean discriminator()
    {
        return this.discriminator;
    }

    /**
	 * Sets the object value to not available.
	 * 
	 * 
	*/
    public void nothing()
    {
        // Clears both fields together, so the discriminator and the value agree after this call.
        this.discriminator = false;
        this.value = null;
    }

    /**
     * Delegates without checking the discriminator. Callers test discriminator() first, because an
     * absent item holds a null value and this call throws NullPointerException. It returns the
     * Adep's own buffer, not a copy.
     */
    @Override
    public ByteBuffer serialize() throws SerializeException
    {
        ByteBuffer result = null;

        result = this.value.serialize();

        TraceAccess.getInstance().debugInternal("serialize OptAdep", " item");
        TraceAccess.getInstance().dumpBuffer(result);
        return result;
    }

    /**
    * Dump the object.
    * 
    * @see java.lang.Object#toString()
    * @return object dump
    */
    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        String NEW_LINE = "\n";
        result.append(" OptAdep {");
        result.append(NEW_LINE);
        // Only toString tolerates an absent item, printing "Empty" in its place.
        if (false == this.discriminator)
        {
            result.append("  Empty");
        }
        else
        {
            result.append(this.value);
        }
        result.append(NEW_LINE);
        result.append(" }");
        return result.toString();

    }

}
