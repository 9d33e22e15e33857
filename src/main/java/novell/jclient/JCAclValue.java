package novell.jclient;

/**
 * A JCAclValue instance describes a value of syntax Object ACL.
 * An ACL value names a trustee, the attribute of the object to which
 * the access rights apply, and the bit-mask of rights granted to the
 * trustee.
 * <P><p>
 * Bit-mask privileges governing entries and attributes follow:
 *		<ul>
 *		<li>ACL_ENTRY_BROWSE
 *		<li>ACL_ENTRY_ADD
 *		<li>ACL_ENTRY_DELETE
 *		<li>ACL_ENTRY_RENAME
 *		<li>ACL_ENTRY_SUPERVISOR
 *		<li>ACL_ENTRY_INHERIT_CTL
 *		<li>ACL_ATTR_COMPARE
 *		<li>ACL_ATTR_READ
 *		<li>ACL_ATTR_WRITE
 *		<li>ACL_ATTR_SELF
 *		<li>ACL_ATTR_SUPERVISOR
 *		<li>ACL_ATTR_INHERIT_CTL
 *		</ul>
 */
public class JCAclValue
extends JCValue
{
    /**
     * @see JCAclValue
     */
    public static final long ACL_ENTRY_BROWSE = 0x0001L;

    /**
     * @see JCAclValue
     */
    public static final long ACL_ENTRY_ADD = 0x0002L;

    /**
     * @see JCAclValue
     */
    public static final long ACL_ENTRY_DELETE = 0x0004L;
    
    /**
     * @see JCAclValue
     */
    public static final long ACL_ENTRY_RENAME = 0x0008L;

    /**
     * @see JCAclValue
     */
    public static final long ACL_ENTRY_SUPERVISOR = 0x0010L;

    /**
     * @see JCAclValue
     */
    public static final long ACL_ENTRY_SUPERIVISOR = 0x0010L;

    /**
     * @see JCAclValue
     */
    public static final long ACL_ENTRY_INHERIT_CTL = 0x0040L;

    /**
     * @see JCAclValue
     */
    public static final long ACL_ENTRY_MASK = 0x005FL;

    /**
     * @see JCAclValue
     */
    public static final long ACL_ATTR_COMPARE = 0x0001L;

    /**
     * @see JCAclValue
     */
    public static final long ACL_ATTR_READ = 0x0002L;

    /**
     * @see JCAclValue
     */
    public static final long ACL_ATTR_WRITE = 0x0004L;
    
    /**
     * @see JCAclValue
     */
    public static final long ACL_ATTR_SELF = 0x0008L;

    /**
     * @see JCAclValue
     */
    public static final long ACL_ATTR_SUPERVISOR = 0x0020L;

    /**
     * @see JCAclValue
     */
    public static final long ACL_ATTR_INHERIT_CTL = 0x0040L;

    /**
     * @see JCAclValue
     */
    public static final long ACL_ATTR_MASK = 0x006FL;

    /**
     * The entry and attribute constants reuse the same bit positions (0x0001 is both
     * ACL_ENTRY_BROWSE and ACL_ATTR_COMPARE), so a privileges value alone does not say which set
     * it uses.
     */
    private String    attrName;
    private String    trusteeDN;
    /**
     * Bit-mask of rights, left at 0 (no rights) until set; ACL_ENTRY_BROWSE | ACL_ENTRY_ADD gives
     * 0x0003. ACL_ENTRY_MASK (0x005F) and ACL_ATTR_MASK (0x006F) are each the OR of their six
     * bits.
     */
    private long      privileges;


    //---------------------------------------------------------------------
    // Public methods
    //---------------------------------------------------------------------

    /**
     * Default constructor.
     * <P><p>
     * The <code>syntax</code> is set to SYNTAX_OBJECT_ACL.
     * <P><p>
     * The <code>attrName</code> field is initially null, and it can be set
     * to the name of the attribute to which the ACL value applies.
     * <P><p>
     * The <code>trusteeDN</code> field is initially null, and it can be set
     * to the name of the object to which access rights are granted.
     * <p>
     * The <code>privileges</code> field is the bit-mask of rights that are
     * to be granted to the trustee. 
     */    
    public JCAclValue()
    {
	super();
	// Set after super() so it replaces whatever syntax the JCValue default constructor leaves.
	syntax = SYNTAX_OBJECT_ACL;
	attrName = null;	// Initialize to nothing
	// privileges is not assigned here and keeps the Java default of 0.
	trusteeDN = null;	// Default to nothing
    }


    /**       
     * Constructor.
     * <P><p>
     *@param attribName  This is the name of the attribute to which the
     *                   value applies.
     *@param operation The operation on the value: JCValue.OPERATION_* or SEARCH_OP_*.
     *@param flags     The value flags.
     *@param tt        The timestamp of this value.
     *@param attrName  The name of the attribute to which the ACL value
     *                 applies.
     *@param trusteeDN The object to which access rights are granted,
     *                 referred to as the trustee.
     *@param privileges The bit-mask of rights that are
     *                  to be granted to the trustee.
     */ 
    public JCAclValue(String attribName,
		      int operation,
		      long flags,
		      JCTimestamp tt,
		      String attrName,
		      String trusteeDN,
		      long privileges)
    {
	// attribName names the attribute holding this value and goes to JCValue; attrName, kept below,
	// names the attribute the rights apply to.
	super(attribName,
	      SYNTAX_OBJECT_ACL,
	      operation,
	      flags,
	      tt);
	this.attrName = attrName;
	this.trusteeDN = trusteeDN;
	// Stored as given; bits outside ACL_ENTRY_MASK and ACL_ATTR_MASK are not stripped.
	this.privileges = privileges;
    }
      
    /**	
     *@return  the privileges, truncated to an int
     */
    public int toNumber()
    {
	// The cast keeps only the low 32 bits: 0x1_0000_0003L gives 3, and 0x8000_0000L gives a
	// negative int.
	return (int)privileges;
    }


    /**
     * @return a string message. 
     */
    public String toString()
    {
	// privileges is printed in decimal, so browse plus add shows as 3.
	return
	    "Syntax=SYNTAX_OBJECT_ACL, attributeName="+attributeName+
	    ", trusteeDN="+trusteeDN+
	    ", privileges="+privileges;
    }


    /**
     * Get the name of the attribute to which the ACL should be applied.
     *@see JCAclValue
     */
    public String getAttributeName()
    {
	return attrName;
    }

    /**
     * Get the trusteeDN
     *@see JCAclValue
     */
    public String getTrusteeDN()
    {
	return trusteeDN;
    }
    
    /**
     * Get the privileges that apply.
     *@see JCAclValue
     */
    public long getPrivileges()
    {
	return privileges;
    }

    /**
     * Set the name of the attribute to which the ACL applies.
     *@see JCAclValue
     */
    public void setAttributeName(String attrName)
    {
	this.attrName = attrName;
    }

    /**
     * Set the name of the trustee object.
     *@see JCAclValue
     */
    public void setTrusteeDN(String trusteeDN)
    {
	this.trusteeDN = trusteeDN;
    }

    /**
     * Set the privileges that apply. 
     *@see JCAclValue
     */
    public void setPrivileges( long privileges )
    {
	this.privileges = privileges;
    }
    
}
