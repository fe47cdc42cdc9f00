// Stands in for the maker's file box clean-up module: deletes the files a file box kept longer
// than its time to live.
package app.modules.cleanup;

import android.content.Context;

import java.io.File;

import app.modules.filebox.combine.CombinedFileBox;

public final class FileBoxCleaner {
    private FileBoxCleaner() {
    }

    public static void clean(Context context, CombinedFileBox fileBox) {
        File[] files = fileBox.getDirectory().listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - fileBox.getTimeToLiveMillis();
        for (File file : files) {
            if (file.lastModified() < oldest) {
                file.delete();
            }
        }
    }
}
