// Stand-in for the image loader that the app ships under the renamed package com.b.a (Picasso):
// hands each call on to Picasso.
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class af {
    private final Picasso picasso;
    private RequestCreator request;

    private af(Picasso picasso) {
        this.picasso = picasso;
    }

    public static af a(Context context) {
        return new af(Picasso.with(context));
    }

    public af a(String path) {
        request = picasso.load(path);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
