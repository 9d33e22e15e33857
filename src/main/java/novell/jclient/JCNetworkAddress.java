package novell.jclient;

import java.net.InetAddress;

/**
  Class to hold a single network address value before it is composed into a JCReferral object.

  Corresponds to NETADDR struct.
    

  @see JClient#wireComposeReferral
*/ 
public class JCNetworkAddress
{
    /**
     * Type code, one of JClient.NETADDRESS_TYPE_*.
     */
    private int type;
    /**
     * Raw bytes in the layout of the type. IPX uses 12 bytes: 4 network, 6 node and 2 socket. TCP
     * and UDP use 2 port bytes and then 4 IPv4 bytes. TCP6 and UDP6 use 2 port bytes and then 16
     * address bytes. The field can be null after setAddress(null).
     */
    private byte[] address;

   /** 
    * Default constructor. 
    * The network address will be invalid until different values are set.
    */
    public JCNetworkAddress()
    {
	// A default object prints as IPX with no address bytes.
	type = JClient.NETADDRESS_TYPE_IPX;
	address = new byte[0];
    }

    /** 
    * Constructor.
    * @param addrType One of the JClient.NETADDRESS_TYPE_* constants
    * @param addr the network address of the specified type
    */

    public JCNetworkAddress( int addrType, byte[] addr )
    {
	// Keeps the caller's array itself, without copying it.
	setAddress( addrType, addr);
    }


    /** 
    * Constructor.  This constructor is used with Internet Packet Exchange (IPX) network addresses.
    * @param network the specified 32bit long integer IPX network address of the host
    * @param node the specified 48bit integer IPX node address of the host
    * @param socket the specified 16bit integer IPX socket address of the host
    * @see JClient#NETADDRESS_TYPE_IPX
    */
    public JCNetworkAddress( long network, long node, long socket )
    {
	setIPXAddress(network, node, socket);
    }
    
   /** 
    * Constructor.
    * @param addrType the specified type of IP address
    * @param addr1 byte TCP/UDP network address 
    * @param addr2  byte TCP/UDP network address 
    * @param addr3  byte TCP/UDP network address 
    * @param addr4  byte TCP/UDP network address 
    * @param port the specified 16bit integer port (socket) used for the TCP or UDP address 
    * @see JClient#NETADDRESS_TYPE_UDP
    * @see JClient#NETADDRESS_TYPE_TCP
    */
    public JCNetworkAddress( int addrType, int addr1, int addr2, 
					     int addr3, int addr4, long port )
    {
	setInetAddress(addr1, addr2, addr3, addr4, port, addrType);
    }
  
   /**
    * Constructor. 
    * This constructor is used with TCP and UDP addresses.
    * @param addrType the specified type of IP address
    * @param ipAddrStr the specified String TCP/UDP network address specified in the form "x.x.x.x" 
    * @param port the specified 16bit integer port (socket) used for the TCP or UDP address
    */
    public JCNetworkAddress( int addrType, String ipAddrStr, long port )
    {
	setInetAddress(ipAddrStr, port, addrType);
    }

   /**
    * Constructor. 
    * This constructor is used with TCP and UDP addresses.
    * @param addrType the specified type of IP address
    * @param ipAddrStr the specified InetAddress IP TCP/UDP address 
    * @param port The specified 16bit integer port (socket) used for the TCP or UDP address.
    */
    public JCNetworkAddress( int addrType, InetAddress ipAddrStr, long port )
    {
	setInetAddress(ipAddrStr, port, addrType);
    }

    /**
    * Converts a JCNetworkAddress object into a corresponding numeric value.
    * @return a numeric value corresponding to the JCNetworkAddress object
    */
    public int toNumber()
    {
	return(type);
    }
  
