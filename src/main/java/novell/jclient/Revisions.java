/*
 * Package-private holder of the library version as three strings. Each getter returns its constant
 * unchanged, and keeping the parts as strings preserves leading zeros such as 03.
 */
package novell.jclient;

class Revisions
{
    public final static String majorVersion = "4";
    public final static String minorVersion = "03";
    public final static String revisionLevel = "0200";

    public static String getMajorVersion() {
	return majorVersion;
    }

    public static String getMinorVersion() {
	return minorVersion;
    }

    public static String getRevisionLevel() {
	return revisionLevel;
    }
}
