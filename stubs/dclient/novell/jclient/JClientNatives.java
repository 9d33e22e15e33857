// Stand-in for the native library JClient (not the project's code): serves JClient's natives.
package novell.jclient;

final class JClientNatives
{
    static void getDClientVersions(JCInt major, JCInt minor, JCInt revision)
    {
        major.value = StandIn.MAJOR;
        minor.value = StandIn.MINOR;
        revision.value = StandIn.REVISION;
    }

    static void initializeDclient()
    {
        StandIn.start();
    }

    static void terminateDclient()
    {
        StandIn.stop();
    }
}
