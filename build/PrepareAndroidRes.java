// Build helper, run by exec-maven-plugin with the JDK's source launcher (no compile step).
// What the Android Gradle plugin would do for this one-module Maven build:
//  1. jetifies the AARs that still refer to the old support library, and unpacks each AAR's classes
//     into target/classes (test-only AARs into target/test-classes), since Maven puts no AAR on a class path;
//  2. copies each AAR's res/ rewritten for Debian's aapt v1 (which predates aapt2's syntax);
//  3. runs aapt on src/main/res and the AAR res, then writes an R class for every library package and
//     for each of the app's own module packages;
//  4. writes com/android/tools/test_config.properties, through which Robolectric finds the resources.
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * main runs every step once, in order; it sets the static base and out first, and both jetify and
 * the class filter passed to unzip read them, so nothing else is meant to run before main has set
 * them.
 */
public class PrepareAndroidRes {
    static Path base, out;
    /**
     * rewriteRes drops any resource folder whose -vNN qualifier is above this value: values-v31 is
     * skipped and values-v29 is kept.
     */
    static final int MAX_API = 29;
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument is split at its first '=', so base=/a=b gives key base and value /a=b; an
        // argument without '=' throws. base and out must be given, while rPackages is optional.
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        base = Paths.get(a.get("base")); out = Paths.get(a.get("out"));
        String appPackage = a.get("appPackage");
        Path aarRoot = out.resolve("aar"), classes = out.resolve("classes"), testClasses = out.resolve("test-classes");
        Files.createDirectories(classes); Files.createDirectories(testClasses);
        Set<String> frameworkAttrs = null; // read from the framework only when an AAR needs rewriting
        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> libPackages = new TreeMap<>(); // package -> R.txt
        // Main AARs are handled before test AARs. The kind decides where an AAR's classes go and
        // whether it adds resources and an R package.
        for (String kind : new String[]{"main", "test"}) {
            Path dir = out.resolve(kind.equals("main") ? "aar-files" : "aar-test-files");
            if (!Files.isDirectory(dir)) continue;
            List<Path> aars;
            // The AARs are sorted by file name, so the unpack order is the same on every run, and
            // with it which jar's copy of a same-named class stays in place.
            try (Stream<Path> s = Files.list(dir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dest = aarRoot.resolve(kind).resolve(name);
                Path stamp = dest.resolve(".done");
                // An AAR is unpacked again only when its .done stamp is missing or older than the
                // AAR. The stamp is written last, so a run that stops midway leaves no stamp and
                // the next run starts again from an empty dest.
                if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                    deleteTree(dest);
                    Path src = aar;
                    if (needsJetifier(aar)) {
                        src = aarRoot.resolve("jetified").resolve(name + ".aar");
                        Files.createDirectories(src.getParent());
                        jetify(aar, src);
                    }
                    unzip(src, dest, null);
                    if (Files.isDirectory(dest.resolve("res"))) {
                        // Reading the framework attribute set takes one aapt run. It is read at
                        // most once per run, and only when some AAR with res/ is being unpacked.
                        if (frameworkAttrs == null) frameworkAttrs = frameworkAttrs();
                        rewriteRes(dest.resolve("res"), dest.resolve("res-aapt1"), frameworkAttrs);
                    }
                    Files.writeString(stamp, "");
                }
                // Classes are copied on every run, even when the stamp is fresh, into classes or
                // test-classes by kind.
                Path target = kind.equals("main") ? classes : testClasses;
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dest.resolve("classes.jar"))) jars.add(dest.resolve("classes.jar"));
                if (Files.isDirectory(dest.resolve("libs")))
                    try (Stream<Path> s = Files.list(dest.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
                // a class that stubs/ replaces is left out, so that the stand-in is the one compiled in
                for (Path jar : jars) unzip(jar, target, n -> n.endsWith(".class") && !n.endsWith("module-info.class")
                        && !Files.exists(base.resolve("stubs").resolve(n.replaceAll("(\\$.*)?\\.class$", ".java"))));
                // Test AARs add only classes; only main AARs feed aapt and get an R class.
                if (kind.equals("main")) {
                    if (Files.isDirectory(dest.resolve("res-aapt1"))) resDirs.add(dest.resolve("res-aapt1"));
                    String pkg = manifestPackage(dest.resolve("AndroidManifest.xml"));
                    // An AAR with no manifest package, or with the app's own package, gets no
                    // library R class. The R.txt path is stored even when that file is absent, and
                    // the R step allows for this.
                    if (pkg != null && !pkg.equals(appPackage)) libPackages.put(pkg, dest.resolve("R.txt"));
                }
            }
        }
        Path gen = out.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // aapt gives the leftmost -S directory precedence, so the app's res wins over any AAR's.
        // --auto-add-overlay lets the later AAR directories add new resources, not only override
        // existing ones. -m with -J writes R.java into package folders under gen.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // --output-text-symbols writes R.txt into out/aar, which is read just below; -F writes
        // resources.ap_, which the test config points at.
        cmd.addAll(List.of("--output-text-symbols", out.resolve("aar").toString(), "-J", gen.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The merged table holds the ids aapt assigned to every resource, from the app and from
        // the AARs alike.
        Map<String, String[]> symbols = readRTxt(out.resolve("aar/R.txt"));
        for (Map.Entry<String, Path> e : libPackages.entrySet()) {
            // Names come from the library's own R.txt and values from the merged table, so each
            // library R lists only its own symbols but with the app's ids. A library without an
            // R.txt gets an empty R class.
            Map<String, String[]> own = Files.exists(e.getValue()) ? readRTxt(e.getValue()) : Map.of();
            writeR(gen, e.getKey(), own, symbols);
        }
        // rPackages is colon-separated: a.b:c.d gives two R classes, each holding every symbol.
        // The default empty string splits into one empty name, which is skipped.
        for (String pkg : a.getOrDefault("rPackages", "").split(":"))
            if (!pkg.isEmpty()) writeR(gen, pkg, symbols, symbols);
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // android_merged_assets is written even when src/main/assets does not exist, although -A
        // above is passed only when it does.
        Files.writeString(cfg, "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    // ---- jetifier ----
    static boolean needsJetifier(Path aar) throws IOException {
        // own collects the class names the jar defines, and used collects every android/support
        // name found in its class bytes. Jetifying is needed only for a name the jar does not
        // define itself, so a jar that defines and uses only android/support/x/Y returns false.
        Set<String> own = new HashSet<>(), used = new HashSet<>();
        byte[] jar = entry(aar, "classes.jar");
        if (jar == null) return false;
        Pattern ref = Pattern.compile("android/support/[A-Za-z0-9_/$]+");
        try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".class")) continue;
                own.add(e.getName().replaceAll("\\.class$", ""));
                // ISO-8859-1 maps each byte to one char, so the pattern scans the raw class file,
                // where class names appear as plain text.
                Matcher m = ref.matcher(new String(z.readAllBytes(), StandardCharsets.ISO_8859_1));
                while (m.find()) used.add(m.group());
            }
        }
        used.removeAll(own);
        return !used.isEmpty();
    }

    /**
     * The jetifier is loaded from every file in out/jetifier-lib, with the platform loader as
     * parent, so it sees none of this script's class path. It is then driven by reflection: the
     * default config, a processor from its Companion, and transform2 on one in/out file mapping.
     */
    static void jetify(Path in, Path outFile) throws Exception {
        List<URL> urls = new ArrayList<>();
        try (Stream<Path> s = Files.list(out.resolve("jetifier-lib"))) { for (Path j : (Iterable<Path>) s::iterator) urls.add(j.toUri().toURL()); }
        try (URLClassLoader cl = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
            Class<?> parser = cl.loadClass("com.android.tools.build.jetifier.core.config.ConfigParser");
            Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
            Class<?> proc = cl.loadClass("com.android.tools.build.jetifier.processor.Processor");
            Object companion = proc.getField("Companion").get(null);
            Method create = null;
            for (Method m : companion.getClass().getMethods()) if (m.getName().equals("createProcessor3")) create = m;
            Object processor = create.invoke(companion, config, false, false, true, false, false, null);
            Class<?> mapping = cl.loadClass("com.android.tools.build.jetifier.processor.FileMapping");
            Object fm = mapping.getConstructor(File.class, File.class).newInstance(in.toFile(), outFile.toFile());
            Method transform = null;
            for (Method m : proc.getMethods()) if (m.getName().equals("transform2") && m.getParameterCount() == 3) transform = m;
            // main unpacks outFile right after this call, so the call must leave the rewritten AAR
            // there.
            transform.invoke(processor, Set.of(fm), true, false);
        }
    }

    // ---- aapt v1 rewrites of AAR res ----
    static void rewriteRes(Path res, Path dest, Set<String> frameworkAttrs) throws IOException {
        // The first pass reads macro definitions from every XML file under res, so a file can use
        // a macro defined in another file. When one name is defined twice, the later file in walk
        // order wins.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files)
            if (f.toString().endsWith(".xml")) {
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        // The pattern matches a version qualifier at the end of the folder name or before a
        // further '-', so values-v31 and values-v31-night both give 31. Only the top folder under
        // res is checked.
        Pattern version = Pattern.compile("-v(\\d+)(-|$)");
        for (Path f : files) {
            Path rel = res.relativize(f);
            String folder = rel.getName(0).toString();
            Matcher vm = version.matcher(folder);
            if (vm.find() && Integer.parseInt(vm.group(1)) > MAX_API) continue;
            Path to = dest.resolve(rel);
            Files.createDirectories(to.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING); continue; }
            String t = Files.readString(f);
            t = macro.matcher(t).replaceAll("");
            // @macro/name is replaced only when it is a whole attribute value or whole element
            // text. Up to five passes resolve macros whose body is another macro: a → @macro/b →
            // 4dp takes two passes, and any reference left after five passes stays as it is.
            for (int i = 0; i < 5 && t.contains("@macro/"); i++)
                for (Map.Entry<String, String> e : macros.entrySet()) t = t.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Redeclared android: attributes lose their format, whichever of name and format comes
            // first.
            t = t.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
            // A dimen whose body holds only digits, '-', '.' and an optional % or %p becomes a
            // fraction item, so <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
            // format="fraction">50%</item>. A body such as 4dp does not match.
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // Outside values folders, each ="@id/ reference becomes @+id/, so an id that a layout
            // uses is declared there if it is declared nowhere else.
            if (!folder.startsWith("values")) t = t.replace("=\"@id/", "=\"@+id/");
            Matcher am = Pattern.compile("android:([A-Za-z]+)").matcher(t);
            Set<String> unknown = new TreeSet<>();
            while (am.find()) if (!frameworkAttrs.contains(am.group(1)) && !am.group(1).equals("id")) unknown.add(am.group(1));
            for (String u : unknown) {
                // For each attribute the framework lacks, a declaration <attr name="android:foo"/>
                // becomes a local attr android_foo with a broad format. Any android:foo="…"
                // attributes and <item name="android:foo"> style items are removed.
                t = t.replace("<attr name=\"android:" + u + "\"/>", "<attr name=\"android_" + u + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>");
                t = t.replaceAll("\\s+android:" + u + "=\"[^\"]*\"", "");
                t = t.replaceAll("<item name=\"android:" + u + "\">[^<]*</item>", "");
            }
            Files.writeString(to, t);
        }
    }

    /**
     * Reads all of aapt's output, stderr included, before waitFor, and keeps each name after
     * android:attr/. An empty set throws, because rewriteRes would otherwise strip every android:
     * attribute as unknown.
     */
    static Set<String> frameworkAttrs() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> names = new HashSet<>();
        Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) names.add(m.group(1));
        p.waitFor();
        if (names.isEmpty()) throw new IllegalStateException("no attrs read from " + FRAMEWORK);
        return names;
    }

    // ---- R classes ----
    // R.txt lines: "int type name value" or "int[] styleable name { ... }"; key "type/name" -> {javaType, value}
    static Map<String, String[]> readRTxt(Path f) throws IOException {
        Map<String, String[]> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(f)) {
            // Each line is split into at most four fields, so a styleable array keeps its braces:
            // int[] styleable Foo { 0x1, 0x2 } gives the value { 0x1, 0x2 }. Lines with fewer
            // fields are skipped, and a repeated key keeps the last line.
            String[] p = line.split(" ", 4);
            if (p.length == 4) m.put(p[1] + "/" + p[2], new String[]{p[0], p[3]});
        }
        return m;
    }

    // symbols that aapt did not produce (resources only in skipped -vNN folders) get 0 or { }
    static void writeR(Path gen, String pkg, Map<String, String[]> names, Map<String, String[]> values) throws IOException {
        // The TreeMap sorts types and the TreeSet sorts names, so the output is stable. Whether a
        // field is int or int[] comes from names; its value comes from values.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : new TreeSet<>(names.keySet())) {
            String[] v = values.get(key);
            String type = key.substring(0, key.indexOf('/')), name = key.substring(key.indexOf('/') + 1);
            boolean array = names.get(key)[0].equals("int[]");
            String value = v != null ? v[1] : array ? "{ }" : "0";
            types.computeIfAbsent(type, k -> new StringBuilder())
                    .append("    public static ").append(array ? "final int[] " : "final int ").append(name).append(" = ").append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        sb.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    // ---- files ----
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // The first package="…" in the text is taken; a missing manifest or no match gives null.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static byte[] entry(Path zip, String name) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            ZipEntry e = z.getEntry(name);
            return e == null ? null : z.getInputStream(e).readAllBytes();
        }
    }

    interface NameFilter { boolean accept(String name); }

    static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.accept(e.getName()))) continue;
                Path to = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, such as ../x, is skipped.
                if (!to.startsWith(dest)) continue;
                Files.createDirectories(to.getParent());
                Files.copy(z, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order visits children before their parent, so each directory is empty when it is
        // deleted; a missing path is a no-op.
        try (Stream<Path> s = Files.walk(p)) { for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f); }
    }
}
