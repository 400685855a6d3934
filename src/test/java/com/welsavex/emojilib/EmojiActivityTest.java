/*
 * Drives EmojiActivity, a text editor with an emoji panel, search and history. The screen is
 * launched with text in the DATA extra and returns the edited text under DATA in its result
 * intent. It does so when the save menu item is clicked, or when back is pressed while the panel
 * is closed. The helpers launch the screen, type a query and read the list adapter's items, and
 * save. The tests cover opening from the main screen, search result layout, history order and cap,
 * and back-press and keyboard-inset handling.
 */
package com.welsavex.emojilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.CoreUtils;
import com.welsavex.base.EmojiGroup;
import com.welsavex.base.EmojiGroupItem;
import com.welsavex.base.EmojiPresenter;
import com.welsavex.base.InsetsHolder;
import com.welsavex.base.MultiTypeAdapter;
import com.welsavex.base.ScrollCallback;
import com.welsavex.base.SearchEmpty;
import com.welsavex.base.SearchHistory;
import com.welsavex.base.SearchResult;
import com.welsavex.ledshowtime.R;
import com.welsavex.showtime.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmojiActivityTest {

    private static EmojiActivity launch(String text) {
        // Every screen these helpers start has support_history_data set to true.
        Intent intent = new Intent().putExtra("DATA", text).putExtra("support_history_data", true);
        EmojiActivity activity = Robolectric.buildActivity(EmojiActivity.class, intent).setup().visible().get();
        // Runs the tasks that setup posted to the main looper before the caller inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(EmojiActivity activity) {
        return activity.findViewById(R.id.list_rv);
    }

    private static List<?> search(EmojiActivity activity, String query) {
        ((android.widget.EditText) activity.findViewById(R.id.search_et)).setText(query);
        shadowOf(Looper.getMainLooper()).idle();
        return ((MultiTypeAdapter) list(activity).getAdapter()).getItems();
    }

    private static String saved(EmojiActivity activity) {
        // Clicking save sets the result intent, and its DATA extra is returned.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        return shadowOf(activity).getResultIntent().getStringExtra("DATA");
    }

    /** Job 5: the main screen opens the editor, an emoji goes in by click, save returns the text. */
    @Test
    public void editMarqueeTextFromMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stored content "Hi" is what the edit menu item hands to the editor.
        main.storeContent("Hi");
        ShadowActivity mainShadow = shadowOf(main);
        mainShadow.clickMenuItem(R.id.action_edit_text);
        ShadowActivity.IntentForResult request = mainShadow.getNextStartedActivityForResult();
        assertEquals(EmojiActivity.class.getName(), request.intent.getComponent().getClassName());

        // Building the editor from the intent the main screen started makes it open with "Hi".
        EmojiActivity editor = Robolectric.buildActivity(EmojiActivity.class, request.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The panel is shown on start and the emoji button toggles it off; the history button is
        // visible.
        assertTrue(editor.isEmojiPanelShown());
        editor.binding.emojiBtn.performClick();
        assertFalse(editor.isEmojiPanelShown());
        assertEquals(View.VISIBLE, editor.binding.historyBtn.getVisibility());

        // the first flag of the panel's first page, clicked, goes in at the cursor
        RecyclerView pages = (RecyclerView) ((ViewGroup) editor.findViewById(R.id.pager)).getChildAt(0);
        RecyclerView page = (RecyclerView) pages.getChildAt(0);
        // Putting the cursor at 2, the end of "Hi", makes the emoji go in after the text.
        editor.binding.editText.setSelection(2);
        page.getChildAt(0).performClick();
        String flag = CoreUtils.EMOJI_COUNTRY_NAMES[0][0];
        assertEquals("Hi" + flag, editor.binding.editText.getText().toString());
        // The delete-back button removes the whole inserted emoji, leaving "Hi".
        editor.findViewById(R.id.delete_back_iv).performClick();
        assertEquals("Hi", editor.binding.editText.getText().toString());
        page.getChildAt(0).performClick();

        assertEquals("Hi" + flag, saved(editor));
        assertTrue(editor.isFinishing());
        // Feeding the editor's result back to the main screen stores the edited text in its
        // config.
        mainShadow.receiveResult(request.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("Hi" + flag, main.config.content);
    }

    /** Job 6: a search by item tag lists the leaf; clicking it inserts the emoji. */
    @Test
    public void searchAndInsertEmoji() {
        EmojiActivity activity = launch("");
        List<?> items = search(activity, "andorra");
        // "andorra" matches one leaf, so the list holds that leaf first, then its group and the
        // footer.
        assertEquals(3, items.size());
        EmojiGroupItem andorra = (EmojiGroupItem) items.get(0);
        // Laying the list out makes its rows exist; clicking the first row puts its data into the
        // empty editor.
        layOut(list(activity)).getChildAt(0).performClick();
        assertEquals(andorra.getData(), activity.binding.editText.getText().toString());
    }

    private static RecyclerView layOut(RecyclerView list) {
        // RecyclerView creates no child views until it is measured and laid out, so it is given an
        // exact 320 by 400 size here.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        return list;
    }

    @Test
    public void searchRules() {
        EmojiActivity activity = launch("");
        // The first entry of EMOJI_DATA_LIST is the group whose tag "flags" is searched below.
        EmojiGroup flags = (EmojiGroup) com.welsavex.base.EmojiRepository.EMOJI_DATA_LIST.get(0);
        // group tag: the group, then all its leaves, then the footer
        List<?> items = new ArrayList<>(search(activity, "x flags"));
        // The group row, all its leaves and the footer give the leaf count plus two.
        assertEquals(flags.getItems().size() + 2, items.size());
        assertEquals(flags, items.get(0));
        assertTrue(items.get(items.size() - 1) instanceof SearchResult);
        // While results are listed, the tab row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tab_layout).getVisibility());
        // the group's row (it has children) leaves the search for the group's page
        layOut(list(activity)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pager).getVisibility());
        assertTrue(((MultiTypeAdapter) list(activity).getAdapter()).getItems().isEmpty());
        // item tags: the matching leaves, their group, the footer
        items = new ArrayList<>(search(activity, "pirate rainbow"));
        // Two matching leaves come first, then their group at index 2, then the footer.
        assertEquals(4, items.size());
        assertEquals("pirate", ((EmojiGroupItem) items.get(1)).getMatchTags().get(0));
        assertEquals(flags, items.get(2));
        // every name of a row gives tags: "eu" / "european union", "gb" / "uk"
        items = new ArrayList<>(search(activity, "uk european"));
        assertEquals(4, items.size());
        assertTrue(((EmojiGroupItem) items.get(0)).getMatchTags().contains("european"));
        assertTrue(((EmojiGroupItem) items.get(1)).getMatchTags().contains("gb"));
        // no match: the empty row only
        items = new ArrayList<>(search(activity, "flag-less"));
        // A query that matches nothing yields the single SearchEmpty row.
        assertEquals(1, items.size());
        assertTrue(items.get(0) instanceof SearchEmpty);
        // cleared: tabs and pager back, no results
        assertTrue(search(activity, "").isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pager).getVisibility());
    }

    @Test
    public void historyOrderAndLimit() {
        // History is a shared singleton. Filling it with 30 entries makes the cap visible: saving
        // "new" puts it first and drops old29, so old28 is last and the size stays 30.
        List<String> history = SearchHistory.getInstance().history;
        for (int i = 0; i < 30; i++) history.add("old" + i);
        saved(launch("new"));
        history = SearchHistory.getInstance().history;
        assertEquals(30, history.size());
        assertEquals("new", history.get(0));
        assertEquals("old28", history.get(29));
        // Saving text already in the history moves it to the front instead of adding a duplicate.
        saved(launch("old5"));
        assertEquals("old5", history.get(0));
        assertEquals("new", history.get(1));
        assertEquals(30, history.size());
        // Empty text is returned as "" and is not recorded, so old5 stays first.
        assertEquals("", saved(launch("")));
        assertEquals("old5", history.get(0));

        // the history dialog puts a picked text in the editor
        EmojiActivity activity = launch("x");
        activity.binding.historyBtn.performClick();
        androidx.appcompat.app.AlertDialog dialog =
                (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The history is now old5, new, and so on, so picking position 1 puts "new" in the editor.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("new", activity.binding.editText.getText().toString());
    }

    @Test
    public void backClosesPanelFirstAndKeyboardHeightIsKept() {
        EmojiActivity activity = launch("text");
        assertTrue(activity.isEmojiPanelShown());
        // The first back press closes the panel and does not finish the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isEmojiPanelShown());
        assertFalse(activity.isFinishing());

        // a keyboard of 300px: the panel closes and later panels take its height
        activity.setEmojiPanelVisible(true);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300)).build();
        // An IME inset of 300 px sent through the callback is expected to close the panel. A fresh
        // EmojiPresenter then reads 300 as the panel height, so the height is kept outside the
        // presenter instance.
        new ScrollCallback(activity, 1).invoke(new InsetsHolder(insets));
        assertFalse(activity.isEmojiPanelShown());
        assertEquals(300, new EmojiPresenter(activity).getPanelHeight());

        // With the panel closed, back finishes the screen with RESULT_OK and returns the unchanged
        // text.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("text", shadowOf(activity).getResultIntent().getStringExtra("DATA"));
    }
}
