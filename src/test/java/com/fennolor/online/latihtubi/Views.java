package com.fennolor.online.latihtubi;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: run what the main looper has queued, and read what a view tree shows. */
public class Views {

    /**
     * Posted work does not run on its own under Robolectric until the main looper is idled.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        // A view that is not visible adds nothing, and neither do its children.
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView) {
                // Empty texts are kept here, unlike in StartApp.print.
                texts.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** The first view under root with this id whose texts include text. */
    public static View find(View root, int id, String text) {
        // texts(root) includes its descendants, so a container with this id matches when any
        // visible view under it shows the text; the outermost match wins, and null means no match.
        if (root.getId() == id && texts(root).contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
