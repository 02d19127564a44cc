/*
 * Prepares an Android build: it links the app's sources into a mirror folder, unpacks each library
 * archive once, rewrites its resources, and copies its jars into the class folders. main reads
 * "--key value" pairs into the shared static opts map, which every other method reads.
 * frameworkAttrs is filled on the first sanitize and reused for every later library. Order
 * matters: removeStaleClasses needs the ".exploded-" lists that the explode pass writes, and
 * writeLibraryRs reads the R.txt that runAapt makes aapt write.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by Maven before compiling: unpacks the AARs that maven-dependency-plugin copied,
 * explodes their classes into the class folders, rewrites their res/ so that Debian's aapt (v1, API 29)
 * links it, runs aapt over the app's res/ and theirs, and writes one small R class per library package.
 */
public class AarRes {
    /**
     * Keys are argument names minus their first two characters, e.g. "--work out/w" stores "work"
     * to "out/w"; a key never passed yields null, and Paths.get then throws.
     */
    static Map<String, String> opts = new HashMap<>();
    /**
     * Names of the framework's attributes, without the "android:" prefix; empty means not loaded
     * yet.
     */
    static Set<String> frameworkAttrs = new HashSet<>();

    public static void main(String[] args) throws Exception {
        // Arguments are taken in pairs; an odd trailing argument is ignored because the loop needs
        // i + 1 inside the array.
        for (int i = 0; i + 1 < args.length; i += 2) opts.put(args[i].substring(2), args[i + 1]);
        Path work = Paths.get(opts.get("work"));
        Files.createDirectories(work);
        mirrorSources();
        List<Path> resDirs = new ArrayList<>();
        Map<Path, String> libPackages = new LinkedHashMap<>();
        // Each pair is an archive-folder option and the class-folder option its jars go into; only
        // the first scope feeds aapt and the library R classes (see the check below).
        for (String[] scope : new String[][] {{"aars", "classes"}, {"test-aars", "test-classes"}}) {
            Path dir = Paths.get(opts.get(scope[0]));
            if (!Files.isDirectory(dir)) continue;
            List<Path> aars;
            try (Stream<Path> s = Files.list(dir)) {
                // Sorted, so runs are repeatable; since explode never overwrites, the first
                // archive in name order wins when two ship the same class.
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
            for (Path aar : aars) {
                // "foo-1.0.aar" gives the folder name "foo-1.0".
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = work.resolve("aars").resolve(name);
                // The stamp is written only after unzip and sanitize finish, so an interrupted
                // unpack is wiped and redone on the next run.
                Path stamp = out.resolve(".unpacked");
                if (!Files.exists(stamp)) {
                    deleteTree(out);
                    unzip(aar, out);
                    if (Files.isDirectory(out.resolve("res"))) sanitize(out.resolve("res"));
                    Files.write(stamp, new byte[0]);
                }
                Path classes = Paths.get(opts.get(scope[1]));
                Path exploded = classes.resolve(".exploded-" + name);
                // An empty list counts as not done, so an archive whose jars hold no files is
                // exploded again every run.
                if (!Files.exists(exploded) || Files.size(exploded) == 0) {
                    Files.createDirectories(classes);
                    List<String> entries = new ArrayList<>();
                    if (Files.exists(out.resolve("classes.jar"))) explode(out.resolve("classes.jar"), classes, entries);
                    if (Files.isDirectory(out.resolve("libs"))) {
                        try (Stream<Path> s = Files.list(out.resolve("libs"))) {
                            for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) explode(jar, classes, entries);
                        }
                    }
                    // One jar entry name per line, e.g. "a/b/C.class"; removeStaleClasses keeps
                    // exactly these names.
                    Files.write(exploded, entries);
                }
                if (scope[0].equals("aars")) {
                    if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
                    String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                    // A library without a manifest package or an R.txt gets no R class; the linked
                    // map keeps archive order.
                    if (pkg != null && Files.exists(out.resolve("R.txt"))) libPackages.put(out.resolve("R.txt"), pkg);
                }
            }
        }
        // Only the main class folder is pruned; this must follow the explode loop, whose lists
        // decide what stays.
        removeStaleClasses(Paths.get(opts.get("classes")));
        // runAapt deletes and recreates the gen folder, so writeLibraryRs must run after it or its
        // files would be lost.
        runAapt(work, resDirs);
        writeLibraryRs(work, libPackages);
    }

