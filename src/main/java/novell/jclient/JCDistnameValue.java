/*
 * A JCValue of distinguished-name syntax that holds one name string, set by the constructor or
 * setDistname and read by getDistname; it carries no numeric value.
 */
package novell.jclient;

public class JCDistnameValue extends JCValue
{
	private String distName;

	public JCDistnameValue()
	{
		// distName starts as an empty string, and toNumber always returns 0.
		syntax = SYNTAX_DIST_NAME;
		distName = "";
	}

	public JCDistnameValue(String inAttributeName, int inOperation, long inFlags,
								JCTimestamp inTimeStamp, String inDistName)
	{
		super(inAttributeName, SYNTAX_DIST_NAME, inOperation, inFlags, inTimeStamp);
		// Nothing checks for null here, so a null inDistName is stored and toString then prints
		// distName=null.
		distName = inDistName;
	}
		
	public int toNumber()
	{
		return 0;
	}
	
	public String toString()
	{
		return "Syntax=SYNTAX_DIST_NAME, attributename=" + attributeName + ", " + " distName=" + distName;
	}

	public String getDistname()
	{
		return distName;
	}
	
	public void setDistname(String inDistName)
	{
		distName = inDistName;
	}
}
