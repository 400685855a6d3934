/*
 * Gathers static helpers for an Android program: holding and recovering the process Application,
 * caching device feature checks, argument and thread guards, clamping, and reflection routines
 * that canonicalize, compare and resolve java.lang.reflect types. The first setApplication call,
 * made directly or through the reflective fallback in getApplication, registers a shared lifecycle
 * tracker on the Application and starts an init task on a pooled executor. Later calls with a
 * different Application move the tracker over. resolveTypeVariable uses getSupertype,
 * declaringClassOf and indexOf to map a type variable to the argument a subclass supplies, sharing
 * one visited map across its recursive calls. Subclasses implement the abstract view, layout and
 * node hooks.
 */
package com.welsavex.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Abstract, so instances come only from subclasses, which must implement the hooks at the end;
 * every helper above them is static and needs no instance.
 */
public abstract class CoreUtils implements UtilsProvider {

    /**
     * Each row holds an emoji string at index 0 followed by one or more lowercase names. Most rows
     * carry one name, but a few carry an alias as a third element, so code reading this table must
     * not assume every row has length 2.
     */
    public static final String[][] EMOJI_COUNTRY_NAMES = {{"\ud83c\udfc1", "checkered flag"}, {"\ud83d\udea9", "triangular flag on post"},
            {"\ud83c\udf8c", "crossed flags"}, {"\ud83c\udff4", "black flag"}, {"\ud83c\udff3\ufe0f", "white flag"},
            {"\ud83c\udff3\ufe0f\u200d\ud83c\udf08", "rainbow flag"},
            {"\ud83c\udff3\ufe0f\u200d\u26a7\ufe0f", "transgender flag"},
            {"\ud83c\udff4\u200d\u2620\ufe0f", "pirate flag"}, {"\ud83c\udde6\ud83c\udde8", "ascension island"},
            {"\ud83c\udde6\ud83c\udde9", "andorra"}, {"\ud83c\udde6\ud83c\uddea", "united arab emirates"},
            {"\ud83c\udde6\ud83c\uddeb", "afghanistan"}, {"\ud83c\udde6\ud83c\uddec", "antigua barbuda"},
            {"\ud83c\udde6\ud83c\uddee", "anguilla"}, {"\ud83c\udde6\ud83c\uddf1", "albania"},
            {"\ud83c\udde6\ud83c\uddf2", "armenia"}, {"\ud83c\udde6\ud83c\uddf4", "angola"},
            {"\ud83c\udde6\ud83c\uddf6", "antarctica"}, {"\ud83c\udde6\ud83c\uddf7", "argentina"},
            {"\ud83c\udde6\ud83c\uddf8", "american samoa"}, {"\ud83c\udde6\ud83c\uddf9", "austria"},
            {"\ud83c\udde6\ud83c\uddfa", "australia"}, {"\ud83c\udde6\ud83c\uddfc", "aruba"},
            {"\ud83c\udde6\ud83c\uddfd", "aland islands"}, {"\ud83c\udde6\ud83c\uddff", "azerbaijan"},
            {"\ud83c\udde7\ud83c\udde6", "bosnia herzegovina"}, {"\ud83c\udde7\ud83c\udde7", "barbados"},
            {"\ud83c\udde7\ud83c\udde9", "bangladesh"}, {"\ud83c\udde7\ud83c\uddea", "belgium"},
            {"\ud83c\udde7\ud83c\uddeb", "burkina faso"}, {"\ud83c\udde7\ud83c\uddec", "bulgaria"},
            {"\ud83c\udde7\ud83c\udded", "bahrain"}, {"\ud83c\udde7\ud83c\uddee", "burundi"},
            {"\ud83c\udde7\ud83c\uddef", "benin"}, {"\ud83c\udde7\ud83c\uddf1", "st barthelemy"},
            {"\ud83c\udde7\ud83c\uddf2", "bermuda"}, {"\ud83c\udde7\ud83c\uddf3", "brunei"},
            {"\ud83c\udde7\ud83c\uddf4", "bolivia"}, {"\ud83c\udde7\ud83c\uddf6", "caribbean netherlands"},
            {"\ud83c\udde7\ud83c\uddf7", "brazil"}, {"\ud83c\udde7\ud83c\uddf8", "bahamas"},
            {"\ud83c\udde7\ud83c\uddf9", "bhutan"}, {"\ud83c\udde7\ud83c\uddfb", "bouvet island"},
            {"\ud83c\udde7\ud83c\uddfc", "botswana"}, {"\ud83c\udde7\ud83c\uddfe", "belarus"},
            {"\ud83c\udde7\ud83c\uddff", "belize"}, {"\ud83c\udde8\ud83c\udde6", "canada"},
            {"\ud83c\udde8\ud83c\udde8", "cocos islands"}, {"\ud83c\udde8\ud83c\udde9", "congo kinshasa"},
            {"\ud83c\udde8\ud83c\uddeb", "central african republic"}, {"\ud83c\udde8\ud83c\uddec", "congo brazzaville"},
            {"\ud83c\udde8\ud83c\udded", "switzerland"}, {"\ud83c\udde8\ud83c\uddee", "cote divoire"},
            {"\ud83c\udde8\ud83c\uddf0", "cook islands"}, {"\ud83c\udde8\ud83c\uddf1", "chile"},
            {"\ud83c\udde8\ud83c\uddf2", "cameroon"}, {"\ud83c\udde8\ud83c\uddf3", "cn"},
            {"\ud83c\udde8\ud83c\uddf4", "colombia"}, {"\ud83c\udde8\ud83c\uddf5", "clipperton island"},
            {"\ud83c\udde8\ud83c\uddf7", "costa rica"}, {"\ud83c\udde8\ud83c\uddfa", "cuba"},
            {"\ud83c\udde8\ud83c\uddfb", "cape verde"}, {"\ud83c\udde8\ud83c\uddfc", "curacao"},
            {"\ud83c\udde8\ud83c\uddfd", "christmas island"}, {"\ud83c\udde8\ud83c\uddfe", "cyprus"},
            {"\ud83c\udde8\ud83c\uddff", "czech republic"}, {"\ud83c\udde9\ud83c\uddea", "de"},
            {"\ud83c\udde9\ud83c\uddec", "diego garcia"}, {"\ud83c\udde9\ud83c\uddef", "djibouti"},
            {"\ud83c\udde9\ud83c\uddf0", "denmark"}, {"\ud83c\udde9\ud83c\uddf2", "dominica"},
            {"\ud83c\udde9\ud83c\uddf4", "dominican republic"}, {"\ud83c\udde9\ud83c\uddff", "algeria"},
            {"\ud83c\uddea\ud83c\udde6", "ceuta melilla"}, {"\ud83c\uddea\ud83c\udde8", "ecuador"},
            {"\ud83c\uddea\ud83c\uddea", "estonia"}, {"\ud83c\uddea\ud83c\uddec", "egypt"},
            {"\ud83c\uddea\ud83c\udded", "western sahara"}, {"\ud83c\uddea\ud83c\uddf7", "eritrea"},
            {"\ud83c\uddea\ud83c\uddf8", "es"}, {"\ud83c\uddea\ud83c\uddf9", "ethiopia"},
            {"\ud83c\uddea\ud83c\uddfa", "eu", "european union"}, {"\ud83c\uddeb\ud83c\uddee", "finland"},
            {"\ud83c\uddeb\ud83c\uddef", "fiji"}, {"\ud83c\uddeb\ud83c\uddf0", "falkland islands"},
            {"\ud83c\uddeb\ud83c\uddf2", "micronesia"}, {"\ud83c\uddeb\ud83c\uddf4", "faroe islands"},
            {"\ud83c\uddeb\ud83c\uddf7", "fr"}, {"\ud83c\uddec\ud83c\udde6", "gabon"},
            {"\ud83c\uddec\ud83c\udde7", "gb", "uk"}, {"\ud83c\uddec\ud83c\udde9", "grenada"},
            {"\ud83c\uddec\ud83c\uddea", "georgia"}, {"\ud83c\uddec\ud83c\uddeb", "french guiana"},
            {"\ud83c\uddec\ud83c\uddec", "guernsey"}, {"\ud83c\uddec\ud83c\udded", "ghana"},
            {"\ud83c\uddec\ud83c\uddee", "gibraltar"}, {"\ud83c\uddec\ud83c\uddf1", "greenland"},
            {"\ud83c\uddec\ud83c\uddf2", "gambia"}, {"\ud83c\uddec\ud83c\uddf3", "guinea"},
            {"\ud83c\uddec\ud83c\uddf5", "guadeloupe"}, {"\ud83c\uddec\ud83c\uddf6", "equatorial guinea"},
            {"\ud83c\uddec\ud83c\uddf7", "greece"},
            {"\ud83c\uddec\ud83c\uddf8", "south georgia south sandwich islands"},
            {"\ud83c\uddec\ud83c\uddf9", "guatemala"}, {"\ud83c\uddec\ud83c\uddfa", "guam"},
            {"\ud83c\uddec\ud83c\uddfc", "guinea bissau"}, {"\ud83c\uddec\ud83c\uddfe", "guyana"},
            {"\ud83c\udded\ud83c\uddf0", "hong kong"}, {"\ud83c\udded\ud83c\uddf2", "heard mcdonald islands"},
            {"\ud83c\udded\ud83c\uddf3", "honduras"}, {"\ud83c\udded\ud83c\uddf7", "croatia"},
            {"\ud83c\udded\ud83c\uddf9", "haiti"}, {"\ud83c\udded\ud83c\uddfa", "hungary"},
            {"\ud83c\uddee\ud83c\udde8", "canary islands"}, {"\ud83c\uddee\ud83c\udde9", "indonesia"},
            {"\ud83c\uddee\ud83c\uddea", "ireland"}, {"\ud83c\uddee\ud83c\uddf1", "israel"},
            {"\ud83c\uddee\ud83c\uddf2", "isle of man"}, {"\ud83c\uddee\ud83c\uddf3", "india"},
            {"\ud83c\uddee\ud83c\uddf4", "british indian ocean territory"}, {"\ud83c\uddee\ud83c\uddf6", "iraq"},
            {"\ud83c\uddee\ud83c\uddf7", "iran"}, {"\ud83c\uddee\ud83c\uddf8", "iceland"},
            {"\ud83c\uddee\ud83c\uddf9", "it"}, {"\ud83c\uddef\ud83c\uddea", "jersey"},
            {"\ud83c\uddef\ud83c\uddf2", "jamaica"}, {"\ud83c\uddef\ud83c\uddf4", "jordan"},
            {"\ud83c\uddef\ud83c\uddf5", "jp"}, {"\ud83c\uddf0\ud83c\uddea", "kenya"},
            {"\ud83c\uddf0\ud83c\uddec", "kyrgyzstan"}, {"\ud83c\uddf0\ud83c\udded", "cambodia"},
            {"\ud83c\uddf0\ud83c\uddee", "kiribati"}, {"\ud83c\uddf0\ud83c\uddf2", "comoros"},
            {"\ud83c\uddf0\ud83c\uddf3", "st kitts nevis"}, {"\ud83c\uddf0\ud83c\uddf5", "north korea"},
            {"\ud83c\uddf0\ud83c\uddf7", "kr"}, {"\ud83c\uddf0\ud83c\uddfc", "kuwait"},
            {"\ud83c\uddf0\ud83c\uddfe", "cayman islands"}, {"\ud83c\uddf0\ud83c\uddff", "kazakhstan"},
            {"\ud83c\uddf1\ud83c\udde6", "laos"}, {"\ud83c\uddf1\ud83c\udde7", "lebanon"},
            {"\ud83c\uddf1\ud83c\udde8", "st lucia"}, {"\ud83c\uddf1\ud83c\uddee", "liechtenstein"},
            {"\ud83c\uddf1\ud83c\uddf0", "sri lanka"}, {"\ud83c\uddf1\ud83c\uddf7", "liberia"},
            {"\ud83c\uddf1\ud83c\uddf8", "lesotho"}, {"\ud83c\uddf1\ud83c\uddf9", "lithuania"},
            {"\ud83c\uddf1\ud83c\uddfa", "luxembourg"}, {"\ud83c\uddf1\ud83c\uddfb", "latvia"},
            {"\ud83c\uddf1\ud83c\uddfe", "libya"}, {"\ud83c\uddf2\ud83c\udde6", "morocco"},
            {"\ud83c\uddf2\ud83c\udde8", "monaco"}, {"\ud83c\uddf2\ud83c\udde9", "moldova"},
            {"\ud83c\uddf2\ud83c\uddea", "montenegro"}, {"\ud83c\uddf2\ud83c\uddeb", "st martin"},
            {"\ud83c\uddf2\ud83c\uddec", "madagascar"}, {"\ud83c\uddf2\ud83c\udded", "marshall islands"},
            {"\ud83c\uddf2\ud83c\uddf0", "macedonia"}, {"\ud83c\uddf2\ud83c\uddf1", "mali"},
            {"\ud83c\uddf2\ud83c\uddf2", "myanmar"}, {"\ud83c\uddf2\ud83c\uddf3", "mongolia"},
            {"\ud83c\uddf2\ud83c\uddf4", "macau"}, {"\ud83c\uddf2\ud83c\uddf5", "northern mariana islands"},
            {"\ud83c\uddf2\ud83c\uddf6", "martinique"}, {"\ud83c\uddf2\ud83c\uddf7", "mauritania"},
            {"\ud83c\uddf2\ud83c\uddf8", "montserrat"}, {"\ud83c\uddf2\ud83c\uddf9", "malta"},
            {"\ud83c\uddf2\ud83c\uddfa", "mauritius"}, {"\ud83c\uddf2\ud83c\uddfb", "maldives"},
            {"\ud83c\uddf2\ud83c\uddfc", "malawi"}, {"\ud83c\uddf2\ud83c\uddfd", "mexico"},
            {"\ud83c\uddf2\ud83c\uddfe", "malaysia"}, {"\ud83c\uddf2\ud83c\uddff", "mozambique"},
            {"\ud83c\uddf3\ud83c\udde6", "namibia"}, {"\ud83c\uddf3\ud83c\udde8", "new caledonia"},
            {"\ud83c\uddf3\ud83c\uddea", "niger"}, {"\ud83c\uddf3\ud83c\uddeb", "norfolk island"},
            {"\ud83c\uddf3\ud83c\uddec", "nigeria"}, {"\ud83c\uddf3\ud83c\uddee", "nicaragua"},
            {"\ud83c\uddf3\ud83c\uddf1", "netherlands"}, {"\ud83c\uddf3\ud83c\uddf4", "norway"},
            {"\ud83c\uddf3\ud83c\uddf5", "nepal"}, {"\ud83c\uddf3\ud83c\uddf7", "nauru"},
            {"\ud83c\uddf3\ud83c\uddfa", "niue"}, {"\ud83c\uddf3\ud83c\uddff", "new zealand"},
            {"\ud83c\uddf4\ud83c\uddf2", "oman"}, {"\ud83c\uddf5\ud83c\udde6", "panama"},
            {"\ud83c\uddf5\ud83c\uddea", "peru"}, {"\ud83c\uddf5\ud83c\uddeb", "french polynesia"},
            {"\ud83c\uddf5\ud83c\uddec", "papua new guinea"}, {"\ud83c\uddf5\ud83c\udded", "philippines"},
            {"\ud83c\uddf5\ud83c\uddf0", "pakistan"}, {"\ud83c\uddf5\ud83c\uddf1", "poland"},
            {"\ud83c\uddf5\ud83c\uddf2", "st pierre miquelon"}, {"\ud83c\uddf5\ud83c\uddf3", "pitcairn islands"},
            {"\ud83c\uddf5\ud83c\uddf7", "puerto rico"}, {"\ud83c\uddf5\ud83c\uddf8", "palestinian territories"},
            {"\ud83c\uddf5\ud83c\uddf9", "portugal"}, {"\ud83c\uddf5\ud83c\uddfc", "palau"},
            {"\ud83c\uddf5\ud83c\uddfe", "paraguay"}, {"\ud83c\uddf6\ud83c\udde6", "qatar"},
            {"\ud83c\uddf7\ud83c\uddea", "reunion"}, {"\ud83c\uddf7\ud83c\uddf4", "romania"},
            {"\ud83c\uddf7\ud83c\uddf8", "serbia"}, {"\ud83c\uddf7\ud83c\uddfa", "ru"},
            {"\ud83c\uddf7\ud83c\uddfc", "rwanda"}, {"\ud83c\uddf8\ud83c\udde6", "saudi arabia"},
            {"\ud83c\uddf8\ud83c\udde7", "solomon islands"}, {"\ud83c\uddf8\ud83c\udde8", "seychelles"},
            {"\ud83c\uddf8\ud83c\udde9", "sudan"}, {"\ud83c\uddf8\ud83c\uddea", "sweden"},
            {"\ud83c\uddf8\ud83c\uddec", "singapore"}, {"\ud83c\uddf8\ud83c\udded", "st helena"},
            {"\ud83c\uddf8\ud83c\uddee", "slovenia"}, {"\ud83c\uddf8\ud83c\uddef", "svalbard jan mayen"},
            {"\ud83c\uddf8\ud83c\uddf0", "slovakia"}, {"\ud83c\uddf8\ud83c\uddf1", "sierra leone"},
            {"\ud83c\uddf8\ud83c\uddf2", "san marino"}, {"\ud83c\uddf8\ud83c\uddf3", "senegal"},
            {"\ud83c\uddf8\ud83c\uddf4", "somalia"}, {"\ud83c\uddf8\ud83c\uddf7", "suriname"},
            {"\ud83c\uddf8\ud83c\uddf8", "south sudan"}, {"\ud83c\uddf8\ud83c\uddf9", "sao tome principe"},
            {"\ud83c\uddf8\ud83c\uddfb", "el salvador"}, {"\ud83c\uddf8\ud83c\uddfd", "sint maarten"},
            {"\ud83c\uddf8\ud83c\uddfe", "syria"}, {"\ud83c\uddf8\ud83c\uddff", "swaziland"},
            {"\ud83c\uddf9\ud83c\udde6", "tristan da cunha"}, {"\ud83c\uddf9\ud83c\udde8", "turks caicos islands"},
            {"\ud83c\uddf9\ud83c\udde9", "chad"}, {"\ud83c\uddf9\ud83c\uddeb", "french southern territories"},
            {"\ud83c\uddf9\ud83c\uddec", "togo"}, {"\ud83c\uddf9\ud83c\udded", "thailand"},
            {"\ud83c\uddf9\ud83c\uddef", "tajikistan"}, {"\ud83c\uddf9\ud83c\uddf0", "tokelau"},
            {"\ud83c\uddf9\ud83c\uddf1", "timor leste"}, {"\ud83c\uddf9\ud83c\uddf2", "turkmenistan"},
            {"\ud83c\uddf9\ud83c\uddf3", "tunisia"}, {"\ud83c\uddf9\ud83c\uddf4", "tonga"},
            {"\ud83c\uddf9\ud83c\uddf7", "tr"}, {"\ud83c\uddf9\ud83c\uddf9", "trinidad tobago"},
            {"\ud83c\uddf9\ud83c\uddfb", "tuvalu"}, {"\ud83c\uddf9\ud83c\uddfc", "taiwan"},
            {"\ud83c\uddf9\ud83c\uddff", "tanzania"}, {"\ud83c\uddfa\ud83c\udde6", "ukraine"},
            {"\ud83c\uddfa\ud83c\uddec", "uganda"}, {"\ud83c\uddfa\ud83c\uddf2", "us outlying islands"},
            {"\ud83c\uddfa\ud83c\uddf3", "united nations"}, {"\ud83c\uddfa\ud83c\uddf8", "us"},
            {"\ud83c\uddfa\ud83c\uddfe", "uruguay"}, {"\ud83c\uddfa\ud83c\uddff", "uzbekistan"},
            {"\ud83c\uddfb\ud83c\udde6", "vatican city"}, {"\ud83c\uddfb\ud83c\udde8", "st vincent grenadines"},
            {"\ud83c\uddfb\ud83c\uddea", "venezuela"}, {"\ud83c\uddfb\ud83c\uddec", "british virgin islands"},
            {"\ud83c\uddfb\ud83c\uddee", "us virgin islands"}, {"\ud83c\uddfb\ud83c\uddf3", "vietnam"},
            {"\ud83c\uddfb\ud83c\uddfa", "vanuatu"}, {"\ud83c\uddfc\ud83c\uddeb", "wallis futuna"},
            {"\ud83c\uddfc\ud83c\uddf8", "samoa"}, {"\ud83c\uddfd\ud83c\uddf0", "kosovo"},
            {"\ud83c\uddfe\ud83c\uddea", "yemen"}, {"\ud83c\uddfe\ud83c\uddf9", "mayotte"},
            {"\ud83c\uddff\ud83c\udde6", "south africa"}, {"\ud83c\uddff\ud83c\uddf2", "zambia"},
            {"\ud83c\uddff\ud83c\uddfc", "zimbabwe"},
            {"\ud83c\udff4\udb40\udc67\udb40\udc62\udb40\udc65\udb40\udc6e\udb40\udc67\udb40\udc7f", "england"},
            {"\ud83c\udff4\udb40\udc67\udb40\udc62\udb40\udc73\udb40\udc63\udb40\udc74\udb40\udc7f", "scotland"},
            {"\ud83c\udff4\udb40\udc67\udb40\udc62\udb40\udc77\udb40\udc6c\udb40\udc73\udb40\udc7f", "wales"}};

