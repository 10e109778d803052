/*
 * Finds every R.layout name written in the main Java sources by scanning their text, then inflates
 * each one in an AppCompat activity that carries the application theme, so a layout that needs a
 * theme attribute the theme lacks fails here. The count at the end checks the scan itself: a wrong
 * pattern or path that found fewer names would otherwise pass with less checked.
 */
package com.midanor.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.midanor.Building.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** The R.layout names the sources name, read from src/main/java. */
    private static Set<String> layoutsTheCodeNames() throws Exception {
        Set<String> names = new TreeSet<>();
        // Matches R.layout.<name> anywhere in a file, comments included; the TreeSet drops
        // repeats, so each layout is inflated once.
        Pattern use = Pattern.compile("R\\.layout\\.(\\w+)");
        // The path is relative to the working directory, so the test must run from the module
        // root.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Matcher m = use.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                while (m.find()) {
                    names.add(m.group(1));
                }
            }
        }
        return names;
    }

    @Test
    public void everyLayoutTheCodeNamesInflatesWithTheAppTheme() throws Exception {
        // The activity takes the manifest's application theme, AppTheme.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Set<String> names = layoutsTheCodeNames();
        for (String name : names) {
            // Reflection turns the name into its generated id; a name with no matching layout
            // throws NoSuchFieldException.
            int id = R.layout.class.getField(name).getInt(null);
            // Inflating against a FrameLayout without attaching gives the root its layout params
            // while keeping it out of any view tree.
            assertNotNull(name, activity.getLayoutInflater().inflate(id, new FrameLayout(activity), false));
        }
        // 47 is the number of distinct names found, so adding or removing a layout reference in
        // the sources means changing it here.
        assertEquals(47, names.size()); // all of them were found
    }
}
