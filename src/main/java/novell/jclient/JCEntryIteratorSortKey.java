package novell.jclient;

/**

	JCEntryIteratorSortKey is used to build the ordered list of sort keys used
	when creating an iterator.  Specifying a sort key is optional. <p>

	The sort keys can be tags or names.  The set consists of a list of attribute names, and a list of tags.

	The keys are appended to the list such that the first sort key added comes first in the list,
	the second key second and so on.

	**/

public class JCEntryIteratorSortKey
{
	//*****************************************
	// these are the values for attribute names
	//*****************************************
	/**
	*
	*   The iterator is sorted by RDN
	*/
	public static final int SORT_RDN = 16;
	/**
	*
	*   The iterator is sorted by the base class
	*/
	public static final int SORT_BASECLASS = 17;





	// These are the attribute names to be sorted
	//=============================
	// STATE Variables
	//=============================
	String[] attributeNames =
		{
	};

	// These are the attribute tags to be sorted
	JCInt[]  attributeTags =
		{
	};

	/**
		Constructor--Creates a new empty instance of this object.  To this point,
		no sort keys have been added.
		**/
	public JCEntryIteratorSortKey()
	{
	}

	/**
	*
	*   addKey
	*
	*   Adds an atribute name sort key to the list of keys
	*
	* @param key String with the attribute name
	*
	*/
	public void addKey( String key)
	{
		// A name key stores tag 0 beside it, so the tag slot of a name entry is always 0.
		add( key, 0);
	}




	/**
	*
	*   addKey
	*
	*   Adds an atribute sort key tag to the list of keys
	*
	* @param key the attribute tag
	*
	*/
	public void addKey( int key)
	{
		// A tag key stores a null name, and toString then prints the word null in the name column.
		add( null, key);
	}



	// -------------------------------------------------------
	//    Private Methods
	// -------------------------------------------------------
	private void add( String aName, int tag)
	{
		String[] newNames   = new String[attributeNames.length + 1];
		JCInt[]  newValues  = new JCInt[attributeNames.length + 1];
		System.arraycopy( attributeNames, 0, newNames, 0, attributeNames.length);
		// Both arrays always have the same length, so copying attributeNames.length elements from
		// attributeTags stays in bounds.
		System.arraycopy( attributeTags, 0, newValues, 0, attributeNames.length);
		// The new key goes at the end, so keys keep the order in which they were added.
		newNames[newNames.length - 1] = aName;
		newValues[newValues.length - 1] = new JCInt( tag);
		attributeNames = newNames;
		attributeTags = newValues;
	}



	/**
	*
	*   clearKeys
	*
	*   Removes the list of attribute names/tags
	*
	*/
	public void clearKeys()
	{
		// Both arrays are replaced with empty ones, never null, so add and toString keep working
		// after a clear.
		attributeNames = new String[0];
		attributeTags = new JCInt[0];
	}



	/**
	*
	*   toString
	*
	*   Generates a human readable list of the keys in the instance object
	*
	*/
	@Override
	public String toString()
	{
		StringBuffer buff = new StringBuffer();
		// Index c is used on both arrays, which depends on add and clearKeys keeping their lengths
		// equal.
		for ( int c = 0; c < attributeTags.length; c++)
		{
			buff.append( "[" + c + "] Attribute " + attributeNames[c] + " Tag " + attributeTags[c] + "\n");
		}

		return "Iterator sort keys=\n" + buff;
	}
}
