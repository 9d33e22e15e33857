/*
 * Wraps a native virtual-list iterator over directory entries, held as the long handle that
 * initVlistIterator returns and that every positioning, counting and fetching method hands to a
 * native call. The public constructors keep a duplicate of the caller's context, build or accept a
 * search filter, and open the handle last. Each single-entry fetch passes a fixed location code to
 * getVlistItem and returns null unless exactly one entry comes back. close releases the handle and
 * the duplicated context. finalize closes and then calls JClient.cleanup, matching the
 * JClient.initialize each constructor performs.
 */
package novell.jclient;

class JCEntryVList implements JCEntryIterator
{
    /**
     * Zero means no native iterator is open: close sets it to 0 and isPositionable tests for it,
     * while the other methods pass it on unchecked.
     */
    protected long                       nativeHandle;
    protected JCContext                  context      = null;
    protected JCSearchFilter             searchFilter = null;
    protected JCEntryIteratorSortKey     sortKey      = null;
    
    /**
     * Adopts an already-open native handle instead of calling initVlistIterator; the context is
     * still duplicated, so close frees this object's own copy.
     */
    private JCEntryVList(JCContext context, long nativeHandle, JCSearchFilter searchFilter, JCEntryIteratorSortKey sortKey)
        throws JCException
    {
        JClient.initialize();
        // close frees this duplicate, so the caller's context is left to the caller.
        this.context        = context.duplicate();
        this.searchFilter   = searchFilter;
        this.nativeHandle   = nativeHandle;
        this.sortKey        = sortKey;
    }   	

    /**
     * Builds a filter that matches entries having every listed attribute, or, with no names,
     * entries of any object class.
     */
    JCEntryVList(JCContext context, String[] nameValues, String[] fields, int scope, JCEntryIteratorSortKey sortKey)
        throws JCException
    {
        JClient.initialize();

        JCReadFilter readFilter = new JCReadFilter(false, null, fields);
        JCSearchExp searchExp;

        // A null or empty array falls back to a base-class test with the value "*"; otherwise, for
        // example, {"CN", "Surname"} gives two presence tests joined by AND.
        if (nameValues == null || nameValues.length == 0)
            searchExp = new JCSearchExp( new JCClassnameValue("Object Class", JCValue.SEARCH_OP_BASE_CLASS, 0L, new JCTimestamp(), "*"));
        else
        {   
            // One expression is built per name value, each testing that the attribute of that name
            // is present.
            JCSearchExp[] exps = new JCSearchExp[nameValues.length];
            for (int i = 0; i < nameValues.length; i++) {
                exps[i] = new JCSearchExp(new JCCIstringValue(nameValues[i], JCValue.SEARCH_OP_PRESENT, 0L, new JCTimestamp(), nameValues[i]));
            }

            // all name values must match
            JCSearchSubExp andExp = new JCSearchSubExp(exps);
            searchExp = new JCSearchExp(JClient.SEARCH_EXP_AND, andExp);
        }

        // The filter goes into the field, which initVlistIterator reads below.
        searchFilter= new JCSearchFilter(scope, false,
                2L,
                -1L,
                1048575L,
                JClient.ATTR_INFO_ATTRIBUTE_VALUES,
                readFilter, searchExp);
        
        this.context      = context.duplicate(); 
        this.sortKey      = sortKey;
        // The handle is opened only after context, filter and sort key are all set, since the
        // native call receives them.
        this.nativeHandle = initVlistIterator(this.context, this.searchFilter, sortKey);
    }
    
    JCEntryVList(JCContext context, JCSearchFilter searchFilter, JCEntryIteratorSortKey sortKey)
        throws JCException
    {
        JClient.initialize();

        this.context      = context.duplicate();
        this.searchFilter = searchFilter;

        // Sets bit 0x1 on the caller's own filter object, not a copy, because the field refers to
        // the same instance.
        searchFilter.entryFlags = searchFilter.entryFlags | 1L;
        
        this.sortKey      = sortKey;
        this.nativeHandle = initVlistIterator(this.context, this.searchFilter, this.sortKey);
    }
    
    /**
     * cleanup sits in finally, so it still runs if super.finalize or close throws.
     */
    protected void finalize() throws Throwable
    {
        try {
            super.finalize();
            close();
        } finally {
            JClient.cleanup();
        }
    }
    
    public int getPosition(int locationType)
        throws JCException
    {
        return getVlistPosition(nativeHandle, locationType);
    }
    
    public void setPosition(int locationType, int offset)
        throws JCException
    {
        setVlistPosition(nativeHandle, locationType,offset);
    }    

    public void setPosition(JCEntryIterator iterator, int offset)
        throws JCException
    {
        // The argument must be a JCEntryVList, or this cast throws ClassCastException; only its
        // native handle is used.
        JCEntryVList  vList = (JCEntryVList)iterator;
 
        setVlistPositionFromIterator(nativeHandle, vList.nativeHandle, offset);
    }
    
    public void setPosition(String pattern, String string, int locationType)
        throws JCException
    {
        // Passes 0 as typedownVList's locationType and puts this method's locationType in
        // typedownVList's last parameter.
        typedownVList(nativeHandle, 0, pattern, string, locationType);
    }
    
    public void setPosition(int locationType, String name, int offset)
        throws JCException
    {
        // Passes no pattern; name goes in the string slot and offset in the last parameter.
        typedownVList(nativeHandle, locationType, null, name, offset);
    }    
    
