package novell.jclient;

/**
 Hold value (SYNTAX_HOLD).

 String       attributeName;     value's attribute name 
 int          operation;         operation on the value  
 long         flags;             flags of value	  
 JCTimestamp  timestamp;         timestamp	  
 int          amount;
 String       entryDN;
 */
public class JCHoldValue extends JCValue
{

    /**
     * Amount held, which toNumber() returns.
     */
    private int        amount;
    private String			entryDN; 
    
    public JCHoldValue()
    {
        syntax				= SYNTAX_HOLD;
        amount = 0;
        // The default DN is an empty string, not null.
        entryDN = "";
    }
    
    public JCHoldValue(String attributeName, int operation, long flags, JCTimestamp timestamp, int amount,String entryDN)
    {
        super(attributeName, JCValue.SYNTAX_HOLD, operation, flags, timestamp);
        this.amount = amount;
        this.entryDN = entryDN;
    }

    /**
     * Exposes the amount as this value's numeric form.
     */
    public int toNumber()
    {
     	return amount;
    }

    public String toString()
    {
        return "Syntax=SYNTAX_HOLD,  attributename="+attributeName+",  amount="+amount+", entryDN="+entryDN;
    }

    // Accessory
 	public int getAmount()
	{
		return amount;
	}
    public String getEntryDN()
  	{
		return entryDN;  	
 	}
 
    public void setAmount(int amount)
    {
        this.amount = amount;
   	}
 	public void setEntryDN(String dn)
 	{
		entryDN = dn;
 	}

}
