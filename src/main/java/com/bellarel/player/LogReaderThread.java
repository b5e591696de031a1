/*
 * Runs two shell commands. It then reads the second command's output line by line and broadcasts
 * each line until the stream ends or LogBroadcaster.running is cleared.
 */
package com.bellarel.player;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import unnamed.StringDecoder;

class LogReaderThread extends Thread {

    @Override
    public void run() {
        try {
            LogBroadcaster.setRunning(true);
            // This command's output is never read. Only the following process is read.
            Runtime.getRuntime().exec(StringDecoder.decode(""));
            String line;
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                line = reader.readLine();
                do {
                    LogBroadcaster.sendLogLine(line);
                    // Clearing running stops the loop after the line already read. A null from
                    // readLine also stops it.
                    if (LogBroadcaster.running) {
                        line = reader.readLine();
                        continue;
                    }
                    break;
                } while (line != null);
                if (LogBroadcaster.running) {
                    LogBroadcaster.sendLogLine(StringDecoder.decode(""));
                    // The flag must be cleared before start, because start throws while running is
                    // true. This thread is no longer NEW, so start creates a fresh reader.
                    LogBroadcaster.setRunning(false);
                    LogBroadcaster.start();
                } else {
                    LogBroadcaster.sendLogLine(StringDecoder.decode(""));
                }
            }
        } catch (Exception e) {
            // Any failure, including one from exec, is broadcast as its toString text.
            LogBroadcaster.sendLogLine(e.toString());
        }
    }
}
