/*
 * Drives the real start-up path for a manual look at the app. It waits until the drawer menu has
 * more than three entries, then lets posted work run. It prints the title, drawer entries, bottom
 * tabs and visible content texts, then renders the window into a PNG.
 */
package com.telsanex;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the phone does (MyApplication, then HomeActivity) on the stub server, lets it
 * load, prints what the home screen shows and saves a picture of it to target/home.png. Not part of
 * the test run: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppRun {

    @Test
    public void start() throws Exception {
        // This class has no @Before, so it starts the server itself.
        ServerTestSupport.startServer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView menu = home.findViewById(R.id.menu_list);
        ServerTestSupport.await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 3);
        // Thirty rounds of 200 ms looper time and 50 ms real sleep give 6 s of simulated time and
        // 1.5 s of wall time for background loads to land.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        System.out.println("Title: " + ((TextView) home.findViewById(R.id.title_txt)).getText()
                + " (logo " + (home.findViewById(R.id.logo).getVisibility() == View.VISIBLE ? "shown" : "hidden") + ")");
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            // Scrolling and idling lay out row i, because findViewHolderForAdapterPosition returns
            // null for rows not on screen.
            menu.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            entries.add(((TextView) menu.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_name)).getText().toString());
        }
        // Back at the top so the picture shows the menu's first rows.
        menu.scrollToPosition(0);
        System.out.println("Drawer menu: " + String.join(", ", entries));
        System.out.println("Bottom tabs: " + String.join(", ", texts(home.findViewById(R.id.tab))));
        System.out.println("On screen: " + String.join(" | ", texts(home.findViewById(R.id.content_frame))));

        View root = home.getWindow().getDecorView();
        // The decor view's size follows the 411×891 dp qualifier in @Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory the run starts in.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** The texts of the visible text views under a view, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE drops its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are skipped, and line breaks are flattened so each text prints on one line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first, which gives the layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
