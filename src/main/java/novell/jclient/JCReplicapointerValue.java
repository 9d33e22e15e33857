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
public class JCReplicapointerValue extends JCValue
{

   /**
    * Specifies a master replica.
    */
    public final static int REPLICA_TYPE_MASTER = 0;

  /**
   * Specifies a secondary replica.
   */
  public final static int REPLICA_TYPE_SECONDARY = 1;

  /**
   * Specifies a read-only replica.
   */
  public final static int REPLICA_TYPE_READONLY = 2;

  /**
   * Specifies a subordinate reference replica.
   */
  public final static int REPLICA_TYPE_SUBREF = 3;
  
  /**
   * Both constructors set all five fields. The default one uses an empty DN, zeros and a default
   * JCReferral.
   */
  private String serverDN;
  /**
   * Expected to be one of REPLICA_TYPE_*, with 0 (master) as the default. It is not checked.
   */
  private int type;
  private int number;
  private int rootID;
  /**
   * Must be non-null for toString, which calls referral.toString(). The full constructor and
   * setReferral store a null as given.
   */
  private JCReferral referral;

   /**
    * Constructor.
    */
    public JCReplicapointerValue()
    {
	this.syntax = SYNTAX_REPLICA_POINTER;
	this.serverDN = "";
	this.type = REPLICA_TYPE_MASTER;
	this.number = 0;
	this.rootID = 0;
	// A default referral holds four zero bytes, so toString works on a new object.
	this.referral = new JCReferral();
    }

    /**
     * Constructor.
     * @param attributeName  the attribute name
     * @param operation the operation on the value: JCValue.OPERATION_* or SEARCH_OP_*
     * @param flags the value flags
     * @param timestamp the timestamp of the attribute value
     * @param serverDN serverDN the distinguished name of the server that maintains this replica
     * @param type the replica type
     * @param number the replica number
     * @param rootID the unique object ID by which a replica is identified
     * @param referral the server referral.
     */
    public JCReplicapointerValue( String attributeName, int operation,
				  long flags, JCTimestamp timestamp,
				  String serverDN, int type, int number,
				  int rootID, JCReferral referral)
    {
	super(attributeName, SYNTAX_REPLICA_POINTER, operation, flags, timestamp);
	// Goes through setReplicaPointer, so both constructors set the same fields.
	setReplicaPointer(serverDN, type, number, rootID, referral);
    }

    public int toNumber()
    {
	// Always 0 for this syntax.
	return 0;
    }
    
    public String toString()
    {
	return "Syntax=SYNTAX_REPLICA_POINTER"+
	    ", attributename="+attributeName+
	    ", serverDN="+serverDN+
	    ", type="+type+
	    ", number="+number+
	    ", rootID="+rootID+
	    ", referral="+referral.toString();
    }
    
   /**
    * Retrieves the replica pointer DN.
    * @return the replica pointer 
    */
  public String getServerDN()
    {
	return(serverDN);
    }
    
   /**
    * Retrieves the replica pointer type.
    * @return the replica pointer type; one of the constant REPLICA_TYPE_
    */
  public int getReplicaType()
    {
	return(type);
    }
    
   /**
    * Retrieves the replica pointer number.
    * @return the replica pointer  number.
    */
  public int getReplicaNumber()
    {
	return(number);
    }
    
   /**
    * Retrieves the replica pointer root id.
    * @return the root ID of the replica
    */
  public int getRootID()
    {
	return(rootID);
    }
    
   /**
    * Retrieves the replica pointer referral.
    * @return a referral to the partition root of the replica
    */    
  public JCReferral getReferral()
    {
	// Returns the stored referral itself, so changes made to it show here.
	return(referral);
    }
    
   /**
    * Sets the replica pointer DN.
    * @param serverDN the distinguished name of the server that maintains this replica 
    */    
  public void setServerDN(String serverDN)
    {
	this.serverDN = serverDN;
    }
    
   /**
    * Sets the replica pointer type.
    * @param type the replica type
    */    
  public void setReplicaType(int type)
    {
	this.type = type;
    }
    
   /**
    * Sets the replica pointer number.
    * @param number the replica number
    */    
  public void setReplicaNumber(int number)
    {
	this.number = number;
    }
    
   /**
    * Sets the replica pointer root ID.
    * @param rootID the unique object ID by which a replica is identified
    */    
  public void setRootID(int rootID)
    {
	this.rootID = rootID;
    }
    
   /**
    * Sets the replica pointer referral.
    * @param referral  the server referral.
    */    
  public void setReferral(JCReferral referral)
    {
	this.referral = referral;
    }
	
   /**
    * Sets the replica pointer 
    * @param serverDN the distinguished name of the server that maintains this replica 
    * @param type the replica type
    * @param number the replica number
    * @param rootID the unique object ID by which a replica is identified
    * @param referral a referral to the partition root of the replica
    */
  public void setReplicaPointer(String serverDN, int type, int number,
			 int rootID, JCReferral referral)
    {
      // Stores each argument as given, with no range check on type or number.
      this.serverDN = serverDN;
      this.type = type;
      this.number = number;
      this.rootID = rootID;
      this.referral = referral;
     }
}
