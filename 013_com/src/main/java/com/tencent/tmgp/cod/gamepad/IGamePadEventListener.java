package com.tencent.tmgp.cod.gamepad;

/** Receives what the pad's input reports turn into (see CodeReceiverHelper). */
public interface IGamePadEventListener {
	void onGamePadButtonEvent(ButtonEvent event);

	void onGamePadAxisEvent(AxisEvent event);

	void onGamePadStateEvent(String str);

	void onGamePadCompositeButtonEvent(CompositeButtonEvent event);
}
