package novell.jclient;

/**
 * What a search looks for and what it returns for each entry found.
 */
public class JCSearchFilter
{
    /**
     * One of JClient.SEARCH_SCOPE_*.
     */
    public int scope;
    public boolean dereferenceAliases;
    public long entryFlags;
    /**
     * The most entries to return; -1 for no limit.
     */
    public long countLimit;
    /**
     * The JClient.ENTRY_INFO_* fields to return for each entry.
     */
    public long entryInfoFields;
    /**
     * One of JClient.ATTR_INFO_*.
     */
    public long attrInfoType;
    /**
     * Picks which attribute values come back for each entry found, when attrInfoType asks for
     * values.
     */
    public JCReadFilter readFilter;
    /**
     * Decides which entries match.
     */
    public JCSearchExp searchExp;

    /**
     * With countLimit -1 there is no limit. A read filter naming only Surname returns just those
     * values per entry.
     */
    public JCSearchFilter(int scope, boolean dereferenceAliases, long entryFlags, long countLimit,
                          long entryInfoFields, long attrInfoType, JCReadFilter readFilter,
                          JCSearchExp searchExp)
    {
        this.scope = scope;
        this.dereferenceAliases = dereferenceAliases;
        this.entryFlags = entryFlags;
        this.countLimit = countLimit;
        this.entryInfoFields = entryInfoFields;
        this.attrInfoType = attrInfoType;
        this.readFilter = readFilter;
        this.searchExp = searchExp;
    }
}
