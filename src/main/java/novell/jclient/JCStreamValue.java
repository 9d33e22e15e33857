package novell.jclient;

/** 
    Class to hold an attribute value in an attribute sequence.  It is mostly used
    as an element in a JCValue[] array as a parameter to JClient.readAttributes(),
    modifyAttribute(), addValue(), compareValue() and removeValue().
 
    <p>The syntax is determined by each of the following methods:
    readAttributes(), modifyAttribute(), addValue(),compareValue(), and removeValue()
           
    <p>JClient support eight LDAP attribute syntaxes (used by JCValue and JCMatch)
    <p><ul>
    <li>SYNTAX_CNAME</li>
    <li>SYNTAX_OCTET_LIST</li>
    <li>SYNTAX_OCTET_STRING</li>
    <li>SYNTAX_PR_STRING</li>
    <li>SYNTAX_PATH</li>
    <li>SYNTAX_POSTAL_ADDRESS</li>
    <li>SYNTAX_REPLICA_POINTER</li>
    <li>SYNTAX_STREAM</li>
    </ul>

    
    @see JCValue
    @see JClient#readAttributes
    @see JClient#modifyAttribute
    @see JClient#addValue
    @see JClient#compareValue
    @see JClient#removeValue

*/ 
public class JCStreamValue extends JCValue
{

   /**
    * Constructor.
    */
    public JCStreamValue()
    {
	// This object holds no stream data, only the attribute name used to open the stream.
	this.syntax = SYNTAX_STREAM;
    }

    /**
      * Constructor.
      * @param attributeName  the attribute name
      * @param operation the operation on the value: JCValue.OPERATION_* or SEARCH_OP_*
      * @param flags the value flags
      * @param timestamp the timestamp of the attribute value
      */
    public JCStreamValue( String attributeName, int operation,
			long flags, JCTimestamp timestamp)
    {
	super(attributeName, SYNTAX_STREAM, operation, flags, timestamp);
    }
    
    public int toNumber()
    {
	return 0;
    }
    
    public String toString()
    {
	return "Syntax=SYNTAX_STREAM"+
	    ", attributeName="+attributeName;
    }
    
    /**
     * Read a value stream into a byte array
     * @param jcCon connection handle
     * @return a byte array holding the stream data
     */
    public byte[] getStream(JCContext jcCon)
	throws JCException
    {
	int len = (int)JClient.openStream(jcCon, attributeName, JClient.STREAM_MODE_READ);
	// The length openStream returns sizes the buffer. The int cast keeps only the low 32 bits.
	byte[] stream = new byte[len];
	// Reads the whole length, starting at offset 0. The stream is closed even if readStream throws.
	try {
	    JClient.readStream(jcCon, 0L, len, stream);
	} finally {
	    JClient.closeStream(jcCon);
	}
	return(stream);
    }

    /**
     * Read a value stream into a string
     * @param jcCon connection handle
     * @return a String containing the stream data
     */
    public String getStringStream(JCContext jcCon)
	throws JCException
    {
	// Decodes the bytes with the platform default charset.
	return( new String(getStream(jcCon)) );
    }
    
    /**
     * Replace the value stream with data from a byte array
     * @param jcCon connection handle
     * @param value byte array data
     */
    public void setStream(JCContext jcCon, byte[] value)
	throws JCException
    {
	JClient.openStream(jcCon, attributeName, JClient.STREAM_MODE_WRITE);
	// Writes the whole array, starting at offset 0. The stream is closed even if writeStream
	// throws.
	try {
	    JClient.writeStream(jcCon, 0L, value.length, value);
	} finally {
	    JClient.closeStream(jcCon);
	}
    }
    
    /**
     * Replace the value stream with the data from a String.
     * @param jcCon connection handle
     * @param value  String containing the data for the attribute 
     */
    public void setStream(JCContext jcCon, String value)
	throws JCException
    {
	// Encodes with the platform default charset. It round-trips with getStringStream only when
	// both sides use the same default.
	setStream(jcCon, value.getBytes());
    }
}
