package app.bridge.error;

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
 * The picture page ("PicActivity"): shows the picture of the page data (picUrl, with the page's
 * picVer). A tap on it reports the click and opens its link (schema) through the host; the close
 * button closes the page.
 */
public final class PageView extends BasePager {

    /**
     * Runs on a tap on the picture. When schema is blank, nothing is reported or opened.
     */
    public final void openLink() {
        JSONObject param = pageData.getParamData();
        // Written here: no shipped file names the page-data keys "schema" and "picUrl" or the report
        // key "PicActivityClick".
        String schema = param.optString("schema");
        // A picture without a link only shows.
        if (StringsKt.isBlank(schema)) {
            return;
        }
        // The report carries the picture and the link, in that order, and is sent before the link
        // is routed.
        DataReporter.instance.reportData("PicActivityClick", CollectionsKt.listOf(param.optString("picUrl"), schema), true);
        // The page stays open after routing; only the close button closes it.
        NativeBridge2.INSTANCE.routeSchema(schema);
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return container -> {
            container.addChild(new DivView(), root -> {
                root.addChild(new ImageView(), pic -> {
                    pic.attr(attr -> {
                        // picUrl is read when the attribute block runs, and appendPicVer adds the
                        // page's picVer to it.
                        attr.src(appendPicVer(pageData.getParamData().optString("picUrl")));
                        return Unit.INSTANCE;
                    });
                    pic.event(event -> {
                        event.intercepted(click -> {
                            openLink();
                            return Unit.INSTANCE;
                        });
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
                            // closePage is given this pager, so only this page closes.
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
