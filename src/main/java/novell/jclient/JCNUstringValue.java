package novell.jclient;

/**
 Numeric string value (SYNTAX_NU_STRING).

 String       attributeName;     value's attribute name 
 int          operation;         operation on the value  
 long         flags;             flags of value	  
 JCTimestamp  timestamp;         timestamp	  
 String       string;
 */
public class JCNUstringValue extends JCValue
{
	private String			string; 
         
    public JCNUstringValue()
    {
        syntax						= SYNTAX_NU_STRING;
        // The default is an empty string, so toNumber() fails until a value is set.
        string       = "";
    }

    public JCNUstringValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String string)
    {
        super(attributeName, JCValue.SYNTAX_NU_STRING, operation, flags, timestamp);
        this.string=string;
    }

    public int toNumber()
    {
     		// Throws NumberFormatException on an empty or non-numeric string, including the ""
     		// default, and on values outside the int range.
     		return new Integer(string).intValue();
    }
    
    public String toString()
    {
        return "Syntax=SYNTAX_NU_STRING, attributename="+attributeName+", string="+string;
    }

    // Accessory
 	public String getString()
	{
		return string;
	}
 	
 	public void setString(String string)
 	{
		this.string = string;
 	}

 }
