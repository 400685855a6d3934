/*
 * get() switches on kind: 0 and 1 create new holders, 2 reads saved marquee settings, 3 looks up
 * the system vibrator, 4 builds a click effect and any other kind builds a tick effect. Every
 * throwable raised inside reaches the caller unchanged, without being declared.
 */
package com.welsavex.base;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.welsavex.ledshowtime.R;

/**
 * Supplies one of several objects, chosen by {@code kind}: holders, the stored marquee settings,
 * the device vibrator or a vibration effect.
 */
public final class VibratorSupplier implements ObjectSupplier {

  public final int kind;

  public VibratorSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object get() {
    try {
      switch (kind) {
        case 0:
          return new StateHolder();
        case 1:
          return new ResultHolder();
        case 2:
          {
            MarqueeConfig config = new MarqueeConfig();
            // Each value is read from a store fetched with the same name argument, and missing
            // content falls back to the default_content string.
            PrefStore store = PrefStore.get("");
            String defaultContent = AppContext.get().getString(R.string.default_content);
            config.content = store.prefs.getString("content", defaultContent);
            // Unset speed and text size read as 0, an unset skin index as 0 and an unset font id
            // as -1.
            config.speed = PrefStore.get("").prefs.getFloat("speed", 0.0F);
            config.textSize = PrefStore.get("").prefs.getFloat("text_size", 0.0F);
            config.skinIndex = PrefStore.get("").prefs.getInt("index_of_skin", 0);
            config.fontId = PrefStore.get("").prefs.getInt("font_id", -1);
            config.vibrateEnabled = PrefStore.get("").prefs.getBoolean("is_enable_vibrate", true);
            // Both vibrate flags read one key and differ only by default: when the key is unset,
            // vibrateEnabled is true and vibrateDefaultOff is false, while a stored value sets
            // both alike.
            config.vibrateDefaultOff = PrefStore.get("").prefs.getBoolean("is_enable_vibrate", false);
            return config;
          }
        case 3:
          {
            Context context = AppContext.get();
            Vibrator vibrator = null;
            // From Android S the default vibrator comes from VibratorManager, and before that from
            // the vibrator service; a missing service, or one of another type, returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
              Object systemService = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
              VibratorManager manager;
              if (systemService instanceof VibratorManager) {
                manager = (VibratorManager) systemService;
              } else {
                manager = null;
              }
              if (manager != null) {
                vibrator = manager.getDefaultVibrator();
              }
            } else {
              Object systemService = context.getSystemService(Context.VIBRATOR_SERVICE);
              if (systemService instanceof Vibrator) {
                vibrator = (Vibrator) systemService;
              }
            }
            return vibrator;
          }
        case 4:
          // Effects need Android Q; older releases raise a plain Throwable here.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            throw new Throwable("This vibration effect is not supported.");
          }
          return VibrationEffects.createClick();
        default:
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            throw new Throwable("This vibration effect is not supported.");
          }
          return VibrationEffects.createTick();
      }
    } catch (Throwable throwable) {
      // sneakyThrow throws by itself, so this throw is never reached; it only gives the catch
      // block an ending.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
