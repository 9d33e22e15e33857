package novell.jclient;

/**
 * A JCBacklinkValue instance describes a value of syntax Backlink.
 * It contains a remote ID and the DN of the server to which an external
 * reference exists.
 */

public class JCBacklinkValue
extends JCValue
{

    //---------------------------------------------------------------------
    // Data Members
    //---------------------------------------------------------------------

    private long remoteID;
    private String serverDN;

    //---------------------------------------------------------------------
    // Public methods
    //---------------------------------------------------------------------

    /**
     * Default constructor.
     * <P><p>
     * The <code>syntax</code> is set to SYNTAX_BACK_LINK.
     * <P><p>
     * <code> serverDN</code> is set to "", the DN
     * of the server to which an external reference exists.
     * <P><p>
     * <code> remoteID</code> is set to 0.
     */
    public JCBacklinkValue()
    {
        super();
	// Set after super() so it replaces the JCValue default.
	syntax=SYNTAX_BACK_LINK;
	// serverDN starts as an empty string rather than null, so a default instance never prints
	// serverDN=null.
	serverDN="";
	remoteID=0;
    }


    /**
     * Constructor.
     * <P><p>
     *@param attributeName  This is the name of the attribute to which the
     *                   value applies.
     *@param operation The operation on the value: JCValue.OPERATION_* or SEARCH_OP_*.
     *@param flags     The value flags.
     *@param ts        The timestamp of this value.
     *@param remoteID  The remote ID.
     *@param serverDN  The DN of the server to which an external reference
     *                 exists.
     */
    public JCBacklinkValue(String attributeName,
			   int operation,
			   long flags,
			   JCTimestamp ts,
			   long remoteID,
			   String serverDN)
    {
        super(attributeName,SYNTAX_BACK_LINK,operation,flags,ts);

	this.remoteID=remoteID;
	// serverDN is kept as given and may be null here, unlike after the default constructor.
	this.serverDN=serverDN;    
    }

    /**	
     *@return  the remote ID, truncated to an int
     */
    public int toNumber()
    {
	// The cast keeps the low 32 bits: remoteID 0xFFFFFFFFL gives -1, and 0x1_0000_0002L gives 2.
	return (int) remoteID;
    }


    /**
     * @return a string message.
     */
    public String toString()
    {
	return
	    "Syntax=SYNTAX_BACK_LINK, attributename="+attributeName+
	    ", serverDN="+serverDN+
	    ", remoteID="+remoteID;
    }

    /**
     * Get the remoteID
     *@see JCBacklinkValue
     */
    public long getRemoteID()
    {
	return remoteID;
    }

    /**
     * Get the serverDN.
     *@see JCBacklinkValue
     */
    public String getServerDN()
    {
	return serverDN;
    }


    /**
     * Set the remoteID   
     *@see JCBacklinkValue
     */
    public void setRemoteID(long remoteID)
    {
	this.remoteID = remoteID;
    }
    
    /**
     * Set the serverDN.
     *@see JCBacklinkValue
     */
    public void setServerDN(String serverDN)
    {
	// Any string, including null, is accepted.
	this.serverDN = serverDN;
    }
    
}
