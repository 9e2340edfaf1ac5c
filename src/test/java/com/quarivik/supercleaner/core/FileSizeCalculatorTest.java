/*
 * Checks that FileSizeCalculator returns a file's length, the sum of all files at any depth under
 * a directory, and 0 for a path that does not exist.
 */
package com.quarivik.supercleaner.core;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FileSizeCalculatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates any missing parent folders, then writes the given number of zero bytes.
     */
    private File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void sizesAFileAndAllFilesUnderADirectory() throws IOException {
        File root = folder.newFolder("junk");
        File single = write(new File(root, "a.log"), 100);
        write(new File(root, "cache/b.tmp"), 250);
        write(new File(root, "cache/deep/c.tmp"), 50);

        assertEquals(100, FileSizeCalculator.INSTANCE.getSize(single));
        // 100 + 250 + 50 = 400, which includes the file two levels down.
        assertEquals(400, FileSizeCalculator.INSTANCE.getSize(root));
        assertEquals(0, FileSizeCalculator.INSTANCE.getSize(new File(root, "missing")));
    }
}
