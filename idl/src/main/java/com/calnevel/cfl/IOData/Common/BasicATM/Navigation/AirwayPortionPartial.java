/*
 * Same airway id as AirwayPortionIDL, but the first and last points are bare strings that default
 * to empty.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Navigation;

// The project's IDL-generated layer: struct AirwayPortionPartial.
public final class AirwayPortionPartial {
    public com.calnevel.cfl.IOData.Common.BasicATM.Airspace.AirwayUniqueId airway = new com.calnevel.cfl.IOData.Common.BasicATM.Airspace.AirwayUniqueId();
    public String firstPoint = "";
    public String lastPoint = "";

    public AirwayPortionPartial() {
    }
}