    /**
    * Converts a JCNetworkAddress object to a String. 
    * @return a String representing the object
    */
    public String toString()
    {
	String typeStr;
	StringBuffer addrStr;
	switch ( type )
	{
	    case JClient.NETADDRESS_TYPE_IPX:		typeStr = "IPX"; break;
	    case JClient.NETADDRESS_TYPE_IP:		typeStr = "IP"; break;
	    case JClient.NETADDRESS_TYPE_SDLC:		typeStr = "SDLC"; break;
	    case JClient.NETADDRESS_TYPE_TOKENRING:		typeStr = "TOKENRING"; break;
	    case JClient.NETADDRESS_TYPE_OSI:		typeStr = "OSI"; break;
	    case JClient.NETADDRESS_TYPE_APPLETALK:		typeStr = "APPLETALK"; break;
	    case JClient.NETADDRESS_TYPE_NETBEUI:		typeStr = "NETBEUI"; break;
	    case JClient.NETADDRESS_TYPE_SOCKADDR:		typeStr = "SOCKADDR"; break;
	    case JClient.NETADDRESS_TYPE_UDP:		typeStr = "UDP"; break;
	    case JClient.NETADDRESS_TYPE_TCP:		typeStr = "TCP"; break;
	    case JClient.NETADDRESS_TYPE_UDP6:		typeStr = "UDP6"; break;
	    case JClient.NETADDRESS_TYPE_TCP6:		typeStr = "TCP6"; break;
	    case JClient.NETADDRESS_TYPE_INTERNAL:		typeStr = "INTERNAL"; break;
	    case JClient.NETADDRESS_TYPE_URL:		typeStr = "URL"; break;
	    default: typeStr = "Unknown"; break; 
	}
	if (address != null)
	{
	    addrStr = new StringBuffer();
	    // j counts the colons placed so far in the TCP6/UDP6 layout, so a colon goes before byte
	    // 2, 4, 6 and so on.
	    int j = 1;
	    for( int k = 0; k < address.length; k++ )
	    {
		// IPX: network:node:socket
		if(type == JClient.NETADDRESS_TYPE_IPX && (k == 4 || k == 10))
		    addrStr.append(":");
		// TCP/UDP: port:a:b:c:d
		if((type == JClient.NETADDRESS_TYPE_TCP || type == JClient.NETADDRESS_TYPE_UDP)
		&& (k == 2 || k == 3 || k == 4 || k == 5))
		    addrStr.append(":");
		// TCP6/UDP6: a colon every two bytes
		if((type == JClient.NETADDRESS_TYPE_TCP6 || type == JClient.NETADDRESS_TYPE_UDP6)
		&& k == 2*j)
		{
		    j++;
		    addrStr.append(":");
		}
		// Masking to 0..255 makes a negative byte print as two hex digits rather than as a
		// sign-extended int.
		int l = address[k] & 0xff;
		// Pads each byte to two digits, so 0x0a prints as 0a.
		if(l <= 15)
		    addrStr.append('0');
		addrStr.append(Integer.toHexString(l));
	    }
	}
	else
	{
	    addrStr = new StringBuffer("null");
	}
	return("Network Address Type="+type+" ("+typeStr+"), Address="+addrStr);
    }

   /**
    * Retrieves the type of this JCNetworkAddress object. 
    * @return the type of reference, as defined in the specification for the JClientGroup class
    */
    public int getType()
    {
	return( type );
    }
  
    /**
     * Retrieves the length (in bytes) of this JCNetworkAddress object.
     * @return  the length of this JCNetworkAddress object in bytes.
     */
    public int getLength()
    {
	// Needs a non-null address.
	return( address.length );
    }
  
   /**
     * Retrieves the address of this JCNetworkAddress object.
     * @return  the address value of this JCNetworkAddress object.
     */
    public byte[] getAddress()
    {
	// Returns the stored array itself, so writing into it changes this object.
	return( address );
    }

    /**
     * Sets the type of this JCNetworkAddress object.
     * @param type the type of reference, as defined in the specification for the JClientGroup class
     */
    public void setType( int type )
    {
	this.type = type;
    }

   /**
     * Sets the address value of this JCNetworkAddress object.
     * @param address   the address value of the reference
     */
    public void setAddress( byte[] address )
    {
	// Keeps the caller's array without copying it. The type is left unchanged.
	this.address = address;
    }

    /**
     * Sets the type and address of this JCNetworkAddress object.
     * @param type the type of reference, as defined in the specification for the JClientGroup class
     * @param address the address value of the reference
     */
    public void setAddress( int type, byte[] address )
    {
	this.type = type;
	this.address = address;
    }