    /** Links the app's sources, less those that the list names (one path a line, then a reason), into one folder. */
    static void mirrorSources() throws IOException {
        Path src = Paths.get(opts.get("sources")), out = Paths.get(opts.get("mirror"));
        Set<String> excluded = new HashSet<>();
        Path list = Paths.get(opts.get("excluded"));
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                // The first whitespace-separated token is the path, e.g. "ui/Old.kt  replaced"
                // excludes "ui/Old.kt"; blank lines and "#" lines add nothing.
                String path = line.split("\\s+", 2)[0];
                if (!path.isEmpty() && !path.startsWith("#")) excluded.add(path);
            }
        }
        // Rebuilt on every run, so a file newly added to the list vanishes from the mirror and a
        // removed one returns.
        deleteTree(out);
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            // Paths are compared with "/" separators on every platform, matching how the list is
            // written.
            String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
            if (excluded.contains(rel) || !(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
            Path target = out.resolve(rel);
            Files.createDirectories(target.getParent());
            try {
                // A hard link; where the file system refuses one, the file is copied instead.
                Files.createLink(target, f.toAbsolutePath());
            } catch (IOException | UnsupportedOperationException e) {
                Files.copy(f, target);
            }
        }
    }

    /** Deletes the app's own compiled classes, so that none of a file now left out of the build stays behind. */
    static void removeStaleClasses(Path classes) throws IOException {
        if (!Files.isDirectory(classes)) return;
        Set<String> keep = new HashSet<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(classes)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            // The union of every library's list, so a class any library shipped is spared.
            if (f.getFileName().toString().startsWith(".exploded-")) keep.addAll(Files.readAllLines(f));
        }
        for (Path f : files) {
            String rel = classes.relativize(f).toString().replace(File.separatorChar, '/');
            // Every other .class file is deleted, so all of the app's own classes are removed and
            // compiled again; non-class files stay.
            if (rel.endsWith(".class") && !keep.contains(rel)) Files.delete(f);
        }
    }

    static void runAapt(Path work, List<Path> resDirs) throws Exception {
        Path gen = Paths.get(opts.get("gen"));
        // Cleared first so R files of packages no longer listed don't linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        // With -m, R.java lands under gen in folders named after the manifest package; -f
        // overwrites existing output.
        List<String> cmd = new ArrayList<>(List.of(opts.get("aapt"), "package", "-f", "-m", "-J", gen.toString(),
                "-M", opts.get("manifest")));
        Path res = Paths.get(opts.get("res"));
        if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        cmd.addAll(List.of("-I", opts.get("framework"), "--auto-add-overlay", "--no-version-vectors",
                "--output-text-symbols", work.toString(), "-F", opts.get("apk")));
        Path assets = Paths.get(opts.get("assets"));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // A record of the command; arguments are joined by single spaces without quoting.
        Files.write(work.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The merged output is read to the end before waitFor, so a full pipe can't stall aapt.
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(log);
            throw new IllegalStateException("aapt failed");
        }
        // R classes for the other packages the app's own code imports R from: a copy of the app's R.
        String main = manifestPackage(Paths.get(opts.get("manifest")));
        // The manifest must declare a package; "com.example.app" gives gen/com/example/app/R.java.
        Path mainR = gen.resolve(main.replace('.', '/')).resolve("R.java");
        String text = new String(Files.readAllBytes(mainR), StandardCharsets.UTF_8);
        // Commas or colons separate packages, e.g. "a.b:c.d" gives two; an absent option yields
        // one blank entry, which is skipped.
        for (String extra : opts.getOrDefault("extra-packages", "").split("[,:]")) {
            if (extra.isBlank()) continue;
            Path target = gen.resolve(extra.replace('.', '/')).resolve("R.java");
            Files.createDirectories(target.getParent());
            // Only the package line changes; every field and value is the same as in the app's R.
            Files.write(target, text.replaceFirst("package " + Pattern.quote(main) + ";", "package " + extra + ";")
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One R per library package, holding the symbols of that library's R.txt with the app's final values. */
    static void writeLibraryRs(Path work, Map<Path, String> libPackages) throws IOException {
        Map<String, String> values = new HashMap<>();
        // An R.txt line reads "int id title 0x7f0a0001", or "int[] styleable Box { 0x7f010001,
        // 0x7f010002 }"; the split limit keeps the whole array as the fourth field, stored under
        // "id title".
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        Path gen = Paths.get(opts.get("gen"));
        String main = manifestPackage(Paths.get(opts.get("manifest")));
        // Sorted maps and sets give a stable file; libraries sharing a package merge into one R
        // with no duplicate fields.
        Map<String, TreeMap<String, TreeSet<String>>> byPackage = new TreeMap<>();
        for (Map.Entry<Path, String> e : libPackages.entrySet()) {
            // aapt already wrote the R for the app's own package.
            if (e.getValue().equals(main)) continue;
            TreeMap<String, TreeSet<String>> types = byPackage.computeIfAbsent(e.getValue(), k -> new TreeMap<>());
            for (String line : Files.readAllLines(e.getKey())) {
                String[] f = line.split(" ", 4);
                // Symbols that the app's R.txt lacks are dropped, as are lines with fewer than
                // three fields.
                if (f.length < 3 || !values.containsKey(f[1] + " " + f[2])) continue;
                String[] v = values.get(f[1] + " " + f[2]).split(" ", 2);
                types.computeIfAbsent(f[1], k -> new TreeSet<>())
                        .add("public static final " + v[0] + " " + f[2] + " = " + v[1].replace("{", "new int[] {") + ";");
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> e : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String f : t.getValue()) sb.append("    ").append(f).append('\n');
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path target = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(target.getParent());
            Files.write(target, sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // A plain text match: the first package="..." anywhere in the file wins; a missing file or
        // no match gives null.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---- rewriting a library's res/ for aapt v1 ----

    static void sanitize(Path res) throws Exception {
        // The dump runs once per build, for the first library that has a res folder.
        if (frameworkAttrs.isEmpty()) loadFrameworkAttrs();
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.filter(Files::isDirectory).collect(Collectors.toList());
        }
        Pattern version = Pattern.compile("-v(\\d+)(-|$)");
        for (Path d : dirs) {
            Matcher m = version.matcher(d.getFileName().toString());
            // Folders whose version qualifier is 30 or more are removed, e.g. "values-v31" or
            // "drawable-v30-night"; "values-v21" stays.
            if (m.find() && Integer.parseInt(m.group(1)) >= 30) deleteTree(d);
        }
        Map<String, String> macros = new HashMap<>();
        // The trailing whitespace is part of the match, so a removed macro leaves no blank line; a
        // value holding a tag doesn't match.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Macros from every file are gathered first, so a reference resolves to a macro defined in
        // another file; for a repeated name the last file read wins.
        for (Path p : xmls) {
            Matcher m = macro.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : xmls) {
            String s = Files.readString(p);
            String o = s;
            boolean values = p.getParent().getFileName().toString().startsWith("values");
            s = macro.matcher(s).replaceAll("");
            // Up to five rounds resolve macros that refer to other macros; an unknown name stays
            // as written, so such text runs all five rounds.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
                m.appendTail(sb);
                s = sb.toString();
            }
            if (values) {
                // Both self-closing and empty-body id tags become generic id items.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\">\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Only dimens whose value ends in "%" are rewritten, e.g. "50%" becomes an item of
                // type dimen.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                // The format is dropped from declarations of android: attributes, whichever of the
                // two attributes comes first.
                s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                // Declared framework attributes that the framework list lacks become local
                // "android_name" float attributes; known ones stay as matched.
                s = replaceUnknown(s, "<attr name=\"android:([A-Za-z_]+)\"\\s*/>", n -> "<attr name=\"android_" + n + "\" format=\"float\"/>");
                // Style items setting unknown framework attributes are removed, in both the body
                // and the self-closing form.
                s = replaceUnknown(s, "<item name=\"android:([A-Za-z_]+)\"[^>]*>[^<]*</item>", n -> "");
                s = replaceUnknown(s, "<item name=\"android:([A-Za-z_]+)\"[^>]*/>", n -> "");
            } else {
                // References to ids become declarations, so an id that no values file defines is
                // still created.
                s = s.replace("\"@id/", "\"@+id/");
                // Attributes naming unknown framework attributes are removed along with the
                // whitespace before them.
                s = replaceUnknown(s, "\\s+android:([A-Za-z_]+)=\"[^\"]*\"", n -> "");
            }
            // Unchanged files are not rewritten.
            if (!s.equals(o)) Files.writeString(p, s);
        }
    }

    interface Fn { String apply(String name); }

    /**
     * The pattern's first group must be the attribute name; quoteReplacement keeps "$" and "\" in
     * the text literal.
     */
    static String replaceUnknown(String s, String regex, Fn fn) {
        Matcher m = Pattern.compile(regex).matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String n = m.group(1);
            m.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(n) ? m.group(0) : fn.apply(n)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void loadFrameworkAttrs() throws Exception {
        Process p = new ProcessBuilder(opts.get("aapt"), "dump", "resources", opts.get("framework")).redirectErrorStream(true).start();
        BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
        // Dump lines contain "android:attr/<name>:"; the name before the colon is collected.
        Pattern attr = Pattern.compile("android:attr/([A-Za-z_]+):");
        for (String line; (line = r.readLine()) != null; ) {
            Matcher m = attr.matcher(line);
            if (m.find()) frameworkAttrs.add(m.group(1));
        }
        // The output has been read to its end before waiting, so the pipe can't fill and stall the
        // dump.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt dump failed");
    }

    // ---- files ----

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path target = out.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target folder, such as "../x", are
                // skipped; explode does the same.
                if (!target.startsWith(out)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Copies a jar's entries into a class folder: never over an existing file; service files are appended. */
    static void explode(Path jar, Path classes, List<String> entries) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Each jar's manifest is skipped, so those manifests don't collide in the class
                // folder.
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path target = classes.resolve(e.getName()).normalize();
                if (!target.startsWith(classes)) continue;
                Files.createDirectories(target.getParent());
                // A service file already there gets this jar's lines appended after a newline, so
                // every jar's providers are kept.
                if (e.getName().startsWith("META-INF/services/") && Files.exists(target)) {
                    Files.write(target, ("\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8),
                            StandardOpenOption.APPEND);
                } else if (!Files.exists(target)) {
                    Files.copy(in, target);
                }
                // Recorded even when an earlier file was kept, so removeStaleClasses spares it.
                entries.add(e.getName());
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before parents, so each folder is empty when it is
            // deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
