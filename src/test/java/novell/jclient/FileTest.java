/*
 * Exercises the file API against real folders: a @BeforeAll step makes a temporary root holding
 * VOL1 and VOL2 and points the dclient.volumes property at it, so a path such as VOL1:name lands
 * in a folder under that root. Each test builds its own folder on VOL1 through folder. It then
 * drives streams, handles, scans, entry information, trustees, space limits, salvage and error
 * cases through NWFile. Results are checked both through the API and straight on disk via the
 * shared static vol1, so volumes has to run before any test.
 */
package novell.jclient;

import static novell.jclient.Directory.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The file API over volume folders that the test makes. */
class FileTest
{
    /**
     * Set once by volumes; folder and the on-disk checks resolve paths against it.
     */
    static Path vol1;

    @BeforeAll
    static void volumes() throws Exception
    {
        Path root = Files.createTempDirectory("volumes");
        vol1 = Files.createDirectory(root.resolve("VOL1"));
        Files.createDirectory(root.resolve("VOL2"));
        // Tests reach VOL1 and VOL2 only through this property, so it is set in @BeforeAll, before
        // any test runs.
        System.setProperty("dclient.volumes", root.toString());
    }

    /** A folder of the test's own on VOL1, with the files named, each holding its name. */
    static String folder(String name, String... files) throws Exception
    {
        // createDirectories does not fail on an existing folder; each file's content is its own
        // name, so a.txt is five bytes long, which the size checks below rely on.
        Path dir = Files.createDirectories(vol1.resolve(name));
        for (String f : files)
            Files.writeString(dir.resolve(f), f);
        // Returned in the volume form the API takes, not as a file system path.
        return "VOL1:" + name;
    }

    /**
     * Collects entry names in callback order; ArrayList.add always returns true, so the callback
     * returns 0 and the search goes on.
     */
    static List<String> names(JCContext c, String path, short attrs) throws JCException
    {
        List<String> out = new ArrayList<>();
        NWFile.searchToCB(c, path, attrs, (ctx, info) -> out.add(info.name) ? 0 : 1);
        return out;
    }

    /**
     * Reads the current entry and marks only FILE_ATTRIBUTES_BIT as changed before writing it
     * back; tests use it to make files hidden, read-only or purged on delete.
     */
    static void setAttributes(JCContext c, String path, int attributes) throws JCException
    {
        NWFileDirectoryEntryInfo info = NWFile.getDirectoryEntry(c, path);
        info.changeBits = NWFileDirectoryEntryInfo.FILE_ATTRIBUTES_BIT;
        info.attributes = attributes;
        NWFile.setDirectoryEntry(c, path, info);
    }

    @Test
    void streamsWriteAppendAndRead() throws Exception
    {
        JCContext c = new JCContext();
        String dir = folder("streams");
        NWFileOutputStream out = new NWFileOutputStream(c, dir + "/note.txt");
        out.write("hello".getBytes());
        out.close();
        // Reopening for output appends, so the position starts after the existing 5 bytes; this
        // path also carries a server prefix and a backslash separator, and the test expects it to
        // reach the same file.
        out = new NWFileOutputStream(c, "STANDIN/" + dir + "\\note.txt");
        assertEquals(5, out.getPosition());
        out.write(" world".getBytes(), 0, 6);
        out.write('!');
        out.close();
        // 5 bytes of hello, 6 of " world" and the single '!' give the 12 bytes checked here and by
        // available below.
        assertEquals("hello world!", Files.readString(vol1.resolve("streams/note.txt")));

        NWFileInputStream in = new NWFileInputStream(c, dir + "/note.txt");
        assertEquals(12, in.available());
        assertEquals('h', in.read());
        // After reading 'h' the position is 1; skipping 6 moves it to 7, the 'o' of world, so five
        // bytes remain.
        assertEquals(6, in.skip(6));
        // Asking for 100 bytes returns an array of only the 5 that are left.
        assertEquals("orld!", new String(in.read(100)));
        // At the end read returns the EOF constant rather than throwing.
        assertEquals(NWFileInputStream.EOF, in.read());
        in.close();
    }

