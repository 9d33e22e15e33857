/*
 * Exercises connecting to a server by address, name and referral, along with the connection list
 * that blocks them. Also covers login, identity and password handling, effective privileges, key
 * pairs and connection security. The remaining tests cover ping, referral encoding, and raw NDS,
 * NCP and NCP extension requests whose replies echo the request bytes. Most tests start from a
 * fresh JCContext. Directory.context supplies one with an organization of its own when entries are
 * needed.
 */
package novell.jclient;

import static novell.jclient.Directory.*;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import org.junit.jupiter.api.Test;

/** Connections and addresses, login and identity, ping, referrals and raw requests. */
class ConnectionTest
{
    /**
     * The address every successful connect in this file reaches; ELSEWHERE is one where connecting
     * fails.
     */
    static final JCNetworkAddress SERVER = new JCNetworkAddress(JClient.NETADDRESS_TYPE_TCP, "127.0.0.1", 524);
    static final JCNetworkAddress ELSEWHERE = new JCNetworkAddress(JClient.NETADDRESS_TYPE_TCP, "127.0.0.2", 524);

    @Test
    void connectsAndManagesConnections() throws JCException
    {
        JCContext c = new JCContext();
        // A fresh context has no connection, so asking for the server name fails until connect.
        assertThrows(JCException.class, c::getServerName);
        c.connect(0, SERVER);
        assertEquals(SERVER.toString(), c.getConnectedAddress().toString());
        assertEquals("STANDIN", c.getServerName());
        assertEquals(1, c.getServerReferral().getCount());
        c.connect("standin_tree");
        // ELSEWHERE alone fails at the end of this test, so this connect succeeds through the
        // referral's second address.
        c.connect(0, new JCReferral(new JCNetworkAddress[] {ELSEWHERE, SERVER}));
        c.licenseConnection();
        JCInt version = new JCInt(), flags = new JCInt();
        c.getRemoteInfo(version, flags);
        assertEquals(1, flags.intValue());
        assertTrue(version.intValue() >= 800);
        c.unlicenseConnection();

        // The default address starts as SERVER. The change below goes through a static call and is
        // not undone at the end of this test.
        assertEquals(SERVER.toString(), JClient.getDefaultAddress().toString());
        assertArrayEquals(new int[] {JClient.NETADDRESS_TYPE_TCP}, JClient.getTransportTypes());
        JClient.setDefaultAddress(ELSEWHERE);
        assertEquals(ELSEWHERE.toString(), JClient.getDefaultAddress().toString());

        // The duplicate and the original share one connection. Clearing ELSEWHERE's connections
        // leaves it working, but clearing the referral to SERVER breaks the duplicate too.
        JCContext d = c.duplicate();
        c.clearAddressConns(ELSEWHERE);
        d.getServerName();
        c.clearReferralConns(new JCReferral(SERVER));
        assertThrows(JCException.class, d::getServerName);
        // While an address or referral is on the BAC list, connecting to that server fails, and
        // removing the entry lets the same connect succeed.
        c.addAddressToBAC(SERVER);
        assertThrows(JCException.class, () -> c.connect("STANDIN"));
        c.removeAddressFromBAC(SERVER);
        c.connect("STANDIN");
        c.addReferralToBAC(new JCReferral(SERVER));
        assertThrows(JCException.class, () -> c.connect(0, SERVER));
        c.removeReferralFromBAC(new JCReferral(SERVER));
        c.connect(0, SERVER);

        assertThrows(JCException.class, () -> c.connect("NOSUCHSERVER"));
        assertThrows(JCException.class, () -> c.connect(0, ELSEWHERE));
    }

