/*
 * Tests MainActivity's tab screen and image gallery under Robolectric, driving it through the
 * statically imported AppDriver helpers. The first test opens drawer item 1, checks the two tab
 * titles and the list texts on the first page, then selects the second tab and checks a two-image
 * gallery on a plain-coloured page. The second test opens drawer item 2 and waits for the preview
 * image. It pinches to zoom in, taps the second image, and expects a new colour at the original
 * fitted scale. Private helpers read the centre pixel, reduce colours to RGB_565 precision, read
 * the image matrix's x scale and build two-finger touch events.
 */
package com.ralberel.skins.for_.minecraft.pe.qb;

import static com.ralberel.skins.for_.minecraft.pe.qb.AppDriver.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.ralberel.skins.for_.minecraft.pe.qb.activities.MainActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.widgets.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Robolectric decode and draw bitmaps for real, so getPixel in
 * centreColour returns actual colours rather than blanks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabsAndGalleryTest {

    @Test
    public void tabScreenHasAPagePerTabWithItsTitleAndContent() {
        MainActivity activity = start();
        openDrawerItem(activity, 1);

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Popular", tabs.getTabAt(0).getText().toString());
        assertEquals("Pictures", tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.screenPager);
        assertEquals(asList("Trailer", "Menu music"), texts(pager.findViewById(R.id.screenRecyclerView)));

        tabs.getTabAt(1).select();
        idle();
        Gallery gallery = pager.findViewById(R.id.gallery);
        assertEquals(2, gallery.getAdapter().getCount());
        // The page background is checked on the gallery's parent view, not on the gallery itself.
        View page = (View) gallery.getParent();
        assertEquals(Color.parseColor("#ECEFF1"), ((ColorDrawable) page.getBackground()).getColor());
    }

    @Test
    public void galleryPreviewsTheTappedImageZoomsWithAPinchAndResetsTheZoom() throws Exception {
        MainActivity activity = start();
        openDrawerItem(activity, 2);
        Gallery gallery = activity.findViewById(R.id.gallery);
        final TouchImageView preview = activity.findViewById(R.id.galleryPreview);
        assertEquals(3, gallery.getAdapter().getCount());
        assertTrue(((View) gallery.getParent()).getBackground() instanceof BitmapDrawable);

        // The pixel and scale checks below read the preview's drawable, so the test polls until
        // one is set.
        waitFor(() -> preview.getDrawable() != null);
        assertEquals(rgb565("#1565C0"), centreColour(preview));
        // The x scale before any gesture is the fitted baseline that the zoom and reset checks
        // compare against.
        float fit = scale(preview);

        // The span goes from 360 to 700, a ratio of about 1.94, so the greater-than-1.5 check
        // leaves room for a gesture that zooms less than the fingers spread.
        pinch(preview, 360, 700);
        assertTrue(scale(preview) > fit * 1.5f);

        // Position 1 and id 1 pick the second image, whose preview should replace the first one.
        gallery.performItemClick(gallery.getChildAt(1), 1, 1);
        waitFor(() -> centreColour(preview) == rgb565("#C62828"));
        // After the switch, the scale must be back at the fitted value within 0.001, so the
        // earlier pinch zoom must not carry over to the new image.
        assertEquals(fit, scale(preview), 0.001f);
    }

    /**
     * Reads the middle pixel, for example (50, 30) in a 100×60 bitmap, and reduces it to the same
     * precision as the expected colour so the two compare equal.
     */
    private static int centreColour(TouchImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return rgb565(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    /** The gallery decodes images as RGB_565, which keeps the top 5, 6 and 5 bits. */
    private static int rgb565(String colour) {
        return rgb565(Color.parseColor(colour));
    }

    /**
     * Drops the low bits of each channel. For example, #1565C0 has red 21>>3=2, green 101>>2=25
     * and blue 192>>3=24, giving Color.rgb(2, 25, 24). The result is only a comparison key, and
     * any two colours that share their top 5/6/5 bits give the same key.
     */
    private static int rgb565(int colour) {
        return Color.rgb(Color.red(colour) >> 3, Color.green(colour) >> 2, Color.blue(colour) >> 3);
    }

    private static float scale(TouchImageView view) {
        float[] values = new float[9];
        // getValues fills the 3×3 matrix in row-major order, and index MSCALE_X holds the
        // horizontal scale factor.
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers on the view's middle line move apart from one span to another. */
    private static void pinch(View view, float fromSpan, float toSpan) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Every event of the gesture reuses this time as its base, with later events 10 ms apart.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, 1, x, y, 0));
        // The pointer index shifted into the action marks finger 1 as the one going down, placed
        // fromSpan apart from finger 0.
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, fromSpan));
        // Ten moves widen the span in equal steps. With 360 and 700, step 5 gives 360 + 340*5/10 =
        // 530.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(event(down + 10 * i, MotionEvent.ACTION_MOVE, 2, x, y, fromSpan + (toSpan - fromSpan) * i / 10));
        }
        // Finger 1 lifts first, followed by the single remaining finger.
        view.dispatchTouchEvent(event(down + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, toSpan));
        view.dispatchTouchEvent(event(down + 130, MotionEvent.ACTION_UP, 1, x, y, 0));
    }

    /**
     * With two pointers, the fingers sit at x - span/2 and x + span/2, so their distance equals
     * span. With a span of 360, that puts them 180 px to each side of centre. A single pointer
     * sits at x.
     */
    private static MotionEvent event(long time, int action, int pointers, float x, float y, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = pointers == 1 ? x : x + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = y;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(time, time, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
