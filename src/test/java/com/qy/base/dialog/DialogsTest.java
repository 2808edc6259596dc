/*
 * Drives the input and message dialogs inside MainActivity under Robolectric, with seen collecting
 * whatever the listeners receive, in order. The input dialog's confirm listener gets the text
 * untrimmed, and its boolean return decides whether the dialog closes; cancel closes it without
 * calling the input listener. The message dialog hides an empty title and an unset cancel button,
 * keeps an HTML message over a later plain one, and sends link taps to the link listener. There, a
 * confirm listener that returns false keeps the dialog open.
 */
package com.qy.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.android.boot.MainActivity;
import com.qy.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void inputConfirmPassesRawTextAndItsAnswerDecides() {
        // A one-element array lets the lambda read a value that the test changes between clicks.
        boolean[] close = {false};
        new QyInputDialog.Builder(activity)
                .setTitle("Name")
                .setDefaultText(" Ann ")
                .setConfirmButton("OK", (dialog, text) -> {
                    seen.add(text);
                    return close[0];
                })
                .show();
        // The dialog that was shown is fetched from Robolectric's record of the latest dialog.
        QyInputDialog dialog = (QyInputDialog) ShadowDialog.getLatestDialog();
        assertEquals("Name", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The cancel label keeps its default text because the builder never set one.
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(dialog.isShowing());
        close[0] = true;
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Both clicks passed " Ann " with its spaces kept; the first returned false and left the
        // dialog showing.
        assertEquals(List.of(" Ann ", " Ann "), seen);

        QyInputDialog second = new QyInputDialog.Builder(activity).build();
        second.setOnInputListener((d, text) -> seen.add("called"));
        second.show();
        // Cancel closes the dialog without calling the input listener, so seen still has only two
        // entries.
        second.findViewById(R.id.tv_cancel).performClick();
        assertFalse(second.isShowing());
        assertEquals(2, seen.size());
    }

    @Test
    public void messageButtonsAndLinksFollowTheirListeners() {
        QyMessageDialog dialog = new QyMessageDialog.Builder(activity)
                .setTitle("")
                .setHtmlMessage("Read <a href=\"https://example.test/terms\">terms</a>")
                .setMessage("ignored")
                .setConfirmButton("Agree", (d, v) -> false)
                .setOnLinkClickListener(seen::add)
                .show();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_title).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_cancel).getVisibility());
        TextView message = dialog.findViewById(R.id.tv_dialog_message);
        // The rendered text is the HTML message without its tags; the later setMessage did not
        // replace it.
        assertEquals("Read terms", message.getText().toString());
        ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class)[0].onClick(message);
        assertEquals(List.of("https://example.test/terms"), seen);

        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(dialog.isShowing());
        // Back leaves this dialog open as well.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        QyMessageDialog withCancel = new QyMessageDialog.Builder(activity)
                .setCancelButton("No")
                .setCancelable(true)
                .show();
        // Setting a cancel text makes the cancel button visible, and clicking it closes the
        // dialog.
        assertEquals(View.VISIBLE, withCancel.findViewById(R.id.tv_dialog_cancel).getVisibility());
        withCancel.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(withCancel.isShowing());
    }
}
