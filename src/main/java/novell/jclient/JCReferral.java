package novell.jclient;

/**
  Class to hold a referral value before it is composed from or decomposed into a list of JCNetworkAddress objects.
  In JCClient a referral consists of a list of one or more network addresses for the same server.
  
  <p>This class corresponds to the JClient labeled structure JCServerRef.
  @see JClient#wireComposeReferral 
  @see JClient#refreshReferral 
  @see JClient#wireDecomposeReferral
	
  @see JCCredential#setServerReferral
  @see JCServerInfo#getServerReferral
*/ 
public class JCReferral
{
   /**
    * Wire form of the referral, which JClient encodes and decodes. It is stored and returned
    * without copies.
    */
   private byte[] referral;

   /** Default constructor.
    * <p>The referral holds four zero bytes.
    */
    public JCReferral()
    {
	// A byte length of 4; toString prints these bytes as 00000000.
	this.referral = new byte[4];
	this.referral[0] = 0;
	this.referral[1] = 0;
	this.referral[2] = 0;
	this.referral[3] = 0;
    }

    /** Constructor.
    * @param referral an array containing the wire referral data
    * @see JClient#wireComposeReferral
    */
    public JCReferral( byte[] referral )
    {
	setReferral(referral);
    }
    
    /** 
    * Constructor.
    * @param addresses an array of unwired JCNetworkAddress address data
    * @see JClient#wireDecomposeReferral
    */
    public JCReferral( JCNetworkAddress[] addresses )
    {
	setReferral(addresses);
    }
    
    /** 
    * Construct a referral from one referral address.
    * @param address a single JCNetworkAddress address
    */
    public JCReferral( JCNetworkAddress address )
    {
	// Wraps the single address in a one-element array and composes it the same way as the array
	// constructor.
	setReferral(new JCNetworkAddress[] { address });
    }

     public int toNumber()
    {
	// The address count JClient decodes from the wire bytes, not the byte length.
	return JClient.wireGetReferralCount(referral);
    }
    
    public String toString()
    {
	StringBuffer referralStr = new StringBuffer();
	int j;
	for( int k = 0; k < this.referral.length; k++ )
	{
	    // Masks and pads so each byte prints as exactly two hex digits: 0x0a prints as 0a and -1
	    // prints as ff.
	    j = this.referral[k] & 0xff;
	    if(j <= 15)
		referralStr.append('0');
	    referralStr.append(Integer.toHexString(j));
	}
	
	return("Referral count="+JClient.wireGetReferralCount(referral)+
	    ", referral data="+referralStr);
    }
   
   /**
    * Retrieves the wire referral to construct an unwired referral.
    * @return a byte stream for the wire referral
    * @see JClient#wireDecomposeReferral
    */
    public byte[] getRawReferral()
    {
	return( referral );
    }
   
   /**
    * Retrieves the unwired referral before use in converting a wire referral
    * to an unwired referral.
    * @return an array of JCNetworkAddress objects
    * @see JClient#wireComposeReferral 
    */
    public JCNetworkAddress[] getReferral()
    {
	// Decoded from the wire bytes on every call.
	return(JClient.wireDecomposeReferral(referral));
    }

   /**
     * Retrieves the length of the referral value.
     * @return the length of the referral value
     */
    public int getSize()
    {
	// Byte length of the wire data. getCount gives the number of addresses.
	return(referral.length);
    }
    
   /**
    * Retrieves the number of addresses in the referral.
    * @return the number of addresses in the referral
    * @see JClient#wireDecomposeReferral
    * @see JClient#wireComposeReferral
    */
    public int getCount()
    {
	return JClient.wireGetReferralCount(referral);
    }
  
   /**
    * Sets the referral with wire referral data.
    * @param referral array of bytes for a wire referral
    * @see JCCredential#setServerReferral
    */
    public void setReferral( byte[] referral )
    {
	this.referral = referral;
    }
    
    /**
     * Set the referral with an array of addresses.
     * @param addresses an array that specifies addresses required by JCClient to access an XDS server
     * @see JClient#wireComposeReferral 
     */
    public void setReferral( JCNetworkAddress[] addresses )
    {
	// Replaces the wire bytes with JClient's encoding of the given addresses.
	this.referral = JClient.wireComposeReferral( addresses );
    }
    
}
