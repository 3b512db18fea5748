package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Only two states; ON has ordinal 0 and OFF ordinal 1.
 */
public enum TSALockedAlarme {

   /**
    * 
    * Activate the alarm to notify operator if owner unit tries to either change the TSA card or flight plans which are crossing
    * the TSA.
    */
   ON,

   /**
    * 
    * Deactivate the alarm to notify operator if owner unit tries to either change the TSA card or flight plans which are
    * crossing the TSA.
    */
   OFF
}
