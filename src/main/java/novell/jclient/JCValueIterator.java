package novell.jclient;

/**
 * Walks the values of a JCEntry.
 */
public interface JCValueIterator
{
	void goFirst();

	void goLast();

	void next();

	void previous();

	boolean isValid();

	JCValue current() throws JCException;

	Object clone();
}
