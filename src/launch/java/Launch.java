/*
 * Boots MainActivity under Robolectric on a simulated 800x480 dp landscape screen and lets startup
 * finish. It then prints the activity's name and every visible text, and renders the whole window
 * to a PNG with native graphics.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletra.jsbc.main.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game under Robolectric as a phone would (create, start, resume), prints the screen
 * that is up with its texts and writes target/screen.png. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class Launch {

    @Test
    public void start() throws Exception {
        // setup() runs create, start and resume; visible() attaches the window so the decor view
        // is measured and laid out.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Runs the tasks posted to the main thread during startup, so the view tree is final
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen up: " + activity.getClass().getSimpleName());
        printTexts(root);
        // The size comes from the layout pass; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * Walks the tree depth-first; a view that is not shown skips its whole subtree, since isShown
     * also checks every ancestor.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
