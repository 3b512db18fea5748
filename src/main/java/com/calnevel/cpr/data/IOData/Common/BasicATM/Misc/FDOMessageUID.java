/*
 * Wraps one short id whose signed value alone drives ordering, equality, hash and text form.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

/**
 * The unique identifier of an FDO message.
 */
public class FDOMessageUID implements FDOMessageUIDReadOnlyInterface
{
	private final short id;

	public FDOMessageUID(final short id)
	{
		this.id = id;
	}

	@Override
	public short getId()
	{
		return id;
	}

    @Override
    public int compareTo(final FDOMessageUIDReadOnlyInterface o) {
        // Signed comparison, so an id of -1 sorts before 0, and 5 against 7 gives -1.
        return id < o.getId() ? -1 : (id == o.getId() ? 0 : 1);
    }

    @Override
    public boolean equals(final Object obj) {
        // Only another FDOMessageUID can be equal, even if another implementation of the interface
        // has the same id.
        return this == obj || obj instanceof FDOMessageUID && this.compareTo((FDOMessageUID) obj) == 0;
    }

    @Override
	public int hashCode(){
		// The short widens to int, so equal ids always hash alike, and -3 hashes to -3.
		return id;
	}

    @Override
	public String toString(){
        return Short.toString(id);
	}

}
