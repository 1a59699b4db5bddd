package com.tencent.tmes.tkuikly.service;

import android.widget.ImageView;

/**
 * The host's APNG player for one page view: the file and repeat count are set first, then the
 * animation plays into the given view.
 */
public interface ITMESAPNGService {

    void playAnimation(ImageView apngView);

    void setFilePath(String resPath);

    void setListener(ITMESAPNGAnimationListener listener);

    void setRepeatCount(int count);

    void stopAnimation(ImageView apngView);

    void onDetachedFromWindow(ImageView apngView);
}
