/*
 * Runs ThumbnailLoadTask against a local HttpServer and polls in real time until the ImageView
 * holds a BitmapDrawable. NATIVE graphics mode makes the decode work on the real image bytes.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The thumbnail loader of the growth notes, with the platform's own decoding: a picture whose
 * server sends no length (chunked) still shows. No backend stand-in here, so its port stays free.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThumbnailLoadTaskTest {

    @Test
    public void pictureSentWithoutLengthShows() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back with getAddress().
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/", exchange -> {
            // A length of 0 tells com.sun's HttpServer to send the body chunked with no
            // Content-Length, and close() ends the chunked stream.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        chunked.start();
        try {
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            new ThumbnailLoadTask(RuntimeEnvironment.getApplication(), view, 32, 32)
                    .execute("http://127.0.0.1:" + chunked.getAddress().getPort() + "/note.png");
            long end = System.currentTimeMillis() + 10000;
            while (!(view.getDrawable() instanceof BitmapDrawable)) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("the picture never showed");
                }
                // Idling moves the paused main looper on so that work posted back from the loader
                // can run, and the sleep gives its background thread real time; the test fails
                // after 10 s overall.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } finally {
            // Stops at once, even when the wait failed.
            chunked.stop(0);
        }
    }
}
