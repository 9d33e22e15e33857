/*
 * Modify-operation record adding a value array and a value count to the inherited flags and DN;
 * the count is stored as given, not taken from Mods.length.
 */
package novell.jclient;

public class JCMOTModifyEntry extends JCMOTObject
{
    public long u32ValueCount;
    public JCValue[] Mods;

    public JCMOTModifyEntry()
    {
        super();
        u32ValueCount = 0;
        Mods = null;
    }

    public JCMOTModifyEntry(long u32Flags, String DN, long u32ValueCount, JCValue[] Mods)
    {
        super(u32Flags, DN);
        this.u32ValueCount = u32ValueCount;
        this.Mods = Mods;
    }

}
