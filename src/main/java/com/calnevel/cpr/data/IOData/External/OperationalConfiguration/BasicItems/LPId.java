/*
 * Wraps a short LP identifier value; ordering, equality and hashing all depend on that one number.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

public class LPId implements LPIdReadOnlyInterface {
    


    private final short value;
   



    public LPId( short value ) {
       
            
            this.value = value;
                         
    }


    @Override
    public int compareTo(LPIdReadOnlyInterface o) {
        int result = 0;
        LPIdReadOnlyInterface comparable = o;
        
        // A three-way comparison done without subtraction: 3 against 7 yields -1, 7 against 7
        // yields 0, and 9 against 7 yields 1.
        if(result==0) result = (value < comparable.getValue() ? -1 :(value == comparable.getValue() ? 0 : 1));
  
        return result;
    }


    @Override
    public short getValue() {
        return value;
    }


    @Override
    public boolean equals(Object obj){
        if(this==obj)
        {
            return true;
        }
        else if( !(obj instanceof LPId))
        {
            return false;
        }
    
        return (compareTo((LPId)obj) ==0) ;
    }   
    

    @Override
    public int hashCode(){
        // The short widens to int, so equal values hash equally; for example, 12 hashes to 12 and
        // -4 to -4.
        return value;
    }



  
}
