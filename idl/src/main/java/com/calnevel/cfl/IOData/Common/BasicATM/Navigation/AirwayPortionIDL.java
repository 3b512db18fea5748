/*
 * Names a stretch of an airway by its AirwayUniqueId and its first and last points, both as full
 * SignificantPointKey values rather than the plain strings AirwayPortionPartial uses.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Navigation;

// The project's IDL-generated layer: struct AirwayPortionIDL.
public final class AirwayPortionIDL {
    public com.calnevel.cfl.IOData.Common.BasicATM.Airspace.AirwayUniqueId airway = new com.calnevel.cfl.IOData.Common.BasicATM.Airspace.AirwayUniqueId();
    public com.calnevel.cfl.IOData.Common.BasicATM.Airspace.SignificantPointKey firstPoint = new com.calnevel.cfl.IOData.Common.BasicATM.Airspace.SignificantPointKey();
    public com.calnevel.cfl.IOData.Common.BasicATM.Airspace.SignificantPointKey lastPoint = new com.calnevel.cfl.IOData.Common.BasicATM.Airspace.SignificantPointKey();

    public AirwayPortionIDL() {
    }
}
