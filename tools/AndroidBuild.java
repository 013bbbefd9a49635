// The Android step of the Maven build (run by exec-maven-plugin in generate-sources), for a
// plain-Maven build with no Android Gradle plugin:
//  - copies the sources that are not listed in build-excluded.txt into target/src-main;
//  - unpacks each AAR: its classes.jar (and libs/*.jar) into target/classes, or target/test-classes
//    for test AARs;
//  - compiles and links the library and app resources with Debian's aapt2 against Debian's API 29
//    framework-res.apk plus a generated framework-extra.apk holding the newer public framework
//    resources (ids taken from android-all);
//  - writes the R classes (the app's, its extra packages' and each library's) and Robolectric's
//    test_config.properties.
// Usage: java tools/AndroidBuild.java key=value...
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Static fields hold state that main sets once and every later step reads, so the steps only work
 * in the order main calls them.
 */
public class AndroidBuild {
    /**
     * aapt2 binary used by run() for every compile and link, and by frameworkExtra to dump the
     * base framework's resources.
     */
    static String AAPT2 = "/usr/lib/android-sdk/build-tools/debian/aapt2";
    /**
     * Base framework package: passed with -I to both links and dumped to learn which framework
     * resources already exist.
     */
    static String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Set by main before any other method runs; base is absolute, target is base/target and
     * android (target/android) holds unpacked AARs, compiled zips, the merged manifest,
     * resources.ap_ and R.txt.
     */
    static Path base, target, android;
    static Map<String, String> args = new HashMap<>();

