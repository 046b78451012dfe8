package rasa.jahandideh.saeed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

// Starts a home screen in Robolectric, the app's host here, and draws its window into target/<screen>.png:
// mvn test -Dtest=Launcher [-Dscreen=MainActivity2]. Not a test: the plain test run leaves it out.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "MainActivity");
        // The name must be a class in this package that extends Activity, or forName or asSubclass
        // throws.
        Class<? extends Activity> home = Class.forName("rasa.jahandideh.saeed." + screen).asSubclass(Activity.class);
        View window = Robolectric.buildActivity(home).setup().get().getWindow().getDecorView();
        // setup() has laid the window out; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because the class runs in NATIVE graphics mode.
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target must already exist or the
        // stream fails.
        File png = new File("target", screen + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(png.getAbsolutePath());
    }
}