    /**
     * Shared zero-length array used as the lower bounds of a rebuilt extends-wildcard in
     * resolveTypeVariable, so no empty array is allocated per call.
     */
    public static final Type[] EMPTY_TYPES = new Type[0];
    /**
     * Static and final, so every caller shares this one dispatcher; the argument is passed
     * straight to its constructor.
     */
    public static final TaskDispatcher sDispatcher = new TaskDispatcher(2);

    public static Boolean cachedIsWatch;
    public static Boolean cachedDeviceTypeFlag;
    public static Boolean cachedDeviceFeatureFlag;

    /**
     * Set by setApplication; getApplication returns it directly when non-null and otherwise fills
     * it through reflection.
     */
    public static Application application;

    /**
     * A null argument only logs and returns, leaving any earlier Application in place. The first
     * non-null Application is stored, gets the tracker registered and launches InitTask once. A
     * later equal Application is ignored, and a different one takes over the tracker.
     */
    public static void setApplication(Application app) {
        if (app == null) {
            Log.e("Utils", "app is null.");
            return;
        }

        // first initialization
        if (application == null) {
            application = app;
            // Registration happens before the init task is queued, so activity callbacks are
            // already tracked when the task starts on another thread.
            app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.INSTANCE);

            // run the startup task on the shared pool for type -2, priority 5
            Runnable initTask = new InitTask(0);
            Integer poolType = -2;
            Integer priority = 5;
            // POOLS_BY_TYPE is a two-level map: the outer key is a pool type and the inner key a
            // priority. Holding the outer map's lock makes this lookup-or-create atomic, so
            // callers in this block cannot create two executors for the same pair.
            HashMap pools = ThreadPools.POOLS_BY_TYPE;
            Executor executor;
            synchronized (pools) {
                Map poolsByPriority = (Map) pools.get(poolType);
                // No entry for type -2 yet: the inner map is built with the new executor already
                // in it before it is published in the outer map.
                if (poolsByPriority == null) {
                    ConcurrentHashMap newPools = new ConcurrentHashMap<>();
                    executor = ThreadPoolFactory.create();
                    newPools.put(priority, executor);
                    pools.put(poolType, newPools);
                } else {
                    // The inner map exists but may lack priority 5; a cached executor is reused,
                    // otherwise one is created and stored.
                    executor = (ExecutorService) poolsByPriority.get(priority);
                    if (executor == null) {
                        executor = ThreadPoolFactory.create();
                        poolsByPriority.put(priority, executor);
                    }
                }
            }
            // Runs after the lock is released, so the task's own work never holds the pool map
            // lock.
            executor.execute(initTask);
            return;
        }

