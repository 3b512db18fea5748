/*
 * Encodes a supplementary flight data item as bytes: one or two presence bytes, then whichever of
 * four optional subfields are present (IFI, an RVSM and priority byte, SID, STAR). Setters store a
 * value, raise its presence flag and mark the item modified, while the unset methods only clear
 * the flag. serialize rebuilds the bytes only after a change and otherwise returns the buffer kept
 * from the previous call.
 */
package com.calnevel.cpr.comw.astxenc.dataitem.optddataitem;

import com.calnevel.cfl.IOData.Common.BasicATM.EqptAndSSR.EquipmentStatus;
import com.calnevel.cpr.comw.astxenc.AsterixEncodable;
import com.calnevel.cpr.comw.astxenc.utility.BitInsertion;
import com.calnevel.cpr.comw.astxenc.utility.Unsigned;
import com.calnevel.cpr.comw.astxenc.utility.exception.SerializeException;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class SupplementaryFlightData implements AsterixEncodable {

	/**
	 * Two-bit codes written into the RVSM field; serialize maps each EquipmentStatus onto one of
	 * them.
	 */
	public static final int UNKNOWN = 0;
	public static final int APPROVED = 1;
	public static final int EXEMPT = 2;
	public static final int NOT_APPROVED = 3;

	/**
	 * Starts true so the first serialize call always encodes; cleared at the end of each encode.
	 */
	private boolean isModified;
	private boolean ifiPresent;
	private boolean rvsmPresent;
	private boolean sidPresent;
	private boolean starPresent;
	/**
	 * Result of the last encode, reused while isModified is false.
	 */
	private ByteBuffer buffer;
	private int ifi;
	private int priorityFlight;
	private EquipmentStatus rvsm;
	private String sid;
	private String star;

	public int getIfi() {
		return ifi;
	}

	public int getPriorityFlight() {
		return priorityFlight;
	}

	public EquipmentStatus getRvsm() {
		return rvsm;
	}

	public String getSid() {
		return sid;
	}

	public String getStar() {
		return star;
	}

	/**
	 * Defaults are IFI -1, priority 0, RVSM unknown, and SID and STAR as seven spaces each; no
	 * subfield is present until a setter runs.
	 */
	private SupplementaryFlightData() {
		char[] tempSid = new char[7];
		char[] tempStar = new char[7];
		isModified = true;
		buffer = null;
		priorityFlight = 0;
		rvsm = EquipmentStatus.EquipmentStatus_UNKNOWN;
		ifi = -1;
		Arrays.fill(tempSid, ' ');
		Arrays.fill(tempStar, ' ');
		sid = new String(tempSid);
		star = new String(tempStar);
	}

	public static SupplementaryFlightData create() {
		return new SupplementaryFlightData();
	}

	public void setIfi(int data) {
		isModified = true;
		ifi = data;
		ifiPresent = true;
	}

	/**
	 * Priority shares one byte with the RVSM status, so setting it also marks that byte present.
	 */
	public void setPriorityFlight(int data) {
		isModified = true;
		priorityFlight = data;
		rvsmPresent = true;
	}

	public void setRvsm(EquipmentStatus data) {
		isModified = true;
		rvsm = data;
		rvsmPresent = true;
	}

	/**
	 * Keeps at most seven characters and pads shorter input with spaces, e.g. "ABC" becomes "ABC"
	 * plus four spaces; null input fails at data.length().
	 */
	public void setSid(String data) {
		char[] temp = new char[7];
		int size = data.length() > 7 ? 7 : data.length();
		isModified = true;
		Arrays.fill(temp, ' ');
		System.arraycopy(data.toCharArray(), 0, temp, 0, size);
		sid = new String(temp);
		sidPresent = true;
	}

	public void setStar(String data) {
		char[] temp = new char[7];
		int size = data.length() > 7 ? 7 : data.length();
		isModified = true;
		Arrays.fill(temp, ' ');
		System.arraycopy(data.toCharArray(), 0, temp, 0, size);
		star = new String(temp);
		starPresent = true;
	}

	/**
	 * Clears only the flag; the stored value is kept and still returned by the getter.
	 */
	public void unsetIfi() {
		isModified = true;
		ifiPresent = false;
	}

	public void unsetRvsm() {
		isModified = true;
		rvsmPresent = false;
	}

	public void unsetSid() {
		isModified = true;
		sidPresent = false;
	}

	public void unsetStar() {
		isModified = true;
		starPresent = false;
	}

	@Override
	public ByteBuffer serialize() throws SerializeException {

		final int specLenght;

		int firstByte = 0;
		int secondByte = 0;
		final int TWO = 2;

		ByteBuffer bufferIfi = ByteBuffer.allocate(0);
		ByteBuffer bufferRvsm = ByteBuffer.allocate(0);
		ByteBuffer bufferSid = ByteBuffer.allocate(0);
		ByteBuffer bufferStar = ByteBuffer.allocate(0);

		if (isModified) {

			// Two presence bytes are needed only when STAR is present, one when any other subfield
			// is, and none otherwise.
			specLenght = starPresent ? TWO : (ifiPresent || rvsmPresent || sidPresent) ? (TWO - 1) : 0;
			if (starPresent) {
				// STAR's presence bit is the top bit of the second byte.
				secondByte = 128;
			}

			if (ifiPresent) {
				// The mask keeps the low 27 bits of the IFI, which is then written as a four-byte
				// unsigned value.
				final int MASK_TYPE = 134217727;
				firstByte = BitInsertion.setByteValue(firstByte, 7, 1, 1);
				bufferIfi = ByteBuffer.allocate(4);
				int valueToSet = (ifi & MASK_TYPE);
				Unsigned.putUnsignedInt(bufferIfi, valueToSet);
			}

			if (rvsmPresent) {
				int presence = 0;
				int rvsmValueToSet = UNKNOWN;
				// Statuses not listed keep the UNKNOWN code.
				switch (rvsm.value()) {
				case EquipmentStatus._EquipmentStatus_EQUIPPED:
					rvsmValueToSet = APPROVED;
					break;
				case EquipmentStatus._EquipmentStatus_NOT_EQUIPPED:
					rvsmValueToSet = NOT_APPROVED;
					break;
				case EquipmentStatus._EquipmentStatus_UNKNOWN:
					rvsmValueToSet = UNKNOWN;
					break;
				case EquipmentStatus._EquipmentStatus_EXEMPTED:
					rvsmValueToSet = EXEMPT;
					break;
				default:
					break;
				}

				firstByte = BitInsertion.setByteValue(firstByte, 6, 1, 1);
				bufferRvsm = ByteBuffer.allocate(1);
				// Priority goes in position 0 and the RVSM code in the two-bit field starting at
				// position 1 of the same byte.
				presence = BitInsertion.setByteValue(presence, 0, 1, priorityFlight);
				presence = BitInsertion.setByteValue(presence, 1, 2, rvsmValueToSet);
				Unsigned.putUnsignedByte(bufferRvsm, presence);
			}

			if (sidPresent) {
				// SID sets position 1 of the first presence byte, and each of its seven characters
				// is written as one byte.
				firstByte = BitInsertion.setByteValue(firstByte, 1, 1, 1);
				bufferSid = ByteBuffer.allocate(7);
				for (int index = 0; index < 7; ++index) {
					Unsigned.putUnsignedByte(bufferSid, sid.charAt(index));
				}
			}

			// Position 0 of the first byte signals that a second presence byte follows; the STAR
			// characters are then written one byte each.
			if (specLenght == TWO) {
				firstByte = BitInsertion.setByteValue(firstByte, 0, 1, 1);

				bufferStar = ByteBuffer.allocate(7);
				for (int index = 0; index < 7; ++index) {
					Unsigned.putUnsignedByte(bufferStar, star.charAt(index));
				}
			}

			// E.g. with IFI and STAR present: 2 + 4 + 0 + 0 + 7 = 13 bytes; with nothing present
			// the size is 0 and an empty buffer is returned.
			int size = specLenght + bufferIfi.capacity() + bufferRvsm.capacity() + bufferSid.capacity()
					+ bufferStar.capacity();

			buffer = ByteBuffer.allocate(size);

			if (size > 0) {

				Unsigned.putUnsignedByte(buffer, firstByte);

				if (specLenght == TWO) {
					Unsigned.putUnsignedByte(buffer, secondByte);
				}

				// Each part is flipped so its written bytes become readable; without this, put
				// would copy nothing. The order of these puts fixes the layout: presence bytes,
				// IFI, RVSM, SID, STAR.
				bufferIfi.flip();
				buffer.put(bufferIfi);

				bufferRvsm.flip();
				buffer.put(bufferRvsm);

				bufferSid.flip();
				buffer.put(bufferSid);

				bufferStar.flip();
				buffer.put(bufferStar);

			}
			// Cleared even for an empty result, so later calls reuse it until a setter or unset
			// method runs.
			isModified = false;
		}

		return buffer;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String NEW_LINE = "\n";

		result.append(" SUPPLEMENTARY FLIGHT DATA {");
		result.append(NEW_LINE);
		// Lists only present subfields; priority is printed with RVSM because both share one flag.
		if (ifiPresent) {
			result.append("  IFI: ");
			result.append(ifi);
			result.append(NEW_LINE);
		}

		if (rvsmPresent) {
			result.append("  RVSM: ");
			result.append(rvsm);
			result.append("  Priority: ");
			result.append(priorityFlight);
			result.append(NEW_LINE);
		}

		if (sidPresent) {
			result.append(" SID: ");
			result.append(sid);
			result.append(NEW_LINE);
		}

		if (starPresent) {
			result.append(" STAR: ");
			result.append(star);
			result.append(NEW_LINE);
		}

		result.append(" }");
		return result.toString();
	}

	public boolean isIfiPresent() {
		return ifiPresent;
	}

	public boolean isRvsmPresent() {
		return rvsmPresent;
	}

	public boolean isSidPresent() {
		return sidPresent;
	}

	public boolean isStarPresent() {
		return starPresent;
	}
}
