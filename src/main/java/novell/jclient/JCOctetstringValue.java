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
public class JCOctetstringValue extends JCValue
{
    /**
     * Can be null, which is how the default constructor leaves it.
     */
    private byte[] octetString;

   /**
    * Constructor.
    */
    public JCOctetstringValue()
    {
	this.syntax = SYNTAX_OCTET_STRING;
	octetString = null;
    }

    /**
      * Constructor.
      * @param attributeName  the attribute name
      * @param operation the operation on the value: JCValue.OPERATION_* or SEARCH_OP_*
      * @param flags the value flags
      * @param timestamp the timestamp of the attribute value
      * @param octetString  the octet string for the attribute
      */
    public JCOctetstringValue( String attributeName, int operation,
			     long flags, JCTimestamp timestamp,
			     byte[] octetString)
    {
	super(attributeName, SYNTAX_OCTET_STRING, operation, flags, timestamp);
	this.octetString = octetString;
    }
    
    public int toNumber()
    {
	// Returns the byte length; a null octet string, as the default constructor leaves it, counts 0.
	return this.octetString == null ? 0 : this.octetString.length;
    }
    
    public String toString()
    {
	return "Syntax=SYNTAX_OCTET_STRING"+
	    ", attributeName="+attributeName+
	    ", octetString="+java.util.Arrays.toString(octetString)+
	    ", length="+toNumber();
    }

   /**
    * Retrieves an attribute value.
    * @return an octet string  
    */    
  public byte[] getOctets()
    {
	// Returns the stored array itself, not a copy.
	return(octetString);
    }
    
   /**
    * Sets an attribute value.
    * @param octetString the octet string 
    */    
    public void setOctets(byte[] octetString)
    {
	this.octetString = octetString;
    }
}
