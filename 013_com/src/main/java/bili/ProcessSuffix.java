/*
 * Derives a short process label: "main" when the configured process name equals the main process
 * name. Otherwise it is the part after the colon that StringUtils.indexOf finds searching from
 * index 0, or the whole name when no colon is found.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProcessSuffix extends Lambda implements Invocation<String> {
    public static final ProcessSuffix INSTANCE = new ProcessSuffix();

    public ProcessSuffix() {
        super(0);
    }

    @Override
    public Object invoke() {
        String processName = DanmakuSettingsKt.getCoreConfig().getProcessName();
        if (!Intrinsics.areEqual(processName, DanmakuSettingsKt.getCoreConfig().getMainProcessName())) {
            int colonIndex = StringUtils.indexOf(processName, ':', 0, false, 6);
            if (colonIndex >= 0) {
                // For a name with one colon, such as "app:push", this keeps "push".
                processName = processName.substring(colonIndex + 1);
                Intrinsics.checkNotNullExpressionValue(processName, "(this as java.lang.String).substring(startIndex)");
            }
        } else {
            processName = "main";
        }
        return processName;
    }
}
