// Stand-in for ninegrid (an image grid and preview library, not served here): shows the big image of
// the IMAGE_INFO list item at CURRENT_ITEM; a local file (a path or a file:// url) is decoded into the
// image view.
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;

import java.util.List;

public class ImagePreviewActivity extends Activity {
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ImageInfo> imageInfo = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        int currentItem = getIntent().getIntExtra(CURRENT_ITEM, 0);
        // This shows one local file, while the library pages through every item with its image
        // loader.
        String path = imageInfo.get(currentItem).getBigImageUrl();
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        setContentView(imageView);
    }
}
