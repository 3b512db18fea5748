package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

@SuppressWarnings("SameReturnValue")
public class Octant implements OctantReadOnlyInterface {

    private final OctantId theId;
    
	/**
	 * The id is stored as given. Every getter switches on it, and a switch on a null enum throws
	 * NullPointerException, so the id must be non-null.
	 */
	public Octant(  final OctantId id) {
		super();
		this.theId = id;
	}
    
    @Override
    public OctantId getTheId() {
        return theId;
    }
    
    @Override
    public int compareTo(final OctantReadOnlyInterface o) {
        return theId.compareTo(o.getTheId());
    }
    
    @Override
    public float getLat0() {
        float retval;
        // 0.0f survives only when theId matches no case, for example a constant added to OctantId
        // without a matching case below.
        retval=0.0f;
        switch (theId) {
            case I:
                retval=I_LAT_0;
                break;
            case J:
                retval=J_LAT_0;
                break;
            case K:
                retval=K_LAT_0;
                break;
            case L:
                retval=L_LAT_0;
                break;
            case M:
                retval=M_LAT_0;
                break;
            case N:
                retval=N_LAT_0;
                break;
            case O:
                retval=O_LAT_0;
                break;
            case P:
                retval=P_LAT_0;
                break;
            default:
                break;
        }
        return retval;
    }

    @Override
	public float getLong0(){
        float retval;
        // Same fallback as getLat0: an uncovered id yields 0.0f.
        retval=0.0f;
        switch (theId) {
            case I:
                retval=I_LONG_0;
                break;
            case J:
                retval=J_LONG_0;
                break;
            case K:
                retval=K_LONG_0;
                break;
            case L:
                retval=L_LONG_0;
                break;
            case M:
                retval=M_LONG_0;
                break;
            case N:
                retval=N_LONG_0;
                break;
            case O:
                retval=O_LONG_0;
                break;
            case P:
                retval=P_LONG_0;
                break;
            default:
                break;
        }
        return retval;
	}

    @Override
	public float getLat1(){
     float retval;
     retval=0.0f;
     switch (theId) {
         case I:
             retval=I_LAT_1;
             break;
         case J:
             retval=J_LAT_1;
             break;
         case K:
             retval=K_LAT_1;
             break;
         case L:
             retval=L_LAT_1;
             break;
         case M:
             retval=M_LAT_1;
             break;
         case N:
             retval=N_LAT_1;
             break;
         case O:
             retval=O_LAT_1;
             break;
         case P:
             retval=P_LAT_1;
             break;
         default:
             break;
     }
     return retval;
	}

    /**
     * Eastern edge, 90 degrees past getLong0; for example, K and O span 150 to 240.
     */
    @Override
	public float getLong1(){
     float retval;
     retval=0.0f;
     switch (theId) {
         case I:
             retval=I_LONG_1;
             break;
         case J:
             retval=J_LONG_1;
             break;
         case K:
             retval=K_LONG_1;
             break;
         case L:
             retval=L_LONG_1;
             break;
         case M:
             retval=M_LONG_1;
             break;
         case N:
             retval=N_LONG_1;
             break;
         case O:
             retval=O_LONG_1;
             break;
         case P:
             retval=P_LONG_1;
             break;
         default:
             break;
     }
     return retval;
	}
}
