package novell.jclient;

/**
    A wrapper class holding an object's disk restriction for a volume.
*/
public class NWFileRestriction {
    // name of the restricted object
    public String objectName;
    // amount of disk space available for this object
    public int diskSpaceLimit;
    // amount of disk space used by this object
    public int spaceInUse;
    // enhanced (64-bit) restriction value
    public long diskSpaceLimitEnh;
    // enhanced (64-bit) space in use
    public long spaceInUseEnh;

    public NWFileRestriction() {
        objectName = "";
        diskSpaceLimit = 0;
        spaceInUse = 0;
        diskSpaceLimitEnh = 0;
        spaceInUseEnh = 0;
    }

    /**
     * The int values are copied into the 64-bit fields too, so both forms hold the same numbers.
     */
    public NWFileRestriction( String DN, int diskSpaceLimit, int spaceInUse ) {
        objectName = DN;
        this.diskSpaceLimit = diskSpaceLimit;
        this.spaceInUse = spaceInUse;
        this.diskSpaceLimitEnh = diskSpaceLimit;
        this.spaceInUseEnh = spaceInUse;
    }

    /**
     * The 64-bit values are kept whole. For example, a limit of 3,000,000,000 stays in
     * diskSpaceLimitEnh while diskSpaceLimit becomes -1.
     */
    public NWFileRestriction( String DN, long diskSpaceLimit, long spaceInUse ) {
        objectName = DN;
        this.diskSpaceLimitEnh = diskSpaceLimit;
        this.spaceInUseEnh = spaceInUse;

        // values that do not fit in an int are marked with -1
        if ( diskSpaceLimit <= Integer.MAX_VALUE ) {
            this.diskSpaceLimit = (int)diskSpaceLimit;
        } else {
            this.diskSpaceLimit = -1;
        }

        if ( spaceInUse <= Integer.MAX_VALUE ) {
            this.spaceInUse = (int)spaceInUse;
        } else {
            this.spaceInUse = -1;
        }
    }

    public NWFileRestriction( String DN, int diskSpaceLimit ) {
        objectName = DN;
        this.diskSpaceLimit = diskSpaceLimit;
        diskSpaceLimitEnh = diskSpaceLimit;
        spaceInUse = 0;
        spaceInUseEnh = 0;
    }

    /**
     * Only the 64-bit limit is set. The int limit stays 0, which makes toString print the 64-bit
     * pair.
     */
    public NWFileRestriction( String DN, long diskSpaceLimit ) {
        objectName = DN;
        diskSpaceLimitEnh = diskSpaceLimit;
        spaceInUseEnh = 0;
        this.diskSpaceLimit = 0;
        spaceInUse = 0;
    }

    public NWFileRestriction( String DN ) {
        objectName = DN;
        diskSpaceLimit = 0;
        spaceInUse = 0;
        diskSpaceLimitEnh = 0;
        spaceInUseEnh = 0;
    }

    public String toString() {
        StringBuffer rc = new StringBuffer();

        rc.append( "objectName = " );
        // An empty name is printed as a pair of quotes so the line is not left blank.
        if ( objectName.length() == 0 ) {
            rc.append( "\"\"\n" );
        } else {
            rc.append( objectName + "\n" );
        }

        // A nonzero int limit selects the int pair for printing. A zero int limit, or -1 for one
        // that does not fit, prints the 64-bit pair instead.
        if ( diskSpaceLimit != 0 && diskSpaceLimit != -1 ) {
            rc.append( "diskSpaceLimit = " + diskSpaceLimit + "\n" );
            rc.append( "spaceInUse  = " + spaceInUse + "\n" );
        } else {
            rc.append( "diskSpaceLimit = " + diskSpaceLimitEnh + "\n" );
            rc.append( "spaceInUse  = " + spaceInUseEnh + "\n" );
        }
        
        return rc.toString();
    }
}
