/*
 * Exercises MultiFormatHelper and the helpers around it. These cover AES key generation and
 * sealing through the AndroidKeyStore type, data-URL decoding, choosing containers and model
 * loaders by kind number, copy-on-write map merging, feeding a file descriptor to media readers,
 * card shadow padding, and a target that posts its bitmap after a delay. The int passed to the
 * MultiFormatHelper constructor selects the branch a method takes. Robolectric shadows supply
 * media tracks, metadata and the main looper, so each test registers what it expects before
 * calling the code under test.
 */
package com.welsavex.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import androidx.cardview.widget.CardView;

import com.welsavex.keystore.KeyStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Job 15: data and crypto helpers. */
@RunWith(RobolectricTestRunner.class)
public class DataCryptoTest {
    @Test
    public void keyStoreKeyEncryptsAndDecryptsBack() throws Exception {
        // Must run before generateKey and KeyStore.getInstance so that the AndroidKeyStore type
        // resolves.
        KeyStoreStandIn.install();
        // Creates a key under the alias "marquee", which is read back below as a key store entry.
        MultiFormatHelper.kindOne.generateKey(new KeyStoreCrypto(), "marquee", RuntimeEnvironment.getApplication());
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        KeyStore.Entry entry = store.getEntry("marquee", null);
        MultiFormatHelper helper = MultiFormatHelper.kindOne;
        byte[] plain = "LED marquee text".getBytes("UTF-8");
        byte[] sealed = helper.encrypt(new KeyStoreCrypto(), 0, entry, plain);
        // One IV block, then the 16 bytes of text padded to 32.
        assertEquals(48, sealed.length);
        // Decrypting with the same entry and mode 0 returns the original 16 bytes.
        assertArrayEquals(plain, helper.decrypt(new KeyStoreCrypto(), 0, entry, sealed));
        assertEquals("AES/CBC/PKCS7Padding/256", helper.getAlgorithm());
        // Shorter than the IV block fails.
        assertThrows(IllegalArgumentException.class, () -> helper.decrypt(new KeyStoreCrypto(), 0, entry, new byte[8]));
    }

    @Test
    public void dataUrlIsDecodedOrRejected() throws Exception {
        // The base64 part after the comma is decoded into a stream.
        InputStream in = MultiFormatHelper.decodeDataUrl("data:image/png;base64,AAEC");
        assertArrayEquals(new byte[]{0, 1, 2}, in.readAllBytes());
        // Checked in order: the data: prefix, then the comma, then the base64 marker, each failing
        // with its own message.
        assertEquals("Not a valid image data URL.", assertThrows(IllegalArgumentException.class,
                () -> MultiFormatHelper.decodeDataUrl("http://x/a.png")).getMessage());
        assertEquals("Missing comma in data URL.", assertThrows(IllegalArgumentException.class,
                () -> MultiFormatHelper.decodeDataUrl("data:image/png;base64")).getMessage());
        assertEquals("Not a base64 image data URL.", assertThrows(IllegalArgumentException.class,
                () -> MultiFormatHelper.decodeDataUrl("data:image/svg+xml,<svg/>")).getMessage());
    }

