/*
 * A JCValue of email-address syntax that pairs an address string with an int type, normally one of
 * the EMAIL_ADDRESS_TYPE constants; toNumber exposes that type as the value's number.
 */
package novell.jclient;

public class JCEmailValue extends JCValue
{
	/**
	 * Types run from 1 to 6, and nothing here checks that a stored type is one of them.
	 */
	public static final int 
		EMAIL_ADDRESS_TYPE_SMF70	=	1,
		EMAIL_ADDRESS_TYPE_SMF71	=	2,
		EMAIL_ADDRESS_TYPE_SMTP		=	3,
		EMAIL_ADDRESS_TYPE_X400		=	4,
		EMAIL_ADDRESS_TYPE_SNADS	=	5,
		EMAIL_ADDRESS_TYPE_PROFS	=	6;
		
	private String address;
	private int type;

	public JCEmailValue()
	{
		// The default type 0 matches none of the EMAIL_ADDRESS_TYPE constants.
		syntax = SYNTAX_EMAIL_ADDRESS;
		address = "";
		type = 0;
	}

	public JCEmailValue(String inAttributeName, int inOperation, long inFlags,
							JCTimestamp inTimeStamp, String inAddress, int inType)
	{
		super(inAttributeName, SYNTAX_EMAIL_ADDRESS, inOperation, inFlags, inTimeStamp);
		address = inAddress;
		type = inType;
	}
		
	public int toNumber()
	{
		return type;
	}
	
	public String toString()
	{
		return "Syntax=SYNTAX_EMAIL_ADDRESS, attributename=" + attributeName + ", address=" + address + ", type=" + type;
	}

	public String getAddress()
	{
		return address;
	}
	
	public int getType()
	{
		return type;
	}

	public void setAddress(String inAddress)
	{
		address = inAddress;
	}

	/**
	 * Sets both fields together, whereas the one-argument setAddress leaves the current type in
	 * place.
	 */
	public void setAddress(String inAddress, int inType)
	{
		address = inAddress;
		type = inType;
	}
	
	public void setType(int inType)
	{
		type = inType;
	}
}
