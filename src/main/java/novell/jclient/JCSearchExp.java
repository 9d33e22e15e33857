package novell.jclient;

/**
    JCSearchExp class is used as the base class for search expressions supported in the search filter.
    This class corresponds to the JCSearchExp structure in the JClient reference.
    It is used to store a single expression from a search filter.

    <p>There are two cases here to hold different types of expressions.
    <ol>
    <li>a single expression holding a JCValue, where <code>tag</code> equals 0 (item)</li>
    <li> a single expression composed of order expressions, where <code>tag</code> equals OR, AND, or NOT </li>
    </ol>

    @see JCSearchSubExp
*/ 

public class JCSearchExp
{
    /**
     * Tag 0 is an item that holds value. Tags 1, 2 and 3 are OR, AND and NOT, which hold
     * searchSubExp. Only the field that matches the tag is set.
     */
    int tag;
    JCValue value;
    JCSearchSubExp searchSubExp;

    /**
     * Private, so every expression is built with a tag and its matching field.
     */
    private JCSearchExp()
    {
    }

    /**
    * Holds a single expression from a search filter.
    * @param value a single expression from a search filter.
    */
   public JCSearchExp(JCValue value)
    {
	// The item case; searchSubExp stays null.
	this.tag = JClient.SEARCH_EXP_ITEM;
	this.value = value;
    }

   /**
    * Holds a single expression from a search filter.
    * This is a search expression composed of order expressions, where <code>tag</code> equals OR, AND, or NOT 
    * @param tag an integer value for the expression tag: 
    * <ul><li>JClient.SEARCH_EXP_OR</li>
    * <li>JClient.SEARCH_EXP_AND</li>
    * <li>JClient.SEARCH_EXP_NOT</li></ul>
    * @param searchSubExp search order sub expression to be used
    */
    public JCSearchExp(int tag, JCSearchSubExp searchSubExp)
    {
	// The tag is not checked. Tags other than 1 to 3 print with an empty name. Passing 0 here
	// makes toString read the unset value field.
	this.tag = tag;
	this.searchSubExp = searchSubExp;
    }
    
    public String toString()
    {
	String tagStr, fieldStr;
	String exp;
	
	if(this.tag == JClient.SEARCH_EXP_ITEM)
	{
	    tagStr = new String("JClient.SEARCH_EXP_ITEM");
	    fieldStr = new String("value");
	    exp = this.value.toString();
	}
	else
	{
	    switch(this.tag)
	    {
		case JClient.SEARCH_EXP_OR:
		    tagStr = new String("JClient.SEARCH_EXP_OR");
		    break;
		case JClient.SEARCH_EXP_AND:
		    tagStr = new String("JClient.SEARCH_EXP_AND");
		    break;
		case JClient.SEARCH_EXP_NOT:
		    tagStr = new String("JClient.SEARCH_EXP_NOT");
		    break;
		default:
		    tagStr = new String("");
		    break;
	    }
	    fieldStr = new String("searchSubExp");
	    // Needs a non-null searchSubExp for any nonzero tag.
	    exp = this.searchSubExp.toString();
	}
	
	return new String("tag="+tagStr+
	    " "+fieldStr+"="+exp);
    }

    /**
     * Retrieve the type of tag of this JCSearchExp object.
     * @return  the tag field of this JCSearchExp object.
    */
   public int getOperator()
    {
	return( this.tag );
    }
    
    /**
     * Retrieve the JCValue object of this JCSearchExp object.
     * @return  the value field of this JCSearchExp object.
    */
    public JCValue getJCValue()
    {
	return( this.value );
    }
    
    /**
     * Retrieve the JCSearchSubExp object of this JCSearchExp object.
     * @return  the searchSubExp field of this JCSearchExp object.
    */
 public JCSearchSubExp getJCSearchSubExp()
    {
	return( this.searchSubExp );
    }
}
