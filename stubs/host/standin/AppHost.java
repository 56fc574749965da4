// The start: runs the app under Robolectric as its host, against the stand-ins (see Host). It
// starts the launcher activity, follows each screen the app opens, and for each prints the activity
// and its visible texts (and those of a dialog on top) and writes a screenshot to
// target/screenshots/. With -Dlogin=<e-mail> -Dpassword=<password> it also signs in through the
// login screen (an account picker is answered with its first account). Not part of the app or tests.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovan.ineos.R;
import com.elvovan.ineos.ui.LoginActivity;
import com.elvovan.ineos.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppHost.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private int screen = 0;

    @Test
    public void start() throws Exception {
        Host host = Host.start();
        Host.tracker();
        System.out.println("Main API stand-in: " + host.mainApi.url() + "/services/, Noke API stand-in: " + host.nokeApi.url());
        Activity current = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        String login = System.getProperty("login", "");
        boolean signedIn = login.isEmpty();
        for (Activity next = follow(current); next != null; next = follow(current)) {
            current = show(next);
            if (!signedIn && current instanceof LoginActivity) {
                signIn(current, login, System.getProperty("password", ""));
                signedIn = true;
            }
        }
        host.stop();
    }

    private void signIn(Activity login, String email, String password) throws Exception {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        System.out.println("-> signing in as " + email);
        // A user with several accounts gets the account picker: its OK takes the first account.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null || shadowOf(login).peekNextStartedActivity() != null, 10000);
        Dialog picker = ShadowDialog.getLatestDialog();
        if (picker != null && picker.isShowing() && picker.findViewById(R.id.spinner) != null) {
            report(login);
            ((Button) picker.findViewById(R.id.ok)).performClick();
            System.out.println("-> account picked");
        } else if (picker != null && picker.isShowing()) {
            report(login);
        }
    }

    /** Waits up to 10 s for the app to open its next screen, and opens it. */
    private Activity follow(Activity current) {
        Host.idleUntil(() -> shadowOf(current).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            System.out.println("-> the app opens " + next + " (another app)");
            return null;
        }
    }

    private Activity show(Activity activity) throws Exception {
        Host.idleFor(1500);
        report(activity);
        return activity;
    }

    private void report(Activity activity) throws Exception {
        System.out.println("== Showing " + activity.getClass().getSimpleName() + " (title \"" + activity.getTitle() + "\")");
        for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            System.out.println("   " + text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog on top:");
            for (String text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
                System.out.println("     " + text);
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++screen, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }

    private static List<String> texts(View view, List<String> out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim().replace('\n', ' '));
            } else if (hint != null && hint.length() > 0) {
                out.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
