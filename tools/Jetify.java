// Rewrites an AAR built against android.support.* to AndroidX with Google's jetifier (run by tools/aapt.sh).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        var config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor.Companion.createProcessor3(config, false, false, true, false, false, null)
                .transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
