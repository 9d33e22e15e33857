// Stand-in for the file server behind the native library JClient (not the project's code): the
// subfolders of the folder that dclient.volumes names are its volumes. Sizes, counts and dates
// come from the real files; attributes, trustees, restrictions, extended attributes and the
// salvage area are kept here, in memory.
package novell.jclient;

import static novell.jclient.StandIn.fail;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

final class Volumes
{
    /** What the server keeps of a file or directory beyond what the local file system holds. */
    static final class Meta
    {
        int attributes;
        String creator = "";
        String modifier = "";
        String archiver = "";
        long archived;
        /** A creation time set through the API, which the local file system cannot keep; 0 for none. */
        long created;
        short inheritedRightsMask = 0x1FF;
        final Map<String, Short> trustees = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        /** The directory's space restriction; 0 for none. */
        long dirLimit;
        Map<String, byte[]> extendedAttributes = new TreeMap<>();
    }

    static final class Deleted
    {
        int sequence;
        Path dir;
        String name;
        byte[] data;
        Meta meta;
        long time;
        String deletor;
    }

    static final class Handle
    {
        final Path path;
        final RandomAccessFile file;

        Handle(Path path, RandomAccessFile file)
        {
            this.path = path;
            this.file = file;
        }
    }

    final Map<Path, Meta> metas = new HashMap<>();
    final Map<Integer, Handle> handles = new HashMap<>();
    final List<Deleted> salvage = new ArrayList<>();
    /** The space restriction of each object on each volume, by volume name. */
    final Map<String, Map<String, Long>> restrictions = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<Path, Integer> dirBases = new HashMap<>();
    private int nextHandle = 1;
    private int nextSequence = 1;

    /** The volumes, by name, in order; their numbers are their places. */
    static List<Path> volumes() throws JCException
    {
        String root = System.getProperty("dclient.volumes");
        if (root == null)
            throw fail("no volumes: dclient.volumes is not set", NWFile.ERR_INVALID_VOLUME);
        try (Stream<Path> s = Files.list(Paths.get(root))) {
            return s.filter(Files::isDirectory).sorted().collect(java.util.stream.Collectors.toList());
        } catch (IOException e) {
            throw fail("no volumes in " + root, NWFile.ERR_INVALID_VOLUME);
        }
    }

    static Path volume(String name) throws JCException
    {
        for (Path v : volumes())
            if (v.getFileName().toString().equalsIgnoreCase(name))
                return v;
        throw fail("no such volume: " + name, NWFile.ERR_INVALID_VOLUME);
    }

    static int volumeNumber(Path p) throws JCException
    {
        List<Path> all = volumes();
        for (int i = 0; i < all.size(); i++)
            if (p.startsWith(all.get(i)))
                return i;
        throw fail("not on a volume: " + p, NWFile.ERR_INVALID_VOLUME);
    }

    /** The local path of VOLUME:dir/file or SERVER/VOLUME:dir/file; \ and / both separate. */
    static Path path(String spec) throws JCException
    {
        String s = spec.replace('\\', '/');
        int colon = s.indexOf(':');
        if (colon < 0)
            throw fail("no volume in " + spec, NWFile.ERR_INVALID_PATH);
        String volume = s.substring(0, colon);
        int slash = volume.lastIndexOf('/');
        if (slash >= 0 && !volume.substring(0, slash).equalsIgnoreCase(StandIn.server()))
            throw fail("no such server: " + volume.substring(0, slash), NWFile.ERR_INVALID_VOLUME);
        Path p = volume(volume.substring(slash + 1));
        for (String part : s.substring(colon + 1).split("/"))
            if (!part.isEmpty())
                p = p.resolve(part);
        return p;
    }

    /** A path as the server names it: VOLUME:dir/file. */
    static String name(Path p) throws JCException
    {
        Path v = volumes().get(volumeNumber(p));
        return v.getFileName() + ":" + v.relativize(p).toString();
    }

    Meta meta(Path p)
    {
        return metas.computeIfAbsent(p, k -> new Meta());
    }

    /** The attributes a search reports: those kept, and CREATE_ATTR_DIR for a directory. */
    int attributes(Path p)
    {
        Meta m = metas.get(p);
        return (m == null ? 0 : m.attributes) | (Files.isDirectory(p) ? NWFile.CREATE_ATTR_DIR : 0);
    }

    int dirBase(Path dir)
    {
        return dirBases.computeIfAbsent(dir, k -> dirBases.size() + 1);
    }

    int handle(Handle h)
    {
        handles.put(nextHandle, h);
        return nextHandle++;
    }

    Handle handle(int h) throws JCException
    {
        Handle out = handles.get(h);
        if (out == null)
            throw fail("no such file handle: " + h, NWFile.ERR_INVALID_FILE_HANDLE);
        return out;
    }

    int sequence()
    {
        return nextSequence++;
    }

    /** Moves what is kept of a path, and of the paths below it, to a new path. */
    void move(Path from, Path to)
    {
        for (Path p : new ArrayList<>(metas.keySet()))
            if (p.startsWith(from))
                metas.put(to.resolve(from.relativize(p)), metas.remove(p));
    }

    /** The rights the trustee has on a path: its own there, else those of the parent through the mask. */
    short rights(Path p, String trustee) throws JCException
    {
        Path at = volumes().get(volumeNumber(p));
        short rights = 0;
        for (int i = at.getNameCount(); ; i++) {
            Meta m = metas.get(at);
            if (m != null && m.trustees.containsKey(trustee))
                rights = m.trustees.get(trustee);
            else if (m != null)
                rights &= m.inheritedRightsMask;
            if (i >= p.getNameCount())
                return rights;
            at = at.resolve(p.getName(i));
        }
    }

    /** The bytes of the files below a path (the path itself for a file). */
    static long spaceInUse(Path p)
    {
        try (Stream<Path> s = Files.walk(p)) {
            return s.filter(Files::isRegularFile).mapToLong(f -> f.toFile().length()).sum();
        } catch (IOException e) {
            return 0;
        }
    }

    /** A time packed the DOS way, date in the high half: year-1980, month, day; hour, minute, second/2. */
    static int packed(long millis)
    {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        int date = ((c.get(Calendar.YEAR) - 1980) << 9) | ((c.get(Calendar.MONTH) + 1) << 5) | c.get(Calendar.DATE);
        int time = (c.get(Calendar.HOUR_OF_DAY) << 11) | (c.get(Calendar.MINUTE) << 5) | (c.get(Calendar.SECOND) >> 1);
        return (date << 16) | time;
    }

    /** The time in milliseconds of a DOS date and time. */
    static long unpacked(int date, int time)
    {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(((date >> 9) & 0x7F) + 1980, ((date >> 5) & 0x0F) - 1, date & 0x1F,
            (time >> 11) & 0x1F, (time >> 5) & 0x3F, (time & 0x1F) << 1);
        return c.getTimeInMillis();
    }
}
