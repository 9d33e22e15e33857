package novell.jclient;

/**
    A wrapper class used to hold a trustee and its rights.
*/
public class NWFileTrustee {
	public int entryID;                         // Bindery ID - invalid is 0xFFFFFFFF
	public String DN;                           // dot delimited full canonical name (partial NDS path)
	public short rights;                        // calculated trustee rights

    public NWFileTrustee() {
        entryID = NWFile.ENTRY_ID_INVALID;
        DN = "";
        rights = 0;
    }

    public NWFileTrustee( int entryID, short rights ) {
        this.entryID = entryID;
        DN = "";
        this.rights = rights;
    }

    /**
     * A trustee built from a DN holds NWFile.ENTRY_ID_INVALID as its entry ID. An ID-based one holds an empty DN.
     */
    public NWFileTrustee( String DN, short rights ) {
        entryID = NWFile.ENTRY_ID_INVALID;
        this.DN = DN;
        this.rights = rights;
    }

    public NWFileTrustee( int entryID ) {
        this.entryID = entryID;
        DN = "";
        rights = 0;
    }

    public NWFileTrustee( String DN ) {
        entryID = NWFile.ENTRY_ID_INVALID;
        this.DN = DN;
        rights = 0;
    }

    public String toString() {
        StringBuffer rc = new StringBuffer();

        rc.append( "entryID = " );
        // ENTRY_ID_INVALID is printed by name rather than as 0xffffffff, which is the same bit pattern.
        if ( entryID == NWFile.ENTRY_ID_INVALID ) {
            rc.append( "NWFile.ENTRY_ID_INVALID\n" );
        } else {
            rc.append( "0x" + Integer.toHexString( entryID ) + "\n" );
        }

        rc.append( "DN      = " );
        if ( DN.length() == 0 ) {
            rc.append( "\"\"\n" );
        } else {
            rc.append( DN + "\n" );
        }

        // rights is sign-extended before hex formatting, so (short)0x8000 prints as 0xffff8000.
        // Values below 0x8000 print as they are.
        rc.append( "rights  = 0x" + Integer.toHexString( rights ) + "\n" );
        
        return rc.toString();
    }
}
