package host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import gameserver.GameServer;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as Android would, under Robolectric (its host here). It launches the
 * launcher activity of the manifest, then each activity or service that is started, and reads a
 * steps file, one step a line: "call Class.method arg ..." (an entry point, as the engine calls
 * it; "quoted args" may hold spaces, the last ones may fill a varargs parameter), "new Class arg ..."
 * (an object the engine makes), "tap TEXT" (taps the view or link showing TEXT, the image it
 * describes or the view of that id's name; "tap TEXT #N" the Nth of them),
 * "type TEXT" (types into the input and sends the keyboard's action), "prompt MESSAGE" (the top web
 * page's script calls its bridge), "back". It prints each call's result and the texts of the
 * screen and the toasts shown after each step; messages to the engine are printed by the engine
 * stand-in. It plays the phone's part: the server stand-in, a Wi-Fi network, the permission and
 * screen-capture dialogs (answered as a user tapping Allow and Start would), the media scanner,
 * the media player, the binding of services.
 * usage: Start STEPS_FILE
 */
public class Start {
    public static void main(String[] args) throws Exception {
        // Passed as a property since JUnitCore builds Run with no arguments.
        System.setProperty("start.steps", args[0]);
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        // Exits 1 when the run failed outside the steps, since each step's own failure is caught
        // and printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The phone's media scanner: scans each path and calls back with its address (none for a missing file). */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                Uri uri = path.startsWith("content:") ? Uri.parse(path) : new File(path).exists() ? Uri.fromFile(new File(path)) : null;
                System.out.println("(media scanner: " + path + " -> " + uri + ")");
                if (callback != null) {
                    // Posted, so the callback runs when the main looper next idles, not inside
                    // scanFile; a missing file gives a null address.
                    new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, uri));
                }
            }
        }
    }

    /** The system's part in binding: a service of the manifest is made once and its binder goes to each connection. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class Binds extends ShadowContextImpl {
        /**
         * Static, so services bound here live for the whole run and are never destroyed.
         */
        private static final Map<String, IBinder> bound = new HashMap<>();
        private static final List<ServiceConnection> connections = new ArrayList<>();

        @Implementation
        @Override
        @SuppressWarnings("unchecked")
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            if (ri == null) {
                // An intent that no service of the manifest takes is left to Robolectric's own
                // handling.
                return super.bindService(intent, connection, flags);
            }
            String name = ri.serviceInfo.name;
            if (!bound.containsKey(name)) {
                System.out.println("(binds service " + name + ")");
                try {
                    // onBind() runs once, with the first intent; later bindings to the same
                    // service get the same binder whatever their intent.
                    bound.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().get().onBind(intent));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            ComponentName component = new ComponentName(ri.serviceInfo.packageName, name);
            connections.add(connection);
            // Posted, so onServiceConnected comes after bindService returns, on the next idle of
            // the main looper.
            new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(component, bound.get(name)));
            return true;
        }

        /** Unbinding tells the connection nothing, as on a phone. */
        @Implementation
        @Override
        protected void unbindService(ServiceConnection connection) {
            // Only a connection bound here is taken back; each unbind removes one of its bindings.
            if (!connections.remove(connection)) {
                super.unbindService(connection);
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = {Scanner.class, Binds.class})
    public static class Run {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        /** The object each class was last made or returned as, for calls of its methods. */
        private final Map<Class<?>, Object> objects = new HashMap<>();
        private final Application app = RuntimeEnvironment.getApplication();
        // Weak keys, so web views of destroyed windows can go.
        private final Map<WebView, String> pages = new java.util.WeakHashMap<>();
        private Intent capture;
        private int starts;
        /** The toasts shown so far, printed. */
        private int toasts;

        @Test
        public void run() throws Exception {
            // Frames come with the clock, as on a device (a view that asks for a frame every frame
            // would otherwise keep the main looper busy for ever).
            ShadowChoreographer.setPaused(true);
            System.out.println("(server stand-in at " + GameServer.get().url() + ")");
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            // So that getTypeName() gives "WIFI".
            ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
            System.out.println("(network: Wi-Fi, connected)");
            // The phone's player reads each source it is given: here each plays a minute.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
            capture = app.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent();
            // Registered so the capture intent resolves when started; answer() knows it by this
            // component.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(capture.getComponent());
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
            // The manifest must have a launcher activity in this package, else launcher is null
            // here.
            main.setClassName(app, launcher.activityInfo.name);
            open(main);
            settle();
            for (String line : Files.readAllLines(Paths.get(System.getProperty("start.steps")))) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    step(line);
                    settle();
                } catch (Throwable t) {
                    // Reflective calls wrap the app's exception; it is unwrapped to print what the
                    // app threw. A failing step skips its settle, so no screen is printed for it.
                    Throwable cause = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
                    System.out.println("! " + cause);
                }
            }
        }

        private void step(String line) throws Exception {
            List<String> words = split(line);
            switch (words.get(0)) {
                case "call":
                    String target = words.get(1);
                    // The method name follows the last dot, e.g. "a.b.C.go" gives class a.b.C and
                    // method go; a nested class needs its $ name.
                    int dot = target.lastIndexOf('.');
                    kept(call(Class.forName(target.substring(0, dot)), target.substring(dot + 1), words.subList(2, words.size())));
                    break;
                case "new":
                    Class<?> type = Class.forName(words.get(1));
                    List<String> args = words.subList(2, words.size());
                    Constructor<?> c = pick(type.getDeclaredConstructors(), type.getName(), args, false);
                    if (c == null) {
                        throw new NoSuchMethodException(type.getName() + " made with " + args.size() + " args");
                    }
                    c.setAccessible(true);
                    kept(c.newInstance(values(c, args)));
                    break;
                case "tap":
                    // The rest of the raw line is used, so quotes and spaces stay as written.
                    tap(line.substring(line.indexOf("tap") + 3).trim());
                    break;
                case "type":
                    if (!type(line.substring(line.indexOf("type") + 4).trim())) {
                        System.out.println("! no input shown");
                    }
                    break;
                case "prompt":
                    System.out.println("= " + prompt(line.substring(line.indexOf("prompt") + 6).trim()));
                    break;
                case "back":
                    // the key goes to the topmost window that takes keys, as on a phone
                    for (View root : roots()) {
                        // A window without WindowManager params counts as taking keys.
                        if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)
                                || (((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                            break;
                        }
                    }
                    break;
                default:
                    System.out.println("! unknown step");
            }
        }

        private Object call(Class<?> cls, String name, List<String> args) throws Exception {
            Object on = null;
            // Static methods are tried first; only when none fits is an instance method looked
            // for, on receiver(cls).
            Method m = pick(cls.getDeclaredMethods(), name, args, true);
            if (m == null && (on = receiver(cls)) != null) {
                // On a Kotlin companion the methods live on the companion's own class, so its
                // runtime class is searched, for instance methods only.
                m = pick(on.getClass().getDeclaredMethods(), name, args, false);
            }
            if (m == null) {
                throw new NoSuchMethodException(cls.getName() + "." + name + " with " + args.size() + " args");
            }
            m.setAccessible(true);
            return m.invoke(on, values(m, args));
        }

        /** Prints a step's result and keeps it as its class's object. */
        private Object kept(Object result) {
            System.out.println("= " + result);
            if (result != null) {
                // Keyed by the runtime class, so a result is found later only by its exact class,
                // not by a base class or interface it was returned as.
                objects.put(result.getClass(), result);
            }
            return result;
        }

        /** Whose methods a class's name reaches: its object made or returned last, else its Kotlin companion or object. */
        private Object receiver(Class<?> cls) throws IllegalAccessException {
            if (objects.containsKey(cls)) {
                return objects.get(cls);
            }
            // Companion is tried before INSTANCE; the first field found is used even if its value
            // is null.
            for (String name : new String[] {"Companion", "INSTANCE"}) {
                try {
                    Field f = cls.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(null);
                } catch (NoSuchFieldException e) {
                    // not this one
                }
            }
            return null;
        }

        /** The overload the words can give, the one with the fewest proxies where several can. */
        private static <T extends Executable> T pick(T[] all, String name, List<String> args, boolean statics) {
            T best = null;
            for (T e : all) {
                if (e.getName().equals(name) && Modifier.isStatic(e.getModifiers()) == statics
                        && (e.getParameterCount() == args.size() || e.isVarArgs() && args.size() >= e.getParameterCount() - 1)
                        && fit(e, args) && (best == null || proxies(e) < proxies(best))) {
                    best = e;
                }
            }
            return best;
        }

        /** Each word can give its parameter: a flag only from true or false, a number only from a number, a JSON object only from one. */
        private static boolean fit(Executable e, List<String> args) {
            for (int i = 0; i < args.size(); i++) {
                Class<?> t = type(e, i);
                String s = args.get(i);
                // A flag needs exactly true or false; any primitive but boolean, or a Number,
                // needs digits, dots or a leading minus.
                if (!fromText(t) || (t == boolean.class || t == Boolean.class) && !s.matches("true|false")
                        || (t.isPrimitive() && t != boolean.class || Number.class.isAssignableFrom(t)) && !s.matches("-?[0-9.]+")
                        || t == JSONObject.class && !s.startsWith("{")) {
                    return false;
                }
            }
            return true;
        }

        /** The parameter that word i gives: the last words fill a varargs parameter. */
        private static Class<?> type(Executable e, int i) {
            Class<?>[] types = e.getParameterTypes();
            return e.isVarArgs() && i >= types.length - 1 ? types[types.length - 1].getComponentType() : types[i];
        }

        private static long proxies(Executable e) {
            // Interfaces String implements, such as CharSequence, are not counted, since they take
            // the word itself.
            return Arrays.stream(e.getParameterTypes()).filter(t -> t.isInterface() && !t.isAssignableFrom(String.class)).count();
        }

        /** A parameter a step's word can give: text, a number, a flag, the activity on top, the application, a proxy, or a file's bytes. */
        private static boolean fromText(Class<?> t) {
            // String covers Object and CharSequence parameters too; Activity covers Context.
            return t.isPrimitive() || t.isAssignableFrom(String.class) || Number.class.isAssignableFrom(t)
                    || t == Boolean.class || t.isAssignableFrom(Activity.class) || t == Application.class || t.isInterface()
                    || t == JSONObject.class || t == byte[].class;
        }

        private Object[] values(Executable e, List<String> args) throws Exception {
            Class<?>[] types = e.getParameterTypes();
            Object[] values = new Object[types.length];
            int fixed = e.isVarArgs() ? types.length - 1 : types.length;
            for (int i = 0; i < fixed; i++) {
                values[i] = convert(types[i], args.get(i));
            }
            if (e.isVarArgs()) {
                values[fixed] = Array.newInstance(types[fixed].getComponentType(), args.size() - fixed);
                for (int i = fixed; i < args.size(); i++) {
                    Array.set(values[fixed], i - fixed, convert(type(e, i), args.get(i)));
                }
            }
            return values;
        }

        private Object convert(Class<?> type, String s) throws Exception {
            if (type == int.class || type == Integer.class) return Integer.parseInt(s);
            if (type == long.class || type == Long.class) return Long.parseLong(s);
            if (type == float.class || type == Float.class) return Float.parseFloat(s);
            if (type == double.class || type == Double.class) return Double.parseDouble(s);
            if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(s);
            // "null" gives null to any parameter that is not a number or flag; those are parsed
            // first.
            if (s.equals("null")) return null;
            // Object parameters are excluded so they get the word itself; the top activity may be
            // null.
            if (type.isAssignableFrom(Activity.class) && type != Object.class) return top();
            if (type == Application.class) return app;
            if (type == JSONObject.class) return new JSONObject(s);
            if (type == byte[].class) return Files.readAllBytes(Paths.get(s));
            // Interfaces String implements get the word; any other gets a proxy named by it.
            if (type.isInterface() && !type.isAssignableFrom(String.class)) return proxy(type, s);
            return s;
        }

        /** The engine's proxy of an interface (a Kotlin function type too): prints each call as "NAME <- a, b". */
        private static Object proxy(Class<?> type, String name) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
                if (m.getDeclaringClass() == Object.class) {
                    // Equal only to itself, hashed by its name, and printed as its name.
                    return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? name.hashCode() : name;
                }
                // The method is named only when the interface has more than one public method,
                // e.g. a Kotlin function prints "onDone <- 3".
                System.out.println((type.getMethods().length > 1 ? name + "." + m.getName() : name) + " <- "
                        + (a == null ? "" : Arrays.stream(a).map(String::valueOf).collect(Collectors.joining(", "))));
                return zero(m.getReturnType());
            });
        }

        private static Object zero(Class<?> type) {
            // A new one-element array holds the primitive's zero, e.g. 0 or false; void and
            // objects give null.
            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        }

        /** Taps the first view showing TEXT that a clickable view or a list's row holds ("TEXT #N": the Nth view showing it), else says why not. */
        private void tap(String text) {
            // "OK #2" means the second view showing "OK"; a text that itself ends in " #N" is
            // always read this way.
            Matcher nth = Pattern.compile("(.+) #([0-9]+)").matcher(text);
            String shows = nth.matches() ? nth.group(1) : text;
            int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
            List<Runnable> taps = new ArrayList<>();
            for (View root : roots()) {
                find(root, shows, taps);
            }
            // Without #N the first clickable match is taken and the others are skipped; with #N
            // the count includes matches that nothing clickable holds, so #N picks the Nth view
            // shown.
            Runnable tap = !nth.matches() ? taps.stream().filter(Objects::nonNull).findFirst().orElse(null) : taps.size() < n ? null : taps.get(n - 1);
            if (tap != null) {
                tap.run();
            } else {
                System.out.println(taps.isEmpty() ? "! nothing shows " + shows
                        : taps.size() < n ? "! no #" + n + " view shows " + shows + " (" + taps.size() + " do)" : "! " + shows + " shows, but nothing clickable holds it");
            }
        }

        /** Each view that shows TEXT, in the screen's order: its tap, or null where nothing clickable holds it. */
        private static void find(View v, String text, List<Runnable> taps) {
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            // Children are visited before the view itself, so an inner match is listed before the
            // group that holds it.
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    find(g.getChildAt(i), text, taps);
                }
            }
            // an image shows its description (a page's picture its address, named by its end too), a view without text its id's name
            CharSequence described = v instanceof TextView ? null : v.getContentDescription();
            // For example, the description "img/cat.png" is matched by "cat.png".
            if (described != null && (text.contentEquals(described) || described.toString().endsWith("/" + text)) || text.equals(idName(v))
                    || v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                // A null keeps the place of an unclickable match, so #N counts every view that
                // shows the text.
                taps.add(holder(v).isClickable() || row(v) != null ? () -> touch(v) : null);
            } else if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
                Spanned spanned = (Spanned) ((TextView) v).getText();
                for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                    if (text.equals(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString())) {
                        taps.add(() -> span.onClick(v));
                    }
                }
            }
        }

        /** As a touch: the view, else the nearest clickable view that holds it, else a list's row. */
        private static boolean touch(View v) {
            // performClick() is false when the view has no click listener; a list's row then gets
            // the item click.
            return holder(v).performClick() || clickItem(v);
        }

        /** The view itself if clickable, else the nearest clickable view that holds it (else the window's root). */
        private static View holder(View v) {
            View c = v;
            // Climbs until a clickable view or the window's root, which is returned even when not
            // clickable.
            while (!c.isClickable() && c.getParent() instanceof View) {
                c = (View) c.getParent();
            }
            return c;
        }

        private static String idName(View v) {
            try {
                // getResourceEntryName throws for an id not in the resources.
                return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                return null; // an id made in code
            }
        }

        /** Types into the focused input, else the first one shown, as the keyboard does, then presses the keyboard's action key. */
        private boolean type(String text) {
            View input = null;
            for (View root : roots()) {
                View focused = root.findFocus();
                // The topmost window with a focused editor wins.
                if (input == null && focused != null && focused.onCheckIsTextEditor()) {
                    input = focused;
                }
            }
            for (View root : roots()) {
                if (input == null) {
                    // Else the first editor shown, depth first, in the topmost window that has
                    // one.
                    input = first(root, v -> v.onCheckIsTextEditor() && v.isShown());
                }
            }
            if (input == null) {
                return false;
            }
            input.requestFocus();
            EditorInfo info = new EditorInfo();
            InputConnection keyboard = input.onCreateInputConnection(info);
            // The text goes in at the cursor or selection, so typing twice adds to what is there.
            keyboard.commitText(text, 1);
            // The action the view declared in info, or none.
            keyboard.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
            return true;
        }

        /** Hands the top web view's chrome client a prompt, as its page's script calls the page's bridge; returns the answer. */
        private String prompt(String message) {
            for (View root : roots()) {
                // The first web view, parent before children, in the topmost window that has one.
                WebView web = (WebView) first(root, v -> v instanceof WebView);
                if (web != null) {
                    String[] answer = new String[1];
                    JsPromptResult result = new JsPromptResult(r -> answer[0] = ((JsPromptResult) r).getStringResult());
                    // Needs a chrome client set on the view; answer stays null if the client never
                    // confirms the result.
                    shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), message, "", result);
                    return answer[0];
                }
            }
            throw new IllegalStateException("no web page shown");
        }

        private static View first(View v, Predicate<View> match) {
            if (match.test(v)) {
                return v;
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        /** A row of a list takes the tap as the list's item click, as on a phone. */
        private static boolean clickItem(View v) {
            View row = row(v);
            if (row == null) {
                return false;
            }
            // row() only returns a view whose parent is an AdapterView, so this cast holds.
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            return list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }

        /** The row of a list that holds the view, or null. */
        private static View row(View v) {
            for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.getParent() instanceof AdapterView) {
                    return row;
                }
            }
            return null;
        }

        /** Runs what is due on the main thread, follows started activities and services, prints the screen. */
        private void settle() throws Exception {
            // At most 20 rounds of 500 ms of clock, so one settle moves the clock at most 10 s;
            // the short real sleep lets other threads answer between rounds.
            for (int round = 0; round < 20; round++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(50);
                boolean changed = false;
                ShadowApplication shadowApp = shadowOf(app);
                Intent next;
                while ((next = nextStarted(shadowApp)) != null) {
                    // Each started intent is either answered as a system dialog or opened; open()
                    // runs only when answer() did not take it.
                    changed |= answer(next) || open(next);
                }
                while ((next = shadowApp.getNextStartedService()) != null) {
                    startService(next);
                    changed = true;
                }
                for (View root : roots()) {
                    changed |= pageLoaded(root);
                }
                // Every finishing activity on top is destroyed in turn, and only the one left on
                // top is brought back.
                while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                    Activity gone = stack.peek().get();
                    // Read before destroy(), while the decor view still holds its window token.
                    IBinder window = gone.getWindow().getDecorView().getWindowToken();
                    stack.pop().pause().stop().destroy();
                    closeWindows(gone.getActivityToken(), window);
                    if (!stack.isEmpty()) {
                        stack.peek().restart().start().resume();
                    }
                    changed = true;
                }
                // A few rounds at least, so that answers from the servers' threads come in.
                if (!changed && round >= 3) {
                    break;
                }
            }
            printScreen();
        }

        /** The windows of a finished activity go with it, as Android removes them: its dialogs, its window's pop-ups and theirs. */
        private void closeWindows(IBinder activity, IBinder window) {
            // The list grows as windows go, so a pop-up whose token is a removed window's own
            // token goes too; this holds because windows() lists them in the order they were
            // added, each parent before what it opened.
            List<IBinder> tokens = new ArrayList<>(Arrays.asList(activity, window));
            for (View w : windows()) {
                if (tokens.contains(((WindowManager.LayoutParams) w.getLayoutParams()).token)) {
                    tokens.add(w.getWindowToken());
                    app.getSystemService(WindowManager.class).removeViewImmediate(w);
                }
            }
        }

        /** A web view that was given a page finishes loading it, as the phone's would (its page's script does not run). */
        private boolean pageLoaded(View v) {
            boolean loaded = false;
            if (v instanceof WebView) {
                String url = shadowOf((WebView) v).getLastLoadedUrl();
                // put() returns the address seen before for this view, so the load callbacks run
                // once for each new address; loading the same address again is not announced.
                if (url != null && !url.equals(pages.put((WebView) v, url))) {
                    System.out.println("(page loaded: " + url + ")");
                    shadowOf((WebView) v).performSuccessfulPageLoadClientCallbacks();
                    loaded = true;
                }
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    loaded |= pageLoaded(((ViewGroup) v).getChildAt(i));
                }
            }
            return loaded;
        }

        private Intent nextStarted(ShadowApplication shadowApp) {
            // ArrayDeque iterates from the head, where push() adds, so the top activity's starts
            // are taken first and the application's last.
            for (ActivityController<? extends Activity> c : stack) {
                Intent i = shadowOf(c.get()).getNextStartedActivity();
                if (i != null) {
                    return i;
                }
            }
            return shadowApp.getNextStartedActivity();
        }

        /** The system's dialogs, answered to the activity on top as a user would: Allow (for what the manifest asks), Start. */
        private boolean answer(Intent intent) throws Exception {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                List<String> declared = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
                int[] results = new int[names.length];
                for (int i = 0; i < names.length; i++) {
                    // Only permissions the manifest requests are granted; the rest are denied.
                    boolean allowed = declared.contains(names[i]);
                    results[i] = allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                    if (allowed) {
                        shadowOf(app).grantPermissions(names[i]);
                    }
                    System.out.println("(permission dialog: " + (allowed ? "Allow " : "denied, the manifest does not ask for ") + names[i] + ")");
                }
                // The answer goes to the activity on top, which is taken to be the one that asked.
                shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                return true;
            }
            if (capture.getComponent().equals(intent.getComponent())) {
                System.out.println("(screen-capture dialog: Start)");
                Bundle token = new Bundle();
                // The projection token: asking it for its interface gives a proxy whose asBinder()
                // is this binder and whose other calls return zero or null.
                token.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new Binder() {
                    @Override
                    public IInterface queryLocalInterface(String descriptor) {
                        Binder self = this;
                        return (IInterface) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(), new Class<?>[] {IMediaProjection.class},
                                (p, m, a) -> m.getName().equals("asBinder") ? self : zero(m.getReturnType()));
                    }
                });
                shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtras(token));
                return true;
            }
            return false;
        }

        @SuppressWarnings("unchecked")
        private boolean open(Intent intent) throws Exception {
            // An implicit intent is resolved against the manifest; one nothing here handles is
            // dropped and counts as no change.
            if (intent.getComponent() == null) {
                ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
                if (ri == null) {
                    System.out.println("(intent not handled here: " + intent + ")");
                    return false;
                }
                intent.setClassName(app, ri.activityInfo.name);
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                // The one below is paused and stopped but kept for when the new one finishes.
                stack.peek().pause().stop();
            }
            System.out.println("(opens " + cls.getName() + ")");
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(c);
            c.setup();
            // The first frame attaches the window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The activity gets window focus, as the window on screen would.
            c.windowFocusChanged(true);
            return true;
        }

        @SuppressWarnings("unchecked")
        private void startService(Intent intent) throws Exception {
            if (intent.getComponent() == null) {
                ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
                if (ri == null) {
                    return;
                }
                intent.setClassName(app, ri.serviceInfo.name);
            }
            String name = intent.getComponent().getClassName();
            System.out.println("(starts service " + name + ")");
            ServiceController<? extends Service> running = services.get(name);
            // A service that stopped itself is destroyed and built anew on its next start;
            // otherwise the same instance gets the new intent.
            if (running != null && shadowOf(running.get()).isStoppedBySelf()) {
                running.destroy();
                running = null;
            }
            if (running == null) {
                // Start ids count across all services and begin at 1.
                services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().startCommand(0, ++starts));
            } else {
                running.withIntent(intent).startCommand(0, ++starts);
            }
        }

        private Activity top() {
            return stack.isEmpty() ? null : stack.peek().get();
        }

        /** Every window shown, in the order they were added. */
        @SuppressWarnings("unchecked")
        private static List<View> windows() {
            // A new list, so callers may reorder it; empty when the window list cannot be read.
            List<View> out = new ArrayList<>();
            try {
                Class<?> global = Class.forName("android.view.WindowManagerGlobal");
                Object instance = global.getMethod("getInstance").invoke(null);
                java.lang.reflect.Field views = global.getDeclaredField("mViews");
                views.setAccessible(true);
                out.addAll((List<View>) views.get(instance));
            } catch (ReflectiveOperationException e) {
                // none known
            }
            return out;
        }

        private List<View> roots() {
            List<View> out = windows();
            // The top activity's window and the windows opened over it (dialogs, pop-ups), topmost first.
            View decor = top() == null ? null : top().getWindow().getDecorView();
            int from = out.indexOf(decor);
            // A decor view not among the known windows still counts as the only root.
            out = from < 0 ? new ArrayList<>(decor == null ? List.of() : List.of(decor)) : new ArrayList<>(out.subList(from, out.size()));
            java.util.Collections.reverse(out);
            return out;
        }

        private void printScreen() {
            Activity a = top();
            System.out.println("[screen " + (a == null ? "none: the app has ended" : a.getClass().getName()) + "]");
            List<View> roots = roots();
            // Back to bottom first, so texts print in the order the windows were stacked.
            java.util.Collections.reverse(roots);
            for (View root : roots) {
                printTexts(root);
            }
            // the toasts shown since the last screen
            List<Toast> shown = shadowOf(app).getShownToasts();
            // toasts counts those printed, so only new ones print.
            for (; toasts < shown.size(); toasts++) {
                Toast toast = shown.get(toasts);
                String text = ReflectionHelpers.getField(shadowOf(toast), "text");
                System.out.println("  toast: " + (text == null ? "" : text.replace('\n', ' ')));
                if (toast.getView() != null) {
                    printTexts(toast.getView());
                }
            }
        }

        private void printTexts(View v) {
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            // Empty texts are skipped; an input's typed text prints too.
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                System.out.println("  " + ((TextView) v).getText().toString().replace('\n', ' '));
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    printTexts(g.getChildAt(i));
                }
            }
        }

        private static List<String> split(String line) {
            List<String> out = new ArrayList<>();
            // Quotes are dropped and no escapes are read, e.g. f "two words" 3 gives f, two words,
            // 3; "" gives an empty word.
            Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
            while (m.find()) {
                out.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
            return out;
        }
    }
}
