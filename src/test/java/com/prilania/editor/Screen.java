/*
 * Test harness that runs the app under Robolectric the way a user would. It keeps its own back
 * stack of ActivityControllers, each beside the request that started it, and drives their
 * lifecycles itself. After every action, settle idles the main looper, opens the activities the
 * app started, destroys the ones finishing and passes results back. find, tap, type and dump work
 * only on the views on screen: the top activity's dialog first, then the activity's content. run
 * reads these same actions from standard input.
 */
package com.prilania.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.entitys.DataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The host: starts the manifest's launcher activity and the activities the app asks for, ends them
 * as Android would, and lets a user tap, type, go back and wait. Its run is the start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Screen {
    /**
     * stack and requests are kept parallel: requests.get(i) is the request that opened
     * stack.get(i). Every push and every removal changes both lists together.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    /**
     * The toast already reported, so that dump shows each toast only once.
     */
    private Toast lastToast;

    /** Starts the app as a new process would, with nothing left in memory from an earlier start. */
    public static Screen start() throws Exception {
        // Clearing the static instance makes the next getInstance build a new database manager.
        // Resetting the DataBean flags keeps state from an earlier start in the same test from
        // carrying over. Data the app has already stored is not cleared.
        Field database = DatabaseManager.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        DataBean.history_flag = 0;
        DataBean.shoucang_flag = 0;
        Context app = RuntimeEnvironment.getApplication();
        Screen screen = new Screen();
        // A request code of -1 marks the launcher activity as wanting no result, so settle never
        // looks below index 0.
        screen.open(new ShadowActivity.IntentForResult(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null));
        screen.settle();
        return screen;
    }

    /**
     * Assumes the agreement dialog is up within three seconds and that Agree leads to the main
     * screen.
     */
    public static Screen agreed() throws Exception {
        Screen screen = start();
        screen.waitSeconds(3);
        screen.tap("Agree");
        return screen;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Clicks the view with that text, id name or hint (NAME#2: the second), or its clickable parent. */
    public void tap(String target) throws ClassNotFoundException {
        View view = find(target);
        // Climbs to the nearest clickable ancestor, for example from a title TextView to its row.
        // If nothing is clickable, it stops at the topmost View and clicks that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // The press state is set around the click, as a real touch would leave it.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        settle();
    }

    public void type(String target, String text) throws ClassNotFoundException {
        ((EditText) find(target)).setText(text);
        settle();
    }

    public void back() throws ClassNotFoundException {
        // A dialog shown over the top activity takes the back press before the activity does.
        if (dialog() != null) {
            dialog().onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /** Lets time pass on the app's clock and the real one, for work on other threads. */
    public void waitSeconds(double seconds) throws Exception {
        // Time moves in steps of 100 ms, each slept in real time and then advanced on the looper's
        // clock. For example, 2.5 seconds runs steps at 0 through 2400 ms, 25 in all, and 0.05
        // seconds still takes one step.
        for (int ms = 0; ms < seconds * 1000; ms += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        settle();
    }

    public View find(String target) {
        // For "check_box#2", name becomes "check_box" and nth becomes 2. Only a trailing # with
        // digits is stripped, so other # signs stay part of the name.
        String name = target.replaceAll("#\\d+$", "");
        int nth = target.equals(name) ? 1 : Integer.parseInt(target.substring(name.length() + 1));
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            visit(root, view -> {
                // A view matches by its id entry name, its whole text, or, for an EditText, its
                // hint. Matches are collected in the order visit reaches them, dialog first, and
                // that order decides which one #n selects.
                if (name.equals(idName(view)) || name.equals(text(view))
                        || view instanceof EditText && name.equals(String.valueOf(((EditText) view).getHint()))) {
                    found.add(view);
                }
            });
        }
        // Fewer matches than asked for throws IllegalArgumentException. LaunchTest relies on this
        // to show that a view is absent.
        if (found.size() < nth) {
            throw new IllegalArgumentException("nothing shown matches " + target);
        }
        return found.get(nth - 1);
    }

    /** What is shown: the top activity with a dialog over it, and a new toast. */
    public String dump() {
        // When the app has closed, roots() is empty, so the loop below never calls top().
        StringBuilder out = new StringBuilder(top() == null ? "== the app has closed\n" : "== " + top().getClass().getSimpleName() + "\n");
        for (View root : roots()) {
            // Any root other than the top activity's decor view is the dialog and gets a header
            // line.
            out.append(root.getRootView() == top().getWindow().getDecorView() ? "" : "-- dialog\n");
            visit(root, view -> {
                // Only views with an id, a text or a checked state are listed. An example line is
                // `  TextView #title "Garden"`, and an EditText adds its hint in parentheses.
                if (idName(view) != null || text(view) != null || view instanceof CompoundButton) {
                    out.append("  ").append(view.getClass().getSimpleName())
                            .append(idName(view) == null ? "" : " #" + idName(view))
                            .append(text(view) == null ? "" : " \"" + text(view).replace("\n", "\\n") + "\"")
                            .append(view instanceof EditText ? " (" + ((EditText) view).getHint() + ")" : "")
                            .append(view instanceof CompoundButton ? ((CompoundButton) view).isChecked() ? " [checked]" : " [unchecked]" : "")
                            .append('\n');
                }
            });
        }
        // The toast objects are compared by identity, so a new toast with the same text is still
        // reported.
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    /** Visits the views shown, leaving out those off the screen's sides, such as the other pages. */
    private static void visit(View view, Consumer<View> action) {
        // A view is kept only if it is shown and overlaps the screen's width horizontally. When a
        // view is skipped, so are all its children. The vertical position is not checked, so views
        // scrolled below the screen are still visited.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.isShown() && at[0] < view.getResources().getDisplayMetrics().widthPixels && at[0] + view.getWidth() > 0) {
            action.accept(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                visit(((ViewGroup) view).getChildAt(i), action);
            }
        }
    }

    private static String text(View view) {
        // A TextView with empty text counts as having none.
        return view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText().toString() : null;
    }

    private static String idName(View view) {
        // App resource ids carry the package byte 0x7f. Framework ids, and View.NO_ID (where -1
        // >>> 24 gives 0xff), give null.
        return view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is considered, and only while it is showing and its context's
        // base is the top activity. Dialogs belonging to lower activities are therefore ignored.
        return dialog != null && dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == top() ? dialog : null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (dialog() != null) {
            roots.add(dialog().getWindow().getDecorView());
        }
        if (top() != null) {
            // The content view leaves out the decor and any action bar around it.
            roots.add(top().findViewById(android.R.id.content));
        }
        return roots;
    }

    /**
     * Follows Android's order: the activity below is paused, the new one is created, started and
     * resumed, and then the one below is stopped.
     */
    private void open(ShadowActivity.IntentForResult request) throws ClassNotFoundException {
        Activity below = top();
        if (below != null) {
            stack.get(stack.size() - 1).pause();
        }
        stack.add(Robolectric.buildActivity(Class.forName(request.intent.getComponent().getClassName())
                .asSubclass(Activity.class), request.intent).setup());
        requests.add(request);
        if (below != null) {
            stack.get(stack.size() - 2).stop();
        }
    }

    /** Runs what is due, starts the activities asked for, ends the finished ones and passes back results. */
    private void settle() throws ClassNotFoundException {
        // Repeats until a full pass changes nothing, because idling can start or finish activities
        // and a newly opened one can start others.
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            for (int i = 0; i < stack.size(); i++) {
                // Taking the next started intent consumes it, so each request is opened only once.
                ShadowActivity.IntentForResult next = shadowOf(stack.get(i).get()).getNextStartedActivityForResult();
                if (next != null) {
                    open(next);
                    changed = true;
                }
            }
            // Walks from the top down, so removing an entry does not shift the indexes still to be
            // visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing()) {
                    boolean wasTop = activity == top();
                    // Only requests with a code of 0 or more want a result. It goes to the
                    // activity directly below, at i - 1.
                    if (requests.get(i).requestCode >= 0) {
                        shadowOf(stack.get(i - 1).get()).receiveResult(requests.get(i).intent,
                                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    }
                    (wasTop ? stack.get(i).pause().stop() : stack.get(i)).destroy();
                    stack.remove(i);
                    requests.remove(i);
                    if (wasTop && top() != null) {
                        // The activity that is uncovered is brought back through restart and
                        // resume.
                        stack.get(i - 1).restart().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    @Test
    public void run() throws Exception {
        // Each input line is one action: "tap TARGET", "type FIELD TEXT", "back" or "wait
        // SECONDS". The split limit of 3 keeps the rest of a type line as the text; for example,
        // "type Title Shopping list" types "Shopping list". tap takes the whole rest of the line,
        // so its targets may contain spaces. The loop ends when the app closes or the input ends.
        Screen screen = start();
        System.out.print(screen.dump());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; screen.top() != null && (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            System.out.println("> " + line);
            try {
                if (words[0].equals("tap")) {
                    screen.tap(line.trim().substring(3).trim());
                } else if (words[0].equals("type")) {
                    screen.type(words[1], words.length > 2 ? words[2] : "");
                } else if (words[0].equals("back")) {
                    screen.back();
                } else if (words[0].equals("wait")) {
                    screen.waitSeconds(Double.parseDouble(words[1]));
                } else {
                    System.out.println("! actions: tap, type, back, wait");
                }
            } catch (Exception e) {
                // A failed action, such as an unmatched target or a wait with no number, is
                // printed, and the loop goes on to the next line.
                System.out.println("! " + e);
            }
            System.out.print(screen.dump());
        }
    }
}
