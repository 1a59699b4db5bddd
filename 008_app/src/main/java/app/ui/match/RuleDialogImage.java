package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton that sets up the rule dialog image from a bundled asset.
 */
public final class RuleDialogImage extends Lambda implements Function1 {
    public static final RuleDialogImage INSTANCE = new RuleDialogImage();

    public RuleDialogImage() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.n builder = (s.b.a.a.m.n) value;
        builder.l();
        // All four values are zero, so the image is placed flush with no offsets.
        builder.a(0f, 0f, 0f, 0f);
        builder.n();
        // The trailing `false, 2, null` follows the Kotlin default-argument call form: only the
        // first two arguments are explicit and the rest take their defaults.
        s.b.a.a.a.i.a(builder, s.b.a.a.a.f0.e.c.b("tmes_rule_dialog.png"), false, 2, null);
        return Unit.INSTANCE;
    }
}
