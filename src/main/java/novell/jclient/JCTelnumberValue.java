/*
 * Holds one telephone-number attribute value as a plain string on top of the shared JCValue
 * fields, with toString for display and toNumber fixed at 0.
 */
package novell.jclient;

public class JCTelnumberValue extends JCValue {

    private String telNumber;

    public JCTelnumberValue() {
        super();
        // The JCValue default constructor leaves syntax at SYNTAX_UNKNOWN, so it must be reset
        // here after super().
        syntax = SYNTAX_TEL_NUMBER;
        telNumber = "";
    }

    public JCTelnumberValue(String attrName, int op, long fl,
            JCTimestamp tmpstamp, String tNumber) {
        super(attrName, SYNTAX_TEL_NUMBER, op, fl, tmpstamp);
        telNumber = tNumber;
    }

    public int toNumber() {
        return 0;
    }

    public String toString() {
        return ("Syntax=SYNTAX_TEL_NUMBER, attributeName=" + attributeName
                + ", telNumber=" + telNumber);
    }

    public String getTelnumber() {
        return telNumber;
    }

    /**
     * @param str
     *            string that is retrieved from directory for TEL_NUMBER syntax
     *            values.
     */
    public void setTelnumber(String str) {
        telNumber = str;
    }

}
