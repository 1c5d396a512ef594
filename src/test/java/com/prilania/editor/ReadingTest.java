/*
 * Robolectric tests of the reading side: home's two article lists and their collect stars, article
 * detail and the history it records, the type, history and favourites lists, the My screen's
 * counts and entries, About, Feedback and VIP. rows is shared with NoteTest.
 */
package com.prilania.editor;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.editor.dao.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home, article detail with history, article lists, My, feedback and about, VIP. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    static int rows(Screen screen, String list) {
        // Counts adapter items, not visible rows, so rows scrolled out of view are counted too.
        // The list is found by its id name, and the cast fails if that view is not a RecyclerView.
        return ((RecyclerView) screen.find(list)).getAdapter().getItemCount();
    }

    @Test
    public void homeShowsTenOfEachAndTheStarCollects() throws Exception {
        Screen screen = Screen.agreed();
        assertEquals(10, rows(screen, "daily_article"));
        assertEquals(10, rows(screen, "latest_article"));
        // The second star is tapped on, the third on, then the second off again. So exactly one
        // collect record is left, the third one's.
        screen.tap("switch_collect#2");
        screen.tap("switch_collect#3");
        screen.tap("switch_collect#2");
        assertEquals("l3", DatabaseManager.getInstance(screen.top()).getCollectRecordDao().getAll().get(0).articleId);
        // Leaving Home and coming back redraws it. Every star in the dump must lie after "The
        // First Draft" and before "Titles", and the DAO must still hold a single record.
        screen.tap("My");
        screen.tap("Home");
        String shown = screen.dump();
        assertTrue(shown.indexOf("★") > shown.indexOf("The First Draft") && shown.lastIndexOf("★") < shown.indexOf("Titles"));
        assertEquals(1, DatabaseManager.getInstance(screen.top()).getCollectRecordDao().getAll().size());
    }

    @Test
    public void detailShowsTheArticleAndRecordsHistoryOnce() throws Exception {
        Screen screen = Screen.agreed();
        // The same article is opened twice, then Titles once, and History is expected to hold two
        // rows. So a repeated read counts once, and the first row shown is Titles, the last one
        // opened.
        for (int i = 0; i < 2; i++) {
            screen.tap("On Reading Slowly");
            assertTrue(screen.dump().contains("#content \"A page read slowly stays longer than a chapter rushed.\\nPause"));
            screen.back();
        }
        screen.tap("Titles");
        screen.back();
        screen.tap("My");
        screen.tap("History");
        assertEquals(2, rows(screen, "list"));
        assertEquals("Titles", ((TextView) screen.find("title")).getText().toString());
    }

    @Test
    public void listsShowTheTypeTheHistoryAndTheFavourites() throws Exception {
        Screen screen = Screen.agreed();
        screen.tap("Latest articles ›");
        assertEquals(10, rows(screen, "list"));
        screen.tap("Plain Words");
        assertTrue(screen.dump().startsWith("== ArticleDetailActivity"));
        screen.back();
        screen.back();
        // With no "#n", find takes the first star shown.
        screen.tap("switch_collect");
        screen.tap("My");
        screen.tap("History");
        screen.find("Plain Words");
        assertEquals(1, rows(screen, "list"));
        screen.back();
        screen.tap("Favourites");
        screen.find("Why Lists Help");
        assertEquals(1, rows(screen, "list"));
    }

    @Test
    public void myShowsCountsAndOpensItsEntries() throws Exception {
        Screen screen = Screen.agreed();
        screen.tap("switch_collect");
        screen.tap("Plain Words");
        screen.back();
        screen.tap("My");
        // The expected text follows dump's format exactly: each view on its own two-space indented
        // line, with its class, id and text. So the history count and the favourite count both
        // read 1.
        assertTrue(screen.dump().contains("#history_num \"1\"\n  TextView \"History\"\n  LinearLayout #shoucang\n  TextView #shoucang_num \"1\""));
        StringBuilder opened = new StringBuilder();
        // Each entry is opened, its activity's simple name recorded with a trailing space, and
        // then left with back.
        for (String entry : new String[]{"Terms", "Privacy", "About", "Feedback", "VIP"}) {
            screen.tap(entry);
            opened.append(screen.top().getClass().getSimpleName()).append(' ');
            screen.back();
        }
        assertEquals("UserPrivacyOrAgreementActivity UserPrivacyOrAgreementActivity AboutActivity FeedbackActivity VipActivity ",
                opened.toString());
    }

    @Test
    public void aboutShowsNameAndVersionAndFeedbackConfirms() throws Exception {
        Screen screen = Screen.agreed();
        screen.tap("My");
        screen.tap("About");
        assertTrue(screen.dump().contains("\"书源阅读\\nVersion 1.0.0\""));
        screen.back();
        screen.tap("Feedback");
        screen.type("Feedback", "More articles, please");
        screen.tap("Submit");
        // (?s) lets .* span lines. The pattern requires that, after Submit, MainActivity is on top
        // again and the dump ends with the toast line.
        assertTrue(screen.dump().matches("== MainActivity\n(?s).*-- toast: Thank you for your feedback\n"));
    }

    @Test
    public void vipListsTheProducts() throws Exception {
        Screen screen = Screen.agreed();
        screen.tap("My");
        screen.tap("VIP");
        // The first product's row is checked field by field, and the list is expected to show
        // three rows.
        assertTrue(screen.dump().contains("\"Yearly VIP\"\n  TextView #TvVipTypeValue \"year\"\n  TextView #TvOriginalPriceeValue \"168.00\""));
        assertEquals(3, rows(screen, "list"));
    }
}
