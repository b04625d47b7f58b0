/*
 * Runs FileUtil under Robolectric, writing logs and files into its log and cache directories. Logs
 * are read back from the folder of today's date under the type's folder, so each check sees only
 * what this run wrote today; copy is checked to answer true only when the copy was made.
 */
package com.smart.smarthub.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    /**
     * The log folder for one type and today's date in yyyyMMdd form; listFiles gives null when
     * that folder was never made.
     */
    private static File[] logs(String type) {
        return new File(FileUtil.getLogDirectory(), type + "/" + DateTimeUtil.format(System.currentTimeMillis(), "yyyyMMdd")).listFiles();
    }

    @Test
    public void logsOfOneSecondAreAllKept() {
        assertTrue(FileUtil.writeLog("first", FileUtil.Log.PARAMS));
        assertTrue(FileUtil.writeLog("second", FileUtil.Log.PARAMS));
        // Two writes within the same second must leave two files, not one overwritten.
        assertEquals(2, logs("params").length);
    }

    @Test
    public void anExceptionWithoutMessageIsLogged() {
        // The exception has no message, yet its log must still start with its class name.
        assertTrue(FileUtil.writeLog(new NullPointerException(), FileUtil.Log.EXCEPTION));
        assertTrue(FileUtil.loadString(logs("exception")[0]).startsWith("java.lang.NullPointerException"));
    }

    @Test
    public void copyTellsWhetherItCopied() {
        File source = new File(FileUtil.getCacheDirectory(), "a.txt");
        FileUtil.saveString(source, "a");
        assertTrue(FileUtil.copy(source, new File(FileUtil.getCacheDirectory(), "b.txt")));
        // The destination's folder does not exist, so this copy must fail.
        assertFalse(FileUtil.copy(source, new File(FileUtil.getCacheDirectory(), "missing/b.txt")));
        // The String overload, with a source path that does not exist.
        assertFalse(FileUtil.copy(source.getPath() + ".missing", source.getPath() + ".copy"));
    }
}
