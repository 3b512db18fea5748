package com.calnevel.cpr.comw.astxenc.record;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.dataitem.Callsign;
import com.calnevel.cpr.comw.astxenc.dataitem.DataItemIDEnum;
import com.calnevel.cpr.comw.astxenc.dataitem.Mode3ACode;
import com.calnevel.cpr.comw.astxenc.dataitem.ServiceIdentification;
import com.calnevel.cpr.comw.astxenc.dataitem.TimeOfMessage;
import com.calnevel.cpr.comw.astxenc.dataitem.TrackNumber;
import com.calnevel.cpr.comw.astxenc.dataitem.TypeOfMessage;
import com.calnevel.cpr.comw.astxenc.dataitem.UserNumber;
import com.calnevel.cpr.comw.astxenc.dataitem.optddataitem.OptAdep;
import com.calnevel.cpr.comw.astxenc.dataitem.optddataitem.OptAdes;
import com.calnevel.cpr.comw.astxenc.dataitem.optddataitem.OptAircraftType;
import com.calnevel.cpr.comw.astxenc.dataitem.optddataitem.OptAllocatedSSRCodes;
import com.calnevel.cpr.comw.astxenc.dataitem.optddataitem.OptArtasTrackNumber;
import com.calnevel.cpr.comw.astxenc.dataitem.optddataitem.OptClearedFlightLevel;
import com.calnevel.cpr.comw.astxenc.dataitem.optddataitem.OptCurrentControlPosition;
import com.calnevel.cpr.comw.astxenc.dataitem.optddataitem.OptPlnNumber;
import com.calnevel.cpr.comw.astxenc.dataitem.optddataitem.OptSupplementaryFlightData;
import com.calnevel.cpr.comw.astxenc.dataitem.optddataitem.OptTurbolence;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * The Asterix32Record defines the data block for category 32 asterix messages and it
 * will convert an instance into a byte buffer.
 *
 * It contains the category 32 data items in a form suitable for
 * passing in internal messages. The Asterix32Record supports encoding
 * to buffers used for communication.</br>
 */
public class Asterix32Record implements AsterixEncodable {

  /** fieldSpecification. */
  private FieldSpecification fieldSpecification;

  private ServiceIdentification serviceIdentification;

  private UserNumber userNumber;

  private TypeOfMessage typeOfMessage;

  private TimeOfMessage timeOfMessage;

  private TrackNumber trackNumber;

  private Mode3ACode mode3ACode;

  private Callsign callSign;

  private OptArtasTrackNumber optArtasTrackNumber;
  
  private OptPlnNumber optPlnNumber;

  private OptAircraftType optAircraftType;

  private OptTurbolence optTurbolence;

  private OptAdep optAdep;

  private OptAdes optAdes;

  private OptClearedFlightLevel optClearedFlightLevel;

  private OptAllocatedSSRCodes optAllocatedSSRCodes;

  private OptCurrentControlPosition optCurrentControlPosition;

  private OptSupplementaryFlightData optSupplementaryFlightData;

  /** The encoded asterix buffer. */
  private ByteBuffer buffer = ByteBuffer.allocate(0);

  /** isModified. */
  private boolean isModified = false;

  /**
   * All items start as default objects from their create() methods, but no presence bit is set
   * here. A new record therefore fails serialize() until each mandatory setter (010, 015, 020,
   * 035, 040, 060, 400) has been called. isModified starts false and buffer starts empty.
   */
  private Asterix32Record() {
    fieldSpecification = FieldSpecification.create();
    serviceIdentification = ServiceIdentification.create();
    userNumber = UserNumber.create();
    timeOfMessage = TimeOfMessage.create();
    typeOfMessage = TypeOfMessage.create();
    trackNumber = TrackNumber.create();
    mode3ACode = Mode3ACode.create();
    callSign = Callsign.create();
    optArtasTrackNumber = OptArtasTrackNumber.create();
    optPlnNumber = OptPlnNumber.create();
    optAircraftType = OptAircraftType.create();
    optTurbolence = OptTurbolence.create();
    optAdep = OptAdep.create();
    optAdes = OptAdes.create();
    optAllocatedSSRCodes = OptAllocatedSSRCodes.create();
    optClearedFlightLevel = OptClearedFlightLevel.create();
    optCurrentControlPosition = OptCurrentControlPosition.create();
    optSupplementaryFlightData = OptSupplementaryFlightData.create();
  }

