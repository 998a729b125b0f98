package com.app.rr.clean;

import com.app.ScreenTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Helpers for the junk/home tests: files, singletons (screen helpers: {@link com.app.ScreenTestSupport}). */
public class JunkTestSupport {

    /** The app keeps singletons (scanner state, database) across Robolectric's per-test applications. */
    public static void resetSingletons() throws Exception {
        // Each pair is a class name and the static field that holds its instance. The names must
        // match the fields exactly.
        String[][] fields = {{"app.ui.binding.CleanManager", "instance"}, {"app.ui.binding.JunkDataHolder", "instance"},
                {"com.app.batclean.db.GeneralResultRepository", "instance"}, {"com.app.batclean.db.AppDatabase", "instance"}};
        ScreenTestSupport.clearStatics(fields);
    }

    /**
     * Creates missing parent directories and writes the given number of zero bytes, replacing any
     * existing content. Returns the same File so callers can chain.
     */
    public static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }
}
