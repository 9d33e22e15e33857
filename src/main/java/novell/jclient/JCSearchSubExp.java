package novell.jclient;

/** 
   JCSearchSubExp class is used to store a single expression from a search filter composed of several expressions.
    
    @see JCSearchExp
    @see JClient#search
   
    @see JCEmatchinfo
    @see JCMatch
 */ 
public class JCSearchSubExp
{
    /**
     * Set from exp.length at construction, and toString walks exactly this many entries.
     */
    int count;
    JCSearchExp[] exp;

    /**
     * Private, so count and exp are always set together.
     */
    private JCSearchSubExp()
    {
    }

    /**
    * Construct a search filter from an array of expressions.
    * <p>The expression JClient.SEARCH_EXP_ITEM is constructed using the JCSearchExp constructor where only the value is filled
    * in.  For all other tags the second JCSearchExp constructor can be used where only searchSubExp is filled in.
    * @param exp  search filter JCSearchExp array
    * @see JCSearchExp
    */
    public JCSearchSubExp(JCSearchExp[] exp)
    {
	// A null array throws NullPointerException here. A null element makes toString fail.
	this.count = exp.length;
	this.exp = exp;
    }
    
    public String toString()
    {
	StringBuffer str = new StringBuffer("");
	 str = str.append("count="+this.count);
	 for (int i = 0; i < this.count; i++)
	 {
	     str = str.append(" exp[ "+i+" ]="+this.exp[i].toString());
	 }
	 return str.toString();
    }
    
   /**
    * retrieve exp array.
    * @return  the exp array of this JCSearchSubExp object.
    */
   public JCSearchExp[] getJCSearchExp()
    {
	// Returns the stored array itself, not a copy.
	return( this.exp );
    }
}
