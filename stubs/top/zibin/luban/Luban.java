// Stand-in for Luban (an image compression library, not served here), doing the work with
// BitmapFactory and Bitmap.compress: a file over ignoreBy KB that passes the filter is re-encoded as a
// JPEG into the target folder under a new name; any other file is handed on unchanged. launch() runs
// synchronously and calls the listener on the caller's thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String path;
        private int ignoreBy = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        /** Files of at most this many KB are not compressed. */
        public Builder ignoreBy(int size) {
            this.ignoreBy = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            listener.onStart();
            try {
                File file = new File(path);
                if (!file.exists()) {
                    throw new FileNotFoundException(path);
                }
                if (file.length() > ignoreBy * 1024L && (predicate == null || predicate.apply(path))) {
                    listener.onSuccess(compress(file));
                } else {
                    listener.onSuccess(file);
                }
            } catch (IOException e) {
                listener.onError(e);
            }
        }

        private File compress(File file) throws IOException {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap == null) {
                throw new IOException("not an image: " + file);
            }
            File dir = targetDir == null ? context.getCacheDir() : new File(targetDir);
            File out = new File(dir, "luban_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            }
            bitmap.recycle();
            return out;
        }
    }
}
