// Stand-in for SVGAPlayer's SVGAParser (not served): reads the .svga bytes from a URL or from the
// app's assets on a background thread and hands an SVGAVideoEntity to the callback on the main
// thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<? extends File> files);
    }

    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        IO.execute(() -> {
            try (InputStream in = url.openStream()) {
                deliver(read(in), callback);
            } catch (IOException e) {
                main.post(callback::onError);
            }
        });
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        IO.execute(() -> {
            try (InputStream in = context.getAssets().open(name)) {
                deliver(read(in), callback);
            } catch (IOException e) {
                main.post(callback::onError);
            }
        });
    }

    private void deliver(byte[] data, ParseCompletion callback) {
        // Any bytes become an entity here, even empty or non-SVGA data, whereas SVGAParser calls
        // onError for data it cannot decode.
        SVGAVideoEntity entity = new SVGAVideoEntity(data);
        main.post(() -> callback.onComplete(entity));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
