package com.belmeno.mgpa.config;

import com.belmeno.mgpa.game.define.SceneType;

import java.util.HashSet;

/** The SDK's settings from the cloud config, filled by CloudConfigManager.update. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public final ConfigData configData = new ConfigData();
    public final SwitchConfig switchConfig = new SwitchConfig();
    public final FeatureConfig featureConfig = new FeatureConfig();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static class ConfigData {
        public SceneConfig sceneConfig = new SceneConfig(SceneType.PLAYING.getValue(), SceneType.MAIN_UI.getValue());
        /** The game keys forwarded to the phone maker's channel; null forwards none. */
        public HashSet<Integer> dataForwardConfig;
        public NetLatencyConfig netLatencyConfig;
    }

    public static class SwitchConfig {
        public boolean screenRecordEnabled;
        public boolean oaidEnabled;
    }

    public static class FeatureConfig {
        public RomPropertyKeys romPropertyKeys;
        public PandoraBridge pandoraBridge = new PandoraBridge();
    }

    /** A tracked scene runs from the start scene to the end scene. */
    public static class SceneConfig {
        private final String startScene;
        private final String endScene;

        public SceneConfig(String startScene, String endScene) {
            this.startScene = startScene;
            this.endScene = endScene;
        }

        public String getStartScene() {
            return startScene;
        }

        public String getEndScene() {
            return endScene;
        }
    }
}
