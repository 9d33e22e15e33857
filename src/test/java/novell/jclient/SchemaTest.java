/*
 * Defines, reads, changes and removes schema attributes and classes through JClient, checking what
 * each read info type fills in and which changes the schema refuses. classDef builds a definition
 * with CN as naming attribute and only the given super classes, mandatory attributes and ACLs. The
 * name passed to defineClass is the one the schema keeps, not the one inside the definition.
 */
package novell.jclient;

import static novell.jclient.Directory.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Reading and changing the schema. */
class SchemaTest
{
    /**
     * Typed as String[] so a null argument picks the array overload.
     */
    static final String[] NONE = null;

    static JCClassDef classDef(String name, String[] supers, String[] mandatory, JCAclValue... acls)
    {
        return new JCClassDef(name, 0, supers, null, new String[] {"CN"}, mandatory, null, acls, null);
    }

    @Test
    void definesReadsChangesAndRemovesDefinitions() throws JCException
    {
        JCContext c = context("Schema");
        // The name inside the definition is not used; reads find the attribute as Shoe Size.
        JClient.defineAttribute(c, "Shoe Size", new JCAttributeDef("ignored",
            JCAttributeDef.ATTR_CONSTRAINT_SINGLE_VALUED, JCValue.SYNTAX_INTEGER, 1, 60, null));
        JClient.defineClass(c, "Person", classDef("x", null, new String[] {"Surname"}));
        JCAclValue acl = new JCAclValue("ACL", 0, 0, null, "[Entry Rights]", "[Public]", 1);
        JClient.defineClass(c, "Employee", classDef("y", new String[] {"Person"}, new String[] {"Shoe Size"}, acl));

        JCInt flags = new JCInt();
        JCLong lower = new JCLong(), upper = new JCLong(), rule = new JCLong();
        // The lowercase name still finds Shoe Size; reading back 1 1 50 3 shows the upper limit
        // and rule applied, while flags and lower limit passed as 0 left the stored 1s alone.
        JClient.modifyAttributeDefinition(c, "shoe size", 0x10 | 0x20, 0, 0, null, 0, 50, 3);
        JClient.readAttributeDef(c, "Shoe Size", flags, lower, upper, rule);
        assertEquals("1 1 50 3", flags + " " + lower + " " + upper + " " + rule);
        String[] shoeSize = {"Shoe Size"};
        // The names info type fills in only the name, so the syntax reads 0.
        assertEquals(0, JClient.readAttributeDef(c, JClient.INFOTYPE_ATTR_DEF_NAMES, shoeSize)[0].getSyntax());
        List<String> attrs = new ArrayList<>();
        // An empty name with INFOTYPE_ATTR_DEFS reports every attribute through the callback.
        JClient.readAttributeDef(c, JClient.INFOTYPE_ATTR_DEFS, new String[] {""}, (ctx, d) -> attrs.add(d.toString()) ? 0 : 1);
        assertTrue(attrs.contains(
            "Attribute name=Shoe Size, syntax=8, constraints=1, lowerLimit=1, upperLimit=50, asnOneID=null"), attrs.toString());

        String[] employee = {"Employee"};
        // Names only: no super classes are filled in.
        assertNull(JClient.readClassDef(c, JClient.INFOTYPE_CLASS_DEF_NAMES, employee)[0].getSuperClasses());
        // Plain definitions hold the class's own mandatory attributes and no ACLs; the expanded
        // form adds Surname from Person, the info form leaves attribute lists out, and the full
        // form includes the ACL.
        JCClassDef defs = JClient.readClassDef(c, JClient.INFOTYPE_CLASS_DEFS, employee)[0];
        assertArrayEquals(new String[] {"Shoe Size"}, defs.getMandatoryAttributes());
        assertNull(defs.getDefaultAcls());
        JCClassDef expanded = JClient.readClassDef(c, JClient.INFOTYPE_EXPANDED_CLASS_DEFS, employee)[0];
        assertArrayEquals(new String[] {"Shoe Size", "Surname"}, expanded.getMandatoryAttributes());
        assertNull(JClient.readClassDef(c, JClient.INFOTYPE_INFO_CLASS_DEFS, employee)[0].getMandatoryAttributes());
        assertEquals(1, JClient.readClassDef(c, JClient.INFOTYPE_FULL_CLASS_DEFS, employee)[0].getDefaultAcls().length);
        List<String> names = new ArrayList<>();
        // NONE lists every class name.
        JClient.readClassDef(c, JClient.INFOTYPE_CLASS_DEF_NAMES, NONE, (ctx, d) -> names.add(d.getName()) ? 0 : 1);
        assertTrue(names.containsAll(List.of("Employee", "Person")), names.toString());

        // After these three calls the optionals are exactly Title and Phone, containment is
        // Organization, the ACL is gone and the class is a container, as the full read shows.
        JClient.addOptionalsToClass(c, "Employee", new String[] {"Title", "Fax"});
        JClient.modifyClass(c, "Employee", null, new String[] {"fax"}, null, new JCAclValue[] {acl});
        JClient.modifyClassDefinition(c, "Employee", JCClassDef.CLASS_CHARACTERISTICS_CONTAINER, null, null,
            null, new String[] {"Title", "Phone"}, new String[] {"Organization"}, null, null, null, null);
        JCClassDef full = JClient.readClassDef(c, JClient.INFOTYPE_FULL_CLASS_DEFS, employee)[0];
        assertArrayEquals(new String[] {"Title", "Phone"}, full.getOptionalAttributes());
        assertArrayEquals(new String[] {"Organization"}, full.getContainmentClasses());
        assertEquals(0, full.getDefaultAcls().length);
        assertEquals(JCClassDef.CLASS_CHARACTERISTICS_CONTAINER, full.getCharacteristics());

        // The class goes before its attribute; reads of either then fail.
        JClient.newSchemaEpoch(c);
        JClient.requestSchemaSync(c, 0);
        JClient.removeClass(c, "Employee");
        JClient.removeAttributeDefinition(c, "Shoe Size");
        assertThrows(JCException.class, () -> JClient.readClassDef(c, JClient.INFOTYPE_CLASS_DEFS, employee));
        assertThrows(JCException.class, () -> JClient.readAttributeDef(c, JClient.INFOTYPE_ATTR_DEFS, shoeSize));
    }

