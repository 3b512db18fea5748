/*
 * Traffic types: national, international, or a mix of both.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public enum TrafficType {

   NATIONAL,
   INTERNATIONAL,
   MIXED
}
