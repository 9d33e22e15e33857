package novell.jclient;

/**
 * Chooses the references that readReference returns: the entries whose values of the named
 * attribute name the context's entry. An empty or null name takes every attribute.
 */
public class JCReferenceFilter
{
    public String attributeName;

    public JCReferenceFilter(String attributeName)
    {
        // Matches values that name the entry in any case, with or without a leading dot.
        this.attributeName = attributeName;
    }
}
