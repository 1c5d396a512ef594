/*
 * Robolectric tests that drive the app through Screen from launch: the agreement dialog's two
 * choices and its two links, and the main screen's tab buttons. Screen.start clears the database
 * singleton and two static flags but leaves the app's stored data in place. So a second start
 * within one test sees what the first one stored, and the first test relies on this.
 */
package com.prilania.editor;

import static org.junit.Assert.*;

import androidx.viewpager2.widget.ViewPager2;

import com.prilania.editor.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch and agreement, the agreement and privacy pages, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void disagreeingExitsAndAgreeingOpensMainOnceForAll() throws Exception {
        // Three seconds on the test clock is long enough for the agreement dialog to appear.
        // Disagree closes every activity, so top() gives null.
        Screen first = Screen.start();
        first.waitSeconds(3);
        first.tap("Disagree");
        assertNull(first.top());

        Screen screen = Screen.start();
        screen.waitSeconds(1);
        // One second after start, no view shows Agree, so find throws. After two more seconds,
        // three in total, the button can be tapped.
        assertThrows(IllegalArgumentException.class, () -> screen.find("Agree"));
        screen.waitSeconds(2);
        screen.tap("Agree");
        assertTrue(screen.top() instanceof MainActivity);
        // Back from the only activity finishes it and empties the stack.
        screen.back();
        assertNull(screen.top());

        // The agreement given earlier persists across the restart, so this start reaches
        // MainActivity with no button pressed.
        Screen again = Screen.start();
        again.waitSeconds(3);
        assertTrue(again.top() instanceof MainActivity);
    }

    @Test
    public void dialogLinksShowThePages() throws Exception {
        Screen screen = Screen.start();
        screen.waitSeconds(3);
        screen.tap("Privacy Policy");
        // dump starts with "== " and the activity name, then one indented line per view. Newlines
        // inside texts are escaped, which is why the expected string holds \\n.
        assertTrue(screen.dump().startsWith("== UserPrivacyOrAgreementActivity\n  TextView \"Privacy Policy\\n\\nExample Studio keeps"));
        screen.back();
        screen.tap("User Agreement");
        assertTrue(screen.dump().contains("Between you and Example Studio for the use of 书源阅读"));
    }

    @Test
    public void buttonsSwitchPagesAndMessageOneShowsNotes() throws Exception {
        Screen screen = Screen.agreed();
        ViewPager2 pages = (ViewPager2) screen.find("main_page");
        // Swiping is off, so only the buttons change the page.
        assertFalse(pages.isUserInputEnabled());
        String[] tabs = {"Home", "Write", "Notes", "My"};
        // The loop runs from the last tab down to the first. The pager starts on page 0, so every
        // tap moves it to a page it is not on.
        for (int page = 3; page >= 0; page--) {
            screen.tap(tabs[page]);
            assertEquals(page, pages.getCurrentItem());
        }
        ((MainActivity) screen.top()).handler.sendEmptyMessage(1);
        // With zero seconds the loop never runs, but settle still idles the main looper, which
        // delivers the message sent just above.
        screen.waitSeconds(0);
        assertEquals(2, pages.getCurrentItem());
        assertTrue(screen.dump().contains("#rb_three \"Notes\" [checked]"));
    }
}
