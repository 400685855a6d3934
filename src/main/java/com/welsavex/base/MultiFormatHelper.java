/*
 * Gathers many unrelated single-method interface implementations in one class, where kind, fixed
 * by the constructor, picks the branch taken in createContainer and createModelLoader. It decodes
 * base64 image data URLs, encrypts and decrypts with an AES-256 Android Keystore key in CBC mode
 * with the IV stored before the ciphertext, wraps and writes ByteBuffers, finds message info for
 * GeneratedMessageLite subclasses, and syncs a CardView's background and shadow padding.
 * getInstance lazily shares one kind-0 object.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class MultiFormatHelper implements LoaderFactory, KeyGenerationStep, DataEncoder, ByteArrayConverter, InstanceFactory, BitmapReleaser, CipherStrategy, AlgorithmNamed, ExecutorSupplier, ListSupplier, SerializerFactory, MessageTypeFilter, MessageInfoFactory {
    /**
     * Synchronized, so concurrent first calls still create a single kind-0 instance.
     */
    public static synchronized MultiFormatHelper getInstance() {
        if (instance == null) {
            MultiFormatHelper helper = new MultiFormatHelper(0);
            Collections.newSetFromMap(new ConcurrentHashMap());
            instance = helper;
        }
        return instance;
    }

    /**
     * Needs a "data:image" prefix and a header before the first comma ending in ";base64". For
     * example "data:image/png;base64,AAAA" has its comma at index 21, so "AAAA" is decoded.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (dataUrl.startsWith("data:image")) {
            // 44 is the char code of ',', which ends the header.
            int commaIndex = dataUrl.indexOf(44);
            if (commaIndex == -1) {
                throw new IllegalArgumentException("Missing comma in data URL.");
            } else if (dataUrl.substring(0, commaIndex).endsWith(";base64")) {
                return new ByteArrayInputStream(Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT));
            } else {
                throw new IllegalArgumentException("Not a base64 image data URL.");
            }
        } else {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
    }

    @Override
    public Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }

    @Override
    public MessageInfo getMessageInfo(Class cls) {
        if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
            try {
                return (MessageInfo) GeneratedMessageLite.defaultInstance(cls.asSubclass(GeneratedMessageLite.class)).dynamicMethod(3);
            } catch (Exception e) {
                throw new RuntimeException("Unable to get message info for " + cls.getName(), e);
            }
        } else {
            throw new IllegalArgumentException("Unsupported message type: " + cls.getName());
        }
    }

    /**
     * Reads the layout encrypt writes: one block of IV, then ciphertext. With AES's 16-byte block,
     * a 48-byte input gives IV bytes 0 to 15 and 32 ciphertext bytes from offset 16. entry must be
     * a SecretKeyEntry, or the cast fails.
     */
    @Override
    public byte[] decrypt(KeyStoreCrypto crypto, int apiLevel, KeyStore.Entry entry, byte[] bytes) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Throws NullPointerException when crypto is null.
        crypto.getClass();
        CipherRef cipherRef = KeyStoreCrypto.getCipher("AES/CBC/PKCS7Padding", "AndroidKeyStoreBCWorkaround");
        int blockSize = ((Cipher) cipherRef.cipher).getBlockSize();
        // The IV occupies the first block of the input
        IvParameterSpec ivParameterSpec = new IvParameterSpec(bytes, 0, blockSize);
        SecretKey secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
        Cipher cipher = (Cipher) cipherRef.cipher;
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        return cipher.doFinal(bytes, blockSize, bytes.length - blockSize);
    }

    @Override
    public Serializer newSerializer(Class cls) {
        return new DefaultSerializer(true);
    }

    @Override
    public byte[] encrypt(KeyStoreCrypto crypto, int apiLevel, KeyStore.Entry entry, byte[] bytes) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        crypto.getClass();
        CipherRef cipherRef = KeyStoreCrypto.getCipher("AES/CBC/PKCS7Padding", "AndroidKeyStoreBCWorkaround");
        SecretKey secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
        Cipher cipher = (Cipher) cipherRef.cipher;
        // No IV is given, so the cipher makes a fresh one read back below.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] iv = cipher.getIV();
        byte[] encrypted = cipher.doFinal(bytes);
        // Output is the IV followed by the ciphertext
        byte[] result = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return result;
    }

    @Override
    public Object get() {
        return new SerialExecutor(Executors.newSingleThreadExecutor());
    }

    @Override
    public String getAlgorithm() {
        return "AES/CBC/PKCS7Padding/" + 256;
    }

    @Override
    public void generateKey(KeyStoreCrypto crypto, String str, Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        Calendar expiry = Calendar.getInstance();
        // Calendar field 1 is YEAR, so encrypting is allowed for one year from now; the end date
        // does not limit decryption.
        expiry.add(1, 1);
        crypto.getClass();
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder(str, 3).setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding").setKeySize(256).setKeyValidityForOriginationEnd(expiry.getTime()).build());
        keyGenerator.generateKey();
    }

    @Override
    public Object createList() {
        return new ArrayList();
    }

    @Override
    public Object createContainer() {
        switch (this.kind) {
            case 8:
                return new ArrayList();
            default:
                return new LinkedHashMap();
        }
    }

    @Override
    public ModelLoader createModelLoader(LoaderRegistry registry) {
        switch (this.kind) {
            case 2:
                return EmptyModelLoader.INSTANCE;
            case 27:
                return new UriStreamLoader(registry.build(Uri.class, InputStream.class), 0);
            default:
                return new UrlStreamLoader(registry.build(RemoteUrl.class, InputStream.class));
        }
    }

    @Override
    public void releaseBitmap(Bitmap bitmap, BitmapSink sink) {
    }

    @Override
    public Object wrapBytes(byte[] array) {
        return ByteBuffer.wrap(array);
    }

    @Override
    public boolean supportsType(Class cls) {
        return GeneratedMessageLite.class.isAssignableFrom(cls);
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean writeToFile(Object data, File file, EncodeOptions options) {
        ByteBuffer byteBuffer = (ByteBuffer) data;
        try {
            ByteBufferFiles.write(byteBuffer, file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    public void updateCardPadding(CardBackgroundHost host, float padding) {
        RoundedBackground background = (RoundedBackground) host.background;
        CardView cardView = (CardView) host.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // Only a change in one of the three values triggers bounds recalculation and redraw.
        if (padding != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = padding;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Without compat padding, no space is kept for the shadow.
        if (!cardView.getUseCompatPadding()) {
            host.setShadowPadding(0, 0, 0, 0);
            return;
        }
        RoundedBackground background2 = (RoundedBackground) host.background;
        float shadowSize = background2.padding;
        float radius = background2.radius;
        // Rounded up, so a computed 4.2 becomes 5 on left and right; vertical works the same on
        // top and bottom.
        int horizontal = (int) Math.ceil(ShadowPadding.horizontal(shadowSize, radius, cardView.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil(ShadowPadding.vertical(shadowSize, radius, cardView.getPreventCornerOverlap()));
        host.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * Both arguments are ignored; only kind 20 is stored.
     */
    public MultiFormatHelper(CardBackgroundHost host, CardFeatures features) {
        this.kind = 20;
    }

    /**
     * The view is ignored; kind becomes 26, which ViewWrapper relies on.
     */
    public MultiFormatHelper(View view) {
        this.kind = 26;
    }

    public MultiFormatHelper(int kind) {
        this.kind = kind;
    }

    public static MultiFormatHelper instance;
    /**
     * Shared helpers of kinds 1, 2 and 3; kindTwo's createModelLoader gives the empty loader.
     */
    public static final MultiFormatHelper kindOne = new MultiFormatHelper(1);
    public static final MultiFormatHelper kindTwo = new MultiFormatHelper(2);
    public static final MultiFormatHelper kindThree = new MultiFormatHelper(3);

    /**
     * Chooses the branch in createContainer and createModelLoader; only 8, 2 and 27 get their own
     * branches.
     */
    public final int kind;
}