  /**
   * Create a new instance of {@link Asterix32Record}.
   *
   * @return a newly allocated instance.
   */
  public static Asterix32Record create() {
    // Every call returns a separate record with its own item objects and an empty encoding.
    return new Asterix32Record();
  }

  /**
   * Gets the service identification.
   *
   * @return The service identification.
   */
  public ServiceIdentification getServiceIdentification() {
    // The getters return the stored objects themselves. A change made through a returned reference
    // does not set isModified, so serialize() keeps returning the earlier encoding until some
    // setter or unset method is called.
    return serviceIdentification;
  }

  /**
   * Gets the user number.
   *
   * @return The UserNumber.
   */
  public UserNumber getUserNumber() {
    return userNumber;
  }

  /**
   * Gets the type of message.
   *
   * @return The TypeOfMessage.
   */
  public TypeOfMessage getTypeOfMessage() {
    return typeOfMessage;
  }

  /**
   * Gets the time of message.
   *
   * @return The TimeOfMessage.
   */
  public TimeOfMessage getTimeOfMessage() {
    return timeOfMessage;
  }

  /**
   * Gets the mode3ACode.
   *
   * @return The Mode3ACode.
   */
  public Mode3ACode getMode3ACode() {
    return mode3ACode;
  }

  /**
   * Gets the track Number.
   *
   * @return The TrackNumber.
   */
  public TrackNumber getTrackNumber() {
    return trackNumber;
  }

  /**
   * Gets the callsign.
   *
   * @return The Callsign.
   */
  public Callsign getCallsign() {
    return callSign;
  }

  /**
   * Gets the optional artas track Number.
   *
   * @return The OptArtasTrackNumber.
   */
  public OptArtasTrackNumber getOptArtasTrackNumber() {
    return optArtasTrackNumber;
  }
  
  /**
   * Gets the optPlnNumber.
   * 
   * @return The OptPlnNumber.
   */
  public OptPlnNumber getOptPlnNumber() {
    return optPlnNumber;
  }

  /**
   * Gets the aircraftType.
   *
   * @return The OptAircraftType.
   */
  public OptAircraftType getOptAircraftType() {
    return optAircraftType;
  }

  /**
   * Gets the turbolence.
   *
   * @return The OptTurbolence.
   */
  public OptTurbolence getOptTurbolence() {
    return optTurbolence;
  }

  /**
   * Gets the adep.
   *
   * @return The OptAdep.
   */
  public OptAdep getOptAdep() {
    return optAdep;
  }

  /**
   * Gets the ades.
   *
   * @return The OptAdes.
   */
  public OptAdes getOptAdes() {
    return optAdes;
  }

  /**
   * Gets the optClearedFlightLevel.
   *
   * @return The OptClearedFlightLevel.
   */
  public OptClearedFlightLevel getOptClearedFlightLevel() {
    return optClearedFlightLevel;
  }

  /**
   * Gets the optAllocatedSSRCodes.
   *
   * @return The OptAllocatedSSRCodes.
   */
  public OptAllocatedSSRCodes getOptAllocatedSSRCodes() {
    return optAllocatedSSRCodes;
  }

  /**
   * Gets the optCurrentControlPosition.
   *
   * @return The OptCurrentControlPosition.
   */
  public OptCurrentControlPosition getOptCurrentControlPosition() {
    return optCurrentControlPosition;
  }

