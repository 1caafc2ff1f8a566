package app.wallpaper;

import theme.fantasy.live.wallpaper.max.R;

/** A scene whose ad view the screens place themselves (banner, list, dialogs). */
public class CommonScene extends BaseAdScene {
    public CommonScene(AdScene adScene, AdSlot slot) {
        super(adScene, slot);
        loadedMsg = R.id.msg_ad_common_scene_loaded;
        failedMsg = R.id.msg_ad_common_request_all_fail;
        clickMsg = R.id.msg_ad_common_scene_click;
    }
}
