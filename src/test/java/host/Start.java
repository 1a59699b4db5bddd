package host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

import gameserver.GameServer;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as Android would, under Robolectric (its host here). It launches the
 * launcher activity of the manifest, then each activity or service that is started, and reads a
 * steps file, one step a line: "call Class.method arg ..." (a static entry point or a method of the
 * class's companion, as the engine calls it; "quoted args" may hold spaces; an application
 * parameter gets the app, a function-type one a callback that prints its calls), "tap TEXT"
 * (taps the view or link showing TEXT), "back". It starts the server stand-in first, prints each
 * call's result and the texts of the screen after each step; messages to the engine are printed
 * by the engine stand-in.
 * usage: Start STEPS_FILE
 */
public class Start {
    public static void main(String[] args) throws Exception {
        System.setProperty("start.steps", args[0]);
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private final Application app = RuntimeEnvironment.getApplication();

        @Test
        public void run() throws Exception {
            // Frames come with the clock, as on a device (a view that asks for a frame every frame
            // would otherwise keep the main looper busy for ever).
            ShadowChoreographer.setPaused(true);
            GameServer.get();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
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
                    int dot = target.lastIndexOf('.');
                    Object result = call(Class.forName(target.substring(0, dot)), target.substring(dot + 1), words.subList(2, words.size()));
                    System.out.println("= " + result);
                    break;
                case "tap":
                    String text = line.substring(line.indexOf("tap") + 3).trim();
                    if (!tap(text)) {
                        System.out.println("! nothing shows " + text);
                    }
                    break;
                case "back":
                    top().onBackPressed();
                    break;
                default:
                    System.out.println("! unknown step");
            }
        }

        private Object call(Class<?> cls, String name, List<String> args) throws Exception {
            Object target = null;
            Method m = find(cls, name, args.size(), true);
            if (m == null && hasCompanion(cls)) {
                // A Kotlin companion's method, as the engine reaches it through the class's Companion.
                target = cls.getField("Companion").get(null);
                m = find(target.getClass(), name, args.size(), false);
            }
            if (m == null) {
                throw new NoSuchMethodException(cls.getName() + "." + name + " with " + args.size() + " args");
            }
            Class<?>[] types = m.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = convert(types[i], args.get(i));
            }
            m.setAccessible(true);
            return m.invoke(target, values);
        }

        private static Method find(Class<?> cls, String name, int count, boolean statics) {
            for (Method m : cls.getDeclaredMethods()) {
                if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers()) == statics && m.getParameterCount() == count
                        && java.util.Arrays.stream(m.getParameterTypes()).allMatch(Run::fromText)) {
                    return m;
                }
            }
            return null;
        }

        private static boolean hasCompanion(Class<?> cls) {
            try {
                return Modifier.isStatic(cls.getField("Companion").getModifiers());
            } catch (NoSuchFieldException e) {
                return false;
            }
        }

        /** A parameter a step's word can give: text, a number, a flag, or the activity on top. */
        private static boolean fromText(Class<?> t) {
            return t.isPrimitive() || t == String.class || t == Object.class || Number.class.isAssignableFrom(t)
                    || t == Boolean.class || (t.isAssignableFrom(Activity.class) && t != Object.class) || t == Application.class
                    || (t.isInterface() && kotlin.Function.class.isAssignableFrom(t));
        }

        private Object convert(Class<?> type, String s) {
            if (type == int.class || type == Integer.class) return Integer.parseInt(s);
            if (type == long.class || type == Long.class) return Long.parseLong(s);
            if (type == float.class || type == Float.class) return Float.parseFloat(s);
            if (type == double.class || type == Double.class) return Double.parseDouble(s);
            if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(s);
            if (type.isAssignableFrom(Activity.class) && type != Object.class) return top();
            if (type == Application.class) return app;
            if (type.isInterface() && kotlin.Function.class.isAssignableFrom(type)) return callback(type);
            if (s.equals("null")) return null;
            return s;
        }

        /** A function-type parameter: prints each call as the engine's proxy receives it. */
        private static Object callback(Class<?> type) {
            return java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == a[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "callback";
                }
                System.out.println("callback <- " + (a == null ? "" : java.util.Arrays.stream(a).map(String::valueOf).collect(java.util.stream.Collectors.joining(", "))));
                return kotlin.Unit.INSTANCE;
            });
        }

        private boolean tap(String text) {
            for (View root : roots()) {
                if (tap(root, text)) {
                    return true;
                }
            }
            return false;
        }

        private boolean tap(View v, String text) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    if (tap(g.getChildAt(i), text)) {
                        return true;
                    }
                }
            }
            if (v instanceof TextView) {
                CharSequence shown = ((TextView) v).getText();
                if (text.equals(shown.toString())) {
                    return v.performClick();
                }
                if (shown instanceof Spanned) {
                    Spanned spanned = (Spanned) shown;
                    for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                        if (text.equals(shown.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString())) {
                            span.onClick(v);
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /** Runs what is due on the main thread, follows started activities and services, prints the screen. */
        private void settle() throws Exception {
            for (int round = 0; round < 20; round++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(50);
                boolean changed = false;
                ShadowApplication shadowApp = shadowOf(app);
                Intent next;
                while ((next = nextStarted(shadowApp)) != null) {
                    changed |= open(next);
                }
                while ((next = shadowApp.getNextStartedService()) != null) {
                    startService(next);
                    changed = true;
                }
                while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                    stack.pop().pause().stop().destroy();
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

        private Intent nextStarted(ShadowApplication shadowApp) {
            for (ActivityController<? extends Activity> c : stack) {
                Intent i = shadowOf(c.get()).getNextStartedActivity();
                if (i != null) {
                    return i;
                }
            }
            return shadowApp.getNextStartedActivity();
        }

        @SuppressWarnings("unchecked")
        private boolean open(Intent intent) throws Exception {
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
                stack.peek().pause().stop();
            }
            System.out.println("(opens " + cls.getName() + ")");
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(c);
            c.setup();
            // The first frame attaches the window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
            System.out.println("(starts service " + intent.getComponent().getClassName() + ")");
            Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent).create().startCommand(0, 1);
        }

        private Activity top() {
            return stack.isEmpty() ? null : stack.peek().get();
        }

        private List<View> roots() {
            List<View> out = new ArrayList<>();
            try {
                Class<?> global = Class.forName("android.view.WindowManagerGlobal");
                Object instance = global.getMethod("getInstance").invoke(null);
                java.lang.reflect.Field views = global.getDeclaredField("mViews");
                views.setAccessible(true);
                out.addAll((List<View>) views.get(instance));
            } catch (ReflectiveOperationException e) {
                // falls back to the top activity's window
            }
            // The top activity's window and the windows opened over it (dialogs, pop-ups), topmost first.
            View decor = top() == null ? null : top().getWindow().getDecorView();
            int from = out.indexOf(decor);
            out = from < 0 ? new ArrayList<>(decor == null ? List.of() : List.of(decor)) : new ArrayList<>(out.subList(from, out.size()));
            java.util.Collections.reverse(out);
            return out;
        }

        private void printScreen() {
            Activity a = top();
            System.out.println("[screen " + (a == null ? "none: the app has ended" : a.getClass().getName()) + "]");
            List<View> roots = roots();
            java.util.Collections.reverse(roots);
            for (View root : roots) {
                printTexts(root);
            }
        }

        private void printTexts(View v) {
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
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
            Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
            while (m.find()) {
                out.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
            return out;
        }
    }
}