    /**
    * Sets the IPX address data of a JCNetworkAddress object. 
    * @param network the specified 32bit integer IPX network address of the host
    * @param node the specified 48bit integer IPX node address of the host
    * @param socket the specified 16bit integer IPX socket address of the host
    */
    public void setIPXAddress( long network, long node, long socket )
    {
	this.type = JClient.NETADDRESS_TYPE_IPX;
	this.address = new byte[12];

	// Splits the value big-endian, so network 0x01020304 becomes 01 02 03 04. The %256 does not
	// change the low byte the cast keeps, so negative inputs still give their low bytes.
	address[0] = (byte)((network>>>24)%256);
	address[1] = (byte)((network>>>16)%256);
	address[2] = (byte)((network>>>8)%256);
	address[3] = (byte)(network%256);
	// Only the low 48 bits of node are kept, in bytes 4 to 9, most significant first.
	address[4] = (byte)((node>>>40)%256);
	address[5] = (byte)((node>>>32)%256);
	address[6] = (byte)((node>>>24)%256);
	address[7] = (byte)((node>>>16)%256);
	address[8] = (byte)((node>>>8)%256);
        address[9] = (byte)(node%256);
        // The socket goes last, high byte first, and only its low 16 bits are kept.
        address[10] = (byte)((socket>>>8)%256);
        address[11] = (byte)(socket%256);
    }
  
    /** 
     * Sets the TCP or UDP network address data of a JCNetworkAddress object. 
     * @param ipAddress the specified String TCP/UDP network address specified in the form "x.x.x.x" 
     * @param port  the specified 16bit integer port (socket) used for the TCP or UDP address
     * @param type  an internal type only
     */
    private void setInetAddress( String ipAddress, long port, int type )
    {

	this.type = type;
	// TCP6 and UDP6 get 2 port bytes plus 16 address bytes. Every other type gets 2 plus 4, so
	// only an IPv4 address fits it.
	if(type == JClient.NETADDRESS_TYPE_TCP6 || type == JClient.NETADDRESS_TYPE_UDP6)
	    this.address = new byte[18];
	else
    	    this.address = new byte[6];
	// The port is stored big-endian in the first two bytes, so 524 becomes 02 0c. A value above
	// 65535 keeps only its low 16 bits.
	this.address[0] = (byte)((port>>>8)%256);
	this.address[1] = (byte)(port%256);
	
	try
	{
	
	    // getByName takes either a literal address or a host name, which it may look up. A name
	    // that does not resolve, or an address too long for the array, is thrown back to the caller.
	    byte[] b = InetAddress.getByName(ipAddress).getAddress();
	    for(int i = 0; i < b.length; i++)
		this.address[i+2] = b[i];
	}
	catch (Exception e)
	{
	    throw new IllegalArgumentException( "JCNetworkAddress: " + ipAddress, e );
	}
    }

    /** 
    * Sets the TCP or UDP network address data of a JCNetworkAddress object. 
    * @param ipAddress the specified InetAddress used for the TCP or UDP address 
    * @param port the specified 16bit integer port (socket) used for the TCP or UDP address
    * @param type  an internal type only
    */
    private void setInetAddress( InetAddress ipAddress, long port, int type )
    {
	this.type = type;
	if(type == JClient.NETADDRESS_TYPE_TCP6 || type == JClient.NETADDRESS_TYPE_UDP6)
	    this.address = new byte[18];
	else
    	    this.address = new byte[6];
	this.address[0] = (byte)((port>>>8)%256);
	this.address[1] = (byte)(port%256);
	
	// Nothing is caught here. A 16-byte address with a type other than TCP6 or UDP6 throws
	// ArrayIndexOutOfBoundsException, and a null ipAddress throws NullPointerException.
	byte[] b = ipAddress.getAddress();
	for(int i = 0; i < b.length; i++)
	    this.address[i+2] = b[i];
    }

    /** 
    * Sets the TCP or UDP network address data of a JCNetworkAddress object. 
    * @param addr1 TCP/UDP network address. 
    * @param addr2 TCP/UDP network address. 
    * @param addr3 TCP/UDP network address. 
    * @param addr4 TCP/UDP network address.
    * @param port  the specified 16bit integer port (socket) used for the TCP or UDP address
    * @param type  an internal type only
    */
    private void setInetAddress( int addr1, int addr2, int addr3, int addr4, long port, int type )
    {
	this.type = type;
    	// Always 6 bytes, whatever the type, because only four address parts are given.
    	this.address = new byte[6];
	this.address[0] = (byte)((port>>>8)%256);
	this.address[1] = (byte)(port%256);
 	// Each part keeps its low 8 bits, so 300 becomes 44.
 	this.address[2] = (byte)(addr1%256);
	this.address[3] = (byte)(addr2%256);
	this.address[4] = (byte)(addr3%256);
	this.address[5] = (byte)(addr4%256);
    }
  
