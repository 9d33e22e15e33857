package novell.jclient;

/**
 * Thrown by a JCEntryInfo getter whose field was not filled in.
 */
public class JCEntryInfoEmptyFieldException extends Exception
{
	public JCEntryInfoEmptyFieldException(String getterName)
	{
		// For example "getRevisionCount: field not set".
		super(getterName + ": field not set");
	}
}
