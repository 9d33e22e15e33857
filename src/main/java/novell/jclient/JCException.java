package novell.jclient;

/**
 * Thrown when a JClient call fails. The error code is the DClient or file server completion code
 * that the call ended with.
 */
public class JCException extends Exception
{
	private int errorCode;

	public JCException(String message, int errorCode)
	{
		super(message);
		this.errorCode = errorCode;
	}

	/**
	 * Wraps another JCException and keeps its error code.
	 */
	public JCException(String message, JCException cause)
	{
		super(message, cause);
		// Keeps the cause's code, so getErrorCode still reports the original failure after
		// wrapping.
		this.errorCode = cause.getErrorCode();
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
