/*
 * Supplies the aerodrome SFPL tuning items to the constant-values layer. It takes every instance
 * held by AerodromeSFPLTuningXMLReader and returns them as a list, and it reports a fixed
 * identifier for this kind of item.
 */
package com.calnevel.cpr.env.param.constvaluesreader;

import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeSFPLTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeSFPLTuningXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AerodromeSFPLTuningConstValuesReader implements ConstValuesReader<AerodromeSFPLTuningReadOnlyInterface> {

  private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

  /**
   * @return all the aerodrome SFPL tuning items
   * @see com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader.readAllItems
   */
  @Override
  public List<AerodromeSFPLTuningReadOnlyInterface> readAllItems() {
    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

    // Takes only the values of the reader's instance map, so the keys are dropped and the order is
    // whatever the map's values view gives.
    Collection<AerodromeSFPLTuningReadOnlyInterface> allInterATSUCol = AerodromeSFPLTuningXMLReader.getAllInstances().values();

    // Copies the values into a new java.util.ArrayList, so callers that change the returned list
    // do not alter the reader's map.
    ArrayList<AerodromeSFPLTuningReadOnlyInterface> allInterATSUList = new ArrayList<AerodromeSFPLTuningReadOnlyInterface>(allInterATSUCol);

    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

    return allInterATSUList;
  }

  /**
   * @return the identifier of the instance
   */
  public String getInstanceIdentifier() {
    // Returns the same constant on every call.
    return "AerodromeSFPLTuning";
  }

  public void setParser() {
  }

}