    @Test
    void logsInAndManagesTheIdentity() throws JCException
    {
        JCContext c = context("Login");
        create(c, "CN=Ann", "User");
        c.resolve(0, "CN=Ann");
        c.connect("STANDIN");
        // Login with no password succeeds while Ann has none set, and changePassword then takes an
        // empty old password.
        c.login();
        c.changePassword("", "secret");
        assertFalse(c.verifyPassword(""));
        assertTrue(c.verifyPassword("secret"));
        c.logout();
        assertThrows(JCException.class, c::getIdentity);
        // Login fails when the password differs only in case, and the failure carries a negative
        // error code.
        JCException wrong = assertThrows(JCException.class, () -> c.login("Secret"));
        assertThrows(JCException.class, () -> c.changePassword("wrong", "other"));
        assertTrue(wrong.getErrorCode() < 0);

        c.login("secret");
        // After login the identity is Ann's own entry ID, the entry the context resolved to.
        assertEquals(c.getEntryID(), c.getIdentity());
        assertEquals("CN=Ann.O=Login", c.getIdentityName());
        JCContext d = new JCContext();
        // Copies the logged-in identity to a context that never connected or logged in itself.
        d.duplicateIdentity(c);
        assertEquals("CN=Ann.O=Login", d.getIdentityName());
        // Logging in as the server replaces the identity, and setIdentity below puts Ann's back.
        d.loginAsServer();
        assertEquals("STANDIN", d.getIdentityName());
        d.setIdentity(c.getIdentity());
        assertEquals(c.getIdentity(), d.getIdentity());

        c.authenticate();
        // With bytes, authenticate checks them against the password, again case-sensitively.
        c.authenticate("secret".getBytes());
        assertThrows(JCException.class, () -> c.authenticate("Secret".getBytes()));
        JCInt clientId = new JCInt();
        c.sendEncryptedClientId(clientId);
        assertTrue(clientId.intValue() > 0);
    }

    @Test
    void keysPrivilegesAndSecurity() throws Exception
    {
        JCContext c = context("Keys");
        create(c, "CN=Ann", "User");
        // Ann gets browse on the entry and read on every attribute, and [Public] gets compare on
        // Title alone.
        create(c, "CN=Safe", "Device",
            new JCAclValue("ACL", 0, 0, null, "[Entry Rights]", "CN=Ann.O=Keys", JCAclValue.ACL_ENTRY_BROWSE),
            new JCAclValue("ACL", 0, 0, null, "[All Attributes Rights]", "CN=Ann.O=Keys", JCAclValue.ACL_ATTR_READ),
            new JCAclValue("ACL", 0, 0, null, "Title", "[Public]", JCAclValue.ACL_ATTR_COMPARE));
        c.resolve(0, "CN=Ann");
        // Before login only the [Public] grant applies, so Title shows just compare.
        assertEquals(JCAclValue.ACL_ATTR_COMPARE, c.getEffectivePrivileges("CN=Safe", "Title"));
        c.login();
        assertEquals(JCAclValue.ACL_ENTRY_BROWSE, c.getEffectivePrivileges("CN=Safe", "[Entry Rights]"));
        // After login Ann's read on all attributes adds to the [Public] compare on Title.
        assertEquals(JCAclValue.ACL_ATTR_READ | JCAclValue.ACL_ATTR_COMPARE, c.getEffectivePrivileges("CN=Safe", "Title"));
        assertFalse(c.checkConsoleOperator("CN=Ann"));

        // The key size is passed as a string. The public key comes back X.509-encoded, so
        // KeyFactory can parse it and its modulus has 1024 bits.
        c.generateKeyPair("1024");
        byte[] key = c.getPublicKey();
        RSAPublicKey rsa = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
        assertEquals(1024, rsa.getModulus().bitLength());
        // Any bytes are accepted as the public key and read back unchanged.
        c.setPublicKey(new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2, 3}, c.getPublicKey());
        assertThrows(JCException.class, () -> c.generateKeyPair("large"));