   /** 
     * Sets the TCP network address data of a JCNetworkAddress object. 
     * @param ipAddress the specified String TCP address specified in the form "x.x.x.x" 
     * @param port  the specified 16bit integer port (socket) used for the TCP address 
     */
    public void setTCPAddress( String ipAddress, long port )
    {
	setInetAddress( ipAddress, port, JClient.NETADDRESS_TYPE_TCP );
    }

    /** 
     * Sets the TCP network address data of a JCNetworkAddress object. 
     * @param ipAddress the specified InetAddress TCP address 
     * @param port the specified 16bit integer port (socket) used for the TCP address.
     */
    public void setTCPAddress( InetAddress ipAddress, long port )
    {
	setInetAddress( ipAddress, port, JClient.NETADDRESS_TYPE_TCP );
    }
   
   /**
   * Sets the TCP network address data of a JCNetworkAddress object. 
   * @param addr1 the specified 16bit integer TCP network address byte 
   * @param addr2 the specified 16bit integer TCP network address byte 
   * @param addr3 the specified 16bit integer TCP network address byte 
   * @param addr4 the specified 16bit integer TCP network address byte 
   * @param port the specified 16bit integer port (socket) used for the TCP address 
   */
    public void setTCPAddress( int addr1, int addr2, 
			       int addr3, int addr4, long port )
    {
	setInetAddress( addr1, addr2, addr3, addr4, port, JClient.NETADDRESS_TYPE_TCP );
    }
   
   /**
   * Sets the TCP network address data of a JCNetworkAddress object.
   * @param ip the specified ip 32bit integer TCP network address 
   * @param port the specified 16bit integer port (socket) used for the TCP address 
   */
    public void setTCPAddress( long ip, long port )
    {
	// Splits a 32-bit value most significant byte first, so 0x0A000001 gives 10.0.0.1.
	setInetAddress( (int)((ip>>>24)%256), (int)((ip>>>16)%256), (int)((ip>>>8)%256), (int)(ip%256), port, JClient.NETADDRESS_TYPE_TCP );

    }
   
   /**
   * Sets the UDP network address data of a JCNetworkAddress object. 
   * @param ipAddress the specified string UDP address specified in the form "x.x.x.x" 
   * @param port  the specified 16bit integer port (socket) used for the UDP address 
   */
    public void setUDPAddress( String ipAddress, long port )
    {
	setInetAddress( ipAddress, port, JClient.NETADDRESS_TYPE_UDP );
    }
  
    /** 
    * Sets the UDP network address data of a JCNetworkAddress object. 
    * @param ipAddress the specified InetAddress UDP address
    * @param port the specified 16bit integer port (socket) for the UDP address 
    */
    public void setUDPAddress( InetAddress ipAddress, long port )
    {
	setInetAddress( ipAddress, port, JClient.NETADDRESS_TYPE_UDP );
    }
  
   /**
   * Sets the UDP network address data of a JCNetworkAddress object.
   * @param addr1 the specified 16bit integer UDP network address byte
   * @param addr2 the specified 16bit integer UDP network address byte
   * @param addr3 the specified 16bit integer UDP network address byte
   * @param addr4 the specified 16bit integer UDP network address byte
   * @param port  the specified 16bit integer port (socket) used for the UDP address
   */
    public void setUDPAddress( int addr1, int addr2, 
			       int addr3, int addr4, long port )
    {
	setInetAddress( addr1, addr2, addr3, addr4, port, JClient.NETADDRESS_TYPE_UDP );
    }
   
  /**
   * Sets the UDP network address data of a JCNetworkAddress object. 
   * @param ip the specified 32bit integer IP UDP network address 
   * @param port  the specified 16bit integer port (socket) used for the UDP address 
   */
   public void setUDPAddress( long ip, long port )
   {
	// Same split as setTCPAddress(long, long), but with the UDP type.
	setInetAddress( (int)((ip>>>24)%256), (int)((ip>>>16)%256), (int)((ip>>>8)%256), (int)(ip%256), port, JClient.NETADDRESS_TYPE_UDP );
   }
   
}
