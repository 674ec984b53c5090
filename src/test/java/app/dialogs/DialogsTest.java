/*
 * Exercises three shared dialogs hosted in a bare activity. The name dialog must refuse an empty
 * name, keep showing and toast. The format dialog must stay disabled until a format is chosen. The
 * confirm dialog must run its listener only on confirm. Each test clicks buttons, and where work
 * is posted it drains the main looper before asserting.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ws.convert.R;
import com.ws.convert.data.bean.AudioFormat;

import java.util.ArrayList;
import java.util.List;

import app.folder.HomeFragment;
import app.folder.NameValidator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the shared dialogs hold for the screens that use them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private AppCompatActivity activity;

    @Before
    public void host() {
        // setup drives the activity to resumed, so dialogs can be shown on it.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void idle() {
        // Runs tasks posted to the main thread, such as toasts and dismissals, before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nameDialogKeepsARefusedNameFromTheListenerAndSaysWhy() {
        List<String> names = new ArrayList<>();
        ActionSheetDialog dialog = new ActionSheetDialog(activity);
        // A validator built on a new HomeFragment is enough to reject an empty name.
        dialog.validator = new NameValidator(new HomeFragment());
        dialog.confirmListener = names::add;
        dialog.show();

        dialog.editText.setText("");
        // An empty name must not reach the listener, and the dialog stays open with a toast.
        dialog.findViewById(R.id.confirm_button).performClick();
        idle();
        assertTrue(names.isEmpty());
        assertTrue(dialog.isShowing());
        assertTrue(ShadowToast.shownToastCount() > 0);

        // A valid name reaches the listener once and closes the dialog.
        dialog.editText.setText("Holiday");
        dialog.findViewById(R.id.confirm_button).performClick();
        idle();
        assertEquals(List.of("Holiday"), names);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void formatDialogHandsOnTheChosenFormatAndCanStartWithNone() {
        List<String> chosen = new ArrayList<>();
        FormatDialog dialog = new FormatDialog(activity, chosen::add);
        dialog.show();
        dialog.formatAdapter.setList(AudioFormat.getAudioFormatList());
        // With nothing selected, confirm must be disabled.
        dialog.clearSelection();
        View confirm = dialog.findViewById(R.id.confirm_button);
        assertFalse(confirm.isEnabled());

        RecyclerView grid = dialog.findViewById(R.id.recycler_view);
        // Measuring and laying out makes the grid create view holders. Without it,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // Position 1 picks the second format in the list, the one expected below.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals(List.of(AudioFormat.getAudioFormatList().get(1)), chosen);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDialogRunsItsListenerOnlyOnConfirm() {
        int[] confirmed = {0};
        ActionDialog dialog = new ActionDialog(activity);
        dialog.setMessageText(R.string.app_name);
        dialog.confirmListener = () -> confirmed[0]++;
        dialog.show();
        // Cancel closes the dialog without running the listener.
        dialog.findViewById(R.id.cancel_button).performClick();
        assertEquals(0, confirmed[0]);
        assertFalse(dialog.isShowing());

        // The same dialog is shown again, so it must be reusable after dismissal.
        dialog.show();
        dialog.findViewById(R.id.confirm_button).performClick();
        assertEquals(1, confirmed[0]);
        assertFalse(dialog.isShowing());
    }
}