    /**
     * unpack must run before compileRes, mergeManifest and link because they read each Lib's dir
     * and pkg; mergeManifest must precede link and writeTestConfig; link writes the R.txt that
     * writeLibraryR reads.
     */
    public static void main(String[] a) throws Exception {
        for (String s : a) {
            // Splits on the first '=' only, so "a=b=c" gives key "a" and value "b=c"; an argument
            // with no '=' makes indexOf return -1 and substring throw, and a repeated key keeps
            // its last value.
            int i = s.indexOf('=');
            args.put(s.substring(0, i), s.substring(i + 1));
        }
        base = Paths.get(args.getOrDefault("basedir", ".")).toAbsolutePath();
        target = base.resolve("target");
        android = target.resolve("android");
        Files.createDirectories(android);
        long t0 = System.currentTimeMillis();
        copySources();
        // Each of these keys names a file that holds the AAR paths, not the paths themselves.
        List<Path> mainAars = readList(args.get("mainAars"));
        List<Path> testAars = readList(args.get("testAars"));
        List<Lib> libs = new ArrayList<>();
        for (Path p : mainAars) libs.add(unpack(p, target.resolve("classes")));
        for (Path p : testAars) libs.add(unpack(p, target.resolve("test-classes")));
        // androidAll must be given; its jar supplies the newer android.R fields.
        Path extra = frameworkExtra(Paths.get(args.get("androidAll")));
        List<Path> zips = compileRes(libs);
        Path manifest = mergeManifest(libs);
        link(libs, zips, extra, manifest);
        writeTestConfig(manifest);
        System.out.println("[AndroidBuild] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    /**
     * A missing key or a blank file gives an empty list; otherwise the text is split on
     * File.pathSeparator, e.g. "a.aar:b.aar" on Unix gives two paths.
     */
    static List<Path> readList(String file) throws IOException {
        if (file == null) return List.of();
        String s = Files.readString(Paths.get(file)).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ sources

    static void copySources() throws IOException {
        // Mirrors the .java and .kt sources into src-main, leaving out excluded ones and deleting
        // copies whose source is gone.
        Path out = target.resolve("src-main");
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("build-excluded.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                // Everything after '#' is dropped; entries must be base-relative with forward
                // slashes, e.g. "src/main/java/x/Y.java".
                line = line.replaceAll("#.*", "").trim();
                if (!line.isEmpty()) excluded.add(line);
            }
        }
        Set<Path> wanted = new HashSet<>();
        // Both roots map into the same tree, so a file at the same relative path under both ends
        // up as the stubs/java copy, because that root is walked second and its timestamps differ
        // from the first copy.
        for (String root : new String[] {"src/main/java", "stubs/java"}) {
            Path r = base.resolve(root);
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    // Backslashes become '/' so exclusion entries also match on Windows paths.
                    String rel = base.relativize(p).toString().replace('\\', '/');
                    if (excluded.contains(rel)) continue;
                    String name = p.getFileName().toString();
                    if (!name.endsWith(".java") && !name.endsWith(".kt")) continue;
                    // The root prefix is dropped: src/main/java/a/B.java becomes
                    // target/src-main/a/B.java.
                    Path dst = out.resolve(r.relativize(p));
                    wanted.add(dst);
                    // A file is copied only when missing or when its time or size differ;
                    // COPY_ATTRIBUTES keeps the source time, so the next run sees equal times and
                    // leaves the file untouched.
                    if (!Files.exists(dst) || Files.getLastModifiedTime(dst).compareTo(Files.getLastModifiedTime(p)) != 0
                            || Files.size(dst) != Files.size(p)) {
                        Files.createDirectories(dst.getParent());
                        Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                    }
                }
            }
        }
        // Any file in src-main not produced this run, e.g. a newly excluded source, is removed.
        if (Files.isDirectory(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    if (!wanted.contains(p)) Files.delete(p);
                }
            }
        }
    }

    // ------------------------------------------------------------------ AARs

    static class Lib {
        String name, pkg;
        Path dir;
        boolean test;
    }

    static Lib unpack(Path aar, Path classesOut) throws IOException {
        Lib lib = new Lib();
        lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        lib.dir = android.resolve("aars").resolve(lib.name);
        // Path.endsWith compares whole name elements, so only a last element of exactly
        // "test-classes" counts.
        lib.test = classesOut.endsWith("test-classes");
        // The stamp sits in the classes output, so wiping target/classes forces the AAR to be
        // unpacked again.
        Path stamp = classesOut.resolve("META-INF/aars/" + lib.name + ".v2.stamp");
        if (!Files.exists(stamp) || !Files.exists(lib.dir)) {
            // Clears what an earlier, possibly partial, unpack left behind.
            deleteTree(lib.dir);
            Files.createDirectories(lib.dir);
            try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    if (e.isDirectory()) continue;
                    Path dst = lib.dir.resolve(e.getName()).normalize();
                    // After normalize, entries whose names lead outside lib.dir, such as "../x",
                    // are skipped.
                    if (!dst.startsWith(lib.dir)) continue;
                    Files.createDirectories(dst.getParent());
                    Files.copy(z, dst, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            List<Path> jars = new ArrayList<>();
            if (Files.exists(lib.dir.resolve("classes.jar"))) jars.add(lib.dir.resolve("classes.jar"));
            Path libsDir = lib.dir.resolve("libs");
            if (Files.isDirectory(libsDir)) {
                try (Stream<Path> s = Files.list(libsDir)) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
                    // && binds tighter than ||: directories are skipped, and META-INF entries are
                    // skipped unless under META-INF/services/ or ending in .kotlin_module, so
                    // META-INF/MANIFEST.MF is dropped but META-INF/foo.kotlin_module kept.
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                        // Kotlin finds top-level functions through META-INF/*.kotlin_module.
                        if (e.isDirectory() || e.getName().startsWith("META-INF/")
                                && !e.getName().startsWith("META-INF/services/")
                                && !e.getName().endsWith(".kotlin_module")) continue;
                        Path dst = classesOut.resolve(e.getName()).normalize();
                        if (!dst.startsWith(classesOut)) continue;
                        Files.createDirectories(dst.getParent());
                        // A class present in several jars keeps the copy from the last jar
                        // written.
                        Files.copy(z, dst, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            expandMacros(lib.dir.resolve("res"));
            Files.createDirectories(stamp.getParent());
            // The stamp is written last, so a failure at any earlier step leaves no stamp and the
            // next run unpacks again.
            Files.writeString(stamp, aar.toString());
        }
        // The package is read on every run, including runs that skip unpacking.
        Path m = lib.dir.resolve("AndroidManifest.xml");
        if (Files.exists(m)) {
            Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
            if (mm.find()) lib.pkg = mm.group(1);
        }
        return lib;
    }

    /** Inlines the library's {@code <macro>} definitions, which this aapt2 predates. */
    static void expandMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        // DOTALL lets a body span lines; the lazy group stops at the first closing tag.
        Pattern def = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        for (Path f : files) {
            String s = Files.readString(f);
            if (!s.contains("<macro")) continue;
            Matcher m = def.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(f, def.matcher(s).replaceAll(""));
        }
        if (macros.isEmpty()) return;
        Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : files) {
            String s = Files.readString(f);
            if (!s.contains("@macro/")) continue;
            // Up to five rounds so macros that use other macros resolve; an unknown name is left
            // as written, so such a file runs all five rounds; quoteReplacement keeps '$' and '\'
            // in a body literal.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                s = use.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group(0))));
            }
            Files.writeString(f, s);
        }
    }

    // ------------------------------------------------------------------ framework

    /** A second "android" package with the public resources of API 35 that Debian's API 29 lacks. */
    static Path frameworkExtra(Path androidAll) throws Exception {
        Path dir = android.resolve("framework-extra");
        Path apk = dir.resolve("framework-extra.apk");
        if (Files.exists(apk)) return apk;
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Set<String> have = new HashSet<>();
        // The dump's lines look like "resource 0x... type/name" and "type X id=NN"; both are
        // collected in one read.
        Process p = new ProcessBuilder(AAPT2, "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern rp = Pattern.compile("resource 0x[0-9a-f]+ ([a-z\\-]+/[A-Za-z0-9_.]+)");
        Pattern tp = Pattern.compile("type ([a-z\\-]+) id=([0-9a-f]+)");
        Map<String, Integer> typeIds = new HashMap<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = rp.matcher(line);
                if (m.find()) have.add(m.group(1));
                Matcher t = tp.matcher(line);
                // The type id is hex, e.g. "type attr id=01" maps attr to 1.
                if (t.find()) typeIds.put(t.group(1), Integer.parseInt(t.group(2), 16));
            }
        }
        p.waitFor();
        StringBuilder values = new StringBuilder("<resources>\n");
        StringBuilder ids = new StringBuilder();
        // A null parent makes the loader see only the androidAll jar, not this program's
        // classpath.
        try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
            for (String type : new String[] {"attr", "color", "dimen", "string", "style", "id", "integer", "bool", "array"}) {
                Class<?> c;
                try {
                    c = Class.forName("android.R$" + type, false, cl);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                for (Field f : c.getFields()) {
                    if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                    String name = f.getName();
                    // Style fields use '_' where names use '.', so Theme_Material is looked up as
                    // Theme.Material.
                    String resName = type.equals("style") ? name.replace('_', '.') : name;
                    if (have.contains(type + "/" + resName)) continue;
                    int id = f.getInt(null);
                    // Bits 16 to 23 of an id hold its type id, e.g. 0x01010000 has type 0x01; a
                    // field whose type byte differs from the base framework's id for that type is
                    // skipped, and types the base lacks pass.
                    if (typeIds.containsKey(type) && ((id >> 16) & 0xff) != typeIds.get(type)) continue;
                    switch (type) {
                        // Values are placeholders; linking against this package needs only the
                        // names and ids.
                        case "attr": values.append("<attr name=\"").append(resName).append("\"/>\n"); break;
                        case "color": values.append("<color name=\"").append(resName).append("\">#ff000000</color>\n"); break;
                        case "dimen": values.append("<dimen name=\"").append(resName).append("\">0dp</dimen>\n"); break;
                        case "string": values.append("<string name=\"").append(resName).append("\"></string>\n"); break;
                        case "style": values.append("<style name=\"").append(resName).append("\"/>\n"); break;
                        case "id": values.append("<item type=\"id\" name=\"").append(resName).append("\"/>\n"); break;
                        case "integer": values.append("<integer name=\"").append(resName).append("\">0</integer>\n"); break;
                        case "bool": values.append("<bool name=\"").append(resName).append("\">false</bool>\n"); break;
                        case "array": values.append("<array name=\"").append(resName).append("\"/>\n"); break;
                    }
                    // The public declaration and the matching stable-ids line both pin the
                    // resource to the id from android.R.
                    values.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, resName, id));
                    // Lines take the form "android:attr/name = 0x0101xxxx".
                    ids.append(String.format("android:%s/%s = 0x%08x\n", type, resName, id));
                }
            }
        }
        values.append("</resources>\n");
        Files.writeString(dir.resolve("res/values/extra.xml"), values);
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("ids.txt"), ids);
        run(AAPT2, "compile", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("res.zip").toString());
        run(AAPT2, "link", "-o", apk.toString(), "--manifest", dir.resolve("AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "--stable-ids", dir.resolve("ids.txt").toString(), dir.resolve("res.zip").toString());
        return apk;
    }

    // ------------------------------------------------------------------ resources

    static List<Path> compileRes(List<Lib> libs) throws Exception {
        Path out = android.resolve("compiled");
        Files.createDirectories(out);
        // At least two threads, even on a single-core machine.
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        List<Future<Path>> jobs = new ArrayList<>();
        for (Lib lib : libs) {
            Path res = lib.dir.resolve("res");
            // A res directory holding no regular files at any depth is skipped.
            if (!Files.isDirectory(res) || isEmptyDir(res)) continue;
            Path zip = out.resolve(lib.name + ".zip");
            jobs.add(pool.submit(() -> {
                // A library zip is reused whenever it already exists.
                if (!Files.exists(zip)) run(AAPT2, "compile", "--dir", res.toString(), "-o", zip.toString());
                return zip;
            }));
        }
        for (String own : new String[] {"stubs/res", "src/main/res"}) {
            Path res = base.resolve(own);
            if (!Files.isDirectory(res)) continue;
            // "stubs/res" gives "_stubs_res.zip".
            Path zip = out.resolve("_" + own.replace('/', '_') + ".zip");
            jobs.add(pool.submit(() -> {
                // The project's own res is recompiled on every run.
                Files.deleteIfExists(zip);
                run(AAPT2, "compile", "--dir", res.toString(), "-o", zip.toString());
                return zip;
            }));
        }
        List<Path> zips = new ArrayList<>();
        try {
            // Results are collected in submit order whatever the finishing order; a failed compile
            // surfaces here as an ExecutionException, and finally still shuts the pool down.
            for (Future<Path> f : jobs) zips.add(f.get());
        } finally {
            pool.shutdown();
        }
        return zips;
    }

    /**
     * Merges by text: adds library permissions not yet declared before <application, and library
     * components and application meta-data the app doesn't declare before </application>. Test
     * libraries are skipped, and the app manifest must contain both <application and
     * </application> or substring throws.
     */
    static Path mergeManifest(List<Lib> libs) throws IOException {
        String app = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(app);
        // With no package attribute, ${applicationId} is replaced by an empty string.
        String pkg = pm.find() ? pm.group(1) : "";
        StringBuilder perms = new StringBuilder();
        Map<String, String> components = new LinkedHashMap<>();
        // Group 1 is the tag, 2 its attributes, 3 the closing form, 4 the body when not
        // self-closing; \1 makes the closing tag match the opening one.
        Pattern comp = Pattern.compile("<(activity|activity-alias|service|receiver|provider)\\b(.*?)(/>|>(.*?)</\\1>)", Pattern.DOTALL);
        Pattern perm = Pattern.compile("<(uses-permission|permission)\\b[^>]*?/>", Pattern.DOTALL);
        Set<String> seenPerms = new HashSet<>();
        Matcher own = perm.matcher(app);
        while (own.find()) seenPerms.add(own.group().replaceAll("\\s+", " "));
        for (Lib lib : libs) {
            if (lib.test) continue;
            Path m = lib.dir.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            // Comments are removed first so commented-out elements are not merged.
            String s = Files.readString(m).replace("${applicationId}", pkg).replaceAll("(?s)<!--.*?-->", "");
            // Drops every tools: attribute except tools:node, which is checked later for removal.
            s = s.replaceAll("\\s+tools:(?!node=)[A-Za-z]+=\"[^\"]*\"", "");
            Matcher pmm = perm.matcher(s);
            while (pmm.find()) {
                // The dedup key ignores tools:node, so a permission with and without it is merged
                // once.
                String p = pmm.group().replaceAll("\\s+tools:node=\"[^\"]*\"", "").replaceAll("\\s+", " ");
                if (seenPerms.add(p)) perms.append("    ").append(p).append('\n');
            }
            int appStart = s.indexOf("<application");
            // A library without <application contributes only permissions.
            if (appStart < 0) continue;
            // the application's own meta-data (such as the Play services version) is merged too
            Matcher md = Pattern.compile("<meta-data\\b[^>]*?/>", Pattern.DOTALL)
                    .matcher(comp.matcher(s.substring(appStart)).replaceAll(""));
            // Components were cut out first, so only meta-data directly under application is
            // found; entries are keyed "meta:name", the first library wins, and names quoted
            // anywhere in the app manifest are skipped.
            while (md.find()) {
                Matcher nm = Pattern.compile("android:name=\"([^\"]+)\"").matcher(md.group());
                if (nm.find() && !app.contains("\"" + nm.group(1) + "\"")) components.putIfAbsent("meta:" + nm.group(1), md.group());
            }
            Matcher cm = comp.matcher(s.substring(appStart));
            while (cm.find()) {
                Matcher nm = Pattern.compile("android:name=\"([^\"]+)\"").matcher(cm.group(2));
                if (!nm.find()) continue;
                String name = nm.group(1);
                // A relative name such as ".Foo" is resolved against the library's package.
                if (name.startsWith(".")) name = lib.pkg + name;
                String text = cm.group().replace("android:name=\"" + nm.group(1) + "\"", "android:name=\"" + name + "\"");
                String prev = components.get(name);
                if (prev == null) {
                    components.put(name, text);
                } else if (cm.group(4) != null && prev.contains("</")) {
                    int end = prev.lastIndexOf("</");
                    components.put(name, prev.substring(0, end) + cm.group(4) + prev.substring(end));
                }
            }
        }
        StringBuilder comps = new StringBuilder();
        for (Map.Entry<String, String> e : components.entrySet()) {
            // Components the app declares itself under the same android:name are not added.
            if (app.contains("android:name=\"" + e.getKey() + "\"")) continue;
            // An entry marked tools:node="remove" is dropped instead of merged.
            if (e.getValue().contains("tools:node=\"remove\"")) continue;
            comps.append("        ").append(e.getValue().replaceAll("\\s+tools:node=\"[^\"]*\"", "")).append('\n');
        }
        // The app's own tools: attributes, tools:node included, are all removed.
        app = app.replaceAll("\\s+tools:[A-Za-z]+=\"[^\"]*\"", "");
        int appTag = app.indexOf("<application");
        String merged = app.substring(0, appTag) + perms + app.substring(appTag);
        int close = merged.lastIndexOf("</application>");
        merged = merged.substring(0, close) + comps + "    " + merged.substring(close);
        Path out = android.resolve("AndroidManifest.xml");
        Files.writeString(out, merged);
        return out;
    }

    static void link(List<Lib> libs, List<Path> zips, Path extra, Path manifest) throws Exception {
        Path rDir = target.resolve("generated-sources/r");
        // Wiped first so R classes of libraries no longer present do not survive.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of(AAPT2, "link", "-o", android.resolve("resources.ap_").toString(),
                "-I", FRAMEWORK, "-I", extra.toString(), "--manifest", manifest.toString(),
                "--java", rDir.toString(), "--output-text-symbols", android.resolve("R.txt").toString(),
                "--auto-add-overlay", "--no-version-vectors", "--min-sdk-version", "23", "--target-sdk-version", "34"));
        // A colon-separated package list passed to aapt2 as given; aapt2 writes the same R classes
        // into each.
        String extraPkgs = args.getOrDefault("extraPackages", "");
        if (!extraPkgs.isEmpty()) cmd.addAll(List.of("--extra-packages", extraPkgs));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // Zips are added in compileRes order, so the project's own resources come last.
        for (Path z : zips) cmd.addAll(List.of("-R", z.toString()));
        run(cmd.toArray(new String[0]));
        writeLibraryR(libs, rDir);
    }

    /** Writes each library's R with its own symbols (from its R.txt) and the app's final ids. */
    static void writeLibraryR(List<Lib> libs, Path rDir) throws IOException {
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(android.resolve("R.txt"))) {
            // Lines read "int attr foo 0x7f010000" or "int[] styleable Foo { ... }"; the limit of
            // 4 keeps the value whole, giving key "attr foo" and value "int 0x7f010000".
            String[] p = line.split(" ", 4);
            if (p.length == 4) ids.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        // Packages aapt2 already generated are skipped; an empty setting splits into just "".
        Set<String> own = new HashSet<>(Arrays.asList(args.getOrDefault("extraPackages", "").split(":")));
        Map<String, Map<String, TreeSet<String>>> byPkg = new TreeMap<>();
        for (Lib lib : libs) {
            Path rtxt = lib.dir.resolve("R.txt");
            if (lib.pkg == null || !Files.exists(rtxt) || own.contains(lib.pkg)) continue;
            Map<String, TreeSet<String>> types = byPkg.computeIfAbsent(lib.pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 3) continue;
                String v = ids.get(p[1] + " " + p[2]);
                // Symbols missing from the app's R.txt are left out.
                if (v == null) continue;
                String[] tv = v.split(" ", 2);
                // Sorted maps and sets make the output stable; libraries sharing a package merge
                // into one R, and identical lines appear once.
                types.computeIfAbsent(p[1], k -> new TreeSet<>())
                        .add("public static final " + tv[0] + " " + p[2] + " = " + tv[1] + ";");
            }
        }
        for (Map.Entry<String, Map<String, TreeSet<String>>> e : byPkg.entrySet()) {
            Path f = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            // An existing file, such as the R that aapt2 wrote for the app's package, is not
            // overwritten.
            if (Files.exists(f)) continue;
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String field : t.getValue()) sb.append("    ").append(field).append('\n');
                sb.append("  }\n");
            }
            sb.append("}\n");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb);
        }
    }

    /**
     * Writes the properties Robolectric reads from com/android/tools/test_config.properties on the
     * test classpath; all paths are absolute because base is.
     */
    static void writeTestConfig(Path manifest) throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        StringBuilder sb = new StringBuilder();
        sb.append("android_merged_manifest=").append(manifest).append('\n');
        sb.append("android_resource_apk=").append(android.resolve("resources.ap_")).append('\n');
        if (Files.isDirectory(base.resolve("src/main/assets")))
            sb.append("android_merged_assets=").append(base.resolve("src/main/assets")).append('\n');
        // Taken from the first package attribute in the merged manifest; left out when there is
        // none.
        if (pm.find()) sb.append("android_custom_package=").append(pm.group(1)).append('\n');
        Files.writeString(f, sb);
    }

    // ------------------------------------------------------------------ util

    static void run(String... cmd) throws IOException, InterruptedException {
        // stderr is merged into stdout and read fully before waitFor, so the child cannot block on
        // a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            // The output is printed only on failure, and the exception shows at most the first 300
            // characters of the command.
            throw new IOException("failed: " + String.join(" ", cmd).substring(0, Math.min(300, String.join(" ", cmd).length())));
        }
    }

    /**
     * True also for a tree holding only empty subdirectories.
     */
    static boolean isEmptyDir(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            return s.noneMatch(Files::isRegularFile);
        }
    }

    /**
     * Deletes files first, then each directory after its contents; a missing path is ignored.
     */
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        Files.walkFileTree(d, new SimpleFileVisitor<>() {
            public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException {
                Files.delete(f);
                return FileVisitResult.CONTINUE;
            }

            public FileVisitResult postVisitDirectory(Path x, IOException e) throws IOException {
                Files.delete(x);
                return FileVisitResult.CONTINUE;
            }
        });
    }
}
