package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public enum OctantId {
    I,  
    J,  
    K,  
    L,  
    M,  
    N,  
    O,  
    P;  
  
}
