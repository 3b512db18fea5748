package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.MappingOrigin;

/**
 * Abstract class created to regroup features common to all the "mappings objects".
 */
public interface AOAbstractMappingReadOnlyInterface {
  /**
   * true if the mapping is the default one
   *
   * @return
   */
  boolean isIsDefault();

  /**
   *
   * @return text of User input or string from MC used to locate this Mapping
   */
  String getReason();

  /**
   * To determine the origin of the mapping: MC or User.
   *
   * @return
   */
  MappingOrigin getOrigin();

  /**
   *
   * @return mapping Items (list of pair AO - List of OE)
   */
  ReadOnlyList<AOMappingItemReadOnlyInterface> getItems();

  /**
   *
   * @return mapping Items (list of pair AO - List of OEfor olny one responsibility)
   */
  ReadOnlyList<AOMappingItemReadOnlyInterface> getItems(ResponsibilityReadOnlyInterface theResp);

  /**
   * Return mapping contained in the InAdvanceMapping: list LPs ID
   *
   * @return the list of LPs
   */
  ReadOnlyList<AOLPDataReadOnlyInterface> getLPs();

  /**
   * Technical Stamp, used to access the correct version of the data in the global data area
   *
   * @return mapping tech Stamp
   */
  StampReadOnlyInterface getTechStamp();

  /**
   * to know if the mapping has been updated before put in SM
   *
   * @return true if the mapping has been updated before going to the MC request result
   */
  boolean isIsUpdated();

}