    @Test
    void refusesDuplicatesAndWhatIsInUse() throws JCException
    {
        JCContext c = context("SchemaErrors");
        // Names clash without regard to case, so badge after Badge fails, as does redefining
        // Guard.
        JClient.defineAttribute(c, "Badge", new JCAttributeDef("Badge", 0, JCValue.SYNTAX_CI_STRING, 0, 0, null));
        assertThrows(JCException.class, () -> JClient.defineAttribute(c, "badge", new JCAttributeDef()));
        JClient.defineClass(c, "Guard", classDef("Guard", null, new String[] {"Badge"}));
        JClient.defineClass(c, "Night Guard", classDef("Night Guard", new String[] {"Guard"}, null));
        assertThrows(JCException.class, () -> JClient.defineClass(c, "Guard", new JCClassDef()));

        // Badge is mandatory in Guard, so it cannot be undefined.
        assertThrows(JCException.class, () -> JClient.undefineAttribute(c, "Badge"));
        assertThrows(JCException.class, () -> JClient.undefineClass(c, "Guard"));   // a super class
        // Once Night Guard is gone, Guard is no longer a super class.
        JClient.undefineClass(c, "Night Guard");
        create(c, "CN=Gus", "Guard");
        JClient.undefineClass(c, "Guard");   // purges its instances
        // Gus went with Guard, so resolving him fails.
        assertThrows(JCException.class, () -> c.resolve(0, "CN=Gus"));
        // A lone name that no longer exists fails.
        assertThrows(JCException.class, () -> JClient.readClassDef(c, JClient.INFOTYPE_CLASS_DEFS, new String[] {"Guard"}));
        // an empty name reads every definition
        assertEquals(JClient.readClassDef(c, JClient.INFOTYPE_CLASS_DEFS, null).length,
            JClient.readClassDef(c, JClient.INFOTYPE_CLASS_DEFS, new String[] {"Guard", ""}).length);
    }
}
