// Build helper (run by app/pom.xml with `java RStubs.java`): gives every library package an R class.
// aapt writes one R for the app package. Its nested classes are made non-final here, and for each
// library package an R is written whose nested classes extend the app's, so that library code
// reading androidx.appcompat.R$attr.x (and sources naming a library's R) resolve to the same ids.
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Reads the app's R.java from the first argument and rewrites it in place. It then writes, under
 * the directory given second, an R.java for each package in the colon-separated third argument,
 * each mirroring the app R's nested classes.
 */
public class RStubs {
    public static void main(String[] args) throws Exception {
        Path appR = Paths.get(args[0]);
        Path outDir = Paths.get(args[1]);
        String src = Files.readString(appR);
        String appPackage = matchOne("package\\s+([\\w.]+);", src);
        // Subclassing requires non-final classes. Only this exact spacing is rewritten, and the
        // scan below collects only classes spelled "public static class".
        src = src.replace("public static final class ", "public static class ");
        Files.writeString(appR, src);
        List<String> nested = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(src);
        while (m.find()) nested.add(m.group(1));
        // The TreeSet drops duplicate packages and fixes the write order. An empty entry, as
        // "a::b" gives, is skipped.
        for (String pkg : new TreeSet<>(Arrays.asList(args[2].split(":")))) {
            if (pkg.isBlank() || pkg.equals(appPackage)) continue;
            StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String n : nested)
                out.append("    public static final class ").append(n).append(" extends ")
                   .append(appPackage).append(".R.").append(n).append(" {}\n");
            out.append("}\n");
            // For example, androidx.appcompat becomes outDir/androidx/appcompat/R.java.
            Path file = outDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, out);
        }
    }

    private static String matchOne(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        // Only the first match is used, and a source without a package declaration stops the build
        // here.
        if (!m.find()) throw new IllegalStateException("no match for " + regex);
        return m.group(1);
    }
}
