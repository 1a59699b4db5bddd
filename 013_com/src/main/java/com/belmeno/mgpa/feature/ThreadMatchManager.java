package com.belmeno.mgpa.feature;

import com.belmeno.mgpa.core.config.CloudConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Thread-name rules (";"-separated patterns) that pick the game's key threads. */
public class ThreadMatchManager {
    private static final ThreadMatchManager INSTANCE = new ThreadMatchManager();
    private final List<Pattern> rules = new ArrayList<>();

    public static ThreadMatchManager getInstance() {
        return INSTANCE;
    }

    public synchronized void reloadRules() {
        // The list is cleared first so a reload replaces the old rules. Empty pieces, such as from
        // ";;" or a trailing ";", are skipped.
        rules.clear();
        for (String rule : CloudConfig.getThreadMatchRules().split(";")) {
            if (!rule.isEmpty()) {
                // An invalid pattern throws PatternSyntaxException and leaves only the rules added
                // before it.
                rules.add(Pattern.compile(rule));
            }
        }
    }

    public synchronized boolean matches(String threadName) {
        for (Pattern rule : rules) {
            // The whole thread name must match, not just part of it.
            if (rule.matcher(threadName).matches()) {
                return true;
            }
        }
        return false;
    }
}
