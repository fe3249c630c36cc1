package fit.support;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Reading what a screen shows; the parts' screen helpers extend it. */
public class Views
{
    protected Views()
    {
    }

    /** The shown texts under view, in order. */
    public static List<String> texts(View view)
    {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown())
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    public static List<String> texts(Activity activity)
    {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the screen shows the text. */
    public static void shows(Activity activity, String text)
    {
        assertTrue(text + " in " + texts(activity), AppSession.waitFor(() -> texts(activity).contains(text)));
    }

    /** The shown TextView under root with this text, or null. */
    public static TextView find(View root, String text)
    {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text))
            return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
            {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Sets the picker's value as a scroll does, telling its listener. */
    public static void pick(NumberPicker picker, int value)
    {
        try
        {
            java.lang.reflect.Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(picker, value, true);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }
}
