/*
 * Builds the overlay menu for the mini-program activity in code: a dimmed backdrop, and over it a
 * panel with a header (logo and title), a row of menu items and a cancel button. The constructor
 * wires tap-to-dismiss on the overlay, builds the views through initView, then calls show, so the
 * panel appears and animates as soon as it is constructed. show and hide play slide and fade
 * animations chosen by screen orientation, and hide sets the overlay GONE only when its fade ends.
 * setOrientationStyle rearranges the panel and cancel button: a right-hand column in landscape, a
 * bottom sheet in portrait.
 */
package com.tencent.slugsdk.minprogram;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.io.File;

public class MinProgramMenuPanel extends RelativeLayout {
    private static final String TAG = "MinProgramMenuPanel";
    /**
     * Always this instance; the anonymous listeners use it to reach the outer panel.
     */
    private MinProgramMenuPanel menuPanelWrap;
    /**
     * Typed as the mini-program activity so the panel can read miniProgramAppid and configJson and
     * call reloadMinProgram.
     */
    private SlugMiniProgramActivity context;
    private RelativeLayout bgBox;
    private RelativeLayout panelWrap;
    private RelativeLayout menuWrap;
    private Button cancelBtn;
    /**
     * Kept as a field so setOrientationStyle changes the same params object that initView attached
     * to panelWrap.
     */
    RelativeLayout.LayoutParams panelWrapLP;

