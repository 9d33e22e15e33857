package novell.jclient;

/**
Holds the scan sequence and error code returned by a directory scan.

@see NWFileSearchInfo

*/
public class NWFileResponse { 

	// A sequence number returned by the search
	public long scanSequence;
	// search error code
	public short errorCode;

	public NWFileResponse() {
		scanSequence = 0;
		errorCode = 0;
	}

	/**
	 * Both values are stored as given, without checks.
	 */
	public NWFileResponse( long seq, short realErrorCode ) {
		scanSequence = seq;
		errorCode = realErrorCode;
	}

	/**
	 * Writes one name = value line per field, each ending in a newline.
	 */
	public String toString() {
		StringBuffer rc = new StringBuffer();
		
		rc.append( "scanSequence    = " + scanSequence + "\n" );
		rc.append( "errorCode       = " + errorCode + "\n" );
		
		return rc.toString();
	}
}
