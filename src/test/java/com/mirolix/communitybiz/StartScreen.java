package com.mirolix.communitybiz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README), not one of the tests: starts the stand-in server, then the
 * screen named by -Dscreen (a class of the activity package) with the extras of -Dextras
 * ("cate_id=1,comment_id=12"), lets its requests complete, prints the texts it shows and saves a
 * PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen extends TestSupport {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "ShopSettingActivity");
        String extras = System.getProperty("extras", "");
        server();
        Class<? extends Activity> type = Class.forName("com.mirolix.communitybiz.activity." + screen)
                .asSubclass(Activity.class);
        Object[] pairs = extras.isEmpty() ? new Object[0] : extras.split("[,=]");
        Activity activity = open(type, pairs);

        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + screen + " shows:");
        for (String text : textsInSight(decor)) {
            System.out.println("  " + text);
        }
        if (toast() != null) {
            System.out.println("== toast: " + toast());
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file.getAbsolutePath());
    }
}
