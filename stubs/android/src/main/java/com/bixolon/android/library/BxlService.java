/*
 * Stand-in for the Bixolon receipt printer SDK (com.bixolon.android.library.BxlService), because
 * that SDK ships only with the device vendor and no registry serves it, and no printer is attached
 * here. It plays a connected printer: everything the app prints is kept as plain text lines (in
 * PRINTED and appended to the file named by the system property "bixolon.output", by default
 * bixolon-printer.txt in the temp folder), so a run or test can read the receipt.
 */
package com.bixolon.android.library;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BxlService {

    /** Every printed text, image marker and line feed, in print order. */
    public static final List<String> PRINTED = new ArrayList<>();

    public static final int BXL_SUCCESS = 0;

    private boolean connected;

    public int Connect() {
        connected = true;
        return BXL_SUCCESS;
    }

    public int Disconnect() {
        connected = false;
        return BXL_SUCCESS;
    }

    public int PrintText(String data, int alignment, int attribute, int textSize) {
        return out(data);
    }

    public int PrintImage(String fileName, int width, int alignment, int level) {
        return out("\n[image " + new File(fileName).getName() + "]");
    }

    public int LineFeed(int lines) {
        StringBuilder feed = new StringBuilder();
        for (int i = 0; i < lines; i++) {
            feed.append('\n');
        }
        return out(feed.toString());
    }

    private int out(String text) {
        if (!connected) {
            return -1;
        }
        synchronized (PRINTED) {
            PRINTED.add(text);
        }
        File file = new File(System.getProperty("bixolon.output",
                new File(System.getProperty("java.io.tmpdir"), "bixolon-printer.txt").getPath()));
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException e) {
            return -1;
        }
        return BXL_SUCCESS;
    }
}
