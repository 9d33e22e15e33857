package novell.jclient;

/**
 Interval value (SYNTAX_INTERVAL).

 String       attributeName;     value's attribute name 
 int          operation;         operation on the value  
 long         flags;             flags of value	  
 JCTimestamp  timestamp;         timestamp	  
 long         number;
 */
public class JCIntervalValue extends JCValue
{
    /**
     * Kept as a long; only toNumber() narrows it.
     */
    private long number;

    public JCIntervalValue()
    {
        syntax						= SYNTAX_INTERVAL;
        number = 0;
    }

    public JCIntervalValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long number)
    {
        super(attributeName, JCValue.SYNTAX_INTERVAL, operation, flags, timestamp);
        this.number = number;
    }

    public int toNumber()
    {
     		// Narrowing cast: intervals beyond Integer.MAX_VALUE wrap around, so use getInterval()
     		// when the value is large.
     		return (int)number;
    }

    public String toString()
    {
        return "Syntax=SYNTAX_INTERVAL, attributename="+attributeName+", number="+number;
    }

    // Accessory
    public long getInterval()
    {
        return number;
    }

    public void setInterval(long number)
    {
        this.number = number;
 	}
}
