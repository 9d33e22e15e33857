package novell.jclient;

/**
 Integer value (SYNTAX_INTEGER).

 String       attributeName;     value's attribute name 
 int          operation;         operation on the value  
 long         flags;             flags of value	  
 JCTimestamp  timestamp;         timestamp	  
 long         number;
 */
public class JCIntegerValue extends JCValue
{
    /**
     * The full 64-bit value is kept here, so use getInteger() for lossless access.
     */
    private long number;

    public JCIntegerValue()
    {
        syntax						= SYNTAX_INTEGER;
        number = 0;
    }

    public JCIntegerValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long number)
    {
        super(attributeName, JCValue.SYNTAX_INTEGER, operation, flags, timestamp);
        this.number = number;
    }

    public int toNumber()
    {
     		// Narrowing cast: values outside the int range wrap around. For example, 4294967297
     		// becomes 1.
     		return (int)number;
    }

    public String toString()
    {
        return "Syntax=SYNTAX_INTEGER, attributeName="+attributeName+", number="+number;
    }

    // Accessory
    public long getInteger()
    {
        return number;
    }

    public void setInteger(long number)
    {
        this.number = number;
 	}
}
