/*
 * Checks the about page in the drawer activity. Its text, primary link and social-media list come
 * from server.state.about, and clicking a social row or the primary link starts a VIEW intent with
 * that address. A second test opens the page with the server stopped and checks that the network
 * layout replaces the content. It then clicks that layout once the server is back, which loads the
 * text. nextStarted pops the next activity intent Robolectric recorded.
 */
package ir.lorrilix.driver.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;

public class AboutUsFragmentTest extends DriverApp {

    /**
     * getNextStartedActivity consumes the intent it returns, so consecutive calls give the intents
     * in the order they started.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theAboutPageShowsTheServersTextAndOpensItsLinks() {
        JsonObject about = server.state.about;
        MainActivity main = logIn();
        app.click("main_page_menu_btn");
        app.clickText(main.getString(R.string.item_about));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity
                && current().findViewById(R.id.about_txt) != null && current().findViewById(R.id.about_txt).isShown()));
        // The shown text is the "fa" entry of the mtext object.
        assertEquals(about.getAsJsonObject("mtext").get("fa").getAsString(),
                ((TextView) app.view("about_txt")).getText().toString());
        TextView primary = (TextView) app.view("about_page_url");
        assertEquals(about.get("primary_link").getAsString(), primary.getText().toString());

        RecyclerView social = (RecyclerView) app.view("about_social_media_list");
        assertEquals(about.getAsJsonArray("social_media").size(), social.getAdapter().getItemCount());
        // The second row, index 1, is clicked as child 1, so it must be laid out; the expected
        // address is read from index 1 too.
        social.getChildAt(1).performClick();
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(about.getAsJsonArray("social_media").get(1).getAsJsonObject().get("address").getAsString(),
                link.getData().toString());

        primary.performClick();
        link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(about.get("primary_link").getAsString(), link.getData().toString());
        // The link's debouncing listener re-enables every click only from the main looper.
        app.idle();
    }

    @Test
    public void withTheServerDownTheAboutPageOffersARetryThatLoads() {
        MainActivity main = logIn();
        server.stop();
        // finally restarts the server even when an assertion fails, so it is never left stopped.
        try {
            app.click("main_page_menu_btn");
            app.clickText(main.getString(R.string.item_about));
            assertTrue(waitFor(() -> current() instanceof DrawerActivity
                    && current().findViewById(R.id.relative_network).isShown()));
            assertFalse(current().findViewById(R.id.content_layout).isShown());
        } finally {
            server.start();
        }
        // The network layout itself is the retry control.
        app.click("relative_network");
        assertTrue(waitFor(() -> current().findViewById(R.id.about_txt).isShown()));
        assertEquals(server.state.about.getAsJsonObject("mtext").get("fa").getAsString(),
                ((TextView) app.view("about_txt")).getText().toString());
    }
}
