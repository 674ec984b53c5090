/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*), which no registry serves and whose native code is
 * built for phones; the work is done by Debian's /usr/bin/ffmpeg and /usr/bin/ffprobe. Only the members
 * that the app calls. This file: turning an argument array into a command string and back.
 */
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public class FFmpegKitConfig {

    private FFmpegKitConfig() {
    }

    /** Joins the arguments with single spaces, as they are: no quotes are added. */
    public static String argumentsToString(String[] arguments) {
        if (arguments == null) {
            return "null";
        }
        return String.join(" ", arguments);
    }

    /**
     * Splits a command at spaces. Single or double quotes keep their content, spaces included, as one
     * argument and are themselves dropped; a quote preceded by a backslash is an ordinary character, and
     * a quote of the other kind inside quotes is kept.
     */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inArgument = false;
        char quote = 0;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            boolean escaped = i > 0 && command.charAt(i - 1) == '\\';
            if (quote == 0 && c == ' ') {
                if (inArgument) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    inArgument = false;
                }
            } else if ((c == '"' || c == '\'') && !escaped && (quote == 0 || quote == c)) {
                quote = quote == 0 ? c : 0;
                inArgument = true;
            } else {
                current.append(c);
                inArgument = true;
            }
        }
        if (inArgument) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }
}
