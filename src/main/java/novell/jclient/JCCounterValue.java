/*
 * A JCValue of counter syntax that holds one int, read through getCounter or toNumber and changed
 * through setCounter.
 */
package novell.jclient;

public class JCCounterValue extends JCValue
{
	private int counter;

	public JCCounterValue()
	{
		// toNumber returns the counter itself.
		syntax = SYNTAX_COUNTER;
		counter = 0;
	}

	public JCCounterValue(String inAttributeName, int inOperation, long inFlags,
								JCTimestamp inTimeStamp, int inCounter)
	{
		// Syntax is fixed to SYNTAX_COUNTER, whatever the caller wants; the other four fields go
		// on to JCValue.
		super(inAttributeName, SYNTAX_COUNTER, inOperation, inFlags, inTimeStamp);
		counter = inCounter;
	}
		
	public int toNumber()
	{
		return counter;
	}
	
	public String toString()
	{
		return "Syntax=SYNTAX_COUNTER, attributeName=" + attributeName + ", counter=" + counter;
	}

	public int getCounter()
	{
		return counter;
	}
	
	public void setCounter(int inCounter)
	{
		counter = inCounter;
	}
}
