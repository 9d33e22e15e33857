package novell.jclient;

/** Mutable int holder, used as an output parameter.
 */
public class JCInt
{
	/**
	 * Public so that native or callee code can write the result in place.
	 */
	public int value;
	
	/**
	 * Capitalised Set() is a method of its own, not a JavaBeans setter.
	 */
	public void Set(int val)
	{
		value = val;
	}
	
	public int intValue()
	{
		return value;
	}
		
	public JCInt()
	{
		value = 0;
	}

	public JCInt(int val)
	{
		value = val;
	}

	public JCInt(JCInt jvalue)
	{
		value = jvalue.value;
	}

	public String toString()
	{
		return Integer.toString(value);
	}
}
