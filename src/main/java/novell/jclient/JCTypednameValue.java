/*
 * Holds a typed-name attribute value: an entry DN string with two ints named level and interval,
 * on top of the JCValue base fields. Both constructors set all three; setTypedName replaces them
 * together, and toNumber is fixed at 0.
 */
package novell.jclient;

public class JCTypednameValue extends JCValue {

    private String entryDN;
    private int level;
    private int interval;

    public JCTypednameValue() {
        super();
        // Overrides the SYNTAX_UNKNOWN left by the JCValue default constructor.
        syntax = SYNTAX_TYPED_NAME;
        // Empty string rather than null, so getEntryDN on a default-built value returns an empty
        // string.
        entryDN = "";
        level = 0;
        interval = 0;
    }

    public JCTypednameValue(String attrName, int op, long fl,
            JCTimestamp tmpstamp, String entrDN, int lev, int inter) {
        // A null tmpstamp is replaced by the base constructor with a zeroed JCTimestamp.
        super(attrName, SYNTAX_TYPED_NAME, op, fl, tmpstamp);
        entryDN = entrDN;
        level = lev;
        interval = inter;
    }

    public int toNumber() {
        return 0;
    }

    public String toString() {
        return ("Syntax=SYNTAX_TYPED_NAME, attributename=" + attributeName
                + ", entryDN=" + entryDN + ", level=" + level + ", interval="
                + interval);
    }

    public String getEntryDN() {
        return entryDN;
    }

    public int getLevel() {
        return level;
    }

    public int getInterval() {
        return interval;
    }

    /**
     * @param dn
     *            entry name
     */
    public void setEntryDN(String dn) {
        entryDN = dn;
    }

    /**
     * @param lev
     *            level this value represents
     */
    public void setLevel(int lev) {
        level = lev;
    }

    /**
     * @param inter
     *            number of levels this value represents
     */
    public void setInterval(int inter) {
        interval = inter;
    }

    public void setTypedName(String entrDN, int lev, int inter) {
        entryDN = entrDN;
        level = lev;
        interval = inter;
    }

}
