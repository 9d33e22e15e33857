/*
 * Walks and positions over the entries that a search found, as returned by
 * JCContext.createIterator. The count arguments of first, last, next and previous return one
 * JCEntryData, while the overloads that also take an offset return an array. Every method except
 * close, isPositionable and isScalable declares JCException.
 */
package novell.jclient;

/**
 * Iterator over the entries that a search finds, as JCContext.createIterator returns it.
 */
public interface JCEntryIterator
{
	int getPosition(int locationType) throws JCException;

	void setPosition(int locationType, int offset) throws JCException;

	void setPosition(JCEntryIterator iterator, int offset) throws JCException;

	void setPosition(String pattern, String string, int locationType) throws JCException;

	void setPosition(int locationType, String name, int offset) throws JCException;

	void setSortKey(JCEntryIteratorSortKey sortKey) throws JCException;

	long skip(long number, int locationType) throws JCException;

	JCEntryData first(int count) throws JCException;

	JCEntryData last(int count) throws JCException;

	JCEntryData next(int count) throws JCException;

	/**
	 * Unlike next(int), this overload returns an array of entries.
	 */
	JCEntryData[] next(int offset, int count) throws JCException;

	JCEntryData previous(int count) throws JCException;

	JCEntryData[] previous(int offset, int count) throws JCException;

	JCEntryData current() throws JCException;

	boolean atEof() throws JCException;

	boolean atBof() throws JCException;

	boolean atLast() throws JCException;

	boolean atFirst() throws JCException;

	long count(int direction) throws JCException;

	long count(long pos, int direction) throws JCException;

	void close();

	boolean isPositionable();

	boolean isScalable();
}
