// Stand-in for the native library JClient and the file server behind it (not the project's code):
// serves NWFile's natives over the volumes of Volumes.
package novell.jclient;

import static novell.jclient.StandIn.fail;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Serves the NWFile native calls from local directories, with most calls reaching the shared
 * Volumes object through StandIn.context. That object's handle table, per-path metadata
 * (attributes, creator, modifier, trustees, space limit), salvage list and per-volume restriction
 * maps hold all state beyond the files themselves. open registers a RandomAccessFile and returns a
 * handle number that read, write, getSize, flush and close look up, and close drops it from the
 * table. delete copies each file's bytes and metadata into the salvage list under a new sequence
 * number unless the file's attributes ask for immediate purge. The scans report that sequence, and
 * purge and recover find the salvaged entry by it. Failures are JCExceptions made by StandIn.fail
 * with an NWFile error code, and any IOException becomes ERR_HARD_IO_ERROR.
 */
final class NWFileNatives
{
    private static final int BLOCK = 4096;

    private static Volumes volumes(JCContext conn) throws JCException
    {
        StandIn.context(conn);
        return StandIn.volumes;
    }

    private static JCException failed(IOException e)
    {
        return fail(e.toString(), NWFile.ERR_HARD_IO_ERROR);
    }

    private static Path existing(String spec) throws JCException
    {
        Path p = Volumes.path(spec);
        if (!Files.exists(p))
            throw fail("no such file or directory: " + spec, NWFile.ERR_NO_FILES_FOUND);
        return p;
    }

    /** The name of the context's identity; empty when it has none. */
    private static String identity(JCContext conn) throws JCException
    {
        int id = StandIn.context(conn).identity;
        return id == -1 ? "" : JCContextNatives.identityName(id);
    }

    /** The trustee whose rights the context has: its identity, else [Public]. */
    private static String self(JCContext conn) throws JCException
    {
        String identity = identity(conn);
        return identity.isEmpty() ? "[Public]" : identity;
    }

    /** The entry ID of a name kept on a file; 0 when no entry has it. */
    private static int id(String dn)
    {
        Tree.Entry e = dn.isEmpty() ? null : StandIn.tree.find(StandIn.absolute(dn));
        return e == null ? 0 : e.id;
    }

    /** A trustee's full name; names in brackets, such as [Public], stand as they are. */
    private static String trustee(JCContext conn, String name) throws JCException
    {
        return name.startsWith("[") ? name : StandIn.fullName(StandIn.context(conn), name);
    }

    private static boolean has(int attributes, int bit)
    {
        return (attributes & bit) != 0;
    }

    /** Whether SEARCH_ATTR_* lets a path through: hidden, system files and directories only when asked for. */
    private static boolean visible(Volumes v, Path p, short searchAttributes)
    {
        int a = v.attributes(p);
        return has(searchAttributes, NWFile.SEARCH_ATTR_ALL)
            || ((!has(a, NWFile.CREATE_ATTR_HIDDEN) || has(searchAttributes, NWFile.SEARCH_ATTR_HIDDEN))
                && (!has(a, NWFile.CREATE_ATTR_SYSTEM) || has(searchAttributes, NWFile.SEARCH_ATTR_SYSTEM))
                && (!has(a, NWFile.CREATE_ATTR_DIR) || has(searchAttributes, NWFile.SEARCH_ATTR_DIR)));
    }

