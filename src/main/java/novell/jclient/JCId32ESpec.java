package novell.jclient;

/**	Entry specifier holding a 32-bit entry id.

	@see JCEntryData

 */
public class JCId32ESpec extends JCESpec 
{
    int id32;
	
    public JCId32ESpec(int id)
    {
	super(ESPEC_TYPE_ID32);
	this.id32 = id;
    }
	
    public JCId32ESpec(long id)
    {
	super(ESPEC_TYPE_ID32);
	// The long is cast to int, so any value above 32 bits is truncated to its low 32 bits.
	this.id32 = (int)id;
    }
	
    public String toString()
    {
		return super.toString() 
		+ ", id=" + id32;
    }
}
