package novell.jclient;

/**
 * Marker interface implemented by JClient.
 */
public interface JCConstants
{
}
