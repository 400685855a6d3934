/*
 * Returns the running process's name, cached in a static after the first call under the class
 * lock.
 */
package com.welsavex.base;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

public final class ProcessUtils {
    private static String processName;

    private ProcessUtils() {
    }

    /** The current process's name, read once: the platform's answer, else /proc/self/cmdline. */
    public static synchronized String getProcessName() {
        if (processName == null) {
            // From API 28 the platform call gives the name, and older versions read the command
            // line file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
                    byte[] bytes = new byte[256];
                    int length = 0;
                    // Loops because one read may return fewer bytes than asked, and stops at 256
                    // bytes, so a longer command line is cut.
                    for (int n; length < bytes.length && (n = in.read(bytes, length, bytes.length - length)) > 0; ) {
                        length += n;
                    }
                    int end = 0;
                    while (end < length && bytes[end] != 0) end++;
                    processName = new String(bytes, 0, end, StandardCharsets.UTF_8);
                } catch (Exception e) {
                    // On any read failure the empty name is cached and the file is not tried
                    // again.
                    processName = "";
                }
            }
        }
        return processName;
    }
}
