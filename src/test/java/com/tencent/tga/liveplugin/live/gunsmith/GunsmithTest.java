package com.tencent.tga.liveplugin.live.gunsmith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Panels;
import com.tencent.tga.liveplugin.live.gunsmith.view.GunsmithWeaponListView;
import com.tencent.tga.livesdk.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import gameserver.GameServer;
import gameserver.PanelRoutes;
import gameserver.RoomRoutes;

/**
 * Job 3: the gunsmith entrance opens a player's loadout (weapons, parts, skills, items) from the
 * server's beans; copying it into a backpack lists what the viewer lacks first.
 */
@RunWith(RobolectricTestRunner.class)
public class GunsmithTest {

    private static JSONObject item(String idKey, String id, String name, int quality) throws Exception {
        return new JSONObject().put(idKey, id).put("name", name).put("quality", quality);
    }

    private static JSONObject player(String nick) throws Exception {
        JSONObject main = item("weaponid", "w1", "M4", 5).put("skinid", "s1").put("skin_name", "Gold M4")
                .put("source_name", "Crate").put("parts_list", new JSONArray()
                        .put(item("partsid", "p1", "Scope", 3)).put(item("partsid", "p2", "Grip", 2)));
        return new JSONObject().put("nick", nick).put("playerid", nick).put("is_default_show", 1)
                .put("main_weapon", main)
                .put("deputy_weapon", item("weaponid", "w2", "Pistol", 2))
                .put("ultimate_skill", item("skillid", "u1", "Airstrike", 6))
                .put("passive_skill_list", new JSONArray().put(item("skillid", "k1", "Ninja", 4)))
                .put("ammunition_list", new JSONArray().put(item("itemid", "a1", "Grenade", 1)));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @After
    public void leaveRoom() {
        LiveRoom.close();
        PanelRoutes.reset();
    }

    @Test
    public void theEntranceShowsOnEnteringARoomWhoseMatchHasLoadouts() throws Exception {
        PanelRoutes.gunsmith(LiveRoom.ROOM_ID, new JSONObject().put("version", "v1"));
        LivePlayerProcessActivity room = LiveRoom.openAndEnter();
        View entrance = room.mLivePlayerView.mPlayView.findViewById(R.id.gunsmith_entrance);
        LiveRoom.await(() -> entrance.getVisibility() == View.VISIBLE);
    }

    @Test
    public void loadoutShowsAndCopyListsMissingItems() throws Exception {
        RoomRoutes.setting("qiangjiang_fit_switch", "1");
        PanelRoutes.backpack("bp1", "Backpack 1");
        PanelRoutes.owns("player1", "w1", "p1");
        LivePlayerProcessActivity room = LiveRoom.openAndEnter();

        // The match has loadouts: the server announces the entrance, which opens the host team's
        // default player.
        JSONObject index = new JSONObject().put("version", "v2").put("rule", "<b>Rules</b>")
                .put("host_team_info", new JSONObject().put("teamid", "t1").put("player_list", new JSONArray().put(player("Kid"))))
                .put("guest_team_info", new JSONObject().put("teamid", "t2").put("player_list", new JSONArray()));
        assertEquals(1, PanelRoutes.gunsmith(LiveRoom.ROOM_ID, index));
        View entrance = room.mLivePlayerView.mPlayView.findViewById(R.id.gunsmith_entrance);
        LiveRoom.await(() -> entrance.getVisibility() == View.VISIBLE);
        entrance.performClick();
        LiveRoom.await(() -> latestPopup() != null && latestPopup().isShowing());
        View info = latestPopup().getContentView();

        View main = info.findViewById(R.id.gunsmith_info_main_weapon);
        assertEquals("Gold M4", ((TextView) main.findViewById(R.id.gunsmith_info_weapon_title)).getText().toString());
        assertEquals("捡拾自Crate", ((TextView) main.findViewById(R.id.gunsmith_source_name)).getText().toString());
        LinearLayout parts = (LinearLayout) ((ViewGroup) ((GunsmithWeaponListView) main
                .findViewById(R.id.gunsmith_info_weapon_attachments)).getChildAt(0)).getChildAt(0);
        LiveRoom.await(() -> parts.getChildCount() == 2);
        assertEquals("Grip", ((TextView) parts.getChildAt(1).findViewById(R.id.gunsmith_info_weapon_attachments_title)).getText().toString());
        assertEquals("Airstrike", ((TextView) info.findViewById(R.id.gunsmith_info_ultimate_skill)
                .findViewById(R.id.gunsmith_info_skill_title)).getText().toString());
        assertEquals("Ninja", ((TextView) info.findViewById(R.id.gunsmith_info_passive_skill_sub_1)
                .findViewById(R.id.gunsmith_info_skill_title)).getText().toString());
        assertEquals("Grenade", ((TextView) info.findViewById(R.id.gunsmith_info_utility_sub_1)
                .findViewById(R.id.gunsmith_info_skill_title)).getText().toString());

        // Copying the main weapon into the backpack: the server lists the part not owned, and a
        // forced copy then fits what is owned.
        View copy = info.findViewById(R.id.gunsmith_copy_btn);
        Panels.tap(copy);
        View equip = latestPopup().getContentView();
        // The viewer's backpacks come in while the loadout is open; copying offers them once in.
        GridView backpacks = equip.findViewById(R.id.gunsmith_equip_backpack_list);
        LiveRoom.await(() -> {
            if (backpacks.getAdapter().getCount() == 0) {
                copy.performClick();
            }
            return backpacks.getAdapter().getCount() == 1;
        });
        // nothing selected: refused
        equip.findViewById(R.id.gunsmith_equip_submit).performClick();
        assertEquals("请选择需要一件装配的物品", ShadowToast.getTextOfLatestToast());
        equip.findViewById(R.id.gunsmith_equip_content_item1).findViewById(R.id.gunsmith_equip_content_select_icon).performClick();
        // the main weapon has a skin: the warning says so
        TextView warn = equip.findViewById(R.id.gunsmith_warn_text);
        assertEquals(View.VISIBLE, warn.getVisibility());
        assertEquals("所选物品带有皮肤", warn.getText().toString());
        equip.findViewById(R.id.gunsmith_equip_submit).performClick();
        View lack = equip.findViewById(R.id.gunsmith_equip_lack_layout);
        LiveRoom.await(() -> lack.getVisibility() == View.VISIBLE);
        GridView missing = equip.findViewById(R.id.gunsmith_lack_gridview);
        assertEquals(1, missing.getAdapter().getCount());
        assertNull(PanelRoutes.fitted("player1", "bp1"));
        equip.findViewById(R.id.gunsmith_equip_continue).performClick();
        LiveRoom.await(() -> PanelRoutes.fitted("player1", "bp1") != null);
        assertNotNull(PanelRoutes.fitted("player1", "bp1").optJSONObject("main_weapon"));
        LiveRoom.await(() -> ShadowToast.showedToast("装配成功！\n Kid的装备已同步至您的Backpack 1中"));
    }

    private static String slotTitle(View info, int slot) {
        return ((TextView) info.findViewById(slot).findViewById(R.id.gunsmith_info_skill_title)).getText().toString();
    }

    @Test
    public void anotherPlayerShowsOnlyHisOwnItems() throws Exception {
        LivePlayerProcessActivity room = LiveRoom.openAndEnter();
        JSONObject kid = player("Kid");
        kid.getJSONArray("passive_skill_list").put(item("skillid", "k2", "Ghost", 3));
        kid.getJSONArray("ammunition_list").put(item("itemid", "a2", "Smoke", 2));
        JSONObject ray = player("Ray").put("is_default_show", 0).put("passive_skill_list", new JSONArray())
                .put("ammunition_list", new JSONArray().put(item("itemid", "a3", "Flash", 1)));
        ray.getJSONObject("main_weapon").remove("parts_list");
        JSONObject index = new JSONObject().put("version", "v3")
                .put("host_team_info", new JSONObject().put("teamid", "t1").put("player_list", new JSONArray().put(kid).put(ray)))
                .put("guest_team_info", new JSONObject().put("teamid", "t2").put("player_list", new JSONArray()));
        PanelRoutes.gunsmith(LiveRoom.ROOM_ID, index);
        View entrance = room.mLivePlayerView.mPlayView.findViewById(R.id.gunsmith_entrance);
        LiveRoom.await(() -> entrance.getVisibility() == View.VISIBLE);
        entrance.performClick();
        LiveRoom.await(() -> latestPopup() != null && latestPopup().isShowing());
        View info = latestPopup().getContentView();
        ViewGroup parts = (ViewGroup) ((ViewGroup) ((GunsmithWeaponListView) info.findViewById(R.id.gunsmith_info_main_weapon)
                .findViewById(R.id.gunsmith_info_weapon_attachments)).getChildAt(0)).getChildAt(0);
        LiveRoom.await(() -> parts.getChildCount() == 2);
        assertEquals("Ghost", slotTitle(info, R.id.gunsmith_info_passive_skill_sub_2));
        assertEquals("Smoke", slotTitle(info, R.id.gunsmith_info_utility_sub_2));

        // Ray has no passive skill, one item and no parts: Kid's are not left in their slots.
        ListView hosts = info.findViewById(R.id.gunsmith_info_host_list);
        hosts.performItemClick(hosts.getAdapter().getView(1, null, hosts), 1, 1);
        assertEquals("Flash", slotTitle(info, R.id.gunsmith_info_utility_sub_1));
        assertEquals("", slotTitle(info, R.id.gunsmith_info_utility_sub_2));
        assertEquals("", slotTitle(info, R.id.gunsmith_info_passive_skill_sub_1));
        assertEquals("", slotTitle(info, R.id.gunsmith_info_passive_skill_sub_2));
        LiveRoom.await(() -> parts.getChildCount() == 0);
    }

    @Test
    public void copyOpensTheEquipPanelWithNoPlayerShownAndNoBackpack() throws Exception {
        RoomRoutes.setting("qiangjiang_fit_switch", "1");
        LivePlayerProcessActivity room = LiveRoom.openAndEnter();
        // The host team lists no player yet, and the viewer has no backpack.
        JSONObject index = new JSONObject().put("version", "v4")
                .put("host_team_info", new JSONObject().put("teamid", "t1").put("player_list", new JSONArray()))
                .put("guest_team_info", new JSONObject().put("teamid", "t2")
                        .put("player_list", new JSONArray().put(player("Kid").put("is_default_show", 0))));
        PanelRoutes.gunsmith(LiveRoom.ROOM_ID, index);
        View entrance = room.mLivePlayerView.mPlayView.findViewById(R.id.gunsmith_entrance);
        LiveRoom.await(() -> entrance.getVisibility() == View.VISIBLE);
        entrance.performClick();
        LiveRoom.await(() -> latestPopup() != null && latestPopup().isShowing()
                && GameServer.get().received("/tga/getCodmWeaponBackpack").size() == 1);
        View info = latestPopup().getContentView();
        // the (empty) backpack list comes in
        LiveRoom.await(() -> ReflectionHelpers.getField(latestPopup(), "mBackpackList") != null);

        Panels.tap(info.findViewById(R.id.gunsmith_copy_btn));
        View equip = latestPopup().getContentView();
        assertTrue(latestPopup().isShowing());
        assertEquals(0, ((GridView) equip.findViewById(R.id.gunsmith_equip_backpack_list)).getAdapter().getCount());
    }
}
