package novell.jclient;

 /**
 * A JCClassnameValue instance describes an attribute value of
 * class name syntax.
 * <P><p>
 * The <code>className</code> field is set to a string value.
 */
public class JCClassnameValue
extends JCValue
{
   
    //---------------------------------------------------------------------
    // Data Members
    //---------------------------------------------------------------------

    private String className;

    //---------------------------------------------------------------------
    // Public methods
    //---------------------------------------------------------------------

    /**
     * Default constructor.
     * <P><p>
     * The <code>syntax</code> is set to SYNTAX_CLASS_NAME.
     * <P><p>
     * The <code>className</code> field contains a string of zero length 
     * ("").
     */
    public JCClassnameValue()
    {
	super();
	// Set after super() so it replaces the JCValue default.
	syntax = SYNTAX_CLASS_NAME;
	// new String makes a separate empty object: equal to "" but not the same reference.
	className = new String("");
    }


    /**
     * Constructor.
     * <P><p>
     *@param attributeName  This is the name of the attribute to which the
     *                   value applies.
     *@param operation The operation on the value: JCValue.OPERATION_* or SEARCH_OP_*.
     *@param flags     The value flags.
     *@param tt        The timestamp of this value.
     *@param className  The new class name, which can have a zero length.
     */
    public JCClassnameValue(String attributeName,
			    int operation,
			    long flags,
			    JCTimestamp tt,
			    String className)
    {
	super(attributeName,SYNTAX_CLASS_NAME,operation,flags,tt);
	// Stored as given; the name is not checked against any JCClassDef.
	this.className = className;
    }

    /**
     *@return 0, never used
     */
    public int toNumber()
    {
	// Always 0, whatever the class name holds.
	return 0;
    }

    /**
     * returns a string message.
     *@return a string message.
     */
    public String toString()
    {
	return "Syntax=SYNTAX_CLASS_NAME, attributeName="+attributeName+
	    ", className="+className;
    }


    /**
     * Get the value of the class name.
     *@see JCClassnameValue
     */
    public String getClassname()
    {
	return className;
    }

    /**
     * Set a new value for the class name.
     *@see JCClassnameValue
     */
    public void setClassname(String className)
    {
	// Any string, including null or empty, is accepted.
	this.className = className;
    }


}
