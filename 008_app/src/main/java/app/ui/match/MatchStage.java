/*
 * Three match stages, each tied to a fixed lowercase path segment returned by getSubPath.
 */
package app.ui.match;

import kotlin.jvm.internal.Intrinsics;

public enum MatchStage {
    MAP_BAN("mapban"),
    MAP_PICK("mappick"),
    TEAM_PICK("teampick");

    public final String subPath;

    MatchStage(String subPath) {
        // A null subPath throws a NullPointerException, so every constant holds a non-null
        // segment.
        if (subPath != null) {
            this.subPath = subPath;
        } else {
            Intrinsics.checkNotNullParameter(null, "subPath");
            throw null;
        }
    }

    public final String getSubPath() {
        return subPath;
    }
}
