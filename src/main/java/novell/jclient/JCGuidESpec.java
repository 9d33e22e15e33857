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
    	super(ESPEC_TYPE_GUID);
    	this.guid = guid; 
    }

    public String toString()
    {
       return super.toString() 
 			   	+ guid.toString();
    }
}
