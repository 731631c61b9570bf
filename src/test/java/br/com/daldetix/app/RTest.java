/*
 * Robolectric tests that check the generated R class against the packaged resources. They cover
 * the manifest's label, icon and theme, that each R id maps back to its own type and name and
 * loads, and which colors the splash theme references.
 */
package br.com.daldetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

    /**
     * JUnit builds a new instance per test, so each test reads the application Robolectric
     * prepared for it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void hostStartsTheAppFromItsManifest() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void everyIdLeadsToItsResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // R fields are static, so no receiver object is needed.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
                switch (type.getSimpleName()) {
                    case "string" -> assertNotNull(res.getString(id));
                    // Only the lookup matters here; a missing resource throws instead of
                    // returning.
                    case "integer" -> res.getInteger(id);
                    case "color" -> res.getColor(id, null);
                    case "drawable", "mipmap" -> assertNotNull(res.getDrawable(id, null));
                    case "raw" -> res.openRawResource(id).close();
                }
            }
        }
    }

    @Test
    public void splashScreenThemeBuildsOnAppTheme() {
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        TypedValue value = new TypedValue();
        // With resolveRefs false, data holds the referenced resource id rather than the final
        // color, which is what the assertions compare.
        theme.resolveAttribute(android.R.attr.windowBackground, value, false);
        assertEquals(R.color.splashscreen_background, value.data);
        theme.resolveAttribute(android.R.attr.colorPrimary, value, false);
        assertEquals(R.color.colorPrimary, value.data);
    }
}
