package jalderel.exitdetainment;

import app.assets.path.AssetPath;
import app.bridge2.DataReporter;
import app.bridge2.NativeBridge2;
import app.jalderel.base.BasePager;
import app.jalderel.bridge3.PageNavigator;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;
import com.tencent.kuikly.core.views.TextView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The first-charge tips of an activity ("ActivityFirstChargeTips"): the tip's picture (page data
 * picUrl, an asset of the common assets, with the page's picVer) and its text (tips). A tap on the
 * picture reports the click, opens the charge link (schema) through the host and closes the tips;
 * the close button closes them.
 */
public final class TipsPage extends BasePager {

    /**
     * Runs on a tap on the tip picture. When schema is blank, nothing is reported, routed or
     * closed, and the tips stay up.
     */
    public final void openCharge() {
        JSONObject param = pageData.getParamData();
        // Written here: no shipped file names the page-data keys "schema", "picUrl" and "tips" or the
        // report key "ActivityFirstChargeTipsClick".
        String schema = param.optString("schema");
        // Tips without a link only show.
        if (StringsKt.isBlank(schema)) {
            return;
        }
        // The report carries only the link, not picUrl as the picture page's report does.
        DataReporter.instance.reportData("ActivityFirstChargeTipsClick", CollectionsKt.listOf(schema), true);
        NativeBridge2.INSTANCE.routeSchema(schema);
        // Closing comes after routing, so the link is handed to the host before the tips go away.
        PageNavigator.instance.closePage(this);
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return container -> {
            container.addChild(new DivView(), root -> {
                root.addChild(new ImageView(), pic -> {
                    pic.attr(attr -> {
                        // picUrl is parsed as a common asset path. The source is its prefix joined
                        // to its suffix, with picVer appended after.
                        AssetPath path = AssetPath.companion.parse(pageData.getParamData().optString("picUrl"));
                        attr.src(appendPicVer(path.prefix + path.suffix));
                        return Unit.INSTANCE;
                    });
                    pic.event(event -> {
                        event.intercepted(click -> {
                            openCharge();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                root.addChild(new TextView(), tips -> {
                    tips.attr(attr -> {
                        // The tips text is read from the page data when the attribute block runs.
                        attr.text(pageData.getParamData().optString("tips"));
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                root.addChild(new TextView(), close -> {
                    close.attr(attr -> {
                        attr.text("关闭");
                        return Unit.INSTANCE;
                    });
                    close.event(event -> {
                        event.intercepted(click -> {
                            PageNavigator.instance.closePage(this);
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        };
    }
}