    @Test
    void readsAndWritesThroughAHandle() throws Exception
    {
        JCContext c = new JCContext();
        String dir = folder("raw");
        // OPEN and CREATE together make the file, since it does not exist yet.
        int h = NWFile.open(c, dir + "/data.bin", (byte) (NWFile.OPEN_MODE_OPEN | NWFile.OPEN_MODE_CREATE),
            NWFile.ACCESS_RIGHT_FILE_WRITE, NWFile.CREATE_ATTR_NONE, NWFile.SEARCH_ATTR_NORMAL);
        // Four bytes written at offset 2 fill offsets 2 to 5, so the size is 6 and back[4] holds
        // the third byte written, 3.
        assertEquals(4, NWFile.write(c, h, 2, new byte[] {1, 2, 3, 4}, 4));
        NWFile.flush(c, h);
        assertEquals(6, NWFile.getSize(c, h));
        byte[] back = new byte[10];
        assertEquals(6, NWFile.read(c, h, 0, back, 10));
        assertEquals(3, back[4]);
        // A read starting at the end returns EOF rather than 0.
        assertEquals(NWFile.EOF, NWFile.read(c, h, 6, back, 10));
        NWFile.close(c, h);
        // TRUNCATE on its own opens the existing file and empties it.
        h = NWFile.open(c, dir + "/data.bin", NWFile.OPEN_MODE_TRUNCATE, (short) 0, 0, (short) 0);
        assertEquals(0, NWFile.getSize(c, h));
        NWFile.close(c, h);
        // CREATE without OPEN fails on a file that already exists, and opening a folder as a file
        // fails too.
        assertThrows(JCException.class, () -> NWFile.open(c, dir + "/data.bin", NWFile.OPEN_MODE_CREATE, (short) 0, 0, (short) 0));
        assertThrows(JCException.class, () -> NWFile.open(c, dir, NWFile.OPEN_MODE_OPEN, (short) 0, 0, (short) 0));
    }

    @Test
    void deletesRenamesAndScans() throws Exception
    {
        JCContext c = new JCContext();
        String dir = folder("scan", "a.txt", "b.txt", "c.log", "h.txt");
        Files.createDirectory(vol1.resolve("scan/sub"));
        // Hiding h.txt splits the scans below: normal searches skip it, hidden searches include
        // it.
        setAttributes(c, dir + "/h.txt", NWFile.CREATE_ATTR_HIDDEN);
        // c.log is also excluded; results come back in name order.
        assertEquals(List.of("a.txt", "b.txt"), names(c, dir + "/*.txt", NWFile.SEARCH_ATTR_NORMAL));
        // The uppercase pattern still matches the lowercase names, so matching ignores case.
        assertEquals(List.of("a.txt", "b.txt", "h.txt"), names(c, dir + "/*.TXT", NWFile.SEARCH_ATTR_HIDDEN));
        // With no pattern the folder path lists every entry; SEARCH_ATTR_DIR adds sub, while
        // hidden h.txt stays out.
        assertEquals(List.of("a.txt", "b.txt", "c.log", "sub"), names(c, dir, NWFile.SEARCH_ATTR_DIR));

        // The new name is bare and stays in the same folder.
        NWFile.rename(c, dir + "/b.txt", "d.txt", (short) 0);
        // Renaming onto an existing name fails.
        assertThrows(JCException.class, () -> NWFile.rename(c, dir + "/a.txt", "c.log", (short) 0));
        NWFile.delete(c, dir + "/d.txt", NWFile.SEARCH_ATTR_NORMAL);
        // A hidden file is deleted only when the search attributes include hidden.
        assertThrows(JCException.class, () -> NWFile.delete(c, dir + "/h.txt", NWFile.SEARCH_ATTR_NORMAL));
        NWFile.delete(c, dir + "/h.txt", NWFile.SEARCH_ATTR_HIDDEN);
        NWFile.duplicateExtendedAttribute(c, dir + "/a.txt", dir + "/c.log");
        // A missing source file fails.
        assertThrows(JCException.class, () -> NWFile.duplicateExtendedAttribute(c, dir + "/x.txt", dir + "/c.log"));

        List<String> found = new ArrayList<>();
        // Starting at -1, each entry's directoryEntryNumber is fed back as the next sequence, and
        // the JCException raised when nothing is left ends the loop.
        for (int seq = -1; ; ) {
            NWFileEntryInfo e;
            try {
                e = NWFile.searchForEntry(c, dir, "*", seq);
            } catch (JCException end) {
                break;
            }
            found.add(e.dosName + ":" + e.dataStreamSize);
            seq = (int) e.directoryEntryNumber;
        }
        // By now b.txt, its renamed d.txt and h.txt are gone; each file's size is the length of
        // its name, and the folder reports 0.
        assertEquals(List.of("a.txt:5", "c.log:5", "sub:0"), found);
    }

