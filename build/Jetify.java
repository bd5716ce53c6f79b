import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Build step (run by the pom's antrun target): rewrites the libraries that still name
 * android.support.* to androidx with the served jetifier-processor.
 * Usage: java Jetify.java IN_DIR OUT_DIR   (every .jar/.aar of IN_DIR goes to OUT_DIR, same name)
 */
public class Jetify {
    public static void main(String[] args) {
        // Both arguments are required; a missing one throws before anything is written.
        File in = new File(args[0]);
        File out = new File(args[1]);
        // The output directory must exist before the processor writes the rewritten libraries into
        // it.
        out.mkdirs();
        Set<FileMapping> files = new HashSet<>();
        // Every entry of IN_DIR is mapped, whatever its extension, and each keeps its file name
        // under OUT_DIR.
        for (File f : in.listFiles()) {
            files.add(new FileMapping(f, new File(out, f.getName())));
        }
        // The fallback maps support types the default config lacks (material-calendarview's
        // android.support.v4.view.BetterViewPager) by their package.
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null).transform2(files, false, false);
    }
}
