package novell.jclient;

/**
 * A JCBooleanValue instance describes a value of syntax Boolean,
 * which expresses a true or false state.
 */

public class JCBooleanValue
extends JCValue
{
    private boolean state;

    //---------------------------------------------------------------------
    // Public methods
    //---------------------------------------------------------------------

    /**
     * Default constructor.
     * <P><p>
     * The <code>syntax</code> is set to SYNTAX_BOOLEAN.
     * <P><p>
     * The <code>state</code> field is a boolean state that is initially
     * set to false, and it can be set to true or false.
     */
    public JCBooleanValue()
    {
        super();
        // Set after super() so it replaces the JCValue default.
        syntax = SYNTAX_BOOLEAN;
	state = false;
    }


    /**
     * Constructor
     * <P><p>
     *@param attributeName  This is the name of the attribute to which the
     *                   value applies.
     *@param operation The operation on the value: JCValue.OPERATION_* or SEARCH_OP_*.
     *@param flags     The value flags.
     *@param tt        The timestamp of this value.
     *@param state	 The new <code>state</code> field is a boolean state that can be set
     *		true or false.
     */
    public JCBooleanValue(String attributeName,
			  int operation,
			  long flags,
			  JCTimestamp tt,
			  boolean state)
    {
        super(attributeName,SYNTAX_BOOLEAN,operation,flags,tt);
	this.state = state;
    }

    /**	
     *@return an integer, 0 or 1.
     */
    public int toNumber()
    {
	// Maps true to 1 and false to 0; no other results are possible.
	if ( state ) {
	    return 1;
	} else {
	    return 0;
	}
    }



    /**
     * @return a string message.
     */
    public String toString()
    {
	// state prints as true or false, not as the 1 or 0 from toNumber.
	return "Syntax=SYNTAX_BOOLEAN, attributeName="+attributeName+", State="+state;
    }

    /**
     * Get the state, true or false.
     *@see JCBooleanValue
     */
    public boolean getState()
    {
	return state;
    }


    /**
     * Set a new state, true or false.
     *@see JCBooleanValue
     */
    public void setState(boolean state)
    {
	this.state = state;
    }
}