    @Test
    void readsAndSetsEntryInformation() throws Exception
    {
        JCContext c = new JCContext();
        String dir = folder("info", "f.txt");
        NWFileDirectoryEntryInfo info = NWFile.getDirectoryEntry(c, dir + "/f.txt");
        assertEquals("f.txt", info.directoryName);
        GregorianCalendar when = new GregorianCalendar(2001, Calendar.FEBRUARY, 3, 4, 5, 6);
        // The bits name the fields the call applies, and the test reads exactly these four back
        // through searchForEntry.
        NWFileDOSEntryInfo dos = new NWFileDOSEntryInfo(NWFileDOSEntryInfo.MODIFY_DATE_BIT | NWFileDOSEntryInfo.MODIFY_TIME_BIT
            | NWFileDOSEntryInfo.CREATOR_ID_BIT | NWFileDOSEntryInfo.FILE_ATTRIBUTES_BIT);
        dos.setModifiedDateAndTime(when);
        dos.creator = "CN=Ann.O=Files";
        dos.fileAttributes = NWFile.CREATE_ATTR_ARCHIVE;
        NWFile.modifyDOSEntryInformation(c, dir + "/f.txt", dos);

        NWFileEntryInfo entry = NWFile.searchForEntry(c, dir, "f.*", -1);
        assertEquals(when.getTimeInMillis(), entry.modifiedDateAndTime.getTimeInMillis());
        assertEquals("CN=Ann.O=Files", entry.creator);
        assertEquals(NWFile.CREATE_ATTR_ARCHIVE, entry.attributes);

        info = NWFile.getDirectoryEntry(c, dir + "/f.txt");
        // Only the name and archiver bits are set, so the rename and archiver take effect while
        // the modified date written earlier survives, as the next two checks show.
        info.changeBits = NWFileDirectoryEntryInfo.MODIFY_NAME_BIT | NWFileDirectoryEntryInfo.ARCHIVER_ID_BIT;
        info.directoryName = "g.txt";
        info.archiver = "CN=Bob";
        NWFile.setDirectoryEntry(c, dir + "/f.txt", info);
        assertEquals("CN=Bob", NWFile.getDirectoryEntry(c, dir + "/g.txt").archiver);
        assertEquals(dos.modifiedDate, NWFile.getDirectoryEntry(c, dir + "/g.txt").modifiedDate);

        GregorianCalendar later = new GregorianCalendar(2002, Calendar.MARCH, 4, 5, 6, 8);
        // The long constructor with nulls for unused values; the bits still limit the change to
        // modify date and time.
        NWFileDOSEntryInfo full = new NWFileDOSEntryInfo(NWFileDOSEntryInfo.MODIFY_DATE_BIT | NWFileDOSEntryInfo.MODIFY_TIME_BIT,
            (short) 0, (byte) 0, (byte) 0, null, null, later, null, null, null, null, (short) 0, (short) 0, 0);
        NWFile.modifyDOSEntryInformation(c, dir + "/g.txt", full);
        assertEquals(later.getTimeInMillis(), NWFile.searchForEntry(c, dir, "g.*", -1).modifiedDateAndTime.getTimeInMillis());
        // toString prints unset calendars as null; the two classes pad their labels to different
        // widths.
        assertTrue(full.toString().contains("creationDateAndTime   = null"));
        assertTrue(new NWFileEntryInfo(NWFileEntryInfo.ALL_INFO_BITS).toString().contains("creationDateAndTime          = null"));
    }

