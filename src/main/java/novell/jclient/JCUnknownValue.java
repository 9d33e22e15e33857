/*
 * Wraps a value of unknown syntax as a raw byte array with the JCValue base fields; toNumber is
 * fixed at 0.
 */
package novell.jclient;

public class JCUnknownValue extends JCValue {

    // Data
    private byte[] data;

    public JCUnknownValue() {
        super();
        syntax = SYNTAX_UNKNOWN;
        // Default data is null rather than an empty array, so getData may return null.
        data = null;
    }

    public JCUnknownValue(String attrName, int op, long fl,
            JCTimestamp tmpstamp, byte[] datab) {
        super(attrName, SYNTAX_UNKNOWN, op, fl, tmpstamp);
        data = datab;
    }

    public int toNumber() {
        return 0;
    }

    public String toString() {
        return ("Syntax=SYNTAX_UNKNOWN, attributename=" + attributeName
                + ", data=" + data);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] datab) {
        data = datab;
    }

}
