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
public class JCPRstringValue extends JCValue
{
    private String string;

   /**
    * Constructor.
    */
    public JCPRstringValue()
    {
	// The string starts empty, not null.
	this.syntax = SYNTAX_PR_STRING;
	this.string = "";
    }

    /**
      * Constructor.
      * @param attributeName  the attribute name
      * @param operation the operation on the value: JCValue.OPERATION_* or SEARCH_OP_*
      * @param flags the value flags
      * @param timestamp the timestamp of the attribute value
      * @param string a string for an attribute
      */
    public JCPRstringValue( String attributeName, int operation,
			     long flags, JCTimestamp timestamp,
			     String string)
    {
	super(attributeName, SYNTAX_PR_STRING, operation, flags, timestamp);
	// Stores the argument as given. A null prints as "null" in toString.
	this.string = string;
    }
    
    public int toNumber()
    {
	// Always 0. Unlike JCOctetstringValue, it does not report a length.
	return 0;
    }
    
    public String toString()
    {
	return "Syntax=SYNTAX_PR_STRING"+
		",  attributename="+attributeName+
		", string="+string;
    }

   /**
    * Retrieves an attribute string value.
    * @return the string value  
    */    
    public String getString()
    {
	return(string);
    }
    
   /**
    * Sets an attribute string value.
    * @param string a string attribute value
    */    
    public void setString(String string)
    {
	this.string = string;
    }

}
