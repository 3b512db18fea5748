/*
 * Builds one ASTERIX category 252 record and encodes it to bytes. The type-of-message item sets
 * the family, connection or service, and that family picks the FSPEC class, the presence bits the
 * setters touch and the items serialization requires. Each setter marks the record modified,
 * stores the item and sets its FSPEC bit. Each unsetter clears the bit and puts back a freshly
 * created item. serialize() chooses the family branch, checks the mandatory bits, and rebuilds the
 * cached buffer only when the record has been modified since the last build. The FSPEC exists only
 * after a type of message has been set, so setTypeOfMessage must come before any other setter.
 */
package com.calnevel.cpr.comw.astxenc.record;

import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.dataitem.TimeOfMessage;
import com.calnevel.cpr.comw.astxenc.dataitem.TypeOfMessage;
import com.calnevel.cpr.comw.astxenc.dataitem.UserNumber;
import com.calnevel.cpr.comw.astxenc.dataitem252.AccessKey;
import com.calnevel.cpr.comw.astxenc.dataitem252.DataItemIDConnectionEnum;
import com.calnevel.cpr.comw.astxenc.dataitem252.DataItemIDServiceEnum;
import com.calnevel.cpr.comw.astxenc.dataitem252.RoleAndVersion;
import com.calnevel.cpr.comw.astxenc.dataitem252.ServerIdentificationTag;
import com.calnevel.cpr.comw.astxenc.dataitem252.ServiceIdentification252;
import com.calnevel.cpr.comw.astxenc.fieldspecast252.FieldSpecConnectionAst252;
import com.calnevel.cpr.comw.astxenc.fieldspecast252.FieldSpecServiceAst252;
import com.calnevel.cpr.comw.astxenc.fieldspecast252.FieldSpecificationAst252;
import com.calnevel.cpr.comw.astxenc.utility.TraceAccess;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;

/**
 * This class represents Cat Connection Service Category.
 */
public class Asterix252Record implements AsterixEncodable {
	/** type of message. */
	private TypeOfMessage typeOfMessage;
	/** family. */
	private int family;
	/** nature. */
	private int nature;
	/** the fspec. */
	private FieldSpecificationAst252 fieldSpecification;
	/**UserNumber.*/
	private UserNumber userNumber;
	/**Server Identification Tag.*/
	private ServerIdentificationTag serverIdentificationTag;
	/**Time Of Message. */
	private TimeOfMessage timeOfMessage;
	/**AccessKey. */
	private AccessKey accessKey;
	/**Role And Version. */
	private RoleAndVersion roleAndVersion;
	/**ServiceIdentification. */
	private ServiceIdentification252 serviceIdentification;
	/** the buffer. */
	private ByteBuffer buffer;
	/**Is Record Modified.*/
	private boolean isModified = false;
	
	/**
	 * Constructor which allocates resources.
	 */
	private Asterix252Record() {
		// The empty buffer is only a placeholder; the first successful build in
		// serializeConnectionMessage or serializeServiceMessage replaces it.
		buffer = ByteBuffer.allocate(0);
		// Every item starts as a fresh instance, so getters and toString never see null for these
		// items; whether an item is present is tracked only by FSPEC bits.
		serverIdentificationTag = ServerIdentificationTag.create();
		userNumber = UserNumber.create();
		timeOfMessage = TimeOfMessage.create();
		accessKey = AccessKey.create();
		roleAndVersion = RoleAndVersion.create();
		serviceIdentification = ServiceIdentification252.create();
		// The type, the FSPEC and family/nature stay unset here; a type-based constructor or
		// setTypeOfMessage fills all of them together.
		typeOfMessage = null;
		family = 0;
		nature = 0;
		fieldSpecification = null;
	}

	/**
	 * @param typeMessageEnum
	 *            {@link TypeMessageAst252Enum}
	 */
	private Asterix252Record(final TypeMessageAst252Enum typeMessageEnum) {
		this();
		// With a null enum the record has no type and no FSPEC, and isModified stays false.
		if (null != typeMessageEnum) {
			TypeOfMessage typeMessage = TypeOfMessage.create();
			// The enum's family and nature values are narrowed to byte before being stored in the
			// item.
			typeMessage.setFamily((byte) typeMessageEnum.family());
			typeMessage.setNature((byte) typeMessageEnum.nature());
			// Going through the setter creates the family's FSPEC, sets the I252/035 bit and marks
			// the record modified.
			this.setTypeOfMessage(typeMessage);
		}
	}
	