        c.connect("STANDIN");
        // A plain connection fails the security check until something secures it.
        assertThrows(JCException.class, c::checkConnSecurity);
        JCContext d = c.duplicate();
        d.sasLogin(0);
        c.checkConnSecurity();   // the duplicate shares the connection it secured
        JCContext e = new JCContext();
        e.connect("STANDIN");
        // getSecurityInfo fills the type and copies the 10 bytes of "server.pem" into the 20-byte
        // buffer, returning that length, 10.
        e.setSecurityInfo(JCContext.CONTEXT_SSL_FILE_PEM, "server.pem");
        JCInt type = new JCInt();
        byte[] info = new byte[20];
        assertEquals(10, e.getSecurityInfo(type, info));
        assertEquals(JCContext.CONTEXT_SSL_FILE_PEM, type.intValue());
        assertEquals("server.pem", new String(info, 0, 10));
        e.checkConnSecurity();
    }

    @Test
    void pingsTheServer() throws JCException
    {
        JCContext c = new JCContext();
        // The one second of slack lets a server time kept in whole seconds still pass the check
        // below.
        long before = System.currentTimeMillis() - 1000;
        JCPingInfo all = c.ping();
        assertEquals("STANDIN_TREE", all.treeName);
        assertEquals("STANDIN", all.sapName);
        assertEquals(System.getProperty("os.name"), all.osName);
        assertEquals(200, all.buildNumber);
        assertTrue(all.dsTime.seconds.getTime() >= before);
        assertTrue((all.serverFlags & JCPingInfo.SERVER_FLAG_ROOT_MOST_MASTER) != 0);
        // Asking for the tree name alone leaves the other fields empty, with an empty SAP name and
        // a zero time.
        JCPingInfo some = c.ping(JCContext.PING_TREE_NAME);
        assertEquals("STANDIN_TREE", some.treeName);
        assertEquals("", some.sapName);
        assertEquals(0, some.dsTime.seconds.getTime());
    }

    @Test
    void referralsRoundTrip()
    {
        JCReferral two = new JCReferral(new JCNetworkAddress[] {SERVER, ELSEWHERE});
        assertEquals(2, two.getCount());
        // For a referral, toNumber gives the address count, here 2.
        assertEquals(2, two.toNumber());
        // Encoding to raw bytes and decoding them back keeps the addresses in order.
        JCNetworkAddress[] back = new JCReferral(two.getRawReferral()).getReferral();
        assertEquals(ELSEWHERE.toString(), back[1].toString());
        // The dump of the raw data starts with the bytes 00 00 00 02, which give the count of 2.
        assertTrue(two.toString().startsWith("Referral count=2, referral data=00000002"));
        assertEquals(0, new JCReferral().getCount());
        assertEquals(0, new JCReferral().getReferral().length);
        // An IPv6 literal is refused for the TCP address type.
        assertThrows(IllegalArgumentException.class, () -> new JCNetworkAddress(JClient.NETADDRESS_TYPE_TCP, "::1", 524));
    }

    @Test
    void rawRequestsCarryTheirBytesBack() throws JCException
    {
        JCContext c = new JCContext();
        byte[] reply = new byte[3];
        // The reply echoes the request bytes up to the reply buffer's length, so three of the four
        // come back.
        assertEquals(0, JClient.ndsRequest(c, 1, 2, new byte[] {1, 2, 3, 4}, 4, reply));
        assertArrayEquals(new byte[] {1, 2, 3}, reply);
        // Only reply[0] is filled with the one byte sent.
        assertEquals(0, JClient.ncpRequest(c, 1, 2, new byte[] {5}, 1, reply));
        assertEquals(5, reply[0]);

        int ext = JClient.getNCPExtension(c, "Echo Service");
        // Extension names match regardless of case, and a different name gets a different number.
        assertEquals(ext, JClient.getNCPExtension(c, "echo service"));
        assertNotEquals(ext, JClient.getNCPExtension(c, "Other Service"));
        byte[] out = new byte[4];
        assertEquals(0, JClient.sendNCPExtension(c, ext, 0, new byte[] {9, 8}, out));
        // The two bytes sent come back first, and the rest of the four-byte buffer is zero.
        assertArrayEquals(new byte[] {9, 8, 0, 0}, out);
        // An extension number that no name lookup returned is refused.
        assertThrows(JCException.class, () -> JClient.sendNCPExtension(c, 9999, 0, new byte[1], out));
    }
}
