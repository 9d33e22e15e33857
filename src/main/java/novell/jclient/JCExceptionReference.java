package novell.jclient;

/**
 * Holds the JCException that a call stores instead of throwing it; null when the call succeeded.
 */
public class JCExceptionReference
{
    /**
     * Public so the call can set it, or reset it to null after a later success.
     */
    public JCException exception;

    public JCExceptionReference()
    {
        exception = null;
    }
}
