/*
 * Options for list operations as public fields: container include and exclude flags, base-class
 * filtering on dereference, external-reference listing, a base class, an RDN and a minimum
 * modification time. The default constructor gives all flags false, both strings empty and a new
 * JCTimestamp.
 */
package novell.jclient;

/*
Class specifying options for list functions.

    boolean 	fIncludeAllContainers;
    boolean 	fExcludeNonContainers;
    boolean		fFilterOnDerefBaseClass;
    boolean		fListExtRefs;
    String 	 	baseClass;
    String		rdn;
    JCTimestamp	minModTime;
 */

public class JCListFilter
{
    public boolean fIncludeAllContainers;
    public boolean fExcludeNonContainers;
    public boolean fFilterOnDerefBaseClass;
    public boolean fListExtRefs;
    public String  baseClass;
    public String  rdn;
    public JCTimestamp   minModTime;

    public JCListFilter()
    {
        this.fListExtRefs=false;
        this.fFilterOnDerefBaseClass=false;
        this.fExcludeNonContainers=false;
        this.fIncludeAllContainers=false;
        this.baseClass=new String("");
        this.rdn=new String("");
        this.minModTime=new JCTimestamp();
    }
    
    public JCListFilter(boolean includeAllContainer, boolean excludeNonContainer, 
                        boolean filterOnDeRef, boolean listExtRef, 
                        String baseClass, String rdn, JCTimestamp minModTime)
    { 
        this.fIncludeAllContainers=includeAllContainer;
        this.fExcludeNonContainers=excludeNonContainer;
        this.fFilterOnDerefBaseClass=filterOnDeRef;
        this.fListExtRefs=listExtRef;
        // new String throws NullPointerException on null, so baseClass and rdn must not be null.
        this.baseClass=new String(baseClass);
        this.rdn=new String(rdn);
        this.minModTime=minModTime;
    }
    
    /**
     * Copies the strings but shares the same JCTimestamp reference with source.
     */
    public JCListFilter(JCListFilter source)
    {
        this.fIncludeAllContainers=source.fIncludeAllContainers;
        this.fExcludeNonContainers=source.fExcludeNonContainers;
        this.fFilterOnDerefBaseClass=source.fFilterOnDerefBaseClass;
        this.fListExtRefs=source.fListExtRefs;
        this.baseClass=new String(source.baseClass);
        this.rdn=new String(source.rdn);
        this.minModTime=source.minModTime;
    }
}
