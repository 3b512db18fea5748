package com.calnevel.cpr.comw.astxenc.dataitem252;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * I252/015 - Implementation of "RoleAndVersion" Data Item.
 */
public class RoleAndVersion implements AsterixEncodable {

    /** Flag indication whether to re-serialize. */
    private boolean     isModified = true;

    /** Buffer containing serialized data. */
    private ByteBuffer  buffer     = null;
    
    /** I252/015 Role */
    private byte role = 0;
    
    /** I252/015 Version */
    private byte version = 0;
    
    
    
    /**
     * Getter for {@link RoleAndVersion#role}.
     * @return Role
     */
    public byte getRole() {
        return role;
    }

    /**
     * Getter for {@link RoleAndVersion#version}.
     * @return Version
     */
    public byte getVersion() {
        return version;
    }

    /**
     * Default constructor.
     */
    private RoleAndVersion() {
        
    }
    
    /**
     * Construction of instance. 
     * <br>Preconditions: <i>none</i>.
     * 
     * @return Instance of RoleAndVersion
     */
    public static RoleAndVersion create() {
        return new RoleAndVersion();
    }
    
    /**
     * Setter for {@link RoleAndVersion#role}.
     * @param data Role
     */
    public void setRole(final byte data){
        
        /*set the modified flag*/
        isModified = true;
        // Any call marks the item modified, even with an unchanged value, so the next serialize
        // allocates a new buffer.
        role = data;
    }
    
    /**
     * Setter for {@link RoleAndVersion#version}.
     * @param data Version
     */
    public void setVersion(final byte data){
        
        /*set the modified flag*/
        isModified = true;
        version = data;
    }
    
    
    @Override
    public ByteBuffer serialize() throws SerializeException {

        // Role goes in the top two bits of the single byte and version in the low six: role 2 with
        // version 5 gives 0x80 | 0x05 = 0x85. The byte cast keeps only the lowest two bits of
        // role.
        final int rolePosition = 6;
        
        // Both fields start at 0, so an item serialized before any setter is a single zero byte.
        if (isModified) {
            // Allocate memory for buffer.
            // 8 Bits in 1 byte.
            buffer = ByteBuffer.allocate(1);
            
            //Shift role bits
            byte valueToSet = (byte) ((role << rolePosition) | version);
            Unsigned.putUnsignedByte(buffer, valueToSet);

            isModified = false;
        }
        
        TraceAccess.getInstance().debugInternal("serialize RoleAndVersion", " item");
        TraceAccess.getInstance().dumpBuffer(buffer);
        
        // The same buffer instance is returned until setRole or setVersion marks the item
        // modified.
        return buffer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        final String NEW_LINE = "\n";

        result.append(" RoleAndVersion {");
        result.append(NEW_LINE);
        result.append("  Role: ");
        result.append(role);
        result.append(NEW_LINE);
        result.append("  Version: ");
        result.append(version);
        result.append(NEW_LINE);
        result.append(" }");

        return result.toString();
    }
}
