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
public class JCOctetlistValue extends JCValue
{
    /**
     * Slots are filled from the front and trailing null entries are free space. The array length
     * is therefore not the number of strings.
     */
    private byte[][] octetStrings;

   /**
    * Constructor.
    */
    public JCOctetlistValue()
    {
	this.syntax = SYNTAX_OCTET_LIST;
	octetStrings = null;
    }

    /**
      * Constructor.
      * @param attributeName  the attribute name
      * @param operation the operation on the value: JCValue.OPERATION_* or SEARCH_OP_*
      * @param flags the value flags
      * @param timestamp the timestamp of the attribute value
      * @param octetStrings array of octet strings
      */
    public JCOctetlistValue( String attributeName, int operation,
			     long flags, JCTimestamp timestamp,
			     byte[][] octetStrings)
    {
	super(attributeName, SYNTAX_OCTET_LIST, operation, flags, timestamp);
	this.octetStrings = octetStrings;
    }
    
    public int toNumber()
    {
	return 0;
    }
    
    public String toString()
    {
	return "Syntax=SYNTAX_OCTET_LIST"+
	    ", attributename="+attributeName+
	    ", octetStrings="+java.util.Arrays.deepToString(octetStrings);
    }

   /**
    * Retrieves a list of octet strings.
    * @return a list of octet strings 
    */    
    public byte[][] getOctetstrings()
    {
	return(octetStrings);
    }
    
   /**
    * Sets a list of octet strings.
    * @param octetStrings a list of octet strings 
    */    
    public void setOctetstrings(byte[][] octetStrings)
    {
	this.octetStrings = octetStrings;
    }

    /**
     * Append another string to the list of octet strings.
     * @param octetString octet string to be added to the list
     */
    public void addOctetstring(byte[] octetString)
    {
	// The first add creates 10 free slots.
	if (octetStrings == null) {
	    octetStrings = new byte[10][];
	} else if (octetStrings.length == 0 || octetStrings[octetStrings.length - 1] != null) {
	    byte[][] temp = new byte[octetStrings.length + 10][];
	    System.arraycopy(octetStrings, 0, temp, 0,
			     octetStrings.length);
	    octetStrings = temp;
	}
	
	// Takes the first null slot. A null argument takes no slot.
	for (int i = 0; i < octetStrings.length; i++)
	    if (octetStrings[i] == null) {
		octetStrings[i] = octetString;
		break;
	    }
    }
}