    @Test
    public void containersSerializerAndBufferToFile() throws Exception {
        // Kind 8 yields a list container and kind 3 an insertion-ordered map.
        assertTrue(new MultiFormatHelper(8).createContainer() instanceof ArrayList);
        assertTrue(new MultiFormatHelper(3).createContainer() instanceof LinkedHashMap);
        assertTrue(MultiFormatHelper.kindTwo.newSerializer(String.class) instanceof DefaultSerializer);

        ByteBuffer buffer = (ByteBuffer) MultiFormatHelper.kindTwo.wrapBytes(new byte[]{4, 5, 6});
        File file = File.createTempFile("buffer", ".bin");
        // The buffer's bytes are written out, and true reports success.
        assertTrue(MultiFormatHelper.kindTwo.writeToFile(buffer, file, new EncodeOptions()));
        assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(file.toPath()));
        // Writing to a directory fails, and this shows up as false rather than an exception.
        assertFalse(MultiFormatHelper.kindTwo.writeToFile(buffer, file.getParentFile(), new EncodeOptions()));
    }

    @Test
    public void modelLoadersByKind() {
        List<Class> asked = new ArrayList<>();
        // Records each model class it is asked for and always answers with a URL stream loader.
        LoaderRegistry registry = (model, data) -> {
            asked.add(model);
            return new UrlStreamLoader(EmptyModelLoader.INSTANCE);
        };
        // Kind 2 never consults the registry and returns the shared empty loader.
        assertSame(EmptyModelLoader.INSTANCE, new MultiFormatHelper(2).createModelLoader(registry));
        assertTrue(new MultiFormatHelper(27).createModelLoader(registry) instanceof UriStreamLoader);
        assertTrue(new MultiFormatHelper(0).createModelLoader(registry) instanceof UrlStreamLoader);
        // Kind 27 asked for Uri and kind 0 asked for RemoteUrl, in that order.
        assertEquals(List.of(Uri.class, RemoteUrl.class), asked);

        Context context = RuntimeEnvironment.getApplication();
        // A null model still yields an AssetUriLoader.
        assertTrue(new AssetUriLoaderFactory(context.getAssets(), 1).create(null) instanceof AssetUriLoader);
    }

    @Test
    public void mergeMapsCases() {
        MutableMapField source = new MutableMapField(Map.of("k", 1));
        MutableMapField mutable = new MutableMapField();
        // A mutable target receives the source's entries in place and is itself returned.
        assertSame(mutable, FileDescriptorDataSource.mergeMaps(mutable, source));
        assertEquals(Map.of("k", 1), mutable);

        MutableMapField frozen = new MutableMapField(Map.of("a", 2));
        frozen.mutable = false;
        // Merging an empty source returns the frozen target unchanged.
        assertSame(frozen, FileDescriptorDataSource.mergeMaps(frozen, new MutableMapField()));
        // A frozen target with entries is copied before merging, so frozen itself still holds only
        // "a".
        MutableMapField copy = FileDescriptorDataSource.mergeMaps(frozen, source);
        assertEquals(Map.of("a", 2, "k", 1), copy);
        assertEquals(Map.of("a", 2), frozen);
        MutableMapField emptyFrozen = new MutableMapField();
        emptyFrozen.mutable = false;
        // A frozen, empty target is replaced by a new mutable map equal to the source.
        MutableMapField fresh = FileDescriptorDataSource.mergeMaps(emptyFrozen, source);
        assertTrue(fresh != emptyFrozen && fresh.mutable && fresh.equals(source));
    }

    @Test
    public void dataSourcesReadTheFileDescriptor() throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        // The shadow extractor only knows tracks registered for this descriptor, so the data
        // source must pass that same descriptor.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(pfd.getFileDescriptor()),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[0]);
        // Metadata is registered for the descriptor with this offset and length, so setDataSource
        // must use the same range for the lookup to match.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(pfd.getFileDescriptor(), 0, 0x7ffffffffffffffL),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        MediaExtractor extractor = new MediaExtractor();
        new FileDescriptorDataSource().setDataSource(extractor, pfd);
        assertEquals(1, extractor.getTrackCount());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        new FileDescriptorDataSource().setDataSource(retriever, pfd);
        assertEquals("1000", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    }

    @Test
    public void cardShadowPaddingFollowsCompatPadding() {
        CardView card = new CardView(RuntimeEnvironment.getApplication());
        RoundedBackground background = new RoundedBackground(0xFFFFFFFF, 8f);
        CardBackgroundHost host = new CardBackgroundHost(card, background);
        card.setUseCompatPadding(true);
        card.setPreventCornerOverlap(false);
        // With compat padding on and overlap prevention off, elevation 4 gives 4 on the left and
        // right and 6, 1.5 × 4, on the top and bottom, on both the host and the card.
        new MultiFormatHelper(host, null).updateCardPadding(host, 4f);
        assertEquals(4f, background.padding, 0f);
        assertEquals(4, host.shadowPadding.left);
        assertEquals(6, host.shadowPadding.top);
        assertArrayEquals(new int[] {4, 6, 4, 6}, new int[] {card.getPaddingLeft(), card.getPaddingTop(),
                card.getPaddingRight(), card.getPaddingBottom()});

        // Without compat padding, the shadow takes no vertical padding.
        card.setUseCompatPadding(false);
        new MultiFormatHelper(host, null).updateCardPadding(host, 4f);
        assertEquals(0, host.shadowPadding.top);
    }

    @Test
    public void delayedTargetPostsItsBitmapAfterTheGivenDelay() {
        List<Message> received = new ArrayList<>();
        // Message.obtain copies each message, because the looper recycles the original after
        // dispatch.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> received.add(Message.obtain(msg)));
        DelayedBitmapTarget target = new DelayedBitmapTarget(handler, 7, 100);
        int[] size = new int[2];
        // The target asks for the original size in both dimensions.
        target.getSize((w, h) -> {
            size[0] = w;
            size[1] = h;
        });
        assertArrayEquals(new int[]{Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL}, size);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888);
        target.onResourceReady(bitmap);
        // Idling without advancing the clock delivers nothing, because the message is delayed.
        ShadowLooper.idleMainLooper();
        assertTrue(received.isEmpty());
        // Advancing 100 ms releases the message, with what 7 and the target as obj.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, received.size());
        assertEquals(7, received.get(0).what);
        assertSame(target, received.get(0).obj);
        assertSame(bitmap, target.resource);
        // Clearing the load drops the held bitmap.
        target.onLoadCleared(null);
        assertEquals(null, target.resource);
    }
}
