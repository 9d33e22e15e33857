package novell.jclient;

/**
 * Represents the time, replica and event information of an eDirectory value.
 */
public class JCTimestamp {

    /** Seconds that have elapsed since January 1, 1970 */
    public java.util.Date seconds;

    /** Replica number associated with the value */
    public int replicaNumber;

    /** Event ID ( the iteration counter ) */
    public int event;

    /** Default Constructor for JCTimestamp */
    public JCTimestamp() {
        /********************************************************
         * Initializes JCTimestamp object with a zero date.
         ********************************************************/
        seconds = new java.util.Date( 0 );
        event = 0;
        replicaNumber = 0;
    }

    /**
     * Overloaded constructor for JCTimestamp
     * 
     * @param tseconds
     *            Seconds expressed as a java.util.Date
     * @param rnum
     *            The replica ID
     * @param ev
     *            The event ID ( iteration count )
     */
    public JCTimestamp( java.util.Date tseconds, int rnum, int ev ) {
        /********************************************************
         * Initializes JCTimestamp object with the data passed.
         ********************************************************/
        seconds = tseconds;
        // Keeps the caller's Date by reference and accepts null, so later changes to that Date
        // show in this timestamp.
        replicaNumber = rnum;
        event = ev;
    }

    /**
     * Date's own toString prints a local-time date, not a count of seconds, and a null date prints
     * as null.
     */
    public String toString() {
        /********************************************************
         * Converts the time stamp object's parameters to a string.
         ********************************************************/

        return new String( "seconds = " + seconds + ", replica = "
                + replicaNumber + ", event = " + event );
    }
}
