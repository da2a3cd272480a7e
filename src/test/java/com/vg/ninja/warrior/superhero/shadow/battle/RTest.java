/*
 * Robolectric tests check the generated R ids against the packaged resources and manifest, sharing
 * one Resources object from the test application. The first test walks every nested id class of
 * both R classes and checks that each id resolves back to its own type and name. It then checks
 * one integer, and a theme flag set by the app's theme. The other tests check how LoadingImageView
 * attributes are parsed and which label, icon, banner and theme the manifest gives the
 * application.
 */
package com.vg.ninja.warrior.superhero.shadow.battle;

import static org.junit.Assert.*;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.vg.ninja.warrior.superhero.shadow.battle.resources.R.class}) {
            for (Class<?> type : r.getClasses()) {
                // Styleable fields hold int arrays and attribute indexes rather than resource ids,
                // so reading them with getInt would fail.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field field : type.getFields()) {
                    // R fields are static, so no instance is passed.
                    int id = field.getInt(null);
                    // Resource names take the form package:type/entry, so the part after the
                    // colon, such as string/app_name, is compared and the package is ignored.
                    assertEquals(type.getSimpleName() + "/" + field.getName(), res.getResourceName(id).split(":")[1]);
                    if (type == R.string.class) assertNotEquals("", res.getString(id));
                    if (type == R.drawable.class) assertNotNull(res.getDrawable(id, null));
                }
            }
        }
        assertEquals(1, res.getInteger(R.integer.google_play_services_version));
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.UnityThemeSelector, true);
        // The default of false makes the check fail if the applied style does not set
        // windowFullscreen.
        assertTrue(theme.obtainStyledAttributes(new int[] {android.R.attr.windowFullscreen}).getBoolean(0, false));
    }

    @Test
    public void loadingImageViewReadsItsAttributes() {
        TypedArray a = res.obtainAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
        // The enum name adjust_height is turned into its declared integer, which must be 2.
        assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
        // imageAspectRatio is not in this attribute set, so the 0.5 default comes back exactly,
        // since the delta is 0.
        assertEquals(0.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0.5f), 0);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        a = res.obtainAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatio, "1.5").build(), R.styleable.LoadingImageView);
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
    }

    @Test
    public void manifestConfiguresTheApplication() {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        // Compares resource ids, not the resolved label text or images.
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
    }
}
