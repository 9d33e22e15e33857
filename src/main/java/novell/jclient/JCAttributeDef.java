package novell.jclient;

/**
 * A JCAttributeDef instance describes an NDS Attribute that is defined
 * in the schema.
 */
public class JCAttributeDef
{
    /**
     * @see JCAttributeDef
     */
    public static final long ATTR_CONSTRAINT_SINGLE_VALUED = 0x0000000000000001L;
    
    /**
     * @see JCAttributeDef
     */    
    public static final long ATTR_CONSTRAINT_SIZED = 0x0000000000000002L;
 
    /**
     * @see JCAttributeDef
     */   
    public static final long ATTR_CONSTRAINT_NONREMOVABLE = 0x0000000000000004L;

    /**
     * @see JCAttributeDef
     */   
    public static final long ATTR_CONSTRAINT_READ_ONLY = 0x0000000000000008L;

    /**
     * @see JCAttributeDef
     */   
    public static final long ATTR_CONSTRAINT_HIDDEN = 0x0000000000000010L;

    /**
     * @see JCAttributeDef
     */   
    public static final long ATTR_CONSTRAINT_STRING = 0x0000000000000020L;

    /**
     * @see JCAttributeDef
     */   
    public static final long ATTR_CONSTRAINT_SYNC_IMMEDIATE = 0x0000000000000040L;

    /**
     * @see JCAttributeDef
     */   
    public static final long ATTR_CONSTRAINT_PUBLIC_READ = 0x0000000000000080L;

    /**
     * @see JCAttributeDef
     */   
    public static final long ATTR_CONSTRAINT_SERVER_READ = 0x0000000000000100L;

    /**
     * @see JCAttributeDef
     */   
    public static final long ATTR_CONSTRAINT_WRITE_MANAGED = 0x0000000000000200L;

    /**
     * @see JCAttributeDef
     */   
    public static final long ATTR_CONSTRAINT_PER_REPLICA = 0x0000000000000400L;

    private String name;
    /**
     * Combination of ATTR_CONSTRAINT_ flags, each a single bit from 0x001 to 0x400; for example
     * SINGLE_VALUED | SIZED is 0x003.
     */
    private long constraints;
    private int syntax;
    /**
     * lowerLimit and upperLimit are stored as given; nothing here checks that lowerLimit is not
     * above upperLimit.
     */
    private long lowerLimit;
    private long upperLimit;
    /**
     * Held by reference: the constructor, getAsnOneID and setAsnOneID share the caller's array, so
     * changing its bytes changes this definition.
     */
    private byte [] asnOneID; 

    //---------------------------------------------------------------------
    // Public methods
    //---------------------------------------------------------------------

    /**
     * Default constructor.
     */    
    public JCAttributeDef()
    {
	// All numeric fields start at 0, and name and asnOneID stay null until set.
	name=null;
	asnOneID=null;
	// Set to defaults
	constraints = 0x00000000L;
	syntax= 0x0;
	lowerLimit= 0x00000000L;
	upperLimit=0x00000000L;
    }

    /**
     * Constructor.
     * <P><p>
     *@param name              The name of the attribute.
     *@param constraints       The characteristics of the attribute.
     *@param syntax            The transformation/data syntax.
     *@param lowerLimit        Legal range values or length.
     *@param upperLimit        Legal range values or length.
     *@param asnOneID          The attribute OID.
     */ 
    public JCAttributeDef(String name,
			  long constraints,
			  int syntax,
			  long lowerLimit,
			  long upperLimit,
			  byte [] asnOneID)
    {
	this.name=name;
	this.constraints=constraints;
	this.syntax=syntax;
	this.lowerLimit=lowerLimit;
	this.upperLimit=upperLimit;
	this.asnOneID=asnOneID;
    }
    
    /**
     *@return 0
     */
    public int toNumber()
    {
	// Always 0 for an attribute definition, whatever its fields hold.
	return 0; 
    }


    /**
     * @return a string message.
     */
    public String toString()
    {
	// constraints is printed in decimal: ATTR_CONSTRAINT_SINGLE_VALUED | ATTR_CONSTRAINT_HIDDEN
	// shows as 17.
	return "Attribute name="+name+
	    ", syntax="+syntax+
	    ", constraints="+constraints+
	    ", lowerLimit="+lowerLimit+
	    ", upperLimit="+upperLimit+
	    ", asnOneID="+asnOneID;
    }


    /**
     * Get the name of the attribute definition.
     *@see JCAttributeDef
     */
    public String getName()
    {
	return name;
    }

    /**
     * Get the constraint
     *@see JCAttributeDef
     */
    public long getConstraints()
    {
	return constraints;
    }


    /**
     * Get the syntax
     *@see JCAttributeDef
     */
    public int getSyntax()
    {
	return syntax;
    }

    /**
     * Get the lowerLimit
     *@see JCAttributeDef
     */
    public long getLowerLimit()
    {
	return lowerLimit;
    }

    /**
     * Get the upperLimit
     *@see JCAttributeDef
     */
    public long getUpperLimit()
    {
	return upperLimit;
    }


    /**
     * Get the asnOneID
     *@see JCAttributeDef
     */
    public byte [] getAsnOneID()
    {
	return asnOneID;
    }

    /**
     * Set the name of the attribute definition.
     *@see JCAttributeDef
     */
    public void setName(String name)
    {
	this.name = name;
    }

    /**
     * Set the constraints of the attribute definition.
     *@see JCAttributeDef
     */
    public void setConstraints(long constraints)
    {
	// Replaces all constraint bits; to add one, OR it with getConstraints() first.
	this.constraints = constraints;
    }

    /**
     * Set the syntax of the attribute definition.
     *@see JCAttributeDef
     */
    public void setSyntax(int syntax)
    {
	this.syntax = syntax;
    }

    /**
     * Set the lowerLimit of the attribute definition.
     *@see JCAttributeDef
     */
    public void setLowerLimit(long lowerLimit)
    {
	this.lowerLimit = lowerLimit;
    }

    /**
     * Set the upperLimit of the attribute definition.
     *@see JCAttributeDef
     */
    public void setUpperLimit(long upperLimit)
    {
	this.upperLimit = upperLimit;
    }

    /**
     * Set the asnOneID of the attribute definition.
     *@see JCAttributeDef
     */
    public void setAsnOneID(byte [] asnOneID)
    {
	this.asnOneID = asnOneID;
    }
}
