package novell.jclient;

 /**
 * A JCCEstringValue instance describes an attribute value of syntax
 * case exact string. A case exact string attribute contains a string
 * value that contains case-sensitive characters.
 * <P><p>
 * The <code>string</code> field is set to a string value.
 */
public class JCCEstringValue
extends JCValue
{

    //---------------------------------------------------------------------
    // Data Members
    //---------------------------------------------------------------------

    private String string;

    //---------------------------------------------------------------------
    // Public methods
    //---------------------------------------------------------------------

    /**
     * Default constructor and
     * sets the <code>syntax</code> to SYNTAX_CE_STRING.
     * <P><p>
     * The <code>string</code> field initially contains zero length,
     * "".  It can be updated to the desired string value.
     */
    public JCCEstringValue()
    {
        super();
        // Set after super() so it replaces the JCValue default.
        syntax = SYNTAX_CE_STRING;
	// new String makes a separate empty object: it equals "" but is not the same reference, so
	// compare with equals.
	string = new String("");
    }


    /**
     * Constructor
     *<P><p>
     *@param attributeName  This is the name of the attribute to which the
     *                   value applies.
     *@param operation The operation on the value: JCValue.OPERATION_* or SEARCH_OP_*.
     *@param flags     The value flags.
     *@param tt        The timestamp of this value.
     *@param string    The new string value, which can have a zero length.
     */
    public JCCEstringValue(String attributeName,
			   int operation,
			   long flags,
			   JCTimestamp tt,
			   String string)
    {
        super(attributeName,SYNTAX_CE_STRING,operation,flags,tt);
	// Stored as given; a null string is returned by getString and prints as null in toString.
	this.string = string;
    }

    /**	
     *@return 0, never used
     */
    public int toNumber()
    {
	// Always 0, whatever the string holds; it is not parsed as a number.
	return 0;
    }

    /**
     * @return a string message.
     */
    public String toString()
    {
	return "Syntax=SYNTAX_CE_STRING, attributename="+attributeName+
	    ", string="+string;
    }


    /**
     * Get the value of the string.
     *@see JCCEstringValue
     */
    public String getString()
    {
	return string;
    }

    /**
     * Set a new value for the string.
     *@see JCCEstringValue
     */
    public void setString(String string)
    {
	this.string = string;
    }

}
