package com.calnevel.cpr.comw.astxenc.dataitem252;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Implementation of I252/020 "AccessKey" item.
 */
public class AccessKey implements AsterixEncodable {

    
  /** Flag indication whether to re-serialize. */
    private boolean     isModified;

    
    /** Buffer containing serialized data. */
    private ByteBuffer  buffer;
    
    /** I252/020 Access key */
    private String accessKey;
    
    /**
     * Getter for {@link AccessKey#accessKey}.
     * @return Access key
     */
    public String getAccessKey() {
        return accessKey;
    }

    /**
     * Default constructor.
     */
    private AccessKey() {
        
        // The key is always held as exactly eight characters. The default is eight spaces, so
        // serialize can read indexes 0 to 7 before any setter has run.
        char[] tempAccesskey = new char[8];
        
        // Set AccessKey to modified to force serialization.
        isModified = true;
        
        // Indicate that there no buffer.
        buffer = null;
       
        // Fill with space chars
        Arrays.fill(tempAccesskey, ' ');
        accessKey = new String(tempAccesskey);
        
    }
    
    /**
     * Construction of instance. 
     * <br>Preconditions: <i>none</i>.
     * 
     * @return Instance of AccessKey
     */
    public static AccessKey create() {
        return new AccessKey();

    }
    
    /**
     * Setter for {@link AccessKey#accessKey}.
     * 
     * @param data Access key
     */
    public void setAccessKey(final String data) {
        if(null != data){
            
            char[] temp = new char[8];
            
            // Longer input is cut to its first eight characters and shorter input is padded with
            // trailing spaces; "AB" becomes "AB" followed by six spaces.
            int size = (data.length() > 8) ? 8 : data.length();
            
            /* Fill with space chars */
            Arrays.fill(temp, ' ');
            
            /* Copy the data to the temp buffer */
            System.arraycopy(data.toCharArray(), 0, temp, 0, size);
            
            /*set the modified flag*/
            isModified = true;
            accessKey = new String(temp);
            
        }else{
            // A null key leaves both the stored key and the modified flag unchanged; only a trace
            // line records the call.
            TraceAccess.getInstance().debugInternal("AccessKey data ", " item is null");
        }
    }
    
    @Override
    public ByteBuffer serialize() throws SerializeException {

        // The buffer is rebuilt only after a change; otherwise the same buffer instance from the
        // previous call is returned.
        if (isModified) {
            // Allocate memory for buffer.
            // 8 characters, one byte each.
            buffer = ByteBuffer.allocate(8);
            
            for (int index = 0; index < 8; index++) {
                // Each character is written as one byte, in key order, so the item is always eight
                // bytes long.
                Unsigned.putUnsignedByte(buffer, accessKey.charAt(index));
            }

            isModified = false;
        }
        
        TraceAccess.getInstance().debugInternal("serialize AccessKey", " item");
        TraceAccess.getInstance().dumpBuffer(buffer);
        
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

        result.append(" AccesKey {");
        result.append(NEW_LINE);
        result.append("  Access Key: ");
        result.append(accessKey);
        result.append(NEW_LINE);
        result.append(" }");

        return result.toString();
    }
        
}
