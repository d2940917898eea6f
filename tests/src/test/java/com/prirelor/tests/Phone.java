/*
 * Drives MicroEmulator with no window. launch picks a classpath and MIDlet class from the part,
 * clears the host messages, runs Headless.main and polls until a new MIDlet of that class shows a
 * screen. The readers (screen, title, texts, choice, commands) look at the current Displayable on
 * every call, so callers wait for the right screen before reading. press and open act on that
 * screen through the display access. waitUntil polls every 20 ms until a timeout and then fails
 * with the screen's title and texts. Host messages gather in one list under its own lock.
 */
package com.prirelor.tests;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Config;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Starts a MIDlet as the host does (MicroEmulator with no window), reads its
 * screens and presses their commands as the device does.
 */
public final class Phone {
    /**
     * The default timeout of every wait, 10 s. Waits that span timed questions pass longer ones.
     */
    static final long WAIT_MS = 10000;

    /** What the host reported (platform requests among them) since the last start. */
    private static final List<String> messages = new ArrayList<String>();

    static {
        // Registered once, when the class loads. The listener adds every host message to the list
        // that launch clears and messages() copies, so all three lock it.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                synchronized (messages) {
                    messages.add(title + ": " + text);
                }
            }
        });
    }

    private Phone() {
    }

    /** Starts a part's MIDlet with fresh in-memory record stores. */
    static void start(String part) {
        launch(part, false);
    }

    /** Starts a part's MIDlet on the record stores that its last start with this call left. */
    static void startOnFileStores(String part) {
        launch(part, true);
    }

    /** Deletes the record stores that startOnFileStores keeps. */
    static void clearFileStores() {
        // Deletes the whole configuration directory, depth first, since a directory must be
        // emptied before it can go.
        delete(Config.getConfigPath());
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion there.
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    private static void launch(String part, boolean fileStores) {
        String classpath;
        String midlet = "com.prirelor.PrireLor";
        // 001 runs PrireLor from its own classes, the stubs and 002's classes. 003 runs PrireLor
        // from its classes and 002's. 002 runs CIQBooster from its classes alone.
        if (part.equals("001")) {
            classpath = classes("001_prirelor") + File.pathSeparator + classes("stubs")
                    + File.pathSeparator + classes("002_prirelor");
        } else if (part.equals("002")) {
            classpath = classes("002_prirelor");
            midlet = "com.prirelor.CIQBooster";
        } else {
            classpath = classes("003_prirelor") + File.pathSeparator + classes("002_prirelor");
        }
        // Cleared before the launch, so messages() reports only what came since this start.
        synchronized (messages) {
            messages.clear();
        }
        final String expected = midlet;
        // Without the previous MIDlet to compare against, a still-current earlier instance of the
        // same class with a screen would end the wait at once.
        final MIDlet before = MIDletBridge.getCurrentMIDlet();
        if (fileStores) {
            // "--rms file" keeps record stores in files, which clearFileStores deletes. The other
            // launch keeps them in memory, fresh on each start.
            Headless.main(new String[] {"--rms", "file", "--appclasspath", classpath, midlet});
        } else {
            Headless.main(new String[] {"--appclasspath", classpath, midlet});
        }
        waitUntil("the MIDlet " + midlet + " shows a screen", new Condition() {
            public boolean holds() {
                MIDlet current = MIDletBridge.getCurrentMIDlet();
                return current != null && current != before
                        && current.getClass().getName().equals(expected) && screen() != null;
            }
        });
    }

    private static String classes(String module) {
        // Paths are taken from the working directory, so the tests run from a directory beside the
        // modules, e.g. ../002_prirelor/target/classes.
        return new File("../" + module + "/target/classes").getAbsolutePath();
    }

    static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    static Displayable screen() {
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        // Null before a MIDlet has a display, so waits can poll through a launch.
        if (access == null || access.getDisplayAccess() == null) {
            return null;
        }
        return access.getDisplayAccess().getCurrent();
    }

    static String title() {
        Displayable screen = screen();
        return screen == null ? null : screen.getTitle();
    }

    /** The entries of a list, or the labels and texts of a form's items, in order. */
    static List<String> texts() {
        List<String> texts = new ArrayList<String>();
        Displayable screen = screen();
        // A List is itself a Choice and gives its entries. A Form gives each item's label and then
        // its content. Any other screen gives an empty list.
        if (screen instanceof Choice) {
            addEntries((Choice) screen, texts);
        } else if (screen instanceof Form) {
            Form form = (Form) screen;
            for (int i = 0; i < form.size(); i++) {
                Item item = form.get(i);
                // Empty labels are skipped, so an item with only text adds one entry.
                if (item.getLabel() != null && item.getLabel().length() > 0) {
                    texts.add(item.getLabel());
                }
                if (item instanceof StringItem) {
                    texts.add(((StringItem) item).getText());
                } else if (item instanceof TextField) {
                    texts.add(((TextField) item).getString());
                } else if (item instanceof Choice) {
                    addEntries((Choice) item, texts);
                }
            }
        }
        return texts;
    }

    static String text() {
        StringBuilder all = new StringBuilder();
        for (String text : texts()) {
            // Each text ends in a newline, so contains and startsWith checks work on the joined
            // form.
            all.append(text).append('\n');
        }
        return all.toString();
    }

    private static void addEntries(Choice choice, List<String> texts) {
        for (int i = 0; i < choice.size(); i++) {
            texts.add(choice.getString(i));
        }
    }

    /** The first choice of the current screen: the list itself or a form's first choice group. */
    static Choice choice() {
        return choice(0);
    }

    /** The n-th choice of the current screen, counted from 0. */
    static Choice choice(int n) {
        Displayable screen = screen();
        // A List is returned whatever n is.
        if (screen instanceof Choice) {
            return (Choice) screen;
        }
        Form form = (Form) screen;
        for (int i = 0; i < form.size(); i++) {
            // Because of &&, n only counts down at choice items, so n = 1 gives the form's second
            // choice group.
            if (form.get(i) instanceof Choice && n-- == 0) {
                return (Choice) form.get(i);
            }
        }
        throw new AssertionError("no choice on " + title());
    }

    /** The first text of the current form: a question's text. */
    static String firstText() {
        // Expects a form whose first item is a StringItem.
        return ((StringItem) ((Form) screen()).get(0)).getText();
    }

    static void openOptions() {
        open("Options", "Next");
        waitForTitle("Options");
    }

    /** Sets the Options form as a user does and presses OK. */
    static void options(int level, boolean timed, boolean sound) {
        openOptions();
        // Levels 1 to 4 map to indexes 0 to 3. Ticks index 0 is timed and index 1 is sound.
        choice(0).setSelectedIndex(level - 1, true);
        choice(1).setSelectedIndex(0, timed);
        choice(1).setSelectedIndex(1, sound);
        press("OK");
        // Waits only until Options is gone; callers wait for whatever screen they expect next.
        waitUntil("the Options form closes", new Condition() {
            public boolean holds() {
                return !"Options".equals(title());
            }
        });
    }

    static TextField textField() {
        Form form = (Form) screen();
        for (int i = 0; i < form.size(); i++) {
            if (form.get(i) instanceof TextField) {
                return (TextField) form.get(i);
            }
        }
        throw new AssertionError("no text field on " + title());
    }

    static List<String> commands() {
        List<String> labels = new ArrayList<String>();
        Vector<?> commands = commandsOf(screen());
        for (int i = 0; i < commands.size(); i++) {
            labels.add(((Command) commands.elementAt(i)).getLabel());
        }
        return labels;
    }

    /** Presses the current screen's command that has this label. */
    static void press(String label) {
        Displayable screen = screen();
        Vector<?> commands = commandsOf(screen);
        for (int i = 0; i < commands.size(); i++) {
            Command command = (Command) commands.elementAt(i);
            if (command.getLabel().equals(label)) {
                // The command goes to the current display's commandAction as a key press would.
                // The first command with the label wins.
                MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(command, screen);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + title() + ", only " + commands());
    }

    /** Selects an entry of a list by its text and presses the command. */
    static void open(String entry, String command) {
        Choice choice = choice();
        for (int i = 0; i < choice.size(); i++) {
            // A prefix match, so "Start Quiz" finds "Start Quiz (Simple Quiz)". The entry is
            // selected before the press, so the command handler sees it.
            if (choice.getString(i).startsWith(entry)) {
                choice.setSelectedIndex(i, true);
                press(command);
                return;
            }
        }
        throw new AssertionError("no entry " + entry + " on " + title());
    }

    private static Vector<?> commandsOf(Displayable screen) {
        try {
            // getCommands is not public, so it is opened with setAccessible. Any reflection
            // failure, as on a null screen, becomes an AssertionError.
            Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
            getCommands.setAccessible(true);
            return (Vector<?>) getCommands.invoke(screen);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static List<String> messages() {
        synchronized (messages) {
            // A copy made under the lock lets callers read it while the listener keeps adding.
            return new ArrayList<String>(messages);
        }
    }

    interface Condition {
        boolean holds();
    }

    static void waitUntil(String what, Condition condition) {
        waitUntil(what, condition, WAIT_MS);
    }

    static void waitUntil(String what, Condition condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        // A condition that already holds returns without sleeping. The deadline is checked only
        // after a failed check, so the condition is always tried at least once.
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited in vain until " + what + "; the screen is "
                        + title() + " " + texts());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the current screen has a command with this label. */
    static void waitForCommand(final String label) {
        waitUntil("a command " + label + " shows", new Condition() {
            public boolean holds() {
                // Checks for a screen first, because commands() on no screen fails instead of
                // returning false.
                return screen() != null && commands().contains(label);
            }
        });
    }

    /** Waits until the current screen has this title. */
    static void waitForTitle(String title) {
        waitForTitle(title, WAIT_MS);
    }

    static void waitForTitle(final String title, long timeoutMs) {
        waitUntil("the title is " + title, new Condition() {
            public boolean holds() {
                // Written as title.equals(title()), so a missing screen or title is simply false.
                return title.equals(title());
            }
        }, timeoutMs);
    }
}
