/*
 * Carries a timestamp attribute value as three separate fields, seconds, event ID and replica,
 * alongside the inherited JCValue fields. These are distinct from the inherited timestamp object,
 * which the value-specific constructor fills from its tmpStamp argument, or with a fresh zeroed
 * JCTimestamp when that is null.
 */
package novell.jclient;

public class JCTimestampValue extends JCValue {

    // Data
    private long seconds;
    private int eventID;
    private int replica;

    // Construction
    public JCTimestampValue() {
        super();
        // Resets the SYNTAX_UNKNOWN set by the JCValue default constructor.
        syntax = SYNTAX_TIMESTAMP;
        seconds = 0;
        eventID = 0;
        replica = 0;
    }

    public JCTimestampValue(String attrName, int op, long fl,
            JCTimestamp tmpStamp, long second, int eID, int replicaNum) {
        super(attrName, SYNTAX_TIMESTAMP, op, fl, tmpStamp);
        seconds = second;
        eventID = eID;
        replica = replicaNum;
    }

    public int toNumber() {
        // Only the low 32 bits of seconds survive this long-to-int cast.
        return ((int) (seconds));
    }

    public String toString() {
        return ("Syntax=SYNTAX_TIMESTAMP seconds=" + seconds + ", attributename="
                + attributeName + ", eventID=" + eventID + ", replica="
                + replica);
    }

    public long getSeconds() {
        return seconds;
    }

    public int getEventID() {
        return eventID;
    }

    public int getReplica() {
        return replica;
    }

    public void setSeconds(long num) {
        seconds = num;
    }

    public void setEventID(int num) {
        eventID = num;
    }

    public void setReplica(int num) {
        replica = num;
    }

    public void setTimestamp(long secs, int eid, int rep) {
        seconds = secs;
        eventID = eid;
        replica = rep;
    }

}
