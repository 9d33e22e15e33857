package novell.jclient;

public class JCTunedESpec extends JCESpec {

    JCTimestamp[] cts; // time stamps specifying requested changes
    StringBuffer delims; // the access control delimiters
    StringBuffer dn; // distinguished name for which to apply
                     // the trustees modified within the change list

    public JCTunedESpec(JCTimestamp[] cts, StringBuffer delims, StringBuffer dn) {
        super(ESPEC_TYPE_TUNED);
        this.cts = cts;
        this.delims = delims;
        this.dn = dn;
    }

    /**
     * Null strings stay null, and others are copied into new StringBuffers. The other constructor
     * instead shares the caller's buffers, as both do with the cts array.
     */
    public JCTunedESpec(JCTimestamp[] cts, String delims, String dn) {
        super(ESPEC_TYPE_TUNED);
        this.cts = cts;
        if (delims == null) {
            this.delims = null;
        } else {
            this.delims = new StringBuffer(delims);
        }
        if (dn == null) {
            this.dn = null;
        } else {
            this.dn = new StringBuffer(dn);
        }
    }

    public String toString() {
        return super.toString() + ", cts[] = " + cts + ", delims = " + delims
                + ", dn = " + dn;
    }
}
