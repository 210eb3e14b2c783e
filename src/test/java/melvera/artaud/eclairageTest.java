/*
 * Robolectric tests for the eclairage activity, checking what it shows at launch, its settings
 * menu and how it saves. Each test builds a fully set-up activity, with launchWithSaved storing an
 * address and name through one instance before starting a second. The WebView must load the stored
 * address with JavaScript on, and the action bar title must be the stored name. Saving from the
 * settings fields must show a toast and update the current page, and a later launch must show the
 * new values too.
 */
package melvera.artaud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class eclairageTest {

    private static eclairage launch() {
        return Robolectric.buildActivity(eclairage.class).setup().get();
    }

    /**
     * The second launch only passes if save_address and save_name outlive the instance that called
     * them.
     */
    private static eclairage launchWithSaved() {
        eclairage earlier = launch();
        earlier.save_address("https://example.org/");
        earlier.save_name("Phare");
        return launch();
    }

    private static void assertShows(eclairage activity, String address, String name) {
        WebView web = activity.findViewById(R.id.webview);
        assertEquals(address, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(name, activity.getSupportActionBar().getTitle());
    }

    private static Menu menu(eclairage activity) {
        // The menu is read from the appcompat action bar view, cast to Toolbar.
        return ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    private static EditText field(eclairage activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void launchShowsTheSavedAddressAndName() {
        assertShows(launchWithSaved(), "https://example.org/", "Phare");
    }

    @Test
    public void menuHoldsTheSettingsItem() {
        assertEquals("Configuration", menu(launch()).getItem(0).getTitle().toString());
    }

    @Test
    public void settingsShowTheSavedAddressAndName() {
        eclairage activity = launchWithSaved();
        // Runs the settings item by its id, as a tap would, with no flags.
        menu(activity).performIdentifierAction(R.id.configuration, 0);
        assertEquals("https://example.org/", field(activity, R.id.adress_input).getText().toString());
        assertEquals("Phare", field(activity, R.id.name_input).getText().toString());
    }

    @Test
    public void saveKeepsBothFieldsAndShowsTheNewPage() {
        eclairage activity = launch();
        menu(activity).performIdentifierAction(R.id.configuration, 0);
        field(activity, R.id.adress_input).setText("https://example.org/nuit");
        field(activity, R.id.name_input).setText("Lanterne");
        activity.findViewById(R.id.sauve).performClick();
        assertEquals("Configuration enregistrée", ShadowToast.getTextOfLatestToast());
        assertShows(activity, "https://example.org/nuit", "Lanterne");
        // A new activity must also show the saved values.
        assertShows(launch(), "https://example.org/nuit", "Lanterne");
    }
}
