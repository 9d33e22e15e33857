// Stand-in for the native library JClient (not the project's code): serves JCEntryVList's natives.
package novell.jclient;

final class JCEntryVListNatives
{
}
