/*
 * Logs exception stack traces and appends them to one file per day under the app's files folder,
 * and converts between Date, formatted text and epoch-second strings. getTime is the single
 * formatter, used both for the crash file name and entry header and by convertDate. Every
 * conversion uses SimpleDateFormat in the default locale and time zone.
 */
package com.mirolix.communitybiz.utils;

import android.util.Log;

import com.mirolix.communitybiz.App;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Appends the stack trace to crash/crash-yyyyMMdd.log in the app's files folder.
     */
    public static void saveCrashInfo2File(Exception e) {
        StringWriter trace = new StringWriter();
        // printStackTrace into a StringWriter yields the whole trace, causes included, as one
        // string that is used for both the log and the file.
        e.printStackTrace(new PrintWriter(trace));
        Log.e("Utils", trace.toString());
        File dir = new File(App.getContext().getFilesDir(), "crash");
        // The result of mkdirs is ignored: it is false when the folder already exists. If the
        // folder cannot be made, the FileWriter below fails and the catch logs it.
        dir.mkdirs();
        // The file name carries only the day, so every crash on the same calendar day goes into
        // the same file.
        File file = new File(dir, "crash-" + getTime(new Date(), "yyyyMMdd") + ".log");
        // The true flag opens the file in append mode, so earlier entries of the day are kept.
        // Try-with-resources closes the writer even when write fails.
        try (FileWriter writer = new FileWriter(file, true)) {
            // Each entry is a timestamp line followed by the trace. The trace already ends in a
            // line break, so the extra newline leaves a blank line between entries.
            writer.write(getTime(new Date(), "yyyy-MM-dd HH:mm:ss") + "\n" + trace + "\n");
        } catch (IOException io) {
            // A write failure is only logged, so crash logging never throws an IOException back to
            // its caller.
            Log.e("Utils", "crash log not written", io);
        }
    }

    public static String getTime(Date date, String pattern) {
        // A new SimpleDateFormat is built on every call because instances are not safe to share
        // across threads. An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The time written in pattern, as epoch seconds; "" when it does not match the pattern.
     */
    public static String convertTime(String time, String pattern) {
        try {
            // Milliseconds are divided by 1000 with truncation, e.g. 1700000000123 ms becomes
            // "1700000000". parse(String) ignores any text after the part that matches.
            return String.valueOf(new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Epoch seconds written in pattern.
     */
    public static String convertDate(String dateline, String pattern) {
        // The input is multiplied as a long, so "1700000000" becomes 1700000000000 ms. Non-numeric
        // input throws NumberFormatException, which is not caught here.
        return getTime(new Date(Long.parseLong(dateline) * 1000), pattern);
    }
}