  /**
   * Gets the optSupplementaryFlightData.
   *
   * @return The OptSupplementaryFlightData.
   */
  public OptSupplementaryFlightData getOptSupplementaryFlightData() {
    return optSupplementaryFlightData;
  }

  /**
   * Set the service Identification.
   *
   * @param data - the ServiceIdentification.
   */
  public void setServiceIdentification(ServiceIdentification data) {
    // Mandatory setters always set the presence bit and store data without checks. serialize() and
    // toString() later call methods on it.
    isModified = true;
    serviceIdentification = data;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_010, true);
  }

  /**
   *  Set the user Number.
   *
   * @param data - the UserNumber.
   */
  public void setUserNumber(UserNumber data) {
    isModified = true;
    userNumber = data;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_015, true);
  }

  /**
   *  Set the typeOfMessage.
   *
   * @param data - the TypeOfMessage.
   */
  public void setTypeOfMessage(TypeOfMessage data) {
    isModified = true;
    typeOfMessage = data;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_035, true);
  }

  /**
   * Set the timeOfMessage.
   *
   * @param data - the TimeOfMessage.
   */
  public void setTimeOfMessage(TimeOfMessage data) {
    isModified = true;
    timeOfMessage = data;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_020, true);
  }

  /**
   * Set the mode3ACode.
   *
   * @param data - the Mode3ACode.
   */
  public void setMode3ACode(Mode3ACode data) {
    isModified = true;
    mode3ACode = data;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_060, true);
  }

  /**
   * Set the track Number.
   * 
   * @param data - the TrackNumber.
   */
  public void setTrackNumber(TrackNumber data) {
    isModified = true;
    trackNumber = data;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_040, true);
  }

  /**
   * Set the optional artas track Number.
   *
   * @param data - the OptArtasTrackNumber.
   */
  public void setArtasTrackNumber(OptArtasTrackNumber data) {
    isModified = true;
    optArtasTrackNumber = data;
    // Optional setters take presence from data.discriminator(). A false discriminator clears the
    // bit but keeps the object, so it is neither encoded nor printed. data must be non-null: the
    // field and isModified are already updated before discriminator() is called.
    if (data.discriminator()) {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_050, true);
    } else {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_050, false);
    }
  }

  /**
   * Set the callsign.
   *
   * @param data - the Callsign.
   */
  public void setCallsign(Callsign data) {
    isModified = true;
    callSign = data;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_400, true);
  }
  
  /**
   * Set the plnNumber.
   *
   * @param data - the OptPlnNumber.
   */
  public void setPlnNumber(OptPlnNumber data) {
    isModified = true;
    optPlnNumber = data;
    if (data.discriminator()) {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_410, true);
    } else {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_410, false);
    }
  }

  /**
   * Set the aircraftType.
   *
   * @param data - the OptAircraftType.
   */
  public void setAircraftType(OptAircraftType data) {
    isModified = true;
    optAircraftType = data;
    if (data.discriminator()) {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_430, true);
    } else {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_430, false);
    }
  }

  /**
   * Set the turbolence.
   *
   * @param data - the OptTurbolence.
   */
  public void setTurbolence(OptTurbolence data) {
    isModified = true;
    optTurbolence = data;
    if (data.discriminator()) {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_435, true);
    } else {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_435, false);
    }
  }

  /**
   * Set the allocatedSSRCodes.
   *
   * @param data - the OptAllocatedSSRCodes.
   */
  public void setAllocatedSSRCodes(OptAllocatedSSRCodes data) {
    isModified = true;
    optAllocatedSSRCodes = data;
    if (data.discriminator()) {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_460, true);
    } else {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_460, false);
    }
  }

  /**
   * Set the adep.
   *
   * @param data - the OptAdep.
   */
  public void setAdep(OptAdep data) {
    isModified = true;
    optAdep = data;
    if (data.discriminator()) {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_440, true);
    } else {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_440, false);
    }
  }

  /**
   * Set the ades.
   *
   * @param data - the OptAdes.
   */
  public void setAdes(OptAdes data) {
    isModified = true;
    optAdes = data;
    if (data.discriminator()) {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_450, true);
    } else {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_450, false);
    }
  }

  /**
   * Set the clearedFlightLevel.
   *
   * @param data - the OptClearedFlightLevel.
   */
  public void setClearedFlightLevel(OptClearedFlightLevel data) {
    isModified = true;
    optClearedFlightLevel = data;
    if (data.discriminator()) {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_480, true);
    } else {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_480, false);
    }
  }

  /**
   * Set the currentControlPosition.
   *
   * @param data - the OptCurrentControlPosition.
   */
  public void setCurrentControlPosition(OptCurrentControlPosition data) {
    isModified = true;
    optCurrentControlPosition = data;
    if (data.discriminator()) {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_490, true);
    } else {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_490, false);
    }
  }

  /**
   * Set the supplementaryFlightData.
   *
   * @param data - the OptSupplementaryFlightData.
   */
  public void setSupplementaryFlightData(OptSupplementaryFlightData data) {
    isModified = true;
    optSupplementaryFlightData = data;
    if (data.discriminator()) {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_500, true);
    } else {
      fieldSpecification.setPresence(DataItemIDEnum.DI_032_500, false);
    }
  }

  /**
   * unset the ArtasTrack Number.
   * 
   * It will unset fspec for data item and set the default values.
   */
  public void unsetArtasTrackNumber() {
    isModified = true;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_050, false);
    // Replacing the item with a fresh default means a later setter call with a false discriminator
    // cannot bring the old value back. isModified forces the next serialize() to rebuild without
    // this item.
    optArtasTrackNumber = OptArtasTrackNumber.create(); 
  }
  
  /**
   * unset the plnNumber.
   * 
   * It will unset fspec for data item and set the default values.
   */
  public void unsetPlnNumber() {
    isModified = true;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_410, false);
    optPlnNumber = OptPlnNumber.create(); 
  }

  /**
   * unset the AircraftType.
   * 
   * It will unset fspec for data item and set the default values.
   */
  public void unsetAircraftType() {
    isModified = true;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_430, false);
    optAircraftType = OptAircraftType.create(); 
  }

  /**
   * unset the Turbolence.
   * 
   * It will unset fspec for data item and set the default values.
   */
  public void unsetTurbolence() {
    isModified = true;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_435, false);
    optTurbolence = OptTurbolence.create(); 
  }

  /**
   * unset the AllocatedSSRCodes.
   * 
   * It will unset fspec for data item and set the default values.
   */
  public void unsetAllocatedSSRCodes() {
    isModified = true;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_460, false);
    optAllocatedSSRCodes = OptAllocatedSSRCodes.create(); 
  }

  /**
   * unset the Adep.
   * 
   * It will unset fspec for data item and set the default values.
   */
  public void unsetAdep() {
    isModified = true;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_440, false);
    optAdep = OptAdep.create(); 
  }

  /**
   * unset the Ades.
   * 
   * It will unset fspec for data item and set the default values.
   */
  public void unsetAdes() {
    isModified = true;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_450, false);
    optAdes = OptAdes.create(); 
  }

  /**
   * unset the OptClearedFlightLevel.
   * 
   * It will unset fspec for data item and set the default values.
   */
  public void unsetClearedFlightLevel() {
    isModified = true;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_480, false);
    optClearedFlightLevel = OptClearedFlightLevel.create(); 
  }

  /**
   * unset the OptCurrentControlPosition.
   * 
   * It will unset fspec for data item and set the default values.
   */
  public void unsetCurrentControlPosition() {
    isModified = true;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_490, false);
    optCurrentControlPosition = OptCurrentControlPosition.create(); 
  }

  /**
   * unset the OptSupplementaryFlightData.
   * 
   * It will unset fspec for data item and set the default values.
   */
  public void unsetSupplementaryFlightData() {
    isModified = true;
    fieldSpecification.setPresence(DataItemIDEnum.DI_032_500, false);
    optSupplementaryFlightData = OptSupplementaryFlightData.create(); 
  }
  
  /**
   * Serialize the record into an array of bytes.
   *
   * @return ByteBuffer - The encoded data.
   * @throws SerializeException Any problems during serialization.
   */
  @Override
  public ByteBuffer serialize() throws SerializeException {

    // Encoding runs in two passes. The first serializes each present item and sums the sizes. The
    // second copies the item bytes, in the same order, into one buffer of exactly that size. An
    // item is encoded only if its presence bit is set in fieldSpecification; the item object being
    // non-default doesn't count.
    ByteBuffer bufferFSPEC = null;
    ByteBuffer buffer010 = null;
    ByteBuffer buffer015 = null;
    ByteBuffer buffer020 = null;
    ByteBuffer buffer035 = null;
    ByteBuffer buffer040 = null;
    ByteBuffer buffer050 = null;
    ByteBuffer buffer060 = null;
    ByteBuffer buffer400 = null;
    ByteBuffer buffer410 = null;
    ByteBuffer buffer430 = null;
    ByteBuffer buffer435 = null;
    ByteBuffer buffer440 = null;
    ByteBuffer buffer450 = null;
    ByteBuffer buffer460 = null;
    ByteBuffer buffer480 = null;
    ByteBuffer buffer490 = null;
    ByteBuffer buffer500 = null;
    
    // size.
    int size = 0;
    // validate the message.
    if (false != fieldSpecification.isPresent(DataItemIDEnum.DI_032_010)
        && false != fieldSpecification.isPresent(DataItemIDEnum.DI_032_015)
        && false != fieldSpecification.isPresent(DataItemIDEnum.DI_032_020)
        && false != fieldSpecification.isPresent(DataItemIDEnum.DI_032_035)
        && false != fieldSpecification.isPresent(DataItemIDEnum.DI_032_040)
        && false != fieldSpecification.isPresent(DataItemIDEnum.DI_032_060)
        && false != fieldSpecification.isPresent(DataItemIDEnum.DI_032_400)) {

      // When no setter or unset method has run since the last successful encoding, the previously
      // built buffer is returned as is. Presence bits are set only by the setters here, so a
      // record that passes the check above has been encoded at least once before isModified can be
      // false.
      if (isModified) {
        // serialize FSPEC header.
        bufferFSPEC = fieldSpecification.serialize();
        // The total uses capacity(), not remaining(), so each item's serialize() must return a
        // buffer filled to capacity. For example, capacities of 3, 2 and 2 give a 7-byte record.
        size += bufferFSPEC.capacity();

        //
        // Data item 010.
        //
        buffer010 = serviceIdentification.serialize();
        size += buffer010.capacity();

        //
        // Data item 015.
        //
        buffer015 = userNumber.serialize();
        size += buffer015.capacity();

        //
        // Data item 035.
        //        
        buffer035 = typeOfMessage.serialize();
        // Item 035 is written before 020, and 430, 435 and 460 come after 490. A reader takes
        // items in FSPEC bit order, so this order must match the bit order in FieldSpecification
        // and must be the same in both passes.
        size += buffer035.capacity();

        //
        // Data item 020.
        //        
        buffer020 = timeOfMessage.serialize();
        size += buffer020.capacity();

        //
        // Data item 040.
        //        
        buffer040 = trackNumber.serialize();
        size += buffer040.capacity();

        //
        // Data item 050.
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_050)) {
          buffer050 = optArtasTrackNumber.serialize();
          size += buffer050.capacity();
        }
        
        //
        // Data item 060.
        //
        buffer060 = mode3ACode.serialize();
        size += buffer060.capacity();


        //
        // Data item 400.
        //
        buffer400 = callSign.serialize();
        size += buffer400.capacity();
        
        //
        // Data item 410.
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_410)) {
          buffer410 = optPlnNumber.serialize();
          size += buffer410.capacity();
        }
        
        //
        // Data item 440.
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_440)) {
          buffer440 = optAdep.serialize();
          size += buffer440.capacity();
        }

        //
        // Data item 450.
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_450)) {
          buffer450 = optAdes.serialize();
          size += buffer450.capacity();
        }

        //
        // Data item 480.
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_480)) {
          buffer480 = optClearedFlightLevel.serialize();
          size += buffer480.capacity();
        }
        
        //
        // Data item 490.
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_490)) {
          buffer490 = optCurrentControlPosition.serialize();
          size += buffer490.capacity();
        }
                
        //
        // Data item 430.
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_430)) {
          buffer430 = optAircraftType.serialize();
          size += buffer430.capacity();
        }
        
        //
        // Data item 435.
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_435)) {
          buffer435 = optTurbolence.serialize();
          size += buffer435.capacity();
        }

        //
        // Data item 460.
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_460)) {
          buffer460 = optAllocatedSSRCodes.serialize();
          size += buffer460.capacity();
        }

        //
        // Data item 500.
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_500)) {
          buffer500 = optSupplementaryFlightData.serialize();
          size += buffer500.capacity();
        }

        //
        // Allocate buffer
        //
        buffer = ByteBuffer.allocate(size);
        // fspec header
        bufferFSPEC.flip();
        // flip() sets the limit to the current position, so put() copies exactly the bytes the
        // item wrote. The sum of these never exceeds the capacity-based total, so no put can
        // overflow.
        buffer.put(bufferFSPEC);
        //
        // Data item 010
        //
        buffer010.flip();
        buffer.put(buffer010);

        //
        // Data item 015
        //
        buffer015.flip();
        buffer.put(buffer015);
        
        //
        // Data item 035
        //
        buffer035.flip();
        buffer.put(buffer035);
        
        //
        // Data item 020
        //
        buffer020.flip();
        buffer.put(buffer020);
        
        //
        // Data item 040
        //
        buffer040.flip();
        buffer.put(buffer040);

        //
        // Data item 050
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_050)) {
          // The same presence test guarded the sizing pass, so buffer050 is non-null here. The
          // same holds for each optional item below.
          buffer050.flip();
          buffer.put(buffer050);
        }
        
        //
        // Data item 060
        //
        buffer060.flip();
        buffer.put(buffer060);
        
        //
        // Data item 400
        //
        buffer400.flip();
        buffer.put(buffer400);

        //
        // Data item 410
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_410)) {
          buffer410.flip();
          buffer.put(buffer410);
        }

        //
        // Data item 440
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_440)) {
          buffer440.flip();
          buffer.put(buffer440);
        }
        
        //
        // Data item 450
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_450)) {
          buffer450.flip();
          buffer.put(buffer450);
        }

        //
        // Data item 480
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_480)) {
          buffer480.flip();
          buffer.put(buffer480);
        }
        
        //
        // Data item 490
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_490)) {
          buffer490.flip();
          buffer.put(buffer490);
        }
        
        //
        // Data item 430
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_430)) {
          buffer430.flip();
          buffer.put(buffer430);
        }
        
        //
        // Data item 435
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_435)) {
          buffer435.flip();
          buffer.put(buffer435);
        }
        
        //
        // Data item 460
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_460)) {
          buffer460.flip();
          buffer.put(buffer460);
        }

        //
        // Data item 500
        //
        if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_500)) {
          buffer500.flip();
          buffer.put(buffer500);
        }
        
        // This is reached only after every item has been copied. If an item's serialize() throws,
        // it does so before the new buffer is allocated: the earlier buffer stays in place and
        // isModified stays true.
        isModified = false;
      }
      // The internal buffer itself is returned, with its position left at the end after the puts.
      // A repeated call with no changes returns the same object in whatever state the caller left
      // it.
      TraceAccess.getInstance().debugInternal("serialize Asterix32Record", " Message");
      TraceAccess.getInstance().dumpBuffer(buffer);
      return buffer;
    } else {
      // A single missing mandatory item is enough to reject the whole record. Optional items never
      // cause this exception.
      TraceAccess.getInstance().warning("Mandatory field is missing.");
      throw new SerializeException("Mandatory field is missing.");
    }
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    final String NEW_LINE = "\n";

    // Mandatory items are printed whether or not their presence bit is set. Before the setters
    // run, they show the defaults from the constructor.
    result.append("MiniFlightPlan {");
    result.append(NEW_LINE);

    // Data item 010.
    result.append(" I032/010:");
    result.append(serviceIdentification);
    result.append(NEW_LINE);

    // Data item 015.
    result.append(" I032/015:");
    result.append(userNumber);
    result.append(NEW_LINE);

    // Data item 035.
    result.append(" I032/035:");
    result.append(typeOfMessage);
    result.append(NEW_LINE);

    // Data item 020.
    result.append(" I032/020:");
    result.append(timeOfMessage);
    result.append(NEW_LINE);

    // Data item 040
    result.append(" I032/040:");
    result.append(trackNumber);
    result.append(NEW_LINE);

    // Data item 050
    result.append(" I032/050:");
    // Optional items print their value only when the presence bit is set; otherwise " Empty"
    // appears, even if an object with data is stored.
    if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_050)) {
      result.append(optArtasTrackNumber);
    } else {
      result.append(" Empty");
    } 
    result.append(NEW_LINE);

    // Data item 060
    result.append(" I032/060:");
    result.append(mode3ACode);
    result.append(NEW_LINE);

    // Data item 400
    result.append(" I032/400:");
    result.append(callSign);
    result.append(NEW_LINE);
    
    // Data item 410
    result.append(" I032/410:");
    if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_410)) {
      result.append(optPlnNumber);
    } else {
      result.append(" Empty");
    }
    result.append(NEW_LINE);

    // Data item 440
    result.append(" I032/440:");
    if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_440)) {
      result.append(optAdep);
    } else {
      result.append(" Empty");
    }

    result.append(NEW_LINE);


    // Data item 450
    result.append(" I032/450:");
    if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_450)) {
      result.append(optAdes);
    } else {
      result.append(" Empty");
    }

    result.append(NEW_LINE);

    // Data item 480
    result.append(" I032/480:");
    if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_480)) {
      result.append(optClearedFlightLevel);
    } else {
      result.append(" Empty");
    }
    result.append(NEW_LINE);

    // Data item 490
    result.append(" I032/490:");
    if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_490)) {
      result.append(optCurrentControlPosition);
    } else {
      result.append(" Empty");
    }

    result.append(NEW_LINE);


    // Data item 430
    result.append(" I032/430:");
    if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_430)) {
      result.append(optAircraftType);
    } else {
      result.append(" Empty");
    }
    result.append(NEW_LINE);

    // Data item 435
    result.append(" I032/435:");
    if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_435)) {
      result.append(optTurbolence);
    } else {
      result.append(" Empty");
    }
    result.append(NEW_LINE);

    // Data item 460
    result.append(" I032/460:");
    if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_460)) {
      result.append(optAllocatedSSRCodes);
    } else {
      result.append(" Empty");
    }
    result.append(NEW_LINE);

    // Data item 500
    result.append(" I032/500:");
    if (true == fieldSpecification.isPresent(DataItemIDEnum.DI_032_500)) {
      result.append(optSupplementaryFlightData);
    } else {
      result.append(" Empty");
    }
    result.append(NEW_LINE);


    // The output ends with two blank lines before the closing brace.
    result.append(NEW_LINE);
    result.append(NEW_LINE);

    result.append("}");
    result.append(NEW_LINE);
    return result.toString();
  }

}