	/**
	 * @param typeOfMessage
	 *            {@link TypeOfMessage}
	 */
	private Asterix252Record(final TypeOfMessage typeOfMessage) {
		this();
		if (null != typeOfMessage) {
			// A null argument leaves the record untyped, the same as create() with no arguments.
			this.setTypeOfMessage(typeOfMessage);
		}
	}

	/**
	 * creates an instance of Asterix252Record
	 * @param typeMessage
	 *            {@link TypeMessageAst252Enum}
	 * @return @{@link Asterix252Record}
	 */

	public static Asterix252Record create(final TypeMessageAst252Enum typeMessage) {
		// Builds a record whose type item is made from the enum's family and nature.
		return new Asterix252Record(typeMessage);
	}
	/**
	 * Uses the given type item itself, so later changes to that item object are shared with this
	 * record.
	 */
	public static Asterix252Record create(final TypeOfMessage typeMessage) {
		return new Asterix252Record(typeMessage);
	}

	/**
	 * creates an instance of Asterix252Record
	 *
	 * @return {@link Asterix252Record}
	 */
	public static Asterix252Record create() {
		// Leaves the record untyped; setTypeOfMessage must be called before any other setter,
		// because the FSPEC is still null.
		return new Asterix252Record();
	}
	/**
	 * Get Server Identification Tag.
	 *
	 * @return {@link ServerIdentificationTag}.
	 */
	public ServerIdentificationTag getServerIdentificationTag() {
		// Returns the stored item itself. Changes made through it do not set isModified, so a
		// later serialize() can return the previously built buffer unchanged.
		return serverIdentificationTag;
	}

	/**
	 * Get User Number.
	 *
	 * @return {@link UserNumber}.
	 */
	public UserNumber getUserNumber() {
		return userNumber;
	}

	/**
	 * Get Type Of Message.
	 *
	 * @return {@link TypeOfMessage}.
	 */
	public TypeOfMessage getTypeOfMessage() {
		return typeOfMessage;
	}
	/**
	 * Get Time of Message.
	 *
	 * @return {@link TimeOfMessage}.
	 */
	public TimeOfMessage getTimeOfMessage() {
		return timeOfMessage;
	}

	/**
	 * Get Access Key.
	 *
	 * @return {@link AccessKey}.
	 */
	public AccessKey getAccessKey() {
		return accessKey;
	}
	
	/**
	 * Get Role and Version.
	 *
	 * @return {@link RoleAndVersion}.
	 */
	public RoleAndVersion getRoleAndVersion() {
		return roleAndVersion;
	}
	
	/**
	 * Get Service Identification.
	 *
	 * @return {@link ServiceIdentification252}.
	 */
	public ServiceIdentification252 getServiceIdentification() {
		return serviceIdentification;
	}

	/**
	 * Set Server Identification Tag.
	 *
	 * @param data
	 *            - {@link ServerIdentificationTag}.
	 */
	public void setServerIdentificationTag(final ServerIdentificationTag data) {
		// The flag forces the next serialize() to rebuild the buffer instead of returning the
		// cached one.
		isModified = true;
		this.serverIdentificationTag = data;
		// I252/010 has a bit in both FSPEC layouts, so the bit is chosen by family. With no type
		// set neither branch matches and only the item is stored.
		if (FamilyAsterix252Enum.CONNECTION_MESSAGE.family() == family) {
			fieldSpecification
					.setPresence(DataItemIDConnectionEnum.DI_252_010, true);
		} else if (FamilyAsterix252Enum.SERVICE_MESSAGE.family() == family) {
			fieldSpecification.setPresence(
					DataItemIDServiceEnum.DI_252_010, true);
		}
	}
	
