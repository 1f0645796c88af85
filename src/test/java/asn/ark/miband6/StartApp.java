package asn.ark.miband6;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import asn.ark.miband6.activites.OnboardingActivity;
import asn.ark.miband6.activites.PrimaryScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app as its users do: the manifest's launcher (SplashScreen) in Robolectric, run on
 * until the next screen shows. On a first run that is the onboarding, which it leaves through the
 * offer page's cancel button to the primary screen. Each screen's texts are printed and a PNG of
 * it is saved under target/. Run by the README's start command, not by the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTest {

    @Test
    public void start() throws Exception {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity screen = open(launcher);
        show(screen, "");
        screen = open(nextStarted(screen));
        if (screen instanceof OnboardingActivity) {
            show(screen, "");
            for (int i = 0; i < 3; i++) ServerTest.click(screen.getWindow().getDecorView(), R.id.nextButtonOnBoarding);
            show(screen, "-offer");
            click(screen.getWindow().getDecorView(), R.id.cancel_option_onboarding);
            screen = open(nextStarted(screen));
        }
        if (screen instanceof PrimaryScreen) {
            RecyclerView list = screen.findViewById(R.id.recycler);
            waitFor("the first page of watch faces", () -> list.getChildCount() > 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor("the previews", () -> true);
        }
        show(screen, "");
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void show(Activity activity, String page) throws IOException {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName() + page;
        System.out.println("=== " + name + " shows:\n" + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== saved " + png.getAbsolutePath());
    }
}
