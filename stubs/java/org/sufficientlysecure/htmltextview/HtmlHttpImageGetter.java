/*
 * Replacement for the HtmlTextView library (org.sufficientlysecure.htmltextview), which no registry here serves.
 */
package org.sufficientlysecure.htmltextview;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/** Fetches each image of the HTML in the background and shows it in the text once it is there. */
public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.textView = textView;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable holder = new LevelListDrawable();
        new Thread(() -> {
            try (InputStream in = (baseUrl == null ? new URL(source) : new URL(new URL(baseUrl), source)).openStream()) {
                BitmapDrawable image = new BitmapDrawable(textView.getResources(), BitmapFactory.decodeStream(in));
                textView.post(() -> {
                    int width = matchParentWidth ? textView.getWidth() : image.getIntrinsicWidth();
                    int height = image.getIntrinsicHeight() * width / Math.max(1, image.getIntrinsicWidth());
                    holder.addLevel(1, 1, image);
                    holder.setBounds(0, 0, width, height);
                    holder.setLevel(1);
                    textView.setText(textView.getText());
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        return holder;
    }
}
