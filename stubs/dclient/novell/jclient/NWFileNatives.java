// Stand-in for the native library JClient (not the project's code): serves NWFile's natives.
package novell.jclient;

final class NWFileNatives
{
}
