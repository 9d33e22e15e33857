/*
 * A fax-number attribute value tagged SYNTAX_FAX_NUMBER: a telephone number plus a bit string and
 * its bit count. byteCount is never set directly; each path that stores bitString (the full
 * constructor, setBitString, setFaxNumber) recomputes it from the array length, or 0 for null.
 * toNumber returns the bit count.
 */
package novell.jclient;

/**
 Fax number value (SYNTAX_FAX_NUMBER).

 String       attributeName;     value's attribute name 
 int          operation;         operation on the value  
 long         flags;             flags of value	  
 JCTimestamp  timestamp;         timestamp	  
 String       telephoneNumber;
 int          bitCount;
 byte []      bitString;
 */
public class JCFaxnumberValue extends JCValue
{
    private String				telephoneNumber;
    private int 				   bitCount;
    /**
     * Derived from bitString, not bitCount: a 3-byte array with bitCount 20 gives byteCount 3.
     */
    private int 					byteCount; 						 	
    private byte[]    			bitString;

    public JCFaxnumberValue()
    {
        // Only syntax is set among the inherited fields; the rest keep whatever JCValue's no-arg
        // constructor gives them.
        syntax						= SYNTAX_FAX_NUMBER;
        telephoneNumber = "";
        bitCount		   = 0;
        byteCount 		= 0;
        bitString 		= null;
    }

    public JCFaxnumberValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String telephone,int bitCount, byte[] bitString)
    {
        super(attributeName, JCValue.SYNTAX_FAX_NUMBER, operation, flags, timestamp);
        this.telephoneNumber=telephone;
        this.bitCount=bitCount;
        // Stores the caller's array reference, so later changes to its bytes show here.
        this.bitString= bitString;
        if (bitString != null)
           this.byteCount= bitString.length;
        else
           this.byteCount=0;
    }

    public int toNumber()
    {
     		return bitCount;
    }

    public String toString()
    {
        // bitString is concatenated as an array, so Java prints its type and identity hash, not
        // its bytes.
        return "Syntax=SYNTAX_FAX_NUMBER, attributename="+attributeName+", telephoneNumber="+telephoneNumber+", bitCount="+bitCount+", byteCount="+byteCount +", bitString="+bitString;
    }

    // Accessory
    public String getTelephoneNumber()
    {
        return telephoneNumber;
    }

 	public int getBitCount()
    {
        return bitCount;
    }
	public int getByteCount()
    {
        return 	byteCount;
    }
    public byte[] getBitString()
    {
        return bitString;
    }

    public void setTelephoneNumber(String telephoneNumber)
    {
        this.telephoneNumber = telephoneNumber;
 	}

     /**
      * byteCount is left alone, so bitCount and byteCount can disagree.
      */
     public void setBitCount(int bitCount)
    {
       this.bitCount = bitCount;
 	}

    public void setBitString(byte[] bitString)
    {
        this.bitString = bitString;
 	     if (bitString != null)
           this.byteCount = bitString.length;
        else
           this.byteCount=0;
 	}

    public void setFaxNumber(String telephoneNumber,int bitCount,byte[] bitString)
    {
        this.telephoneNumber = telephoneNumber;
        this.bitCount = bitCount;
        this.bitString = bitString;
         if (bitString != null)
           this.byteCount = bitString.length;                
              else
           this.byteCount=0;
    }

}
