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
public class JCPostaladdressValue extends JCValue
{
    /**
     * Slots are filled from the front and null entries are free, so the array length can exceed
     * the number of address lines.
     */
    private String[] addresses;

   /**
    * Constructor.
    */
    public JCPostaladdressValue()
    {
	this.syntax = SYNTAX_PO_ADDRESS;
	addresses = null;
    }

    /**
      * Constructor.
      * @param attributeName  the attribute name
      * @param operation the operation on the value: JCValue.OPERATION_* or SEARCH_OP_*
      * @param flags the value flags
      * @param timestamp the timestamp of the attribute value
      * @param addresses	array of strings, each containing an address line
      */
    public JCPostaladdressValue( String attributeName, int operation,
			     long flags, JCTimestamp timestamp,
			     String[] addresses)
    {
	super(attributeName, SYNTAX_PO_ADDRESS, operation, flags, timestamp);
	this.addresses = addresses;
    }
    
    public int toNumber()
    {
	return 0;
    }
    
    public String toString()
    {
	// Prints the array's default toString, not the address lines.
	return "Syntax=SYNTAX_PO_ADDRESS"+
	    ", attributeName="+attributeName+
	    ", addresses="+addresses;
    }

   /**
    * Retrieves the attributes postal addresses.
    * @return an array of strings, where each element is an address line
    */    
    public String[] getAddresses()
    {
	return(addresses);
    }
    
   /**
    * Sets the attributes postal addresses.
    * @param addresses an array of strings, where each element is an address line
    */    
    public void setAddresses(String[] addresses)
    {
	this.addresses = addresses;
    }

    /**
     * Adds one address line to the first free slot.
     * @param address a string containing an address line
     */
    public void addAddress(String address)
    {
	if (addresses == null) {
	    // The first add creates six slots.
	    addresses = new String[6];
	}
	
	// Takes the first null slot. Once every slot is filled the array does not grow, so further
	// lines are not stored.
	for (int i = 0; i < addresses.length; i++)
	    if (addresses[i] == null) {
		addresses[i] = address;
		break;
	    }
    }
	    
}
