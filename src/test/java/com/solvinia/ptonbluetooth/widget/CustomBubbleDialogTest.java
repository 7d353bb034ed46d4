/*
 * Shows a CustomBubbleDialog with two rows, anchored to a view in a Robolectric activity, and taps
 * the second row. It checks that the listener receives that row's text and that the dismiss called
 * from inside the listener closes the dialog.
 */
package com.solvinia.ptonbluetooth.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xujiaji.happybubble.BubbleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomBubbleDialogTest {

    @Test
    public void tappedRowReportsItsText() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View anchor = new View(activity);
        activity.setContentView(anchor);
        // The cast is needed because the chained setters return the BubbleDialog type.
        final CustomBubbleDialog dialog = (CustomBubbleDialog) new CustomBubbleDialog(activity, new String[]{"m", "mm"})
                .setPosition(BubbleDialog.Position.BOTTOM).setOffsetY(-10).setClickedView(anchor);
        // A one-element array, so the anonymous listener can store the chosen text in a variable
        // of the test.
        final String[] chosen = {null};
        dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String itemName) {
                chosen[0] = itemName;
                dialog.dismiss();
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());

        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        // The rows are children of a LinearLayout, which is the first child of the dialog's
        // content view, in the order the array gave them. So child 1 is "mm".
        LinearLayout list = (LinearLayout) content.getChildAt(0);
        list.getChildAt(1).performClick();
        assertEquals("mm", chosen[0]);
        assertFalse(dialog.isShowing());
    }
}
