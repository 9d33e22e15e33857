package novell.jclient;

/**
 Network address value (SYNTAX_NET_ADDRESS).

 String       attributeName;     value's attribute name 
 int          operation;         operation on the value  
 long         flags;             flags of value	  
 JCTimestamp  timestamp;         timestamp	  
 JCNetworkAddress  address;
 */
public class JCNetaddressValue extends JCValue
{
	private JCNetworkAddress		address; 
         
    public JCNetaddressValue()
    {
        syntax						= SYNTAX_NET_ADDRESS;
        // The default constructor creates an empty address, so toString() works, but the
        // two-argument constructor accepts null.
        address = new JCNetworkAddress();
    }

    /** constructor with JCTimestamp
        calling method will construct the JCTimestamp object and pass it as parameter
     */
    public JCNetaddressValue(String attributeName, int operation, long flags, JCTimestamp timestamp,JCNetworkAddress add)
    {
        super(attributeName, JCValue.SYNTAX_NET_ADDRESS, operation, flags, timestamp);
        address = add;
    }

    /**
     * A network address has no numeric form, so this always returns 0.
     */
    public int toNumber() { return 0; }

    public String toString()
    {
        // Throws NullPointerException if the address was set to null.
        return "Syntax=SYNTAX_NET_ADDRESS, attributename="+attributeName+", value="+address.toString();
    }

    // Accessory
 	public JCNetworkAddress getAddress()
	{
		return address;
	}
 	
 	public void setAddress(JCNetworkAddress add)
 	{
		address = add;
 	}
}
