/*
 * Holds a GUID as a byte array; toString dumps 16 bytes from offset 0 through JCDump.
 */
package novell.jclient;

public class JCGUID 
{
	byte guid[];
	private static final int GUID_BYTE_SIZE = 16;

	public JCGUID()
	{
		guid = new byte[GUID_BYTE_SIZE];
		for(int i = 0; i < GUID_BYTE_SIZE; i++ )
 			guid[i] = 0;
	}

	public JCGUID(byte[] guid)
	{
		// The caller's array is kept, not copied.
		this.guid = guid;	// shallow copy
	}	

	public  String toString()
    {
		return JCDump.toString(this.guid, 0, GUID_BYTE_SIZE);
	}
}
