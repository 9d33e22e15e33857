package novell.jclient;

/**	Entry specifier holding a 16-byte GUID.

	@see JCGUID
	@see JCEntryData

 */
public class JCGuidESpec extends JCESpec 
{
    JCGUID guid;

    public JCGuidESpec( JCGUID guid) 
    { 
    	// 5 is the specifier type code for GUID entry specifiers.
    	super(5);
    	this.guid = guid; 
    }

    public String toString()
    {
       return super.toString() 
 			   	+ guid.toString();
    }
}
