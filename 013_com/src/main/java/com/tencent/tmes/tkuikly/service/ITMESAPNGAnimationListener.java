package com.tencent.tmes.tkuikly.service;

public interface ITMESAPNGAnimationListener {

    void onAnimationEnd();
}
