/*
 * Opens one app screen for inspection, outside any assertion. It logs in through AppSession,
 * builds an Intent from the -Dscreen and -Dextras system properties, and launches the Activity
 * with Robolectric. It then runs the main looper for -Dwait milliseconds so that network answers
 * are delivered. Finally it prints every visible non-empty text and writes a PNG of the decor
 * view. split and printTexts are the helpers for parsing the extras and walking the view tree.
 */
package fit.support;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the stand-in server, logs in, opens the Activity named
 * by -Dscreen with the extras in -Dextras ("key=value,key=int:5,key=bool:true,key=json:Class:{...}",
 * a json extra being the named Serializable class filled from the JSON), prints the texts on its
 * screen and saves a PNG of it to -Dpng (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen
{
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception
    {
        AppSession.login();
        Intent intent = new Intent();
        // Without -Dscreen, the main navigation Activity opens.
        intent.setClassName(RuntimeEnvironment.getApplication(), System.getProperty("screen", "com.lorvelix.fit.NavMainActivity"));
        for (String extra : split(System.getProperty("extras", "")))
        {
            // Splitting with limit 2 lets a value contain "="; an entry without "=" is skipped.
            String[] kv = extra.split("=", 2);
            if (kv.length < 2)
                continue;
            // Each prefix is cut off by its length, so "n=int:5" puts Integer 5 and "b=bool:true"
            // puts Boolean true.
            if (kv[1].startsWith("int:"))
                intent.putExtra(kv[0], Integer.parseInt(kv[1].substring(4)));
            else if (kv[1].startsWith("bool:"))
                intent.putExtra(kv[0], Boolean.parseBoolean(kv[1].substring(5)));
            else if (kv[1].startsWith("json:"))
            {
                // Splits only at the first colon, so colons inside the JSON stay in json[1]. A
                // value whose class is not Serializable fails at the cast.
                String[] json = kv[1].substring(5).split(":", 2);
                intent.putExtra(kv[0], (Serializable) FitGsonFactory.create().fromJson(json[1], Class.forName(json[0])));
            }
            else
                intent.putExtra(kv[0], kv[1]);
        }
        // The Activity class is read back from the component that setClassName set.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The default is 3000 ms, while the server's answers are delivered to the screen.
        AppSession.settle(Long.getLong("wait", 3000));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The qualifiers give a 360×640 dp xhdpi screen, that is 720×1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory.
        File png = new File(System.getProperty("png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /** The extras, split at the commas that stand outside JSON braces and brackets. */
    private static List<String> split(String extras)
    {
        List<String> out = new ArrayList<>();
        // depth counts open braces and brackets, so a comma splits only outside them. For example,
        // "a=1,c=json:C:{\"x\":1,\"y\":2}" gives two entries.
        int depth = 0;
        int start = 0;
        for (int i = 0; i < extras.length(); i++)
        {
            char c = extras.charAt(i);
            if (c == '{' || c == '[')
                depth++;
            else if (c == '}' || c == ']')
                depth--;
            else if (c == ',' && depth == 0)
            {
                out.add(extras.substring(start, i));
                start = i + 1;
            }
        }
        // The last piece is always added. An empty -Dextras therefore yields one empty entry,
        // which start() skips because it has no "=".
        out.add(extras.substring(start));
        return out;
    }

    private static void printTexts(View view)
    {
        // A view that is not visible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Button and EditText extend TextView, so their texts are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("text: " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
