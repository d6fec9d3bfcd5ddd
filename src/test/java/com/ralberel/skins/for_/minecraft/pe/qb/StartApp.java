/*
 * Builds the main activity with native graphics on a 360 by 640 dp xhdpi screen, so layout and
 * drawing give real pixel sizes for the saved picture. The drawer's rows are built through its
 * adapter instead of being read from the list. The screen's texts are gathered by a depth-first
 * walk of the container.
 */
package com.ralberel.skins.for_.minecraft.pe.qb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberel.skins.for_.minecraft.pe.qb.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): Robolectric plays the Android host. It starts the main
 * activity, prints the drawer's items and the texts of the screen shown, and saves a picture of
 * the window as target/start.png. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = activity.findViewById(R.id.navigationList);
        System.out.println("Drawer:");
        // getView with a null convert view inflates a new row for each position; passing the list
        // as parent gives the row fitting layout params.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            System.out.println("  " + ((TextView) row.findViewById(R.id.navigationTitle)).getText());
        }
        System.out.println("Screen \"" + activity.getTitle() + "\":");
        printTexts(activity.findViewById(R.id.container));

        View window = activity.getWindow().getDecorView();
        // At xhdpi one dp is two pixels, so the 360 dp width gives a bitmap 720 pixels wide.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening the stream throws if the
        // target folder does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved as " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Only TextViews that are shown are printed, so a view that is hidden, or has a hidden
        // parent, is skipped; TextViews are never descended into.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
