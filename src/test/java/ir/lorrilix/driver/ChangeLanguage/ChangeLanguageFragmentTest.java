package ir.lorrilix.driver.ChangeLanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.taxi100.driver.R;

public class ChangeLanguageFragmentTest extends DriverApp {

    @Test
    public void pickingALanguageStoresItOnTheServerAndInTheSession() {
        MainActivity main = logIn();
        App.getInstance().getSession().updateLanguage("en_US");
        app.click("main_page_menu_btn");
        app.clickText(main.getString(R.string.item_language));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity
                && current().findViewById(R.id.cl_confirm_btn) != null
                && current().findViewById(R.id.cl_confirm_btn).isShown()));
        app.clickText("فارسی");
        app.click("cl_confirm_btn");
        assertTrue(server.state.requests + " " + server.state.driver.language + app.texts(), waitFor(() -> "fa".equals(server.state.driver.language)));
        assertEquals("fa_IR", App.getInstance().getSession().getLanguage());
        assertTrue(waitFor(() -> current() instanceof MainActivity && current() != main));
    }
}
