/*
 * Checks that the data manager stores three id sets and the layout mode in the app's preferences.
 * The test writes through one AppContext built only on a preferences helper, then reads through a
 * second. A match can only come from what was persisted, not from state held in the first object.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.util.Set;

import modules.PreferencesModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data manager keeps the new-mark id sets and the layout mode in the app's preferences. */
@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    private static AppContext dataManager() {
        // The HTTP and database helpers are null, since only preferences are used here.
        return new AppContext(null, new PreferencesHelper(new PreferencesModule().provideSPUtils()), null);
    }

    @Test
    public void idSetsAndModeOutliveTheDataManager() {
        // SPUtils.getInstance needs the library to be initialised with the test application first.
        Utils.init(RuntimeEnvironment.getApplication());
        AppContext first = dataManager();
        assertTrue(first.getNewFileSet().isEmpty());
        // A fresh store has empty sets and layout mode 1.
        assertEquals(1, first.getLayoutMode());

        Set<String> home = first.getNewFileSet();
        home.add("file-a");
        // Each set is written back explicitly. Changing the returned copy alone would not persist.
        first.setNewFileSet(home);
        Set<String> folder = first.getNewFolderFileSet();
        folder.add("file-b");
        first.setNewFolderFileSet(folder);
        Set<String> records = first.getNewConvertRecordSet();
        records.add("file-c");
        first.setNewConvertRecordSet(records);
        first.setLayoutMode(2);
        // a set handed out is a copy: changing it without storing it changes nothing
        first.getNewFileSet().add("not-stored");

        // A second instance has no shared fields with the first, so every value it returns comes
        // from preferences.
        AppContext again = dataManager();
        assertEquals(Set.of("file-a"), again.getNewFileSet());
        assertEquals(Set.of("file-b"), again.getNewFolderFileSet());
        assertEquals(Set.of("file-c"), again.getNewConvertRecordSet());
        assertEquals(2, again.getLayoutMode());
        // The home set is stored under NEW_LIST as a raw string set.
        assertEquals("file-a", SPUtils.getInstance().getStringSet("NEW_LIST").iterator().next());
    }
}
