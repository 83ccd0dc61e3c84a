// Stand-in for Forge 47's RenderLevelStageEvent.
package net.minecraftforge.client.event;

public class RenderLevelStageEvent {
    private final Stage stage;

    public RenderLevelStageEvent(Stage stage) { this.stage = stage; }
    public Stage getStage() { return stage; }

    public static class Stage {
        /**
         * Only stage here; Forge has many.
         */
        public static final Stage AFTER_LEVEL = new Stage();
    }
}
