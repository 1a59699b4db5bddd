package com.tencent.tmgp.cod.gamepad;

/**
 * A registered button combination (see InputInterceptor.registerCompositeButtons). Nothing in the
 * program registers one, so none is ever sent.
 */
public class CompositeButtonEvent {
}
