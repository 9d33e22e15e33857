package novell.jclient;

/** 
 * A JCCIstringValue describes an attribute value of syntax case ignore
 * string. A case ignore string attribute contains a string value that 
 * disregards case-sensitive characters.
 * <P><p>
 * The <code>string</code> field is set to a string value.
 */
public class JCCIstringValue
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
     * Default constructor.
     * <P><p>
     * The <code>syntax</code> is set to SYNTAX_CI_STRING.
     * <P><p>
     * The <code>string</code> field initially contains zero length,
     * "".  It can be updated to the desired string value.
     *
     */
    public JCCIstringValue()
    {
        super();
        // Set after super() so it replaces the JCValue default.
        syntax = SYNTAX_CI_STRING;
	// Starts empty rather than null, so getString on a default instance never returns null.
	string = "";
    }


    /**
     * Constructor.
     * <P><p>
     *@param attributeName  This is the name of the attribute to which the
     *                   value applies.
     *@param operation The operation on the value: JCValue.OPERATION_* or SEARCH_OP_*.
     *@param flags     The value flags.
     *@param tt        The timestamp of this value.
     *@param string    The new string value, which can have a zero length.
     */
    public JCCIstringValue(String attributeName,
			   int operation,
			   long flags,
			   JCTimestamp tt,
			   String string)
    {
        super(attributeName,SYNTAX_CI_STRING,operation,flags,tt);
	// Stored as given and may be null; case is kept as supplied, and nothing here folds it.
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
	return "Syntax=SYNTAX_CI_STRING, attributeName="+
	    attributeName+", string="+string;
    }


    /**
     * Get the value of the string.
     *@see JCCIstringValue
     */
    public String getString()
    {
	return string;
    }

    /**
     * Set a new value for the string.
     *@see JCCIstringValue
     */
    public void setString(String string)
    {
	this.string = string;
    }

}
