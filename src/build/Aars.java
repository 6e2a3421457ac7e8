import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step, JDK only: explodes the AARs that Maven copied, puts their classes on the class path,
 * and runs aapt once over the app's resources and the AARs' to make R and the resources apk.
 * Arguments: target dir, then "main" (app AARs + aapt) or "test" (test AARs only).
 */
public class Aars {
    public static void main(String[] args) throws Exception {
        // Only the exact string "test" selects test mode; any other second argument runs the main
        // path, and fewer than two arguments throws before anything is written.
        Path target = Paths.get(args[0]);
        boolean test = args[1].equals("test");
        Path aars = target.resolve(test ? "test-aars" : "aars");
        Path classes = target.resolve(test ? "test-aar-classes" : "classes");
        Path exploded = target.resolve("aar-exploded");
        Files.createDirectories(classes);
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        if (Files.isDirectory(aars)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) {
                List<Path> list = new ArrayList<>();
                ds.forEach(list::add);
                // Sorting fixes the unpack order, so a class present in two archives ends up as
                // the later archive's copy (entries are written with REPLACE_EXISTING); it also
                // fixes the order of the -S overlays given to aapt.
                Collections.sort(list);
                for (Path aar : list) {
                    // Strips only a trailing ".aar", e.g. "widget-2.1.aar" becomes the directory
                    // name "widget-2.1".
                    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                    Path dir = exploded.resolve(name);
                    unzip(Files.newInputStream(aar), dir);
                    Path jar = dir.resolve("classes.jar");
                    if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes);
                    Path libs = dir.resolve("libs");
                    if (Files.isDirectory(libs)) {
                        try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                            for (Path j : jars) unzip(Files.newInputStream(j), classes);
                        }
                    }
                    Path res = dir.resolve("res");
                    Path rtxt = dir.resolve("R.txt");
                    boolean hasRes = false;
                    if (Files.isDirectory(res)) {
                        try (DirectoryStream<Path> entries = Files.newDirectoryStream(res)) {
                            // A res directory counts only when it has at least one entry, so empty
                            // ones are never passed to aapt.
                            hasRes = entries.iterator().hasNext();
                        }
                    }
                    // An empty R.txt does not count, so an archive with neither resources nor
                    // symbols adds no package.
                    boolean hasR = Files.exists(rtxt) && Files.size(rtxt) > 0;
                    if (hasRes) resDirs.add(res.toString());
                    if (hasRes || hasR) {
                        // Read only for archives that take part in resource generation; if such an
                        // archive has no AndroidManifest.xml, readAllBytes throws and the build
                        // stops.
                        String manifest = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8");
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                        // Only the first package="..." attribute is taken; the TreeSet drops
                        // duplicates and keeps the names sorted.
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
        }
        if (test) return;
        // The project root is taken as target's parent, and the app's manifest and res are
        // resolved from it.
        Path base = target.getParent();
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m creates package directories under the -J output, and --auto-add-overlay lets the
        // later -S directories add resources the app's own res does not define.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        // Each AAR res directory follows the app's own res as an overlay, in the sorted archive
        // order.
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        // The app's own manifest package already gets its R class through -M, so it is removed
        // before building the extra list.
        packages.remove("com.pelvonor.app");
        // Names are joined with colons, e.g. {a.lib, b.ui} gives "a.lib:b.ui"; the flag is left
        // out entirely when no other package remains.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        // inheritIO sends aapt's output and errors straight to the build's console.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // A non-zero exit code fails the build step with that code in the message.
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

    /**
     * Consumes and closes the given stream; entries are written under dest, keeping their relative
     * paths.
     */
    static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside dest are skipped rather than
                // written.
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Parent directories are created here because an archive may list a file without a
                // separate directory entry for its folder.
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
