package novell.jclient;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Pages through a listing: listElements holds the current batch, and a new batch is fetched once
 * the index passes its end.
 */
public class JCListEnumerator implements Enumeration
{
    private JCContext     context;
    private JCListFilter  filter;			  // JCListFilter object from caller.
    private int           infoFlags;                     // Flags specified during creation.
    JCEntryInfo[]         listElements;     			  // Array of JCEntryInfo objects
    private int           listElementsIdx;               // index of the current JCEntryInfo
    
    /**
    This method constructs an instance of a JCListEnumerator object with the given 
    context, returning JCEntryInfo objects based on infoFlags and 
    using a default JCListFilter.
    
    @see JCEntryInfo
    @see JCContext
    @see JCListFilter
    
    infoFlags:	Flag(s) which describe the information to be returned.
    */
    public JCListEnumerator(JCContext context, int infoFlags)
        throws JCException
    {
        try {
            this.context = context.duplicate();
            this.filter = new JCListFilter();
            this.infoFlags = infoFlags;
            // Starts with an empty batch, so the first hasMoreElements() or nextElement() call
            // triggers the fetch.
            this.listElements = new JCEntryInfo[0];
            this.listElementsIdx = 0;
        } catch (JCException e) {
            throw new JCException("JCListEnumerator", e);
        }
    }

    /**
    This method constructs an instance of a JCListEnumerator object with the given 
    context using the specified JCListFilter and returning JCEntryInfo objects 
    based on infoFlags. The JCListFilter allows the caller to specify 
    a number of parameters which filter the list.
    
    @see JCContext
    @see JCListFilter
    
    infoFlags:	Flag(s) which describe the information to be returned.
    */
    public JCListEnumerator(JCContext context, int infoFlags, JCListFilter listFilter)
        throws JCException
    {
        try {
            this.context = context.duplicate();
            // Keeps the caller's filter object without copying it, so later changes by the caller
            // affect subsequent fetches.
            this.filter = listFilter;
            this.infoFlags = infoFlags;
            this.listElements = new JCEntryInfo[0];
            this.listElementsIdx = 0;
        } catch (JCException e) {
            throw new JCException("JCListEnumerator", e);
        }
    }   	

    public boolean hasMoreElements()
    {	
        if (listElementsIdx < listElements.length)
            return true;
        else try {                                                  
            // The native fetch replaces listElements on this object. A positive return means a
            // batch was delivered, and the index is reset to its start.
            int ndaperror = JClient.listToJCListEnumerator(context, filter, infoFlags, this);
            // Returns false at the end of the listing. A fetch error is thrown on, unchecked, as
            // Enumeration declares no JCException.
            if (ndaperror > 0) {
                listElementsIdx = 0;
                return true;
            }
        } catch (JCException e) {
            throw new RuntimeException("JCListEnumerator", e);
        }
        return false;
    }
    
    public Object nextElement() throws NoSuchElementException
    {
        if (listElementsIdx < listElements.length)
            return listElements[listElementsIdx++];
        else try {
            // Fetches the next batch in the same way as hasMoreElements(). If no batch is
            // delivered, NoSuchElementException is thrown.
            int ndaperror = JClient.listToJCListEnumerator(context, filter, infoFlags, this);
            if (ndaperror > 0) {
                listElementsIdx = 0;
                return listElements[listElementsIdx++];
            }
        } catch (JCException e) {
        }
        throw new NoSuchElementException();
    }
    
    public String toString()
    {
        return "context               : " + context + "\n"
            + "filter                : " + filter + "\n"
            + "infoFlags             : " + Integer.toHexString(infoFlags) + " (hex)\n"
            + "listElementsIdx       : " + listElementsIdx + "\n"
            + "listElements.length   : " + listElements.length;
    }    
}
