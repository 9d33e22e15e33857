package novell.jclient;

/**
    NWFileServerInfo is a wrapper class used to hold NCP Engine info from a NetWare server.
*/
public class NWFileServerInfo {
	public int NCPEngineVersion;

    /**
     * Private, so an instance always comes from the constructor that takes the engine version.
     */
    private NWFileServerInfo() {
    }

    /**
     * Stores the version as given.
     */
    public NWFileServerInfo( int NCPEngineVersion ) {
        this.NCPEngineVersion = NCPEngineVersion;
    }
}