    @Test
    void managesTrusteesAndRights() throws Exception
    {
        JCContext c = context("Trustees");
        create(c, "CN=Ann", "User");
        String dir = folder("rights", "f.txt");
        Files.createDirectory(vol1.resolve("rights/sub"));
        short readScan = (short) (NWFile.TRUSTEE_RIGHT_READ | NWFile.TRUSTEE_RIGHT_SEARCH);
        // READ and SEARCH go on the folder, WRITE alone on sub.
        NWFile.addTrustees(c, dir, NWFile.SEARCH_ATTR_NORMAL, new NWFileTrustee[] {new NWFileTrustee("CN=Ann", readScan)});
        NWFile.addTrustees(c, dir + "/sub", NWFile.SEARCH_ATTR_NORMAL,
            new NWFileTrustee[] {new NWFileTrustee("CN=Ann", NWFile.TRUSTEE_RIGHT_WRITE)});
        List<NWFileTrustee> trustees = new ArrayList<>();
        NWFile.getTrusteesToCB(c, dir, NWFile.SEARCH_ATTR_NORMAL, (ctx, t) -> trustees.add(t) ? 0 : 1);
        // The trustee comes back with its full name, the context's organization appended.
        assertEquals("CN=Ann.O=Trustees", trustees.get(0).DN);
        assertEquals(readScan, trustees.get(0).rights);
        List<String> paths = new ArrayList<>();
        // Scanning from the volume root lists each path where CN=Ann is a trustee with the rights
        // assigned there as a number; sub shows only its own assignment.
        NWFile.scanTrusteePathsCB(c, "VOL1:", "CN=Ann", (ctx, path, rights) -> paths.add(path + "=" + rights) ? 0 : 1);
        assertEquals(List.of("VOL1:rights=65", "VOL1:rights/sub=2"), paths);

        // f.txt has no trustee of its own, so its effective rights are those from the folder.
        assertEquals(readScan, NWFile.getObjectEffectiveRights(c, dir + "/f.txt", "", "CN=Ann"));
        // A revoke mask on f.txt filters what it inherits: SEARCH is removed, leaving READ.
        NWFileDOSEntryInfo revoke = new NWFileDOSEntryInfo(NWFileDOSEntryInfo.INHERITANCE_BIT);
        revoke.inheritanceRevokeMask = NWFile.TRUSTEE_RIGHT_SEARCH;
        NWFile.modifyDOSEntryInformation(c, dir + "/f.txt", revoke);
        assertEquals(NWFile.TRUSTEE_RIGHT_READ, NWFile.getObjectEffectiveRights(c, dir + "/f.txt", "", "CN=Ann"));
        // The WRITE assignment on sub takes the place of the inherited READ and SEARCH.
        assertEquals(NWFile.TRUSTEE_RIGHT_WRITE, NWFile.getObjectEffectiveRights(c, dir + "/sub", "", "CN=Ann"));
        // getEffectiveDirectoryRights takes no name, so the test logs in as CN=Ann first and the
        // result is for that identity.
        c.resolve(0, "CN=Ann");
        c.login();
        assertEquals(readScan, NWFile.getEffectiveDirectoryRights(c, dir));

        // The trustee is named here by the context's identity and in the next check by a
        // leading-dot name; both reach the same entry.
        NWFile.deleteTrustees(c, dir, new NWFileTrustee[] {new NWFileTrustee(c.getIdentity())});
        assertEquals(0, NWFile.getObjectEffectiveRights(c, dir, "", ".CN=Ann.O=Trustees"));
        // Deleting a trustee that is no longer there fails.
        assertThrows(JCException.class, () -> NWFile.deleteTrustees(c, dir, new NWFileTrustee[] {new NWFileTrustee("CN=Ann")}));
    }