    /**
     * Every step is inside one try, so a failure in initView or show is only logged and can leave
     * a partly built panel.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public MinProgramMenuPanel(SlugMiniProgramActivity context) {
        super(context);
        try {
            SlugLog.i(TAG, "start MinProgramMenuPanel");
            this.context = context;
            menuPanelWrap = this;

            // Any tap that reaches the overlay itself, such as one on the dimmed backdrop,
            // dismisses the menu.
            menuPanelWrap.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View view) {
                    try {
                        SlugLog.i(TAG, "start menuPanelWrap click," + menuPanelWrap.getVisibility());
                        menuPanelWrap.hide();
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });

            // initView must run before show, because show's layout and animation steps use
            // cancelBtn, panelWrap and bgBox.
            this.initView();
            this.show();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Views are added in order, backdrop first and then the panel, so the panel draws on top.
     * generateViewId and getRealMetrics need API 17, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initView() {
        try {
            SlugLog.i(TAG, "start initView");
            bgBox = new RelativeLayout(context);
            // An alpha of 64 out of 255 gives a black tint at about 25% opacity.
            bgBox.setBackgroundColor(Color.argb(64, 0, 0, 0));
            RelativeLayout.LayoutParams bgBoxLP = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            this.addView(bgBox, bgBoxLP);

            panelWrap = new RelativeLayout(context);
            panelWrap.setBackground(SlugUtil.getDrawableResource(context, "slugsdk_bg_corners_panel"));
            panelWrapLP = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            this.addView(panelWrap, panelWrapLP);
            // This empty listener makes the panel consume its own taps, so a tap inside it never
            // reaches the overlay's dismiss listener.
            panelWrap.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View view) {
                }
            });

            RelativeLayout panelHeadWrap = new RelativeLayout(context);
            // Ids are needed because later children are placed with BELOW and RIGHT_OF rules that
            // refer to them.
            panelHeadWrap.setId(generateViewId());
            RelativeLayout.LayoutParams panelHeadWrapLP = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            panelHeadWrapLP.height = SlugUtil.densityPx(context, 112);
            panelHeadWrapLP.leftMargin = SlugUtil.densityPx(context, 32);
            panelHeadWrapLP.rightMargin = SlugUtil.densityPx(context, 32);
            panelWrap.addView(panelHeadWrap, panelHeadWrapLP);

            ImageView panelLogo = new ImageView(context);
            panelLogo.setId(generateViewId());
            RelativeLayout.LayoutParams panelLogoLP = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            panelLogoLP.width=SlugUtil.densityPx(context,48);
            panelLogoLP.height=SlugUtil.densityPx(context,48);
            panelLogoLP.addRule(CENTER_VERTICAL);
            // The logo is read from <localminiprogramDir>/<appid>/logo.png. If that file is
            // missing, a drawable bundled with the SDK is shown instead.
            String logoPath = MinProgramConfig.localminiprogramDir + File.separator + context.miniProgramAppid + File.separator + "logo.png";
            File logoFile = new File(logoPath);
            if (logoFile.exists()) {
                panelLogo.setImageURI(Uri.fromFile(logoFile));
            }else{
                panelLogo.setImageDrawable(SlugUtil.getDrawableResource(context,"slugsdk_video_btn_progress"));
            }
            panelHeadWrap.addView(panelLogo, panelLogoLP);

            TextView panelTitle = new TextView(context);
            panelTitle.setTextColor(Color.argb(217, 0, 0, 0));
            panelTitle.setTextSize(15);
            // Used as the title when configJson is null or has no "title" key.
            String titleText = "标题";
            if (context.configJson != null && context.configJson.has("title")) {
                titleText = context.configJson.getString("title");
            }
            panelTitle.setText(titleText);
            RelativeLayout.LayoutParams panelTitleLP = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            panelTitleLP.addRule(RIGHT_OF, panelLogo.getId());
            panelTitleLP.addRule(CENTER_VERTICAL);
            panelTitleLP.leftMargin=SlugUtil.densityPx(context,16);
            panelHeadWrap.addView(panelTitle, panelTitleLP);

            menuWrap = new RelativeLayout(context);
            menuWrap.setId(generateViewId());
            menuWrap.setBackground(SlugUtil.getDrawableResource(context, "slugsdk_bg_border_top_panel"));
            menuWrap.setPadding(SlugUtil.densityPx(context, 16), SlugUtil.densityPx(context, 16), SlugUtil.densityPx(context, 16), SlugUtil.densityPx(context, 16));
            RelativeLayout.LayoutParams menuWrapLP = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            // The menu area has a fixed scaled height of 232, however many items it holds.
            menuWrapLP.height=SlugUtil.densityPx(context, 232);
            menuWrapLP.addRule(BELOW, panelHeadWrap.getId());
            panelWrap.addView(menuWrap, menuWrapLP);

            // Creating addMenuItem appends the item to menuWrap as a side effect; the object
            // itself is not kept.
            new addMenuItem(menuWrap, "重新进入应用", "slugsdk_btn_refresh", new menuClickCallback() {
                @Override public void menuClick() {
                    try {
                        SlugLog.i(TAG, "start menuClick");
                        // The current mini program is reloaded with a null argument, and then the
                        // menu is dismissed.
                        context.reloadMinProgram(null);
                        menuPanelWrap.hide();
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });

            cancelBtn = new Button(context);
            cancelBtn.setText("取消");
            cancelBtn.setTextColor(Color.parseColor("#B49C72"));
            cancelBtn.setTextSize(16);
            cancelBtn.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams cancelBtnLP = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            cancelBtnLP.height=SlugUtil.densityPx(context, 108);
            cancelBtn.setBackground(SlugUtil.getDrawableResource(context, "slugsdk_bg_border_top_panel_cancel"));
            // No position rule is set here; setOrientationStyle adds either BELOW menuWrap or
            // ALIGN_PARENT_BOTTOM.
            panelWrap.addView(cancelBtn, cancelBtnLP);

            cancelBtn.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View view) {
                    try {
                        SlugLog.i(TAG, "start cancelBtn onClick");
                        menuPanelWrap.hide();
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });

          // show also calls this, so during construction the same layout is applied twice in a
          // row.
          setOrientationStyle(context);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * An inner, non-static class that builds one item, an icon box with a caption, inside a given
     * container. It uses the outer panel's context.
     */
    class addMenuItem {
        private RelativeLayout menuWrap;
        private String icon;
        private String title;
        private menuClickCallback callback;

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public addMenuItem(final RelativeLayout menuWrap, final String title, final String icon, final menuClickCallback callback) {
            try {
                SlugLog.i(TAG, "start addMenuItem");
                this.menuWrap = menuWrap;
                this.title = title;
                this.icon = icon;
                this.callback = callback;
                // The view is built immediately in the constructor, so nothing else needs to be
                // called after creating an item.
                this.initMenuItem();
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        private void initMenuItem() {
            try {
                SlugLog.i(TAG, "start initMenuItem");
                RelativeLayout menuItemWrap = new RelativeLayout(context);
                menuItemWrap.setId(generateViewId());
                RelativeLayout.LayoutParams menuItemWrapLP = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                menuItemWrapLP.setMargins(SlugUtil.densityPx(context, 16), SlugUtil.densityPx(context, 16), SlugUtil.densityPx(context, 16), SlugUtil.densityPx(context, 16));
                // Each item is 96 scaled units wide with margins of 16 on every side.
                menuItemWrapLP.width = SlugUtil.densityPx(context, 96);

                // Items form one horizontal row, and each new item is placed RIGHT_OF the
                // container's last child. For example, the third item goes right of the second.
                // The first item gets no rule and sits at the top left. The row never wraps to a
                // new line.
                int menuCount = menuWrap.getChildCount();
                if (menuCount > 0) {
                    menuItemWrapLP.addRule(RIGHT_OF, menuWrap.getChildAt(menuCount - 1).getId());
                }
                menuWrap.addView(menuItemWrap, menuItemWrapLP);
                menuItemWrap.setOnClickListener(new OnClickListener() {
                    @Override public void onClick(View view) {
                        try {
                            SlugLog.i(TAG, "start menuItemWrap click");
                            // With a null callback, a tap is only logged.
                            if (callback != null) {
                                callback.menuClick();
                            }
                        } catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }
                    }
                });

                RelativeLayout menuItemIconWrap = new RelativeLayout(context);
                menuItemIconWrap.setBackground(SlugUtil.getDrawableResource(context, "slugsdk_bg_border_panel_icon"));
                RelativeLayout.LayoutParams menuItemIconWrapLP = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                menuItemIconWrapLP.width = SlugUtil.densityPx(context, 96);
                menuItemIconWrapLP.height = SlugUtil.densityPx(context, 96);
                menuItemIconWrap.setId(generateViewId());
                menuItemWrap.addView(menuItemIconWrap, menuItemIconWrapLP);

                ImageView menuItemIcon = new ImageView(context);
                // icon is a drawable resource name, looked up through
                // SlugUtil.getDrawableResource.
                menuItemIcon.setImageDrawable(SlugUtil.getDrawableResource(context, icon));
                RelativeLayout.LayoutParams menuItemIconLP = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                menuItemIconLP.width = SlugUtil.densityPx(context, 48);
                menuItemIconLP.height = SlugUtil.densityPx(context, 48);
                menuItemIconLP.addRule(CENTER_IN_PARENT);
                menuItemIconWrap.addView(menuItemIcon, menuItemIconLP);

                TextView menuItemTitle = new TextView(context);
                menuItemTitle.setText(title);
                menuItemTitle.setTextSize(10);
                menuItemTitle.setTextColor(Color.argb(179, 0, 0, 0));
                menuItemTitle.setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams menuItemTitleLP = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                menuItemTitleLP.topMargin=SlugUtil.densityPx(context,16);
                // The caption sits 16 scaled units below the 96×96 icon box.
                menuItemTitleLP.addRule(BELOW, menuItemIconWrap.getId());
                menuItemWrap.addView(menuItemTitle, menuItemTitleLP);
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
    }

    /**
     * The action run when a menu item is tapped; addMenuItem calls it from the item's click
     * listener.
     */
    public interface menuClickCallback {
        void menuClick();
    }

    /**
     * The orientation layout is applied again before the animation, so a rotation since the last
     * show is taken into account.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void show() {
        try {
            SlugLog.i(TAG, "start show");
          setOrientationStyle(context);
            this.startShowAnim();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * The overlay is not hidden right away; startHideAnim sets it GONE when the fade-out ends.
     */
    public void hide() {
        try {
            SlugLog.i(TAG, "start hide");
            this.startHideAnim();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    private void startShowAnim() {
        try {
            SlugLog.i(TAG, "start startShowAnim");
            this.clearAnim();
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            // Animations are looked up by name in the host package. An id of 0 makes loadAnimation
            // throw before setVisibility, so the error is logged and visibility stays as it was.
            int translateAnim = resources.getIdentifier("slugsdk_translate_up", "anim", packageName);
            int alphaAnim = resources.getIdentifier("slugsdk_alpha_in", "anim", packageName);
            // In landscape the panel sits on the right, so a sideways slide-in replaces the upward
            // one.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                translateAnim = resources.getIdentifier("slugsdk_translate_in", "anim", packageName);
            }
            // The casts expect these resources to be a translate and an alpha animation; any other
            // type throws, and the error is caught and logged.
            TranslateAnimation translate = (TranslateAnimation) AnimationUtils.loadAnimation(context, translateAnim);
            // With fill-after off, the views go back to their laid-out position and opacity once
            // the animation ends.
            translate.setFillAfter(false);
            AlphaAnimation alpha = (AlphaAnimation) AnimationUtils.loadAnimation(context, alphaAnim);
            alpha.setFillAfter(false);
            // The overlay is made visible before the animations start, so they are drawn.
            menuPanelWrap.setVisibility(View.VISIBLE);
            panelWrap.startAnimation(translate);
            bgBox.startAnimation(alpha);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    private void startHideAnim() {
        try {
            SlugLog.i(TAG, "start startHideAnim");
            this.clearAnim();
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            // Mirrors startShowAnim: a downward slide in portrait, a sideways slide-out in
            // landscape, and a fade-out on the backdrop.
            int translateAnim = resources.getIdentifier("slugsdk_translate_down", "anim", packageName);
            int alphaAnim = resources.getIdentifier("slugsdk_alpha_out", "anim", packageName);
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                translateAnim = resources.getIdentifier("slugsdk_translate_out", "anim", packageName);
            }
            TranslateAnimation translate = (TranslateAnimation) AnimationUtils.loadAnimation(context, translateAnim);
            translate.setFillAfter(false);
            AlphaAnimation alpha = (AlphaAnimation) AnimationUtils.loadAnimation(context, alphaAnim);
            alpha.setFillAfter(false);
            panelWrap.startAnimation(translate);
            bgBox.startAnimation(alpha);

            // The listener is attached after startAnimation but in the same UI-thread call, before
            // the next frame runs the animation, so onAnimationEnd still fires.
            alpha.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {

                }

                @Override public void onAnimationEnd(Animation animation) {
                    try {
                        SlugLog.i(TAG, "start onAnimationEnd");
                        // Until this runs, the overlay stays visible and can be tapped. Another
                        // tap calls hide again and restarts both animations.
                        menuPanelWrap.setVisibility(View.GONE);
                        SlugLog.i(TAG, "start onAnimationEnd111" + menuPanelWrap.getVisibility());
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }

                @Override public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    private void clearAnim() {
        try {
            SlugLog.i(TAG, "start clearAnim");
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * In landscape the panel is min(width, height) wide and as tall as the screen, against the
     * right edge. For example, a 2400×1080 display gives a 1080-pixel column. In portrait the
     * panel spans the full width at the bottom.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setOrientationStyle(Activity activity) {
        try {
            SlugLog.i(TAG, "start setOrientationStyle");
            DisplayMetrics outMetrics = new DisplayMetrics();
            // getRealMetrics gives the full display size, system bars included.
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
            int screenWidth = outMetrics.widthPixels;
            int screenHeight = outMetrics.heightPixels;
            SlugLog.i(TAG, "screenWidth:" + screenWidth + ";screenHeight:" + screenHeight);

            // These are the params set when cancelBtn was added in initView, so its rules are
            // changed in place.
            RelativeLayout.LayoutParams cancelBtnLP =(RelativeLayout.LayoutParams) cancelBtn.getLayoutParams();

            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                panelWrapLP.width = Math.min(screenWidth,screenHeight);
                panelWrapLP.height = MATCH_PARENT;
                panelWrapLP.addRule(ALIGN_PARENT_RIGHT);
                // A rule anchor of 0 removes the BELOW rule so that the bottom alignment takes
                // over; the portrait branch does the reverse.
                cancelBtnLP.addRule(BELOW,0);
                cancelBtnLP.addRule(ALIGN_PARENT_BOTTOM);
            } else {
                panelWrapLP.width=MATCH_PARENT;
                panelWrapLP.height=WRAP_CONTENT;
                panelWrapLP.addRule(ALIGN_PARENT_BOTTOM);
                cancelBtnLP.addRule(ALIGN_PARENT_BOTTOM,0);
                cancelBtnLP.addRule(BELOW,menuWrap.getId());
            }
            // Setting the params again asks both views to redo their layout with the changed
            // rules.
            panelWrap.setLayoutParams(panelWrapLP);
            cancelBtn.setLayoutParams(cancelBtnLP);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }
}
