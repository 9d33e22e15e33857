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
public class JCPathValue extends JCValue
{
   /**
    * Specifies the DOS name space.
    */
    public final static int NAMESPACE_TYPE_DOS = 0;
  /**
   * Specifies the Macintosh name space.
   */
  public final static int NAMESPACE_TYPE_MAC = 1;
  /**
   * Specifies the UNIX name space.
   */
  public final static int NAMESPACE_TYPE_UNIX = 2;
  /**
   * Specifies the FTAM name space.
   */
  public final static int NAMESPACE_TYPE_FTAM = 3;
  /**
   * Specifies the OS/2 name space.
   */
  public final static int NAMESPACE_TYPE_OS2 = 4;
  
  /**
   * The default constructor sets both strings empty. The setters and the full constructor store
   * whatever they are given, null included.
   */
  private String volumeDN;
  private String volumePath;
  /**
   * Expected to be one of the NAMESPACE_TYPE_* codes, but nothing enforces it.
   */
  private int nameSpace;

   /**
    * Constructor.
    */
    public JCPathValue()
    {
	this.syntax = SYNTAX_PATH;
	this.volumeDN = new String("");
	this.volumePath = new String("");
	this.nameSpace = NAMESPACE_TYPE_DOS;
    }

   /**
     * Constructor.
     * @param attributeName  the attribute name
     * @param operation the operation on the value: JCValue.OPERATION_* or SEARCH_OP_*
     * @param flags the value flags
     * @param timestamp the timestamp of the attribute value
     * @param volumeDN the NDS distinguished name of the file system volume tracked by the file system server
     * @param volumePath the path on the file system
     * @param nameSpace the name space identifier 
     */
    public JCPathValue( String attributeName, int operation,
			long flags, JCTimestamp timestamp,
			String volumeDN, String volumePath,
			int nameSpace)
    {
	super(attributeName, SYNTAX_PATH, operation, flags, timestamp);
	// Goes through setPath, so both constructors set the same three fields.
	setPath(volumeDN, volumePath, nameSpace);
    }

    public int toNumber()
    {
	// Always 0 for this syntax.
	return 0;
    }
    
    public String toString()
    {
	return "Syntax=SYNTAX_PATH"+
	    ", attributename="+attributeName+
	    ", volumeDN="+volumeDN+
	    ", volumePath="+volumePath+
	    ", nameSpace="+nameSpace;
    }
   
   /**
    * Retrieves the attribute volume NDS distinguished name.
    * @return the NDS distinguished name of the file system volume tracked by the file system server 
    */    
  public String getVolumeDN()
    {
	return(volumeDN);
    }
    
   /**
    * Retrieves the attribute volume path.
    * @return the path on the file system 
    */    
  public String getVolumePath()
    {
	return(volumePath);
    }
    
   /**
    * Retrieves the attribute volume name space.
    * @return the name space identifier
    */    
  public int getNameSpace()
    {
	return(nameSpace);
    }
    
   /**
    * Sets the attribute volume NDS distinguished name.
    * @param volumeDN the NDS distinguished name of the file system volume tracked by the file system server 
    */    
  public void setVolumeDN(String volumeDN)
    {
	this.volumeDN = volumeDN;
    }
    
   /**
    * Sets the attribute volume path.
    * @param volumePath the path on the file system 
    */    
  public void setVolumePath(String volumePath)
    {
	this.volumePath = volumePath;
    }
    
   /**
    * Sets the attribute volume name space.
    * @param nameSpace the attribute path name space.
    */    
  public void setNameSpace(int nameSpace)
    {
	this.nameSpace = nameSpace;
    }

  /**
   * Sets the attribute path.
   * @param volumeDN the NDS distinguished name of the file system volume tracked by the file system server 
   * @param volumePath the path on the file system 
   * @param nameSpace the attribute path name space.
   */
   public void setPath(String volumeDN, String volumePath, int nameSpace)
    {
	// Sets all three fields together. Use the single setters to change just one.
	this.volumeDN = volumeDN;
	this.volumePath = volumePath;
	this.nameSpace = nameSpace;
    }
}