    @Test
    void setsAndReadsSpaceRestrictions() throws Exception
    {
        JCContext c = context("Space");
        create(c, "CN=Ann", "User");
        // Logged in as CN=Ann, the test writes mine.txt through the API; her space in use below
        // counts its 300 bytes but not old.txt, written straight to disk.
        c.resolve(0, "CN=Ann");
        c.login();
        String dir = folder("space", "old.txt");
        NWFileOutputStream out = new NWFileOutputStream(c, dir + "/mine.txt");
        out.write(new byte[300]);
        out.close();

        NWFile.addDiskSpaceRestrictions(c, "VOL1", new NWFileRestriction[] {new NWFileRestriction(".CN=Ann.O=Space", 1000)});
        // The volume name matches without regard to case.
        NWFileRestriction r = NWFile.getObjectVolumeRestriction(c, ".CN=Ann.O=Space", "vol1");
        assertEquals(1000, r.diskSpaceLimit);
        assertEquals(300, r.spaceInUse);
        assertEquals(1000L, NWFile.getObjectVolumeRestrictionEnh(c, ".CN=Ann.O=Space", "VOL1").diskSpaceLimitEnh);
        List<String> volumes = new ArrayList<>();
        NWFile.getVolumeRestrictionsToCB(c, ".CN=Ann.O=Space", (ctx, v, limit, free) -> volumes.add(v + "=" + limit) ? 0 : 1);
        // VOL2 has no restriction and reports a limit of 0.
        assertEquals(List.of("VOL1=1000", "VOL2=0"), volumes);
        volumes.clear();
        NWFile.getVolumeRestrictionsEnhToCB(c, ".CN=Ann.O=Space", (ctx, v, limit, free) -> volumes.add(v + "=" + free) ? 0 : 1);
        // Only the size and VOL1's free value are checked, the latter as nonzero.
        assertTrue(volumes.size() == 2 && !volumes.get(0).endsWith("=0"), volumes.toString());
        NWFile.deleteDiskSpaceRestrictions(c, "VOL1", new NWFileRestriction[] {new NWFileRestriction(".CN=Ann.O=Space")});
        // After deletion the limit reads 0 again.
        assertEquals(0, NWFile.getObjectVolumeRestriction(c, ".CN=Ann.O=Space", "VOL1").diskSpaceLimit);

        NWFile.addDirSpaceRestriction(c, dir, 5000);
        r = NWFile.getDirSpaceRestriction(c, dir);
        assertEquals(5000, r.diskSpaceLimit);
        // The folder figure counts every file in it: 300 for mine.txt plus 7 for old.txt, whose
        // content is its own name.
        assertEquals(307, r.spaceInUse);
        // 6000000000 is beyond the int range, so it needs the Enh form and reads back as a long.
        NWFile.addDirSpaceRestrictionEnh(c, dir, 6000000000L);
        assertEquals(6000000000L, NWFile.getDirSpaceRestrictionEnh(c, dir).diskSpaceLimitEnh);
        NWFile.deleteDirSpaceRestriction(c, dir);
        // Deleting the folder restriction reads back as 0.
        assertEquals(0, NWFile.getDirSpaceRestriction(c, dir).diskSpaceLimit);
    }

    @Test
    void readsServerAndVolumeInformation() throws Exception
    {
        JCContext c = new JCContext();
        folder("vols", "one.txt", "two.txt");
        // Only checks that a version number is reported.
        assertTrue(NWFile.getFileServerInformation(c).NCPEngineVersion > 0);
        List<String> volumes = new ArrayList<>();
        // This server name is accepted; another name fails.
        NWFile.getVolumesOnServerToCB(c, "STANDIN", (ctx, v) -> volumes.add(v) ? 0 : 1);
        assertEquals(List.of("VOL1", "VOL2"), volumes);
        assertThrows(JCException.class, () -> NWFile.getVolumesOnServerToCB(c, "ELSEWHERE", (ctx, v) -> 0));
        NWFileVolumeInfo info = NWFile.getVolumeInfo(c, "vol1");
        assertEquals("VOL1", info.name);
        // At least the two files just made count as data streams, and available blocks do not
        // exceed the total.
        assertTrue(info.cDataStreams >= 2 && info.cTotalBlocks >= info.cAvailableBlocks);
        NWFileVolumePurgeInfo purge = NWFile.getVolumePurgeInfo(c, "VOL2");
        // Both volumes are folders under one temporary root, and the test expects them to report
        // the same total blocks.
        assertEquals(info.cTotalBlocks, purge.cTotalBlocks);
        assertArrayEquals(new String[] {"DOS", "OS/2"}, NWFile.getVolumeNameSpaces(c, "VOL1").getNameSpaces());
        // An unknown volume fails.
        assertThrows(JCException.class, () -> NWFile.getVolumeInfo(c, "VOL9"));
    }

