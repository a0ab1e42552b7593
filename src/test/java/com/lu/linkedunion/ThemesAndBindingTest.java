/*
 * For each of the two theme values, it switches the server setting and runs the splash screen so
 * the app stores the theme. It then starts five screens and checks that each root carries its
 * theme layout's tag and that every view its binding exposes is attached. The mapper test walks
 * every R.layout field by reflection, binds each layout the mapper knows, and checks refusals for
 * a wrong tag, a missing tag, an unknown layout and id 0. The server theme is restored in finally.
 */
package com.lu.linkedunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.databinding.ActivityLoginBindingImpl;
import com.lu.linkedunion.ui.authentication.activity.ForgetPasswordActivity;
import com.lu.linkedunion.ui.authentication.activity.LanguageSelectionActivity;
import com.lu.linkedunion.ui.authentication.activity.LoginActivity;
import com.lu.linkedunion.ui.authentication.activity.RegisterActivity;
import com.lu.linkedunion.ui.authentication.activity.ResetPasswordActivity;
import com.lu.linkedunion.ui.authentication.activity.VerifyCodeActivity;
import com.lu.linkedunion.ui.home.activity.OrganizeMyWorkPlaceActivity;
import com.lu.linkedunion.ui.splash.SplashActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;

import org.junit.Test;

import java.lang.reflect.Field;

import server.UnionServer;

// The two themes' layouts and the data-binding mapper's tag checks.
public class ThemesAndBindingTest extends AppTestBase {

    @Test
    public void eachThemeBindsItsOwnLayoutWithEveryViewOnScreen() throws Exception {
        String theme = UnionServer.data().getAsJsonObject("settings").get("Theme").getAsString();
        try {
            for (String t : new String[]{"1", "2"}) {
                UnionServer.useTheme(t);
                // Running splash through to the login start is what loads the chosen theme into
                // preferences, as the next assertion checks.
                start(SplashActivity.class);
                waitForStart(LoginActivity.class);
                assertEquals(t, SharedPreferenceHandler.getTheme());
                // Theme "1" uses the _theme1 layouts and "2" the plain ones, so theme 2's login
                // screen is activity_login.
                String suffix = t.equals("1") ? "_theme1" : "";
                assertBound(start(LoginActivity.class), "activity_login" + suffix);
                assertBound(start(RegisterActivity.class), "activity_register" + suffix);
                assertBound(start(ResetPasswordActivity.class, "email", "member@local123.org"), "activity_reset_password" + suffix);
                assertBound(start(VerifyCodeActivity.class, "email", "member@local123.org", "from", "register"), "activity_verify_code" + suffix);
                assertBound(start(OrganizeMyWorkPlaceActivity.class, "title", "Organize"), "activity_organize_my_work_place" + suffix);
                if (t.equals("2")) {
                    // Theme 2's outline buttons take the button colour for their text, to read on its light background.
                    int button = Utility.hexToColour(SharedPreferenceHandler.getLoginButtonColour());
                    assertEquals(button, ((TextView) start(ForgetPasswordActivity.class).findViewById(R.id.submit)).getCurrentTextColor());
                    assertEquals(button, ((TextView) start(LanguageSelectionActivity.class).findViewById(R.id.spanish)).getCurrentTextColor());
                }
            }
        } finally {
            UnionServer.useTheme(theme);
        }
    }

    @Test
    public void mapperBindsOnlyARootWithItsLayoutsTag() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(app);
        // Every layout the mapper knows binds from its own inflated root.
        for (Field f : R.layout.class.getFields()) {
            int id = f.getInt(null);
            // getLayoutId maps a tag string to its layout id, or to 0 for a layout without binding
            // such as custom_popup. Only layouts it maps back to their own id are bound here.
            if (mapper.getLayoutId("layout/" + f.getName() + "_0") == id) {
                assertNotNull(f.getName(), mapper.getDataBinder(null, inflater.inflate(id, null), id));
            }
        }
        assertTrue(mapper.getDataBinder(null, inflater.inflate(R.layout.activity_login, null), R.layout.activity_login)
                instanceof ActivityLoginBindingImpl);
        // A theme-1 root passed with the plain layout's id has the wrong tag and is refused with
        // IllegalArgumentException.
        View other = inflater.inflate(R.layout.activity_login_theme1, null);
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, other, R.layout.activity_login));
        // With its tag cleared, the same root fails with "view must have a tag".
        other.setTag(null);
        assertEquals("view must have a tag", assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, other, R.layout.activity_login_theme1)).getMessage());
        // A layout the mapper does not know, or layout id 0, gives null rather than an error.
        assertNull(mapper.getDataBinder(null, inflater.inflate(R.layout.custom_popup, null), R.layout.custom_popup));
        assertNull(mapper.getDataBinder(null, other, 0));
        assertEquals(0, mapper.getLayoutId("layout/custom_popup_0"));
    }

    /** The screen's root is the layout's, and every view of its binding is in the window. */
    private static void assertBound(Activity activity, String layout) throws Exception {
        // The content frame's first child is the root the activity set as its content view.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("layout/" + layout + "_0", root.getTag());
        // Resolves the layout id from its name, so the same helper serves both theme variants.
        int id = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());
        ViewDataBinding binding = new DataBinderMapperImpl().getDataBinder(null, root, id);
        // Every public View field of the generated binding must be non-null and attached to the
        // window, and the failure message names the layout and the field.
        for (Field f : binding.getClass().getFields()) {
            if (View.class.isAssignableFrom(f.getType())) {
                View view = (View) f.get(binding);
                assertTrue(layout + "." + f.getName(), view != null && view.isAttachedToWindow());
            }
        }
    }
}