    /** The entries of a directory, by name. */
    private static List<Path> children(Path dir) throws JCException
    {
        if (!Files.isDirectory(dir))
            throw fail("no such directory: " + dir.getFileName(), NWFile.ERR_INVALID_PATH);
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw failed(e);
        }
    }

    /** A directory's entries, or a directory and the wildcard of its last part, that match. */
    private static List<Path> matching(Volumes v, String spec, short searchAttributes) throws JCException
    {
        Path p = Volumes.path(spec);
        boolean dir = Files.isDirectory(p);
        String pattern = dir ? "*" : p.getFileName().toString();
        List<Path> out = new ArrayList<>();
        for (Path c : children(dir ? p : p.getParent()))
            if (StandIn.matches(pattern, c.getFileName().toString()) && visible(v, c, searchAttributes))
                out.add(c);
        return out;
    }

    private static BasicFileAttributes attributes(Path p) throws JCException
    {
        try {
            return Files.readAttributes(p, BasicFileAttributes.class);
        } catch (IOException e) {
            throw failed(e);
        }
    }

    private static long created(Volumes v, Path p) throws JCException
    {
        Volumes.Meta m = v.metas.get(p);
        return m != null && m.created != 0 ? m.created : attributes(p).creationTime().toMillis();
    }

    // ---- handle I/O

    /**
     * OPEN_MODE_OPEN opens a file that exists, TRUNCATE empties it, CREATE makes a missing one
     * with the create attributes. A read-only file opened with write rights or truncated fails
     * with -144.
     */
    static int open(JCContext conn, String path, byte openMode, short accessRights, int createAttributes,
                    short searchAttributes) throws JCException
    {
        Volumes v = volumes(conn);
        Path p = Volumes.path(path);
        if (Files.isDirectory(p))
            throw fail(path + " is a directory", NWFile.ERR_ACCESS_DENIED);
        boolean exists = Files.exists(p), truncate = has(openMode, NWFile.OPEN_MODE_TRUNCATE);
        if (!exists && !has(openMode, NWFile.OPEN_MODE_CREATE))
            throw fail("no such file: " + path, NWFile.ERR_NO_FILES_FOUND);
        if (exists && !has(openMode, NWFile.OPEN_MODE_OPEN | NWFile.OPEN_MODE_TRUNCATE))
            throw fail("the file exists: " + path, NWFile.ERR_FILE_EXISTS);
        boolean readOnly = exists && has(v.attributes(p), NWFile.CREATE_ATTR_READ_ONLY);
        if (readOnly && (has(accessRights, NWFile.ACCESS_RIGHT_FILE_WRITE) || truncate))
            throw fail(path + " is read-only", -144);
        if (!Files.isDirectory(p.getParent()))
            throw fail("no such directory for " + path, NWFile.ERR_INVALID_PATH);
        try {
            RandomAccessFile f = new RandomAccessFile(p.toFile(), readOnly ? "r" : "rw");
            if (truncate)
                f.setLength(0);
            if (!exists) {
                Volumes.Meta m = v.meta(p);
                m.attributes = createAttributes;
                m.creator = m.modifier = identity(conn);
            }
            return v.handle(new Volumes.Handle(p, f));
        } catch (IOException e) {
            throw failed(e);
        }
    }

    /** Reads from offset; -1 at the end of the file. */
    static int read(JCContext conn, int fileHandle, long offset, byte[] data, int dataSize) throws JCException
    {
        RandomAccessFile f = volumes(conn).handle(fileHandle).file;
        try {
            f.seek(offset);
            return f.read(data, 0, Math.min(dataSize, data.length));
        } catch (IOException e) {
            throw failed(e);
        }
    }

    static int write(JCContext conn, int fileHandle, long offset, byte[] data, int dataSize) throws JCException
    {
        Volumes v = volumes(conn);
        Volumes.Handle h = v.handle(fileHandle);
        if (has(v.attributes(h.path), NWFile.CREATE_ATTR_READ_ONLY))
            throw fail("the file is read-only", NWFile.ERR_NO_WRITE_PRIVILEGE);
        try {
            h.file.seek(offset);
            h.file.write(data, 0, dataSize);
            return dataSize;
        } catch (IOException e) {
            throw failed(e);
        }
    }

    static int getSize(JCContext conn, int fileHandle) throws JCException
    {
        try {
            return (int) volumes(conn).handle(fileHandle).file.length();
        } catch (IOException e) {
            throw failed(e);
        }
    }

    static void flush(JCContext conn, int fileHandle) throws JCException
    {
        try {
            volumes(conn).handle(fileHandle).file.getFD().sync();
        } catch (IOException e) {
            throw failed(e);
        }
    }

    static void close(JCContext conn, int fileHandle) throws JCException
    {
        Volumes v = volumes(conn);
        Volumes.Handle h = v.handle(fileHandle);
        v.handles.remove(fileHandle);
        try {
            h.file.close();
        } catch (IOException e) {
            throw failed(e);
        }
    }

    // ---- entries

    /** Deletes the matching files into the salvage area, or for good with CREATE_ATTR_IMMEDIATE_PURGE. */
    static void delete(JCContext conn, String path, short attrs) throws JCException
    {
        Volumes v = volumes(conn);
        List<Path> files = matching(v, path, attrs);
        files.removeIf(Files::isDirectory);
        if (files.isEmpty())
            throw fail("no files match " + path, NWFile.ERR_NO_FILES_FOUND);
        for (Path f : files)
            if (has(v.attributes(f), NWFile.CREATE_ATTR_READ_ONLY | NWFile.CREATE_ATTR_DELETE_INHIBIT))
                throw fail(f.getFileName() + " may not be deleted", NWFile.ERR_NO_DELETE_PRIVILEGE);
        for (Path f : files)
            try {
                Volumes.Deleted d = new Volumes.Deleted();
                d.meta = v.metas.containsKey(f) ? v.metas.remove(f) : new Volumes.Meta();
                if (!has(d.meta.attributes, NWFile.CREATE_ATTR_IMMEDIATE_PURGE)) {
                    d.sequence = v.sequence();
                    d.dir = f.getParent();
                    d.name = f.getFileName().toString();
                    d.data = Files.readAllBytes(f);
                    d.time = System.currentTimeMillis();
                    d.deletor = identity(conn);
                    v.salvage.add(d);
                }
                Files.delete(f);
            } catch (IOException e) {
                throw failed(e);
            }
    }

    /** A new name in the same directory, or a new path on the same volume. */
    static void rename(JCContext conn, String path, String newName, short renameFlag) throws JCException
    {
        Volumes v = volumes(conn);
        Path from = existing(path);
        Path to = newName.contains(":") ? Volumes.path(newName) : from.resolveSibling(newName.replace('\\', '/'));
        if (Volumes.volumeNumber(to) != Volumes.volumeNumber(from))
            throw fail("cannot rename across volumes", NWFile.ERR_RENAME_ACROSS_VOLUME);
        if (Files.exists(to))
            throw fail(newName + " exists", NWFile.ERR_FILE_EXISTS);
        if (has(v.attributes(from), NWFile.CREATE_ATTR_RENAME_INHIBIT))
            throw fail(path + " may not be renamed", NWFile.ERR_NO_RENAME_PRIVILEGE);
        try {
            Files.move(from, to);
        } catch (IOException e) {
            throw failed(e);
        }
        v.move(from, to);
    }

    static void duplicateExtendedAttribute(JCContext conn, String sourcePath, String destPath) throws JCException
    {
        Volumes v = volumes(conn);
        Path from = existing(sourcePath), to = existing(destPath);
        v.meta(to).extendedAttributes = new TreeMap<>(v.meta(from).extendedAttributes);
    }

    private static NWFileSearchInfo searchInfo(Volumes v, Path p) throws JCException
    {
        BasicFileAttributes a = attributes(p);
        Calendar c = Calendar.getInstance(), m = Calendar.getInstance(), l = Calendar.getInstance();
        c.setTimeInMillis(created(v, p));
        m.setTimeInMillis(a.lastModifiedTime().toMillis());
        l.setTimeInMillis(a.lastAccessTime().toMillis());
        Volumes.Meta meta = v.meta(p);
        return new NWFileSearchInfo(p.getFileName().toString(), v.attributes(p), (short) 0,
            a.isDirectory() ? 0L : a.size(),
            c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), c.get(Calendar.HOUR_OF_DAY),
            c.get(Calendar.MINUTE), c.get(Calendar.SECOND), id(meta.creator),
            m.get(Calendar.YEAR), m.get(Calendar.MONTH), m.get(Calendar.DATE), m.get(Calendar.HOUR_OF_DAY),
            m.get(Calendar.MINUTE), m.get(Calendar.SECOND), id(meta.modifier),
            l.get(Calendar.YEAR), l.get(Calendar.MONTH), l.get(Calendar.DATE));
    }

    static void searchToCB(JCContext conn, String path, short searchAttributes, NWFileSearchCB obj)
        throws JCException
    {
        Volumes v = volumes(conn);
        for (Path p : matching(v, path, searchAttributes))
            if (obj.searchCallback(conn, searchInfo(v, p)) != 0)
                return;
    }

    /** The entry after sequence number seq (entries count from 0, by name) that the pattern matches. */
    static NWFileEntryInfo searchForEntry(JCContext conn, String followBy, String beginWith, int seq)
        throws JCException
    {
        Volumes v = volumes(conn);
        Path dir = Volumes.path(followBy);
        List<Path> all = children(dir);
        for (int i = Math.max(seq + 1, 0); i < all.size(); i++) {
            Path p = all.get(i);
            if (beginWith == null || beginWith.isEmpty() || StandIn.matches(beginWith, p.getFileName().toString()))
                return entryInfo(conn, v, p, i, all.size());
        }
        throw fail("no more entries match " + beginWith, NWFile.ERR_NO_FILES_FOUND);
    }

    private static NWFileEntryInfo entryInfo(JCContext conn, Volumes v, Path p, int number, int siblings)
        throws JCException
    {
        BasicFileAttributes a = attributes(p);
        Volumes.Meta m = v.meta(p);
        long size = a.isDirectory() ? 0 : a.size(), allocated = (size + BLOCK - 1) / BLOCK * BLOCK;
        int created = Volumes.packed(created(v, p)), modified = Volumes.packed(a.lastModifiedTime().toMillis());
        int archived = m.archived == 0 ? 0 : Volumes.packed(m.archived);
        int accessed = Volumes.packed(a.lastAccessTime().toMillis());
        long eaSize = 0;
        for (byte[] ea : m.extendedAttributes.values())
            eaSize += ea.length;
        return new NWFileEntryInfo(NWFileEntryInfo.ALL_INFO_BITS, allocated, v.attributes(p), 0, size, allocated / BLOCK, 1,
            eaSize, m.extendedAttributes.size(), 0, 0, number, number, Volumes.volumeNumber(p),
            m.inheritedRightsMask, id(m.creator), m.creator, id(m.modifier), m.modifier, id(m.archiver), m.archiver,
            created >>> 16, created & 0xFFFF, modified >>> 16, modified & 0xFFFF, archived >>> 16, archived & 0xFFFF,
            accessed >>> 16, accessed & 0xFFFF, 0, v.attributes(p),
            (a.lastModifiedTime().toMillis() - 946684800000L) / 1000, p.getFileName().toString(), 0,
            v.dirBase(p.getParent()), "", siblings, v.rights(p, self(conn)), 0, 0);
    }

    static NWFileDirectoryEntryInfo getDirectoryEntry(JCContext conn, String path) throws JCException
    {
        Volumes v = volumes(conn);
        Path p = existing(path);
        Volumes.Meta m = v.meta(p);
        int created = Volumes.packed(created(v, p)), modified = Volumes.packed(attributes(p).lastModifiedTime().toMillis());
        int archived = m.archived == 0 ? 0 : Volumes.packed(m.archived);
        return new NWFileDirectoryEntryInfo(Files.isDirectory(p) ? 1 : 0, v.attributes(p), (byte) 0, (byte) 0, (byte) 0,
            p.getFileName().toString(), (short) (created >>> 16), (short) created, m.creator,
            (short) (archived >>> 16), (short) archived, m.archiver, (short) (modified >>> 16), (short) modified,
            m.modifier, m.trustees.size(), int32(m.dirLimit), m.inheritedRightsMask);
    }

    /** A time with its DOS date, its time or both replaced. */
    private static long retimed(long old, boolean setDate, int date, boolean setTime, int time)
    {
        int packed = Volumes.packed(old);
        return Volumes.unpacked(setDate ? date & 0xFFFF : packed >>> 16, setTime ? time & 0xFFFF : packed & 0xFFFF);
    }

    /** Applies what the bits pick; NWFileDirectoryEntryInfo and NWFileDOSEntryInfo share their bit values. */
    private static void change(Volumes v, Path p, int bits, int attributes, short cDate, short cTime, String creator,
                               short aDate, short aTime, String archiver, short mDate, short mTime, String modifier,
                               short accessDate, short inheritedRightsMask, long maximumSpace) throws JCException
    {
        Volumes.Meta m = v.meta(p);
        if (has(bits, NWFileDirectoryEntryInfo.FILE_ATTRIBUTES_BIT))
            m.attributes = attributes & ~NWFile.CREATE_ATTR_DIR;
        if (has(bits, NWFileDirectoryEntryInfo.CREATE_DATE_BIT | NWFileDirectoryEntryInfo.CREATE_TIME_BIT))
            m.created = retimed(created(v, p), has(bits, NWFileDirectoryEntryInfo.CREATE_DATE_BIT), cDate,
                has(bits, NWFileDirectoryEntryInfo.CREATE_TIME_BIT), cTime);
        if (has(bits, NWFileDirectoryEntryInfo.CREATOR_ID_BIT))
            m.creator = creator;
        if (has(bits, NWFileDirectoryEntryInfo.ARCHIVE_DATE_BIT | NWFileDirectoryEntryInfo.ARCHIVE_TIME_BIT))
            m.archived = retimed(m.archived, has(bits, NWFileDirectoryEntryInfo.ARCHIVE_DATE_BIT), aDate,
                has(bits, NWFileDirectoryEntryInfo.ARCHIVE_TIME_BIT), aTime);
        if (has(bits, NWFileDirectoryEntryInfo.ARCHIVER_ID_BIT))
            m.archiver = archiver;
        if (has(bits, NWFileDirectoryEntryInfo.MODIFIER_ID_BIT))
            m.modifier = modifier;
        if (has(bits, NWFileDirectoryEntryInfo.INHERITANCE_BIT))
            m.inheritedRightsMask = inheritedRightsMask;
        if (has(bits, NWFileDirectoryEntryInfo.MAXIMUM_SPACE_BIT))
            m.dirLimit = maximumSpace;
        try {
            BasicFileAttributes a = attributes(p);
            if (has(bits, NWFileDirectoryEntryInfo.MODIFY_DATE_BIT | NWFileDirectoryEntryInfo.MODIFY_TIME_BIT))
                Files.setLastModifiedTime(p, FileTime.fromMillis(retimed(a.lastModifiedTime().toMillis(),
                    has(bits, NWFileDirectoryEntryInfo.MODIFY_DATE_BIT), mDate,
                    has(bits, NWFileDirectoryEntryInfo.MODIFY_TIME_BIT), mTime)));
            if (has(bits, NWFileDirectoryEntryInfo.LAST_ACCESS_DATE_BIT))
                Files.setAttribute(p, "basic:lastAccessTime", FileTime.fromMillis(
                    retimed(a.lastAccessTime().toMillis(), true, accessDate, false, 0)));
        } catch (IOException e) {
            throw failed(e);
        }
    }

    /** By changeBits; MODIFY_NAME_BIT renames the entry to directoryName. */
    static void setDirectoryEntry(JCContext conn, String path, NWFileDirectoryEntryInfo info) throws JCException
    {
        Volumes v = volumes(conn);
        Path p = existing(path);
        change(v, p, info.changeBits, info.attributes, info.creationDate, info.creationTime, info.creator,
            info.archivedDate, info.archivedTime, info.archiver, info.modifiedDate, info.modifiedTime, info.modifier,
            (short) 0, info.inheritedRightsMask, info.maximumSpace);
        if (has(info.changeBits, NWFileDirectoryEntryInfo.MODIFY_NAME_BIT))
            rename(conn, path, info.directoryName, (short) 0);
    }

    /** By modifyDOSInfoMask; the inheritance masks grant, then revoke, rights of the inherited rights mask. */
    static void modifyDOSEntryInformation(JCContext conn, String path, NWFileDOSEntryInfo info) throws JCException
    {
        Volumes v = volumes(conn);
        Path p = existing(path);
        short mask = (short) ((v.meta(p).inheritedRightsMask | info.inheritanceGrantMask) & ~info.inheritanceRevokeMask);
        change(v, p, info.modifyDOSInfoMask, info.fileAttributes & 0xFFFF, info.creationDate, info.creationTime,
            info.creator, info.archivedDate, info.archivedTime, info.archiver, info.modifiedDate, info.modifiedTime,
            info.modifier, info.lastAccessDate, mask,
            info.maximumSpaceEnh != 0 ? info.maximumSpaceEnh : info.maximumSpace);
    }

    // ---- trustees and rights

    /** TRUSTEE_OPERATION_ADD (1) sets each trustee's rights; DELETE (2) removes trustees that must be there. */
    static void changeTrustees(int operation, JCContext conn, String path, short searchAttributes,
                               NWFileTrustee[] trustees) throws JCException
    {
        Volumes.Meta m = volumes(conn).meta(existing(path));
        List<String> names = new ArrayList<>();
        for (NWFileTrustee t : trustees)
            names.add(t.DN.isEmpty() ? StandIn.tree.entry(t.entryID).dn() : trustee(conn, t.DN));
        if (operation == 2)
            for (String n : names)
                if (!m.trustees.containsKey(n))
                    throw fail(n + " is no trustee of " + path, NWFile.ERR_TRUSTEE_NOT_FOUND);
        for (int i = 0; i < trustees.length; i++)
            if (operation == 1)
                m.trustees.put(names.get(i), trustees[i].rights);
            else if (operation == 2)
                m.trustees.remove(names.get(i));
            else
                throw fail("no such operation: " + operation, NWFile.ERR_BAD_PARAMETER);
    }

    static void getTrusteesToCB(JCContext conn, String path, short attrs, NWFileTrusteeCB obj) throws JCException
    {
        Volumes.Meta m = volumes(conn).meta(existing(path));
        for (Map.Entry<String, Short> t : new TreeMap<>(m.trustees).entrySet()) {
            NWFileTrustee trustee = new NWFileTrustee(t.getKey(), t.getValue());
            int id = id(t.getKey());
            trustee.entryID = id == 0 ? NWFile.ENTRY_ID_INVALID : id;
            if (obj.trusteeCallback(conn, trustee) != 0)
                return;
        }
    }

    /** The paths at or below a path where the trustee named by query has rights of its own. */
    static void scanTrusteePathsCB(JCContext conn, String path, String query, NWFileScanTrusteePathsCB obj)
        throws JCException
    {
        Volumes v = volumes(conn);
        Path under = existing(path);
        String name = trustee(conn, query);
        for (Path p : new java.util.TreeSet<>(v.metas.keySet()))
            if (p.startsWith(under) && v.metas.get(p).trustees.containsKey(name)
                && obj.scanTrusteePathsCallback(conn, Volumes.name(p), v.metas.get(p).trustees.get(name)) != 0)
                return;
    }

    static int getEffectiveDirectoryRights(JCContext conn, String path) throws JCException
    {
        return volumes(conn).rights(existing(path), self(conn));
    }

    /** The rights of the trustee on the path; the resource name plays no part here. */
    static int getObjectEffectiveRights(JCContext conn, String path, String resource, String trusteeName)
        throws JCException
    {
        return volumes(conn).rights(existing(path), trustee(conn, trusteeName));
    }

    // ---- space restrictions, in bytes; 0 is none

    private static Map<String, Long> restrictions(Volumes v, String volume) throws JCException
    {
        return v.restrictions.computeIfAbsent(Volumes.volume(volume).getFileName().toString(),
            k -> new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
    }

    /** 1 adds (or replaces) each object's restriction on the volume, 2 removes it. */
    static void changeDiskSpaceRestrictions(int operation, JCContext conn, String name, NWFileRestriction[] restrictions)
        throws JCException
    {
        Map<String, Long> on = restrictions(volumes(conn), name);
        for (NWFileRestriction r : restrictions) {
            String object = trustee(conn, r.objectName);
            if (operation == 1)
                on.put(object, r.diskSpaceLimitEnh != 0 ? r.diskSpaceLimitEnh : r.diskSpaceLimit);
            else if (operation != 2)
                throw fail("no such operation: " + operation, NWFile.ERR_BAD_PARAMETER);
            else if (on.remove(object) == null)
                throw fail(object + " has no restriction on " + name, NWFile.ERR_NO_SUCH_OBJECT);
        }
    }

    /** The bytes of the files on the volume that the object created. */
    private static long inUse(Volumes v, Path volume, String object)
    {
        long n = 0;
        for (Map.Entry<Path, Volumes.Meta> e : v.metas.entrySet())
            if (e.getKey().startsWith(volume) && e.getValue().creator.equalsIgnoreCase(object) && Files.isRegularFile(e.getKey()))
                n += e.getKey().toFile().length();
        return n;
    }

    static NWFileRestriction getObjectVolumeRestrictionEnh(JCContext conn, String trusteeName, String volume)
        throws JCException
    {
        Volumes v = volumes(conn);
        String object = trustee(conn, trusteeName);
        return new NWFileRestriction(object, restrictions(v, volume).getOrDefault(object, 0L),
            inUse(v, Volumes.volume(volume), object));
    }

    static NWFileRestriction getObjectVolumeRestriction(JCContext conn, String trusteeName, String volume)
        throws JCException
    {
        NWFileRestriction r = getObjectVolumeRestrictionEnh(conn, trusteeName, volume);
        return new NWFileRestriction(r.objectName, int32(r.diskSpaceLimitEnh), int32(r.spaceInUseEnh));
    }

    /** A 64-bit value for a 32-bit read; one that does not fit reads -1, as in NWFileRestriction. */
    private static int int32(long value)
    {
        return value <= Integer.MAX_VALUE ? (int) value : -1;
    }

    private static long freeBlocks(Path volume) throws JCException
    {
        try {
            return Files.getFileStore(volume).getUsableSpace() / BLOCK;
        } catch (IOException e) {
            throw failed(e);
        }
    }

    /** For each volume, the object's restriction there and the volume's free blocks. */
    static void getVolumeRestrictionsEnhToCB(JCContext conn, String path, NWFileVolumeRestrictionEnhCB info)
        throws JCException
    {
        Volumes v = volumes(conn);
        String object = trustee(conn, path);
        for (Path volume : Volumes.volumes()) {
            String name = volume.getFileName().toString();
            if (info.volumeRestrictionEnhCallback(conn, name, restrictions(v, name).getOrDefault(object, 0L),
                freeBlocks(volume)) != 0)
                return;
        }
    }

    static void getVolumeRestrictionsToCB(JCContext conn, String objectName, NWFileVolumeRestrictionCB info)
        throws JCException
    {
        getVolumeRestrictionsEnhToCB(conn, objectName,
            (c, volume, restriction, free) -> info.volumeRestrictionCallback(c, volume, int32(restriction), int32(free)));
    }

    static void changeDirSpaceRestrictionEnh(JCContext conn, String path, long maximumSpaceEnh) throws JCException
    {
        Path p = existing(path);
        if (!Files.isDirectory(p))
            throw fail(path + " is no directory", NWFile.ERR_TARGET_NOT_A_SUBDIRECTORY);
        volumes(conn).meta(p).dirLimit = maximumSpaceEnh;
    }

    static void changeDirSpaceRestriction(JCContext conn, String path, int maximumSpace) throws JCException
    {
        changeDirSpaceRestrictionEnh(conn, path, maximumSpace);
    }

    /** The directory's restriction and the bytes in use below it. */
    static NWFileRestriction getDirSpaceRestrictionEnh(JCContext sess, String path) throws JCException
    {
        Path p = existing(path);
        return new NWFileRestriction(Volumes.name(p), volumes(sess).meta(p).dirLimit, Volumes.spaceInUse(p));
    }

    static NWFileRestriction getDirSpaceRestriction(JCContext sess, String path) throws JCException
    {
        NWFileRestriction r = getDirSpaceRestrictionEnh(sess, path);
        return new NWFileRestriction(r.objectName, int32(r.diskSpaceLimitEnh), int32(r.spaceInUseEnh));
    }

    // ---- server and volumes

    static NWFileServerInfo getFileServerInformation(JCContext conn) throws JCException
    {
        StandIn.context(conn);
        return new NWFileServerInfo(StandIn.MAJOR);
    }

    static void getVolumesOnServerToCB(JCContext conn, String serverName, NWFileVolumesOnServerCB info)
        throws JCException
    {
        StandIn.context(conn);
        if (serverName != null && !serverName.isEmpty() && !serverName.equalsIgnoreCase(StandIn.server()))
            throw fail("no such server: " + serverName, NWFile.ERR_NO_SUCH_OBJECT);
        for (Path volume : Volumes.volumes())
            if (info.volumesOnServerCallback(conn, volume.getFileName().toString()) != 0)
                return;
    }

    /** The volume's entries and files, the blocks its salvage area holds, and the files deleted there. */
    private static long[] counts(Volumes v, Path volume) throws JCException
    {
        long entries, files, salvaged = 0, deleted = 0;
        try (Stream<Path> s = Files.walk(volume)) {
            List<Path> all = s.collect(Collectors.toList());
            entries = all.size();
            files = all.stream().filter(Files::isRegularFile).count();
        } catch (IOException e) {
            throw failed(e);
        }
        for (Volumes.Deleted d : v.salvage)
            if (d.dir.startsWith(volume)) {
                salvaged += d.data.length;
                deleted++;
            }
        return new long[] {entries, files, (salvaged + BLOCK - 1) / BLOCK, deleted};
    }

    private static long totalBlocks(Path volume) throws JCException
    {
        try {
            return Files.getFileStore(volume).getTotalSpace() / BLOCK;
        } catch (IOException e) {
            throw failed(e);
        }
    }

    static NWFileVolumeInfo getVolumeInfo(JCContext conn, String volumeName) throws JCException
    {
        Volumes v = volumes(conn);
        Path volume = Volumes.volume(volumeName);
        long[] n = counts(v, volume);
        long total = totalBlocks(volume), free = freeBlocks(volume);
        return new NWFileVolumeInfo(volume.getFileName().toString(), false, total, BLOCK / 512, free, n[2], 0,
            n[0] + free, free, NWFileVolumeInfo.TYPE_NETWARE386_V31, 0, 512, BLOCK / 512, total, 0, 0, 0, 0, 0, 0, 0,
            n[1], n[3], 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            "CN=" + StandIn.server() + "_" + volume.getFileName(), Volumes.packed(attributes(volume).lastModifiedTime().toMillis()));
    }

    static NWFileVolumePurgeInfo getVolumePurgeInfo(JCContext conn, String volumeName) throws JCException
    {
        Volumes v = volumes(conn);
        Path volume = Volumes.volume(volumeName);
        long[] n = counts(v, volume);
        long free = freeBlocks(volume);
        return new NWFileVolumePurgeInfo(volume.getFileName().toString(), totalBlocks(volume), free, n[2], 0,
            n[0] + free, free, (byte) (BLOCK / 512));
    }

    /** DOS and long (OS/2) names, as the local file system keeps them. */
    static NWFileVolumeNameSpaces getVolumeNameSpaces(JCContext conn, String volumeName) throws JCException
    {
        StandIn.context(conn);
        return new NWFileVolumeNameSpaces(Volumes.volume(volumeName).getFileName().toString(), 1, 0, 0, 0, 1);
    }

    // ---- salvage

    /** The files deleted from the directory that the path names, or from its parent matching its last part. */
    private static List<Volumes.Deleted> salvageable(JCContext conn, String fileName) throws JCException
    {
        Volumes v = volumes(conn);
        Path p = Volumes.path(fileName);
        boolean dir = Files.isDirectory(p);
        List<Volumes.Deleted> out = new ArrayList<>();
        for (Volumes.Deleted d : v.salvage)
            if (d.dir.equals(dir ? p : p.getParent()) && (dir || StandIn.matches(p.getFileName().toString(), d.name)))
                out.add(d);
        return out;
    }

    static void scanSalvageableFilesEnhToCB(JCContext conn, String fileName, NWFileDeletedFileEnhCB obj)
        throws JCException
    {
        for (Volumes.Deleted d : salvageable(conn, fileName)) {
            int when = Volumes.packed(d.time);
            if (obj.deletedFileEnhCallback(conn, d.name, d.data.length, when & 0xFFFF, when >>> 16, d.deletor,
                Volumes.volumeNumber(d.dir), StandIn.volumes.dirBase(d.dir), d.sequence) != 0)
                return;
        }
    }

    static void scanSalvageableFilesToCB(JCContext conn, String fileName, NWFileDeletedFileCB obj) throws JCException
    {
        scanSalvageableFilesEnhToCB(conn, fileName, (c, name, size, time, date, deletor, volume, base, sequence) ->
            obj.deletedFileCallback(c, new NWFileDeletedFile(name, (int) size, (short) time, (short) date, deletor,
                volume, base, sequence)));
    }

    /** One call with all the files; the scan sequence given is the last one's. */
    static void scanSalvageableFilesEnhToCBv3(JCContext conn, String fileName, NWFileDeletedFileCBIDv3 obj)
        throws JCException
    {
        List<Volumes.Deleted> found = salvageable(conn, fileName);
        if (found.isEmpty())
            return;
        NWSalvageableFileInfo[] files = new NWSalvageableFileInfo[found.size()];
        for (int i = 0; i < files.length; i++) {
            Volumes.Deleted d = found.get(i);
            int when = Volumes.packed(d.time);
            files[i] = new NWSalvageableFileInfo(d.name, d.data.length, when & 0xFFFF, when >>> 16, d.deletor,
                (short) 0, d.sequence);
        }
        Volumes.Deleted last = found.get(found.size() - 1);
        obj.deletedFileEnhCallbackv3(conn, Volumes.volumeNumber(last.dir), StandIn.volumes.dirBase(last.dir),
            last.sequence, files);
    }

    private static Volumes.Deleted deleted(Volumes v, long sequence) throws JCException
    {
        for (Volumes.Deleted d : v.salvage)
            if (d.sequence == sequence)
                return d;
        throw fail("no salvageable file " + sequence, NWFile.ERR_NO_FILES_FOUND);
    }

    /** dirEntry is the scan sequence that the scans report. */
    static void purgeSalvageableFile(JCContext conn, int dirEntry, int flag, int size) throws JCException
    {
        Volumes v = volumes(conn);
        v.salvage.remove(deleted(v, dirEntry));
    }

    /** Restores the file where it was, under the new name when one is given. */
    static void recoverSalvageableFile(JCContext conn, int dirEntry, int flag, int size, String newFileName)
        throws JCException
    {
        Volumes v = volumes(conn);
        Volumes.Deleted d = deleted(v, dirEntry);
        Path to = d.dir.resolve(newFileName == null || newFileName.isEmpty() ? d.name : newFileName);
        if (Files.exists(to))
            throw fail(to.getFileName() + " exists", NWFile.ERR_FILE_EXISTS);
        try {
            Files.write(to, d.data);
        } catch (IOException e) {
            throw failed(e);
        }
        v.metas.put(to, d.meta);
        v.salvage.remove(d);
    }

    /** One response per file, with the file's sequence and 0 or the error code. */
    private static void each(JCContext conn, NWSalvageableFile[] files, NWFileResponse[] response, boolean recover)
        throws JCException
    {
        for (int i = 0; i < files.length; i++) {
            short code = 0;
            try {
                if (recover)
                    recoverSalvageableFile(conn, (int) files[i].scanSequence, 0, 0, files[i].newFileName);
                else
                    purgeSalvageableFile(conn, (int) files[i].scanSequence, 0, 0);
            } catch (JCException e) {
                code = (short) e.getErrorCode();
            }
            response[i] = new NWFileResponse(files[i].scanSequence, code);
        }
    }

    static void purgeSalvageableFilev3(JCContext conn, int volumeNumber, int sequence, int volid,
                                       NWSalvageableFile[] file, NWFileResponse[] response) throws JCException
    {
        each(conn, file, response, false);
    }

    static void recoverSalvageableFilev3(JCContext conn, int volumeNumber, int sequence, int volid,
                                         NWSalvageableFile[] file, NWFileResponse[] response) throws JCException
    {
        each(conn, file, response, true);
    }
}
