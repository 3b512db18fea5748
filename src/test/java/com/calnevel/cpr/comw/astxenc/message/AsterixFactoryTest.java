/*
 * Checks the ASTERIX encoding done by AsterixFactory for category 32 and by Asterix252Factory for
 * category 252. Single records are compared byte by byte with hand-written data blocks, and the
 * comments beside the bytes name each item. Several records are compared with a block built by
 * block() from each record's own serialize() output, so those cases check only the framing.
 * Records missing a required item must raise SerializeException. The helpers bytes and written
 * turn int literals and filled buffers into byte arrays, so that the two can be compared with
 * assertArrayEquals.
 */
package com.calnevel.cpr.comw.astxenc.message;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnevel.cfl.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;
import com.calnevel.cfl.IOData.Common.BasicATM.EqptAndSSR.EquipmentStatus;
import com.calnevel.cpr.comw.astxenc.dataitem.Callsign;
import com.calnevel.cpr.comw.astxenc.dataitem.Mode3ACode;
import com.calnevel.cpr.comw.astxenc.dataitem.ServiceIdentification;
import com.calnevel.cpr.comw.astxenc.dataitem.TimeOfMessage;
import com.calnevel.cpr.comw.astxenc.dataitem.TrackNumber;
import com.calnevel.cpr.comw.astxenc.dataitem.TypeOfMessage;
import com.calnevel.cpr.comw.astxenc.dataitem.UserNumber;
import com.calnevel.cpr.comw.astxenc.dataitem.optddataitem.OptSupplementaryFlightData;
import com.calnevel.cpr.comw.astxenc.dataitem.optddataitem.OptTurbolence;
import com.calnevel.cpr.comw.astxenc.dataitem.optddataitem.SupplementaryFlightData;
import com.calnevel.cpr.comw.astxenc.dataitem.optddataitem.Turbolence;
import com.calnevel.cpr.comw.astxenc.dataitem252.AccessKey;
import com.calnevel.cpr.comw.astxenc.dataitem252.RoleAndVersion;
import com.calnevel.cpr.comw.astxenc.dataitem252.ServerIdentificationTag;
import com.calnevel.cpr.comw.astxenc.record.Asterix252Record;
import com.calnevel.cpr.comw.astxenc.record.Asterix32Record;
import com.calnevel.cpr.comw.astxenc.record.TypeMessageAst252Enum;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class AsterixFactoryTest {

	/**
	 * The cast keeps the low eight bits, so literals such as 0xDD or 252 can be written unsigned
	 * and still give the right signed byte.
	 */
	private static byte[] bytes(int... values) {
		byte[] result = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = (byte) values[i];
		}
		return result;
	}

	/**
	 * Expects a buffer still in write mode: flip moves the limit to the current position and the
	 * position to zero, so only the written bytes are copied. A buffer that has already been
	 * flipped would come out empty.
	 */
	private static byte[] written(ByteBuffer buffer) {
		buffer.flip();
		byte[] result = new byte[buffer.remaining()];
		buffer.get(result);
		return result;
	}

	/** One data block: category, length of the whole block, then the records' bytes in order. */
	private static byte[] block(int category, byte[] first, byte[] second) {
		// Three header bytes (one for the category, two for the length) plus both records. The
		// length written is the whole block, header included.
		ByteBuffer block = ByteBuffer.allocate(3 + first.length + second.length);
		// ByteBuffer is big-endian by default, so a length of 28 is written as 0x00 then 0x1C.
		// Every byte of the capacity is filled, so array() holds exactly the block.
		block.put((byte) category).putShort((short) block.capacity()).put(first).put(second);
		return block.array();
	}

	/** A category 32 record with its mandatory items only. */
	private static Asterix32Record mandatoryRecord32() {
		// Sets the seven items that a category 32 record needs. The values are chosen so that each
		// one can be traced in the expected bytes of the first test.
		Asterix32Record record = Asterix32Record.create();
		ServiceIdentification sid = ServiceIdentification.create();
		sid.setSAC((short) 1);
		sid.setSIC((short) 2);
		record.setServiceIdentification(sid);
		UserNumber user = UserNumber.create();
		user.setUserNumber(0x1234);
		record.setUserNumber(user);
		TypeOfMessage type = TypeOfMessage.create();
		type.setFamily((byte) 1);
		type.setNature((byte) 2);
		record.setTypeOfMessage(type);
		TimeOfMessage time = TimeOfMessage.create();
		// Time is carried in 1/128 s units: 10 * 128 = 1280 = 0x000500, in three bytes.
		time.setTime(10);
		record.setTimeOfMessage(time);
		TrackNumber track = TrackNumber.create();
		// Expected as 0x3064: 3 shifted left twelve bits is 0x3000, plus 100 (0x64).
		track.setSttn(3);
		track.setTrackNumber(100);
		record.setTrackNumber(track);
		Mode3ACode mode3a = Mode3ACode.create();
		// Each byte is one octal digit: 1*512 + 2*64 + 3*8 + 4 = 668 = 0x029C.
		mode3a.setMode3ACode(new byte[] { 1, 2, 3, 4 });
		record.setMode3ACode(mode3a);
		Callsign callsign = Callsign.create();
		// Six characters are expected padded with a space to seven bytes.
		callsign.setIdentification("AFR123");
		record.setCallsign(callsign);
		return record;
	}

	@Test
	void category32RecordEncoded() throws SerializeException {
		Asterix32Record record = mandatoryRecord32();
		Turbolence turbolence = Turbolence.create();
		turbolence.setTurbolence(AircraftTurbulence.AircraftTurbulence_HEAVY);
		OptTurbolence optTurbolence = OptTurbolence.create();
		optTurbolence.value(turbolence);
		record.setTurbolence(optTurbolence);
		SupplementaryFlightData supplementary = SupplementaryFlightData.create();
		supplementary.setRvsm(EquipmentStatus.EquipmentStatus_NOT_EQUIPPED);
		supplementary.setPriorityFlight(1);
		OptSupplementaryFlightData optSupplementary = OptSupplementaryFlightData.create();
		optSupplementary.value(supplementary);
		record.setSupplementaryFlightData(optSupplementary);

		// The total of 28 is 3 header bytes, 3 FSPEC bytes and 22 item bytes. Each FSPEC byte
		// carries seven FRN bits and an extension bit: 0xDD and 0xC1 end in 1, so another byte
		// follows, and 0x28 ends in 0.
		assertArrayEquals(bytes(
				32, 0x00, 28,                                 // category, length
				0xDD, 0xC1, 0x28,                             // FSPEC: FRN 1,2,4,5,6 / 8,9 / 17,19
				0x01, 0x02,                                   // 010 SAC SIC
				0x12, 0x34,                                   // 015 user number
				0x12,                                         // 035 family 1 nature 2
				0x00, 0x05, 0x00,                             // 020 10 s in 1/128 s
				0x30, 0x64,                                   // 040 STTN 3, track 100
				0x02, 0x9C,                                   // 060 code 1234 (octal)
				'A', 'F', 'R', '1', '2', '3', ' ',            // 400 callsign
				'H',                                          // 435 HEAVY
				0x40, 0x07),                                  // 500 RVSM not equipped, priority
				written(AsterixFactory.createMessage(record)));
	}

	/**
	 * Only the last three bytes are checked, because the mandatory part is the same as in the
	 * previous test.
	 */
	@Test
	void category32DefaultsOfOptionalItems() throws SerializeException {
		// the factory default turbulence is the first enumerator (SUPER), RVSM starts UNKNOWN
		Asterix32Record record = mandatoryRecord32();
		OptTurbolence optTurbolence = OptTurbolence.create();
		optTurbolence.value(Turbolence.create());
		record.setTurbolence(optTurbolence);
		SupplementaryFlightData supplementary = SupplementaryFlightData.create();
		supplementary.setPriorityFlight(0);
		OptSupplementaryFlightData optSupplementary = OptSupplementaryFlightData.create();
		optSupplementary.value(supplementary);
		record.setSupplementaryFlightData(optSupplementary);
		byte[] message = written(AsterixFactory.createMessage(record));
		// The expected 0x40 0x00 differs from the 0x40 0x07 of the previous test, which set a
		// priority of 1 and not-equipped.
		assertArrayEquals(bytes('J', 0x40, 0x00), Arrays.copyOfRange(message, message.length - 3, message.length));
	}

	/**
	 * Every other mandatory item is present with its created defaults, so the refusal can only
	 * come from the missing callsign.
	 */
	@Test
	void category32MissingMandatoryItemRefused() {
		Asterix32Record record = Asterix32Record.create();
		record.setServiceIdentification(ServiceIdentification.create());
		record.setUserNumber(UserNumber.create());
		record.setTypeOfMessage(TypeOfMessage.create());
		record.setTimeOfMessage(TimeOfMessage.create());
		record.setTrackNumber(TrackNumber.create());
		record.setMode3ACode(Mode3ACode.create());
		// no callsign (I032/400)
		assertThrows(SerializeException.class, () -> AsterixFactory.createMessage(record));
	}

	/**
	 * The second record has a five-character callsign, so it need not match the first one's bytes.
	 * The expected block is built from each record's own serialize(), so only the header and the
	 * concatenation are checked.
	 */
	@Test
	void category32RecordsInOneBlock() throws SerializeException {
		Asterix32Record first = mandatoryRecord32();
		Asterix32Record second = mandatoryRecord32();
		Callsign callsign = Callsign.create();
		callsign.setIdentification("BAW45");
		second.setCallsign(callsign);
		byte[] expected = block(32, written(first.serialize()), written(second.serialize()));
		// Passes the records as a list, which goes through the multi-record path of createMessage.
		assertArrayEquals(expected,
				written(AsterixFactory.createMessage(new ArrayList<>(Arrays.asList(first, second)))));
	}

	/** A category 252 connection request with all its items. */
	private static Asterix252Record connectionRequest() {
		// The message type is given at creation and is expected to encode as 0x11 for a connection
		// request.
		Asterix252Record record = Asterix252Record.create(TypeMessageAst252Enum.REQUEST_FOR_CONNECTION);
		ServerIdentificationTag server = ServerIdentificationTag.create();
		server.setSAC((short) 1);
		server.setSIC((short) 2);
		record.setServerIdentificationTag(server);
		UserNumber user = UserNumber.create();
		user.setUserNumber(7);
		record.setUserNumber(user);
		TimeOfMessage time = TimeOfMessage.create();
		// 1 s is 128 in 1/128 s units, so 0x00 0x00 0x80.
		time.setTime(1);
		record.setTimeOfMessage(time);
		AccessKey key = AccessKey.create();
		// The expected bytes show "KEY" padded with spaces to eight bytes.
		key.setAccessKey("KEY");
		record.setAccessKey(key);
		return record;
	}

	@Test
	void category252RecordEncoded() throws SerializeException {
		Asterix252Record record = connectionRequest();
		RoleAndVersion role = RoleAndVersion.create();
		role.setRole((byte) 2);
		// Expected as 0x85, which is 2 shifted left six bits plus 5.
		role.setVersion((byte) 5);
		record.setRoleAndVersion(role);

		// 21 = 3 header + 1 FSPEC + 2 + 2 + 3 + 1 + 8 + 1. FSPEC 0xF6 ends in 0, so there is no
		// extension byte.
		assertArrayEquals(bytes(
				252, 0x00, 21,                                // category, length
				0xF6,                                         // FSPEC: FRN 1,2,3,4,6,7
				0x01, 0x02,                                   // 010 SAC SIC
				0x00, 0x07,                                   // 015 user number
				0x00, 0x00, 0x80,                             // 020 1 s in 1/128 s
				0x11,                                         // 035 family 1 nature 1
				'K', 'E', 'Y', ' ', ' ', ' ', ' ', ' ',       // 040 access key
				0x85),                                        // 045 role 2 version 5
				written(Asterix252Factory.createMessage(record)));
	}

	/**
	 * connectionRequest sets no RoleAndVersion, so a connection request without one must be
	 * refused.
	 */
	@Test
	void category252MissingMandatoryItemRefused() {
		// a connection request needs its role and version (I252/045)
		assertThrows(SerializeException.class, () -> Asterix252Factory.createMessage(connectionRequest()));
		// and every record needs its type of message
		assertThrows(SerializeException.class, () -> Asterix252Factory.createMessage(Asterix252Record.create()));
	}

	@Test
	void category252DisconnectionNeedsNoAccessKey() throws SerializeException {
		// A disconnection request encodes with only four items: FSPEC 0xF0, zeros for the created
		// defaults and type byte 0x12, which makes 12 bytes in all.
		Asterix252Record record = Asterix252Record.create(TypeMessageAst252Enum.REQUEST_FOR_DISCONNECTION);
		record.setServerIdentificationTag(ServerIdentificationTag.create());
		record.setUserNumber(UserNumber.create());
		record.setTimeOfMessage(TimeOfMessage.create());
		assertArrayEquals(bytes(252, 0x00, 12, 0xF0, 0, 0, 0, 0, 0, 0, 0, 0x12),
				written(Asterix252Factory.createMessage(record)));
	}

	@Test
	void category252RecordsInOneBlock() throws SerializeException {
		// A RoleAndVersion with default values is enough for the connection request to encode. It
		// shares the block with a disconnection, so records of different types mix in one block.
		Asterix252Record first = connectionRequest();
		first.setRoleAndVersion(RoleAndVersion.create());
		Asterix252Record second = Asterix252Record.create(TypeMessageAst252Enum.REQUEST_FOR_DISCONNECTION);
		second.setServerIdentificationTag(ServerIdentificationTag.create());
		second.setUserNumber(UserNumber.create());
		second.setTimeOfMessage(TimeOfMessage.create());
		byte[] expected = block(252, written(first.serialize()), written(second.serialize()));
		assertArrayEquals(expected,
				written(Asterix252Factory.createMessage(new ArrayList<>(Arrays.asList(first, second)))));
	}
}
