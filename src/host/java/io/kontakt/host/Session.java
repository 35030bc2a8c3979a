package io.kontakt.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * One session of a person using the app: runs inside Robolectric's sandbox (hence a JUnit class
 * that {@link AppHost} runs), boots the app on the {@link Screen} with the seed it is given and
 * reads commands from standard input until "quit".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {

    static final String SEED_PROPERTY = "installer.host.seed";

    @Test
    public void session() throws Exception {
        Screen screen = Screen.boot(System.getProperty(SEED_PROPERTY), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().equals("quit")) {
                return;
            }
            if (!line.trim().isEmpty()) {
                screen.command(line);
            }
        }
    }
}
