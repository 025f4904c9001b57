package com.dalvavik.multiplatforms.android.bomb;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class KeyToolRunner {
    /**
     * Runs the JDK's keytool (under java.home) as a process with the given arguments. The
     * distinguished-name questions of -genkeypair are answered with keytool's defaults and
     * confirmed, in English. A non-zero exit throws ProcessException with keytool's output.
     */
    public static void execute(String[] args) throws IOException, InterruptedException, ProcessException {
        File keytool = new File(System.getProperty("java.home"), "bin/keytool");
        List<String> command = new ArrayList<>();
        command.add(keytool.getPath());
        command.add("-J-Duser.language=en");
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        OutputStream answers = process.getOutputStream();
        try {
            answers.write("\n\n\n\n\n\nyes\n".getBytes(StandardCharsets.US_ASCII));
        } catch (IOException ignored) {
            // keytool asked nothing and has already closed its input
        } finally {
            try {
                answers.close();
            } catch (IOException ignored) {
            }
        }
        InputStream in = process.getInputStream();
        byte[] output;
        try {
            output = in.readAllBytes();
        } finally {
            in.close();
        }
        int code = process.waitFor();
        if (code != 0) {
            throw new ProcessException("keytool exited with " + code + ": " + new String(output, StandardCharsets.UTF_8));
        }
    }
}