    public void setSortKey(JCEntryIteratorSortKey sortKey)
        throws JCException
    {
        // Changes only the native index; the sortKey field keeps the key given at construction.
        setVlistIndex(nativeHandle, sortKey);
    }    

    public long skip(long number, int locationType)
        throws JCException
    {
        return skipVlist(nativeHandle, number, locationType);
    }    

    public JCEntryData first(int count)
        throws JCException
    {
        // Fetches with offset 1; an empty array or more than one entry gives null.
        JCEntryData entryList[] = getVlistItem(nativeHandle, context, 3, 1, count);

        if (entryList.length != 1)
            return null;
        else
            return entryList[0];
    }
    
    public JCEntryData last(int count)
        throws JCException
    {
        JCEntryData entryList[] = getVlistItem(nativeHandle, context, 4, 1, count);

        if (entryList.length != 1)
            return null;
        else
            return entryList[0];
    }
    
    public JCEntryData next(int count)
        throws JCException
    {
        JCEntryData entryList[] = getVlistItem(nativeHandle, context, 1, 1, count);

        if (entryList.length != 1)
            return null;
        else
            return entryList[0];
    }
    
    public JCEntryData[] next(int offset, int count)
        throws JCException
    {
        // A negative offset is clamped, so next(-3, 10) asks for 10 entries from offset 0.
        if (offset < 0) offset = 0;
        
        return getVlistItem(nativeHandle, context, 1, offset, count);
    }
    
    public JCEntryData  previous(int count)
        throws JCException
    {
        JCEntryData entryList[] = getVlistItem(nativeHandle, context, 2, 1, count);

        if (entryList.length != 1)
            return null;
        else
            return entryList[0];
    }
    
    public JCEntryData[] previous(int offset, int count)
        throws JCException
    {
        if (offset < 0) offset = 0;
        
        return getVlistItem(nativeHandle, context, 2, offset, count);
    }
    
    public JCEntryData current()
        throws JCException
    {
        // Asks for a count of 0 entries at offset 1; the result is returned only if exactly one
        // entry arrives.
        JCEntryData entryList[] = getVlistItem(nativeHandle, context, 0, 1, 0);

        if (entryList.length != 1)
            return null;
        else
            return entryList[0];
    }
    
    public boolean atEof()
        throws JCException
    {
        return isVlistIteratorAtEof(nativeHandle);
    }
    
    public boolean atBof()
        throws JCException
    {
        return isVlistIteratorAtBof(nativeHandle);
    }
    
    public boolean atLast()
        throws JCException
    {
        return isVlistIteratorAtLast(nativeHandle);
    }
    
    public boolean atFirst()
        throws JCException
    {
        return isVlistIteratorAtFirst(nativeHandle);
    }
    
    public long count(int direction)
        throws JCException
    {
        // Counts from position 0 in the given direction.
        return getVlistCount(nativeHandle, 0, direction);
    }
    
    public long count(long pos, int direction)
        throws JCException
    {
        return getVlistCount(nativeHandle, pos, direction);
    }
    
    /**
     * Clearing the handle and context makes a second call skip termVlistIterator and free, so each
     * resource is released once.
     */
    public synchronized void close()
    {
        if (nativeHandle != 0)
        {
            termVlistIterator(nativeHandle);
            nativeHandle = 0;
        }
        if (context != null)
        {
            context.free();
            context = null;
        }
        searchFilter    = null;
        sortKey         = null;
    }
    
    
    public boolean isPositionable()
    {

        // After close this returns false without a native call.
        if (nativeHandle == 0)
            return false;

        return isVlistIteratorPositionable(nativeHandle);
    }

    /**
     * A compatibility level of 799 gives false and 800 gives true; any JCException from
     * getCompatInfo also gives false.
     */
    public boolean isScalable()
    {
        // scalable only when the tree reports a compatibility level of at least 800
        try{
            JCLong nVer = new JCLong();
            context.getCompatInfo(nVer);
            if (nVer.longValue() < 800L)
                return false;

            return true;
        }catch (JCException e){
            return false;
        }
    }

    private native long initVlistIterator(JCContext context, JCSearchFilter searchFilter, JCEntryIteratorSortKey sortKey);

    private native void termVlistIterator(long nativeHandle);

    private native boolean isVlistIteratorPositionable(long nativeHandle);

    private native int getVlistPosition(long nativeHandle, int locationType)
        throws JCException;
    
    private native void setVlistPosition(long nativeHandle, int locationType, int offset)
        throws JCException;

    private native void setVlistPositionFromIterator(long nativeHandle, long nativeEntryIterator, int offset)
        throws JCException;
            
    private native void setVlistIndex(long nativeHandle, JCEntryIteratorSortKey sortKey)
        throws JCException;
    
    private native long getVlistCount(long nativeHandle, long pos, int direction)
        throws JCException;
    
    private native long skipVlist(long nativeHandle, long number, int locationType)
        throws JCException;

    private native boolean isVlistIteratorAtEof(long nativeHandle);

    private native boolean isVlistIteratorAtFirst(long nativeHandle);

    private native boolean isVlistIteratorAtBof(long nativeHandle);

    private native boolean isVlistIteratorAtLast(long nativeHandle);

    private native long copyVlistIterator(long nativeHandle, JCSearchFilter searchFilter);

    private native void typedownVList(long nativeHandle, int locationType, String pattern, String string, int offset)
        throws JCException;
    
    /**
     * The only native fetch; the int offset from the callers is widened to long here.
     */
    private native JCEntryData[] getVlistItem(long nativeHandle, JCContext  context, int locationType, long offset, int count)
        throws JCException;

}
