/*
 * Rewrites .class files in place. main loads an old-to-new prefix table from the first argument,
 * sorts it, then hands every .class file under the second argument to rewrite. rewrite re-encodes
 * the constant pool, running each Utf8 entry through fix, and writes the file back only if some
 * entry changed.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/** java Jetify.java MAPFILE DIR : rewrites android/support/... names in the constant pools of DIR's .class files. */
public class Jetify {
    static List<String[]> map = new ArrayList<>();

    public static void main(String[] a) throws Exception {
        for (String l : Files.readAllLines(Path.of(a[0]))) {
            l = l.trim();
            if (l.isEmpty() || l.startsWith("#")) continue;
            String[] p = l.split("\\s+");
            // A line with only one token throws here; tokens after the second are ignored.
            map.add(new String[] {p[0], p[1]});
        }
        // Longest key first, so in Landroid/support/v4/Foo; the 19-char key android/support/v4/
        // wins over the 16-char android/support/.
        map.sort((x, y) -> y[0].length() - x[0].length());
        List<Path> files;
        try (Stream<Path> s = Files.walk(Path.of(a[1]))) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int n = 0;
        for (Path f : files) if (rewrite(f)) n++;
        System.out.println("Jetify: rewrote " + n + " class files under " + a[1]);
    }

    static String fix(String s) {
        // Only strings that contain android/support/ are scanned, so a key lacking that text
        // applies only inside such strings.
        if (!s.contains("android/support/")) return s;
        StringBuilder out = new StringBuilder();
        int i = 0;
        outer:
        while (i < s.length()) {
            for (String[] m : map) if (s.startsWith(m[0], i)) { out.append(m[1]); i += m[0].length(); continue outer; }
            out.append(s.charAt(i++));
        }
        return out.toString();
    }

    static boolean rewrite(Path f) throws IOException {
        byte[] b = Files.readAllBytes(f);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(in.readInt()); out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort(); out.writeShort(count);
        boolean changed = false;
        // Pool index 0 is unused. Only Utf8 contents change and every index stays put, so
        // references in the copied remainder still hold.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte(); out.writeByte(tag);
            switch (tag) {
                // writeUTF recomputes the length prefix and throws if the new text encodes to more
                // than 65535 bytes.
                case 1: { String s = in.readUTF(), t = fix(s); if (!t.equals(s)) changed = true; out.writeUTF(t); break; }
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Long and Double entries fill two slots, hence the extra increment.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                default: throw new IOException(f + ": bad constant pool tag " + tag);
            }
        }
        if (!changed) return false;
        in.transferTo(out);
        out.flush();
        Files.write(f, bo.toByteArray());
        return true;
    }
}
