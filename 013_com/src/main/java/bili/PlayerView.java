package bili;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The root view of a player (bili_player_new_panel_container): the render container hosts the
 * video and its layers in it, and measures and lays out its children through the handler it sets.
 */
public final class PlayerView extends FrameLayout implements VideoViewport {
    public PlayerContainer playerContainer;
    public LayoutListener layoutHandler;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setListener(PlayerContainer container) {
        this.playerContainer = container;
    }

    /**
     * Hands this view to the render container, and a layer for comments (danmaku) above the video
     * to the danmaku service.
     */
    @Override
    public void attachView(View view, Bundle extras) {
        // Needs setListener first; until then playerContainer is null and this throws.
        playerContainer.getRenderContainerService().bindRenderContainer(this);
        // A new danmaku layer is made on every call, so each attach hands over a fresh one.
        playerContainer.getDanmakuService().bindContainerView(new VisibilityAwareFrameLayout(getContext(), null));
    }

    @Override
    public View getView() {
        return this;
    }

    public void setMeasureAndLayoutChildHandler(LayoutListener handler) {
        this.layoutHandler = handler;
    }

    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Public, but it does no more than the FrameLayout method.
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The frame layout measures first, so the handler sees children already measured and can
        // change them afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no handler set, the view measures and lays out as a plain FrameLayout.
        if (layoutHandler != null) {
            layoutHandler.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are laid out by the frame layout before the handler may move them.
        super.onLayout(changed, left, top, right, bottom);
        if (layoutHandler != null) {
            layoutHandler.onLayout(changed, left, top, right, bottom);
        }
    }
}
