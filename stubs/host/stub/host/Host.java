/*
 * Runs the steps as one test, taking each step's arguments from the words after it by advancing
 * one shared index.
 */
package stub.host;

import android.app.Activity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import stub.server.TaxiServer;

/**
 * Host's part of the start (run by stubs/start): launches the app, runs the steps from
 * target/host-steps.txt (one word a line) and after launch and each step prints the current
 * activity, its visible fragments and controllers and the shown texts, and saves a screenshot to
 * target/screens/NN.png.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {

    private final AppDriver app = new AppDriver();
    private int screen;

    @Test
    public void run() throws Exception {
        TaxiServer.shared();
        app.launch();
        report("launch");
        List<String> words = new ArrayList<>(Files.readAllLines(new File("target/host-steps.txt").toPath(), StandardCharsets.UTF_8));
        // Blank lines are dropped, so no step can take an empty argument.
        words.removeIf(String::isEmpty);
        for (int i = 0; i < words.size(); ) {
            String step = words.get(i++);
            switch (step) {
                case "type":
                    app.type(words.get(i++), words.get(i++));
                    break;
                case "click":
                    app.click(words.get(i++));
                    break;
                case "back":
                    app.back();
                    break;
                case "wait":
                    // wait takes seconds, fractions allowed, turned into milliseconds.
                    app.pass((long) (Double.parseDouble(words.get(i++)) * 1000));
                    break;
                case "passenger":
                    System.out.println(TaxiServer.shared().control(words.get(i++).replaceFirst("^/?control/", ""), words.get(i++)));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            app.settle();
            report(step);
        }
    }

    private void report(String step) throws Exception {
        Activity activity = app.current();
        System.out.println("== " + String.format(Locale.ROOT, "%02d", screen) + " after " + step + ": "
                + (activity == null ? "no activity" : activity.getClass().getSimpleName()));
        System.out.println("   shown: " + app.fragments() + " " + app.controllers());
        for (String line : app.texts()) {
            System.out.println("   " + line);
        }
        if (activity != null) {
            app.screenshot(new File(String.format(Locale.ROOT, "target/screens/%02d.png", screen)));
        }
        screen++;
    }
}
