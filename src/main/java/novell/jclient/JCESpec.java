package novell.jclient;

/**
  *	This class is a base class for all name specification classes
*/

public abstract class JCESpec
{
	public static final int ESPEC_TYPE_NONE			= 0;
	public static final int ESPEC_TYPE_UNISTR		= 1;
	public static final int ESPEC_TYPE_BASED		= 2;
	public static final int ESPEC_TYPE_HINTED		= 3;
	public static final int ESPEC_TYPE_TUNED		= 4;
	public static final int ESPEC_TYPE_GUID			= 5;
	public static final int ESPEC_TYPE_ID32			= 6;

	/**
	 * Set once by the subclass constructor to one of the ESPEC_TYPE values. getType is visible
	 * only inside the package.
	 */
	private int type;

/**
  *	Constructor
*/
	protected JCESpec(int inT)
	{
		type = inT;
	}

/**
  * @return Type of this ESpec as an integer
*/
	int getType()
	{
		return type;
	}

/**
  * @return String representation of type
*/
	public String toString()
	{
		return "type = " + type;
	}
}
