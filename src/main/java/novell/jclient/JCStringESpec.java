package novell.jclient;

/**
*
This class holds the parameters used by JClient.canonicalize.  It is used within JCESpec.
<p><dl>
<dt>JCESpec.type=JCESpec.ESPEC_TYPE_UNISTR</dt>
<dt>delims</dt> <dd>characters which are to be used to separate "dotted" components of the escaped name.</dd>
<dt>dn</dt> <dd>partial distinguished names to be used on resolving.</dd></dl>

@see JCESpec
*/ 
public class JCStringESpec extends JCESpec{

/** string of delimiters */
    StringBuffer delims;
    
    /** partial distinguished names*/
    StringBuffer dn;

    /** Constructs JCStringESpec; sets JCESpec.type=ESPEC_TYPE_UNISTR .
    */
    public JCStringESpec()
    {
	super(ESPEC_TYPE_UNISTR);
	delims = new StringBuffer();
	// Both buffers start empty, not null.
	dn = new StringBuffer();
    }

 /** Constructs JCStringESpec; sets JCESpec.type=ESPEC_TYPE_UNISTR, delims and dn .
   * @param delims string of delimiter values
   * @param dn partial distinguished names
    */
    public JCStringESpec(StringBuffer delims, StringBuffer dn)
    {
	super(ESPEC_TYPE_UNISTR);
	// Keeps the caller's buffers, so later edits by the caller show here.
	this.delims = delims;
	this.dn = dn;
    }
        /** Constructs JCStringESpec; sets JCESpec.type=ESPEC_TYPE_UNISTR, delims and dn .
   * @param delims string of delimiter values
   * @param dn partial distinguished names
    */
    public JCStringESpec(String delims, String dn)
    {
	super(ESPEC_TYPE_UNISTR);
	
	// A null string stays null rather than becoming an empty buffer, and toString then prints
	// "null".
	if (delims == null)
	    this.delims = null;
	else
	    this.delims = new StringBuffer(delims);
	
	if (dn == null)
	    this.dn = null;
	else
	    this.dn = new StringBuffer(dn);
    }


    public String toString()
    {
	return super.toString()+"delims = "+delims+", dn = "+dn;
    }
}
