// Stand-in for the native library JClient (not the project's code): serves JCEntry's natives.
package novell.jclient;

final class JCEntryNatives
{
}