        // switch lifecycle tracking to the new application
        if (application.equals(app)) return;

        // Clearing first drops activities recorded under the old Application; the tracker is then
        // detached from it and attached to the new one, so this path leaves it registered with one
        // Application at a time.
        ActivityLifecycleTracker.INSTANCE.activities.clear();
        application.unregisterActivityLifecycleCallbacks(ActivityLifecycleTracker.INSTANCE);
        application = app;
        app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.INSTANCE);
    }

    /**
     * Null until the first isGoogleWatch call; afterwards it holds the package manager's answer,
     * so later calls skip the lookup.
     */
    public static Boolean cachedHasCnGoogleFeature;

    /**
     * Returns true only when the system feature named cn.google is present and the device runs API
     * 30 (R) or later. Both feature lookups happen once per process and are cached in static
     * fields.
     */
    public static boolean isGoogleWatch(Context context) {
        PackageManager pm = context.getPackageManager();
        if (cachedIsWatch == null) {
            cachedIsWatch = pm.hasSystemFeature("android.hardware.type.watch");
        }
        cachedIsWatch.booleanValue();
        if (cachedHasCnGoogleFeature == null) {
            cachedHasCnGoogleFeature = context.getPackageManager().hasSystemFeature("cn.google");
        }
        return cachedHasCnGoogleFeature && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Nests the scheduler three layers deep: SchedulerTask inside TaskWrapper inside TaskEntry.
     * Each integer is handed to its constructor as is.
     */
    public static TaskEntry buildEntry(Scheduler2 scheduler) {
        SchedulerTask schedulerTask = new SchedulerTask(6, scheduler);
        TaskWrapper taskWrapper = new TaskWrapper(0, schedulerTask);
        return new TaskEntry(11, taskWrapper);
    }

    /**
     * Resolves type variables inside unknown against the concrete type context, whose raw class is
     * contextClass. Arrays, parameterized types and wildcards are rebuilt only where a part
     * changed, so unchanged input comes back as the same object. Example: with class Sub extends
     * Base<String> and context Sub, resolving Base's T finds Base<String> through getSupertype,
     * takes argument 0, String, and records T -> String in visitedTypeVariables.
     */
    public static Type resolveTypeVariable(Type context, @Nullable Class<?> contextClass, Type unknown, HashMap<TypeVariable<?>, Type> visitedTypeVariables) {
        // Only the first variable of a chain is memoised at the end. For example, if T resolves to
        // U and U to String, the map stores T -> String, while U keeps its void.class marker.
        TypeVariable firstTypeVariable = null;

        while (true) {
            if (unknown instanceof TypeVariable) {
                TypeVariable typeVariable = (TypeVariable) unknown;

                Type previouslyResolved = visitedTypeVariables.get(typeVariable);
                if (previouslyResolved != null) {
                    // void.class marks a variable whose resolution is still in progress. If the
                    // chain leads back to such a variable, it is returned unresolved instead of
                    // looping forever.
                    return (previouslyResolved == void.class) ? unknown : previouslyResolved;
                }

                // The marker must be stored before following the chain, so the check above can
                // catch a re-entry of this same variable.
                visitedTypeVariables.put(typeVariable, void.class);

                if (firstTypeVariable == null) {
                    firstTypeVariable = typeVariable;
                }

                // Null when the variable belongs to a method or constructor; there is then no
                // supertype to read an argument from, and the loop stops.
                Class<?> declaredByRaw = declaringClassOf(typeVariable);
                if (declaredByRaw != null) {
                    // If the subclass extended the declaring class without type arguments,
                    // getSupertype yields a raw Class, nothing can be read, and the variable stays
                    // as is.
                    Type declaredBy = getSupertype(context, contextClass, declaredByRaw);
                    if (declaredBy instanceof ParameterizedType) {
                        // The variable's position among the declaring class's parameters selects
                        // the matching actual argument; indexOf throws if the variable is absent.
                        int index = indexOf(declaredByRaw.getTypeParameters(), typeVariable);
                        unknown = ((ParameterizedType) declaredBy).getActualTypeArguments()[index];
                        // A different result may itself be a variable or contain one, so the loop
                        // goes around again. An identical result would loop forever, so it falls
                        // through to the break.
                        if (unknown != typeVariable) {
                            continue;
                        }
                    }
                }

                break; // we can't resolve this further

            } else if (unknown instanceof Class && ((Class<?>) unknown).isArray()) {
                // A plain array class keeps itself when the recursive call returns an equal
                // component; otherwise it is rebuilt as a GenericArrayTypeImpl.
                Class<?> original = (Class<?>) unknown;
                Class<?> componentType = original.getComponentType();
                Type newComponentType = resolveTypeVariable(context, contextClass, componentType, visitedTypeVariables);

                unknown = Objects.equals(componentType, newComponentType)
                        ? original
                        : new GenericArrayTypeImpl(newComponentType);
                break;

            } else if (unknown instanceof GenericArrayType) {
                // Same rule for generic arrays. With T -> String, T[] becomes a
                // GenericArrayTypeImpl of String, while List<String>[] comes back as the same
                // object.
                GenericArrayType original = (GenericArrayType) unknown;
                Type originalComponentType = original.getGenericComponentType();
                Type newComponentType = resolveTypeVariable(context, contextClass, originalComponentType, visitedTypeVariables);

                unknown = Objects.equals(originalComponentType, newComponentType)
                        ? original
                        : new GenericArrayTypeImpl(newComponentType);
                break;

            } else if (unknown instanceof ParameterizedType) {
                ParameterizedType original = (ParameterizedType) unknown;

                // The owner is resolved too, since it can carry variables of an enclosing class. A
                // null owner comes back as null through the final else branch.
                Type originalOwnerType = original.getOwnerType();
                Type newOwnerType = resolveTypeVariable(context, contextClass, originalOwnerType, visitedTypeVariables);
                boolean ownerUnchanged = Objects.equals(newOwnerType, originalOwnerType);

                Type[] originalTypeArgs = original.getActualTypeArguments();
                Type[] newTypeArgs = originalTypeArgs;
                // While the owner is unchanged, the argument array is cloned only on the first
                // changed argument. newTypeArgs therefore keeps the original reference when
                // nothing changed, and that identity is the test below.
                for (int t = 0, length = originalTypeArgs.length; t < length; t++) {
                    Type resolvedTypeArgument = resolveTypeVariable(context, contextClass, originalTypeArgs[t], visitedTypeVariables);
                    if (!Objects.equals(resolvedTypeArgument, originalTypeArgs[t])) {
                        if (ownerUnchanged && newTypeArgs == originalTypeArgs) {
                            newTypeArgs = originalTypeArgs.clone();
                        }
                        newTypeArgs[t] = resolvedTypeArgument;
                    }
                }

                Type originalRawType = original.getRawType();
                boolean unchanged = (newTypeArgs == originalTypeArgs)
                        && ownerUnchanged;
                // Rebuilding keeps the original raw type; e.g. Map<K, V> with K -> String and V
                // unresolved becomes Map<String, V>.
                unknown = unchanged ? original : new ParameterizedTypeImpl(newOwnerType, originalRawType, newTypeArgs);
                break;

            } else if (unknown instanceof WildcardType) {
                WildcardType original = (WildcardType) unknown;

                Type[] originalLowerBounds = original.getLowerBounds();
                Type[] originalUpperBounds = original.getUpperBounds();

                // A wildcard with a lower bound (? super X) is checked first. Its upper bound is
                // then Object, so only ? extends X and a bare ? reach the second branch.
                if (originalLowerBounds.length == 1) {
                    Type resolvedLowerBound = resolveTypeVariable(context, contextClass, originalLowerBounds[0], visitedTypeVariables);
                    // Compared by reference, not equals, so any new object from the recursive call
                    // triggers a rebuild. A resolved bound that is itself a wildcard contributes
                    // its own lower bounds, so no wildcard ends up nested as a bound.
                    if (resolvedLowerBound != originalLowerBounds[0]) {
                        Type[] resolvedLowerBounds = (resolvedLowerBound instanceof WildcardType)
                                ? ((WildcardType) resolvedLowerBound).getLowerBounds()
                                : new Type[]{resolvedLowerBound};
                        // Rebuilt as ? super R, keeping Object as the single upper bound.
                        unknown = new WildcardTypeImpl(new Type[]{Object.class}, resolvedLowerBounds);
                    }
                } else if (originalUpperBounds.length == 1) {
                    Type resolvedUpperBound = resolveTypeVariable(context, contextClass, originalUpperBounds[0], visitedTypeVariables);

                    if (resolvedUpperBound != originalUpperBounds[0]) {
                        Type[] resolvedUpperBounds = (resolvedUpperBound instanceof WildcardType)
                                ? ((WildcardType) resolvedUpperBound).getUpperBounds()
                                : new Type[]{resolvedUpperBound};
                        // Rebuilt as ? extends R, with no lower bounds.
                        unknown = new WildcardTypeImpl(resolvedUpperBounds, EMPTY_TYPES);
                    }
                }

                break;
            } else {
                // Any other Type, such as a non-array Class or null, is already concrete and is
                // returned unchanged.
                break;
            }
        }

        // Storing the final answer replaces the first variable's void.class marker, so later
        // lookups in the same map return the answer directly.
        if (firstTypeVariable != null) {
            visitedTypeVariables.put(firstTypeVariable, unknown);
        }
        return unknown;
    }

    public static String getTypeName(Type type) {
        return (type instanceof Class)
                ? ((Class<?>) type).getName()
                : type.toString();
    }

    /**
     * Only the entry is checked. The key is turned into text only for the message, which reads
     * like "null value in entry: name=null".
     */
    public static void checkEntryNotNull(String key, Entry entry) {
        if (entry == null) {
            throw new NullPointerException(StringFormatter.concat("null value in entry: ", key.toString(), "=null"));
        }
    }

    /**
     * Converts a Type into this code's own implementation types, so later comparisons see one
     * representation. Array classes become GenericArrayTypeImpl recursively: int[][] becomes two
     * nested GenericArrayTypeImpl around int. Parameterized, generic-array and wildcard types are
     * rebuilt from their parts. Plain classes, type variables and any other Type come back as they
     * are.
     */
    public static Type canonicalize(Type type) {
        if (type instanceof Class) {
            Class<?> t = (Class<?>) type;
            return t.isArray() ? new GenericArrayTypeImpl(canonicalize(t.getComponentType())) : t;

        } else if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            return new ParameterizedTypeImpl(p.getOwnerType(), p.getRawType(), p.getActualTypeArguments());

        } else if (type instanceof GenericArrayType) {
            GenericArrayType g = (GenericArrayType) type;
            return new GenericArrayTypeImpl(g.getGenericComponentType());

        } else if (type instanceof WildcardType) {
            WildcardType w = (WildcardType) type;
            return new WildcardTypeImpl(w.getUpperBounds(), w.getLowerBounds());

        } else {
            return type;
        }
    }

    /**
     * The lower bound is tested first. So when min exceeds max, a value below min returns min and
     * any other value returns max. Examples: clampInt(15, 0, 10) gives 10, and clampInt(-3, 0, 10)
     * gives 0.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Same order as clampInt. A NaN value fails both comparisons and is returned unchanged.
     */
    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Throws with the fixed message "null reference"; checkNotNullWithMessage lets the caller
     * supply its own text.
     */
    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void checkNotNullWithMessage(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Compares the calling thread's Looper with the handler's by identity. A thread with no Looper
     * gets null, which never matches, and the message then names it "null current looper".
     */
    public static void checkHandlerThread(Handler handler) {
        Looper current = Looper.myLooper();
        if (current != handler.getLooper()) {
            String currentTag = current != null ? current.getThread().getName() : "null current looper";
            throw new IllegalStateException("Must be called on " + handler.getLooper().getThread().getName() + " thread, but got " + currentTag + ".");
        }
    }

    /**
     * Passes true for any non-Class type and for reference classes; only a primitive Class such as
     * int.class passes false.
     */
    public static void checkNotPrimitive(Type type) {
        ArgumentChecks.checkArgument(!(type instanceof Class) || !((Class<?>) type).isPrimitive());
    }

    /**
     * Compares Types by structure rather than by implementation class, so a platform
     * ParameterizedType and a ParameterizedTypeImpl with the same owner, raw type and arguments
     * are equal. Arguments and bounds go through Arrays.equals, which uses each element's equals;
     * only generic array components recurse into this method. Two nulls match on identity, while a
     * null first against a non-null second reaches the last branch and gives false.
     */
    public static boolean typesEqual(Type first, Type second) {
        if (first == second) {
            return true;
        } else if (first instanceof Class) { // class equality
            // A Class equals only the same Class. Against a ParameterizedType or GenericArrayType
            // describing the same erasure, it gives false.
            return first.equals(second);

        } else if (first instanceof ParameterizedType) {
            if (!(second instanceof ParameterizedType)) {
                return false;
            }

            ParameterizedType firstParameterizedType = (ParameterizedType) first;
            ParameterizedType secondParameterizedType = (ParameterizedType) second;
            return Objects.equals(firstParameterizedType.getOwnerType(), secondParameterizedType.getOwnerType())
                    && firstParameterizedType.getRawType().equals(secondParameterizedType.getRawType())
                    && Arrays.equals(firstParameterizedType.getActualTypeArguments(), secondParameterizedType.getActualTypeArguments());

        } else if (first instanceof GenericArrayType) {
            if (!(second instanceof GenericArrayType)) {
                return false;
            }

            GenericArrayType firstArrayType = (GenericArrayType) first;
            GenericArrayType secondArrayType = (GenericArrayType) second;
            return typesEqual(firstArrayType.getGenericComponentType(), secondArrayType.getGenericComponentType());

        } else if (first instanceof WildcardType) {
            if (!(second instanceof WildcardType)) {
                return false;
            }

            WildcardType firstWildcardType = (WildcardType) first;
            WildcardType secondWildcardType = (WildcardType) second;
            return Arrays.equals(firstWildcardType.getUpperBounds(), secondWildcardType.getUpperBounds())
                    && Arrays.equals(firstWildcardType.getLowerBounds(), secondWildcardType.getLowerBounds());

        } else if (first instanceof TypeVariable) {
            if (!(second instanceof TypeVariable)) {
                return false;
            }

            TypeVariable firstTypeVariable = (TypeVariable) first;
            TypeVariable secondTypeVariable = (TypeVariable) second;
            // Two variables match only when they share a name and the very same declaring class,
            // method or constructor object.
            return firstTypeVariable.getGenericDeclaration() == secondTypeVariable.getGenericDeclaration()
                    && firstTypeVariable.getName().equals(secondTypeVariable.getName());

        } else {
            return false;
        }
    }

    /**
     * Linear search by equals. A missing element throws NoSuchElementException instead of
     * returning -1, and a null toFind throws NullPointerException.
     */
    static <T> int indexOf(T[] array, T toFind) {
        for (int i = 0; i < array.length; i++) {
            if (toFind.equals(array[i])) {
                return i;
            }
        }
        throw new NoSuchElementException();
    }

    /**
     * Maps a Type to its erased Class. List<String> gives List. List<String>[] gives List[], found
     * by creating a zero-length array of the component's raw class and taking its class. A type
     * variable gives Object whatever its bounds, and a wildcard gives the raw class of its first
     * upper bound, which is Object for a bare ?. A null or unknown Type throws
     * IllegalArgumentException naming its runtime class.
     */
    public static Class<?> getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            ArgumentChecks.checkArgument(rawType instanceof Class);
            return (Class<?>) rawType;
        } else if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            return Array.newInstance(getRawClass(componentType), 0).getClass();
        } else if (type instanceof TypeVariable) {
            return Object.class;
        } else if (type instanceof WildcardType) {
            return getRawClass(((WildcardType) type).getUpperBounds()[0]);
        } else {
            String className = type == null ? "null" : type.getClass().getName();
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
                    + "GenericArrayType, but <" + type + "> is of type " + className);
        }
    }

    @Nullable
    private static Class<?> declaringClassOf(TypeVariable<?> typeVariable) {
        GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
        return (genericDeclaration instanceof Class) ? (Class<?>) genericDeclaration : null;
    }

    /**
     * The fast path returns the stored Application. Otherwise the current ActivityThread is taken
     * from ActivityLifecycleTracker and its getApplication method is called through reflection.
     * Any exception is printed and treated as a null result.
     */
    public static Application getApplication() {
        if (application != null) {
            return application;
        }

        Application app;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = ActivityLifecycleTracker.getActivityThread();
            if (activityThread != null) {
                app = (Application) activityThreadClass.getMethod("getApplication").invoke(activityThread);
            } else {
                app = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            app = null;
        }

        // Passing the reflected value through setApplication also does the first-initialization
        // work: tracker registration and InitTask. A null value only logs there, so the check
        // below throws NullPointerException instead of returning null.
        setApplication(app);
        if (application == null) {
            throw new NullPointerException("reflect failed.");
        }
        Log.i("Utils", ProcessUtils.getProcessName() + " reflect app success.");

        return application;
    }

    /**
     * Returns the generic form in which contextRaw inherits supertype; for class Sub extends
     * Base<String> and supertype Base, it returns Base<String>. For an interface target, it
     * searches the direct interfaces of contextRaw and recurses into the first one that extends
     * the target. It then walks up the superclasses, recursing with the generic superclass as the
     * new context when the target lies further up. If nothing matches, the raw supertype Class
     * itself comes back, which resolveTypeVariable treats as unresolvable.
     */
    public static Type getSupertype(Type context, Class<?> contextRaw, Class<?> supertype) {
        if (supertype == contextRaw) {
            return context;
        }

        if (supertype.isInterface()) {
            Class<?>[] interfaces = contextRaw.getInterfaces();
            for (int i = 0, length = interfaces.length; i < length; i++) {
                if (interfaces[i] == supertype) {
                    return contextRaw.getGenericInterfaces()[i];
                } else if (supertype.isAssignableFrom(interfaces[i])) {
                    return getSupertype(contextRaw.getGenericInterfaces()[i], interfaces[i], supertype);
                }
            }
        }

        // Interfaces have no superclass chain to walk. For a class, the walk ends once Object is
        // reached.
        if (!contextRaw.isInterface()) {
            while (contextRaw != Object.class) {
                Class<?> rawSuperclass = contextRaw.getSuperclass();
                if (rawSuperclass == supertype) {
                    return contextRaw.getGenericSuperclass();
                } else if (supertype.isAssignableFrom(rawSuperclass)) {
                    return getSupertype(contextRaw.getGenericSuperclass(), rawSuperclass, supertype);
                }
                contextRaw = rawSuperclass;
            }
        }

        return supertype;
    }

    /** Returns the boxed class for a primitive class, or the class itself otherwise. */
    public static final Class getObjectType(ClassInfo classInfo) {
        // The cast requires the ClassInfoImpl implementation; any other ClassInfo throws
        // ClassCastException. Matching on getName covers all nine primitive names (int.class gives
        // Integer.class), and a non-primitive class is returned as is.
        Class type = ((ClassInfoImpl) classInfo).getJavaClass();
        if (type.isPrimitive()) {
            switch (type.getName()) {
                case "double":
                    return Double.class;
                case "int":
                    return Integer.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "void":
                    return Void.class;
                case "boolean":
                    return Boolean.class;
                case "float":
                    return Float.class;
                case "short":
                    return Short.class;
                default:
                    break;
            }
        }
        return type;
    }

    /**
     * Abstract hooks filled in by subclasses; none of the static helpers in this class calls them.
     */
    public abstract boolean isScaleAllowed(float viewScale);

    public abstract boolean isViewDraggable(View view);

    public abstract int getMaxDragOffset();

    public abstract boolean isPointInRange(float x, float y);

    public abstract void dispatchChange(Node dst, Node src);

    public abstract void setNodeThread(Node node, Thread thread);

    public abstract boolean canChildScroll(View view, float direction);

    public abstract int getMaxHeight();

    public abstract float toPx(int dp);

    public abstract int getViewMeasuredHeight(View view);

    public abstract void setMarginStart(ViewGroup.MarginLayoutParams lp, int marginStart);

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams lp);

    public abstract int getMinScale();

    public abstract boolean isSameKey(Key key, Object o1, Object o2);

    public abstract void setMargins(ViewGroup.MarginLayoutParams lp, int left, int top);

    public abstract int getLayoutHeight(CoordinatorLayout parent);

    public abstract boolean isSameItem(Key key, Node first, Node second);

    public abstract boolean shouldIntercept(Key key, Value receiver);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams lp);
}
