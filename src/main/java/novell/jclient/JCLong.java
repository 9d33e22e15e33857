package novell.jclient;

/** Mutable long holder, used as an output parameter.
 */
public class JCLong
{
	/**
	 * Public so the result can be written in place, as with the compatibility level read in
	 * isScalable().
	 */
	public long value;
	
	public void Set(long val)
	{
		value = val;
	}
	
	public long longValue()
	{
		return value;
	}

	public JCLong()
	{
		value = 0;
	}

	public JCLong(long val)
	{
		value = val;
	}

	public JCLong(JCLong jvalue)
	{
		value = jvalue.value;
	}

	public String toString()
	{
		return Long.toString(value);
	}
}
