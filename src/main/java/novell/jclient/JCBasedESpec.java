/*
 * Wraps two JCESpec values, a base and a second spec, as one spec of type ESPEC_TYPE_BASED.
 */
package novell.jclient;

public class JCBasedESpec extends JCESpec {

    JCESpec baseSpec;
    JCESpec eSpec;
    
    public JCBasedESpec(JCESpec baseSpec, JCESpec eSpec) {
        super(ESPEC_TYPE_BASED);
        this.baseSpec = baseSpec;
        this.eSpec = eSpec;
    }

    public String toString() {
        // Both specs must be non-null here, since toString is called on each.
        return super.toString() 
            + "baseSpec = " + baseSpec.toString() 
            + ", eSpec = " + eSpec.toString();
    }
}
