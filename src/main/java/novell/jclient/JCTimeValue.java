/*
 * Holds a time attribute value as a long seconds count over the JCValue base fields.
 */
package novell.jclient;

public class JCTimeValue extends JCValue {

    private long seconds;

    public JCTimeValue() {
        super();
        syntax = SYNTAX_TIME;
        seconds = 0;
    }

    public JCTimeValue(String attrName, int op, long fl, JCTimestamp tmpstamp,
            long second) {
        super(attrName, SYNTAX_TIME, op, fl, tmpstamp);
        seconds = second;
    }

    public int toNumber() {
        // The narrowing cast keeps only the low 32 bits, so counts above Integer.MAX_VALUE come
        // back wrapped.
        return (int) seconds;
    }

    public String toString() {
        return ("Syntax=SYNTAX_TIME, attributeName=" + attributeName
                + ", seconds=" + seconds);
    }

    public long getTime() {
        return seconds;
    }

    public void setTime(long lnum) {
        seconds = lnum;
    }

}
