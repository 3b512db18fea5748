/*
 * Identifies a mapping by its name and mapping partition. compareTo sorts by name first and uses
 * the partition only to break ties. equals accepts only AOMappingUID instances that compare as 0.
 * hashCode and toString use the name alone.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;

public class AOMappingUID implements AOMappingUIDReadOnlyInterface {

  // === ATTRIBUTES ==========================================================
  private final MappingNameReadOnlyInterface name;
  private final MappingPartitionReadOnlyInterface mappingPartition;

  // === OVERRIDE ============================================================

  // === CONSTRUCTORS & DESTRUCTOR ===========================================

  public AOMappingUID(final MappingNameReadOnlyInterface mappingName_in,
      final MappingPartitionReadOnlyInterface mappingPartition_in) {

    super();
    name = mappingName_in;
    mappingPartition = mappingPartition_in;
  }

  @Override
  public MappingNameReadOnlyInterface getName() {
    return name;
  }

  @Override
  public QualificationAreaReadOnlyInterface getTheQA() {
    // Assumes the stored partition is a QualificationAreaReadOnlyInterface; any other partition
    // type makes this cast throw ClassCastException.
    return (QualificationAreaReadOnlyInterface) mappingPartition;
  }

  @Override
  public int compareTo(final AOMappingUIDReadOnlyInterface o) {
    int result = 0;

    final AOMappingUIDReadOnlyInterface comparable = o;

    if (result == 0) {
      result = name.compareTo(comparable.getName());
    }

    if (result == 0) {
      // For example, two UIDs both named A but with different partitions reach this step and are
      // ordered by the partition's own compareTo.
      result = mappingPartition.compareTo(comparable.getTheMP());
    }

    return result;
  }

  @Override
  public int hashCode() {
    // Hashing on the name alone gives the same hash to UIDs that differ only by partition, while
    // they still stay unequal.
    return name.hashCode();
  }

  @Override
  public boolean equals(final Object obj) {
    return this == obj ? true
        : (obj instanceof AOMappingUID) ? compareTo((AOMappingUID) obj) == 0
            : false;
  }

  @Override
  public String toString() {
    return getName().toString();
  }

  @Override
  public MappingPartitionReadOnlyInterface getTheMP() {
    return mappingPartition;
  }
}
