package ir.lorrilix.driver.fragments;

import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import org.junit.Test;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;

public class ProbeTmpTest extends DriverApp {
    private void open(MainActivity main, int item) {
        app.click("main_page_menu_btn");
        app.clickText(main.getString(item));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity));
    }

    private void dump(String label) {
        System.out.println("PROBE " + label + " " + app.fragments() + " " + app.texts());
    }

    @Test
    public void messagesPaging() {
        for (int i = 4; i <= 14; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("_id", "m" + i);
            m.addProperty("title", "عنوان " + i);
            m.addProperty("text", "متن " + i);
            m.addProperty("date", "1403/06/" + i);
            server.state.messages.add(m);
        }
        MainActivity main = logIn();
        open(main, R.string.messages);
        app.settle();
        dump("msg1");
        RecyclerView r = null;
        for (View v : app.roots()) { }
        r = (RecyclerView) findRecycler(current().getWindow().getDecorView());
        System.out.println("PROBE count " + r.getAdapter().getItemCount());
        r.scrollToPosition(r.getAdapter().getItemCount() - 1);
        app.settle();
        System.out.println("PROBE count2 " + r.getAdapter().getItemCount() + " " + server.state.requests);
        r.scrollToPosition(r.getAdapter().getItemCount() - 1);
        app.settle();
        dump("msg2");
    }

    private View findRecycler(View v) {
        if (v instanceof RecyclerView) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { View f = findRecycler(g.getChildAt(i)); if (f != null) return f; }
        }
        return null;
    }

    @Test
    public void emptyPages() {
        server.state.travels.clear();
        server.state.transactions.clear();
        server.state.messages = new com.google.gson.JsonArray();
        MainActivity main = logIn();
        open(main, R.string.item_travel_list);
        app.settle();
        dump("hist-empty");
        app.back();
        waitFor(() -> current() instanceof MainActivity);
        open(main, R.string.item_transaction_list);
        app.settle();
        dump("tx-empty");
        app.back();
        waitFor(() -> current() instanceof MainActivity);
        open(main, R.string.messages);
        app.settle();
        dump("msg-empty");
        app.back();
        waitFor(() -> current() instanceof MainActivity);
        open(main, R.string.item_money);
        app.settle();
        dump("income-empty");
    }

    @Test
    public void retryAfterServerBack() {
        MainActivity main = logIn();
        server.stop();
        try {
            open(main, R.string.item_money);
            app.settle();
            dump("income-down");
        } finally {
            server.start();
        }
        app.click("connect_btn");
        app.settle();
        dump("income-retry");
        app.back();
        waitFor(() -> current() instanceof MainActivity);
        server.stop();
        try {
            open(main, R.string.messages);
            app.settle();
            dump("msg-down");
        } finally {
            server.start();
        }
        app.click("connect_btn");
        app.settle();
        dump("msg-retry");
        app.back();
        waitFor(() -> current() instanceof MainActivity);
        server.stop();
        try {
            open(main, R.string.item_travel_list);
            app.settle();
            dump("hist-down");
        } finally {
            server.start();
        }
        app.click("relative_network");
        app.settle();
        dump("hist-retry");
        app.back();
        waitFor(() -> current() instanceof MainActivity);
        server.stop();
        try {
            open(main, R.string.item_transaction_list);
            app.settle();
            dump("tx-down");
        } finally {
            server.start();
        }
        app.click("relative_network");
        app.settle();
        dump("tx-retry");
    }
}