	/**
	 * Set User Number.
	 *
	 * @param data
	 *            - {@link UserNumber}.
	 */
	public void setUserNumber(final UserNumber data) {
		// Same pattern as setServerIdentificationTag, for the I252/015 bit of the current family.
		isModified = true;
		this.userNumber = data;
		if (FamilyAsterix252Enum.CONNECTION_MESSAGE.family() == family) {
		fieldSpecification.setPresence(DataItemIDConnectionEnum.DI_252_015,
					true);
		} else if (FamilyAsterix252Enum.SERVICE_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDServiceEnum.DI_252_015,
					true);
		}
	}

	/**
	 * Set Type Of Message.
	 *
	 * @param data
	 *            - {@link TypeOfMessage}.
	 */
	public final void setTypeOfMessage(final TypeOfMessage data) {
		// The argument must be non-null, because its family and nature are read right away.
		isModified = true;
		this.typeOfMessage = data;
		// Every other setter, both serialize paths and toString use these copies to choose the
		// family's bits and checks.
		family = this.typeOfMessage.getFamily();
		nature = this.typeOfMessage.getNature();
		if (FamilyAsterix252Enum.CONNECTION_MESSAGE.family() == family) {
			// An existing FSPEC of the same family is kept. One of the other family is replaced, so
			// its presence bits are dropped and those items must be set again.
			if (!(this.fieldSpecification instanceof FieldSpecConnectionAst252)) {
				this.fieldSpecification = FieldSpecConnectionAst252.create();
			}
			// I252/035 is the type item itself, so setting the type always marks it present in the
			// chosen FSPEC.
			this.fieldSpecification.setPresence(DataItemIDConnectionEnum.DI_252_035,
					true);
		} else if (FamilyAsterix252Enum.SERVICE_MESSAGE.family() == family) { 
			if (!(this.fieldSpecification instanceof FieldSpecServiceAst252)) {
				this.fieldSpecification = FieldSpecServiceAst252.create();
			}
			this.fieldSpecification.setPresence(DataItemIDServiceEnum.DI_252_035,
				true);
		}
	}
	
	/**
	 * Set Time of Message.
	 *
	 * @param data
	 *            - {@link TimeOfMessage}.
	 */
	public void setTimeOfMessage(final TimeOfMessage data) {
		// Same pattern as the other setters, for the I252/020 bit of the current family.
		isModified = true;
		timeOfMessage = data;
		if (FamilyAsterix252Enum.CONNECTION_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDConnectionEnum.DI_252_020,
					true);
		} else if (FamilyAsterix252Enum.SERVICE_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDServiceEnum.DI_252_020,
					true);
		}
	}

	/**
	 * Set Access Key.
	 *
	 * @param data
	 *            - {@link AccessKey}.
	 */
	public void setAccessKey(final AccessKey data) {
		// Only the connection FSPEC has an I252/040 bit. In a service record the key is stored but
		// never serialized.
		isModified = true;
		accessKey = data;
		if (FamilyAsterix252Enum.CONNECTION_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDConnectionEnum.DI_252_040,
					true);
		}
	}
	
	/**
	 * Set Role and Version.
	 *
	 * @param data
	 *            - {@link RoleAndVersion}.
	 */
	public void setRoleAndVersion(final RoleAndVersion data) {
		// Connection-only as well: in a service record the item is stored but no bit is set.
		isModified = true;
		roleAndVersion = data;
		if (FamilyAsterix252Enum.CONNECTION_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDConnectionEnum.DI_252_045,
					true);
		}
	}
	
	/**
	 * Set ServiceIdentification.
	 *
	 * @param data
	 *            - {@link ServiceIdentification252}.
	 */
	public void setServiceIdentification(final ServiceIdentification252 data) {
		// Only the service FSPEC has an I252/110 bit; in a connection record the item is stored
		// without effect on the output.
		isModified = true;
		serviceIdentification = data;
		if (FamilyAsterix252Enum.SERVICE_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDServiceEnum.DI_252_110,
					true);
		}
	}

	/**
	 * Unset Server Identification Field.
	 */
	public void unsetServerIdentificationTag() {
		// The bit is cleared before the item is replaced with a fresh one, so getters still return
		// non-null after an unset.
		isModified = true;
		if (FamilyAsterix252Enum.CONNECTION_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDConnectionEnum.DI_252_010,
					false);
		} else if (FamilyAsterix252Enum.SERVICE_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDServiceEnum.DI_252_010,
					false);
		}
		serverIdentificationTag = ServerIdentificationTag.create();
	}
	
	/**
	 * Unset User Number Field.
	 */
	public void unsetUserNumber() {
		// Same pattern as unsetServerIdentificationTag, for I252/015.
		isModified = true;
		if (FamilyAsterix252Enum.CONNECTION_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDConnectionEnum.DI_252_015,
					false);
		} else if (FamilyAsterix252Enum.SERVICE_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDServiceEnum.DI_252_015,
					false);
		}
		userNumber = UserNumber.create();
	}
	/**
	 * Unset Time Of Message Field.
	 */
	public void unsetTimeOfMessage() {
		// Same pattern as unsetServerIdentificationTag, for I252/020.
		isModified = true;
		if (FamilyAsterix252Enum.CONNECTION_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDConnectionEnum.DI_252_020,
					false);
		} else if (FamilyAsterix252Enum.SERVICE_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDServiceEnum.DI_252_020,
					false);
		}
		timeOfMessage = TimeOfMessage.create();
	}
	
	/**
	 * Unset Type Of Message Field.
	 */
	public void unsetTypeOfMessage() {
		// Only the I252/035 bit is cleared; family and nature keep their values. serialize()
		// therefore still takes the old family's branch and then throws, because the mandatory
		// I252/035 check fails.
		isModified = true;
		if (FamilyAsterix252Enum.CONNECTION_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDConnectionEnum.DI_252_035,
					false);
		} else if (FamilyAsterix252Enum.SERVICE_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDServiceEnum.DI_252_035,
					false);
		}
		typeOfMessage = TypeOfMessage.create();
	}
	
	/**
	 * Unset Access Key Field.
	 */
	public void unsetAccessKey() {
		// Clears I252/040 only in a connection record; in either family the key is reset to a
		// fresh instance.
		isModified = true;
		if (FamilyAsterix252Enum.CONNECTION_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDConnectionEnum.DI_252_040,
					false);
		}
		accessKey = AccessKey.create();
	}
	
	/**
	 * Unset Role and Version Field.
	 */
	public void unsetRoleAndVersion() {
		// Clears I252/045 only in a connection record; in either family the item is reset.
		isModified = true;
		if (FamilyAsterix252Enum.CONNECTION_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDConnectionEnum.DI_252_045,
					false);
		}
		roleAndVersion = RoleAndVersion.create();
	}
	
	/**
	 * Unset Service Identification Field.
	 */
	public void unsetServiceIdentification() {
		// Clears I252/110 only in a service record; in either family the item is reset.
		isModified = true;
		if (FamilyAsterix252Enum.SERVICE_MESSAGE.family() == family) {
			fieldSpecification.setPresence(DataItemIDServiceEnum.DI_252_110,
					false);
		}
		serviceIdentification = ServiceIdentification252.create();
	}

	/**
	 * serialize Asterix252Record.
	 * 
	 * @return {@link ByteBuffer}
	 * @throws SerializeException
	 *             - exception.
	 */
	@Override
	public ByteBuffer serialize() throws SerializeException {
		// The family chooses the encoder, and each encoder applies its own mandatory-item rules.
		ByteBuffer result = null;
		if (FamilyAsterix252Enum.CONNECTION_MESSAGE.family() == family) {
			result =  serializeConnectionMessage();
		} else if (FamilyAsterix252Enum.SERVICE_MESSAGE.family() == family) {
			result = serializeServiceMessage();
		} else {
			// Reached when no type of message has been set, for example after create() with no
			// arguments or a null enum.
			TraceAccess.getInstance()
			.warning("Mandatory field type of message is missing.");
			throw new SerializeException(
					"Mandatory field type of message is missing.");
		}
		return result;
	}
	
	/**
	 * Get the Object in String representation.
	 *
	 * @return string representation.
	 */
	@Override
	public String toString() {
		// Mandatory items are printed whatever their bits say, so a fresh default item shows where
		// the value was never set.
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";

		result.append(" Service and Session Control Message {");
		result.append(NEW_LINE);
		// (mandatory)
		result.append(" I252/010:");
		result.append(serverIdentificationTag);
		result.append(NEW_LINE);
		
		// (mandatory)
		result.append(" I252/015:");
		result.append(userNumber);
		result.append(NEW_LINE);
		
		// (mandatory)
		result.append(" I252/035:");
		// typeOfMessage is null only when no type was ever given; unsetTypeOfMessage puts back an
		// empty instance instead.
		if (null != typeOfMessage) {
			result.append(typeOfMessage);
		} else {
			result.append(" Empty");
		}
		result.append(NEW_LINE);
		
		// (mandatory)
		result.append(" I252/020:");
		result.append(timeOfMessage);
		result.append(NEW_LINE);
		
		if (FamilyAsterix252Enum.CONNECTION_MESSAGE.family() == family) {
			//Optional
			result.append(" I252/040:");
			// Optional connection items are printed only when their FSPEC bit is set; otherwise
			// "Empty" is printed.
			if (true == fieldSpecification
					.isPresent(DataItemIDConnectionEnum.DI_252_040)) {
				result.append(accessKey);
			} else {
				result.append(" Empty");
			}
			result.append(NEW_LINE);
			
			//Optional.
			result.append(" I252/045:");
			if (true == fieldSpecification
					.isPresent(DataItemIDConnectionEnum.DI_252_045)) {
				result.append(roleAndVersion);
			} else {
				result.append(" Empty");
			}
			result.append(NEW_LINE);
		} else if (FamilyAsterix252Enum.SERVICE_MESSAGE.family() == family) {
			//(mandatory)
			result.append(" I252/110:");
			// The service identification is printed without checking its bit, because it is
			// mandatory for that family.
			result.append(serviceIdentification);
			result.append(NEW_LINE);
		}
		result.append(NEW_LINE);
		result.append(NEW_LINE);
		result.append("}");
		result.append(NEW_LINE);
		return result.toString();

	}
	
	
	/**
	 * serialize Connection message @{@link Asterix252Record}.
	 * 
	 * @return {@link ByteBuffer}
	 * @throws SerializeException
	 *             - exception.
	 */
	private ByteBuffer serializeConnectionMessage() throws SerializeException {
		ByteBuffer bufferFSPEC = null;
		ByteBuffer buffer010 = null;
		ByteBuffer buffer015 = null;
		ByteBuffer buffer020 = null;
		ByteBuffer buffer035 = null;
		ByteBuffer buffer040 = null;
		ByteBuffer buffer045 = null;
		int size = 0;
		// The flag gathers the general and the nature-specific checks, so one warning and one
		// exception cover both.
		boolean checkMandatoryError = false;
		
		/* mandatory starts */
		if (false == fieldSpecification
				.isPresent(DataItemIDConnectionEnum.DI_252_010)
				|| false == fieldSpecification
						.isPresent(DataItemIDConnectionEnum.DI_252_015)
				|| false == fieldSpecification
							.isPresent(DataItemIDConnectionEnum.DI_252_020)
				|| false == fieldSpecification
									.isPresent(DataItemIDConnectionEnum.DI_252_035)) {

			checkMandatoryError = true;
		}
		// For a request-for-connection type, the access key and the role and version items are
		// also required. For example, a request with only 010, 015, 020 and 035 set still throws.
		if (TypeMessageAst252Enum.REQUEST_FOR_CONNECTION.nature() == nature) {
			if (false == fieldSpecification
						.isPresent(DataItemIDConnectionEnum.DI_252_040)
					|| false == fieldSpecification
									.isPresent(DataItemIDConnectionEnum.DI_252_045)) {
				checkMandatoryError = true;
			}
		}
		
		if (true == checkMandatoryError) {
			TraceAccess.getInstance().warning("Mandatory field is missing.");
			throw new SerializeException("Mandatory field is missing.");
		} else {
			// An unmodified record skips the rebuild and returns the buffer built the last time.
			if (isModified == true) {
				TraceAccess.getInstance().debugInternal(
						"serialize connection mesage Asterix252Record",
						" Mandatory fields are not missing");
				//Get FSPEC.
				bufferFSPEC = fieldSpecification.serialize();
				// The total adds each buffer's capacity. With an FSPEC of capacity 2 and item
				// buffers of capacities 2, 2, 3 and 2, the record buffer is 11 bytes.
				size += bufferFSPEC.capacity();
				//Get 010
				buffer010 = serverIdentificationTag.serialize();
				size += buffer010.capacity();
				//Get 015
				buffer015 = userNumber.serialize();
				size += buffer015.capacity();
				//Get 020
				buffer020 = timeOfMessage.serialize();
				size += buffer020.capacity();
				//Get 035
				buffer035 = typeOfMessage.serialize();
				size += buffer035.capacity();
				
				// Optional items are serialized and counted only when their bit is set; otherwise
				// their buffers stay null.
				if (true == fieldSpecification
						.isPresent(DataItemIDConnectionEnum.DI_252_040)) {
					//Get 040
					buffer040 = accessKey.serialize();
					size += buffer040.capacity();
				}
				if (true == fieldSpecification
						.isPresent(DataItemIDConnectionEnum.DI_252_045)) {
					//Get 045
					buffer045 = roleAndVersion.serialize();
					size += buffer045.capacity();
				}

				// The buffer is sized to the summed capacities, and items are written in FSPEC
				// order: FSPEC, 010, 015, 020, 035, then 040 and 045 when present.
				this.buffer = ByteBuffer.allocate(size);
				//Adding fspec to FRN order
				bufferFSPEC.flip();
				this.buffer.put(bufferFSPEC);
				//Adding 010 to FRN order
				buffer010.flip();
				this.buffer.put(buffer010);
				//Adding 015 to FRN order
				buffer015.flip();
				this.buffer.put(buffer015);
				//Adding 020 to FRN order
				buffer020.flip();
				this.buffer.put(buffer020);
				//Adding 035 to FRN order
				buffer035.flip();
				this.buffer.put(buffer035);
				
				//Adding 040 to FRN order
				if (true == fieldSpecification
						.isPresent(DataItemIDConnectionEnum.DI_252_040)) {
					buffer040.flip();
					this.buffer.put(buffer040);
				}
				//Adding 045 to FRN order
				if (true == fieldSpecification
						.isPresent(DataItemIDConnectionEnum.DI_252_045)) {
					buffer045.flip();
					this.buffer.put(buffer045);
				}
				// Clearing the flag makes later calls return this same buffer until a setter or
				// unsetter changes the record.
				isModified = false;
			}
		}
		TraceAccess.getInstance().debugInternal("serialize Connection Asterix252Record",
				" Message");
		// The returned buffer is not flipped; right after a rebuild its position is at the end of
		// the written bytes.
		TraceAccess.getInstance().dumpBuffer(this.buffer);
		return this.buffer;
	}
	
	/**
	 * serialize Service message @{@link Asterix252Record}.
	 * 
	 * @return {@link ByteBuffer}
	 * @throws SerializeException
	 *             - exception.
	 */
	private ByteBuffer serializeServiceMessage() throws SerializeException {
		ByteBuffer bufferFSPEC = null;
		ByteBuffer buffer010 = null;
		ByteBuffer buffer015 = null;
		ByteBuffer buffer020 = null;
		ByteBuffer buffer035 = null;
		ByteBuffer buffer110 = null;
		int size = 0;
		
		/* mandatory starts */
		if (false == fieldSpecification
				.isPresent(DataItemIDServiceEnum.DI_252_010)
				|| false == fieldSpecification
						.isPresent(DataItemIDServiceEnum.DI_252_015)
				|| false == fieldSpecification
							.isPresent(DataItemIDServiceEnum.DI_252_020)
				|| false == fieldSpecification
									.isPresent(DataItemIDServiceEnum.DI_252_035)
				|| false == fieldSpecification
										.isPresent(DataItemIDServiceEnum.DI_252_110)) {
			TraceAccess.getInstance().warning("Mandatory field is missing.");
			throw new SerializeException("Mandatory field is missing.");
		} else {
			// As in the connection path, an unmodified record returns the cached buffer without
			// rebuilding it.
			if (isModified == true) {
				TraceAccess.getInstance().debugInternal(
						"serialize service message Asterix252Record",
						" Mandatory fields are not missing");
				//Get FSPEC.
				bufferFSPEC = fieldSpecification.serialize();
				// The size is summed from capacities, as in the connection path.
				size += bufferFSPEC.capacity();
				//Get 010
				buffer010 = serverIdentificationTag.serialize();
				size += buffer010.capacity();
				//Get 015
				buffer015 = userNumber.serialize();
				size += buffer015.capacity();
				//Get 020
				buffer020 = timeOfMessage.serialize();
				size += buffer020.capacity();
				//Get 035
				buffer035 = typeOfMessage.serialize();
				size += buffer035.capacity();
				//Get 110
				buffer110 = serviceIdentification.serialize();
				size += buffer110.capacity();		

				// Write order is fixed: FSPEC, 010, 015, 020, 035 and then 110.
				this.buffer = ByteBuffer.allocate(size);
				//Adding fspec to FRN order
				bufferFSPEC.flip();
				this.buffer.put(bufferFSPEC);
				//Adding 010 to FRN order
				buffer010.flip();
				this.buffer.put(buffer010);
				//Adding 015 to FRN order
				buffer015.flip();
				this.buffer.put(buffer015);
				//Adding 020 to FRN order
				buffer020.flip();
				this.buffer.put(buffer020);
				//Adding 035 to FRN order
				buffer035.flip();
				this.buffer.put(buffer035);
				//Adding 110 to FRN order
				buffer110.flip();
				this.buffer.put(buffer110);
				// The next call returns this buffer until the record changes again.
				isModified = false;
			}
		}
		TraceAccess.getInstance().debugInternal("serialize Service Asterix252Record",
				" Message");
		TraceAccess.getInstance().dumpBuffer(this.buffer);
		// Returns the shared cached buffer itself, positioned after its last written byte.
		return this.buffer;
	}
}
