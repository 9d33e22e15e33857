package novell.jclient;

/**
  * Reads and handles the values of an entry from the Directory
*/
public class JCEntry
{
	//  These two members can not change location or name
	private transient volatile byte[] rawBuffer = null;
	/**
	 * Values are numbered from 1 to valueCount. Any cursor outside that range is treated as
	 * invalid.
	 */
	private int valueCount = 0;

	public JCEntry()
	{
		// Matches the JClient.cleanup in finalize.
		JClient.initialize();
	}

	// Quickly set entry data in this object.
	private final void setRawBufferAndCount(byte[] inRawBuffer, int inValueCount)
	{
		rawBuffer = inRawBuffer;
		valueCount = inValueCount;
	}

	private final byte[] getRawBuffer()
	{
		return ( rawBuffer );
	}

	private final int getValueCount()
	{
		return ( valueCount );
	}

	public JCValueIterator findValue(String inAttrName)
		throws JCException
	{
		int valueCursor = findValueCursor(inAttrName);

		// The cursor is used as given. A cursor outside 1..valueCount gives an iterator whose
		// isValid is false.
		return ( new JCValueIteratorImpl(valueCursor) );
	}

	private native int findValueCursor(String inAttrName) throws JCException;
	private native JCValue getValueAtCursor(int inValueCursor) throws JCException;

	public JCValueIterator createIterator()
	{
		return ( new JCValueIteratorImpl() );
	}

	public native void cleanup();

	protected void finalize()
	{
		try
		{
			// Native cleanup runs first, and the finally releases this object's JClient reference
			// even if cleanup throws.
			cleanup();
		}
		finally
		{
			JClient.cleanup();
		}
	}

	public String toString()
	{
		// Decodes the raw bytes with the platform default charset; a buffer never set prints as null.
		return "rawBuffer " + ( rawBuffer == null ? null : new String ( rawBuffer ) );
	}

	protected class JCValueIteratorImpl implements JCValueIterator
	{
		protected int current;

		public JCValueIteratorImpl()
		{
			goFirst();
		}

		public JCValueIteratorImpl(int inValueCursor)
		{
			current = inValueCursor;
		}

		public void goFirst()
		{
			// Positions are 1-based, so an entry with no values starts out invalid.
			current = 1;
		}

		public void goLast()
		{
			current = valueCount;
		}

		public void next()
		{
			// From the last value this moves to valueCount + 1, which ends a forward loop through
			// isValid. Once the position is invalid it no longer moves.
			if ( current <= 0 || current > valueCount )
				// accessing invalid entry
				return;
			current++;
		}

		public void previous()
		{
			if ( current <= 0 || current > valueCount )
				// accessing invalid entry
				return;
			// From position 1 this moves to 0, which ends a backward loop.
			current--;
		}

		public boolean isValid()
		{
			return ( current > 0 && current <= valueCount );
		}

		public JCValue current()
			throws JCException
		{
			if ( current <= 0 || current > valueCount )
				// accessing invalid entry
				return null;
			// Reads valueCount on every call, so a new buffer set later changes what counts as a
			// valid position.
			return ( getValueAtCursor(current) );
		}

		public Object clone()
		{
			return ( new JCValueIteratorImpl(current) );
		}
	}

	static {
		// Loads the native library before any native method of JCEntry runs.
		JClient.loadLibrary();
	}
}
