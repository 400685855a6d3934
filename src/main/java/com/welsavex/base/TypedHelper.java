/*
 * Implements many unrelated callback interfaces in one class, and an int type code fixed at
 * construction picks the behaviour. The switch-based methods (createContainer, createHandler,
 * getSummary, readBytes) branch on that code, and every other type falls to their default case.
 * Two static helpers compute tab-indicator rectangles: setIndicatorBounds calls getViewBounds for
 * both tabs and blends their horizontal edges. Service binding and unbinding wrap Context calls
 * with package and exception checks. Many interface methods are deliberate no-ops or return
 * constants.
 */
package com.welsavex.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.material.tabs.TabLayout;
import com.welsavex.ledshowtime.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class TypedHelper
        implements ResourceConverter, MenuCallback, ListResetter, KeyAlgorithm, SummarySource, LifecycleHost, HandlerFactory,
        FlushListener, EventSink, ContainerFactory {

    public static final Object lock;
    public static final TypedHelper TYPE_TWO;
    public static final TypedHelper TYPE_THREE;
    public static volatile TypedHelper instance;
    public static TypedHelper defaultInstance;
    public static TypedHelper sharedInstance;

    static {
        lock = new Object();
        // Shared instances created once at class load. TYPE_THREE makes readBytes return its input
        // unchanged.
        TYPE_TWO = new TypedHelper(2);
        TYPE_THREE = new TypedHelper(3);
    }

    /**
     * Codes that change behaviour in the shown switches are 3, 6, 8, 9 and 14. Constructors set 1
     * or 27 themselves, or take any value passed in.
     */
    public final int type;

    public TypedHelper(int type) {
        this.type = type;
    }

    public TypedHelper() {
        type = 1;
        new ConcurrentHashMap();
    }

    public TypedHelper(View view) {
        type = 27;
        // Android 11 (API R) and later builds a ViewWrapper, and earlier versions build a
        // MultiFormatHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            new ViewWrapper(view);
        } else {
            new MultiFormatHelper(view);
        }
    }

    public static RectF getViewBounds(TabLayout tabLayout, View view) {
        RectF rectF;
        // A null view yields an all-zero rectangle, so a missing tab collapses the indicator
        // toward the origin.
        if (view == null) {
            return new RectF();
        }
        // Uses the tab's own edges when the indicator is full width or the view is not a
        // TabItemView. Otherwise it builds a box of the content size centred in the tab.
        if (tabLayout.isTabIndicatorFullWidth() || !(view instanceof TabItemView)) {
            rectF = new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else {
            TabItemView tabView = (TabItemView) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            int minWidth = (int) DimenUtils.dpToPx(tabView.getContext(), 24);
            // Content narrower than 24dp is widened to 24dp, for example 48px at density 2.
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            int left = tabView.getLeft();
            int right = tabView.getRight();
            int top = tabView.getTop();
            int bottom = tabView.getBottom();
            int centerX = (right + left) / 2;
            int centerY = (bottom + top) / 2;
            // Integer halving drops odd pixels. With left 100, right 300 and width 48, centerX is
            // 200 and the edges are 176 and 224.
            int halfWidth = contentWidth / 2;
            int halfHeight = contentHeight / 2;
            rectF = new RectF(centerX - halfWidth, (centerY - halfHeight), centerX + halfWidth, (centerY + halfHeight));
        }
        return rectF;
    }

    public boolean bindServiceTracked(
            Context context,
            String action,
            Intent intent,
            TrackedConnection connection,
            Executor executor
    ) {
        ComponentName component = intent.getComponent();
        // A null component skips the stopped-package check and goes straight to binding.
        if (component != null) {
            String packageName = component.getPackageName();
            if ("com.google.android.gms".equals(packageName)) {
            }

            try {
                ApplicationInfo appInfo = PackageWrapper.of(context).context.getPackageManager()
                        .getApplicationInfo(packageName, 0);
                // A package in the stopped state is refused: the method logs and returns false
                // without trying to bind. If the package cannot be found, it still attempts the
                // bind.
                if ((appInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        boolean didBind;
        // Android versions before 10 (API Q), or a null executor, use the plain bindService flags.
        // Otherwise ServiceBindCompat binds with callbacks delivered on the executor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || executor == null) {
            didBind = context.bindService(intent, connection,
                    Context.BIND_AUTO_CREATE | Context.BIND_ADJUST_WITH_ACTIVITY | Context.BIND_INCLUDE_CAPABILITIES);
        } else {
            didBind = ServiceBindCompat.bindService(context, intent, executor, connection);
        }

        return didBind;
    }

    @Override
    public void flush() {
    }

    public boolean isSpecial() {
        // True only for SpecialHelper instances or their subclasses.
        return this instanceof SpecialHelper;
    }

    @Override
    public void onEvent(int code, Object data) {
    }

    public void applyOffset(float length, float center, float fraction, PathBuilder path) {
        // Draws a straight segment to (length, 0); center and fraction do not affect the path.
        path.lineTo(length, 0.0f);
    }

    @Override
    public void dispose(LifecycleCallback callback) {
        // dispose runs the callback's onStart at once; attach does nothing.
        callback.onStart();
    }

    @Override
    public void attach(LifecycleCallback callback) {
    }

    @Override
    public void configure(MenuModel menu, boolean allClosing) {
    }

    @Override
    public String getAlgorithm() {
        // Paired with wrapKey and unwrapKey, which return the same array reference they receive,
        // so no transformation happens.
        return "None";
    }

    @Override
    public Object createContainer() {
        switch (type) {
            // Type 8 gives a TreeSet, type 9 a ConcurrentSkipListMap, and any other type a
            // TreeMapContainer.
            case 8:
                return new TreeSet();
            case 9:
                return new ConcurrentSkipListMap();
            default:
                return new TreeMapContainer(true);
        }
    }

    @Override
    public void clearList(Object list) {
        ((List) list).clear();
    }

    @Override
    public ItemSource createHandler(SourceRegistry registry) {
        // The registry argument is never read; only type 6 gets the wrapped source.
        switch (type) {
            case 6:
                return new WrappedItemSource(0, new MultiFormatHelper(5));
            default:
                return new SimpleItemSource(1);
        }
    }

    @Override
    public byte[] wrapKey(KeyWrapper keywrapper, int i, KeyStore.Entry entry, byte[] data) {
        return data;
    }

    @Override
    public byte[] unwrapKey(KeyWrapper keywrapper, int i, KeyStore.Entry entry, byte[] data) {
        return data;
    }

    @Override
    public void initialize(KeyWrapper keywrapper, String name, Context context) {
    }

    @Override
    public CharSequence getSummary(Preference preference) {
        switch (type) {
            // Type 14 expects an EditTextPreference and every other type a ListPreference; a
            // mismatched preference throws ClassCastException.
            case 14:
                EditTextPreference editTextPreference = (EditTextPreference) preference;
                CharSequence text = editTextPreference.getText();
                // Null or empty text is replaced by the localized not_set string, so the summary
                // is never blank.
                if (TextUtils.isEmpty(text)) {
                    text = editTextPreference.getContext().getString(R.string.not_set);
                }
                return text;
            default:
                ListPreference listPreference = (ListPreference) preference;
                text = listPreference.getEntry();
                if (TextUtils.isEmpty(text)) {
                    text = listPreference.getContext().getString(R.string.not_set);
                }
                return text;
        }
    }

    @Override
    public ResourceHolder readBytes(
            ResourceHolder resource,
            ViewInfo viewInfo
    ) {
        switch (type) {
            // Type 3 passes the resource through, while every other type copies the GIF decoder's
            // raw bytes into a new byte-array resource.
            case 3:
                return resource;
            default:
                // The resource must hold a GifFrameDrawable whose frame loader is a FrameLoader,
                // or the casts fail.
                ByteBuffer byteBuffer =
                        ((FrameLoader) ((GifFrameDrawable) resource.get()).state.frameLoader)
                                .decoder.rawData.asReadOnlyBuffer();
                AtomicReference atomicReference = ByteBufferUtils.bufferRef;
                ArraySlice slice = null;
                if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
                    byte[] array = byteBuffer.array();
                    int arrayOffset = byteBuffer.arrayOffset();
                    int limit = byteBuffer.limit();
                    slice = new ArraySlice();
                    slice.data = array;
                    slice.offset = arrayOffset;
                    slice.limit = limit;
                }
                byte[] bytes;
                // Reuse the backing array only when the slice covers all of it
                if (slice != null && slice.offset == 0 && slice.limit == ((byte[]) slice.data).length) {
                    bytes = byteBuffer.array();
                } else {
                    // Copies from index 0 up to the limit, so a limit of 1000 gives a 1000-byte
                    // array. The read-only view has its own position, so rewinding it leaves the
                    // decoder's buffer untouched.
                    ByteBuffer asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer();
                    bytes = new byte[asReadOnlyBuffer.limit()];
                    ((Buffer) asReadOnlyBuffer).position(0);
                    asReadOnlyBuffer.get(bytes);
                }
                return new ByteArrayResource(bytes);
        }
    }

    public void unbindSafely(Context context, TrackedConnection connection) {
        try {
            // Exceptions from unbinding a connection that is not bound, or is already gone, are
            // swallowed, so the call always returns normally.
            context.unbindService(connection);
        } catch (IllegalArgumentException
                 | IllegalStateException
                 | NoSuchElementException e) {
            return;
        }
    }

    public boolean accepts(CharSequence text) {
        // accepts and canHandle always report false, whatever the input.
        return false;
    }

    @Override
    public boolean canHandle(MenuModel menu) {
        return false;
    }

    /**
     * Moves the indicator's left and right edges between the two tabs' bounds by fraction; top
     * and bottom stay as they are.
     */
    public void setIndicatorBounds(TabLayout tabLayout, View startView, View endView, float fraction, Drawable drawable) {
        RectF startBounds = getViewBounds(tabLayout, startView);
        RectF endBounds = getViewBounds(tabLayout, endView);
        // Each int cast truncates the RectF edges, and the drawable's current top and bottom are
        // reused, so only the horizontal edges move.
        drawable.setBounds(LerpUtils.lerp((int) startBounds.left, fraction, (int) endBounds.left), drawable.getBounds().top, LerpUtils.lerp((int) startBounds.right, fraction, (int) endBounds.right), drawable.getBounds().bottom);
    }
}