    @Test
    void salvagesAndPurgesDeletedFiles() throws Exception
    {
        JCContext c = new JCContext();
        String dir = folder("salvage", "x.txt", "y.txt", "z.txt", "gone.txt");
        NWFile.delete(c, dir + "/x.txt", NWFile.SEARCH_ATTR_NORMAL);
        List<NWFileDeletedFile> deleted = new ArrayList<>();
        // Only the deleted x.txt is salvageable; its size, 5, is the length of its name.
        NWFile.scanSalvageableFilesToCB(c, dir, (ctx, d) -> deleted.add(d) ? 0 : 1);
        assertEquals("x.txt", deleted.get(0).fileName);
        assertEquals(5, deleted.get(0).fileSize);
        // Recovery by scan sequence restores the content under the new name x2.txt.
        NWFile.recoverSalvageableFile(c, deleted.get(0).scanSequence, 0, 0, "x2.txt");
        assertEquals("x.txt", Files.readString(vol1.resolve("salvage/x2.txt")));

        // ? stands for exactly one character.
        NWFile.delete(c, dir + "/?.txt", NWFile.SEARCH_ATTR_NORMAL);   // y and z, not x2 nor gone
        List<NWSalvageableFileInfo> files = new ArrayList<>();
        // This variant hands over arrays of found files, so all of them are collected; returning 0
        // goes on scanning.
        NWFile.scanSalvageableFilesEnhToCBv3(c, dir + "/*.txt", (ctx, vol, base, seq, found) -> {
            files.addAll(List.of(found));
            return 0;
        });
        assertEquals(2, files.size());
        NWFileResponse[] responses = new NWFileResponse[2];
        // The response array gets one error code per file passed in.
        NWFile.recoverSalvageableFilev3(c, 0, 0, 0, new NWSalvageableFile[] {
            new NWSalvageableFile(files.get(0).scanSequence, (short) 0, null)}, responses);
        assertEquals(0, responses[0].errorCode);
        // The same file is passed twice: the first purge succeeds and the second reports an error
        // in its own slot without throwing.
        NWFile.purgeSalvageableFilev3(c, 0, 0, 0, new NWSalvageableFile[] {
            new NWSalvageableFile(files.get(1).scanSequence, (short) 0, null),
            new NWSalvageableFile(files.get(1).scanSequence, (short) 0, null)}, responses);
        assertEquals(0, responses[0].errorCode);
        assertNotEquals(0, responses[1].errorCode);   // purged already
        // The recovered file is back under its own name.
        assertTrue(Files.exists(vol1.resolve("salvage").resolve(files.get(0).fileName)));

        // With the immediate-purge attribute the deleted file is not kept for salvage; y and z are
        // already recovered or purged, so the scan finds nothing.
        setAttributes(c, dir + "/gone.txt", NWFile.CREATE_ATTR_IMMEDIATE_PURGE);
        NWFile.delete(c, dir + "/gone.txt", NWFile.SEARCH_ATTR_NORMAL);
        List<String> left = new ArrayList<>();
        NWFile.scanSalvageableFilesEnhToCB(c, dir, (ctx, name, size, t, d, who, vol, base, seq) -> left.add(name) ? 0 : 1);
        assertEquals(List.of(), left);
        // x.txt's old sequence was used up by its recovery, so purging it fails.
        assertThrows(JCException.class, () -> NWFile.purgeSalvageableFile(c, deleted.get(0).scanSequence, 0, 0));
    }

    @Test
    void errorPaths() throws Exception
    {
        JCContext c = new JCContext();
        String dir = folder("errors", "locked.txt");
        // Opening a missing file for input raises FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> new NWFileInputStream(c, dir + "/missing.txt"));
        setAttributes(c, dir + "/locked.txt", NWFile.CREATE_ATTR_READ_ONLY);
        // A read-only file refuses output with SecurityException but still opens for reading.
        assertThrows(SecurityException.class, () -> new NWFileOutputStream(c, dir + "/locked.txt"));
        NWFileInputStream in = new NWFileInputStream(c, dir + "/locked.txt");   // reading is allowed
        assertEquals('l', in.read());
        // The handle is kept past close so the test can check it is no longer valid.
        int handle = in.getFileHandle();
        in.close();
        JCException closed = assertThrows(JCException.class, () -> NWFile.getSize(c, handle));
        assertEquals(NWFile.ERR_INVALID_FILE_HANDLE, closed.getErrorCode());
        // Deleting a read-only file fails too.
        assertThrows(JCException.class, () -> NWFile.delete(c, dir + "/locked.txt", NWFile.SEARCH_ATTR_NORMAL));
        // A volume name with no matching folder fails.
        assertThrows(JCException.class, () -> NWFile.open(c, "NOVOL:x", NWFile.OPEN_MODE_OPEN, (short) 0, 0, (short) 0));
    }
}
